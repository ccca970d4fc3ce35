/*
 * Shows a paged, pull-to-refresh list of RedbagItemBeanFormer records loaded through
 * RedbagItemListPresenter, passing 2 as the second argument on every request. onCreateView
 * inflates the layout, binds the views and calls initData, which sends the first page request and
 * then wires the pull listener and adapter. The presenter answers through the RedbagListView
 * methods: showRecords fills the records list, setCanLoadMore stores whether another page may be
 * asked for and ends both pull animations, and onRequestError shows its message in the no-data
 * text. pageNum is shared state: onRefresh resets it to 1, onLoadMore pre-increments it, and
 * showRecords reads it to decide whether old rows are dropped.
 */
package com.bratenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.bratenix.R;
import com.bratenix.activity.CouponCodeActivity;
import com.bratenix.adapter.RedbagAdapter;
import com.bratenix.bean.RedbagItemBeanFormer;
import com.bratenix.presenter.RedbagItemListPresenter;
import com.bratenix.view.RedbagListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class AFLBeOverdueFragment extends BaseFragment implements RedbagListView,PullToRefreshLayout.OnPullListener {

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.redbagitem_list)
    PullableListView redbagitem_list;
    private RedbagItemListPresenter presenter;
    /**
     * Page number of the latest request. While it is 1, the next showRecords call replaces the
     * rows instead of appending to them.
     */
    int pageNum = 1;
    /**
     * Stays false until the presenter calls setCanLoadMore. While it is false, a load-more pull
     * only ends the pull animations and sends no request.
     */
    private boolean canLoadMore;
    /**
     * The rows on screen, in list order. The list is given to the adapter at creation and again
     * through setItems after each change, and onItemClick reads it by list position.
     */
    private List<RedbagItemBeanFormer> records = new ArrayList<>();
    private RedbagAdapter adapter;


    public void initData() {
        presenter = new RedbagItemListPresenter(this);
        // The second argument 2 is the same here, in onRefresh and in onLoadMore, so every page of
        // this fragment comes from one kind of list.
        presenter.loadRedbagItems(pageNum, 2);
        refreshView.setOnPullListener(this);
        adapter = new RedbagAdapter(getActivity(),records);
        redbagitem_list.setAdapter(adapter);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // pageNum is reset before the request so that showRecords clears the old rows when this
        // page arrives.
        pageNum = 1;
        presenter.loadRedbagItems(pageNum, 2);
    }

    @Override
    public void showRecords(List<RedbagItemBeanFormer> newRecords) {
        // Example: after a refresh pageNum is 1, so 30 shown rows are dropped and replaced by the
        // new page. After one load-more pageNum is 2, and the new rows are appended after the 30.
        if (pageNum == 1) {
            records.clear();
        }
        if (newRecords.size() != 0) {
            tv_no_data.setVisibility(View.GONE);
            records.addAll(newRecords);
            adapter.setItems(records);
        } else {
            // An empty later page keeps earlier rows. The no-data text appears only when nothing is
            // shown at all.
            if (records.size() == 0){
                adapter.setItems(records);
                tv_no_data.setText("暂无相关数据");
                tv_no_data.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // canLoadMore is read by onLoadMore. The refreshView calls here run either way.
        this.canLoadMore = canLoadMore;
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (canLoadMore) {
            // The pre-increment sends the next page number, for example 2 after the first page,
            // and leaves pageNum at that value for showRecords.
            presenter.loadRedbagItems(++pageNum, 2);
        } else {
            // No request is sent on this branch, so setCanLoadMore will not be called, and the
            // animations are ended here instead.
            refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
        }
    }

    @Override
    public void onRequestError(String msg) {
        // Only the text changes. Rows already in the adapter stay on screen.
        tv_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setText(msg);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent no container layout params are applied. Binding must come before
        // initData, because initData uses refreshView and redbagitem_list.
        View rootView = inflater.inflate(R.layout.afl_fragment, null);
        ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    @OnItemClick(R.id.redbagitem_list)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id){
        Intent intent = new Intent(getActivity(), CouponCodeActivity.class);
        // position indexes records directly, which matches the order handed to the adapter.
        // Passing the record as an extra requires RedbagItemBeanFormer to be Parcelable or
        // Serializable.
        intent.putExtra("bratenix_coupon_code",records.get(position));
        startActivity(intent);
    }
}
