/*
 * Connects ReportMessageListActivity to its layout. The constructor finds each required view by id
 * and assigns the activity's fields. Only the back icon gets a debounced click listener, which
 * calls the activity's onClick. unbind nulls the fields, detaches that listener and clears the
 * target, and calling it again throws IllegalStateException.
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

public class ReportMessageListActivity_ViewBinding<T extends ReportMessageListActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  public ReportMessageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a PullableListView,
    // and the quoted text names the field in that error.
    target.reportMessageList = Utils.findRequiredViewAsType(source, R.id.report_message_listview, "field 'reportMessageList'", PullableListView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    // The listener is debounced, so rapid repeated taps on the icon call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reportMessageList = null;
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.refreshView = null;
    target.tv_no_data = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;

    this.target = null;
  }
}
