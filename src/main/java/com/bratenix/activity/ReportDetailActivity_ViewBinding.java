/*
 * Connects ReportDetailActivity to its layout. The constructor looks up each required view by id
 * and assigns it to the matching activity field. Only the back icon also gets a debounced click
 * listener, and it calls the activity's no-argument onClick. unbind nulls those fields, detaches
 * that one listener and clears the target, and a second call throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class ReportDetailActivity_ViewBinding<T extends ReportDetailActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  public ReportDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The icon is looked up once and used both as the field value and as the click source.
    // castView checks that it is an ImageView, and the quoted text describes the binding if that
    // check fails.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The list view gets no listener here. The activity sets its item click listener itself in
    // initList.
    target.reportBussiness = Utils.findRequiredViewAsType(source, R.id.report_bussiness, "field 'reportBussiness'", ListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.ivImage = null;
    target.tvBrandName = null;
    target.tvSize = null;
    target.tvRemark = null;
    target.tvCount = null;
    target.reportBussiness = null;
    target.tv_no_data = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;

    this.target = null;
  }
}
