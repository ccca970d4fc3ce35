/*
 * ViewPager whose touch paging can be turned on or off. It starts disabled, so by default it
 * neither intercepts nor handles touches until setPagingEnabled(true) is called.
 */
package com.bratenix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 是否可以进行滑动
    private boolean pagingEnabled = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While disabled, returning false without calling super leaves touches to the children and
        // the pager never starts a drag.
        return this.pagingEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return this.pagingEnabled ? super.onTouchEvent(ev) : false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
