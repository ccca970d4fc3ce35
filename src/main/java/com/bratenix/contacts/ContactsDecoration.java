/*
 * Draws section headers for a contacts RecyclerView from a map of adapter positions to section
 * titles. getItemOffsets reserves a band of titleHeight above each position that starts a section,
 * and onDraw paints the title into that band. onDrawOver paints a sticky header for the first
 * visible item, pushing it upward as the next section arrives. The constructor also hands the
 * map's titles to the IndexBar, and onDrawOver requires a LinearLayoutManager because it casts to
 * one.
 */
package com.bratenix.contacts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratenix.R;
import com.bratenix.view.IndexBar;

import java.util.ArrayList;
import java.util.Map;

public class ContactsDecoration extends RecyclerView.ItemDecoration {
    private final String tag = ContactsDecoration.class.getSimpleName();

    private Context context;

    private int textLineHeight;
    private int textBaseline;
    private int textStartMargin;
    private int titleHeight;

    private Paint backgroundPaint;
    private Paint textPaint;

    private Map<Integer, String> sectionMap;

    public ContactsDecoration(Context context, IndexBar indexBar, Map<Integer, String> sectionMap) {
        this.context = context;
        final Resources res = this.context.getResources();

        this.sectionMap = sectionMap;
        this.titleHeight = res.getDimensionPixelSize(R.dimen.item_decoration_title_height);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(this.context, R.color.color_F5F5F5));

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(this.context, R.color.color_black));
        textPaint.setTextSize(this.context.getResources().getDimensionPixelSize(R.dimen.item_decoration_title_fontsize));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // The line height spans the font's top to bottom; the bottom metric is the gap from
        // baseline to line bottom and turns a line's bottom edge into a baseline.
        textLineHeight = (int) (fontMetrics.bottom - fontMetrics.top);
        textBaseline = (int) fontMetrics.bottom;

        textStartMargin = res.getDimensionPixelOffset(R.dimen.item_decoration_title_start_margin);

        indexBar.setNavigators(new ArrayList<>(this.sectionMap.values()));

    }


    /**
     * Walks back to the nearest section start, so any item yields the title of its section, or
     * null if no section starts at or before it.
     */
    private String findTitle(int position) {
        while (position >= 0) {
            if (sectionMap.containsKey(position)) {
                return sectionMap.get(position);
            }
            position--;
        }
        return null;
    }

    /**
     * Paints the band just above the child's top margin, with the text centred vertically: for
     * titleHeight 60, line height 40 and bottom metric 8, the baseline sits 10 plus 8, so 18
     * pixels, above the child.
     */
    private void drawTitle(Canvas canvas, int left, int right, View child,
                           RecyclerView.LayoutParams params, int position) {
        //title start top position
        int top = child.getTop() - params.topMargin;

        //draw title background
        canvas.drawRect(left, top - titleHeight, right, top, backgroundPaint);

        //draw title content
        canvas.drawText(sectionMap.get(position), child.getPaddingLeft() + textStartMargin, top - (titleHeight - textLineHeight) / 2 - textBaseline, textPaint);

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            final int position = params.getViewLayoutPosition();
            // Only section-start rows got the extra offset, so only they get a title painted into
            // it.
            if(sectionMap.containsKey(position)) {
                drawTitle(canvas, left, right, child, params, position);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        final int position = params.getViewLayoutPosition();
        // Only the top edge is inset, and only for section starts; other rows sit flush against
        // each other.
        outRect.set(0, sectionMap.containsKey(position) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        final int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if(position != RecyclerView.NO_POSITION) {
            final View child = parent.findViewHolderForLayoutPosition(position).itemView;
            final String curTitle = findTitle(position);
            if(curTitle != null) {
                {
                    final String nextTitle = findTitle(position + 1);
                    // The header is pushed only when the next item opens a different section and
                    // the first item's bottom has risen above the header band.
                    final boolean needToMove = (nextTitle != null) &&
                            (!curTitle.equals(nextTitle)) &&
                            (child.getHeight() + child.getTop() < titleHeight);

                    boolean transfromFlag = false;
                    if (needToMove) {
                        transfromFlag = true;
                        //update title show
                        canvas.save();
                        // Shifts the header up by how far the first item's bottom is above
                        // titleHeight: a top of -50 and a height of 70 give a bottom of 20, so
                        // with titleHeight 30 the header moves up 10 pixels.
                        canvas.translate(0, child.getHeight() + child.getTop() - titleHeight);
                    }

                    canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + titleHeight, backgroundPaint);
                    canvas.drawText(curTitle,
                            child.getPaddingLeft() + textStartMargin,
                            parent.getPaddingTop() + titleHeight - (titleHeight - textLineHeight) / 2 - textBaseline,
                            textPaint);
                    if(transfromFlag) {
                        // Restore pairs with the save made only when a translate happened, so
                        // later drawing is unshifted.
                        canvas.restore();
                    }
                }
            }
        }
    }

}
