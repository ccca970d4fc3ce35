/*
 * Draws the navigator strings in equal-height cells stacked down the view, each centred
 * horizontally, and maps a touch's y position back to one of those cells. touchedIndex remembers
 * the last reported cell, so a drag calls the listener only when it enters a new cell; lifting or
 * cancelling clears it, so the next touch reports again even on the same letter.
 */
package com.bratenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Side bar listing letters from top to bottom; touching or sliding over a letter reports it to the
 * OnTouchingLetterChangedListener.
 */
public class IndexBar extends View {

    /**
     * Letters in drawing order; setNavigators stores the caller's list itself and redraws.
     */
    private List<String> navigators = new ArrayList<>();
    private OnTouchingLetterChangedListener listener;
    /**
     * -1 means no touch is in progress.
     */
    private int touchedIndex = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#797979"));
        // 12sp turned into pixels, so the letters follow the user's font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String tag);
    }

    public void setNavigators(ArrayList<String> navigators) {
        this.navigators = navigators;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (navigators.isEmpty()) {
            return;
        }
        // Each letter gets an equal slice of the height; 26 letters in 520px give 20px cells.
        float cell = (float) getHeight() / navigators.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < navigators.size(); i++) {
            // Centres the text box in its cell; metrics.top is negative, so with cell 20, top -11
            // and bottom 3 the baseline sits (20 - 3 + 11) / 2 = 14px into the cell.
            float baseline = cell * i + (cell - metrics.bottom - metrics.top) / 2;
            canvas.drawText(navigators.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!navigators.isEmpty()) {
                    // Scales y to a cell: with 26 letters in 520px, y = 130 gives 6.5, truncated
                    // to index 6.
                    int index = (int) (event.getY() / getHeight() * navigators.size());
                    // Clamps drags above or below the bar to the first or last letter.
                    index = Math.max(0, Math.min(navigators.size() - 1, index));
                    // Reported once per letter, not on every move inside it.
                    if (index != touchedIndex && listener != null) {
                        listener.onTouchingLetterChanged(navigators.get(index));
                    }
                    touchedIndex = index;
                }
                // Returning true on DOWN keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                return true;
        }
        return super.onTouchEvent(event);
    }
}
