/*
 * Binds the code screen's back icon, title and code field into UseAflActivity. It forwards
 * back-icon and submit-button clicks to the activity's onClick(View) through debouncing listeners.
 * unbind() clears the three fields, removes both listeners and nulls target, throwing if it is
 * called a second time.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class UseAflActivity_ViewBinding<T extends UseAflActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  /**
   * The submit button has no field on the activity, so this is the only reference unbind() has to
   * it.
   */
  private View submitBtnView;

  public UseAflActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.shopCode = Utils.findRequiredViewAsType(source, R.id.shop_code, "field 'shopCode'", EditText.class);
    // Only the click handler needs this view, so it is looked up without a cast.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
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

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.shopCode = null;

    // Listeners are removed through the kept views, since the submit button was never stored on
    // the target.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    this.target = null;
  }
}
