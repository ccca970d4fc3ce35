/*
 * Wires a ScanLoginComputerActivity to its layout. The constructor looks up five required views by
 * id, casts each to its field type and stores it on the target. It routes clicks on the back icon,
 * the confirm text and the cancel text to the single target.onClick, which tells them apart by
 * view id. unbind may run only once: it nulls the target's fields, removes the three click
 * listeners and drops the target.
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

public class ScanLoginComputerActivity_ViewBinding<T extends ScanLoginComputerActivity> implements Unbinder {
  protected T target;

  /**
   * The three click-bound views are also held here, so unbind can detach their listeners after the
   * target's fields are cleared.
   */
  private View toolbarLeftIconView;

  private View scanLoginOkView;

  private View scanLoginCancelView;

  public ScanLoginComputerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
    View view;
    // findRequiredView fails if the id is absent from the layout; castView then checks that the
    // view is an ImageView before it is stored.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbar_left_icon' and method 'onClick'");
    target.toolbar_left_icon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbar_left_icon'", ImageView.class);
    toolbarLeftIconView = view;
    // Each listener forwards to the shared target.onClick; the debouncing base class decides when
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    // The confirm and cancel texts follow the same pattern as the back icon: field, local
    // reference and listener.
    view = Utils.findRequiredView(source, R.id.tv_scan_login_ok, "field 'tv_scan_login_ok' and method 'onClick'");
    target.tv_scan_login_ok = Utils.castView(view, R.id.tv_scan_login_ok, "field 'tv_scan_login_ok'", TextView.class);
    scanLoginOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_login_cancel, "field 'tv_scan_login_cancel' and method 'onClick'");
    target.tv_scan_login_cancel = Utils.castView(view, R.id.tv_scan_login_cancel, "field 'tv_scan_login_cancel'", TextView.class);
    scanLoginCancelView = view;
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
    // Throws on a second call, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar_layout = null;
    target.toolbar_left_icon = null;
    target.toolbar_title = null;
    target.tv_scan_login_ok = null;
    target.tv_scan_login_cancel = null;

    // This works after the target's fields were nulled only because the views are read from this
    // class's own references.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    scanLoginOkView.setOnClickListener(null);
    scanLoginOkView = null;
    scanLoginCancelView.setOnClickListener(null);
    scanLoginCancelView = null;

    this.target = null;
  }
}
