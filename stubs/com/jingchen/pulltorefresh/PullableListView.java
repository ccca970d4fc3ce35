// Stand-in for the jingchen pull-to-refresh ListView (not served by any registry): a plain ListView content for PullToRefreshLayout.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * No Pullable checks here, unlike the library.
 */
public class PullableListView extends ListView {

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
