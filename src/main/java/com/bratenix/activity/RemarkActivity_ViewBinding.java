/*
 * Connects RemarkActivity to its inflated layout. The constructor looks up each required view by
 * id and stores it in the activity's field. It also attaches debounced click listeners to the back
 * icon and the remark button, and both forward to the activity's onClick(View). unbind reverses
 * this: it nulls the activity's fields, detaches both listeners and drops the target, so it can
 * run only once.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class RemarkActivity_ViewBinding<T extends RemarkActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  private View remarkBtnView;

  public RemarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the quoted text names the
    // field and method in that error.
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
    target.toolbar_three_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_three_layout, "field 'toolbar_three_layout'", Toolbar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.toolbar_right_tv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv'", TextView.class);
    // The remark button has no field in the activity, so this view is kept only here, for unbind
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.remark_btn, "method 'onClick'");
    remarkBtnView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbar_three_layout = null;
    target.etContent = null;
    target.toolbar_right_tv = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    remarkBtnView.setOnClickListener(null);
    remarkBtnView = null;

    this.target = null;
  }
}
