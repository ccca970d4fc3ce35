/*
 * Shows reported-goods history rows with the brand name, time, quantity and size behind fixed
 * labels, a closed-matching status when the item is closed, and a Glide-loaded product icon.
 * Tapping the icon passes its full image URL, the icon view and the constructor's TransferImage to
 * a TransferImage.a_2 builder chain. Rows are recycled through a view holder in each view's tag,
 * and setItems swaps the list and redraws.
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
import com.bratenix.bean.ReportHistoryBean.ListBean;
import com.hitomi.tilibrary.TransferImage;

import java.util.List;

public class ReportHistoryAdapter extends BaseAdapter {

	private Context context;
	private List<ListBean> items;
	private LayoutInflater inflater;

	private TransferImage imageTransfer;

	public ReportHistoryAdapter(Context context, List<ListBean> items, TransferImage imageTransfer){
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
		// A null list reads as zero rows, so getView never indexes a null list.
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
		final ReportViewHolder viewHolder;
		if(convertView == null){
			// With a null root, the layout attributes on item_goods's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.item_goods, null);
			viewHolder = new ReportViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ReportViewHolder) convertView.getTag();
		}
		
		ListBean goodBean = items.get(position);
		viewHolder.goodsName.setText(goodBean.getBrandName());
		viewHolder.dateText.setText(goodBean.getTime());
		viewHolder.numText.setText("数量：" + goodBean.getNum() + "  ");
		viewHolder.sizeText.setText("尺码：" + goodBean.getSize());

		Glide.with(context)
				.load(goodBean.getImageUrl() + "?imageView2/1/w/200/h/200").into(viewHolder.iconView);


		// Both branches set the status text, so a recycled row never keeps the previous item's
		// status.
		if (goodBean.isIfClose()) {
			viewHolder.statusText.setText("已关闭匹配");
		} else {
			viewHolder.statusText.setText("");
		}

		// A new listener captures this row's URL and holder on every bind, so a recycled icon
		// opens the current row's image, and a null or empty URL makes the tap do nothing.
		final String imageUrl = goodBean.getImageUrl();
		viewHolder.iconView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imageUrl != null && !imageUrl.equals("")) {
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
	
	class ReportViewHolder{
		View itemView;
		TextView goodsName;
		TextView dateText;
		TextView numText;
		TextView sizeText;
		ImageView iconView;
		TextView statusText;
		
		public ReportViewHolder(View convertView) {
			this.itemView = convertView;
			goodsName = (TextView) convertView.findViewById(R.id.tv_item_goods_name);
			dateText = (TextView) convertView.findViewById(R.id.tv_item_goods_date);
			numText = (TextView) convertView.findViewById(R.id.tv_item_goods_num);
			sizeText = (TextView) convertView.findViewById(R.id.tv_item_goods_size);
			statusText = (TextView) convertView.findViewById(R.id.tv_item_goods_status);
			iconView = (ImageView) convertView.findViewById(R.id.iv_item_goods_icon);
		}
	}
}
