/*
 * Lists the home page's top-level categories as text rows in a RecyclerView and reports a tapped
 * row's pId and pName to an OnItemClickListener. Every row uses the same layout, so viewType is
 * ignored. The listener must be set through setListener before the first tap. setItems replaces
 * the list and redraws all rows.
 */
package com.bratenix.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenix.R;
import com.bratenix.bean.HomePage;

import java.util.ArrayList;
import java.util.List;

public class FirstDirectoryAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The constructor overwrites this with the caller's list. That list must not be null, because
     * getItemCount calls size on it.
     */
    List<HomePage.ClassListBean> items = new ArrayList<>();
    OnItemClickListener listener;

    public FirstDirectoryAdapter(Context context, List<HomePage.ClassListBean> items) {
        this.context = context;
        this.items = items;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFirstViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFirstViewHolder((FirstViewHolder) holder, position);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public FirstViewHolder createFirstViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_first_directory, parent, false);
        return new FirstViewHolder(v);
    }

    public void bindFirstViewHolder(FirstViewHolder holder, int position) {
        // Final so the click handler captures the bean bound at this moment. A recycled holder
        // gets a fresh handler on its next bind.
        final HomePage.ClassListBean item = items.get(position);
        holder.tv_item_first_directory.setText(item.getPName());
        holder.item_first_directory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The numeric pId becomes text by string concatenation, so a pId of 5 is reported
                // as "5".
                listener.onItemClick(item.getPId() + "", item.getPName());
            }
        });
    }


    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    static class FirstViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_first_directory)
        TextView tv_item_first_directory;
        @BindView(R.id.item_first_directory)
        LinearLayout item_first_directory;

        public FirstViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setItems(List<HomePage.ClassListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        public void onItemClick(String id, String name);
    }
}
