/*
 * Feeds a RecyclerView with reported-goods messages, each showing an avatar image, brand, size,
 * time, count and an unread badge. onCreateViewHolder makes only ReportedMsgViewHolder instances,
 * and onBindViewHolder relies on this when it casts. Clicks go to one listener supplied by the
 * caller, and each item view's tag holds its bound position so that listener can tell rows apart.
 * setMessages swaps the list and redraws all rows.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.ReportedMsgBean;
import com.bratenix.widget.CircleImageView;

import java.util.List;

/**
 * 已报货消息适配器
 */
public class ReportedMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ReportedMsgBean.ListBean> messages;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public ReportedMsgAdapter(List<ReportedMsgBean.ListBean> messages, Context context ,View.OnClickListener clickListener) {
        this.messages = messages;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReportedMsgViewHolder viewHolder =(ReportedMsgViewHolder) holder;
        // The tag is rewritten on every bind, so after recycling it holds the row now shown. It
        // reflects the position at bind time and does not change if items move without a rebind.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(clickListener);
        //加载消息item加载对象
        ReportedMsgBean.ListBean message = messages.get(position);
        Glide.with(context).load(
                message.getImageUrl()).into(viewHolder.avatar);
        viewHolder.brandName.setText(message.getBrandName());
        viewHolder.size.setText(message.getSize());
        viewHolder.time.setText(message.getTime());
        // Concatenation with "" gives setText a String rather than a number.
        viewHolder.count.setText(message.getNum() + "");
        // Both branches set visibility, since a recycled holder keeps the badge state of its
        // previous row.
        if (message.isIfWeidu()){
            viewHolder.unreadBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.unreadBadge.setVisibility(View.GONE);
        }
    }

    public void setMessages(List<ReportedMsgBean.ListBean> messages) {
        this.messages = messages;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, and passing parent
        // keeps the item's layout parameters.
        View v = inflater.inflate(R.layout.item_reported_msg_layout, parent, false);
        return new ReportedMsgViewHolder(v);
    }

    class ReportedMsgViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatar;
        TextView brandName, size, count, time, unreadBadge;

        public ReportedMsgViewHolder(View itemView) {
            super(itemView);
            avatar = (CircleImageView) itemView.findViewById(R.id.iv_image);
            brandName = (TextView) itemView.findViewById(R.id.tv_brand_name);
            size = (TextView) itemView.findViewById(R.id.tv_size);
            count = (TextView) itemView.findViewById(R.id.tv_count);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            unreadBadge = (TextView) itemView.findViewById(R.id.tv_unread);
        }
    }
}
