/*
 * Binds CurrencyActivity's views: the constructor finds each view in source, writes it into the
 * activity's fields and gives the four clickable views debouncing listeners that forward to
 * target.onClick. unbind reverses this by nulling those fields, detaching the listeners and
 * clearing target. References to the clickable views are kept here so that unbind can still reach
 * views that have no field in the activity.
 */
package com.bratenix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratenix.R;

public class CurrencyActivity_ViewBinding<T extends CurrencyActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind. A null value is how unbind tells
     * that the bindings are already cleared.
     */
    protected T target;
    private View viewToolbarLeftIcon;
    private View viewCurrencySubmit;
    /**
     * The two row layouts are only clickable and have no activity field, so these fields are the
     * only handles unbind has on them.
     */
    private View viewCurrencyOne;
    private View viewCurrencyTwo;

    public CurrencyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this id, and it is used in
        // the error raised when source lacks the view.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        viewToolbarLeftIcon = view;
        // The debouncing listener drops a rapid repeat tap before it reaches doClick, so a double
        // tap cannot open a picker or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and cast in one call.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.brandNameOne = Utils.findRequiredViewAsType(source, R.id.brand_name_one, "field 'brandNameOne'", TextView.class);
        target.brandNameTwo = Utils.findRequiredViewAsType(source, R.id.brand_name_two, "field 'brandNameTwo'", TextView.class);
        // Only a listener is attached here, because the activity declares no field for this view.
        view = Utils.findRequiredView(source, R.id.ll_currency_one, "method 'onClick'");
        viewCurrencyOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_currency_two, "method 'onClick'");
        viewCurrencyTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.currency_submit, "method 'onClick'");
        viewCurrencySubmit = view;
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
        // A second unbind fails here instead of calling setOnClickListener on views it has already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.brandNameOne = null;
        target.brandNameTwo = null;

        // Listeners are detached before the references are dropped, so the views stop holding
        // listeners that point back to the activity.
        viewToolbarLeftIcon.setOnClickListener(null);
        viewToolbarLeftIcon = null;
        viewCurrencyOne.setOnClickListener(null);
        viewCurrencyOne = null;
        viewCurrencyTwo.setOnClickListener(null);
        viewCurrencyTwo = null;
        viewCurrencySubmit.setOnClickListener(null);
        viewCurrencySubmit = null;

        this.target = null;
    }
}
