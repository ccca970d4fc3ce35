/*
 * Binds a sectioned, filterable contact list in which the item view type decides whether a row is
 * a contact (name plus Glide-loaded avatar) or a section row showing the sort character. The same
 * contacts list is indexed by adapter position for both kinds, so section entries must sit in it
 * at their own positions. The pinned header text comes from bindHeader, and filtering is handed to
 * a filter class that is an inner class of the activity.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.activity.ContactsActivity;
import com.bratenix.bean.ContactsBean;
import com.bratenix.widget.filterlistview.adapter.SectionFilterAdapter;

import java.util.List;

public class ContactsAdapter extends SectionFilterAdapter<ContactsBean>
{
	private Context context;
	private List<ContactsBean> contacts;
	/**
	 * Holds the list position last resolved by bindHeader for the current header.
	 */
	private int selectedSection = 0;
	private LayoutInflater inflater;
	
	public ContactsAdapter(Context context, List<ContactsBean> contacts, List list)
	{
		super(context, contacts, list);
		this.contacts = contacts;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View view, ViewGroup parent)
	{
		ContactsViewHolder holder;
		if(view == null){
			holder = new ContactsViewHolder();
			// Type 0 gets the contact row layout and type 1 the section row layout; only these two
			// types get a layout, so any other type would leave view null for the lookups below.
			switch (getItemViewType(position)) {
			case 0:
				view = inflater.inflate(R.layout.row_view, null);
				break;
			case 1:
				view = inflater.inflate(R.layout.section_row_view, null);
				break;
			}
			holder.nameView = (TextView) view.findViewById(R.id.tv_name);
			holder.avatarView= (ImageView) view.findViewById(R.id.iv_header);
			view.setTag(holder);
		}else{
			holder = (ContactsViewHolder)view.getTag();
		}
		
		// Contact rows show the name and avatar, while section rows reuse nameView for the sort
		// character.
		if(getItemViewType(position) == 0)
		{
			holder.nameView.setText(contacts.get(position).getName());
			
			// 加载用户头像
			Glide.with(context)
			        .load(contacts.get(position).getHeadImageUrl()).into(holder.avatarView);
		}else{
			holder.nameView.setText(contacts.get(position).getSortChar());
		}
		
		return view;
	}
	
	/**
	 * 实现搜索过滤数据的Filter
	 */
	@Override
	public Filter createFilter()
	{
		// The context must be a ContactsActivity, because the filter is an inner class of it; any
		// other context throws ClassCastException here.
		return ((ContactsActivity)(context)).new ContactsFilter();
	}
	
	@Override
	public void bindHeader(View headerView, int section)
	{
		TextView textView = (TextView) headerView;
		// Maps the section index to a list position through getSectionPosition, and the header
		// then shows the sort character of the entry at that position.
		selectedSection = getSectionPosition(section);
		textView.setText(contacts.get(selectedSection).getSortChar());
	}

	public static class ContactsViewHolder{
		public TextView nameView;
		public ImageView avatarView;
	}
}
