/*
 * Binds the views of an AutonomyActivity to its fields and routes clicks on five views to its
 * onClick, then undoes both in unbind. The constructor looks up each view by id inside the given
 * source view. Utils throws if a required view is missing or has the wrong type. The five
 * clickable views are kept in private fields so that unbind can detach their listeners later.
 * Unbind may run only once per binding, because a second call finds target null and throws.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class AutonomyActivity_ViewBinding<T extends AutonomyActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; null marks a binding that has already
   * been released.
   */
  protected T target;

  /**
   * Held only so unbind can remove the listener; the toolbar icon is the one clickable view that
   * is also assigned to a target field.
   */
  private View viewToolbarLeftIcon;

  private View viewLlAutonomyOne;

  private View viewLlAutonomyTwo;

  private View viewAutonomySubmit;

  private View viewRlImageGoods;

  public AutonomyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast to ImageView.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.brandNameOne = Utils.findRequiredViewAsType(source, R.id.brand_name_one, "field 'brandNameOne'", TextView.class);
    target.brandNameTwo = Utils.findRequiredViewAsType(source, R.id.brand_name_two, "field 'brandNameTwo'", TextView.class);
    target.ivIconGoods = Utils.findRequiredViewAsType(source, R.id.iv_icon_goods, "field 'ivIconGoods'", ImageView.class);
    target.autonomyName = Utils.findRequiredViewAsType(source, R.id.autonomy_name, "field 'autonomyName'", TextView.class);
    target.autonomyYear = Utils.findRequiredViewAsType(source, R.id.autonomy_year, "field 'autonomyYear'", TextView.class);
    target.autonomyJieShao = Utils.findRequiredViewAsType(source, R.id.autonomy_jieshao, "field 'autonomyJieShao'", TextView.class);
    // The clickable views from here on are click targets only; no target field receives them, so
    // the private field is the sole reference kept.
    view = Utils.findRequiredView(source, R.id.ll_autonomy_one, "method 'onClick'");
    viewLlAutonomyOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_autonomy_two, "method 'onClick'");
    viewLlAutonomyTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.autonomy_submit, "method 'onClick'");
    viewAutonomySubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_image_goods, "method 'onClick'");
    viewRlImageGoods = view;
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
    // Guards against a double unbind, which would otherwise reach the listener fields below after
    // they were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.brandNameOne = null;
    target.brandNameTwo = null;
    target.ivIconGoods = null;
    target.autonomyName = null;
    target.autonomyYear = null;
    target.autonomyJieShao = null;

    // Removing each listener drops the anonymous handlers that hold target, so the activity is no
    // longer reachable through its views.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewLlAutonomyOne.setOnClickListener(null);
    viewLlAutonomyOne = null;
    viewLlAutonomyTwo.setOnClickListener(null);
    viewLlAutonomyTwo = null;
    viewAutonomySubmit.setOnClickListener(null);
    viewAutonomySubmit = null;
    viewRlImageGoods.setOnClickListener(null);
    viewRlImageGoods = null;

    this.target = null;
  }
}
