/*
 * Wires the layout of BusinessClassesActivity into its view fields and sends clicks on the back
 * icon and the submit view to the activity's onClick through ButterKnife's debouncing listener.
 * The constructor does every lookup at once, and ButterKnife's required lookups throw if a view is
 * absent from the layout. The two clickable views are also held here, so unbind can detach their
 * listeners after it nulls the activity's fields. unbind works once: it drops the target at the
 * end, and a second call throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class BusinessClassesActivity_ViewBinding<T extends BusinessClassesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because the activity's own field is nulled
   * first.
   */
  private View viewToolbarLeftIcon;

  private View viewSubmit;

  public BusinessClassesActivity_ViewBinding(final T target, View source) {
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
    target.toolbarTitle =
        Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.gvClasses = Utils.findRequiredViewAsType(source, R.id.gv_classes, "field 'gvClasses'", GridView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    // The same View object is both stored in target.submit and given the listener, so both refer
    // to one widget.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    viewSubmit = view;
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
    // target is set to null at the end of this method, so this check turns a repeated unbind into
    // a clear exception instead of a null dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.gvClasses = null;
    target.tvPrice = null;
    target.tvOldPrice = null;
    target.submit = null;

    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
