/*
 * Shows service-provider brands as rows with a Glide-loaded icon and a name. A tap passes the
 * brand's serviceBusinessId, as text, to an OnBrandClickListener. All rows share one layout, so
 * viewType is unused. The list given to the constructor or to setItems is used directly and must
 * not be null, since getItemCount reads its size. setListener must be called before any row is
 * tapped.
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

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.ServiceProviderBrandBean;

import java.util.List;

public class ServiceProviderBrandAdapter extends RecyclerView.Adapter {
    Context context;
    List<ServiceProviderBrandBean.ListBean> items;
    OnBrandClickListener listener;

    public ServiceProviderBrandAdapter(Context context, List<ServiceProviderBrandBean.ListBean> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBrandViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindBrandViewHolder((ViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public ViewHolder createBrandViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_service_provider_brand, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Sets the name, starts the icon load and replaces the click handler on every bind, so a
     * recycled holder reports the bean it was last bound to.
     */
    public void bindBrandViewHolder(ViewHolder holder, final int position) {
        final ServiceProviderBrandBean.ListBean item = items.get(position);
        holder.tv_item_service_provider_brand_name.setText(item.getName());
        Glide.with(context).load(item.getImageUrl()).into(holder.iv_item_service_provider_brand_icon);
        holder.item_service_provider_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id becomes text by concatenation, so an id of 7 is reported as "7".
                listener.onItemClick(item.getServiceBusinessId() + "");
            }
        });
    }


    public void setListener(OnBrandClickListener listener) {
        this.listener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_service_provider_brand)
        LinearLayout item_service_provider_brand;
        @BindView(R.id.iv_item_service_provider_brand_icon)
        ImageView iv_item_service_provider_brand_icon;
        @BindView(R.id.tv_item_service_provider_brand_name)
        TextView tv_item_service_provider_brand_name;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Swaps in the new list reference and redraws every row.
     */
    public void setItems(List<ServiceProviderBrandBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnBrandClickListener {
        public void onItemClick(String id);
    }
}
