/*
 * Wires a ServiceClassesActivity to its layout: it looks up the toolbar views, class grid, price
 * texts and submit view in the source hierarchy and stores them in the target's fields. Clicks on
 * the back icon and the submit view both go to the target's onClick(View), through ButterKnife's
 * debouncing listener. unbind removes those two listeners and drops the references the binding
 * holds.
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

public class ServiceClassesActivity_ViewBinding<T extends ServiceClassesActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the click listener placed on the back icon; submitView does the
   * same for the submit view.
   */
  private View toolbarLeftIconView;

  private View submitView;

  public ServiceClassesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is absent from the
    // layout, so a missing view shows up at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the single onClick can tell the back icon and the
        // submit view apart by id.
        target.onClick(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.gvClasses = Utils.findRequiredViewAsType(source, R.id.gv_classes, "field 'gvClasses'", GridView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the listeners and this binding's references are cleared; the view fields already written
   * into the target keep their values.
   */
  @Override
  public void unbind() {
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    this.target = null;
  }
}
