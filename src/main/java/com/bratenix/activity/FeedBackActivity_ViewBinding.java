/*
 * Binds FeedBackActivity's views. The constructor looks up the back icon and the submit text,
 * stores them in the activity and gives both a debouncing listener that calls target.onClick. It
 * also fills the title and the two EditText fields. unbind nulls those five fields, detaches the
 * two listeners and clears target.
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

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind checks it to refuse a second call.
     */
    protected T target;
    private View viewToolbarLeftIcon;
    /**
     * Kept so unbind can remove the submit listener once the activity field is nulled.
     */
    private View viewSubmit;

    public FeedBackActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Lookup fails with this description if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.toolbar_left_icon, "field 'toolbarLeftIcon' and method 'onClick'");
        target.toolbarLeftIcon = Utils.castView(view, R.id.toolbar_left_icon, "field 'toolbarLeftIcon'", ImageView.class);
        viewToolbarLeftIcon = view;
        // The debouncing listener drops rapid repeat taps, so submit does not fire twice from one
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        // The two input fields have no click handler and are only found and cast.
        target.etOpinionFeed = Utils.findRequiredViewAsType(source, R.id.et_opinion_feed, "field 'etOpinionFeed'", EditText.class);
        target.etContactFeed = Utils.findRequiredViewAsType(source, R.id.et_contact_feed, "field 'etContactFeed'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        viewSubmit = view;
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
        // A second unbind throws here rather than working on cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbarLeftIcon = null;
        target.toolbarTitle = null;
        target.etOpinionFeed = null;
        target.etContactFeed = null;
        target.submit = null;

        // Detaching listeners removes their reference back to the activity.
        viewToolbarLeftIcon.setOnClickListener(null);
        viewToolbarLeftIcon = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}
