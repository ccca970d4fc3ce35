/*
 * Attaches the shop form's widgets to TenantsActivity's fields. Clicks on the back icon,
 * introduction row, address row and submit button go to the activity's onClick(View) through
 * debouncing listeners. Each lookup is required, so a layout lacking any of these ids fails at
 * bind time with a message naming the field. The clicked views are also stored here so that
 * unbind() can remove their listeners after clearing the target's fields. target is nulled last,
 * and a second unbind() throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class TenantsActivity_ViewBinding<T extends TenantsActivity> implements Unbinder {
  /**
   * Stays set until unbind(); null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The four ...View fields exist only so unbind() can remove the listeners, and they reference
   * the same views as the matching target fields.
   */
  private View toolbarLeftIconView;

  private View llIntroductionTenantsView;

  private View llAddressTenantsView;

  private View submitView;

  public TenantsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    // Cast to TextView to match the field type; castView fails at bind time if the layout's view
    // is not a TextView.
    target.etShopOneself = Utils.findRequiredViewAsType(source, R.id.et_shop_oneself, "field 'etShopOneself'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_introduction_tenants, "field 'llIntroductionTenants' and method 'onClick'");
    target.llIntroductionTenants = Utils.castView(view, R.id.ll_introduction_tenants, "field 'llIntroductionTenants'", LinearLayout.class);
    llIntroductionTenantsView = view;
    // Debouncing drops a fast second tap on the submit button, so one click cannot start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etShopUrl = Utils.findRequiredViewAsType(source, R.id.et_shop_url, "field 'etShopUrl'", EditText.class);
    target.etQqOneself = Utils.findRequiredViewAsType(source, R.id.et_qq_oneself, "field 'etQqOneself'", EditText.class);
    target.etAddressShop = Utils.findRequiredViewAsType(source, R.id.et_address_shop, "field 'etAddressShop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address_tenants, "field 'llAddressTenants' and method 'onClick'");
    target.llAddressTenants = Utils.castView(view, R.id.ll_address_tenants, "field 'llAddressTenants'", LinearLayout.class);
    llAddressTenantsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because the fields and listeners below would already be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.txShopName = null;
    target.etShopName = null;
    target.etShopOneself = null;
    target.llIntroductionTenants = null;
    target.etShopUrl = null;
    target.etQqOneself = null;
    target.etAddressShop = null;
    target.llAddressTenants = null;
    target.submit = null;

    // Listeners come off through the stored references because the target fields were already
    // nulled.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    llIntroductionTenantsView.setOnClickListener(null);
    llIntroductionTenantsView = null;
    llAddressTenantsView.setOnClickListener(null);
    llAddressTenantsView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
