/*
 * Shows red packets with worth, name, a rule text and an expiry date, and gives the first row an
 * entry that opens an explanation web page. The rule text comes from the shared
 * RedbagRuleFormatter instance, which is given the item's type and the item itself. Rows are
 * recycled through a holder in the view tag, so each bind must set every visible field and the
 * visibility of the entry.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.activity.BratenixWebpageActivity;
import com.bratenix.bean.RedbagItemBeanFormer;
import com.bratenix.widget.RedbagRuleFormatter;

import java.util.List;

/**
 * 红包页面的适配器
 */
public class RedbagAdapter extends BaseAdapter {
    private Context context;
    private List<RedbagItemBeanFormer> items;
    private LayoutInflater inflater;

    public RedbagAdapter(Context context, List<RedbagItemBeanFormer> data) {
        this.context = context;
        this.items = data;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<RedbagItemBeanFormer> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RedbagViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.redbag_item, null);
            holder = new RedbagViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RedbagViewHolder) convertView.getTag();
        }
        //只有第一项显示红包说明入口
        if (position == 0) {
            holder.regularLayout.setVisibility(View.VISIBLE);
        } else {
            holder.regularLayout.setVisibility(View.GONE);
        }
        final RedbagItemBeanFormer item = items.get(position);
        // Concatenation with "" yields a String, so setText takes it as text and not as a resource
        // id.
        holder.worth.setText(item.getWorth() + "");
        holder.title.setText(item.getName());

        holder.content.setText(RedbagRuleFormatter.getInstance().describeRule(item.getType(), item));
        //有效期只显示日期部分
        String date = item.getExpirationDate();
        String time;
        time = "有效期至" + date.substring(0, date.indexOf(" "));
        holder.time.setText(time);

        //红包说明
        holder.regularLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is passed to BratenixWebpageActivity as a string extra under the key
                // "bratenix_url".
                Intent intent = new Intent(context, BratenixWebpageActivity.class);
                intent.putExtra("bratenix_url", "https://www.coupon-shop.example/redExplain.html");
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class RedbagViewHolder {
        TextView worth, title, content, time;
        LinearLayout regularLayout;

        /**
         * Finds the five views once, when the row is inflated.
         */
        RedbagViewHolder(View convertView) {
            worth = (TextView) convertView.findViewById(R.id.afl_worth_tv);
            title = (TextView) convertView.findViewById(R.id.redbag_item_title);
            content = (TextView) convertView.findViewById(R.id.redbag_item_content);
            time = (TextView) convertView.findViewById(R.id.redbag_item_time);
            regularLayout = (LinearLayout) convertView.findViewById(R.id.ll_regular);
        }
    }
}
