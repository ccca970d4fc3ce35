/*
 * Wires a SecondDirectoryActivity to its layout. The constructor looks up nine required views by
 * id, casts each to its field type and stores it on the target. Only the back icon also gets a
 * click listener, which forwards to target.onClick. unbind may run only once: it nulls every
 * stored view field, removes that listener and drops the target.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.widget.filterlistview.PinnedHeaderListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class SecondDirectoryActivity_ViewBinding<T extends SecondDirectoryActivity> implements Unbinder {
  protected T target;

  /**
   * The back icon is the only view with a click handler, so it is the only one kept here for
   * unbind.
   */
  private View toolbarLeftIconView;

  public SecondDirectoryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; castView then checks that the
    // view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are found and type-checked in one step each, with no listener attached.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", ProgressBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", EditText.class);
    target.lvSecondBrand = Utils.findRequiredViewAsType(source, R.id.lv_second_brand, "field 'lvSecondBrand'", PinnedHeaderListView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.toolbarLayout = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
    target.mSearchView = null;
    target.lvSecondBrand = null;
    target.mRefreshView = null;

    // The listener is removed through this class's own reference, because the target's field has
    // already been cleared.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;

    this.target = null;
  }
}
