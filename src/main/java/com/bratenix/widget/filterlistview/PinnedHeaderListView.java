/*
 * None of the three overlay views is a child of the list: each is measured against the list's size
 * by measureOverlay, placed by calling layout directly, and painted in dispatchDraw after the rows
 * in the order header, index bar, preview. The adapter's scroll callback drives
 * configureHeaderView, which picks the section and the header's vertical offset. Touch handling
 * decides on each ACTION_DOWN whether the whole gesture belongs to the index bar.
 */
package com.bratenix.widget.filterlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.widget.filterlistview.adapter.FilterListAdapter;

/**
 * ListView of a FilterListAdapter with three views drawn over the rows: the header of the section
 * at the top (pinned, pushed up by the next section's header row), an index bar along the right
 * edge, and a preview text in the middle while the index bar is touched.
 */
public class PinnedHeaderListView extends ListView {

    /**
     * Must have LayoutParams, as measureOverlay reads them; the same holds for the index bar and
     * preview views.
     */
    private View headerView;
    /**
     * Set by configureHeaderView; false when there is no header view, adapter or row.
     */
    private boolean headerVisible;
    private View indexBarView;
    private boolean indexBarVisible = true;
    /**
     * Chosen on ACTION_DOWN and kept for the whole gesture.
     */
    private boolean indexBarTouched;
    private View previewView;
    private boolean previewVisible;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        headerView = view;
        // The header is positioned only on the next configureHeaderView call, not by this layout
        // pass.
        requestLayout();
    }

    public void setIndexBarView(View view) {
        indexBarView = view;
        // requestLayout makes onLayout measure and place the new index bar.
        requestLayout();
    }

    public void setPreviewView(View view) {
        // No layout is requested: showPreview measures and places the view on each call.
        previewView = view;
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
        invalidate();
    }

    /**
     * Shows text in the preview view (its root is a TextView) in the middle of the list.
     */
    public void showPreview(String text) {
        // Returns quietly without a preview view; otherwise the view must be a TextView for the
        // cast below.
        if (previewView == null) {
            return;
        }
        ((TextView) previewView).setText(text);
        // Measured again each time because new text can change its size, then centred: a 100x100
        // preview in a 300x600 list sits at (100, 250).
        measureOverlay(previewView);
        int left = (getWidth() - previewView.getMeasuredWidth()) / 2;
        int top = (getHeight() - previewView.getMeasuredHeight()) / 2;
        previewView.layout(left, top, left + previewView.getMeasuredWidth(), top + previewView.getMeasuredHeight());
        previewVisible = true;
        invalidate();
    }

    public void hidePreview() {
        previewVisible = false;
        invalidate();
    }

    /**
     * Binds the pinned header to the section of the first visible row. Called by the adapter as
     * the list scrolls.
     */
    public void configureHeaderView(int firstVisiblePosition) {
        FilterListAdapter adapter = (FilterListAdapter) getAdapter();
        if (headerView == null || adapter == null || adapter.getCount() == 0) {
            headerVisible = false;
            return;
        }
        // Binds before measuring so the measured size fits the new section's content.
        adapter.bindSectionHeader(headerView, adapter.getSectionForPosition(firstVisiblePosition));
        measureOverlay(headerView);
        int height = headerView.getMeasuredHeight();
        int top = 0;
        // Child 1 is the row just below the first visible one, since ListView children start at
        // the first visible position.
        View next = getChildAt(1);
        // When the next row is a section header row (type 1) that has moved up into the pinned
        // header's height, the pinned header is pushed up so its bottom meets that row: height 40
        // and next top 25 give top -15.
        if (next != null && firstVisiblePosition + 1 < adapter.getCount()
                && adapter.getItemViewType(firstVisiblePosition + 1) == 1 && next.getTop() < height) {
            top = next.getTop() - height;
        }
        // Placed at the left edge at its own measured width.
        headerView.layout(0, top, headerView.getMeasuredWidth(), top + height);
        headerVisible = true;
        invalidate();
    }

    private void measureOverlay(View view) {
        // Resolves the view's layout params against the list's current size: MATCH_PARENT gives
        // the list size, WRAP_CONTENT at most that, so the list must already have been sized.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        view.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), 0, lp.width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY), 0, lp.height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are laid out first; the index bar is then measured and pinned to the top right,
        // again on every layout.
        super.onLayout(changed, l, t, r, b);
        if (indexBarView != null) {
            measureOverlay(indexBarView);
            indexBarView.layout(getWidth() - indexBarView.getMeasuredWidth(), 0, getWidth(), indexBarView.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Overlays are drawn after the rows so they appear over them, each later one covering the
        // earlier.
        super.dispatchDraw(canvas);
        if (headerVisible) {
            drawOverlay(canvas, headerView);
        }
        if (indexBarView != null && indexBarVisible) {
            drawOverlay(canvas, indexBarView);
        }
        if (previewVisible) {
            drawOverlay(canvas, previewView);
        }
    }

    private void drawOverlay(Canvas canvas, View view) {
        canvas.save();
        // A view draws from its own origin, so the canvas is shifted to where layout placed it.
        canvas.translate(view.getLeft(), view.getTop());
        view.draw(canvas);
        canvas.restore();
    }

    /**
     * A gesture that starts on the visible index bar goes to the index bar instead of the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only x is tested: a touch anywhere in the index bar's column counts, at any height.
            indexBarTouched = indexBarView != null && indexBarVisible && ev.getX() >= indexBarView.getLeft();
        }
        if (indexBarTouched) {
            // A copy is shifted into the index bar's own coordinates and recycled after use,
            // leaving the original event untouched.
            MotionEvent event = MotionEvent.obtain(ev);
            event.offsetLocation(-indexBarView.getLeft(), -indexBarView.getTop());
            boolean handled = indexBarView.onTouchEvent(event);
            event.recycle();
            // The list never sees the gesture, so it does not scroll while the index bar is in
            // use.
            return handled;
        }
        return super.dispatchTouchEvent(ev);
    }
}
