/*
 * Binds notice groups in a RecyclerView. Each row shows the title and icon of the group's first
 * entry plus the creation time, and lists the group's messages in a nested ListView backed by a
 * new NoticeMessageAdapter. The click listeners passed to the constructor are shared by all rows;
 * each row tags its header and its message list with the row position so those listeners can tell
 * which group was tapped. After the messages are bound, setListViewHeight gives the nested list an
 * explicit height.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.NoticeMessageBean;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<NoticeMessageBean.ListBean> notices;
	private Context context;
	private LayoutInflater inflater;
	private AdapterView.OnItemClickListener itemClickListener;
	private View.OnClickListener clickListener;

	public NoticeAdapter(List<NoticeMessageBean.ListBean> notices, Context context, AdapterView.OnItemClickListener itemClickListener, View.OnClickListener clickListener) {
		this.notices = notices;
		this.context = context;
		this.itemClickListener = itemClickListener;
		this.clickListener = clickListener;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Sums each child's measured height and sets the total plus the divider term as the list
	 * height. Each child is built by the adapter's getView with no recycled view and measured with
	 * measure(0, 0), i.e. unspecified specs. The height is written on every loop pass, and only
	 * the last pass counts. Example: three rows of 40 px with a 2 px divider give 120 + (2*3 - 1)
	 * = 125.
	 */
	private void setListViewHeight(ListView listView) {
		// 获取adapter
		if (listView.getAdapter() != null) {
			int totalHeight = 0;
			// 遍历所有子项的高度，累加到totalHeight
			for (int i=0; i<listView.getAdapter().getCount(); i++) {
				// 子项视图
				View listItem = listView.getAdapter().getView(i, null, listView);
				// 测量子项视图的尺寸
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();

				// listview的最终总高度 = 子项总高度 + 间隔总高度
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight + (listView.getDividerHeight()*listView.getAdapter().getCount()-1);
				// 为listView设置属性
				listView.setLayoutParams(params);
			}
		}
	}

	@Override
	public int getItemCount() {
		return notices == null ? 0 : notices.size();
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final NoticeViewHolder holder = (NoticeViewHolder) viewHolder;

		NoticeMessageBean.ListBean listBean = notices.get(position);

		holder.titleText.setText(listBean.getFirst().getTitle());     // 设置标题

		// 设置图标
		Glide.with(context).load(listBean.getFirst().getImageUrl()).into(holder.headerImage);

		holder.headerLayout.setOnClickListener(clickListener);
		holder.timeText.setText(listBean.getCreateTime());  // 设置时间

		// The position tag lets the shared clickListener find which notice's header was tapped.
		holder.headerLayout.setTag(position);

		// Without messages the list is hidden and binding stops here, so a recycled holder keeps
		// the nested adapter and tag from an earlier bind, out of sight.
		if (listBean.getMsgList() == null) {
			holder.contentList.setVisibility(View.GONE);
			return ;
		} else {
			holder.contentList.setVisibility(View.VISIBLE);
		}
		NoticeMessageAdapter adapter = new NoticeMessageAdapter(notices.get(position).getMsgList(), context);
		holder.contentList.setAdapter(adapter);
		// The position tag lets the shared itemClickListener find the notice group that owns the
		// tapped message.
		holder.contentList.setTag(position);

		holder.contentList.setOnItemClickListener(itemClickListener);
		setListViewHeight(holder.contentList);
	}

	public void setNotices(List<NoticeMessageBean.ListBean> notices) {
		this.notices = notices;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_notice_item, parent, false);
		// There is only one layout and view type, so the cast in onBindViewHolder always holds.
		return new NoticeViewHolder(view);
	}

	class NoticeViewHolder extends RecyclerView.ViewHolder {

		RelativeLayout headerLayout;
		TextView titleText;
		ImageView headerImage;
		ListView contentList;
		TextView timeText;

		public NoticeViewHolder(View itemView) {
			super(itemView);
			headerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_header);
			titleText = (TextView) itemView.findViewById(R.id.tv_title);
			headerImage = (ImageView) itemView.findViewById(R.id.iv_header);
			contentList = (ListView) itemView.findViewById(R.id.content);
			timeText = (TextView) itemView.findViewById(R.id.tv_time);
		}
	}
}
