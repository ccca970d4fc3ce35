/*
 * Shows merchants in a ListView, each row with a Glide-loaded avatar and a name. A null list
 * counts as empty in getCount and getItem. setItems swaps the list and refreshes the view.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.BussinessBean;

import java.util.List;

public class BusinessAdapter extends BaseAdapter {
    private List<BussinessBean> items;
    private Context context;
    private LayoutInflater inflater;

    public BusinessAdapter(Context context, List<BussinessBean> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<BussinessBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates the row and looks up its two child views only when no recycled row is given.
        // Recycled rows carry their ViewHolder in the tag.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.bussiness_item_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Starts a new Glide load on every bind, whether the row is new or recycled.
        Glide.with(context).load(items.get(position).getHeadImageUrl()).into(holder.avatar);
        holder.nickName.setText(items.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        public ImageView avatar;
        public TextView nickName;
        public View rootView;

        /**
         * Finds the avatar image and the name label once, by id, inside the row layout.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.avatar = (ImageView) rootView.findViewById(R.id.iv_header);
            this.nickName = (TextView) rootView.findViewById(R.id.tv_nick_name);
        }

    }
}
