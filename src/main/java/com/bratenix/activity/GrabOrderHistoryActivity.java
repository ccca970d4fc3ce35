/*
 * Shows the user's grab-order history page by page in a pull-to-refresh list, and opens a chat
 * with a row's user when the row is tapped. GrabOrderHistoryPresenter loads the page named by
 * pageNumber. It answers through showHistoryList with the rows and through setHasMoreData, which
 * also ends the pull animations. Pulling down goes back to page 1, and pulling up asks for the
 * next page only while hasMore is true. Rows accumulate in historyList, the same list the adapter
 * is built with.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.GrabOrderHistoryAdapter;
import com.bratenix.bean.GradOrderHistoryBean;
import com.bratenix.presenter.GrabOrderHistoryPresenter;
import com.bratenix.util.ShareUtils;
import com.bratenix.rong.Rong;
import com.bratenix.view.GrabOrderHistoryView;
import com.hitomi.tilibrary.TransferImage;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class GrabOrderHistoryActivity extends BaseAppCompatActivity implements GrabOrderHistoryView, AdapterView.OnItemClickListener{

    @BindView(R.id.activity_grap_order_history)
    LinearLayout activityGrapOrderHistory;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.grab_order_history_list)
    PullableListView grab_order_history_list;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * Shared with the adapter; page 1 replaces its contents and later pages append to it.
     */
    private List<GradOrderHistoryBean.ListBean> historyList = new ArrayList<>();
    GrabOrderHistoryAdapter historyAdapter;
    GrabOrderHistoryPresenter presenter;
    /**
     * False until the first setHasMoreData, so a pull-up before then only ends the animation.
     */
    private boolean hasMore;
    /**
     * The page last requested; showHistoryList treats 1 as the sign to replace rows rather than
     * append.
     */
    int pageNumber = 1;

    private void initView() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("抢单历史");
        // transferImage must be set here, because onCreate passes it to the adapter right after
        // initView.
        transferImage = TransferImage.a(this);
    }

    @OnClick(R.id.toolbar_left_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grab_order_history);
        ButterKnife.bind(this);
        initView();

        historyAdapter = new GrabOrderHistoryAdapter(this, historyList, transferImage);
        grab_order_history_list.setAdapter(historyAdapter);

        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Resetting to 1 makes showHistoryList clear the old rows when the reply comes.
                pageNumber = 1;
                presenter.loadGrabOrderHistory(pageNumber);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    // The page number advances before the request, so the reply is treated as a
                    // later page and appended.
                    pageNumber ++;
                    presenter.loadGrabOrderHistory(pageNumber);
                } else {//  没有更多数据了
                    // With nothing left to load, both animations end without a request.
                    refreshView.refreshFinish(0);
                    refreshView.loadMoreFinish(0);
                }
            }
        });

        grab_order_history_list.setOnItemClickListener(this);
        presenter = new GrabOrderHistoryPresenter(this);
        presenter.loadGrabOrderHistory(pageNumber);
    }

    @Override
    public void showHistoryList(List<GradOrderHistoryBean.ListBean> list) {
        // An empty later page keeps the rows already shown. The no-data text appears only when the
        // whole list is empty.
        if (pageNumber == 1) {
            // Clearing and notifying first means a page-1 reply with no rows, such as a refresh
            // returning 0 rows after 20 were shown, leaves an empty list with the no-data text.
            historyList.clear();
            historyAdapter.notifyDataSetChanged();
        }
        if (list.size() == 0) {
            if (historyList.size() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            historyList.addAll(list);
            // The adapter receives the same list it already holds after each append.
            historyAdapter.setItems(historyList);
        }
        Logger.d("数据个数" + historyAdapter.getCount());
    }

    @Override
    public void setHasMoreData(boolean hasMore) {
        this.hasMore = hasMore;
        // Both animations end on every reply, whichever pull started it.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        // The position indexes historyList, the same list the adapter holds. The chat id is
        // ShareUtils.userIdPrefix followed by the user id.
        String id = "" + historyList.get(i).getUserId();
        String name = historyList.get(i).getUsernickname();
        Rong.startChat(GrabOrderHistoryActivity.this,ShareUtils.userIdPrefix + id, name);
    }
}
