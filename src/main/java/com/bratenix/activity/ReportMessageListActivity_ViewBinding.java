package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.bratenix.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

/**
 * Binds the list, toolbar, refresh layout and empty-state text. Only the back icon gets a
 * listener, which calls onClick(). Item clicks are wired by the activity in initList.
 */
public class ReportMessageListActivity_ViewBinding<T extends ReportMessageListActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  public ReportMessageListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.reportMessageList = b_2.a(source, R.id.report_message_listview, "field 'reportMessageList'", PullableListView.class);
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
    target.refreshView = b_2.a(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.tv_no_data = b_2.a(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }
}
