/*
 * Binds the toolbar, its back icon and confirm text, and the category grid of an
 * AutonomyBrandActivity, and sends taps on the two toolbar controls to the activity's onClick.
 * Unbind nulls every bound field and detaches both listeners, and it may be called only once.
 */
package com.bratenix.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class AutonomyBrandActivity_ViewBinding<T extends AutonomyBrandActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener; both clickable views are also stored on target fields.
   */
  private View viewToolbarLeftIcon;

  private View viewToolbarRightText;

  public AutonomyBrandActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    View view;
    // Each clickable view is found once, cast for the field, then given a listener, so the field
    // and the handler refer to the same view.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbar_left_icon' and method 'onClick'");
    target.toolbar_left_icon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbar_left_icon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbarRightText' and method 'onClick'");
    target.toolbarRightText = Utils.castView(view, R.id.toolbar_right_text, "field 'toolbarRightText'", TextView.class);
    viewToolbarRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_first_directory_list = Utils.findRequiredViewAsType(source, R.id.rv_first_directory_list, "field 'rv_first_directory_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws here instead of failing later on the nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_layout = null;
    target.toolbar_title = null;
    target.toolbar_left_icon = null;
    target.toolbarRightText = null;
    target.rv_first_directory_list = null;

    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewToolbarRightText.setOnClickListener(null);
    viewToolbarRightText = null;

    // Clearing target last marks the binding as released for the check above.
    this.target = null;
  }
}
