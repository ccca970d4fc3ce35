/*
 * Feeds a list or grid with brand entries, each row showing the brand image loaded through Glide
 * from its URL and the brand name. setBrands swaps the backing list and redraws. getView reuses
 * recycled rows through a view holder kept in each view's tag, so the layout is inflated and its
 * children looked up once per row view.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.BrandBean;

import java.util.List;

public class BrandAdapter extends BaseAdapter{

	private List<BrandBean.ListBean> brands;
	private Context context;
	private LayoutInflater inflater;
	
	public void setBrands(List<BrandBean.ListBean> brands) {
		this.brands = brands;
		notifyDataSetChanged();
	}

	public BrandAdapter(List<BrandBean.ListBean> brands, Context context) {
		super();
		this.brands = brands;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which also keeps getView from ever indexing a null list.
		return brands == null ? 0 : brands.size();
	}

	@Override
	public Object getItem(int position) {
		return brands == null ? null : brands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BrandViewHolder holder = null;
		if(convertView == null){
			// Passing the parent with attachToRoot false applies the item layout's own layout
			// attributes without adding the view to the parent; the list adds it itself.
			convertView = inflater.inflate(R.layout.item_home_brands_layout, parent, false);
			holder = new BrandViewHolder(convertView);
			// The holder rides on the tag so a recycled convertView skips the findViewById
			// lookups.
			convertView.setTag(holder);
		}else{
			holder = (BrandViewHolder) convertView.getTag();
		}
		
		BrandBean.ListBean brand = brands.get(position);
		Glide.with(context)
        .load(brand.getImageUrl()).into(holder.brandImage);
		holder.brandName.setText(brand.getName());
		
		return convertView;
	}

	class BrandViewHolder{
		ImageView brandImage;
		TextView brandName;
		BrandViewHolder(View view){
			brandImage = (ImageView) view.findViewById(R.id.im_brand);
			brandName = (TextView) view.findViewById(R.id.tv_brand);
		}
	}
}
