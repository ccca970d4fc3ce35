/*
 * Assigns FansFragment's recycler view, index bar and empty-text view from the inflated layout by
 * id, and throws at bind time if any is missing or mistyped. unbind nulls these fields and clears
 * target, so calling it a second time throws IllegalStateException.
 */
package com.bratenix.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.view.IndexBar;

public class FansFragment_ViewBinding<T extends FansFragment> implements Unbinder {
  protected T target;

  public FansFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.share_add_contact_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.share_add_contact_sidebar, "field 'indexBar'", IndexBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so another unbind call fails the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.indexBar = null;
    target.mEmptyView = null;
  }
}
