/*
 * Drives a home page with a banner carousel, an entrance grid, category tabs and a paged goods
 * grid inside a pull-to-refresh scroll view. onCreateView binds the views and wires adapters and
 * listeners. It then creates a HomeFragmentPresenter that loads the page and answers through the
 * HomeView methods to fill the banner, tabs and goods. The presenter reads the selected tab index
 * and page number from this fragment, so those fields are set before every load request. The tab
 * strip moves between two containers as scrolling passes the banner height, and a toolbar icon
 * starts a scanner whose result is routed the same way as on the discovery page.
 */
package com.bratenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.activity.CaptureActivity;
import com.bratenix.activity.GoodsActivity;
import com.bratenix.activity.QuicklyGrabSingleActivity;
import com.bratenix.activity.ScanLoginComputerActivity;
import com.bratenix.activity.ServiceProviderActivity;
import com.bratenix.activity.UseDetilsAflActivity;
import com.bratenix.activity.WebpageActivity;
import com.bratenix.adapter.BannerImageAdapter;
import com.bratenix.adapter.BrandAdapter;
import com.bratenix.adapter.HomeEntranceAdapter;
import com.bratenix.bean.BrandBean;
import com.bratenix.bean.HomePage;
import com.bratenix.bean.UserBean;
import com.bratenix.presenter.HomeFragmentPresenter;
import com.bratenix.listener.ProgressListener;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.view.HomeView;
import com.bratenix.widget.FixGridView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableScrollView;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 首页
 */
@SuppressWarnings("all")
public class HomeFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, AdapterView.OnItemClickListener, HomeView, PullableScrollView.a_2{

    /**
     * 切换不同类型下的商品列表
     * 更新页面
     *
     * @param list 商品列表
     */
    @Override
    public void showBrands(List<BrandBean.ListBean> list) {
        // A null or empty list shows the no-data text. In that case the adapter still receives the
        // list, null included, and brands keeps its earlier value.
        if (list == null || list.size() == 0){
            tv_home_frag_no_data.setVisibility(View.VISIBLE);
            if (list != null) {
                list.clear();
            }
        }else if (list != null && list.size() ==0){
            tv_home_frag_no_data.setVisibility(View.VISIBLE);
            list.clear();
        }else {
            // Only a non-empty list replaces brands.
            this.brands = list;
            tv_home_frag_no_data.setVisibility(View.GONE);
        }
        brandAdapter.setBrands(list);

    }

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.tab__title)
    TabLayout tabTitle;//分类tab
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;//下拉刷新View
    @BindView(R.id.tv_home_frag_no_data)
    TextView tv_home_frag_no_data;//无数据
    @BindView(R.id.home_gv)
    FixGridView homeGv;//商品列表
    @BindView(R.id.banner_content)
    BGABanner hannerContent;//头部banner内容
    @BindView(R.id.home_entrance)
    FixGridView homeEntrance;//入口

    @BindView(R.id.home_brands) PullableScrollView myScrollView;
    @BindView(R.id.rlayout) LinearLayout rlayout;
    @BindView(R.id.search01) LinearLayout search01;
    @BindView(R.id.toptab_ll) LinearLayout topTab_ll;
    @BindView(R.id.search02) LinearLayout search02;

    /**
     * Created with a null list in initView; showBrands supplies each page's items.
     */
    private BrandAdapter brandAdapter;//商品列表适配

    private BannerImageAdapter bannerAdapter;
    private HomeEntranceAdapter entranceAdapter;
    /**
     * Stays null until the first tab is selected; getSelectedTabIndex reports 0 until then.
     */
    private TabLayout.Tab selectedTab;
    private ProgressListener homePresenter;
    /**
     * Page requested by the next load, counted from 1. Reset to 1 on refresh and on tab change,
     * and incremented on load more only while hasMore is true.
     */
    private int pageNo = 1;
    /**
     * Written by onLoadComplete. It starts false, so a load-more pull before the first completed
     * load just closes the pull.
     */
    private boolean hasMore;
    private List<BrandBean.ListBean> brands;
    private List<HomePage.ClassListBean> classList;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, rootView);
        // The presenter's callbacks write into the adapters that initView creates, so this order
        // keeps them non-null even if loadHomeData answers at once.
        initView();
        homePresenter = new HomeFragmentPresenter(this);
        homePresenter.loadHomeData();
        return rootView;
    }

    /**
     * Compared in onActivityResult through this.requestCode, because the parameter of the same
     * name shadows it.
     */
    final int requestCode=1000;

    private void initView() {
        toolbarTitle.setText("首页");
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_black));
        toolbarRightIcon.setImageResource(R.drawable.sys_icon);
        toolbarRightIcon.setVisibility(View.VISIBLE);

        bannerAdapter = new BannerImageAdapter(getContext());
        hannerContent.setAdapter(bannerAdapter);
        //点击事件
        hannerContent.setOnItemClickListener(new BGABanner.OnItemClickListener() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                // Opens the banner's link only when it is non-empty (isEmpty also covers null).
                // The model is cast to BannerListBean, so banner data must be of that type.
                if (((HomePage.BannerListBean)model).getOpenUrl() != null && !TextUtils.isEmpty(((HomePage.BannerListBean)model).getOpenUrl())){
                    Intent intent = new Intent(getActivity(), WebpageActivity.class);
                    intent.putExtra("intent_url", ((HomePage.BannerListBean)model).getOpenUrl());
                    startActivity(intent);
                }
            }
        });

        entranceAdapter = new HomeEntranceAdapter(getActivity());
        homeEntrance.setAdapter(entranceAdapter);
        // Both grids share this fragment's onItemClick, which tells them apart by the parent's id.
        homeEntrance.setOnItemClickListener(this);

        brandAdapter = new BrandAdapter(null, getActivity());
        homeGv.setAdapter(brandAdapter);
        homeGv.setOnItemClickListener(this);
        // Registered before showClassTabs adds tabs, so adding the selected tab there fires
        // onTabSelected and starts a load.
        tabTitle.addOnTabSelectedListener(this);//监听
        //添加下拉刷新
        refreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh restarts at page 1 for the currently selected tab.
                pageNo = 1;
                homePresenter.loadBrands();

            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Without more pages the pull is closed at once with status 0, the same value
                // onLoadComplete passes.
                if (hasMore){
                    pageNo++;
                    homePresenter.loadBrands();
                }else{
                    refreshView.refreshFinish(0);
                    refreshView.loadMoreFinish(0);
                }

            }
        });
        //侦听
        myScrollView.setOnScrollListener( this );
    }

    /**
     * 监听 banner 高度 作用于滚动条高度
     * */
    private int bannerHeight;
    /**
     * Re-reads rlayout's measured height before every draw, so bannerHeight follows layout
     * changes; returning true lets the draw proceed. Each call to showBanners adds another such
     * listener.
     */
    private void listenBannerHeight(){
        ViewTreeObserver vto = rlayout.getViewTreeObserver(); ViewTreeObserver.OnPreDrawListener opdl = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //获取界面高度
                bannerHeight = rlayout.getMeasuredHeight();
                return true; }
        };
        vto.addOnPreDrawListener(opdl);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public int getSelectedTabIndex() {

        // Position within the tab strip, or 0 before any tab has been selected.
        return selectedTab == null? 0:selectedTab.getPosition();
    }

    @Override
    public int getPageNo() {
          return pageNo;
    }

    /**
     * 监听ScrollView 滚动高度
     * */
    @Override
    public void a(int y) {
        // The parent checks stop the strip from being added to the same container twice, which
        // would throw, since a view has only one parent. With bannerHeight 600, y 650 puts the
        // strip in search01 and y 300 returns it to search02. Before the first pre-draw,
        // bannerHeight is 0, so any offset selects search01.
        if ( y>=bannerHeight ){
            if ( topTab_ll.getParent()!=search01 ){
                search02.removeView(topTab_ll);
                search01.addView(topTab_ll);
            }
        }else{
            if ( topTab_ll.getParent()!=search02 ){
                search01.removeView(topTab_ll);
                search02.addView(topTab_ll);
            }
        }
    }

    /**
     * 切换Tab
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching tabs always returns the strip to search02 before the new first page is
        // requested.
        if ( topTab_ll.getParent()!=search02 ){
            search01.removeView(topTab_ll);
            search02.addView(topTab_ll);
        }
        selectedTab = tab;
        pageNo = 1;
        homePresenter.loadBrands();

    }
    /**
     * 添加分类tab
     *
     * @param list  分类标题
     */
    @Override
    public void showClassTabs(List<HomePage.ClassListBean> list) {
        classList = list;
        // The tab named 鞋子 is always inserted at position 0 and selected; every other tab goes to
        // position i. For example [A, 鞋子, B] produces 鞋子, A, B. Each pass adds exactly one tab, so
        // index i never exceeds the tab count.
        for (int i = 0; i < list.size(); i++){
            if (list.get(i).getPName().equals("鞋子")){
                tabTitle.addTab(tabTitle.newTab().setText("鞋子"), 0, true);
            }else {
                tabTitle.addTab(tabTitle.newTab().setText(list.get(i).getPName()), i, false);
            }
        }
    }

    /**
     * 显示头部轮播图
     * */
    @Override
    public void showBanners(List<HomePage.BannerListBean> list) {
        hannerContent.setData(list, null);
        // The entrance grid becomes visible only once banner data has arrived.
        homeEntrance.setVisibility(View.VISIBLE);
        //监听 banner 高度
        listenBannerHeight();
    }

    /**
     * 数据加载完成
     * 设置刷新状态
     *
     * @param hasMore 判断是否可以继续加载
     */
    @Override
    public void onLoadComplete(boolean hasMore) {
        // Both the refresh and load-more states are closed, because the finished load may have
        // come from either gesture or from a tab change.
        this.hasMore = hasMore;
        refreshView.refreshFinish(0);
        refreshView.loadMoreFinish(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Goods clicks are handed to the presenter by position; entrance clicks open fixed
        // screens.
        switch (parent.getId()){
            case R.id.home_gv:
                //首页商品部分
                homePresenter.onBrandClick(position);
                break;
            case R.id.home_entrance:
                // Positions 0, 1 and 2 map to the three entrance screens; any other position does
                // nothing.
                if (position == 0){
                    startActivity(new Intent(getActivity(), GoodsActivity.class));
                }else if (position == 1){
                    startActivity(new Intent(getActivity(), QuicklyGrabSingleActivity.class));
                }else if (position == 2){
                    startActivity(new Intent(getActivity(), ServiceProviderActivity.class));
                }
                break;
        }
    }

    /**
     * The left icon is bound to this handler too but has no case, so tapping it does nothing.
     */
    @OnClick({R.id.toolbar_left_icon, R.id.toolbar_right_icon})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_right_icon:
                // The scan result returns under requestCode to onActivityResult below.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), requestCode);
                break;
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCode) {
            if (resultCode == getActivity().RESULT_OK) {

                // Non-http text is a shop code; http text containing qrcode carries an encoded
                // TYPE:token payload after the prefix; any other http text opens as a web page.
                String result = data.getStringExtra("SCAN_RESULT");
                if(!result.startsWith("http")){
                    Intent intent=new Intent(getActivity(), UseDetilsAflActivity.class);
                    intent.putExtra("shopCode",result);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }else{
                    //解码以token为结尾的网页
                    /**
                     * qrcode: (LOGIN\|\|COUPON):([\S]*)  解码base64
                     */
                    if (result.contains("qrcode")){
                        String url = "https://www.coupon-app.example/qrcode/";
                        String[] parts = result.split(url);
                        if ( parts.length>1 && !parts.equals("") ){
                            // type is the text before the first colon of the decoded payload and
                            // token is the rest; for LOGIN with token abc and user id 42, the url
                            // extra is abc_42.
                            String decoded = ShareUtils.decodeBase64(parts[1]);
                            Log.i("------iiiii------", "testaaaaaaaaaaaa");
                            String type = decoded.substring(0,decoded.indexOf(":"));
                            String token = decoded.substring(decoded.indexOf(":")+1,decoded.length());
                            Log.i("------iiiii------", "tokenaaaaaaaaaaaa");
                            UserBean userBean = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
                            //电脑部登录
                            if ( !type.equals("") && type.length()>0 ){
                                if ( type.equals("LOGIN") ){
                                    Intent intent = new Intent(getActivity(), ScanLoginComputerActivity.class);
                                    if ( userBean!=null ){
                                        intent.putExtra("url",token+"_"+userBean.getUserId());
                                    }
                                    startActivity( intent );
                                }
                            }
                            //优惠券跳转
                            if ( !type.equals("") && type.length()>0 ){
                                if ( type.equals("COUPON") ){

                                }
                            }

                        }
                    }else{
                        //网页跳转
                        Intent intent = new Intent(getActivity(), WebpageActivity.class);
                        intent.putExtra("intent_url", result);
                        startActivity(intent);
                    }
                }
                Logger.d(result);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();

    }


}
