/*
 * Connects QuicklyGrabSingleActivity to its layout. Required views are looked up by id and written
 * into the activity's fields, and three of them forward taps to the activity's click method, which
 * tells them apart by id. unbind clears the fields, detaches those listeners through references
 * kept here, and throws if called twice.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.widget.swipecardview.SwipeFlingAdapterView;

public class QuicklyGrabSingleActivity_ViewBinding<T extends QuicklyGrabSingleActivity> implements Unbinder {
  protected T target;

  /**
   * Held so the listener can be removed after the activity's field for this view is nulled.
   */
  private View viewToolbarLeftIcon;

  private View viewTvNoItemGone;

  private View viewTvYesShowDialog;

  public QuicklyGrabSingleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the view is missing or has
    // another type.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'click'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_no_item_gone, "field 'tv_no_item_gone' and method 'click'");
    target.tv_no_item_gone = Utils.castView(view, R.id.tv_no_item_gone, "field 'tv_no_item_gone'", TextView.class);
    viewTvNoItemGone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yes_show_dialog, "field 'tv_yes_show_dialog' and method 'click'");
    target.tv_yes_show_dialog = Utils.castView(view, R.id.tv_yes_show_dialog, "field 'tv_yes_show_dialog'", TextView.class);
    viewTvYesShowDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // tv_no_data and swipeView get no click listener here; the activity drives them from its
    // presenter callbacks and its own fling listener.
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_quickly_grap_order, "field 'swipeView'", SwipeFlingAdapterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled before anything is cleared, so a second call fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbar_layout = null;
    target.tv_no_item_gone = null;
    target.tv_yes_show_dialog = null;
    target.tv_no_data = null;
    target.swipeView = null;

    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewTvNoItemGone.setOnClickListener(null);
    viewTvNoItemGone = null;
    viewTvYesShowDialog.setOnClickListener(null);
    viewTvYesShowDialog = null;
  }
}
