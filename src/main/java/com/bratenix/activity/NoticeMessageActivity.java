/*
 * Lists notice messages with pull-to-refresh and load-more, delegating all loading to
 * NoticeMessagePresenter. The activity owns the paging state: page starts at 1, refresh resets it,
 * load-more raises it while hasMore holds, and the presenter reads it through getPage(). Results
 * come back through showMessages and onLoadFinished, which stores hasMore and ends both pull
 * gestures. Clicks on group actions and child items go to the presenter with the index stored in a
 * view tag.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.NoticeAdapter;
import com.bratenix.bean.NoticeMessageBean;
import com.bratenix.listener.RangeListener;
import com.bratenix.presenter.NoticeMessagePresenter;
import com.bratenix.view.NoticeMessageView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableRecyclerView;

import java.util.List;

public class NoticeMessageActivity extends BaseAppCompatActivity implements NoticeMessageView {


    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.message_list)
    PullableRecyclerView messageList;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    @BindView(R.id.activity_notice_message)
    LinearLayout activityNoticeMessage;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    /**
     * Refresh and load-more both call loadMessages, and page alone decides which page is fetched.
     */
    private RangeListener presenter;
    private NoticeAdapter messageAdapter;
    /**
     * Set only by onLoadFinished; until a load finishes it is false, so load-more does nothing but
     * toast.
     */
    private boolean hasMore;
    private int page = 1;
    /**
     * Each action view carries its group index as an Integer tag; the cast throws if a view has no
     * tag.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = (int) v.getTag();
            presenter.openGroup(tag);
        }
    };
    /**
     * The group index is tagged on the list view itself, and position picks the child inside that
     * group.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            int tag = (int) parent.getTag();
            presenter.openChild(tag, position);
        }
    };

    @OnClick(R.id.toolbar_left_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_message);
        ButterKnife.bind(this);
        presenter = new NoticeMessagePresenter(this);
        presenter.loadMessages();
        initToolbar();
        initRefresh();
    }


    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("莆田新闻");
    }

    private void initRefresh() {

        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            // 下拉刷新
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh always restarts from page 1; the presenter reads the page through
                // getPage().
                page = 1;
                presenter.loadMessages();
            }

            // 上拉加载更多
            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    // The page is raised before loading so getPage() returns the next one.
                    // Example: after page 2, a pull up asks for page 3.
                    page += 1;
                    presenter.loadMessages();
                } else {
                    NoticeMessageActivity.this.showToast("没有更多数据");
                    // Ends the load-more gesture at once, since no request will call
                    // onLoadFinished.
                    refreshView.loadMoreFinish(0);
                }
            }
        });

        messageList.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no list; showMessages supplies one once the presenter has data.
        messageAdapter = new NoticeAdapter(null, this, itemClickListener, actionClickListener);
        messageList.setAdapter(messageAdapter);
    }

    @Override
    public void showMessages(List<NoticeMessageBean.ListBean> messages) {
        messageAdapter.setNotices(messages);
    }

    public void onReloadRequested() {

    }

    @Override
    public void onLoadFinished(boolean hasMore) {
        this.hasMore = hasMore;
        // Both gestures are finished whatever started the load, so the same callback ends either a
        // refresh or a load-more.
        refreshView.loadMoreFinish(0);
        refreshView.refreshFinish(0);
    }


    @Override
    public int getPage() {
        return page;
    }
}
