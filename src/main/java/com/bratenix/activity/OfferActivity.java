/*
 * Shows quote notices in a pull-to-refresh list backed by ReportHistoryPresenter2, and opens the
 * goods report history from the toolbar's right text. page drives the flow. Page 1 means a
 * refresh, so showOffers clears the list first and onLoadFinished ends the refresh gesture. Higher
 * pages append and end the load-more gesture. hasMore, set by onLoadFinished, decides whether
 * load-more asks for the next page. Tapping a row passes its position to the presenter.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.OfferListAdapter;
import com.bratenix.bean.OfferListBean;
import com.bratenix.presenter.ReportHistoryPresenter2;
import com.bratenix.view.OfferView;
import com.hitomi.tilibrary.TransferImage;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class OfferActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, OfferView, PullToRefreshLayout.OnPullListener {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_text)
    TextView toolbarRightText;
    @BindView(R.id.commit_goods)
    PullableListView commitList;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * The adapter is given this same list, and setOffers is called after each change so the rows
     * follow it.
     */
    private List<OfferListBean> offers = new ArrayList<>();
    private OfferListAdapter offerAdapter;
    private ReportHistoryPresenter2 offerPresenter;
    /**
     * False until the first load finishes, so an early pull up only ends the gestures.
     */
    private boolean hasMore;
    /**
     * Page number sent to the presenter; showOffers and onLoadFinished also read it to tell a
     * refresh from a load-more.
     */
    int page = 1;

    private void initView() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("报价通知");
        toolbarRightText.setVisibility(View.VISIBLE);
        toolbarRightText.setText("报货记录");
        offerPresenter = new ReportHistoryPresenter2(this);
        // Requests page 1 as soon as the presenter exists.
        offerPresenter.loadHistory(page);
        refreshView.setOnPullListener(this);
        transferImage = TransferImage.a(OfferActivity.this);
        offerAdapter = new OfferListAdapter(this, offers, transferImage);
        commitList.setAdapter(offerAdapter);
        commitList.setOnItemClickListener(this);
    }

    // 下拉刷新
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resetting to 1 makes showOffers clear the old rows before the new batch is added.
        page = 1;
        offerPresenter.loadHistory(page);
    }

    @Override
    public void showOffers(List<OfferListBean> datas) {
        // Clearing on page 1 makes a refresh replace the rows rather than append a second copy.
        if (page == 1) {
            offers.clear();
            offerAdapter.setOffers(offers);
        }
        // An empty later batch keeps existing rows, and no-data shows only when the list is empty.
        // A null batch throws here.
        if (datas.size() == 0) {
            if (offers.size() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            offers.addAll(datas);
            offerAdapter.setOffers(offers);
        }
    }

    @Override
    public void onLoadFinished(boolean hasMore) {
        this.hasMore = hasMore;
        // Example: page 3 ends the load-more gesture; page 1 ends the refresh.
        if (page != 1) {
            refreshView.loadMoreFinish(0);
        } else {
            refreshView.refreshFinish(0);
        }
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (hasMore) {
            // Incremented before the request, so a pull up after page 2 loads page 3.
            page++;
            offerPresenter.loadHistory(page);
        } else {
            // With no more pages, both gestures are ended here because no load will call
            // onLoadFinished.
            refreshView.refreshFinish(0);
            refreshView.loadMoreFinish(0);
        }
    }

    @OnClick({R.id.toolbar_left_icon, R.id.toolbar_right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.toolbar_right_text:
                Intent intent = new Intent(OfferActivity.this, CommitGoodsActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position goes to the presenter unchanged, and the presenter opens that row's
        // detail.
        offerPresenter.openReportDetail(position);
    }
}
