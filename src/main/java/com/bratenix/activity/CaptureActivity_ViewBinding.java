/*
 * Binds the back icon field of CaptureActivity, with no listener, since the activity attaches its
 * own in initListeners. unbind nulls that field and the target, and a second call throws
 * IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;

public class CaptureActivity_ViewBinding<T extends CaptureActivity> implements Unbinder {
  protected T target;

  public CaptureActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.toolbarLeftIcon =
        Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;

    this.target = null;
  }
}
