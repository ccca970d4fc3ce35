/*
 * Inflates the given layout once in the constructor, adds it as the only child, and exposes it
 * through getHeaderView for binding.
 */
package com.bratenix.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a header layout inflated from a resource, ready to be added above a list or grid.
 */
public class RecycleViewHeader extends FrameLayout {

    private View headerView;

    public RecycleViewHeader(Context context, int layoutId) {
        super(context);
        // Passing this as parent with attachToRoot false gives the layout's root FrameLayout
        // layout params before addView attaches it.
        headerView = LayoutInflater.from(context).inflate(layoutId, this, false);
        addView(headerView);
    }

    public View getHeaderView() {
        return headerView;
    }
}
