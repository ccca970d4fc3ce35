/*
 * Binds a list of ContactsBean items to a RecyclerView, each row showing the contact's name and a
 * header image loaded with Glide. One row layout serves every position. A tap on a row hands its
 * contact to the OnContactClickListener given to setOnContactClickListener, which must be set
 * before any row is tapped.
 */
package com.bratenix.contacts;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.bean.ContactsBean;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ContactsBean> contacts;
    private Context context;

    private LayoutInflater inflater;

    private OnContactClickListener listener;

    public ContactsAdapter(Context context, List<ContactsBean> contacts) {
        this.context = context;
        this.contacts = contacts;
        this.inflater = LayoutInflater.from(context);
    }

    private ContactsBean getContact(int position) {
        return contacts.get(position);
    }

    @Override
    public int getItemCount() {
        // The list is used as given and kept by reference, so it must not be null.
        return contacts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ContactsBean contact = getContact(position);
        // onCreateViewHolder only makes ContactViewHolder, so the exception marks a holder this
        // adapter did not create.
        if(holder instanceof ContactViewHolder) {
            ((ContactViewHolder)holder).bind(contact);
        } else {
            throw new IllegalStateException("Illegal state Exception onBindviewHolder");
        }
    }

    public void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it, since RecyclerView attaches rows itself.
        return new ContactViewHolder(inflater.inflate(R.layout.row_view, parent, false));
    }

    //use VH to bind the data
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView headerView;

        ContactViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            headerView = (ImageView) view.findViewById(R.id.iv_header);
        }

        void bind(final ContactsBean contact) {
            nameView.setText(contact.getName());
            Glide.with(context)
                    .load(contact.getHeadImageUrl())
                    .into(headerView);
            // The click listener is replaced on every bind, so a recycled row reports the contact
            // it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onContactClick(contact);
                }
            });
        }
    }

}
