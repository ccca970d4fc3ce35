/*
 * Shows grab-order history rows with the user nickname, brand, creation time, quantity and size
 * behind fixed labels, a fixed status label, the money and a Glide-loaded product icon. Tapping
 * the icon passes its image URL and the icon view, together with the TransferImage given to the
 * constructor, to a TransferImage.a_2 builder chain. Rows are recycled through a view holder kept
 * in each view's tag, and setItems replaces the list and triggers a redraw.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.GradOrderHistoryBean.ListBean;
import com.hitomi.tilibrary.TransferImage;

import java.util.List;

public class GrabOrderHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<ListBean> items;
	private LayoutInflater inflater;
	private TransferImage imageTransfer;
	
	public GrabOrderHistoryAdapter(Context context, List<ListBean> items, TransferImage imageTransfer){
		this.context = context;
		this.items = items;
		this.imageTransfer = imageTransfer;
		inflater = LayoutInflater.from(context);
	}
	
	public void setItems(List<ListBean> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list reads as zero rows, so getView is never asked for a position in a null list.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final GrabOrderViewHolder viewHolder;
		if(convertView == null)
		{
			// With a null root, the layout attributes on the item layout's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.item_grab_order_history, null);
			viewHolder = new GrabOrderViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else
			viewHolder = (GrabOrderViewHolder) convertView.getTag();
		
		// Every text field is set on each bind, so a recycled row never keeps values from the item
		// it showed before.
		ListBean goodBean = this.items.get(position);
		viewHolder.nicknameText.setText(goodBean.getUsernickname());
		viewHolder.brandText.setText(goodBean.getBrand());
		viewHolder.dateText.setText(goodBean.getQiangdanCreateTime());
		viewHolder.numText.setText("数量：" + goodBean.getNum() + "  ");
		viewHolder.sizeText.setText("尺码：" + goodBean.getSize());
		viewHolder.statusText.setText("已报价：");
		// Appending "" turns the money into a String, so setText receives text whatever the
		// getter's type, e.g. 150 becomes "150".
		viewHolder.priceText.setText(goodBean.getMoney() + "");
		Glide.with(context)
        .load(goodBean.getImageUrl()).into(viewHolder.iconView);
		
		// The URL and the holder are captured as finals for the listener, and a new listener is
		// set on every bind, so a recycled icon always opens the URL of the row it currently
		// shows.
		final String imageUrl = goodBean.getImageUrl();
		viewHolder.iconView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null or empty URL makes the tap do nothing.
				if(imageUrl != null && !imageUrl.equals("")){
					TransferImage.a_2 transferBuilder = new TransferImage.a_2(context);
					transferBuilder.a(Color.parseColor("#b0000000"))
							.a(new String[]{imageUrl}) // 待展示的图片集合
							.a(new ImageView[]{viewHolder.iconView}) // 所有view集合
							.a(imageTransfer) // 点击转场动画
							.a();
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Caches the row's child views, built once per inflated row and reused through the view's tag.
	 */
	class GrabOrderViewHolder{
		ImageView iconView;
		TextView brandText;
		TextView dateText;
		TextView numText;
		TextView sizeText;
		TextView statusText;
		TextView priceText;
		TextView nicknameText;
		RelativeLayout itemLayout;
		GrabOrderViewHolder(View convertView){
			brandText = (TextView) convertView.findViewById(R.id.tv_item_grab_order_brand);
			dateText = (TextView) convertView.findViewById(R.id.tv_item_grab_order_date);
			numText = (TextView) convertView.findViewById(R.id.tv_item_grab_order_num);
			sizeText = (TextView) convertView.findViewById(R.id.tv_item_grab_order_size);
			statusText = (TextView) convertView.findViewById(R.id.tv_item_grab_order_status);
			priceText = (TextView) convertView.findViewById(R.id.tv_item_grab_order_price);
			iconView = (ImageView) convertView.findViewById(R.id.iv_item_grab_order_icon);
			itemLayout = (RelativeLayout) convertView.findViewById(R.id.item_grab_order);
			nicknameText = (TextView) convertView.findViewById(R.id.usernickname);
			
		}
	}
}
