/*
 * Connects HomeFragment's view fields to the inflated layout and forwards clicks on the two
 * toolbar icons to the fragment's onClick. Every lookup is required, so a layout missing any of
 * these ids, or holding a view of another type, fails in the constructor. unbind detaches the two
 * icon listeners and releases the fragment, while the fragment's view fields keep their values.
 */
package com.bratenix.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bratenix.R;
import com.bratenix.widget.FixGridView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableScrollView;

/**
 *  Fragment 注解绑定
 * */
@SuppressWarnings("all")
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null, and a second unbind then throws.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listeners from these two views.
   */
  private View leftIconView;
  private View rightIconView;


  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The scroll view, containers and rlayout are bound first because they are plain fields with
    // no click handler.
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.home_brands, "field 'myScrollView'", PullableScrollView.class);
    target.search01 = Utils.findRequiredViewAsType(source, R.id.search01, "field 'search01'", LinearLayout.class);
    target.topTab_ll = Utils.findRequiredViewAsType(source, R.id.toptab_ll, "field 'topTab_ll'", LinearLayout.class);
    target.search02 = Utils.findRequiredViewAsType(source, R.id.search02, "field 'search02'", LinearLayout.class);
    target.rlayout = Utils.findRequiredViewAsType(source, R.id.rlayout, "field 'rlayout'", LinearLayout.class);
    // The left icon gets a listener even though the fragment's onClick has no case for it.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    leftIconView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap starts the scanner once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon' and method 'onClick'");
    target.toolbarRightIcon = Utils.castView(view, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining lookups fill fields that initView and the presenter callbacks dereference.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab__title, "field 'tabTitle'", TabLayout.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.tv_home_frag_no_data = Utils.findRequiredViewAsType(source, R.id.tv_home_frag_no_data, "field 'tv_home_frag_no_data'", TextView.class);
    target.homeGv = Utils.findRequiredViewAsType(source, R.id.home_gv, "field 'homeGv'", FixGridView.class);
    target.hannerContent = Utils.findRequiredViewAsType(source, R.id.banner_content, "field 'hannerContent'", BGABanner.class);
    target.homeEntrance = Utils.findRequiredViewAsType(source, R.id.home_entrance, "field 'homeEntrance'", FixGridView.class);
  }

  /**
   * Only the two icon listeners and target are cleared here; the fragment's view fields are left
   * as they are.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that capture target.
    leftIconView.setOnClickListener(null);
    leftIconView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;

    this.target = null;
  }
}
