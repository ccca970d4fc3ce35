/*
 * Looks up UserClassManagerActivity's toolbar, title, back icon and category list by id, and sends
 * back-icon clicks to its no-argument onClick. unbind clears those fields and the listener. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.bratenix.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class UserClassManagerActivity_ViewBinding<T extends UserClassManagerActivity> implements Unbinder {
  protected T target;

  private View viewToolbarLeftIcon;

  public UserClassManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    View view;
    // The back icon is both a field and a click source, so it is found once, cast to ImageView,
    // and also kept in viewToolbarLeftIcon for unbind.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbar_left_icon' and method 'onClick'");
    target.toolbar_left_icon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbar_left_icon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is not passed on because onClick takes none; this screen has only one
        // bound click.
        target.onClick();
      }
    });
    target.rv_first_directory_list = Utils.findRequiredViewAsType(source, R.id.rv_first_directory_list, "field 'rv_first_directory_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_layout = null;
    target.toolbar_title = null;
    target.toolbar_left_icon = null;
    target.rv_first_directory_list = null;

    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;

    this.target = null;
  }
}
