/*
 * Binds EditTextActivity's views. The constructor looks up the two clickable toolbar views,
 * assigns them to the activity's fields and attaches debouncing listeners that call
 * target.onClick. It also assigns the title, the toolbar and the EditText, which have no listener.
 * unbind nulls every field it set, detaches both listeners and clears target.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class EditTextActivity_ViewBinding<T extends EditTextActivity> implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    protected T target;
    private View viewToolbarLeftIcon;
    /**
     * Kept so unbind can detach the right toolbar text's listener after the activity field is
     * nulled.
     */
    private View viewToolbarRightTv;

    public EditTextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup fails with this description when the layout lacks the id, naming both the field
        // and the click method that need it.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        viewToolbarLeftIcon = view;
        // The debouncing listener filters rapid repeat taps before doClick forwards them to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The Toolbar here is the support-library type, matching the activity's
        // setSupportActionBar call.
        target.toolbar_three_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_three_layout, "field 'toolbar_three_layout'", Toolbar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "field 'toolbar_right_tv' and method 'onClick'");
        target.toolbar_right_tv = Utils.castView(view, R.id.toolbar_right_tv, "field 'toolbar_right_tv'", TextView.class);
        viewToolbarRightTv = view;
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
        // A second call throws instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.toolbar_three_layout = null;
        target.etContent = null;
        target.toolbar_right_tv = null;

        // Both listeners are removed so the views no longer keep the activity reachable.
        viewToolbarLeftIcon.setOnClickListener(null);
        viewToolbarLeftIcon = null;
        viewToolbarRightTv.setOnClickListener(null);
        viewToolbarRightTv = null;

        this.target = null;
    }
}
