/*
 * Binds CouponCodeActivity's seven view fields from the root view and routes back-icon clicks,
 * debounced, to its no-argument onClick. unbind nulls the fields, detaches the click listener and
 * clears the target, so a second call throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class CouponCodeActivity_ViewBinding<T extends CouponCodeActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  public CouponCodeActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // A missing id or a view of the wrong type throws IllegalStateException, with this description
    // naming the field and the method.
    View leftIcon =
        Utils.findRequiredView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(leftIcon, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = leftIcon;
    toolbarLeftIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    // The six display views need no listener, so they are only found and cast.
    target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(view, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.ewm_img = Utils.findRequiredViewAsType(view, R.id.ewm_img, "field 'ewm_img'", ImageView.class);
    target.rule1 = Utils.findRequiredViewAsType(view, R.id.rule1, "field 'rule1'", TextView.class);
    target.rule2 = Utils.findRequiredViewAsType(view, R.id.rule2, "field 'rule2'", TextView.class);
    target.rule3 = Utils.findRequiredViewAsType(view, R.id.rule3, "field 'rule3'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.tv_data = null;
    target.ewm_img = null;
    target.rule1 = null;
    target.rule2 = null;
    target.rule3 = null;

    // The listener is removed through the kept view, because the target's field for it was already
    // nulled above.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;

    this.target = null;
  }
}
