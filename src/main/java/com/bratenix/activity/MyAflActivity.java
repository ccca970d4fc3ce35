/*
 * Shows three paged lists of RedbagItemBeanFormer in a ViewPager, with a sliding cursor under
 * three tab labels. onCreate seeds pageCounts and binds views through ButterKnife. initViews then
 * builds the pages, wires each tab's pull listener and issues the first load for tab 0, page 1.
 * Each pull callback sets pageNo and loadingTab before calling loadRedbagItems on the presenter.
 * The replies come back through showRecords, setCanLoadMore or onRequestError, which read those
 * two fields to pick the tab and to decide between replacing and appending. Page changes recolour
 * the labels and animate the cursor between three x positions derived in initCursor.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenix.R;
import com.bratenix.adapter.RedbagAdapter;
import com.bratenix.adapter.ViewListPagerAdapter;
import com.bratenix.bean.RedbagItemBeanFormer;
import com.bratenix.presenter.RedbagItemListPresenter;
import com.bratenix.view.RedbagListView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Three-tab list screen. Each tab has its own list, adapter and refresh layout. Loaded data goes
 * to the tab that asked for it, and `selectedTab` (0..2) decides which tab receives item clicks.
 */
public class MyAflActivity extends BaseAppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener, RedbagListView{

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.activity_myafl)
    LinearLayout activity;
    @BindView(R.id.tv_regular)
    TextView tvRegular;
    /**
     * One empty/error label shared by all three tabs; each bind method and onRequestError sets its
     * visibility, so it reflects the most recent response whatever tab is on screen.
     */
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    /**
     * The cursor image and tab labels are looked up with findViewById in initViews rather than
     * bound by ButterKnife.
     */
    private ImageView cursorImage;
    private TextView tabTextView1;
    private TextView tabTextView2;
    private TextView tabTextView3;

    /**
     * Pages for the ViewPager in tab order 0..2; each inflated page holds one PullToRefreshLayout
     * and one list.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewPager viewPager;
    private ViewListPagerAdapter pagerAdapter;

    /**
     * Cursor geometry. cursorWidth is the bitmap width and cursorOffset the margin on each side of
     * it within a third of the screen. Both are set in initCursor and used by onPageSelected to
     * compute animation endpoints.
     */
    private Matrix cursorMatrix = new Matrix();
    private Bitmap cursorBitmap;
    private int cursorWidth;
    private int cursorOffset;
    private Animation slideAnimation;

    /**
     * Tab currently shown (0..2). initCursor sets it to 0 and onPageSelected updates it only after
     * the old value has chosen the animation start point; onItemClick uses it to pick the data
     * list.
     */
    private int selectedTab;
    /**
     * Next page number per tab, keyed 1..3 for tabs 0..2. onCreate fills every key with 2 (page 1
     * comes from the first load) before any listener can read it, so the unboxing in the pull
     * callbacks never sees a missing key. A tab's refresh puts its key back to 2.
     */
    private Map<Integer, Integer> pageCounts = new HashMap<>();

    /**
     * Backing lists for the three adapters; each adapter is built on its list, and the bind
     * methods also pass the list back through setItems after changing it.
     */
    private List<RedbagItemBeanFormer> dataList1 = new ArrayList<>();
    private List<RedbagItemBeanFormer> dataList2 = new ArrayList<>();
    private List<RedbagItemBeanFormer> dataList3 = new ArrayList<>();

    PullToRefreshLayout refreshLayout1, refreshLayout2, refreshLayout3;
    PullableListView listView1, listView2, listView3;
    RedbagAdapter adapter1, adapter2, adapter3;
    /**
     * Page of the last request: reset to 1 by each tab's first pull callback, set to the requested
     * page by its second. While it is 1, the next response replaces the list instead of appending
     * to it.
     */
    int pageNo = 1;
    /**
     * Tab (0..2) of the last request. Its response, whichever tab is selected by then, goes to
     * that tab's list and refresh layout.
     */
    private int loadingTab;
    /**
     * Per tab, stored by setCanLoadMore and read by that tab's second pull callback, which
     * requests another page only while it is true.
     */
    private boolean[] hasMore = new boolean[3];

    /**
     * Created at the end of initViews with this activity as its view; every load request goes
     * through it.
     */
    RedbagItemListPresenter loader;

    @Override
    public void showRecords(List<RedbagItemBeanFormer> items) {
        // The response goes to the tab that made the request, not to whichever tab is selected
        // when it arrives.
        if (loadingTab == 0) {
            bindPage1Data(items);
        }
        if (loadingTab == 1) {
            bindPage2Data(items);
        }
        if (loadingTab == 2) {
            bindPage3Data(items);
        }
    }

    /**
     * Replaces tab 0's list when the request was for page 1, otherwise appends. Example: a refresh
     * sets pageNo to 1, so a 10-item reply clears the list and leaves 10 rows; a later page-2
     * reply of 10 leaves 20. An empty reply shows the no-data label only if the list is empty
     * afterwards, so an empty later page keeps existing rows visible.
     */
    private void bindPage1Data(List<RedbagItemBeanFormer> items) {
        // Clearing the list and pushing it to the adapter first means a refresh that returns
        // nothing leaves the tab empty rather than showing old rows.
        if (pageNo == 1) {
            dataList1.clear();
            adapter1.setItems(dataList1);
        }
        if (items.size() == 0) {
            if (dataList1.size() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            dataList1.addAll(items);
            adapter1.setItems(dataList1);
        }
    }

    /**
     * Same replace-or-append rule as bindPage1Data, applied to tab 1's list and adapter.
     */
    private void bindPage2Data(List<RedbagItemBeanFormer> items) {
        if (pageNo == 1) {
            dataList2.clear();
            adapter2.setItems(dataList2);
        }
        if (items.size() == 0) {
            if (dataList2.size() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            dataList2.addAll(items);
            adapter2.setItems(dataList2);
        }
    }

    /**
     * Same replace-or-append rule, applied to tab 2's list and adapter.
     */
    private void bindPage3Data(List<RedbagItemBeanFormer> items) {
        if (pageNo == 1) {
            dataList3.clear();
            adapter3.setItems(dataList3);
        }
        if (items.size() == 0) {
            if (dataList3.size() == 0) {
                tv_no_data.setVisibility(View.VISIBLE);
            }
        } else {
            tv_no_data.setVisibility(View.GONE);
            dataList3.addAll(items);
            adapter3.setItems(dataList3);
        }
    }

    /**
     * Stores the loading tab's paging flag and stops both spinners of that tab's layout; both
     * finish calls are made because this one method ends either kind of pull.
     */
    @Override
    public void setCanLoadMore(boolean hasMore) {
        this.hasMore[loadingTab] = hasMore;
        // Maps loadingTab 0 to layout 1, 1 to layout 2 and any other value to layout 3.
        PullToRefreshLayout refreshLayout = loadingTab == 0 ? refreshLayout1 : loadingTab == 1 ? refreshLayout2 : refreshLayout3;
        refreshLayout.refreshFinish(0);
        refreshLayout.loadMoreFinish(0);
    }

    /**
     * Sets the shared label's text to the error message; the bind methods only change the label's
     * visibility, not its text.
     */
    @Override
    public void onRequestError(String errorMessage) {
        Logger.d("接口请求错误的情况下");
        tv_no_data.setText(errorMessage);
        tv_no_data.setVisibility(View.VISIBLE);
        // Ends the tab's pull and keeps its paging flag.
        setCanLoadMore(hasMore[loadingTab]);
    }

    /**
     * Back icon and fixed title; the icon's click is handled in onClick.
     */
    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("我的安福令");
    }

    /**
     * Builds the three pages, attaches each tab's list, adapter and pull listener, then the click
     * handlers, and finally creates the presenter and requests tab 0, page 1. The pull listeners
     * read loader when they fire, not when they are attached.
     */
    private void initViews() {
        cursorImage = (ImageView) findViewById(R.id.bmTitle);
        tabTextView1 = (TextView) findViewById(R.id.tvPage1);
        tabTextView2 = (TextView) findViewById(R.id.tvPage2);
        tabTextView3 = (TextView) findViewById(R.id.tvPage3);

        LayoutInflater layoutInflater = getLayoutInflater();
        View view01 = layoutInflater.inflate(R.layout.layout_page01_ui, null);
        View view02 = layoutInflater.inflate(R.layout.layout_page02_ui, null);
        View view03 = layoutInflater.inflate(R.layout.layout_page03_ui, null);

        pageViews.add(view01);
        pageViews.add(view02);
        pageViews.add(view03);

        pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);

        // Page changes reach highlightTab through TabSelectListener, while PageChangeListener
        // itself runs the cursor animation.
        PageChangeListener pageChangeListener = new PageChangeListener();
        pageChangeListener.setListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int tab) {
                highlightTab(tab);
            }
        });
        // With three pages, a limit of 2 keeps every page retained, so each tab's list and refresh
        // layout survive swiping to the far tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(pageChangeListener);

        //  初始化列表视图
        refreshLayout1 = (PullToRefreshLayout) view01.findViewById(R.id.refresh_view1);
        listView1 = (PullableListView) view01.findViewById(R.id.redbagitem_list1);
        // The adapter is built on dataList1 itself, the same list that bindPage1Data clears and
        // appends to.
        adapter1 = new RedbagAdapter(this, dataList1);
        listView1.setAdapter(adapter1);
        // The first callback reloads tab 0 from page 1 and puts key 1 back to 2. The second asks
        // for the page stored under key 1, then advances it by one.
        refreshLayout1.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                loadingTab = 0;
                pageCounts.put(1, 2);
                loader.loadRedbagItems(pageNo, 0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // hasMore[0] stays false until a setCanLoadMore for tab 0 reports true; while it
                // is false the pull just closes its spinners.
                if (hasMore[0]) {
                    int nextPage = pageCounts.get(1);
                    pageNo = nextPage;
                    loadingTab = 0;
                    loader.loadRedbagItems(nextPage, 0);
                    // The key advances right after the request is issued. Example: key 1 holds 2,
                    // page 2 is requested and the key becomes 3, so the next pull asks for page 3.
                    pageCounts.put(1, nextPage + 1);
                } else {
                    refreshLayout1.refreshFinish(0);
                    refreshLayout1.loadMoreFinish(0);
                }
            }
        });

        refreshLayout2 = (PullToRefreshLayout) view02.findViewById(R.id.refresh_view2);
        listView2 = (PullableListView) view02.findViewById(R.id.redbagitem_list2);
        adapter2 = new RedbagAdapter(this, dataList2);
        listView2.setAdapter(adapter2);
        // Same logic as tab 0's listener, using key 2 in pageCounts and hasMore[1].
        refreshLayout2.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                loadingTab = 1;
                pageCounts.put(2, 2);
                loader.loadRedbagItems(pageNo, 1);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore[1]) {
                    int nextPage = pageCounts.get(2);
                    pageNo = nextPage;
                    loadingTab = 1;
                    loader.loadRedbagItems(nextPage, 1);
                    pageCounts.put(2, nextPage + 1);
                } else {
                    refreshLayout2.refreshFinish(0);
                    refreshLayout2.loadMoreFinish(0);
                }
            }
        });

        listView3 = (PullableListView) view03.findViewById(R.id.redbagitem_list3);
        refreshLayout3 = (PullToRefreshLayout) view03.findViewById(R.id.refresh_view3);
        adapter3 = new RedbagAdapter(this, dataList3);
        listView3.setAdapter(adapter3);
        // Same logic again for tab 2, using key 3 and hasMore[2].
        refreshLayout3.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNo = 1;
                loadingTab = 2;
                pageCounts.put(3, 2);
                loader.loadRedbagItems(pageNo, 2);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (hasMore[2]) {
                    int nextPage = pageCounts.get(3);
                    pageNo = nextPage;
                    loadingTab = 2;
                    loader.loadRedbagItems(nextPage, 2);
                    pageCounts.put(3, nextPage + 1);
                } else {
                    refreshLayout3.refreshFinish(0);
                    refreshLayout3.loadMoreFinish(0);
                }
            }
        });

        // Runs after cursorImage is looked up above, since initCursor sets that view's image
        // matrix.
        initCursor();

        tabTextView1.setOnClickListener(this);
        tabTextView2.setOnClickListener(this);
        tabTextView3.setOnClickListener(this);
        tvRegular.setOnClickListener(this);

        listView1.postInvalidate();

        // Colours tab 0's label to match the pager's first page.
        highlightTab(0);

        listView1.setOnItemClickListener(this);
        listView2.setOnItemClickListener(this);
        listView3.setOnItemClickListener(this);

        toolbarLeftIcon.setOnClickListener(this);

        loader = new RedbagItemListPresenter(this);
        // pageNo is still 1 and loadingTab is 0 from the field defaults, so this reply replaces
        // tab 0's list.
        loader.loadRedbagItems(pageNo, 0);
    }

    /**
     * Centres the cursor in the first third of the screen, with cursorOffset on each side.
     * Example: width 1080 and bitmap 120 give offset (1080 - 360) / 6 = 120. The tab positions are
     * then 0, 2*120+120 = 360 and 4*120+2*120 = 720, relative to this translate.
     */
    private void initCursor() {
        cursorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ddgl_red);
        cursorWidth = cursorBitmap.getWidth();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Integer division, so any remainder pixels are dropped.
        cursorOffset = (displayMetrics.widthPixels - (3 * cursorWidth)) / 6;
        cursorMatrix.setTranslate(cursorOffset, 0);
        cursorImage.setImageMatrix(cursorMatrix);
        selectedTab = 0;
    }

    /**
     * The parameter shadows the selectedTab field, which is not changed here; values outside 0..2
     * leave every label as it was.
     */
    protected void highlightTab(int selectedTab) {
        switch(selectedTab) {
            case 0:
                tabTextView1.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                tabTextView2.setTextColor(getResources().getColor(android.R.color.black));
                tabTextView3.setTextColor(getResources().getColor(android.R.color.black));
                break;
            case 1:
                tabTextView1.setTextColor(getResources().getColor(android.R.color.black));
                tabTextView2.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                tabTextView3.setTextColor(getResources().getColor(android.R.color.black));
                break;
            case 2:
                tabTextView1.setTextColor(getResources().getColor(android.R.color.black));
                tabTextView2.setTextColor(getResources().getColor(android.R.color.black));
                tabTextView3.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                break;
        }
    }

    /**
     * Turns a page selection into label highlighting, through the listener, and a 200 ms cursor
     * slide from the previous tab's position to the new one.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Must be set before the pager selects a page, because onPageSelected calls it directly.
         */
        private TabSelectListener listener;

        public void setListener(TabSelectListener listener) {
            this.listener = listener;
        }

        //  viewPager滑动切换监听回调(左右滑动viewPager的时候回调)
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        //  viewPager滑动切换监听回调(左右滑动viewPager的时候回调)
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        //  viewPager滑动切换监听回调
        @Override
        public void onPageSelected(int position) {
            listener.onTabSelected(position);
            // Endpoints are x offsets from the tab-0 position: 0, 2*offset+width and
            // 4*offset+2*width. fillAfter keeps the cursor at the end point, which is why each
            // animation starts from the previous tab's offset.
            switch(position) {
                case 0:
                    if (selectedTab == 1) {
                        slideAnimation = new TranslateAnimation((2 * cursorOffset + cursorWidth), 0, 0, 0);
                    } else if (selectedTab == 2) {
                        slideAnimation = new TranslateAnimation((4 * cursorOffset + 2 * cursorWidth), 0, 0, 0);
                    }
                    listView1.postInvalidate();

                    break;
                case 1:
                    if (selectedTab == 0) {
                        slideAnimation = new TranslateAnimation(0, (2 * cursorOffset + cursorWidth), 0, 0);
                    } else if (selectedTab == 2) {
                        slideAnimation = new TranslateAnimation((4 * cursorOffset + 2 * cursorWidth), (2 * cursorOffset + cursorWidth), 0, 0);
                    }
                    listView2.postInvalidate();
                    break;
                case 2:
                    if (selectedTab == 0) {
                        slideAnimation = new TranslateAnimation(0, (4 * cursorOffset + 2 * cursorWidth), 0, 0);
                    } else if (selectedTab == 1) {
                        slideAnimation = new TranslateAnimation((2 * cursorOffset + cursorWidth), (4 * cursorOffset + 2 * cursorWidth), 0, 0);
                    }
                    listView3.postInvalidate();
                    break;
            }
            // Updated only after the switch, because the switch needs the previous tab to pick the
            // start point.
            selectedTab = position;
            slideAnimation.setDuration(200);
            slideAnimation.setFillAfter(true);
            cursorImage.startAnimation(slideAnimation);
        }
    }

    /**
     * Carries the selected page index so highlightTab runs on each page change.
     */
    interface TabSelectListener { void onTabSelected(int position); }


    /**
     * Tab labels only move the pager, which then fires onPageSelected for highlighting and the
     * cursor. The back icon closes the screen, and the rules label opens BratenixWebpageActivity
     * with a fixed page address in the bratenix_url extra.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPage1:
                viewPager.setCurrentItem(0);
                break;
            case R.id.tvPage2:
                viewPager.setCurrentItem(1);
                break;
            case R.id.tvPage3:
                viewPager.setCurrentItem(2);
                break;
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.tv_regular:
                Intent intent = new Intent(MyAflActivity.this, BratenixWebpageActivity.class);
                intent.putExtra("bratenix_url", "https://www.coupons.example/redExplain.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * pageCounts is seeded before initViews so the pull listeners find every key. ButterKnife.bind
     * follows setContentView because the bindings search the inflated layout, and it precedes
     * initToolbar, which uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myafl);
        for (int i = 1; i < 4; i++) {
            pageCounts.put(i, 2);
        }
        ButterKnife.bind(this);
        initToolbar();
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row is looked up in the selected tab's list, since all three lists share this
        // handler. The bean goes to CouponCodeActivity under the bratenix_coupon_code extra.
        RedbagItemBeanFormer bean = null;
        if (selectedTab == 0) {
            bean = dataList1.get(position);
        }
        if (selectedTab == 1) {
            bean = dataList2.get(position);
        }
        if (selectedTab == 2) {
            bean = dataList3.get(position);
        }
        Intent intent = new Intent(MyAflActivity.this, CouponCodeActivity.class);
        intent.putExtra("bratenix_coupon_code", bean);
        startActivity(intent);
    }
}
