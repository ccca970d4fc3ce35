/*
 * Supplies a fixed set of three home-screen entrance tiles, each an icon and a title taken from
 * two parallel arrays by position. Rows are recycled through a view holder kept in the view's tag.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.R;

public class HomeEntranceAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * Titles and icons pair by index, so both arrays must keep the same length and order; getCount
	 * reads only the titles' length, so a title without a matching icon would throw in getView.
	 */
	private String[] entranceTitles = {
			"一键报货",
			"快速抢单",
			"示例服务商"
	};

	private int[] entranceIcons = {
			R.drawable.home_icon_bhyj,
			R.drawable.home_icon_qdks,
			R.drawable.home_icon_sfw,
	};

	public HomeEntranceAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return entranceTitles == null ? 0 : entranceTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return entranceTitles == null ? null : entranceTitles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EntranceViewHolder holder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_home_entrance_layout, parent, false);
			holder = new EntranceViewHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder = (EntranceViewHolder) convertView.getTag();
		}

		// The icon is set from a drawable resource id, so no image loading is involved.
		holder.iconView.setImageResource(entranceIcons[position]);
		holder.titleText.setText(entranceTitles[position]);

		return convertView;
	}

	class EntranceViewHolder{
		ImageView iconView;
		TextView titleText;
		EntranceViewHolder(View view){
			// Looks up the im_brand and tv_brand ids, so item_home_entrance_layout must define
			// views with those ids.
			iconView = (ImageView) view.findViewById(R.id.im_brand);
			titleText = (TextView) view.findViewById(R.id.tv_brand);
		}
	}

}
