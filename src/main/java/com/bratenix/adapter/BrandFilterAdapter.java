/*
 * Feeds a sectioned, filterable brand list. Rows are either brand entries or section headers, and
 * both layouts expose a tv_name label. That label shows the brand name or its sort character. Row
 * types and section positions come from FilterListAdapter, while filtering is handed to a filter
 * built by SecondDirectoryActivity.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.activity.SecondDirectoryActivity;
import com.bratenix.bean.BrandBean;
import com.bratenix.widget.filterlistview.adapter.FilterListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BrandFilterAdapter extends FilterListAdapter<BrandBean.ListBean> {
    /**
     * current visible section
     */
    private int currentSection = 0;

    private Context context;
    private LayoutInflater inflater;
    private List<BrandBean.ListBean> items;
    ArrayList<Integer> selectedIds;

    public BrandFilterAdapter(Context context, List<BrandBean.ListBean> items, ArrayList<Integer> selectedIds) {
        super(context, items, selectedIds);
        this.items = items;
        this.context = context;
        this.selectedIds = selectedIds;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getRowView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Looks up the label once per inflated view and caches it in the view's tag, and recycled
        // views reuse that holder.
        if(convertView == null) {
            holder = new ViewHolder();
             switch (getItemViewType(position)) {
                case 0: // type == 0, is a brand row view
                    convertView = inflater.inflate(R.layout.item_brand_layout, null);
                    break;
                case 1: // type == 1, is a section row view
                    convertView = inflater.inflate(R.layout.section_row_view, null);
                    break;
             }
             holder.label = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Type 0 rows show the brand name. Section rows show the item's sort character.
        if (getItemViewType(position) == 0) {
            holder.label.setText(items.get(position).getName());
        } else {
            holder.label.setText(items.get(position).getSortChar());
        }
        return convertView;
    }

    public static class ViewHolder {
        public TextView label;
    }

    
    @Override
    public Filter createFilter() {
        // context must be a SecondDirectoryActivity, because BrandFilter is an inner class of that
        // activity instance. Any other context makes the cast throw.
        return ((SecondDirectoryActivity)context).new BrandFilter();
    }

    @Override
    public void bindSectionHeader(View view, int sectionIndex) {
        TextView sectionView = (TextView) view;
        // Turns the section index into a list position, and the header then shows the sort
        // character of the item at that position.
        currentSection = getPositionForSection(sectionIndex);

        sectionView.setText(items.get(currentSection).getSortChar());
    }
}
