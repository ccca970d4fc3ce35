package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.bratenix.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;

/**
 * Binds the toolbar icons, title, list and refresh layout. Only the back icon gets a click
 * listener, which calls the no-argument onClick(). Row clicks go through the activity's
 * tagClickListener instead.
 */
public class ReportedActivity_ViewBinding<T extends ReportedActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  public ReportedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = b_2.a(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = b_2.b(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View v) {
        target.onClick();
      }
    });
    target.toolbarTitle = b_2.a(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = b_2.a(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.reportedList = b_2.a(source, R.id.reported_list, "field 'reportedList'", PullableRecyclerView.class);
    target.refreshView = b_2.a(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }
}
