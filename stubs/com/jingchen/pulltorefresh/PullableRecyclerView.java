// Stand-in for the jingchen pull-to-refresh RecyclerView (not served by any registry): a plain RecyclerView content for PullToRefreshLayout.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullableRecyclerView extends RecyclerView {

    public PullableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
