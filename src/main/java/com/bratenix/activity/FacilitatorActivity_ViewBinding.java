/*
 * Binds FacilitatorActivity's views. The constructor fetches each view from source and writes it
 * into the activity's fields. It gives the back icon, the follow text, the call row and the chat
 * button debouncing listeners that forward to target.onClick. unbind clears the eight bound
 * fields, removes the four listeners and drops target, and a second call is rejected.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.widget.CircleImageView;

public class FacilitatorActivity_ViewBinding<T extends FacilitatorActivity> implements Unbinder {
    /**
     * Held from construction until unbind, where a null value marks the bindings as cleared.
     */
    protected T target;
    private View viewToolbarLeftIcon;
    /**
     * These four references exist so unbind can remove listeners, including from the call row and
     * chat button, which have no activity field.
     */
    private View viewTvTitle;
    private View viewTvRelation;
    private View viewBtImmediately;

    public FacilitatorActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A missing id makes the lookup fail with this description, which names the field and
        // method that require the view.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        viewToolbarLeftIcon = view;
        // The debouncing listener suppresses quick repeat taps before target.onClick sees them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", CircleImageView.class);
        // The view with id tv_title is stored in the field followbtn, so id and field name differ
        // here.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'followbtn' and method 'onClick'");
        target.followbtn = Utils.castView(view, R.id.tv_title, "field 'followbtn'", TextView.class);
        viewTvTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_introduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tv_introduce'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
        // The call row only needs a listener, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.tv_relation, "method 'onClick'");
        viewTvRelation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The chat button is likewise bound for clicks only.
        view = Utils.findRequiredView(source, R.id.bt_immediately, "method 'onClick'");
        viewBtImmediately = view;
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
        // Guards against a double unbind, which would otherwise call methods on references that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.iv_header = null;
        target.followbtn = null;
        target.tv_introduce = null;
        target.tv_name = null;
        target.tv_phone = null;
        target.tv_site = null;

        // Listeners are removed before the references are dropped, so no view keeps a path back to
        // the activity.
        viewToolbarLeftIcon.setOnClickListener(null);
        viewToolbarLeftIcon = null;
        viewTvTitle.setOnClickListener(null);
        viewTvTitle = null;
        viewTvRelation.setOnClickListener(null);
        viewTvRelation = null;
        viewBtImmediately.setOnClickListener(null);
        viewBtImmediately = null;

        this.target = null;
    }
}
