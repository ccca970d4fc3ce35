/*
 * Connects BrandDetailActivity to its layout. The constructor looks up the five @BindView views in
 * the source view, casts each one to its field type, and sends clicks on the back icon to the
 * activity's onClick through a debouncing listener. unbind clears those fields, detaches the click
 * listener and drops the target. Because the target is gone after the first call, a second unbind
 * throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.widget.GridViewWithHeaderAndFooter;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class BrandDetailActivity_ViewBinding<T extends BrandDetailActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  public BrandDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and it appears in the error thrown if the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.bussiness = Utils.findRequiredViewAsType(source, R.id.bussiness, "field 'bussiness'", GridViewWithHeaderAndFooter.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.bussiness = null;
    target.refreshView = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;

    this.target = null;
  }
}
