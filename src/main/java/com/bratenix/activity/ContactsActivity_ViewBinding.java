/*
 * Wires ContactsActivity's views to its fields and to its click handling, and undoes that on
 * unbind. The left icon, the right icon and the business contacts row each get a debounced
 * listener that calls target.onClick(View). ContactsActivity.onClick switches on the view id and
 * acts only for the left icon, so clicks on the other two views do nothing there. The remaining
 * views are only looked up and cast. After unbind every field is null, and a second call throws.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.widget.filterlistview.PinnedHeaderListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

public class ContactsActivity_ViewBinding<T extends ContactsActivity> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners after the
   * target's fields have been cleared.
   */
  private View toolbarLeftIconView;

  private View toolbarRightIconView;

  private View rlBussinessContactsView;

  public ContactsActivity_ViewBinding(final T target, View view) {
    this.target = target;

    // Each clickable view is found once, cast for the target's field, and kept as a plain View for
    // removing its listener later.
    View leftIcon =
        Utils.findRequiredView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(leftIcon, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    toolbarLeftIconView = leftIcon;
    toolbarLeftIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View rightIcon =
        Utils.findRequiredView(view, R.id.toolbar_right_icon, "field 'toolbarRightIcon' and method 'onClick'");
    target.toolbarRightIcon = Utils.castView(rightIcon, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
    toolbarRightIconView = rightIcon;
    toolbarRightIconView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    View businessContacts =
        Utils.findRequiredView(view, R.id.rl_bussiness_contacts, "field 'rlBussinessContacts' and method 'onClick'");
    target.rlBussinessContacts = Utils.castView(businessContacts, R.id.rl_bussiness_contacts, "field 'rlBussinessContacts'", RelativeLayout.class);
    rlBussinessContactsView = businessContacts;
    rlBussinessContactsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mLoadingView =
        Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'mLoadingView'", ProgressBar.class);
    target.mEmptyView = Utils.findRequiredViewAsType(view, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    // The list must be a PinnedHeaderListView, since the activity calls setPinnedHeaderView and
    // setIndexBarView on it. A view of any other type in the layout makes this lookup throw
    // IllegalStateException.
    target.mListView =
        Utils.findRequiredViewAsType(view, R.id.list_view, "field 'mListView'", PinnedHeaderListView.class);
    target.mRefreshView =
        Utils.findRequiredViewAsType(view, R.id.refresh_view, "field 'mRefreshView'", PullToRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.toolbarRightIcon = null;
    target.rlBussinessContacts = null;
    target.mLoadingView = null;
    target.mEmptyView = null;
    target.mListView = null;
    target.mRefreshView = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    toolbarRightIconView.setOnClickListener(null);
    toolbarRightIconView = null;
    rlBussinessContactsView.setOnClickListener(null);
    rlBussinessContactsView = null;

    this.target = null;
  }
}
