/*
 * ButterKnife binding for MessageFragmentTo: the constructor looks each id up in source and
 * assigns the view to the target's field, throwing if an id is missing or its view has another
 * type, and unbind clears those fields. The types must match the layout; rl_online_service, for
 * example, is a LinearLayout here.
 */
package com.bratenix.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;

public class MessageFragmentTo_ViewBinding<T extends MessageFragmentTo> implements Unbinder {
  protected T target;

  @UiThread
  public MessageFragmentTo_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    target.rl_online_service = Utils.findRequiredViewAsType(source, R.id.rl_online_service, "field 'rl_online_service'", LinearLayout.class);
    target.rl_nitice_msg = Utils.findRequiredViewAsType(source, R.id.rl_nitice_msg, "field 'rl_nitice_msg'", RelativeLayout.class);
    target.rl_reported = Utils.findRequiredViewAsType(source, R.id.rl_reported, "field 'rl_reported'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.rl_online_service = null;
    target.rl_nitice_msg = null;
    target.rl_reported = null;

    // Dropping the target is what makes a repeated unbind fail at the check above.
    this.target = null;
  }
}
