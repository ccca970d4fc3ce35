/*
 * Lists offers, each with brand, time, pair count, size, message count and a thumbnail that opens
 * a larger view on tap. Rows are recycled through an OfferViewHolder kept in the view tag, and
 * setOffers swaps the list and redraws. On tap, the bare image URL and the tapped ImageView are
 * handed, together with the shared transferImage, to a TransferImage.a_2 builder.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.OfferListBean;
import com.hitomi.tilibrary.TransferImage;

import java.util.List;

/**
 * 报价列表适配器
 */
public class OfferListAdapter extends BaseAdapter {
    private Context context;
    private List<OfferListBean> offers;
    private TransferImage transferImage;
    private LayoutInflater inflater;

    public OfferListAdapter(Context context, List<OfferListBean> offers, TransferImage transferImage) {
        this.context = context;
        this.offers = offers;
        this.transferImage = transferImage;
        this.inflater = LayoutInflater.from(context);
    }

    public void setOffers(List<OfferListBean> offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return offers == null ? 0 : offers.size();
    }

    @Override
    public Object getItem(int position) {
        return offers == null ? null : offers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfferViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_offer, null);
            holder = new OfferViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OfferViewHolder) convertView.getTag();
        }
        OfferListBean offer = offers.get(position);
        holder.brandName.setText(offer.getBrandName());
        holder.date.setText(offer.getTime());
        // Appends unit suffixes to the raw numbers, so a num of 3 shows "3双" and a size of 42
        // shows "42码".
        holder.num.setText(offer.getNum() + "双");
        holder.size.setText(offer.getSize() + "码");
        // Concatenating with "" turns the value into a String, so the CharSequence overload of
        // setText is used rather than one that would read an int as a resource id.
        holder.msgNum.setText(offer.getMsgNum() + "");
        // The thumbnail URL gets a fixed query suffix, while the tap handler below uses the bare
        // URL.
        Glide.with(context).load(offer.getImageUrl() + "?imageView2/1/w/200/h/200").into(holder.icon);
        // Copied into final locals so the anonymous listener can capture this row's URL and
        // holder. The listener is replaced on every bind, so a recycled view never opens the
        // previous row's image.
        final String url = offer.getImageUrl();
        final OfferViewHolder viewHolder = holder;
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty URL makes the tap do nothing.
                if (url != null && !url.equals("")) {
                    new TransferImage.a_2(context).a(Color.parseColor("#b0000000")).a(new String[]{url})
                            .a(new ImageView[]{viewHolder.icon}).a(transferImage).a();
                }
            }
        });
        return convertView;
    }

    class OfferViewHolder {
        View itemView;
        TextView brandName, date, num, size, msgNum;
        ImageView icon;

        public OfferViewHolder(View itemView) {
            this.itemView = itemView;
            msgNum = (TextView) itemView.findViewById(R.id.iv_item_goods_msg);
            brandName = (TextView) itemView.findViewById(R.id.tv_item_goods_name);
            date = (TextView) itemView.findViewById(R.id.tv_item_goods_date);
            num = (TextView) itemView.findViewById(R.id.tv_item_goods_num);
            size = (TextView) itemView.findViewById(R.id.tv_item_goods_size);
            icon = (ImageView) itemView.findViewById(R.id.iv_item_goods_icon);
        }
    }
}
