/*
 * Brand picker. onCreate asks the presenter for brands, and onBrandsLoaded tags each brand with an
 * upper-case first letter and hands the list to SortBrandsTask. The task sorts in the background
 * and rebuilds filteredBrands and indexPositions as a grouped list that repeats the first brand of
 * every letter. It reports through messageHandler with codes 700, 800 and 900, which switch
 * between the loading view, the list and the empty view. Typing in the search box runs the
 * adapter's filter, and BrandFilter narrows brands to one letter and regroups them with a new
 * SortBrandsTask. Tapping a row returns that brand's id and name with result code 1001 and closes
 * the screen.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.adapter.BrandFilterAdapter;
import com.bratenix.bean.BrandBean;
import com.bratenix.listener.SuccessListener;
import com.bratenix.presenter.SecondDirectoryPresenter;
import com.bratenix.util.BrandComparator;
import com.bratenix.util.PinyinHelper;
import com.bratenix.view.BrandView;
import com.bratenix.widget.filterlistview.PinnedHeaderListView;
import com.bratenix.widget.filterlistview.slidview.BrandsIndexView;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class SecondDirectoryActivity extends BaseAppCompatActivity implements AdapterView.OnItemClickListener, BrandView {

    @BindView(R.id.loading_view)
    ProgressBar mLoadingView;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.search_view)
    EditText mSearchView;
    @BindView(R.id.lv_second_brand)
    PinnedHeaderListView lvSecondBrand;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout mRefreshView;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_layout)
    Toolbar toolbarLayout;
    private SuccessListener presenter;
    /**
     * Full result of the last load; onBrandsLoaded refills it and BrandFilter reads it as the
     * source for searching.
     */
    ArrayList<BrandBean.ListBean> brands;
    /**
     * Positions in filteredBrands where each letter group starts; SortBrandsTask rebuilds it
     * together with filteredBrands.
     */
    ArrayList<Integer> indexPositions;
    /**
     * Rows the list shows, including the repeated first brand of every letter. SortBrandsTask
     * replaces this object on each run, so the adapter and index bar built from the old one must
     * be rebuilt, which showList does.
     */
    ArrayList<BrandBean.ListBean> filteredBrands;
    private String classId;
    /**
     * Set by onRefreshDone; onLoadMore sends a request only while it is true.
     */
    private boolean hasMore;

    BrandFilterAdapter brandAdapter;

    /**
     * Reset to 1 on pull-to-refresh and read by the presenter through getPageNo.
     */
    private int pageNo = 1;
    /**
     * Created as a field on the UI thread, so its messages are handled there. Messages are queued
     * rather than run at once, so each view switch happens on a later pass of the UI loop.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 700:

                    showLoading();
                    break;

                case 800:
                    showList();
                    break;
                case 900:

                    showEmpty();
                    break;
            }

            super.handleMessage(msg);
        }

    };
    private TextWatcher searchWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String constraint = s.toString();

            // brandAdapter is only created in showList, so typing before the first list appears
            // filters nothing.
            if (brandAdapter != null && constraint != null) {
                brandAdapter.getFilter().filter(constraint);
            }
        }
    };

    private void setLoadingVisible(View vList, View vLoading, View vEmpty) {
        vList.setVisibility(View.GONE);
        vLoading.setVisibility(View.VISIBLE);
        vEmpty.setVisibility(View.GONE);
    }

    private void setListVisible(View vList, View vLoading, View vEmpty) {
        vList.setVisibility(View.VISIBLE);
        vLoading.setVisibility(View.GONE);
        vEmpty.setVisibility(View.GONE);
    }

    private void setEmptyVisible(View vList, View vLoading, View vEmpty) {
        vList.setVisibility(View.GONE);
        vLoading.setVisibility(View.GONE);
        vEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Search text hides the letter index bar; null or empty text shows it again.
     */
    private void updateIndexBarVisibility(String constraint) {

        if (constraint != null && constraint.length() > 0) {
            lvSecondBrand.setIndexBarVisibility(false);
        } else {
            lvSecondBrand.setIndexBarVisibility(true);
        }
    }

    private void setupPullRefresh() {
        mRefreshView.setOnPullListener(new PullToRefreshLayout.OnPullListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-to-refresh starts again from the first page.
                pageNo = 1;
                presenter.loadBrands();
                }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if(hasMore){
                    presenter.loadBrands();
                }

            }
        });
    }

    /**
     * Builds a new adapter and index bar from the current filteredBrands and indexPositions on
     * every call; this is needed because SortBrandsTask swaps both lists for new objects on each
     * run.
     */
    private void setupListView() {
        brandAdapter = new BrandFilterAdapter(this, filteredBrands, indexPositions);
        lvSecondBrand.setAdapter(brandAdapter);

        lvSecondBrand.setOnItemClickListener(this);

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflating with the list as parent but attachToRoot false gives the row proper layout
        // params without adding it to the list; it is handed over as the pinned header instead.
        View pinnedHeader = layoutInflater.inflate(
                R.layout.section_row_view, lvSecondBrand, false);

        lvSecondBrand.setPinnedHeaderView(pinnedHeader);

        BrandsIndexView indexBar = (BrandsIndexView) layoutInflater.inflate(
                R.layout.brands_list_index_bar_view, lvSecondBrand, false);

        indexBar.bindList(lvSecondBrand, filteredBrands, indexPositions);
        lvSecondBrand.setIndexBarView(indexBar);

        View previewText = layoutInflater.inflate(
                R.layout.preview_view, lvSecondBrand, false);

        lvSecondBrand.setPreviewView(previewText);
        // The adapter is also registered as the list's scroll listener.
        lvSecondBrand.setOnScrollListener(brandAdapter);
    }

    private void initToolbar() {
        toolbarTitle.setText("选择品牌");
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_directory);
        ButterKnife.bind(this);
        // Category id from the caller, handed to the presenter through getClassId.
        classId = getIntent().getStringExtra("intent_class_id");
        presenter = new SecondDirectoryPresenter(this);
        initToolbar();
        // The lists are created before the first load, so onBrandsLoaded and SortBrandsTask always
        // find them non-null.
        indexPositions = new ArrayList<>();
        filteredBrands = new ArrayList<>();
        brands = new ArrayList<>();
                setupPullRefresh();
        presenter.loadBrands();
    }

    @OnClick({R.id.toolbar_left_icon})
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onBrandsLoaded(List<BrandBean.ListBean> brandBeans) {
        // Only when brands already held entries, that is on a later load, are the old entries
        // dropped and the search box made visible.
        if (brands.size() > 0) {
            brands.clear();
            mSearchView.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < brandBeans.size(); i++) {
            BrandBean.ListBean brandBean = brandBeans.get(i);
            // For example, a name whose first letter from PinyinHelper is "b" gets the sort char
            // "B"; upper-casing uses the device's default locale.
            brandBean.setSortChar(PinyinHelper.getFirstLetter(brandBean.getName()).toUpperCase(Locale.getDefault()));
            brands.add(brandBean);
        }
        // brands itself is passed, so the task sorts it in place.
        new SortBrandsTask().execute(brands);
    }

    @Override
    public void onRefreshDone(boolean hasMore) {
        // Both finish calls run on every result, so whichever gesture started the load has its
        // indicator stopped.
        this.hasMore =hasMore;
        mRefreshView.loadMoreFinish(0);
        mRefreshView.refreshFinish(0);
    }

    @Override
    public String getClassId() {
        return classId;
    }

    @Override
    public int getPageNo() {
        return pageNo;
    }

    public void showLoading() {
        setLoadingVisible(lvSecondBrand, mLoadingView, mEmptyView);
    }

    /**
     * The adapter is rebuilt before the list becomes visible, so the list shows the rows from the
     * latest grouping.
     */
    public void showList() {
        setupListView();
        setListVisible(lvSecondBrand, mLoadingView, mEmptyView);
    }


    public void showEmpty() {
        setEmptyVisible(lvSecondBrand, mLoadingView, mEmptyView);
    }



    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The watcher is attached here, after onCreate has bound mSearchView.
        mSearchView.addTextChangedListener(searchWatcher);
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // position indexes filteredBrands directly, repeated rows included, so tapping either copy
        // of a group's first brand returns that brand; the id is turned into a String by
        // concatenation.
        intent.putExtra("brandId", filteredBrands.get(position).getBrandId() + "");
        intent.putExtra("brandName", filteredBrands.get(position).getName());
        // The caller receives result code 1001 with the extras brandId and brandName.
        setResult(1001, intent);
        finish();
    }

    private class SortBrandsTask extends AsyncTask<ArrayList<BrandBean.ListBean>, Void, Void> {

        @Override
        protected Void doInBackground(ArrayList<BrandBean.ListBean>... params) {
            // New list objects are made, so the adapter built earlier keeps its previous rows
            // until showList builds another; the clear calls act on the fresh empty lists.
            filteredBrands = new ArrayList<>();
            indexPositions = new ArrayList<>();
            filteredBrands.clear();
            indexPositions.clear();
            ArrayList<BrandBean.ListBean> arrayList = params[0];

            // The check is on brands, not on the list passed in. If brands is empty nothing is
            // grouped, and a filter that matched nothing sorts an empty list; in both cases
            // filteredBrands stays empty and message 900 follows.
            if (brands.size() > 0) {
                Collections.sort(arrayList, new BrandComparator());
                BrandBean.ListBean temp = new BrandBean.ListBean();
                // Trace for distinct sorted beans A1, A2, B1 with letters A, A, B. A1 starts a
                // group and is added twice: rows [A1, A1], index 0. A2 matches and is added once.
                // B1 starts a group: rows [A1, A1, A2, B1, B1], and indexOf finds the first copy
                // at 3, so indexPositions is [0, 3].
                for (BrandBean.ListBean brandBean : arrayList) {
                    if (!brandBean.getSortChar().equals(temp.getSortChar())) {
                        filteredBrands.add(brandBean);
                        filteredBrands.add(brandBean);
                        int index = filteredBrands.indexOf(brandBean);

                        indexPositions.add(index);
                    } else {
                        //不添加已存在的字母头
                        filteredBrands.add(brandBean);
                        // In the matching case temp keeps the group's first bean; it has the same
                        // letter, so the next comparison works the same.
                        brandBean = temp;
                    }

                    temp = brandBean;
                }
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            //开始异步分组数据前发送开始分组的消息，在handler中显示‘loading’界面
            Message message = new Message();
            message.what = 700;
            messageHandler.sendMessage(message);

            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            onGroupingDone(aVoid);
        }

        protected void onGroupingDone(Void aVoid) {
            // A cancelled task leaves the current view state unchanged.
            if (!(isCancelled())) {
                //异步更新UI
                if (filteredBrands.size() > 0) {

                    //发送通知在UI中显示数据
                    Message message = new Message();
                    message.what = 800;
                    messageHandler.sendMessage(message);
                } else {
                    Message message = new Message();
                    message.what = 900;
                    messageHandler.sendMessage(message);

                }

            }

            super.onPostExecute(aVoid);
        }
    }


    /**
     * A search term matches only brands whose sort letter equals the whole term upper-cased. So
     * "b" matches every B brand, while a two-letter term matches none. Empty text returns the
     * brands list itself.
     */
    public class BrandFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            String filterText = constraint.toString().toUpperCase(Locale.getDefault());
            FilterResults filterResults = new FilterResults();


            if (constraint != null && constraint.toString().length() > 0) {

                ArrayList<BrandBean.ListBean> t_brandDatas = new ArrayList<>();

                synchronized (this) {
                    for (BrandBean.ListBean brand : brands) {

                        if (brand.getSortChar().toUpperCase(Locale.getDefault()).equals(filterText)) {
                            t_brandDatas.add(brand);
                        }
                    }

                    filterResults.count = t_brandDatas.size();
                    filterResults.values = t_brandDatas;
                }
            } else {

                synchronized (this) {
                    filterResults.count = brands.size();
                    // brands itself is returned, not a copy, so the SortBrandsTask started in
                    // publishResults sorts it in place.
                    filterResults.values = brands;
                }

            }

            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            ArrayList<BrandBean.ListBean> t_brands = (ArrayList<BrandBean.ListBean>) results.values;
            // Filter delivers publishResults on the UI thread, which is where AsyncTask.execute
            // has to be called from.
            updateIndexBarVisibility(constraint.toString());
            new SortBrandsTask().execute(t_brands);

        }
    }

}
