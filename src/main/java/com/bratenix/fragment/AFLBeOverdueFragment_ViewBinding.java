/*
 * Connects AFLBeOverdueFragment to its inflated views. The constructor looks up the refresh
 * layout, the list and the no-data text by id and stores them in the fragment's fields. It also
 * routes list item clicks to the fragment's onItemClick. unbind undoes this once by nulling the
 * fields and removing the click listener, and a second call throws IllegalStateException.
 */
package com.bratenix.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

public class AFLBeOverdueFragment_ViewBinding<T extends AFLBeOverdueFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same list view.
   */
  private View listView;

  public AFLBeOverdueFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    // The list is fetched as a plain View first, so one lookup serves both the cast field and the
    // click listener. A missing id throws at bind time.
    View view = Utils.findRequiredView(source, R.id.redbagitem_list, "field 'redbagitem_list' and method 'onItemClick'");
    target.redbagitem_list = Utils.castView(view, R.id.redbagitem_list, "field 'redbagitem_list'", PullableListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four click arguments are passed through unchanged.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails the null check above.
    this.target = null;

    target.refreshView = null;
    target.redbagitem_list = null;
    target.tv_no_data = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
  }
}
