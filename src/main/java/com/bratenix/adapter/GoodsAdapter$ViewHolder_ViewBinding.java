/*
 * Links the seven views of a goods row to the ViewHolder's fields by id: five text labels, an icon
 * and the clickable row layout. Each lookup fails with an error naming the field if its view is
 * missing or has the wrong type. unbind sets every field back to null and then clears its own
 * target, so it can run only once.
 */
package com.bratenix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;

public class GoodsAdapter$ViewHolder_ViewBinding<T extends GoodsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GoodsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a description naming its field, so a failed lookup reports which field
    // could not be bound.
    target.tv_item_goods_name = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_name, "field 'tv_item_goods_name'", TextView.class);
    target.tv_item_goods_date = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_date, "field 'tv_item_goods_date'", TextView.class);
    target.tv_item_goods_num = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_num, "field 'tv_item_goods_num'", TextView.class);
    target.tv_item_goods_size = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_size, "field 'tv_item_goods_size'", TextView.class);
    target.tv_item_goods_status = Utils.findRequiredViewAsType(source, R.id.tv_item_goods_status, "field 'tv_item_goods_status'", TextView.class);
    target.iv_item_goods_icon = Utils.findRequiredViewAsType(source, R.id.iv_item_goods_icon, "field 'iv_item_goods_icon'", ImageView.class);
    target.item_goods = Utils.findRequiredViewAsType(source, R.id.item_goods, "field 'item_goods'", LinearLayout.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_item_goods_name = null;
    target.tv_item_goods_date = null;
    target.tv_item_goods_num = null;
    target.tv_item_goods_size = null;
    target.tv_item_goods_status = null;
    target.iv_item_goods_icon = null;
    target.item_goods = null;

    this.target = null;
  }
}
