/*
 * Wraps the caller's adapter in HeaderAdapter, which puts headers.size() times the column count
 * extra cells before the items: each header sits in the first cell of its row and RowFiller views
 * fill the rest. Positions the grid sees therefore run headers first, and every mapping back to
 * the wrapped adapter subtracts headerCells(). The column count used for that sum is refreshed
 * after each measure, and changes in the wrapped adapter are forwarded so the grid reloads.
 */
package com.bratenix.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows above the items. Each header takes one whole row; item
 * positions given to the OnItemClickListener count from the first item, not from the headers.
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * FullWidthLayout rows in the order added; header k fills row k.
     */
    private final List<View> headers = new ArrayList<>();
    /**
     * Null until setAdapter; headers added earlier are counted as soon as the wrapper exists,
     * since headerCells reads the live list.
     */
    private HeaderAdapter headerAdapter;

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        // Wrapping lets the header be measured at the grid's full content width, whatever cell
        // width the grid offers.
        FrameLayout row = new FullWidthLayout(getContext());
        row.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        headers.add(row);
        if (headerAdapter != null) {
            // A new header shifts every item down by one row, so the grid must reload its
            // positions.
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Always wrapped, so the grid only ever holds the wrapper and getAdapter returns it.
        headerAdapter = new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The column count is known only once measured, and each header row spans that many cells.
        if (headerAdapter != null && getNumColumns() > 0 && headerAdapter.columns != getNumColumns()) {
            headerAdapter.columns = getNumColumns();
            // Reloading makes header positions match the new column count; the inequality check
            // stops this repeating on every measure.
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        // Turns a grid position into a position in the wrapped adapter: with 2 headers in 3
        // columns, grid position 7 reaches the listener as 1. Header cells are disabled, so
        // ordinary taps on them do not get here.
        return super.performItemClick(view, position - headerAdapter.headerCells(), id);
    }

    /**
     * Holds a header in the first cell of its row and measures it as wide as the grid.
     */
    private class FullWidthLayout extends FrameLayout {

        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Content width of the grid, taken from its last measured width less its horizontal
            // padding.
            int width = GridViewWithHeaderAndFooter.this.getMeasuredWidth() - GridViewWithHeaderAndFooter.this.getPaddingLeft()
                    - GridViewWithHeaderAndFooter.this.getPaddingRight();
            // Forces that exact width and keeps the height constraint the grid gave.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Empty cell beside a header, as tall as the header so the next row starts below it.
     */
    private class RowFiller extends View {
        private final View header;

        RowFiller(Context context, View header) {
            super(context);
            this.header = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the cell width offered and the last measured height of the header that opens
            // the same row.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter adapter;
        /**
         * Clamped to at least 1 so position / columns and position % columns in getView never use
         * zero or a negative count before the grid has measured.
         */
        private int columns = Math.max(1, getNumColumns());

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Forwards the wrapped adapter's change and invalidate events, since the grid observes
            // only this wrapper.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        int headerCells() {
            // Every header uses a whole row: 2 headers with 3 columns take 6 cells.
            return headers.size() * columns;
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            // null here, and -1 as id below, mark header cells, which have no item in the wrapped
            // adapter.
            return position < headerCells() ? null : adapter.getItem(position - headerCells());
        }

        @Override
        public long getItemId(int position) {
            return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public boolean areAllItemsEnabled() {
            // false makes the grid ask isEnabled per position, so header cells are neither
            // clickable nor selectable.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return position >= headerCells() && adapter.isEnabled(position - headerCells());
        }

        @Override
        public int getViewTypeCount() {
            // No extra type is needed for headers because they report ITEM_VIEW_TYPE_IGNORE below.
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE keeps header and filler views out of the grid's recycler, so a header is
            // never handed to the wrapped adapter as convertView.
            return position < headerCells() ? ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(position - headerCells());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < headerCells()) {
                // With 3 columns, cells 0-2 belong to header 0 and cells 3-5 to header 1; the
                // first cell of each row returns the header itself, the others get a new
                // RowFiller.
                View header = headers.get(position / columns);
                return position % columns == 0 ? header : new RowFiller(getContext(), header);
            }
            // convertView here can only be one of the wrapped adapter's own views, because header
            // cells are left out of recycling.
            return adapter.getView(position - headerCells(), convertView, parent);
        }
    }
}
