/*
 * Shows service provider entries as filter labels, one name per row, and highlights at most one
 * row. The selected position is kept in selectedIndex, and each getView call compares it with the
 * row's position to pick the checked or normal background and text colour. Callers change the data
 * through setItems and the highlight through setSelectedIndex, and both refresh the list at once.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.bean.ServiceProviderBean;

import java.util.List;

public class HomeFilterAdapter2 extends BaseAdapter {
    private Context context;
    private List<ServiceProviderBean.ListBean> items;
    private LayoutInflater inflater;
    /**
     * -1 matches no row because positions start at 0, so nothing is highlighted until
     * setSelectedIndex is called.
     */
    private int selectedIndex = -1;

    public HomeFilterAdapter2(Context context, List<ServiceProviderBean.ListBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void setItems(List<ServiceProviderBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list never asks getView for a row and the unguarded
        // items.get there is not reached.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_filter_item, null);
            holder = new FilterViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        // Both branches set the background and the colour, since a recycled view may still carry
        // the highlight of the row it showed before.
        if (selectedIndex == position) {
            holder.label.setBackgroundResource(R.drawable.first_class_filter_checked);
            holder.label.setTextColor(context.getResources().getColor(R.color.color_white));
        } else {
            holder.label.setBackgroundResource(R.drawable.first_class_filter_normal);
            holder.label.setTextColor(context.getResources().getColor(R.color.color_dark_grey));
        }
        // The label's tag holds the row position, so code that receives the label view can recover
        // which row it belongs to.
        holder.label.setTag(position);
        holder.label.setText(items.get(position).getName());
        return convertView;
    }

    class FilterViewHolder {
        View itemView;
        TextView label;

        public FilterViewHolder(View itemView) {
            this.itemView = itemView;
            label = (TextView) itemView.findViewById(R.id.tv);
        }
    }

}
