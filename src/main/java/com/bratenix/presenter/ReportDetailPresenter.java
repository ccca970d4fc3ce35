/*
 * Fetches one goods report's detail by the id the view supplies, and opens a chat with one of the
 * report's listed users. loadDetail stores the parsed ReportedDetailBean in reportDetail, and
 * startChat reads the user at a given position from it, so startChat needs a successful loadDetail
 * first. The view must be a ReportDetailActivity for the loading, toast and chat calls.
 */
package com.bratenix.presenter;

import com.bratenix.activity.ReportDetailActivity;
import com.bratenix.api.SingleParamGetApi;
import com.bratenix.api2.StringQueryApi;
import com.bratenix.bean.ReportedDetailBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.StateListener;
import com.bratenix.rong.Rong;
import com.bratenix.util.ShareUtils;
import com.bratenix.view.IReportDetailView;
import com.google.gson.Gson;

/**
 * 报货明细的视图控制器
 */
public class ReportDetailPresenter extends BasePresenter implements StateListener{

    private IReportDetailView view;
    private StringQueryApi model;
    private ReportedDetailBean reportDetail;

    public ReportDetailPresenter(IReportDetailView view) {
        this.view = view;
        model = new SingleParamGetApi();
    }

    @Override
    public void loadDetail() {
        ((ReportDetailActivity)view).showLoading("加载中");
        model.query("cargo/baohuo/detail", "" + view.getReportId(),
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        ((ReportDetailActivity)view).dismissLoading();
                        ((ReportDetailActivity)view).showToast("获取报货详情失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        ((ReportDetailActivity)view).dismissLoading();
                        Gson gson = new Gson();
                        // Kept in a field so that startChat can look up a user by position. A null
                        // result leaves the field null.
                        reportDetail = gson.fromJson(result, ReportedDetailBean.class);
                        if (reportDetail != null) {
                            view.showReportDetail(reportDetail);
                        } else {
                            ((ReportDetailActivity)view).showToast("获取报货详情失败");
                        }
                    }
                });
    }

    @Override
    public void startChat(final int pos) {
        ReportedDetailBean.BaohuoUserListBean user = reportDetail.getBaohuoUserList().get(pos);
        // The chat id is userIdPrefix followed by the user id. For example, prefix puser and id 42
        // give puser42. The prefix is the one AppConfig chose for the server in use.
        Rong.startChat((ReportDetailActivity)view, ShareUtils.userIdPrefix + user.getUserId(), user.getName());
        ShareUtils.backToPrevious=true;
    }
}
