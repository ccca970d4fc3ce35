/*
 * Lists past goods reports with brand, time, count, size, a thumbnail and a closed status. Rows
 * reuse the item_goods layout through a holder cached in the view tag, and setReports swaps the
 * list and redraws. A null list counts as empty in getCount and getItem.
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
import com.bratenix.bean.ReportHistoryBean;

import java.util.List;

/**
 * 报货历史记录适配器
 */
public class ReportHistoryAdapter2 extends BaseAdapter {
    private Context context;
    private List<ReportHistoryBean.ListBean> reports;
    private LayoutInflater inflater;

    public ReportHistoryAdapter2(Context context, List<ReportHistoryBean.ListBean> reports) {
        this.context = context;
        this.reports = reports;
        this.inflater = LayoutInflater.from(context);
    }

    public void setReports(List<ReportHistoryBean.ListBean> reports) {
        this.reports = reports;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return reports == null ? 0 : reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports == null ? null : reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportHistoryViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_goods, null);
            holder = new ReportHistoryViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReportHistoryViewHolder) convertView.getTag();
        }
        ReportHistoryBean.ListBean list = reports.get(position);
        holder.brandName.setText(list.getBrandName());
        holder.time.setText(list.getTime());
        // Two trailing spaces separate the count from the size text, so 5 becomes "数量：5  ".
        holder.num.setText("数量：" + list.getNum() + "  ");
        holder.size.setText("尺码：" + list.getSize());

        // The image URL gets a fixed query suffix before Glide loads it, and Glide replaces any
        // earlier request on the recycled ImageView.
        Glide.with(context).load(list.getImageUrl() + "?imageView2/1/w/200/h/200").into(holder.icon);
        // The status is cleared in the else branch because a recycled view could otherwise keep
        // "已关闭匹配" from a closed report.
        if (list.isIfClose()) {
            holder.status.setText("已关闭匹配");
        } else {
            holder.status.setText("");
        }
        return convertView;
    }

    class ReportHistoryViewHolder {
        View itemView;
        //brandName:品牌名字；time:时间；num:数量；size:尺码；status:报货状态
        TextView brandName, time, num, size, status;
        ImageView icon;

        /**
         * Holds the row's views so getView can set text without calling findViewById on every
         * bind.
         */
        public ReportHistoryViewHolder(View itemView) {
            this.itemView = itemView;
            brandName = (TextView) itemView.findViewById(R.id.tv_item_goods_name);
            time = (TextView) itemView.findViewById(R.id.tv_item_goods_date);
            num = (TextView) itemView.findViewById(R.id.tv_item_goods_num);
            size = (TextView) itemView.findViewById(R.id.tv_item_goods_size);
            status = (TextView) itemView.findViewById(R.id.tv_item_goods_status);
            icon = (ImageView) itemView.findViewById(R.id.iv_item_goods_icon);
        }
    }
}
