/*
 * Connects BratenixWebpageActivity to its layout. The constructor finds each view by ID under
 * source and stores it in the activity's fields. For the back icon and the title, it also keeps
 * the view and sets a debouncing listener that forwards clicks to target.onClick. unbind clears
 * those fields and listeners, and throws if the binding was already cleared.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class BratenixWebpageActivity_ViewBinding<T extends BratenixWebpageActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  private View toolbarTitleView;

  public BratenixWebpageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description when the ID is missing, so a layout
    // without any of these views fails at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_view_pager, "field 'webView'", WebView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag and is nulled last, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.toolbarLayout = null;
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;

    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;

    this.target = null;
  }
}
