/*
 * Binds NoticeMessageActivity's toolbar, list, refresh layout and root by id, and routes clicks on
 * the left back icon to its onClick(), which finishes the activity. unbind clears every bound
 * field and the listener, and may run once per binding.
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
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;

/**
 * Provides Views for {@link NoticeMessageActivity}.
 */
@SuppressWarnings("unchecked")
public class NoticeMessageActivity_ViewBinding<T extends NoticeMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the click listener.
     */
    private View toolbarLeftIconView;

    public NoticeMessageActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id, using the quoted text to name the field and method
        // in the error.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        toolbarLeftIconView = view;
        // Debounced so a burst of taps calls onClick() once before clicks are re-enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_right_icon, "field 'toolbarRightIcon'", ImageView.class);
        // Typed lookups check that each view is the expected class, such as PullableRecyclerView
        // here, and throw otherwise.
        target.messageList = Utils.findRequiredViewAsType(source, R.id.message_list, "field 'messageList'", PullableRecyclerView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", Toolbar.class);
        target.activityNoticeMessage = Utils.findRequiredViewAsType(source, R.id.activity_notice_message, "field 'activityNoticeMessage'", LinearLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.toolbarRightIcon = null;
        target.messageList = null;
        target.toolbarLayout = null;
        target.activityNoticeMessage = null;
        target.refreshView = null;

        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;

        this.target = null;
    }
}
