/*
 * Two callbacks: a click on the row view at a position, and removal of the item at a position.
 */
package com.bratenix.view;

import android.view.View;

/**
 * Callbacks of ItemRemoveRecyclerView.
 */
public interface ItemRemoveListener {
    void onItemClick(View view, int position);
    void onItemRemove(int position);
}
