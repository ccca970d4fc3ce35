/*
 * Lists grab orders with the user's nickname, remark, brand, size, count and an image that opens a
 * larger view on tap. Views are inflated through the activity's LayoutInflater with the parent
 * passed in. On first inflation the holder's fields are looked up inline and cached in the view
 * tag. setOrders replaces the list and redraws.
 */
package com.bratenix.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.QuicklyGrabOrderXBean;
import com.hitomi.tilibrary.TransferImage;

import java.util.ArrayList;
import java.util.List;

public class QuicklyGrabOrderAdapter extends BaseAdapter {
    /**
     * The constructor replaces this initial empty list with its argument, so that argument must be
     * non-null: getCount and getItem use it without a check.
     */
    private List<QuicklyGrabOrderXBean> orders = new ArrayList<>();
    private Activity activity;
    private TransferImage transferImage;

    public QuicklyGrabOrderAdapter(Activity activity, List<QuicklyGrabOrderXBean> orders, TransferImage transferImage) {
        this.activity = activity;
        this.orders = orders;
        this.transferImage = transferImage;
    }

    public void setOrders(List<QuicklyGrabOrderXBean> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        GrabOrderViewHolder holder;
        if (view == null) {
            holder = new GrabOrderViewHolder();
            // Passing parent with attachToRoot false lets the item layout's own layout parameters
            // apply, while leaving the list to attach the row.
            view = activity.getLayoutInflater().inflate(R.layout.item_quickly_grab_order, parent, false);
            holder.image = (ImageView) view.findViewById(R.id.iv_item_quickly_grab_order_img);
            holder.userName = (TextView) view.findViewById(R.id.tv_item_quickly_grab_order_user_name);
            holder.remark = (TextView) view.findViewById(R.id.tv_item_quickly_grab_order_user_remark);
            holder.brand = (TextView) view.findViewById(R.id.tv_item_quickly_grab_order_brand);
            holder.size = (TextView) view.findViewById(R.id.tv_item_quickly_grab_order_size);
            holder.num = (TextView) view.findViewById(R.id.tv_item_quickly_grab_order_num);
            view.setTag(holder);
        } else {
            holder = (GrabOrderViewHolder) view.getTag();
        }
        QuicklyGrabOrderXBean order = orders.get(position);

        holder.userName.setText(order.getUsernickname());
        // Labels are prefixed in code, so a size of 42 becomes "尺码：42". String concatenation
        // prints a null remark as "备注：null".
        holder.remark.setText("备注：" + order.getRemark());
        holder.brand.setText(order.getBrand());
        holder.size.setText("尺码：" + order.getSize());
        holder.num.setText("数量：" + order.getNum());

        // Final so the click listener can capture it. Glide loads this URL with a query suffix
        // appended, while a tap opens it without the suffix.
        final String imageUrl = order.getImageUrl();
        Glide.with(activity).load(imageUrl + "?imageView2/2/h/200").into(holder.image);
        final GrabOrderViewHolder viewHolder = holder;
        // A new listener is set on each bind, so a recycled view always opens the image of the row
        // it now shows. Null or empty URLs are ignored.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageUrl != null && !imageUrl.equals("")) {
                    new TransferImage.a_2(activity).a(Color.parseColor("#b0000000")).a(new String[]{imageUrl})
                            .a(new ImageView[]{viewHolder.image}).a(transferImage).a();
                }
            }
        });
        return view;
    }

    class GrabOrderViewHolder {
        private ImageView image;
        private TextView userName, remark, brand, size, num;
    }

}
