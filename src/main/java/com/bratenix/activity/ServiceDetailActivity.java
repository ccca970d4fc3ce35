/*
 * Shows one service's detail in a header above a grid of businesses that offer it, with pull to
 * refresh and load more. onCreate binds views, builds the header, creates the presenter, reads the
 * service id from the intent, sets up the views and then asks the presenter for the detail and the
 * business list. The presenter reads getServiceId and getPage back from this activity and answers
 * through showDetail, showBusiness and setHasMore. The page and hasMore fields are shared between
 * those callbacks and the pull listener, which decides whether another page is requested.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bratenix.R;
import com.bratenix.adapter.BusinessAdapter;
import com.bratenix.bean.BussinessBean;
import com.bratenix.bean.ServiceDetailBean;
import com.bratenix.presenter.ServiceDetailPresenter;
import com.bratenix.view.IServiceDetailView;
import com.bratenix.widget.GridViewWithHeaderAndFooter;
import com.bratenix.widget.RecycleViewHeader;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ServiceDetailActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, IServiceDetailView {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;

    @BindView(R.id.header_service_detail)
    GridViewWithHeaderAndFooter bussiness;
    @BindView(R.id.pl_service_detail)
    PullToRefreshLayout refreshView;

    /**
     * These four views live inside the header layout, not the activity layout, so they are looked
     * up in initViews instead of being bound by ButterKnife.
     */
    BGABanner banner;
    TextView timeView;
    TextView brandView;
    TextView brandDetailView;
    private ServiceDetailPresenter presenter;
    private TextView serviceNameLabel;
    private TextView marketersLabel;
    /**
     * Starts at 1; a pull to refresh resets it to 1 and a load more adds 1. The presenter reads it
     * through getPage.
     */
    private int page = 1;
    /**
     * False until the first setHasMore arrives, so a load more before any response makes no
     * request.
     */
    private boolean hasMore;
    private String brandId;
    private BusinessAdapter bussinessAdapter;
    private RecycleViewHeader headerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_detail);
        // Must follow setContentView, because binding looks the annotated ids up in the view that
        // call installs.
        ButterKnife.bind(this);

        // The header is built here rather than in initViews because its label views are needed
        // straight away.
        headerView = new RecycleViewHeader(this, R.layout.brand_detail_header);

        serviceNameLabel = (TextView) headerView.findViewById(R.id.la1);
        marketersLabel = (TextView) headerView.findViewById(R.id.tv_brand_marketers);
        // The header's labels are replaced with service-specific text.
        serviceNameLabel.setText("服务名称：");
        marketersLabel.setText("经营该服务的商家");

        presenter = new ServiceDetailPresenter(this);
        // brandId must be read before the load calls below, because the presenter is given this
        // activity and can ask for it through getServiceId().
        brandId = getIntent().getStringExtra("service_brand_id");

        // initViews() has to run before loading, since showDetail and showBusiness write into
        // banner and bussinessAdapter, which are created there.
        initViews();
        presenter.loadDetail();
        presenter.loadBusinessList();
    }

    @Override
    public void showDetail(ServiceDetailBean detail) {

        // The image field holds comma-separated URLs, one banner page each: "a.jpg,b.jpg" gives
        // two pages. An empty string still yields one empty entry, because split returns a
        // one-element array.
        String images[] = detail.getImageUrl().split(",");
        List<String> imageData = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            imageData.add(images[i]);
        }

        banner.setData(imageData, null);
        brandDetailView.setText(detail.getJieshao());
        brandView.setText(detail.getName());

    }

    @Override
    public void showBusiness(List<BussinessBean> backData) {
        // Each result goes straight to the adapter; no pages are merged in this activity.
        bussinessAdapter.setItems(backData);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        // Both indicators are closed because this one callback ends a refresh as well as a load
        // more.
        this.hasMore = hasMore;
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    public void initViews() {
        toolbarTitle.setText("");
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);

        // Lookups go through getHeaderView, the inflated layout that the header wrapper holds.
        banner = (BGABanner) headerView.getHeaderView().findViewById(R.id.banner_content);
        timeView = (TextView) headerView.getHeaderView().findViewById(R.id.tv_time);
        brandView = (TextView) headerView.getHeaderView().findViewById(R.id.tv_brand);
        brandDetailView = (TextView) headerView.getHeaderView().findViewById(R.id.tv_brand_detail);

        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

                // Each banner page loads its URL with Glide, tied to this activity.
                Glide.with(ServiceDetailActivity.this)
                        .load(model)
                        .into(itemView);
            }
        });

        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // The page is reset before the request so the presenter reads 1 through getPage.
                page = 1;
                presenter.loadBusinessList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page only advances when the last response reported more data. Otherwise no
                // request is made, so setHasMore will not arrive and the load-more indicator
                // is closed here.
                if (hasMore) {
                    page++;
                    presenter.loadBusinessList();
                } else {
                    showToast("没有更多数据");
                    refreshView.loadMoreFinish(0);
                }

            }
        });

        bussiness.addHeaderView(headerView);
        // The adapter starts with no items until showBusiness supplies a list.
        bussinessAdapter = new BusinessAdapter(this, null);
        bussiness.setAdapter(bussinessAdapter);
        bussiness.setOnItemClickListener(this);
    }

    /**
     * Registered as the grid's item listener; a tap on a row has no effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Returns the "service_brand_id" extra; this is null if the intent did not carry it.
     */
    @Override
    public String getServiceId() {
        return brandId;
    }

    @Override
    public int getPage() {
        return page;
    }

    @OnClick(R.id.toolbar_left_icon)
    public void onClick() {
        // The back icon closes the screen.
        finish();
    }
}
