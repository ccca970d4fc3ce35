/*
 * Binds NewQuicklyGrabSingleActivity's view fields by id and routes clicks on the back icon and
 * the two card buttons to its click(View). The constructor fills the fields and keeps the three
 * clickable views; unbind clears both and may run only once.
 */
package com.bratenix.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;
import com.bratenix.widget.swipecardview.SwipeFlingAdapterView;

/**
 * Provides Views for {@link NewQuicklyGrabSingleActivity}.
 */
@SuppressWarnings("unchecked")
public class NewQuicklyGrabSingleActivity_ViewBinding<T extends NewQuicklyGrabSingleActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so a second unbind throws instead of clearing
     * twice.
     */
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners it set.
     */
    private View toolbarLeftIconView;
    private View noItemGoneView;
    private View yesShowDialogView;

    public NewQuicklyGrabSingleActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, naming the field and
        // method from this text; castView checks the view's type the same way.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'click'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        toolbarLeftIconView = view;
        // DebouncingOnClickListener drops a click that follows another one before the main thread
        // re-enables clicks, so rapid taps reach click(View) once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar_layout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbar_layout'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.tv_no_item_gone, "field 'tv_no_item_gone' and method 'click'");
        target.tv_no_item_gone = Utils.castView(view, R.id.tv_no_item_gone, "field 'tv_no_item_gone'", TextView.class);
        noItemGoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yes_show_dialog, "field 'tv_yes_show_dialog' and method 'click'");
        target.tv_yes_show_dialog = Utils.castView(view, R.id.tv_yes_show_dialog, "field 'tv_yes_show_dialog'", TextView.class);
        yesShowDialogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipe_quickly_grap_order, "field 'swipeView'", SwipeFlingAdapterView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Clears the activity's fields before the listeners, so no bound view stays reachable
        // through the target after this returns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.toolbar_layout = null;
        target.tv_no_item_gone = null;
        target.tv_yes_show_dialog = null;
        target.tv_no_data = null;
        target.swipeView = null;

        toolbarLeftIconView.setOnClickListener(null);
        toolbarLeftIconView = null;
        noItemGoneView.setOnClickListener(null);
        noItemGoneView = null;
        yesShowDialogView.setOnClickListener(null);
        yesShowDialogView = null;

        this.target = null;
    }
}
