/*
 * Loads the goods report history page by page and opens the detail screen for a chosen entry.
 * loadHistory sends the page number, reports through setHasMore whether the page had entries, and
 * appends the page to reports, which a page-1 load resets. openReportDetail indexes into that
 * accumulated list and passes the entry's cargo id as intent_report_id to ReportDetailActivity.
 * Loading calls and starting the screen both go through a cast to BaseAppCompatActivity.
 */
package com.bratenix.presenter;

import android.content.Intent;

import com.bratenix.activity.BaseAppCompatActivity;
import com.bratenix.activity.ReportDetailActivity;
import com.bratenix.api.ListGetSeventhApi;
import com.bratenix.api2.ListUpdateApi;
import com.bratenix.bean.ReportHistoryBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.util.DebugLog;
import com.bratenix.view.IReportHistoryView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 报货历史的视图控制器
 */
public class ReportHistoryPresenter {

    /**
     * view must be an activity (CommitGoodsActivity or ReportMessageListActivity), because it is
     * cast for the dialogs and for starting the detail screen.
     */
    private IReportHistoryView view;
    /**
     * Holds the last parsed reply; only its list is used.
     */
    private ReportHistoryBean history;
    /** Every page loaded since the last page-1 load; tapped positions index into it. */
    private List<ReportHistoryBean.ListBean> reports = new ArrayList<>();
    private ListUpdateApi model;

    public ReportHistoryPresenter(IReportHistoryView view) {
        this.view = view;
        model = new ListGetSeventhApi();
    }

    public void loadHistory(int pageNo) {
        ArrayList<String> params = new ArrayList<>();
        // The page number is sent as the only string parameter, so page 2 sends "2".
        params.add(pageNo + "");
        ((BaseAppCompatActivity)view).showLoading("加载中");
        model.updateList("cargo/baohuo/list", params, new HttpResultListener() {
            @Override
            public void onFail(String msg) {
                ((BaseAppCompatActivity)view).dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ((BaseAppCompatActivity)view).dismissLoading();
                DebugLog.log("ReportHistoryPresenterImp.getHistory,result:" + result);

                Gson gson = new Gson();
                history = gson.fromJson(result, ReportHistoryBean.class);

                // Paging continues only while a page has entries. An empty page sets hasMore to
                // false, but the code below still runs.
                if (history.getList() == null || history.getList().size() == 0) {
                    view.setHasMore(false);
                } else {
                    view.setHasMore(true);
                }

                if (pageNo == 1) {
                    reports.clear();
                }
                reports.addAll(history.getList());
                // The view receives only the new page, while reports holds every page. View
                // positions match reports only if the view clears on page 1 and appends each later
                // page.
                view.onReportHistoryLoaded(history.getList());
            }
        });
    }

    public void openReportDetail(int pos) {
        // pos indexes the accumulated reports, so it must refer to the same ordering as the pages
        // shown.
        ReportHistoryBean.ListBean report = reports.get(pos);
        Intent intent = new Intent((BaseAppCompatActivity)view, ReportDetailActivity.class);
        intent.putExtra("intent_report_id", report.getCargoId());
        ((BaseAppCompatActivity)view).startActivity(intent);
    }
}
