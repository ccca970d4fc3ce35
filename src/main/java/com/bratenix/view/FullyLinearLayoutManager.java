/*
 * Adds nothing to LinearLayoutManager but a one-argument constructor, so it keeps the parent's
 * default vertical, non-reversed layout of rows.
 */
package com.bratenix.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for a list inside a scroll view. The support library measures
 * wrap_content lists by laying out their rows, so under an unbounded height every row is measured
 * and the list takes the height of all of them.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
