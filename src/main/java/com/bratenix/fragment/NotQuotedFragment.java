/*
 * Shows a paged, pull-to-refresh list of report items that SupporterReportPresenter loads with
 * type 1, and opens a detail screen when a row is tapped. onCreateView binds the views and calls
 * initList, which creates the presenter, requests page 1 and wires the adapter and item clicks.
 * The presenter answers through showReports and setHasMore. Pulling down resets page to 1. Pulling
 * up advances page only while hasMore is true.
 */
package com.bratenix.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bratenix.R;
import com.bratenix.activity.NewQuicklyGrabSingleActivity;
import com.bratenix.adapter.ReportCargoAdapter;
import com.bratenix.bean.ReportCargoListBean;
import com.bratenix.presenter.SupporterReportPresenter;
import com.bratenix.view.ReportCargoView;
import com.hitomi.tilibrary.TransferImage;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

public class NotQuotedFragment extends BaseFragment implements AdapterView.OnItemClickListener, ReportCargoView, PullToRefreshLayout.OnPullListener {

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @BindView(R.id.redbagitem_list)
    PullableListView redbagitem_list;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    private boolean hasMore;
    /**
     * Current page. showReports and setHasMore use page == 1 to tell a refresh from a load-more.
     */
    int page = 1;//页数，默认第一页
    private List<ReportCargoListBean> reports = new ArrayList<>();
    private ReportCargoAdapter adapter;
    private SupporterReportPresenter presenter;


    public void initList() {
        presenter = new SupporterReportPresenter(this);
        // This type 1 must match the calls in onRefresh and onLoadMore; otherwise a refresh or a
        // next page would mix two kinds of report.
        presenter.loadSupporterReports(page, 1);
        refreshView.setOnPullListener(this);
        adapter = new ReportCargoAdapter(getActivity(), reports, TransferImage.a(getActivity()));
        redbagitem_list.setAdapter(adapter);
        // Item clicks index into reports, so this must read from the same list the adapter was
        // given.
        redbagitem_list.setOnItemClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rob_fragment, null);
        ButterKnife.bind(this, rootView);
        initList();
        return rootView;
    }

    // pull down: reload from the first page
    @Override
    public void onRefresh(PullToRefreshLayout callback) {
        page = 1;
        presenter.loadSupporterReports(page, 1);
    }

    @Override
    public void showReports(List<ReportCargoListBean> data) {
        // A refresh replaces the list, while a later page is appended: with 10 items shown, page 2
        // returning 5 gives 15.
        if (page == 1) {
            reports.clear();
        }
        // An empty result shows the placeholder only when nothing is loaded at all; an empty later
        // page keeps the existing rows.
        if (data.size() != 0) {
            tv_no_data.setVisibility(View.GONE);
            reports.addAll(data);
            adapter.setList(reports);

        } else if (reports.size() == 0) {
            adapter.setList(reports);
            tv_no_data.setText("暂无相关数据");
            tv_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // Ends whichever gesture started the request, judged by page.
        if (page != 1) {
            refreshView.loadMoreFinish(0);
        } else {
            refreshView.refreshFinish(0);
        }
    }

    // pull up: load the next page if there is one
    @Override
    public void onLoadMore(PullToRefreshLayout callback) {
        if (hasMore) {
            page++;
            presenter.loadSupporterReports(page, 1);
        } else {
            // With no more pages, both animations are stopped so the pull-up spinner does not
            // hang.
            refreshView.refreshFinish(0);
            refreshView.loadMoreFinish(0);
        }
    }

    @Override
    public void showError(String msg) {
        // The error text reuses the empty-state view, so it stays visible over any items already
        // listed.
        tv_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setText(msg);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), NewQuicklyGrabSingleActivity.class);
        // The row position is used directly as an index into reports, and the id is turned into a
        // String by concatenation before being passed as reportId.
        intent.putExtra("reportId", ""+reports.get(position).getId());
        startActivity(intent);
    }
}
