/*
 * Binds OurActivity's toolbar, intro text, URL and phone rows and their text views from a root
 * view into the activity's fields. Four of these views (back icon, intro text, URL row, phone row)
 * also get a debounced click listener that calls the activity's onClick(View). unbind nulls the
 * eight fields, clears the four listeners and drops the target, and a second call throws.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class OurActivity_ViewBinding<T extends OurActivity> implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to refuse a repeat call.
   */
  protected T target;

  /**
   * The four view fields below hold the clickable views so unbind can clear their listeners
   * without new lookups.
   */
  private View viewToolbarLeftIcon;

  private View viewIntroduceOur;

  private View viewUrl;

  private View viewTel;

  public OurActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Click targets are looked up once with a message naming both the field and method, then cast
    // to the field's type.
    view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
    target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    viewToolbarLeftIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views use a single typed lookup and get no listener.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_introduce_our, "field 'tvIntroduceOur' and method 'onClick'");
    target.tvIntroduceOur = Utils.castView(view, R.id.tv_introduce_our, "field 'tvIntroduceOur'", TextView.class);
    viewIntroduceOur = view;
    // All four listeners call the same onClick(View), which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_url, "field 'rlUrl' and method 'onClick'");
    target.rlUrl = Utils.castView(view, R.id.rl_url, "field 'rlUrl'", RelativeLayout.class);
    viewUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onClick'");
    target.rlTel = Utils.castView(view, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
    viewTel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reaching this point twice means bindings were already cleared, so it fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;
    target.tvIntroduceOur = null;
    target.tvUrl = null;
    target.rlUrl = null;
    target.tvTel = null;
    target.rlTel = null;
    target.tvVersion = null;

    // Detaching listeners releases the activity reference held by each anonymous listener.
    viewToolbarLeftIcon.setOnClickListener(null);
    viewToolbarLeftIcon = null;
    viewIntroduceOur.setOnClickListener(null);
    viewIntroduceOur = null;
    viewUrl.setOnClickListener(null);
    viewUrl = null;
    viewTel.setOnClickListener(null);
    viewTel = null;

    // Cleared last, after the fields and listeners, so the null check above guards the whole
    // teardown.
    this.target = null;
  }
}
