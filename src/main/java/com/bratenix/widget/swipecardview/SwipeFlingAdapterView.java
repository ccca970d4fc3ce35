/*
 * Keeps up to four adapter views as children, rebuilt from scratch by refreshCards whenever the
 * adapter reports a change. Item 0's view is added last, so it draws on top and becomes topCard.
 * onInterceptTouchEvent passes a sideways drag to onTouchEvent, which moves and tilts topCard and
 * reports progress through onScroll; on release, exitTopCard or a spring-back animation follows.
 * topCard is the shared state: null means no card can be dragged, which is also the case while a
 * card is flying out, until the next refresh.
 */
package com.bratenix.widget.swipecardview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;

/**
 * Shows the first items of its adapter as a stack of cards, item 0 on top. The top card can be
 * dragged; released past a quarter of the view's width it flies out to that side and the
 * OnFlingListener is told, otherwise it springs back.
 */
public class SwipeFlingAdapterView extends AdapterView<Adapter> {

    /**
     * Caps the number of cards built at once, and is the count below which onAdapterAboutToEmpty
     * fires.
     */
    private static final int MAX_VISIBLE = 4;

    private Adapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshCards();
        }

        @Override
        public void onInvalidated() {
            refreshCards();
        }
    };
    private OnFlingListener flingListener;
    private final TopCardListener topCardListener = new TopCardListener();
    private View topCard;
    private final int touchSlop;
    private float downX;
    private float downY;

    public SwipeFlingAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public interface OnFlingListener {
        void removeFirstObjectInAdapter();

        void onLeftCardExit(Object dataObject);

        void onRightCardExit(Object dataObject);

        void onAdapterAboutToEmpty(int itemsInAdapter);

        void onScroll(float scrollProgressPercent, float rotation);
    }

    /**
     * Throws the top card out as if swiped.
     */
    public class TopCardListener {
        /**
         * Always exits to the left, taking the same path as a leftward release, including the
         * onLeftCardExit callback.
         */
        public void swipeAway() {
            if (topCard != null) {
                exitTopCard(true);
            }
        }
    }

    public void setFlingListener(OnFlingListener flingListener) {
        this.flingListener = flingListener;
    }

    public TopCardListener getTopCardListener() {
        return topCardListener;
    }

    @Override
    public Adapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        refreshCards();
    }

    @Override
    public View getSelectedView() {
        return topCard;
    }

    @Override
    public void setSelection(int position) {
        throw new UnsupportedOperationException("Not supported");
    }

    private void refreshCards() {
        // Discards every child, including a card that has just flown out; all views are then
        // rebuilt through getView with no convertView.
        removeAllViewsInLayout();
        topCard = null;
        int count = adapter.getCount();
        // With 10 items the loop adds 3, 2, 1, 0. The last view added draws above the others, so
        // item 0's view ends up as topCard.
        for (int i = Math.min(count, MAX_VISIBLE) - 1; i >= 0; i--) {
            View card = adapter.getView(i, null, this);
            LayoutParams lp = card.getLayoutParams();
            addViewInLayout(card, -1, lp != null ? lp : generateDefaultLayoutParams(), true);
            topCard = card;
        }
        // Fires on every refresh while fewer than four items remain, zero included, so it can
        // repeat for the same count.
        if (flingListener != null && count < MAX_VISIBLE) {
            flingListener.onAdapterAboutToEmpty(count);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            // Every card is centred at the same spot, so the stack overlaps exactly and only draw
            // order tells the cards apart.
            int l = (getWidth() - card.getMeasuredWidth()) / 2;
            int t = (getHeight() - card.getMeasuredHeight()) / 2;
            card.layout(l, t, l + card.getMeasuredWidth(), t + card.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over the stream only when there is a top card and the finger has moved
                // sideways beyond the touch slop; vertical moves stay with the children.
                return topCard != null && Math.abs(ev.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topCard == null) {
            return false;
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The tilt grows with the drag: a drag of half the width gives 7.5 degrees.
                float rotation = 15f * dx / getWidth();
                topCard.setTranslationX(dx);
                topCard.setTranslationY(ev.getY() - downY);
                topCard.setRotation(rotation);
                if (flingListener != null) {
                    // Progress reaches ±1 at a quarter of the width, the same distance that
                    // decides the fling on release.
                    flingListener.onScroll(Math.max(-1f, Math.min(1f, dx * 4 / getWidth())), rotation);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On a 1000-pixel view, a release at dx -300 exceeds 250 and exits left. At dx 200
                // the card animates back and onScroll reports 0, 0.
                if (Math.abs(dx) > getWidth() / 4f) {
                    exitTopCard(dx < 0);
                } else {
                    topCard.animate().translationX(0).translationY(0).rotation(0).setDuration(200);
                    if (flingListener != null) {
                        flingListener.onScroll(0, 0);
                    }
                }
                return true;
        }
        return false;
    }

    /**
     * Animates the top card off to the left or right, then tells the listener that the first
     * item left; the listener removes it from the adapter, which redraws the stack.
     */
    private void exitTopCard(final boolean left) {
        // The item is read before the animation starts, because the listener removes it from the
        // adapter in the end action.
        final Object dataObject = adapter.getItem(0);
        View card = topCard;
        // Clearing topCard first makes further touches and swipeAway do nothing until refreshCards
        // sets a new top card.
        topCard = null;
        card.animate()
                .translationX(left ? -getWidth() : getWidth())
                .rotation(left ? -15f : 15f)
                .setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (flingListener != null) {
                            // Removal comes before the exit callback, which still receives the
                            // item captured earlier, not the adapter's new first item.
                            flingListener.removeFirstObjectInAdapter();
                            if (left) {
                                flingListener.onLeftCardExit(dataObject);
                            } else {
                                flingListener.onRightCardExit(dataObject);
                            }
                        }
                    }
                });
    }
}
