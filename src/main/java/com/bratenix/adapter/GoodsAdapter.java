/*
 * Backs a RecyclerView of goods rows, each inflated from the item_goods layout with its views
 * reached through a ButterKnife-bound ViewHolder. context, items and listener are package-visible
 * fields with no constructor or setter. Code in this package must assign them before the adapter
 * is attached.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenix.R;
import com.bratenix.bean.BrandBean;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter {
    Context context;
    List<BrandBean> items;
    OnItemClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGoodsViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGoodsViewHolder((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // items must be assigned and non-null before the RecyclerView asks for the count.
        return items.size();
    }

    public ViewHolder createGoodsViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Binding only attaches the row's click handler, which reports an empty string as the id.
     */
    public void bindGoodsViewHolder(ViewHolder mHolder, int position) {
        final BrandBean brandBean = items.get(position);

        mHolder.item_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick("");
            }
        });

    }

    /**
     * Holds the row's five labels, icon and outer layout, filled by ButterKnife.bind in the
     * constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_goods_name)
        TextView tv_item_goods_name;
        @BindView(R.id.tv_item_goods_date)
        TextView tv_item_goods_date;
        @BindView(R.id.tv_item_goods_num)
        TextView tv_item_goods_num;
        @BindView(R.id.tv_item_goods_size)
        TextView tv_item_goods_size;
        @BindView(R.id.tv_item_goods_status)
        TextView tv_item_goods_status;
        @BindView(R.id.iv_item_goods_icon)
        ImageView iv_item_goods_icon;
        @BindView(R.id.item_goods)
        LinearLayout item_goods;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the id of a tapped goods row as a string.
     */
    public interface OnItemClickListener {
        public void onItemClick(String id);
    }
}
