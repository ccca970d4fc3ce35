package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.bratenix.R;

/**
 * Binds ReportDetailActivity's views. Only the back icon gets a click listener, which calls the
 * no-argument onClick(). The ListView's item clicks are wired by the activity itself in initList.
 */
public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  public ReportDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // toolbarLeftIcon is both a field and a click target, so the view is looked up once and
    // reused.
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
    target.ivImage = b_2.a(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvBrandName = b_2.a(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvSize = b_2.a(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvRemark = b_2.a(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCount = b_2.a(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.reportBussiness = b_2.a(source, R.id.report_bussiness, "field 'reportBussiness'", ListView.class);
    target.tv_no_data = b_2.a(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }
}
