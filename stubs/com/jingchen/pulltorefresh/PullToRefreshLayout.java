// Stand-in for the jingchen pull-to-refresh layout (not served by any registry): one content child, pull down to refresh, pull up to load more.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class PullToRefreshLayout extends ViewGroup {

    public interface OnPullListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnPullListener onPullListener;
    private int state = IDLE;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    // 1 = pulling down, -1 = pulling up, 0 = no pull
    private int pull;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnPullListener(OnPullListener listener) {
        onPullListener = listener;
    }

    /**
     * The result code is ignored here; the library shows it in its header before hiding it.
     */
    public void refreshFinish(int refreshResult) {
        if (state == REFRESHING) {
            state = IDLE;
        }
    }

    public void loadMoreFinish(int loadMoreResult) {
        if (state == LOADING) {
            state = IDLE;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Only the first child is used here, with no header or footer; the library takes its
        // header, content and footer as three children.
        if (getChildCount() > 0) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getChildCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pull == 0 && state == IDLE) {
                    // Here the pull starts when the content cannot scroll that way; the library
                    // asks the content through its Pullable interface.
                    if (dy > touchSlop && !content.canScrollVertically(-1)) {
                        pull = 1;
                    } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                        pull = -1;
                    }
                    if (pull != 0) {
                        // The content stops tracking this gesture once the pull starts.
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pull != 0) {
                    content.setTranslationY(pull > 0 ? Math.max(dy, 0) / 2 : Math.min(dy, 0) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    int direction = pull;
                    pull = 0;
                    content.setTranslationY(0);
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && Math.abs(ev.getY() - downY) >= triggerDistance && onPullListener != null) {
                        if (direction > 0) {
                            state = REFRESHING;
                            onPullListener.onRefresh(this);
                        } else {
                            state = LOADING;
                            onPullListener.onLoadMore(this);
                        }
                    }
                    return true;
                }
                break;
        }
        super.dispatchTouchEvent(ev);
        return true;
    }
}
