/*
 * Wires a ServiceProviderActivity to its layout: it stores the toolbar, its back icon and title,
 * the empty-state text, the brand grid and the provider list in the target's fields. The back
 * icon's clicks go through ButterKnife's debouncing listener to the target's OnClick. unbind
 * removes that listener and clears this binding's references.
 */
package com.bratenix.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class ServiceProviderActivity_ViewBinding<T extends ServiceProviderActivity> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can detach the back icon's listener.
   */
  private View toolbarLeftIconView;

  public ServiceProviderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
    // Fails at bind time with this description if the back icon id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbar_left_icon' and method 'OnClick'");
    target.toolbar_left_icon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbar_left_icon'", ImageView.class);
    toolbarLeftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Calls the target's capitalised OnClick, the method its click annotation is on.
        target.OnClick();
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    target.no_rpovide_tv = Utils.findRequiredViewAsType(source, R.id.no_rpovide_tv, "field 'no_rpovide_tv'", TextView.class);
    target.rv_service_provider_list = Utils.findRequiredViewAsType(source, R.id.rv_service_provider_list, "field 'rv_service_provider_list'", RecyclerView.class);
    target.lv_service_provider_list = Utils.findRequiredViewAsType(source, R.id.lv_service_provider_list, "field 'lv_service_provider_list'", ListView.class);
  }

  /**
   * Bound view fields on the target are left as they are; only the listener and the held
   * references are cleared.
   */
  @Override
  public void unbind() {
    toolbarLeftIconView.setOnClickListener(null);
    toolbarLeftIconView = null;
    this.target = null;
  }
}
