/*
 * Builds the index letters from contacts instead of brands, taking the sort character of each
 * section's first contact in section order. It then hands the letters, the list and the positions
 * to setSections, which stores them and redraws the bar.
 */
package com.bratenix.widget.filterlistview.slidview;

import android.content.Context;
import android.util.AttributeSet;

import com.bratenix.bean.ContactsBean;
import com.bratenix.widget.filterlistview.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Index bar of the contacts list; the letters come from the contacts' sort characters.
 */
public class ContastsIndexBarView extends BrandsIndexView {

    public ContastsIndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PinnedHeaderListView listView, List<ContactsBean> contacts, List<Integer> sectionPositions) {
        List<String> letters = new ArrayList<>();
        for (Integer position : sectionPositions) {
            letters.add(contacts.get(position).getSortChar());
        }
        setSections(listView, letters, sectionPositions);
    }
}
