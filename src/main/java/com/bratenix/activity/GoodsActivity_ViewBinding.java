/*
 * Wires GoodsActivity's fields and clicks to views found by id in a source view. Eight views get a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick(View), where the id
 * picks the action. Four of those views also fill a field, while toolbar_right_icon,
 * ll_type_goods, ll_number_goods and ll_remark_goods are held only for their listener. Every view
 * with a listener is kept in a private field so unbind can detach it. unbind nulls the eleven
 * bound fields, removes the eight listeners and clears target, so a second call throws
 * IllegalStateException.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class GoodsActivity_ViewBinding<T extends GoodsActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these eight fields holds a view with a listener and is kept only so unbind can
     * detach it.
     */
    private View toolbarLeftIconView;

    private View tvGoodsNextView;

    private View toolbarRightTextView;

    private View rlImageGoodsView;

    private View toolbarRightIconView;

    private View llTypeGoodsView;

    private View llNumberGoodsView;

    private View llRemarkGoodsView;

    public GoodsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A view that both fills a field and takes a click is found once and then cast, so the
        // same instance receives the listener.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        toolbarLeftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passing v lets the single onClick switch on the view's id.
                target.onClick(v);
            }
        });
        // Fields without a click are found and cast in one step and need no private reference.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
        target.ivIconGoods = Utils.findRequiredViewAsType(source, R.id.iv_icon_goods, "field 'ivIconGoods'", ImageView.class);
        target.tv_type_goods = Utils.findRequiredViewAsType(source, R.id.tv_type_goods, "field 'tv_type_goods'", TextView.class);
        // tv_code_goods is cast to EditText to match its field type. The description string
        // appears in the error when the layout lacks the id or holds another view type.
        target.tv_code_goods = Utils.findRequiredViewAsType(source, R.id.tv_code_goods, "field 'tv_code_goods'", EditText.class);
        target.tv_number_count_goods = Utils.findRequiredViewAsType(source, R.id.tv_number_count_goods, "field 'tv_number_count_goods'", TextView.class);
        target.tv_remark_goods = Utils.findRequiredViewAsType(source, R.id.tv_remark_goods, "field 'tv_remark_goods'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_goods_next, "field 'tv_goods_next' and method 'onClick'");
        target.tv_goods_next = Utils.castView(view, R.id.tv_goods_next, "field 'tv_goods_next'", TextView.class);
        tvGoodsNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.toolbar_right_text, "field 'toolbar_right_text' and method 'onClick'");
        target.toolbar_right_text = Utils.castView(view, R.id.toolbar_right_text, "field 'toolbar_right_text'", TextView.class);
        toolbarRightTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_image_goods, "field 'rl_image_goods' and method 'onClick'");
        target.rl_image_goods = Utils.castView(view, R.id.rl_image_goods, "field 'rl_image_goods'", RelativeLayout.class);
        rlImageGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id backs only a listener, so the description names just the method and no field is
        // set.
        view = Utils.findRequiredView(source, R.id.toolbar_right_icon, "method 'onClick'");
        toolbarRightIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_type_goods, "method 'onClick'");
        llTypeGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_number_goods, "method 'onClick'");
        llNumberGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_remark_goods, "method 'onClick'");
        llRemarkGoodsView = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the fields the constructor set are cleared here, which lets the activity drop its
        // view references.
        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.toolbar_layout = null;
        target.ivIconGoods = null;
        target.tv_type_goods = null;
        target.tv_code_goods = null;
        target.tv_number_count_goods = null;
        target.tv_remark_goods = null;
        target.tv_goods_next = null;
        target.toolbar_right_text = null;
        target.rl_image_goods = null;

        // Listeners are detached before the references are dropped, since after nulling these
        // views could no longer be reached.
        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;
        tvGoodsNextView.setOnClickListener(null);
        tvGoodsNextView = null;
        toolbarRightTextView.setOnClickListener(null);
        toolbarRightTextView = null;
        rlImageGoodsView.setOnClickListener(null);
        rlImageGoodsView = null;
        toolbarRightIconView.setOnClickListener(null);
        toolbarRightIconView = null;
        llTypeGoodsView.setOnClickListener(null);
        llTypeGoodsView = null;
        llNumberGoodsView.setOnClickListener(null);
        llNumberGoodsView = null;
        llRemarkGoodsView.setOnClickListener(null);
        llRemarkGoodsView = null;

        // Clearing target arms the check above against a second unbind.
        this.target = null;
    }
}
