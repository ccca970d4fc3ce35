/*
 * Connects FindFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, stores it in the fragment and, for the five
 * clickable ones, attaches a listener that forwards clicks to the fragment's onClick. Those five
 * views are also kept here so unbind can detach their listeners and drop every reference. After
 * unbind the binding cannot be used again.
 */
package com.bratenix.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

/**
 * FindFragment的注解创建方法
 * */
@SuppressWarnings("all")
public class FindFragment_ViewBinding<T extends FindFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding was already
   * released.
   */
  protected T target;

  /**
   * These five are held only so unbind can remove their listeners; the fragment's own fields are
   * cleared separately.
   */
  private View noBtnView;
  private View scanView;
  private View servicerView;
  private View genAflView;
  private View czAflView;

  public FindFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar'", Toolbar.class);
    target.toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    // Looked up as a plain View because it is both stored and given a listener; castView then
    // checks its type against the field.
    view = Utils.findRequiredView(source, R.id.tv_no_btn_find, "field 'tvNoBtnFind' and method 'onClick'");
    target.tvNoBtnFind = Utils.castView(view, R.id.tv_no_btn_find, "field 'tvNoBtnFind'", TextView.class);
    noBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // and re-enabled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as above: store, keep the view, forward clicks.
    view = Utils.findRequiredView(source, R.id.tv_scan_find, "field 'tvScanFind' and method 'onClick'");
    target.tvScanFind = Utils.castView(view, R.id.tv_scan_find, "field 'tvScanFind'", TextView.class);
    this.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_servicer_find, "field 'tvServicerFind' and method 'onClick'");
    target.tvServicerFind = Utils.castView(view, R.id.tv_servicer_find, "field 'tvServicerFind'", TextView.class);
    this.servicerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two red bag entries are LinearLayouts rather than TextViews, so the cast targets that
    // type.
    view = Utils.findRequiredView(source, R.id.gen_afl_ll, "field 'tvGenAflLL' and method 'onClick'");
    target.tvGenAflLL = Utils.castView(view, R.id.gen_afl_ll, "field 'tvGenAflLL'", LinearLayout.class);
    this.genAflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cz_afl_ll, "field 'tvCzAflLL' and method 'onClick'");
    target.tvCzAflLL = Utils.castView(view, R.id.cz_afl_ll, "field 'tvCzAflLL'", LinearLayout.class);
    this.czAflView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Must be called only once; a second call finds target null and throws. Fragment fields are
   * cleared first, then the listeners, then target itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.toolbar = null;
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.tvNoBtnFind = null;
    target.tvScanFind = null;
    target.tvServicerFind = null;
    target.tvGenAflLL = null;
    target.tvCzAflLL = null;

    // The listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    noBtnView.setOnClickListener(null);
    noBtnView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    servicerView.setOnClickListener(null);
    servicerView = null;
    genAflView.setOnClickListener(null);
    genAflView = null;
    czAflView.setOnClickListener(null);
    czAflView = null;


    this.target = null;
  }
}
