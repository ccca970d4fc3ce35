/*
 * Connects AccountActivity to its layout. The constructor looks up each view by ID under source
 * and casts it into the activity's field. For the three clickable views it also keeps a reference
 * and installs a debouncing listener that forwards to target.onClick. unbind reverses this by
 * clearing the activity's fields and the listeners, and it can run only once per binding.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
  protected T target;

  private View toolbarLeftIconView;

  private View tvTelSetView;

  private View tvAccountSetView;

  public AccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the ID, so a missing
    // view shows up at bind time rather than as a null later.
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
    view = Utils.findRequiredView(source, R.id.tv_tel_set, "field 'tvTelSet' and method 'onClick'");
    target.tvTelSet = Utils.castView(view, R.id.tv_tel_set, "field 'tvTelSet'", TextView.class);
    tvTelSetView = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.tvTelSet = null;
    target.tvAccountSet = null;

    // Removing the listeners drops their link to the activity, because each anonymous listener
    // holds target.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    tvTelSetView.setOnClickListener(null);
    tvTelSetView = null;
    tvAccountSetView.setOnClickListener(null);
    tvAccountSetView = null;

    this.target = null;
  }
}
