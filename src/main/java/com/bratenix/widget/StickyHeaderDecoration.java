/*
 * Draws a group header above the first item of each run of equal titles in a RecyclerView, and
 * keeps the current group's header pinned at the top while scrolling. A TitleProvider gives the
 * title for each adapter position, and an item whose title differs from the previous one starts a
 * group. getItemOffsets reserves headerHeight pixels above each group start, onDraw paints a
 * header into that gap, and onDrawOver paints the pinned header over the children, pushing it up
 * as a group's last item scrolls out. The paints, header height and font metrics are set once in
 * the constructor and shared by every drawing pass.
 */
package com.bratenix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;

import com.bratenix.R;

/**
 * 描述: 二级列表的吸顶效果
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * 为了得到header的信息形成header绘制
     */
    private TitleProvider titleProvider;
    private Context context;

    /**
     * 文本画笔
     */
    private TextPaint textPaint;

    /**
     * 背景画笔
     */
    private Paint backgroundPaint;

    /**
     * header的高
     */
    private int headerHeight;

    /**
     * Read once in the constructor after the text size is set, so getTextHeight matches that size.
     */
    private Paint.FontMetrics paintFontMetrics;

    /**
     * 默认的分割线
     */
    private Drawable divider;

    public StickyHeaderDecoration(Context context, TitleProvider titleProvider) {
        this.context = context;
        this.titleProvider = titleProvider;

        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.activity_little_text));
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);

        headerHeight = context.getResources().getDimensionPixelOffset(R.dimen.recyclerview_title);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(context.getResources().getColor(R.color.color_light_grey));

        paintFontMetrics = textPaint.getFontMetrics();
    }

    /**
     * 获得文本高度，用来数字居中的。
     */
    private double getTextHeight() {
        // Full font height from top to bottom, rounded up. Callers add a quarter of it to the
        // header's vertical centre to place the baseline. For example, top -24 and bottom 6 give
        // 30, so the baseline sits 7.5 px below the centre.
        return Math.ceil(paintFontMetrics.bottom - paintFontMetrics.top);
    }

    private void drawDividers(Canvas canvas, RecyclerView parent, int left, int right, int childCount) {
        // 绘制每一个item下方的分割线，或者自定义的divider
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);

            if (isGroupStart(parent.getChildAdapterPosition(child))) {
                top = child.getTop();
                bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(canvas);
            }
        }
    }

    private boolean isGroupStart(int childAdapterPosition) {
        // A position starts a group when it is 0 or its title differs from the one before. Titles
        // A, A, B give starts at 0 and 2. equals is called on the previous title, so getTitle must
        // not return null for it.
        return childAdapterPosition == 0 || !titleProvider.getTitle(childAdapterPosition - 1).equals(titleProvider.getTitle(childAdapterPosition));
    }

    private void drawHeaders(Canvas canvas, RecyclerView parent, int left, int right, int childCount) {
        // 画header
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                String title = titleProvider.getTitle(position);
                // A null title ends the loop, so no later child gets a header in this pass either.
                if (title == null) break;

                // The header fills the gap getItemOffsets reserved, from child top minus
                // headerHeight up to child top. The text is indented 30 px, and its baseline sits
                // headerHeight/2 above the child top (integer division, so 45 gives 22) plus a
                // quarter of the text height.
                int top = child.getTop();
                int bottom = top;
                top -= headerHeight;

                if (divider == null) {
                    // draw components outside of the children
                    canvas.drawRect(left,
                            top,
                            right,
                            bottom,
                            backgroundPaint);
                } else {
                    canvas.drawRect(left,
                            top + divider.getIntrinsicHeight(),
                            right,
                            bottom,
                            backgroundPaint);
                }

                // position details at the left edge with vertically centred text
                canvas.drawText(title,
                        left + 30,
                        (float) bottom - headerHeight / 2 + (float) getTextHeight() / 4,
                        textPaint);
            }
        }
    }

    private boolean isGroupEnd(int childAdapterPosition) {
        // A position ends a group when the next title differs, and equals also treats a null next
        // title as different. Past the last position, an ArrayIndexOutOfBoundsException from the
        // provider is read as the end of the last group.
        String title = titleProvider.getTitle(childAdapterPosition);
        try {
            String titleNext = titleProvider.getTitle(childAdapterPosition + 1);
            return !title.equals(titleNext);
        } catch (ArrayIndexOutOfBoundsException e) {
            return true;
        }
    }

    /**
     * 绘制分割线和各分组的header
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // left and right span the list inside its horizontal padding. Dividers are drawn before
        // headers, so headers paint over them.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // 在这个位置画budecoration
        if (divider != null) {
            drawDividers(c, parent, left, right, childCount);
        }
        drawHeaders(c, parent, left, right, childCount);
    }

    /**
     * 给每一个item设置偏移
     **/
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Only a group start with a non-null title gets headerHeight of top space. Every other
        // item keeps the default offsets.
        int adapterPosition = parent.getChildAdapterPosition(view);
        String title = titleProvider.getTitle(adapterPosition);
        if (title != null && isGroupStart(adapterPosition)) {
            outRect.top = headerHeight;
        }
    }

    /**
     * 绘制吸顶的header
     */
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Needs a LinearLayoutManager. The pinned header always shows the title of the first
        // visible item.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        String tag = titleProvider.getTitle(firstVisibleItemPos);
        if (tag == null) {
            return;
        }

        // isGroupEnd depends only on the first visible position. So when that item ends its group,
        // the loop acts on the first child whose bottom is within headerHeight of the top.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // 第一个可见项是分组的最后一项时，header被向上推
            if (isGroupEnd(firstVisibleItemPos)) {
                int bottom = child.getBottom();

                int top = headerHeight;
                // The header shrinks to the child's bottom, and its text moves up by the same
                // amount. With headerHeight 45 and bottom 30, the header spans 0 to 30 and the
                // text rises 15 px.
                if (bottom <= top) {
                    // set header top offset effect which height equals to header
                    canvas.drawRect(left,
                            0,
                            right,
                            bottom,
                            backgroundPaint);

                    // 给header底部画一条分割线
                    if (divider != null) {
                        divider.setBounds(left, bottom, right, bottom + divider.getIntrinsicHeight());
                        divider.draw(canvas);
                    }

                    // position details at the left edge with vertically centred text
                    canvas.drawText(tag,
                            30,
                            headerHeight / 2 + (float) getTextHeight() / 4 - (headerHeight - bottom),
                            textPaint);
                    // Returning here keeps the full-height header below from also being drawn.
                    return;
                }
            }
        }

        // When no push-up applies, the header is drawn at full height from the top of the list.
        // Its text x is a fixed 30 px.
        canvas.drawRect(left,
                0,
                right,
                headerHeight,
                backgroundPaint);

        // 给header底部画一条分割线
        if (divider != null) {
            divider.setBounds(left, headerHeight, right, headerHeight + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }

        // position details at the left edge with vertically centred text
        canvas.drawText(tag,
                30,
                headerHeight / 2 + (float) getTextHeight() / 4,
                textPaint);
    }

    /**
     * Called with adapter positions, including the one before a position from isGroupStart and the
     * one after from isGroupEnd.
     */
    public interface TitleProvider {
        String getTitle(int position);
    }

}
