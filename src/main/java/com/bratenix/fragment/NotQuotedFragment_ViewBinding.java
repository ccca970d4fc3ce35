/*
 * Finds the refresh layout, the list and the empty-state text under the root view and assigns them
 * to a NotQuotedFragment's fields. unbind nulls them again.
 */
package com.bratenix.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

public class NotQuotedFragment_ViewBinding<T extends NotQuotedFragment> implements Unbinder {
  protected T target;

  public NotQuotedFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.redbagitem_list = Utils.findRequiredViewAsType(source, R.id.redbagitem_list, "field 'redbagitem_list'", PullableListView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails with this exception instead
    // of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshView = null;
    target.redbagitem_list = null;
    target.tv_no_data = null;

    this.target = null;
  }
}
