/*
 * Looks up views under a root view and stores them in a MyFragment's fields, casting each one to
 * its declared type. Eleven of these views also get a debounced click listener that forwards to
 * the fragment's single onClick method. The click views are also kept in this class's own fields.
 * unbind needs them to clear the fragment's nineteen view fields, detach every listener and drop
 * this binding's reference to the fragment. unbind must run at most once.
 */
package com.bratenix.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null marks the binding as
   * already cleared.
   */
  protected T target;

  /**
   * Each click view is kept here as well as in the fragment, so unbind can still reach it to
   * remove its listener after the fragment fields are nulled.
   */
  private View ivIconMyView;

  private View tvAttentionMyView;

  private View tvFansMyView;

  private View llPersonalMyView;

  private View tvAflMyView;

  private View tvAddressMyView;

  private View tvRodRecordMyView;

  private View tvReportRecordMyView;

  private View tvBizMyView;

  private View tvSetMyView;

  private View tvshareMyView;

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has the
   * wrong type, so a layout change surfaces here rather than as a later null.
   */
  public MyFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for every click view: found, cast into the fragment field, saved for
    // unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_icon_my, "field 'ivIconMy' and method 'onClick'");
    target.ivIconMy = Utils.castView(view, R.id.iv_icon_my, "field 'ivIconMy'", ImageView.class);
    ivIconMyView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call the same onClick, which has to tell the views apart through
        // clickedView.
        target.onClick(clickedView);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept in this class.
    target.tvNameMy = Utils.findRequiredViewAsType(source, R.id.tv_name_my, "field 'tvNameMy'", TextView.class);
    target.tvIdMy = Utils.findRequiredViewAsType(source, R.id.tv_id_my, "field 'tvIdMy'", TextView.class);
    target.tvIdNumberMy = Utils.findRequiredViewAsType(source, R.id.tv_id_number_my, "field 'tvIdNumberMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention_my, "field 'tvAttentionMy' and method 'onClick'");
    target.tvAttentionMy = Utils.castView(view, R.id.tv_attention_my, "field 'tvAttentionMy'", TextView.class);
    tvAttentionMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvAttentionNumberMy = Utils.findRequiredViewAsType(source, R.id.tv_attention_number_my, "field 'tvAttentionNumberMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fans_my, "field 'tvFansMy' and method 'onClick'");
    target.tvFansMy = Utils.castView(view, R.id.tv_fans_my, "field 'tvFansMy'", TextView.class);
    tvFansMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvFansNumberMy = Utils.findRequiredViewAsType(source, R.id.tv_fans_number_my, "field 'tvFansNumberMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_personal_my, "field 'llPersonalMy' and method 'onClick'");
    target.llPersonalMy = Utils.castView(view, R.id.ll_personal_my, "field 'llPersonalMy'", LinearLayout.class);
    llPersonalMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_afl_my, "field 'tvAflMy' and method 'onClick'");
    target.tvAflMy = Utils.castView(view, R.id.tv_afl_my, "field 'tvAflMy'", TextView.class);
    tvAflMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_my, "field 'tvAddressMy' and method 'onClick'");
    target.tvAddressMy = Utils.castView(view, R.id.tv_address_my, "field 'tvAddressMy'", TextView.class);
    tvAddressMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rod_record_my, "field 'tvRodRecordMy' and method 'onClick'");
    target.tvRodRecordMy = Utils.castView(view, R.id.tv_rod_record_my, "field 'tvRodRecordMy'", TextView.class);
    tvRodRecordMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_record_my, "field 'tvReportRecordMy' and method 'onClick'");
    target.tvReportRecordMy = Utils.castView(view, R.id.tv_report_record_my, "field 'tvReportRecordMy'", TextView.class);
    tvReportRecordMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_biz_my, "field 'tvBizMy' and method 'onClick'");
    target.tvBizMy = Utils.castView(view, R.id.tv_biz_my, "field 'tvBizMy'", TextView.class);
    tvBizMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_my, "field 'tvSetMy' and method 'onClick'");
    target.tvSetMy = Utils.castView(view, R.id.tv_set_my, "field 'tvSetMy'", TextView.class);
    tvSetMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_my, "field 'tvshareMy' and method 'onClick'");
    target.tvshareMy = Utils.castView(view, R.id.tv_share_my, "field 'tvshareMy'", TextView.class);
    tvshareMyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The toolbar views have no listeners, so unbind only has to null them in the fragment.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar'", Toolbar.class);
    target.toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy guards against a second call: after the first unbind, target is null and this
    // throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields stops it from holding views after its layout is gone.
    target.ivIconMy = null;
    target.tvNameMy = null;
    target.tvIdMy = null;
    target.tvIdNumberMy = null;
    target.tvAttentionMy = null;
    target.tvAttentionNumberMy = null;
    target.tvFansMy = null;
    target.tvFansNumberMy = null;
    target.llPersonalMy = null;
    target.tvAflMy = null;
    target.tvAddressMy = null;
    target.tvRodRecordMy = null;
    target.tvReportRecordMy = null;
    target.tvBizMy = null;
    target.tvSetMy = null;
    target.tvshareMy = null;
    target.toolbar = null;
    target.toolbarLeftIcon = null;
    target.toolbarTitle = null;

    // Listeners are removed before the references are dropped; otherwise each view would keep
    // holding a listener that points back at the fragment.
    ivIconMyView.setOnClickListener(null);
    ivIconMyView = null;
    tvAttentionMyView.setOnClickListener(null);
    tvAttentionMyView = null;
    tvFansMyView.setOnClickListener(null);
    tvFansMyView = null;
    llPersonalMyView.setOnClickListener(null);
    llPersonalMyView = null;
    tvAflMyView.setOnClickListener(null);
    tvAflMyView = null;
    tvAddressMyView.setOnClickListener(null);
    tvAddressMyView = null;
    tvRodRecordMyView.setOnClickListener(null);
    tvRodRecordMyView = null;
    tvReportRecordMyView.setOnClickListener(null);
    tvReportRecordMyView = null;
    tvBizMyView.setOnClickListener(null);
    tvBizMyView = null;
    tvSetMyView.setOnClickListener(null);
    tvSetMyView = null;
    tvshareMyView.setOnClickListener(null);
    tvshareMyView = null;

    // Cleared last, so a failure in the steps above leaves the binding still marked as bound.
    this.target = null;
  }
}
