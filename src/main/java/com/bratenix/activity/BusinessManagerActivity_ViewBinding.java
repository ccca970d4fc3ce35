/*
 * Binds the seven view fields of BusinessManagerActivity from its layout and puts a debouncing
 * click listener on five views, back, category, brand, store and the verification row, each
 * forwarding to the activity's onClick. The header, title and name views are plain typed lookups
 * with no listener. Each clickable view is also stored in its own field here, so unbind can detach
 * every listener after nulling the activity's fields. The constructor throws through ButterKnife's
 * required lookups when a view is missing, and unbind throws IllegalStateException if called a
 * second time.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class BusinessManagerActivity_ViewBinding<T extends BusinessManagerActivity> implements Unbinder {
  protected T target;

  private View viewIvBack;

  /**
   * The verification row exists only here, since the activity has no field for it; this reference
   * is the only way unbind can reach its listener.
   */
  private View viewAflverification;

  private View viewRlClass;

  private View viewRlBrand;

  private View viewRlStore;

  public BusinessManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // title, ivHeader and tvName take no clicks, so they are looked up and cast in one step
    // without keeping the view.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_class, "field 'rlClass' and method 'onClick'");
    target.rlClass = Utils.castView(view, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
    viewRlClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_brand, "field 'rlBrand' and method 'onClick'");
    target.rlBrand = Utils.castView(view, R.id.rl_brand, "field 'rlBrand'", RelativeLayout.class);
    viewRlBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store, "field 'rlStore' and method 'onClick'");
    target.rlStore = Utils.castView(view, R.id.rl_store, "field 'rlStore'", RelativeLayout.class);
    viewRlStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method because no field is bound for this id; the lookup is
    // still required and fails if the view is missing.
    view = Utils.findRequiredView(source, R.id.aflverification, "method 'onClick'");
    viewAflverification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared at the end, so this makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.title = null;
    target.ivHeader = null;
    target.tvName = null;
    target.rlClass = null;
    target.rlBrand = null;
    target.rlStore = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlClass.setOnClickListener(null);
    viewRlClass = null;
    viewRlBrand.setOnClickListener(null);
    viewRlBrand = null;
    viewRlStore.setOnClickListener(null);
    viewRlStore = null;
    // Cleared like the others even though there is no activity field to null for it.
    viewAflverification.setOnClickListener(null);
    viewAflverification = null;

    this.target = null;
  }
}
