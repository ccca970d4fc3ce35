/*
 * Adapts FilterListAdapter's row and section-header hooks to the abstract getItemView and
 * bindHeader methods, passing every argument through unchanged. A subclass implements only those
 * two methods, and the constructor hands its section positions straight to the superclass.
 */
package com.bratenix.widget.filterlistview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * FilterListAdapter whose subclasses name their row and header methods getItemView and bindHeader.
 */
public abstract class SectionFilterAdapter<T> extends FilterListAdapter<T> {

    public SectionFilterAdapter(Context context, List<T> items, List<Integer> sectionPositions) {
        super(context, items, sectionPositions);
    }

    public abstract View getItemView(int position, View view, ViewGroup parent);

    public abstract void bindHeader(View headerView, int section);

    @Override
    public View getRowView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    @Override
    public void bindSectionHeader(View view, int sectionIndex) {
        bindHeader(view, sectionIndex);
    }

    /**
     * Returns exactly what getPositionForSection computes, made public under this name.
     */
    public int getSectionPosition(int section) {
        return getPositionForSection(section);
    }
}
