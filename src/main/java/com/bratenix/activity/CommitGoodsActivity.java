/*
 * Shows report history entries as a paged pull-to-refresh list. onCreate binds the views, sets up
 * the toolbar and the list, and then asks ReportHistoryPresenter for page 1. The presenter answers
 * through onReportHistoryLoaded with the items and through setHasMore with whether another page
 * exists. Pulling down reloads page 1, and pulling up asks for the next page only while hasMore is
 * true. Tapping a row hands its position to the presenter.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.ReportHistoryAdapter;
import com.bratenix.bean.ReportHistoryBean;
import com.bratenix.presenter.ReportHistoryPresenter;
import com.bratenix.view.IReportHistoryView;
import com.hitomi.tilibrary.TransferImage;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class CommitGoodsActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener,
        IReportHistoryView {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.commit_goods)
    PullableListView commitList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Set only by setHasMore, and false until the first load answers, so a pull-up before then
     * requests nothing.
     */
    private boolean hasMore;
    private ReportHistoryAdapter listAdapter;
    private List<ReportHistoryBean.ListBean> dataList = new ArrayList<>();
    /**
     * This is the page to request next. onReportHistoryLoaded reads it to decide whether the
     * results replace dataList or extend it.
     */
    int pageNo = 1;
    private ReportHistoryPresenter presenter;

    private void initListView() {
        // The adapter uses transferImage, which initToolbar assigns, so initToolbar has to run
        // first.
        listAdapter = new ReportHistoryAdapter(this, dataList, transferImage);
        commitList.setAdapter(listAdapter);
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新
                pageNo = 1;
                presenter.loadHistory(pageNo);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // 上拉加载
                if (hasMore) {
                    pageNo++;
                    presenter.loadHistory(pageNo);
                } else {
                    // These are the same calls setHasMore makes after a load, made here
                    // without any request.
                    refreshView.refreshFinish(0);
                    refreshView.loadMoreFinish(0);
                }
            }
        });
        commitList.setOnItemClickListener(this);
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("报货记录");
        transferImage = TransferImage.a(this);
    }

    @Override
    public void onReportHistoryLoaded(List<ReportHistoryBean.ListBean> dataList) {
        // Page 1 replaces the list by clearing it first. With 10 rows shown, a page 2 of 5 rows
        // gives 15. A refresh that returns 0 rows empties the list and shows the no-data text. An
        // empty later page leaves the rows and the text as they were.
        if (pageNo == 1) {
            this.dataList.clear();
            listAdapter.notifyDataSetChanged();
        }
        if (dataList.size() == 0) {
            if (this.dataList.size() == 0) {
                // 第一次加载没有数据
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            this.dataList.addAll(dataList);
            listAdapter.setItems(this.dataList);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Ends both pull indicators, whichever pull started the load.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commit_goods);
        ButterKnife.bind(this);
        // This order matters: initListView builds the adapter with transferImage, which
        // initToolbar sets.
        initToolbar();
        initListView();
        // The presenter is created after the pull listener is installed. The listener only reads
        // it once a pull happens, which comes after this assignment.
        presenter = new ReportHistoryPresenter(this);
        presenter.loadHistory(pageNo);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.openReportDetail(position);
    }
}
