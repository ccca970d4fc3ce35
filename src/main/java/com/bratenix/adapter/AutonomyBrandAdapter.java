/*
 * Shows brand categories as selectable rows in a RecyclerView and caps the number selected at once
 * at three. Selection lives in each bean's ifselected flag, so the bean list is the shared state.
 * The click handler flips flags on it, tells the registered DataChangeListener, and then rebinds
 * every row so the colours match the flags. setListener must be called before the first tap, since
 * the handler calls the listener without a check.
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
import com.bratenix.bean.AutonomyBrandListBean;
import com.bratenix.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AutonomyBrandAdapter extends RecyclerView.Adapter {
    private Context context;
    private DataChangeListener listener;
    /**
     * The constructor and setItems replace this reference with the caller's list, so flag changes
     * made here are visible to whoever owns that list.
     */
    private List<AutonomyBrandListBean> items = new ArrayList<>();

    public AutonomyBrandAdapter(Context context, List<AutonomyBrandListBean> items) {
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

    /**
     * Colours the row from the bean's flag: white text on the green shape when selected, and
     * normal text on the white shape otherwise.
     */
    public void bindFirstViewHolder(FirstViewHolder holder, final int position) {
        final AutonomyBrandListBean item = items.get(position);
        holder.tv_item_first_directory.setText(item.getName());
        holder.item_first_directory.setTag(position);
        if (item.isIfselected()) {
            holder.tv_item_first_directory.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.item_first_directory.setBackgroundResource(R.drawable.shape_green_bg);
        } else {
            holder.tv_item_first_directory.setTextColor(context.getResources().getColor(R.color.color_rb_normal_text));
            holder.item_first_directory.setBackgroundResource(R.drawable.shape_white_bg);
        }

        holder.item_first_directory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recounts the selected items across the whole list on every tap, so the limit
                // still holds after setItems swaps the list.
                int num = 0;
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isIfselected()) {
                        num++;
                    }
                }
                // Below three, any tap toggles the row. For example, with two selected, tapping an
                // unselected row makes three. At three, only deselection goes through. Tapping a
                // selected row drops the count to two and notifies the listener. Tapping an
                // unselected row only shows a toast and leaves the count at three.
                if (num < 3) {
                    if (item.isIfselected())
                    {
                        item.setIfselected(false);
                    }
                    else
                    {
                        item.setIfselected(true);
                    }
                    listener.onSelectionChanged();
                    // The full rebind repaints the toggled row in its new colours.
                    notifyDataSetChanged();
                } else {
                    if (item.isIfselected())
                    {
                        item.setIfselected(false);
                        listener.onSelectionChanged();
                    }
                    else
                    {
                        ToastUtils.showToast(context, "已选中了3个二级目录");
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }


    public void setListener(DataChangeListener listener) {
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

    public void setItems(List<AutonomyBrandListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public interface DataChangeListener {
        public void onSelectionChanged();
    }
}
