/*
 * Binds UserInforEditActivity's back icon, title, text field, save text and root layout, and
 * routes clicks on the back icon and the save text to onClick(View). Each click view is also kept
 * in a private field so unbind can detach its listener. unbind then nulls every bound field and
 * target, and throws IllegalStateException if called again.
 */
package com.bratenix.activity;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class UserInforEditActivity_ViewBinding<T extends UserInforEditActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeftIcon;

  private View viewToolbarRightTv;

  public UserInforEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // The right toolbar text is both the activity's toolbar_right_tv field and a click source, so
    // one lookup serves both, and castView checks that it is a TextView.
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
    target.toolbar_right_tv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'", TextView.class);
    viewToolbarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is bound as a field but gets no listener.
    target.activityUserInforEdit = Utils.findRequiredViewAsType(source, R.id.activity_user_infor_edit, "field 'activityUserInforEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.etContent = null;
    target.toolbar_right_tv = null;
    target.activityUserInforEdit = null;

    // Listeners go before the references, so neither view keeps calling onClick on a released
    // activity.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewToolbarRightTv.setOnClickListener(null);
    viewToolbarRightTv = null;

    this.target = null;
  }
}
