/*
 * Binds NoButtonActivity's toolbar, icons, title and root layout by id, and routes clicks on the
 * left icon to its OnClick(), which finishes the screen; unbind clears all of it.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

/**
 * Provides Views for {@link NoButtonActivity}.
 */
@SuppressWarnings("unchecked")
public class NoButtonActivity_ViewBinding<T extends NoButtonActivity> implements Unbinder {
    /**
     * Nulled at the end of unbind, which is how a second unbind is detected.
     */
    protected T target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View toolbarLeftIconView;

    public NoButtonActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if its id is absent or the view is of another type; the
        // quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'OnClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        toolbarLeftIconView = view;
        // The debouncing listener ignores a tap that comes before clicks are re-enabled on the
        // main thread, so a double tap calls OnClick() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
        target.activityNoButton = Utils.findRequiredViewAsType(source, R.id.activity_no_button, "field 'activityNoButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.toolbarRightIcon = null;
        target.activityNoButton = null;

        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;

        this.target = null;
    }
}
