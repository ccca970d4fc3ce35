/*
 * Lists reported-goods messages in a RecyclerView inside a pull-to-refresh layout.
 * ReportedPresenter is created with this activity as its view and answers loadReports through
 * showList and setHasMore. Refresh and load-more only change the page field before they call
 * loadReports again. Tapping a tagged item view sends its position to the presenter's
 * openReportDetail.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.ReportedMsgAdapter;
import com.bratenix.bean.ReportedMsgBean;
import com.bratenix.listener.RetryListener;
import com.bratenix.presenter.ReportedPresenter;
import com.bratenix.view.IReportedView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;

import java.util.List;

public class ReportedActivity extends BaseAppCompatActivity implements IReportedView {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.reported_list)
    PullableRecyclerView reportedList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;

    private ReportedMsgAdapter adapter;
    private boolean hasMore;
    /**
     * Declared as RetryListener but holds a ReportedPresenter. loadReports and openReportDetail
     * are the only calls made on it.
     */
    private RetryListener presenter;
    /**
     * 1-based page. loadReports() takes no argument, and the page is exposed through getPage(). A
     * refresh resets it to 1, and loading more adds 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reported);
        ButterKnife.bind(this);

        initToolbar();
        initRefresh();
        presenter = new ReportedPresenter(this);
        presenter.loadReports();
    }

    private void initRefresh() {
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                presenter.loadReports();
            }

            // With no more data it shows a toast and ends only the load-more on the layout.
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    page = page + 1;
                    presenter.loadReports();
                } else {
                    showToast("没有更多数据");
                    refreshView.loadMoreFinish(0);
                }
            }
        });

        reportedList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with a null list until the first showList. tagClickListener is
        // already set at this point because field initializers run before onCreate.
        adapter = new ReportedMsgAdapter(null, this, tagClickListener);
        reportedList.setAdapter(adapter);
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("报货信息");
        toolbarRightIcon.setVisibility(View.GONE);

    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick() {
        finish();
    }

    @Override
    public void showList(List<ReportedMsgBean.ListBean> list) {
        // The adapter receives the presenter's list as given, and this activity does not merge
        // pages itself.
        adapter.setMessages(list);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Ends both spinners, because the finished load may have come from either gesture.
        this.hasMore = hasMore;
        refreshView.loadMoreFinish(0);
        refreshView.refreshFinish(0);
    }

    @Override
    public int getPage() {
        return page;
    }

    private View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each clickable item view must carry its position as an Integer tag. A missing tag
            // fails on unboxing, and a tag of any other type fails the cast.
            int position = (Integer) v.getTag();
            presenter.openReportDetail(position);
        }
    };
}
