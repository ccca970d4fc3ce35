/*
 * Binds MyCouponActivity's four view fields and routes clicks on the back icon to its onClick
 * through a DebouncingOnClickListener. The clicked view is also kept in toolbarLeftIconView, so
 * unbind can detach the listener after nulling the target's fields. A second unbind throws because
 * target is then null.
 */
package com.bratenix.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.view.TabPageIndicator;

public class MyCouponActivity_ViewBinding<T extends MyCouponActivity> implements Unbinder {

    protected T target;

    /**
     * Kept apart from the target's field so the listener can still be removed in unbind after that
     * field is cleared.
     */
    private View toolbarLeftIconView;

    public MyCouponActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Looked up once as a plain View so the same instance serves both the typed field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        toolbarLeftIconView = view;
        // The debouncing base class filters rapid repeat clicks before calling doClick, which
        // forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TabPageIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.indicator = null;
        target.viewPager = null;

        // Removes the listener so the view no longer holds the anonymous listener, which
        // references target.
        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;

        this.target = null;
    }
}
