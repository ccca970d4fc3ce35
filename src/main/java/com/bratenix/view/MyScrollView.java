/*
 * ScrollView that reports its vertical offset to a listener, including while it keeps coasting
 * after the finger lifts. Each touch event reports the current offset. On release, a message
 * posted 20 ms later starts a poll every 200 ms, and each poll reports the offset until it stops
 * changing.
 */
package com.bratenix.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int lastScrollY;
    private OnScrollListener scrollListener;

    /**
     * Created on the constructing thread's looper, and drives the poll loop after release.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int scrollY = MyScrollView.this.getScrollY();

            // Posts the next poll only while the offset is still changing; the last poll reports
            // the settled value.
            if (lastScrollY != scrollY){
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 200);
            }
            if (scrollListener != null){
                scrollListener.onScrollChanged(MyScrollView.this.getScrollY());
            }
        }
    };


    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (scrollListener != null){
            // Also saves the offset as the baseline the first poll compares against.
            scrollListener.onScrollChanged(lastScrollY = getScrollY());
        }

        switch (ev.getAction()){
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
        }

        return super.onTouchEvent(ev);
    }

    public interface OnScrollListener{
        void onScrollChanged(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener listener){
        scrollListener = listener;
    }
}
