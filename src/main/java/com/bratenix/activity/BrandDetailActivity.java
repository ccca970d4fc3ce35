/*
 * Shows one brand's details and the businesses under it in a pull-to-refresh grid, and lets the
 * user follow or message a business or open its link. onCreate takes the brand id from the
 * "intent_brand_id" extra and builds a BrandDetailPresenter on this view. It then asks the
 * presenter for the detail and the business list, and the results come back through
 * showBrandDetail, showBussiness and setHasMore. getBrandId and getPage expose the id and the
 * current page through the BrandDetailView interface. Tapping a business opens a dialog whose
 * follow action posts through followBrand and updates selectedBussiness.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.adapter.BusinessAdapter;
import com.bratenix.bean.BrandDetailBen;
import com.bratenix.bean.BussinessBean;
import com.bratenix.presenter.BrandDetailPresenter;
import com.bratenix.listener.TwoChoiceListener;
import com.bratenix.util.ToastUtils;
import com.bratenix.util.ShareUtils;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.rong.Rong;
import com.bratenix.view.BrandDetailView;
import com.bratenix.widget.GridViewWithHeaderAndFooter;
import com.bratenix.widget.RecycleViewHeader;
import com.bratenix.widget.dialog.UserInfoTipsDialog;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class BrandDetailActivity extends BaseAppCompatActivity implements
           AdapterView.OnItemClickListener, BrandDetailView {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.bussiness)
    GridViewWithHeaderAndFooter bussiness;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    /**
     * The banner and the three text views live in the grid's header layout, so initViews finds
     * them by hand instead of through ButterKnife.
     */
    BGABanner banner;
    TextView yearText;
    TextView brandNameText;
    TextView introText;

    /**
     * Replaced on every item click; followBrand's success callback updates whichever dialog is
     * current at that time.
     */
    UserInfoTipsDialog followDialog;
    private List<BussinessBean> bussinessList;
    private BusinessAdapter bussinessAdapter;
    private TwoChoiceListener presenter;
    private String brandId;
    /**
     * One-based page number: a pull-down resets it to 1 and a load-more raises it by one, before
     * the presenter is asked to load.
     */
    private int page = 1;
    /**
     * Set only by setHasMore; while it is false, a load-more shows a toast and stops without a
     * request.
     */
    private boolean hasMore;
    /**
     * The business behind the open dialog, read later by followBrand's success callback and by
     * onUrlClick.
     */
    private BussinessBean selectedBussiness;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_detail);
        ButterKnife.bind(this);
        presenter = new BrandDetailPresenter(this);
        brandId = getIntent().getStringExtra("intent_brand_id");
        Logger.d(brandId);
        initViews();
        // Requested only after initViews, whose banner, text views and adapter the result
        // callbacks write into.
        presenter.loadDetail();
        presenter.loadBusinessList();
    }

    private void initViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("品牌详情");
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_white));
        toolbarRightIcon.setVisibility(View.GONE);

        RecycleViewHeader header = new RecycleViewHeader(this,R.layout.brand_detail_header);
        banner = (BGABanner) header.getHeaderView().findViewById(R.id.banner_content);
        yearText = (TextView) header.getHeaderView().findViewById(R.id.tv_time);
        brandNameText = (TextView) header.getHeaderView().findViewById(R.id.tv_brand);
        introText = (TextView) header.getHeaderView().findViewById(R.id.tv_brand_detail);

        // Each banner model is an image URL string, loaded into that page's ImageView with Glide.
        banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView view, String model, int position) {
                Glide.with(BrandDetailActivity.this).load(model).into(view);
            }
        });

        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Restarts from the first page so a pull-down fetches the list afresh.
                page = 1;
                presenter.loadBusinessList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore) {
                    page++;
                    presenter.loadBusinessList();
                } else {
                    showToast("没有更多数据");
                    // Closes the load-more indicator here, because no request is made and
                    // setHasMore will not be called.
                    refreshView.loadMoreFinish(0);
                }
            }
        });

        bussiness.addHeaderView(header);
        // Starts with no items; showBussiness fills it once the presenter returns a list.
        bussinessAdapter = new BusinessAdapter(this,null);
        bussiness.setAdapter(bussinessAdapter);
        bussiness.setOnItemClickListener(this);
    }

    /**
     * The parameter shadows the brandId field: onItemClick passes the tapped business's id, which
     * is sent as the only string parameter of the follow POST. On success the selected business
     * and the open dialog get relation type 1; on failure the result is only logged.
     */
    public void followBrand(int brandId) {
        ArrayList<String> params = new ArrayList<>();
        params.add("" + brandId);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).getExecutePost("user_relation/follow", params, new HttpResultListener() {
            @Override
            public void onFail(String result) {
                Log.d("FacilitatorActivity", "=============失败情况");
            }

            @Override
            public void onSuccess(String result) {
                selectedBussiness.setRelationType(1);
                followDialog.setAttentionStatus(1);
                ToastUtils.showToast(BrandDetailActivity.this,"关注成功");
            }
        });

    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick() {
        finish();
    }

    @Override
    public void showBrandDetail(BrandDetailBen brandDetail) {
        // The URLs arrive as one comma-separated string, so "a.jpg,b.jpg" becomes two banner
        // pages.
        String[] imageUrls = brandDetail.getImageUrlArray().split(",");
        List<String> imageUrlList = new ArrayList<>();
        for (int i=0;i<imageUrls.length;i++) {
            imageUrlList.add(imageUrls[i]);
        }
        banner.setData(imageUrlList,null);
        yearText.setText(brandDetail.getYear());
        introText.setText(brandDetail.getJieshao());
        brandNameText.setText(brandDetail.getName());
    }

    @Override
    public void showBussiness(final List<BussinessBean> bussiness) {
        // Kept so onItemClick can map a grid position back to its bean.
        this.bussinessList = bussiness;

        bussinessAdapter.setItems(bussiness);
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;

        // Both indicators are closed with status 0, since this call follows either a refresh or a
        // load-more.
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    @Override
    public String getBrandId() {
        return brandId;
    }

    @Override
    public int getPage() {
        return page;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position is used directly as an index into bussinessList.
        final BussinessBean bussiness = bussinessList.get(position);
        selectedBussiness = bussiness;
        followDialog = new UserInfoTipsDialog(this, R.style.follow_dialog);
        followDialog.setImageUrl(bussiness.getHeadImageUrl());
        followDialog.setName(bussiness.getName());
        followDialog.setAttentionStatus(bussiness.getRelationType());
        followDialog.setListener(new UserInfoTipsDialog.OnUserInfoActionListener() {

            @Override
            public void onAttentionClick(View view) {
                // Reads the bean again by the captured position, so it uses bussinessList as it
                // stands when the button is pressed.
                followBrand(bussinessList.get(position).getId());
            }

            @Override
            public void onMessageClick(View view) {
                // The chat target id is ShareUtils.userIdPrefix followed by the business id.
                Rong.startChat(BrandDetailActivity.this, ShareUtils.userIdPrefix + bussiness.getId(), bussiness.getName());
            }

            @Override
            public void onUrlClick(View view) {
                //如果没有链接，则不跳转H5
                if (selectedBussiness.getYoupai() == null) {
                    return;
                }
                Intent bratenixWebPage = new Intent(BrandDetailActivity.this, BratenixWebpageActivity.class);
                bratenixWebPage.putExtra("bratenix_url", selectedBussiness.getYoupai());
                startActivity(bratenixWebPage);
            }
        });
        followDialog.show();
    }
}
