/*
 * Holds the row list and the ascending section header positions and answers view type, section and
 * position lookups from them; subclasses build row views, bind the pinned header and create the
 * filter. As the list's scroll listener it asks the PinnedHeaderListView on each scroll to rebind
 * its pinned header.
 */
package com.bratenix.widget.filterlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.bratenix.widget.filterlistview.PinnedHeaderListView;

import java.util.List;

/**
 * Adapter for a PinnedHeaderListView. items holds one entry per row; the rows at the positions in
 * sectionPositions are section headers (view type 1), all others are item rows (view type 0).
 * Subclasses build the rows, bind the pinned header and supply the filter.
 */
public abstract class FilterListAdapter<T> extends BaseAdapter implements Filterable, AbsListView.OnScrollListener {

    private List<T> items;
    /**
     * Must be sorted ascending: getSectionForPosition stops at the first entry past the position.
     */
    private List<Integer> sectionPositions;
    private Filter filter;

    public FilterListAdapter(Context context, List<T> items, List<Integer> sectionPositions) {
        this.items = items;
        this.sectionPositions = sectionPositions;
    }

    public abstract View getRowView(int position, View convertView, ViewGroup parent);

    public abstract Filter createFilter();

    /**
     * Shows section number sectionIndex in the pinned header view.
     */
    public abstract void bindSectionHeader(View view, int sectionIndex);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the rows are filtered or reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list recycle header rows and item rows separately, so getRowView
        // receives a convertView of the same type as its position.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Types must stay within 0 to getViewTypeCount() - 1; only 0 and 1 are returned.
        return sectionPositions.contains(position) ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getRowView(position, convertView, parent);
    }

    /**
     * Position in the list of the header row of section number sectionIndex.
     */
    public int getPositionForSection(int sectionIndex) {
        // Throws IndexOutOfBoundsException for an index outside sectionPositions.
        return sectionPositions.get(sectionIndex);
    }

    /**
     * Number of the section that the row at position belongs to.
     */
    public int getSectionForPosition(int position) {
        // Keeps the last section whose header row is at or before position: with [0, 5, 12],
        // position 7 passes 0 and 5 and stops at 12, giving 1. A position before the first header,
        // or no sections at all, gives 0.
        int section = 0;
        for (int i = 0; i < sectionPositions.size() && sectionPositions.get(i) <= position; i++) {
            section = i;
        }
        return section;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Created on first request and reused, so the same filter serves every later call.
            filter = createFilter();
        }
        return filter;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Casts the list to PinnedHeaderListView, so it must be registered only on one; called on
     * every scroll step so the pinned header follows the first visible row.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
    }
}
