/*
 * Connects RegistActivity to its layout. Every annotated view is looked up by id in source and
 * stored in the activity's field. Five of them get a click listener that forwards to the
 * activity's onClick, which branches on the view id. unbind nulls the fields, removes those
 * listeners through references kept here, and allows only one call.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; null signals that the binding is
   * already gone.
   */
  protected T target;

  /**
   * One reference per clickable view, kept so unbind can detach its listener after the activity's
   * fields are cleared.
   */
  private View viewToolbarLeftIcon;

  private View viewToolbarRightIcon;

  private View viewTvCheckCode;

  private View viewTvSubmitRegist;

  private View viewTvProtocol;

  public RegistActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    // DebouncingOnClickListener ignores taps that arrive before the main thread has re-enabled it
    // after a click, so a double tap on submit or the code button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon' and method 'onClick'");
    target.toolbarRightIcon = Utils.castView(view, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    viewToolbarRightIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four input fields, and checkAgree below, are only looked up; the activity reads their
    // contents when onClick runs.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    target.et_invitation_code = Utils.findRequiredViewAsType(source, R.id.et_invitation_code, "field 'et_invitation_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onClick'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    viewTvCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_regist, "field 'tvSubmitRegist' and method 'onClick'");
    target.tvSubmitRegist = Utils.castView(view, R.id.tv_submit_regist, "field 'tvSubmitRegist'", TextView.class);
    viewTvSubmitRegist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.checkAgree = Utils.findRequiredViewAsType(source, R.id.check_agree, "field 'checkAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    viewTvProtocol = view;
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
    // A second call fails here with an IllegalStateException instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.etPhone = null;
    target.etPassword = null;
    target.etCheckCode = null;
    target.et_invitation_code = null;
    target.tvCheckCode = null;
    target.tvSubmitRegist = null;
    target.checkAgree = null;
    target.tvProtocol = null;

    // Listeners are removed last, through the private references, because the matching activity
    // fields were set to null just above.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewToolbarRightIcon.setOnClickListener(null);
    viewToolbarRightIcon = null;
    viewTvCheckCode.setOnClickListener(null);
    viewTvCheckCode = null;
    viewTvSubmitRegist.setOnClickListener(null);
    viewTvSubmitRegist = null;
    viewTvProtocol.setOnClickListener(null);
    viewTvProtocol = null;
  }
}
