/*
 * Binds ChatActivity's toolbar views onto the activity and releases them again. The constructor
 * fills the three toolbar fields from the root view. Clicks on the left icon and on the title both
 * go to target.onClick(View), so the activity tells them apart by the view it is passed. The right
 * icon gets a field but no listener. unbind reverses all of this and can run only once.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  private View toolbarTitleView;

  public ChatActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // The description string ends up in the exception message when the id is absent from the
    // layout or the view has the wrong type.
    View leftIcon =
        Utils.findRequiredView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(leftIcon, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = leftIcon;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick once.
    toolbarLeftIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View title = Utils.findRequiredView(view, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(title, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = title;
    toolbarTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbarRightIcon =
        Utils.findRequiredViewAsType(view, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;

    // Only the two views that were given listeners need them removed; the right icon never had
    // one.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;

    this.target = null;
  }
}
