/*
 * Binds a FindPasswordActivity's view fields to views found by id in a source view. It sends
 * clicks on the toolbar left icon, the check-code text and the submit text to the target's
 * onClick(View). The constructor looks up each required view, casts it to the field's type, and
 * keeps the three clickable views in private fields so their listeners can be removed later.
 * unbind undoes this once: it nulls the target's fields, detaches the three listeners and clears
 * target, so a second call throws IllegalStateException.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class FindPasswordActivity_ViewBinding<T extends FindPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach this view's click listener; the target's own field is nulled
     * separately.
     */
    private View toolbarLeftIconView;

    private View tvCheckCodeView;

    private View tvSubmitFindView;

    public FindPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // A clickable view is found as a plain View first because the same instance is both cast
        // into the field and given a listener. The string is the description used in the error
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        toolbarLeftIconView = view;
        // The listener forwards the clicked view itself, so onClick can tell the three bound views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handling are found and cast in one step and need no private
        // reference.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_code, "field 'tvCheckCode' and method 'onClick'");
        target.tvCheckCode = Utils.castView(view, R.id.tv_check_code, "field 'tvCheckCode'", TextView.class);
        tvCheckCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit_find, "field 'tvSubmitFind' and method 'onClick'");
        target.tvSubmitFind = Utils.castView(view, R.id.tv_submit_find, "field 'tvSubmitFind'", TextView.class);
        tvSubmitFindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etUser = Utils.findRequiredViewAsType(source, R.id.et_user, "field 'etUser'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so unbinding twice is an error rather than
        // a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.toolbarRightIcon = null;
        target.tvCheckCode = null;
        target.tvSubmitFind = null;
        target.etUser = null;
        target.etPassword = null;
        target.etCheckCode = null;

        // Removing the listeners drops the anonymous classes that hold target, so these views no
        // longer reference the activity.
        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;
        tvCheckCodeView.setOnClickListener(null);
        tvCheckCodeView = null;
        tvSubmitFindView.setOnClickListener(null);
        tvSubmitFindView = null;

        this.target = null;
    }
}
