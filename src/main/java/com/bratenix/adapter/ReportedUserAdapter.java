/*
 * Lists merchants who reported goods, each with a head image, name, amount, time and remark. Rows
 * are recycled through a holder in the view tag, and setUsers swaps the list and redraws. A null
 * list counts as empty.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.ReportedDetailBean;
import com.bratenix.widget.CircleImageView;

import java.util.List;

/**
 * 商家信息列表适配器
 */
public class ReportedUserAdapter extends BaseAdapter {
    private Context context;
    private List<ReportedDetailBean.BaohuoUserListBean> users;
    private LayoutInflater inflater;

    public ReportedUserAdapter(Context context, List<ReportedDetailBean.BaohuoUserListBean> users) {
        this.context = context;
        this.users = users;
        this.inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
    }

    public void setUsers(List<ReportedDetailBean.BaohuoUserListBean> users) {
        this.users = users;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public Object getItem(int position) {
        return users == null ? null : users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportedUserViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_report_bussiness_layout, null);
            holder = new ReportedUserViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ReportedUserViewHolder) convertView.getTag();
        }
        ReportedDetailBean.BaohuoUserListBean user = users.get(position);
        // Glide loads the head image into the recycled CircleImageView, replacing the request left
        // from the previous row.
        Glide.with(context).load(user.getHeadImageUrl()).into(holder.headImage);
        holder.name.setText(user.getName());
        holder.price.setText(user.getMoney());
        holder.time.setText(user.getTime());
        // The label is prefixed in code, and string concatenation prints a null remark as
        // "备注：null".
        holder.remark.setText("备注：" + user.getRemark());
        return convertView;
    }

    class ReportedUserViewHolder {
        View itemView;
        CircleImageView headImage;
        TextView name, price, time, remark;

        /**
         * Finds the head image and the four text views once per inflated row, so later binds reuse
         * them.
         */
        public ReportedUserViewHolder(View itemView) {
            this.itemView = itemView;
            headImage = (CircleImageView) itemView.findViewById(R.id.iv_header);
            name = (TextView) itemView.findViewById(R.id.name);
            price = (TextView) itemView.findViewById(R.id.tv_price);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            remark = (TextView) itemView.findViewById(R.id.tv_remark);
        }
    }
}
