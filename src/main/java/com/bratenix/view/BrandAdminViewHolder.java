/*
 * Looks up the row's name, status and content views once, in the constructor, so binding a row
 * only has to set values on these fields.
 */
package com.bratenix.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratenix.R;

/**
 * Row of brandadminitem: contentLayout holds the brand name, its status and the delete button
 * that ItemRemoveRecyclerView slides into view.
 */
public class BrandAdminViewHolder extends RecyclerView.ViewHolder {

    public TextView tvName;
    public TextView tvStatus;
    public LinearLayout contentLayout;

    public BrandAdminViewHolder(View itemView) {
        super(itemView);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        // Each field is null if the row layout lacks its id, since findViewById returns null in
        // that case.
        contentLayout = (LinearLayout) itemView.findViewById(R.id.ll_content);
    }
}
