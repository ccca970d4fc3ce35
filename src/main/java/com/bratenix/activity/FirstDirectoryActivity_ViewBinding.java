/*
 * Fills FirstDirectoryActivity's toolbar, title, back icon and grid fields from views found by id
 * in a source view, and sends clicks on the back icon to the target's no-argument onClick. unbind
 * nulls those four fields, detaches the single listener and clears target, so a second call throws
 * IllegalStateException.
 */
package com.bratenix.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class FirstDirectoryActivity_ViewBinding<T extends FirstDirectoryActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the back icon's listener.
     */
    private View toolbarLeftIconView;

    public FirstDirectoryActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
        target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbar_left_icon' and method 'onClick'");
        target.toolbar_left_icon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbar_left_icon'", ImageView.class);
        toolbarLeftIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on because the target's handler takes no
                // arguments.
                target.onClick();
            }
        });
        target.rv_first_directory_list = Utils.findRequiredViewAsType(source, R.id.rv_first_directory_list, "field 'rv_first_directory_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar_layout = null;
        target.toolbar_title = null;
        target.toolbar_left_icon = null;
        target.rv_first_directory_list = null;

        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;

        // Clearing target arms the check above against a repeated unbind.
        this.target = null;
    }
}
