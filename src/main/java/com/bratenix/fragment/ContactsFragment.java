/*
 * Loads the user_relation/followList result, sorts it with ContactsBean's own ordering, and shows
 * it in a RecyclerView grouped by initial, with a side letter bar that scrolls to a group. Tapping
 * a row opens a chat. onCreateView binds the views, and initRecyclerView sends the request with
 * this fragment as the result listener. onSuccess parses the JSON with Gson into ContactsListBean,
 * refills contacts and passes it to showContacts. showContacts sorts the list, stores the first
 * position of each initial in letterIndex, and only then builds the adapter and decoration.
 * onTouchingLetterChanged later reads letterIndex to scroll, and an empty reply shows the empty
 * view instead of a list.
 */
package com.bratenix.fragment;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenix.R;
import com.bratenix.contacts.ContactsAdapter;
import com.bratenix.contacts.ContactsDecoration;
import com.bratenix.contacts.OnContactClickListener;
import com.bratenix.bean.ContactsBean;
import com.bratenix.bean.ContactsListBean;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.ToastUtils;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.rong.Rong;
import com.bratenix.view.IndexBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class ContactsFragment extends BaseFragment implements  OnContactClickListener, HttpResultListener, IndexBar.OnTouchingLetterChangedListener,Comparator {

    @BindView(R.id.share_add_contact_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.share_add_contact_sidebar)
    IndexBar indexBar;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    private LinearLayoutManager layoutManager;
    private ContactsAdapter adapter;
    /**
     * Maps the list position where each new initial starts to that initial. Because entries are
     * added in loop order, the keys are in ascending position order. The decoration and the
     * letter-bar lookup both read this map.
     */
    private LinkedHashMap<Integer, String> letterIndex = new LinkedHashMap<>();

    /**
     * Replaced by the list given to showContacts. The adapter is built from whatever it holds when
     * initAdapter runs.
     */
    private List<ContactsBean> contacts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fans,null);
        ButterKnife.bind(this, rootView);
        initRecyclerView();
        return rootView;
    }

    /*初始化recyclerview*/
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // The reply comes back through onSuccess or onFail on this fragment, and the adapter is
        // created only after a successful reply.
        RetrofitClient.getInstance(getActivity()).get("user_relation/followList",null,this);
    }

    /*添加列表的索引*/
    private void addLetterIndex(int position, String letter) {
        this.letterIndex.put(position, letter);
    }

    /*初始化adapter*/
    private void initAdapter() {
        // The decoration receives letterIndex itself, so the map must already be filled, as
        // showContacts does before calling here.
        this.mRecyclerView.addItemDecoration(new ContactsDecoration(getActivity(), this.indexBar, letterIndex));
        adapter = new ContactsAdapter(getActivity(), contacts);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnContactClickListener(this);
        indexBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The Comparator is raw, so both arguments are cast, and the sorted list must hold only
        // ContactsBean objects.
        return compareContacts((ContactsBean)o1, (ContactsBean)o2);
    }

    public int compareContacts(ContactsBean lhs, ContactsBean rhs) {
        return lhs.compareTo(rhs);
    }

    @Override
    public void onContactClick(ContactsBean bean) {
        // A null bean is ignored. The chat id is ShareUtils.userIdPrefix followed by the contact
        // id.
        if (bean != null) {
            Rong.startChat(getActivity(), ShareUtils.userIdPrefix + bean.getId(), bean.getName());
        }
    }

    /**
     * 显示联系人
     */
    public void showContacts(List<ContactsBean> contacts) {
        this.contacts = contacts;
        if (this.contacts.size() != 0) {
            // The sort must come first, because the loop below marks a position only when its
            // initial differs from the row before. That yields one entry per group only on sorted
            // data. Example: initials A, A, B, C, C give the entries 0→A, 2→B and 3→C.
            Collections.sort(this.contacts, this);
            letterIndex.clear();
            addLetterIndex(0, this.contacts.get(0).getInitial());
            for (int i = 1; i < this.contacts.size(); i++) {
                // Case is ignored here, so "a" after "A" starts no new group, but
                // onTouchingLetterChanged matches tags with case-sensitive equals.
                if (!this.contacts.get(i - 1).getInitial().equalsIgnoreCase(this.contacts.get(i).getInitial())) {
                    addLetterIndex(i, this.contacts.get(i).getInitial());
                }
            }
            initAdapter();
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setText("暂无联系人");
        }
    }

    @Override
    public void onTouchingLetterChanged(String tag) {
        // Groups are scanned in position order, and the first group whose initial equals the tag
        // is scrolled to the top. A tag with no group does nothing. Example: with 0→A and 2→B,
        // touching B scrolls to position 2.
        for (Integer index : letterIndex.keySet()) {
            if (letterIndex.get(index).equals(tag)) {
                layoutManager.scrollToPositionWithOffset(index,0);
                break;
            }
        }
    }

    /**
     * Nothing is done when the request starts or finishes. Results are handled only in onSuccess
     * and onFail.
     */
    @Override
    public void onStart(String url) {

    }

    @Override
    public void onSuccess(String responseInfo) {
        ContactsListBean bean = new Gson().fromJson(responseInfo,ContactsListBean.class);
        // A non-empty reply replaces the held contacts. An empty reply leaves them as they are and
        // only shows the empty text.
        if(bean.getList().size() != 0) {
            contacts.clear();
            for (int i = 0; i< bean.getList().size(); i++){
                ContactsBean fans =bean.getList().get(i);
                fans.setName(fans.getName());
                // The held list is emptied and refilled, then the whole list goes to showContacts.
                contacts.add(fans);
            }
            showContacts(contacts);
        }else {
            mEmptyView.setVisibility(View.VISIBLE);
            mEmptyView.setText("暂无联系人");
        }
    }

    @Override
    public void onFinish(String url) {

    }

    @Override
    public void onFail(String msg) {
        // A failure only shows a toast, and the list and empty view are left unchanged.
        ToastUtils.showToast(getActivity(),msg);
    }
}
