/*
 * Binds the brand row's outer clickable layout, icon and name label to the views with matching ids
 * inside source. Each lookup fails with an error naming the field if its view is missing or has
 * the wrong type.
 */
package com.bratenix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;

public class ServiceProviderBrandAdapter$ViewHolder_ViewBinding<T extends ServiceProviderBrandAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public ServiceProviderBrandAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.item_service_provider_brand = Utils.findRequiredViewAsType(source, R.id.item_service_provider_brand, "field 'item_service_provider_brand'", LinearLayout.class);
    target.iv_item_service_provider_brand_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_service_provider_brand_icon, "field 'iv_item_service_provider_brand_icon'", ImageView.class);
    target.tv_item_service_provider_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_item_service_provider_brand_name, "field 'tv_item_service_provider_brand_name'", TextView.class);
  }

  /**
   * Sets the three fields back to null and then clears the target, so a second call finds it null
   * and throws.
   */
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_service_provider_brand = null;
    target.iv_item_service_provider_brand_icon = null;
    target.tv_item_service_provider_brand_name = null;

    this.target = null;
  }
}
