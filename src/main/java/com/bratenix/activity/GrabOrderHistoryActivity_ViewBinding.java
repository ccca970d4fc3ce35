/*
 * Connects GrabOrderHistoryActivity's annotated fields to the views of its inflated layout, and
 * sends clicks on the toolbar back icon to the activity's onClick. The constructor must run after
 * the layout exists, because every lookup is required. unbind undoes all of it exactly once by
 * clearing the fields and the listener; a second call throws.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

public class GrabOrderHistoryActivity_ViewBinding<T extends GrabOrderHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.toolbarLeftIcon so that unbind can still detach the listener after the
   * target's fields are cleared.
   */
  private View toolbarLeftIconView;

  public GrabOrderHistoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activityGrapOrderHistory = Utils.findRequiredViewAsType(source, R.id.activity_grap_order_history, "field 'activityGrapOrderHistory'", LinearLayout.class);
    // Fetched first as a plain View because it serves both the field cast and the click listener;
    // a missing id throws IllegalStateException naming both uses.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    // The debouncing listener drops a click that arrives before the reset posted by the previous
    // click has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.grab_order_history_list = Utils.findRequiredViewAsType(source, R.id.grab_order_history_list, "field 'grab_order_history_list'", PullableListView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityGrapOrderHistory = null;
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.grab_order_history_list = null;
    target.refreshView = null;
    target.tv_no_data = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;

    this.target = null;
  }
}
