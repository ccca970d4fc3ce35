/*
 * Binds the report history screen's views onto a CommitGoodsActivity and undoes that binding. The
 * constructor looks up each id in the given root view and stores the typed view in the activity's
 * field. It also routes back-icon clicks, debounced, to the activity's no-argument onClick. unbind
 * nulls those fields, removes the click listener and drops the target.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

public class CommitGoodsActivity_ViewBinding<T extends CommitGoodsActivity> implements Unbinder {
    protected T target;

    private View toolbarLeftIconView;

    public CommitGoodsActivity_ViewBinding(final T target, View view) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.commitList = Utils.findRequiredViewAsType(view, R.id.commit_goods, "field 'commitList'", PullableListView.class);
        View leftIcon = Utils.findRequiredView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(leftIcon, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        // The raw view is kept so unbind can detach its listener after the target's field has been
        // nulled.
        toolbarLeftIconView = leftIcon;
        // The debouncing listener drops clicks until its next main-thread pass, so a double tap
        // calls onClick once.
        toolbarLeftIconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.refreshView = Utils.findRequiredViewAsType(view, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
        target.tv_no_data = Utils.findRequiredViewAsType(view, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.commitList = null;
        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.refreshView = null;
        target.tv_no_data = null;

        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;

        this.target = null;
    }
}
