/*
 * Binds the four view fields of BusinessLoginActivity from its layout and sends clicks on the back
 * icon and the confirm view to the activity's onClick through debouncing listeners. Both clickable
 * views are also kept here so unbind can detach their listeners. unbind nulls the activity's
 * fields, removes the listeners and drops the target, and a second call throws
 * IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class BusinessLoginActivity_ViewBinding<T extends BusinessLoginActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeftIcon;

  /**
   * Held only so unbind can clear the listener on the confirm view.
   */
  private View viewTvConfirm;

  public BusinessLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon' and method 'onClick'");
    target.mToolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'mToolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mToolbarTitle =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound in the constructor, which ButterKnife.bind in onCreate runs before initViews writes
    // the site URL into this view.
    target.tv_login_url =
        Utils.findRequiredViewAsType(source, R.id.tv_login_url, "field 'tv_login_url'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarLeftIcon = null;
    target.mToolbarTitle = null;
    target.mTvConfirm = null;
    target.tv_login_url = null;

    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;

    this.target = null;
  }
}
