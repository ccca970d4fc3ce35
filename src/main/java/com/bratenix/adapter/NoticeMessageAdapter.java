/*
 * Binds notice messages into list rows, each showing a title and an image. Rows are inflated once
 * and reused: the holder built with findViewById is kept in the view's tag and fetched back on
 * reuse. A null message list shows as empty.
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
import com.bratenix.bean.NoticeMessageBean;

import java.util.List;

/**
 * 通知消息列表适配器
 */
public class NoticeMessageAdapter extends BaseAdapter {
    private Context context;
    private List<NoticeMessageBean.ListBean.MsgListBean> messages;
    private LayoutInflater inflater;

    public NoticeMessageAdapter(List<NoticeMessageBean.ListBean.MsgListBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeViewHolder holder;
        // A null convertView means the list has no view to recycle; otherwise the tag set below is
        // taken to be a NoticeViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_notice_content_layout, null);
            holder = new NoticeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (NoticeViewHolder) convertView.getTag();
        }
        holder.title.setText(messages.get(position).getTitle());
        // Glide.with(context) ties the load to the context's lifecycle. Loading into the same
        // ImageView again replaces the request left from the row this view showed before, and
        // centerCrop fills the view and cuts off the overflow.
        Glide.with(context).load(messages.get(position).getImageUrl())
                .centerCrop().into(holder.image);
        return convertView;
    }

    /**
     * 通知消息item的ViewHolder类
     */
    class NoticeViewHolder {
        View itemView;
        TextView title;
        ImageView image;

        /**
         * Looks up the title and image views once per inflated row, so later binds skip
         * findViewById.
         */
        public NoticeViewHolder(View itemView) {
            this.itemView = itemView;
            title = (TextView) itemView.findViewById(R.id.tv_title);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }
}
