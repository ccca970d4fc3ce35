/*
 * Feeds a ListView with rows built from a list of ReportCargoListBean items, showing the user's
 * nickname, brand, creation time, quantity, size, remark and an image loaded with Glide. Rows are
 * recycled through a view holder kept in each view's tag, and setList swaps the whole list and
 * asks the list to redraw. Tapping a row's image opens it in the TransferImage instance passed to
 * the constructor.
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
import com.bratenix.bean.ReportCargoListBean;
import com.hitomi.tilibrary.TransferImage;

import java.util.List;

public class ReportCargoAdapter extends BaseAdapter{
	
	private List<ReportCargoListBean> reportCargoList;
	private Context context;
	private LayoutInflater inflater;
	private TransferImage transferImage;
	
	public ReportCargoAdapter(Context context,List<ReportCargoListBean> reportCargoList, TransferImage transferImage){
		this.context = context;
		this.reportCargoList = reportCargoList;//通过构造方法传入订单列表。
		this.transferImage = transferImage;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the given list by reference, so later changes to the caller's list show after the next
	 * notifyDataSetChanged.
	 */
	public void setList(List<ReportCargoListBean> list) {
		reportCargoList = list;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return reportCargoList==null ? 0 : reportCargoList.size();
	}

	@Override
	public Object getItem(int position) {
		return reportCargoList==null ? null : reportCargoList.get(position);		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		OrderViewHolder holder ;
		// A row is inflated only when the list view has no recycled view to offer; for reused
		// rows, the holder stored in the tag avoids repeating findViewById.
		if(view == null){
			view = inflater.inflate(R.layout.item_tob_order, null);
			holder = new OrderViewHolder(view);
			view.setTag(holder);
		}else{
			holder = (OrderViewHolder) view.getTag();
		}
		ReportCargoListBean reportCargoListBean = reportCargoList.get(position);
		
		//填充数据
		holder.nickname.setText(reportCargoListBean.getUser().getNickname());
		holder.brand.setText(reportCargoListBean.getBrand().getName());
		holder.date.setText(reportCargoListBean.getCreateTime());
		holder.num.setText("数量："+reportCargoListBean.getNumber()+"  ");
		holder.size.setText("尺码："+reportCargoListBean.getSize());
		// The remark text is what fills the view held as price.
		holder.price.setText(reportCargoListBean.getRemark());
		Glide.with(context).load(reportCargoListBean.getImageUrl()).into(holder.icon);
		
		final String imageUrl = reportCargoListBean.getImageUrl();
		// The anonymous listener can only capture final locals, hence these final copies of the
		// URL and the holder.
		final OrderViewHolder holderCopy = holder;
		
		holder.icon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null or empty URL leaves the tap with no effect.
				if(imageUrl != null && !imageUrl.equals("")){
					new TransferImage.a_2(context)
					.a(Color.parseColor("#b0000000"))
					.a(new String[]{imageUrl})
					.a(new ImageView[]{holderCopy.icon})
					.a(transferImage)
					.a();
				}
			}
		});
		return view;
	}
	class OrderViewHolder{
		TextView nickname,brand,date,num,size,status,price;
		ImageView icon;
		RelativeLayout item;
		
		OrderViewHolder(View itemView){
			brand = (TextView) itemView.findViewById(R.id.tv_item_grab_order_brand);
			date = (TextView) itemView.findViewById(R.id.tv_item_grab_order_date);
			num = (TextView) itemView.findViewById(R.id.tv_item_grab_order_num);
			size = (TextView) itemView.findViewById(R.id.tv_item_grab_order_size);
			status = (TextView) itemView.findViewById(R.id.tv_item_grab_order_status);
			price = (TextView) itemView.findViewById(R.id.tv_item_grab_order_price);
			icon = (ImageView) itemView.findViewById(R.id.iv_item_grab_order_icon);
			item = (RelativeLayout) itemView.findViewById(R.id.item_grab_order);
			nickname = (TextView) itemView.findViewById(R.id.usernickname);
		}
	}
}
