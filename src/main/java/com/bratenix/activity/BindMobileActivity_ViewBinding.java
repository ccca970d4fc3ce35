/*
 * Binds the back icon, title, right icon, code button and two input fields of a
 * BindMobileActivity. It routes taps on the back icon, the code button and the submit view to the
 * activity's onClick. The constructor throws through Utils if any required id is missing or has
 * the wrong type. Unbind nulls the fields and detaches the three listeners, and it throws if
 * called twice.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class BindMobileActivity_ViewBinding<T extends BindMobileActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeftIcon;

  private View viewTvCheckCode;

  /**
   * The submit view has no target field, so this is its only reference and is what unbind uses to
   * detach the listener.
   */
  private View viewTvSubmitFind;

  public BindMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onClick'");
    target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
    viewTvCheckCode = view;
    // Each handler delegates to the same onClick, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_find, "method 'onClick'");
    viewTvSubmitFind = view;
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
    // Guards against a second unbind after target and the view fields were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.tvCheckCode = null;
    target.etUser = null;
    target.etCheckCode = null;

    // Detaching the listeners releases the anonymous handlers, each of which holds a reference to
    // target.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewTvCheckCode.setOnClickListener(null);
    viewTvCheckCode = null;
    viewTvSubmitFind.setOnClickListener(null);
    viewTvSubmitFind = null;

    this.target = null;
  }
}
