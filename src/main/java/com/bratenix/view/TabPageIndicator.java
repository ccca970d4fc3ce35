/*
 * Builds one weighted TextView per adapter page in setViewPager and restyles them through
 * updateTabs whenever the selected page or a text setting changes. The pager's scroll callback
 * stores the left page and the fraction scrolled toward the next, and onDraw turns those two
 * values into the indicator's position between two tabs. Colours and sizes live in fields the
 * setters change; drawing setters only invalidate, while text setters restyle the tab views.
 */
package com.bratenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page titled with the page title, an indicator line under
 * the current tab that follows the paging, an underline along the bottom and dividers between tabs.
 */
public class TabPageIndicator extends LinearLayout {

    public enum IndicatorMode {
        /** The tabs share the whole width equally. */
        MODE_WEIGHT_NOEXPAND_SAME
    }

    private ViewPager viewPager;
    /**
     * Index of the page at the left of the current scroll, as reported by onPageScrolled.
     */
    private int currentPosition;
    /**
     * Fraction in [0, 1) that the pager has moved from currentPosition toward the next page.
     */
    private float pageOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int indicatorColor = Color.parseColor("#eb591b");
    private int indicatorHeight;
    private int underlineColor = Color.parseColor("#F5F5F5");
    private int underlineHeight;
    private int dividerColor = Color.parseColor("#FFFFFF");
    private int dividerPadding;
    private int textColor = Color.parseColor("#797979");
    private int textColorSelected = Color.parseColor("#eb591b");
    private int textSize;

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this the underline, dividers and indicator
        // are never drawn.
        setWillNotDraw(false);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are kept in pixels converted from dp and sp; at density 2 and font scale 1 this
        // gives a 6px indicator, 2px underline, 20px divider inset and 26px text.
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) density;
        dividerPadding = (int) (10 * density);
        textSize = (int) (13 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        // Read before any scroll callback so the indicator starts under the pager's current page.
        currentPosition = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                pageOffset = positionOffset;
                // Redraws on every scroll step so the indicator slides with the swipe.
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                // Only recolours the text; the indicator position comes from onPageScrolled.
                updateTabs();
            }
        });
        // Drops tabs from an earlier pager so there is exactly one tab per page.
        removeAllViews();
        // The pager must already have its adapter; the tab count and titles are read once here, so
        // later adapter changes need another setViewPager call.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Final copy captured by the click listener; a click selects that tab's page, which
            // the page change listener then reports.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip's width.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Applies text size and colours to the tabs just created, marking the pager's current
        // page.
        updateTabs();
    }

    public void setIndicatorMode(IndicatorMode indicatorMode) {
        // MODE_WEIGHT_NOEXPAND_SAME is the only mode, and the tabs are always laid out that way.
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    /**
     * Overrides LinearLayout's own setting without calling it; here the value is the gap kept
     * above and below each tab divider.
     */
    @Override
    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    public void setUnderlineColor(int underlineColor) {
        this.underlineColor = underlineColor;
        invalidate();
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
        invalidate();
    }

    /**
     * Text settings belong to the tab views, not to onDraw, so they go through updateTabs instead
     * of invalidate.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabs();
    }

    public void setTextColorSelected(int textColorSelected) {
        this.textColorSelected = textColorSelected;
        updateTabs();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        updateTabs();
    }

    private void updateTabs() {
        // Falls back to tab 0 before a pager is attached.
        int selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            // textSize is already in pixels, so COMPLEX_UNIT_PX applies it without scaling it a
            // second time.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == selected ? textColorSelected : textColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws the background first; the tab texts are drawn after onDraw, on top of these bars.
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // Underline spans the full width along the bottom edge and is drawn before the indicator
        // so the indicator covers it.
        canvas.drawRect(0, height - underlineHeight, getWidth(), height, paint);
        paint.setColor(dividerColor);
        // Starts at 1: a 1px divider sits on the left edge of every tab but the first, inset by
        // dividerPadding at top and bottom.
        for (int i = 1; i < getChildCount(); i++) {
            float x = getChildAt(i).getLeft();
            canvas.drawRect(x - 0.5f, dividerPadding, x + 0.5f, height - dividerPadding, paint);
        }
        if (getChildCount() > 0) {
            View tab = getChildAt(currentPosition);
            float left = tab.getLeft();
            float right = tab.getRight();
            // While swiping, both edges slide toward the next tab in proportion to the offset;
            // tabs at 0-100 and 100-200 with offset 0.25 put the indicator at 25-125.
            if (pageOffset > 0 && currentPosition + 1 < getChildCount()) {
                View next = getChildAt(currentPosition + 1);
                left += (next.getLeft() - left) * pageOffset;
                right += (next.getRight() - right) * pageOffset;
            }
            paint.setColor(indicatorColor);
            // The indicator is indicatorHeight tall and flush with the bottom edge.
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }
    }
}
