/*
 * Binds the views of a service registration screen into fields on the target activity, and sends
 * clicks on six views to its single onClick(View) handler through debouncing listeners. The
 * constructor looks up each view by resource id in the source view and casts it to the field's
 * widget type. It also keeps its own reference to every view that received a listener. unbind()
 * reverses both steps: it nulls the target's fields, detaches the listeners from the kept views,
 * and finally clears target, so a second unbind() throws. Every lookup is required, so the layout
 * must already contain all these ids when the binding is created.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class ServiceSettledActivity_ViewBinding<T extends ServiceSettledActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are written. It stays set until unbind(), and its null state
   * is how a repeated unbind() is detected.
   */
  protected T target;

  /**
   * This field and the other ...View fields below exist only so that unbind() can detach the
   * listener that the constructor attached to that view.
   */
  private View toolbarLeftIconView;

  private View ivHeaderView;

  private View rlServiceIntroductionView;

  private View rlAddressView;

  private View submitView;

  private View rlServiceBrandView;

  public ServiceSettledActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is missing from the
    // layout, and it names both the field and the handler that depend on it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onClick'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etStoreName = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'etStoreName'", EditText.class);
    target.txShopName = Utils.findRequiredViewAsType(source, R.id.tx_store_name, "field 'txShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_service_introduction, "field 'rlServiceIntroduction' and method 'onClick'");
    target.rlServiceIntroduction = Utils.castView(view, R.id.rl_service_introduction, "field 'rlServiceIntroduction'", RelativeLayout.class);
    rlServiceIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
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
    target.activityServiceSettled = Utils.findRequiredViewAsType(source, R.id.activity_service_settled, "field 'activityServiceSettled'", LinearLayout.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.lableIntroduce = Utils.findRequiredViewAsType(source, R.id.lable_introduce, "field 'lableIntroduce'", TextView.class);
    target.lableAddress = Utils.findRequiredViewAsType(source, R.id.lable_address, "field 'lableAddress'", TextView.class);
    target.etBrand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'etBrand'", EditText.class);
    // The brand row has a click listener but no field on the activity. Only the handler needs it,
    // so it is looked up without a cast, and unbind() has no field to null for it.
    view = Utils.findRequiredView(source, R.id.rl_service_brand, "method 'onClick'");
    rlServiceBrandView = view;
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
    // Guards against unbinding twice, because every field and listener below would already be
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the activity's references to views of a layout that is being torn
    // down.
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarLayout = null;
    target.ivHeader = null;
    target.etStoreName = null;
    target.txShopName = null;
    target.rlServiceIntroduction = null;
    target.etPhone = null;
    target.etQq = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.submit = null;
    target.activityServiceSettled = null;
    target.tvIntroduce = null;
    target.lableIntroduce = null;
    target.lableAddress = null;
    target.etBrand = null;

    // Listeners are removed through the stored views rather than the target fields, because the
    // fields were just nulled and the brand row never had one.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    rlServiceIntroductionView.setOnClickListener(null);
    rlServiceIntroductionView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    rlServiceBrandView.setOnClickListener(null);
    rlServiceBrandView = null;

    this.target = null;
  }
}
