/*
 * Draws the section letters of a PinnedHeaderListView as an evenly divided vertical strip and
 * turns touches into jumps in the list. bindList, or a subclass, builds one letter per section
 * start, and setSections stores the letters together with the list and the positions. onDraw and
 * onTouchEvent both split the view's height into equal cells, one per letter, so the letter drawn
 * in a cell and the index a touch there selects always match. Index i of letters and index i of
 * sectionPositions refer to the same section.
 */
package com.bratenix.widget.filterlistview.slidview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bratenix.bean.BrandBean;
import com.bratenix.widget.filterlistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar of a PinnedHeaderListView: the section letters from top to bottom. Touching a letter
 * scrolls the list to that section and shows the letter in the list's preview view.
 */
public class BrandsIndexView extends View {

    private PinnedHeaderListView listView;
    /**
     * Both lists start empty, so onDraw and onTouchEvent do nothing until a list is bound.
     */
    private List<String> letters = new ArrayList<>();
    private List<Integer> sectionPositions = new ArrayList<>();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BrandsIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#797979"));
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void bindList(PinnedHeaderListView listView, ArrayList<BrandBean.ListBean> brands, ArrayList<Integer> sectionPositions) {
        List<String> letters = new ArrayList<>();
        for (Integer position : sectionPositions) {
            // Each section's letter is the sort character of the item at that section's start
            // position.
            letters.add(brands.get(position).getSortChar());
        }
        setSections(listView, letters, sectionPositions);
    }

    protected void setSections(PinnedHeaderListView listView, List<String> letters, List<Integer> sectionPositions) {
        this.listView = listView;
        this.letters = letters;
        this.sectionPositions = sectionPositions;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.size();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        for (int i = 0; i < letters.size(); i++) {
            // The baseline centres each glyph vertically in its cell: with a cell of 40, a top of
            // -11 and a bottom of 3, it sits at 40 * i + 24.
            float baseline = cell * i + (cell - metrics.bottom - metrics.top) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!letters.isEmpty()) {
                    // Maps the finger to a cell: y 100 on a 400-pixel view with 26 letters gives
                    // 6.5, truncated to 6. The clamp keeps drags above or below the view on the
                    // first or last letter.
                    int index = (int) (event.getY() / getHeight() * letters.size());
                    index = Math.max(0, Math.min(letters.size() - 1, index));
                    listView.setSelection(sectionPositions.get(index));
                    listView.showPreview(letters.get(index));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listView != null) {
                    listView.hidePreview();
                }
                break;
        }
        // Always consumes the event, so MOVE and UP keep arriving after DOWN.
        return true;
    }
}
