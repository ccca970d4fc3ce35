/*
 * Binds OfferActivity's list, pull-to-refresh layout, toolbar views and empty-data label from a
 * root view into the activity's fields. It also routes clicks on the toolbar's left icon and right
 * text to the activity's onClick(View). The constructor does every lookup up front. unbind
 * reverses this: it nulls the activity's fields, detaches both click listeners and drops the
 * target, so it may run only once per instance.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

public class OfferActivity_ViewBinding<T extends OfferActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so that unbind removes the listener from the same view it was set on, without looking it
   * up again.
   */
  private View viewToolbarLeftIcon;

  private View viewToolbarRightText;

  public OfferActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when source has no view with
    // that id or the view has the wrong type.
    target.commitList = Utils.findRequiredViewAsType(source, R.id.commit_goods, "field 'commitList'", PullableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    // This view is both a field and a click target, so it is found once, cast for the field, then
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    // The debouncing wrapper filters rapid repeat taps before forwarding to the activity's shared
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    // Same pattern as the left icon; both clicks reach one onClick(View), which tells them apart
    // by view id.
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'onClick'");
    target.toolbarRightText = Utils.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    viewToolbarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.commitList = null;
    target.refreshView = null;
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightText = null;
    target.tv_no_data = null;

    // Removing the listeners stops the views from holding the activity through the anonymous click
    // classes.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewToolbarRightText.setOnClickListener(null);
    viewToolbarRightText = null;

    this.target = null;
  }
}
