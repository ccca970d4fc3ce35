/*
 * Connects UseDetilsAflActivity's fields to the views of its layout and routes clicks on the back
 * icon and the submit button to its onClick(View). The constructor does all lookups and listener
 * wiring at once, and unbind reverses them. unbind may run only once per instance: a second call
 * finds target already null and throws IllegalStateException.
 */
package com.bratenix.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class UseDetilsAflActivity_ViewBinding<T extends UseDetilsAflActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the back icon's listener.
   */
  private View viewToolbarLeftIcon;

  /**
   * The submit button is only a click source with no field on the activity, so this is the one
   * reference to it.
   */
  private View viewUsersubmit;

  public UseDetilsAflActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id. castView then
    // checks that the same view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // runs the re-enable step it posts. It then hands the view to onClick, which switches on the
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.shopMoney = Utils.findRequiredViewAsType(source, R.id.shop_money, "field 'shopMoney'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.userMobile = Utils.findRequiredViewAsType(source, R.id.userMobile, "field 'userMobile'", TextView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.createDate, "field 'createDate'", TextView.class);
    target.expirationDate = Utils.findRequiredViewAsType(source, R.id.expirationDate, "field 'expirationDate'", TextView.class);
    target.priceCriteria = Utils.findRequiredViewAsType(source, R.id.priceCriteria, "field 'priceCriteria'", TextView.class);
    target.ifSuccess = Utils.findRequiredViewAsType(source, R.id.ifsuccess, "field 'ifSuccess'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usersubmit, "method 'onClick'");
    viewUsersubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.shopMoney = null;
    target.state = null;
    target.empty_view = null;
    target.name = null;
    target.code = null;
    target.userMobile = null;
    target.createDate = null;
    target.expirationDate = null;
    target.priceCriteria = null;
    target.ifSuccess = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a released activity.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewUsersubmit.setOnClickListener(null);
    viewUsersubmit = null;

    this.target = null;
  }
}
