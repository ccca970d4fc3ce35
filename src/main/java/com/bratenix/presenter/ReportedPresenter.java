/*
 * Loads the paged list of reported-goods messages and opens a report's detail screen. loadReports
 * sends the view's current page and merges the reply into reportedList, which a page-1 reply
 * resets, then passes the whole list to showList. openReportDetail takes the entry at a position
 * in that list and starts ReportDetailActivity with its report cargo id. The view must be a
 * ReportedActivity, because loading, toasts and starting the screen go through a cast.
 */
package com.bratenix.presenter;

import android.content.Intent;

import com.bratenix.activity.ReportDetailActivity;
import com.bratenix.activity.ReportedActivity;
import com.bratenix.api.SingleParamGetAltApi;
import com.bratenix.api2.StringSubmitApi;
import com.bratenix.bean.ReportedMsgBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.RetryListener;
import com.bratenix.view.IReportedView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 已报货的视图控制器
 */
public class ReportedPresenter extends BasePresenter implements RetryListener {

    private IReportedView view;
    private StringSubmitApi model;
    private List<ReportedMsgBean.ListBean> reportedList = new ArrayList<>();

    public ReportedPresenter(IReportedView view) {
        this.view = view;
        model = new SingleParamGetAltApi();
    }

    @Override
    public void loadReports() {
        ((ReportedActivity)view).showLoading("加载中");
        model.submit("msg/report_cargo/list", view.getPage()+"",
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        // A failed request also stops paging, the same as an empty page.
                        view.setHasMore(false);
                        ((ReportedActivity)view).dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        ((ReportedActivity)view).dismissLoading();
                        ReportedMsgBean bean = new Gson().fromJson(result, ReportedMsgBean.class);

                        // An empty or missing list shows a toast and stops paging, but showList
                        // still runs below. So an empty page-1 reply shows an emptied list.
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            ((ReportedActivity)view).showToast("暂无报货消息！");
                            view.setHasMore(false);
                        } else {
                            view.setHasMore(true);
                        }

                        if (view.getPage() == 1) {
                            reportedList.clear();
                        }
                        if (bean.getList() != null) {
                            reportedList.addAll(bean.getList());
                        }
                        view.showList(reportedList);
                    }
                });
    }

    @Override
    public void openReportDetail(final int pos) {
        // pos must lie within reportedList. The null check only guards against a null entry.
        ReportedMsgBean.ListBean report = reportedList.get(pos);
        if (report != null) {
            Intent intent = new Intent((ReportedActivity)view, ReportDetailActivity.class);
            intent.putExtra("intent_report_id", report.getReportCargoId());
            ((ReportedActivity)view).startActivity(intent);
        }
    }
}
