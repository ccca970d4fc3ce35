/*
 * Shows filter classes as toggleable text chips, with one checked flag per position. getView
 * styles each chip with the checked or normal background and white or dark-grey text according to
 * that flag. toggleChecked flips a single flag and redraws, so the new style appears on the next
 * bind.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.R;
import com.bratenix.bean.HomePage;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class HomeFilterAdapter extends BaseAdapter{

	private Context context;
	private List<HomePage.ClassListBean> classList;
	/**
	 * One flag per class, index-aligned with classList; it is sized once in the constructor, so
	 * the class list must not grow afterwards.
	 */
	private Vector<Boolean> checkedStates = new Vector<>();
	/**
	 * Appended to in getView each time a checked row is bound.
	 */
	private List<HomePage.ClassListBean> selectedClasses = new ArrayList<>();
	private LayoutInflater inflater;
	
	public HomeFilterAdapter(Context context, List<HomePage.ClassListBean> data) {
		this.context = context;
		this.classList = data;
		inflater = LayoutInflater.from(context);
		// data must be non-null here, even though getCount tolerates a null list; every flag
		// starts false, so all chips begin unchecked.
		for(int i=0; i<data.size(); i++)
			checkedStates.add(i, false);
	}

	public void toggleChecked(int position) {
		// Flips one flag, e.g. false at position 2 becomes true, and notifyDataSetChanged then
		// rebinds the rows so the chip restyles; position must be below the size given at
		// construction.
		checkedStates.setElementAt(!checkedStates.elementAt(position), position);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return classList == null ? 0 : classList.size();
	}

	@Override
	public Object getItem(int position) {
		return classList == null ? null : classList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeFilterViewHolder viewHolder = null;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.home_filter_item, null);
			viewHolder = new HomeFilterViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (HomeFilterViewHolder) convertView.getTag();
		}
		
		viewHolder.nameText.setText(classList.get(position).getPName());
		// Both branches set the background and the text color, so a recycled chip never keeps the
		// other state's style.
		if(checkedStates.elementAt(position)){
			viewHolder.nameText.setBackgroundResource(R.drawable.first_class_filter_checked);
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_white));
			selectedClasses.add(classList.get(position));
		}else{
			viewHolder.nameText.setBackgroundResource(R.drawable.first_class_filter_normal);
			viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.color_dark_grey));
		}
		return convertView;
	}
	
	class HomeFilterViewHolder{
		TextView nameText;
		View itemView;
		public HomeFilterViewHolder(View itemView) {
			this.itemView = itemView;
			nameText = (TextView) itemView.findViewById(R.id.tv);
		}
	}
}
