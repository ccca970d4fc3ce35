/*
 * Wires a ServiceDetailActivity to its layout: it stores the toolbar views, the business grid and
 * the pull-to-refresh container in the target's fields. Only the back icon gets a click listener,
 * which calls the target's no-argument onClick through ButterKnife's debouncing listener. unbind
 * removes that listener and drops this binding's references.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.widget.GridViewWithHeaderAndFooter;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class ServiceDetailActivity_ViewBinding<T extends ServiceDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the back icon's click listener.
   */
  private View toolbarLeftIconView;

  public ServiceDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails at bind time with this description if the layout lacks the back icon.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed, matching the target's no-argument onClick.
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
    // The grid is cast to the custom header-and-footer grid type, so the layout must declare that
    // class under this id.
    target.bussiness = Utils.findRequiredViewAsType(source, R.id.header_service_detail, "field 'bussiness'", GridViewWithHeaderAndFooter.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.pl_service_detail, "field 'refreshView'", PullToRefreshLayout.class);
  }

  /**
   * The target's bound view fields keep their values; only the listener and this binding's
   * references are cleared.
   */
  @Override
  public void unbind() {
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    this.target = null;
  }
}
