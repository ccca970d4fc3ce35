/*
 * Lists service provider names, giving the selected row a light grey background and every other
 * row a white one. Views are inflated through the activity, and the name view is cached in a
 * holder in the view tag. The list must be non-null because getCount and getItem use it directly.
 */
package com.bratenix.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.bean.ServiceProviderBean;

import java.util.ArrayList;
import java.util.List;

public class ServiceProviderAdapter extends BaseAdapter {

    List<ServiceProviderBean.ListBean> items = new ArrayList<ServiceProviderBean.ListBean>();
    private int selectedIndex = -1;
    Activity activity;

    public ServiceProviderAdapter(Activity activity, List<ServiceProviderBean.ListBean> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * Unlike setItems, this does not call notifyDataSetChanged, so the highlight changes only when
     * rows are next drawn. Call notifyDataSetChanged after it to show the change at once.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }

    public void setItems(List<ServiceProviderBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProviderViewHolder holder = null;
        if (view == null) {
            holder = new ProviderViewHolder();
            view = activity.getLayoutInflater().inflate(R.layout.item_service_provider, null);
            holder.name = (TextView) view.findViewById(R.id.tv_item_service_provider_name);
            view.setTag(holder);
        } else {
            holder = (ProviderViewHolder) view.getTag();
        }
        holder.name.setText(items.get(position).getName());
        // selectedIndex starts at -1, so no row is grey until a position is set. Both colours are
        // set because views are recycled.
        if (selectedIndex == position) {
            view.setBackgroundColor(activity.getResources().getColor(R.color.color_light_grey));
        } else {
            view.setBackgroundColor(activity.getResources().getColor(R.color.white));
        }
        return view;
    }

    class ProviderViewHolder {
        public TextView name;
    }

}
