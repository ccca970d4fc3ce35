/*
 * Connects the settings screen's five views to the activity's fields and gives each one a
 * debouncing click listener that forwards to onClick(View). Every view here is both a field and a
 * click target. So each lookup is cast into a field and also kept in a ...View field, which
 * unbind() later uses to remove the listener. unbind() nulls the fields, detaches all five
 * listeners, then clears target; calling it again throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind(), and its null state marks the bindings as cleared.
   */
  protected T target;

  private View tvBackView;

  private View tvAccountSetView;

  private View tvOpinionSetView;

  private View tvAboutSetView;

  private View tvTakeOutView;

  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the message names the field
    // and method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // Debouncing drops repeat clicks that arrive before the first one is processed, so a double
    // tap on the logout row opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_set, "field 'tvAccountSet' and method 'onClick'");
    target.tvAccountSet = Utils.castView(view, R.id.tv_account_set, "field 'tvAccountSet'", TextView.class);
    tvAccountSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opinion_set, "field 'tvOpinionSet' and method 'onClick'");
    target.tvOpinionSet = Utils.castView(view, R.id.tv_opinion_set, "field 'tvOpinionSet'", TextView.class);
    tvOpinionSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_set, "field 'tvAboutSet' and method 'onClick'");
    target.tvAboutSet = Utils.castView(view, R.id.tv_about_set, "field 'tvAboutSet'", TextView.class);
    tvAboutSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_out, "field 'tvTakeOut' and method 'onClick'");
    target.tvTakeOut = Utils.castView(view, R.id.tv_take_out, "field 'tvTakeOut'", TextView.class);
    tvTakeOutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvBack = null;
    target.tvAccountSet = null;
    target.tvOpinionSet = null;
    target.tvAboutSet = null;
    target.tvTakeOut = null;

    // Listeners are detached through the kept views because the target's fields were nulled just
    // above.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvAccountSetView.setOnClickListener(null);
    tvAccountSetView = null;
    tvOpinionSetView.setOnClickListener(null);
    tvOpinionSetView = null;
    tvAboutSetView.setOnClickListener(null);
    tvAboutSetView = null;
    tvTakeOutView.setOnClickListener(null);
    tvTakeOutView = null;

    this.target = null;
  }
}
