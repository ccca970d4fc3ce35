/*
 * Binds MyAflActivity's five @BindView fields to views found in a source view and clears them
 * again on unbind. The constructor goes through Utils.findRequiredViewAsType for each id, which
 * fails if a view is missing or of another type. unbind can run once; a second call throws.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratenix.R;

/**
 * 我的安福令界面ViewBinding
 */

public class MyAflActivity_ViewBinding<T extends MyAflActivity> implements Unbinder {

    protected T target;

    public MyAflActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.toolbarLeftIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.activity = Utils.findRequiredViewAsType(source, R.id.activity_myafl, "field 'activity'", LinearLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.tvRegular = Utils.findRequiredViewAsType(source, R.id.tv_regular, "field 'tvRegular'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.activity = null;
        target.tv_no_data = null;
        target.tvRegular = null;

        this.target = null;
    }
}
