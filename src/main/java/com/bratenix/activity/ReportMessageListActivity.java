/*
 * Shows a paged list of report-history messages with pull to refresh and pull to load more. The
 * activity keeps the page number and the rows gathered so far, and asks ReportHistoryPresenter for
 * one page at a time. The presenter answers through onReportHistoryLoaded with that page's rows
 * and through setHasMore with whether another page exists. Tapping a row passes its position to
 * the presenter to open that report's detail.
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
import com.bratenix.adapter.ReportHistoryAdapter2;
import com.bratenix.bean.ReportHistoryBean;
import com.bratenix.presenter.ReportHistoryPresenter;
import com.bratenix.view.IReportHistoryView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class ReportMessageListActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, IReportHistoryView {
    @BindView(R.id.report_message_listview)
    PullableListView reportMessageList;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Rows gathered across pages and shared with the adapter. They are cleared when page 1 comes
     * back.
     */
    private List<ReportHistoryBean.ListBean> messages = new ArrayList<>();
    private ReportHistoryAdapter2 adapter;
    /**
     * False until the first setHasMore call, so a load-more before any response only ends the
     * gesture.
     */
    private boolean hasMore;
    /**
     * Starts at 1. onCreate and a refresh request page 1, and each accepted load-more adds one.
     */
    int page = 1;

    private ReportHistoryPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportmessage_list);
        ButterKnife.bind(this);

        initToolbar();
        initList();

        presenter = new ReportHistoryPresenter(this);
        presenter.loadHistory(page);
    }

    private void initList() {
        adapter = new ReportHistoryAdapter2(this, messages);
        reportMessageList.setAdapter(adapter);

        // onRefresh restarts from page 1. onLoadMore requests the next page only when the last
        // response reported more. Otherwise it ends the refresh and the load-more at once, as
        // setHasMore does after a load.
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                presenter.loadHistory(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    page += 1;
                    presenter.loadHistory(page);
                } else {
                    refreshView.refreshFinish(0);
                    refreshView.loadMoreFinish(0);
                }
            }
        });

        reportMessageList.setOnItemClickListener(this);
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("一键报货消息列表");
    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row index is passed as it is, and no row object is looked up here.
        presenter.openReportDetail(position);
    }

    @Override
    public void onReportHistoryLoaded(List<ReportHistoryBean.ListBean> messageList) {
        // page is read when the result arrives, and it decides whether this is a fresh first page.
        // For example, after a refresh sets page to 1, the old rows are dropped before the new
        // ones are added.
        if (page == 1) {
            messages.clear();
            adapter.setReports(messages);
        }
        // An empty later page leaves the current rows as they are. The no-data text appears only
        // when no rows remain at all.
        if (messageList.size() == 0) {
            if (messages.size() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            messages.addAll(messageList);
            adapter.setReports(messages);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Called after a load, so it ends both the refresh and the load-more spinners, whichever
        // gesture started the load.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }
}
