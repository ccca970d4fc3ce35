/*
 * Connects BrandadminActivity to its layout. The constructor assigns the back icon, title and
 * recycler view fields. It sends clicks on both the back icon and the add button to the activity's
 * onClick(View), which switches on the view id. The add button has no field, so only its view is
 * kept for unbind. unbind clears the fields, detaches both listeners and drops the target, and
 * calling it twice throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.view.ItemRemoveRecyclerView;

public class BrandadminActivity_ViewBinding<T extends BrandadminActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  private View brandAddBtnView;

  public BrandadminActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    // The clicked view is passed through so that onClick can tell the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", ItemRemoveRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.brand_add_btn, "method 'onClick'");
    brandAddBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.mRecyclerView = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    // Both stored views are detached because their anonymous listeners hold a reference to the
    // target.
    brandAddBtnView.setOnClickListener(null);
    brandAddBtnView = null;

    this.target = null;
  }
}
