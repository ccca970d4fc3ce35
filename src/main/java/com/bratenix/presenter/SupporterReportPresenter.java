/*
 * Fetches the report cargo entries for one report and user from cargo/supporterReportCargoApi. It
 * hands them to a ReportCargoView together with a has-more flag. Nothing is kept between calls.
 */
package com.bratenix.presenter;

import com.bratenix.AFQApplication;
import com.bratenix.bean.ReportCargoBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.util.DebugLog;
import com.bratenix.view.ReportCargoView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SupporterReportPresenter extends BasePresenter {
    private ReportCargoView view;

    public SupporterReportPresenter(ReportCargoView view) {
        this.view = view;
    }

    public void loadSupporterReports(int userId, int reportId) {
        ArrayList<String> params = new ArrayList<>();
        // The list order is reportId then userId, the reverse of the method signature. For
        // example, loadSupporterReports(5, 9) sends ["9", "5"].
        params.add(reportId + "");
        params.add(userId + "");
        // The shared RetrofitClient get is called directly rather than through a model.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get("cargo/supporterReportCargoApi", params,
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        // A failure goes to showError without a setHasMore call.
                        view.showError(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        DebugLog.log("RedbagItemListPresenterImp.getRedbagItemList,result:" + result);
                        Gson gson = new Gson();
                        DebugLog.log("newresult:" + result);
                        ReportCargoBean reportCargoBean = gson.fromJson(result, ReportCargoBean.class);

                        DebugLog.log("redbagItemListBean.getList().size():" + (reportCargoBean.getList() == null ? 0 : reportCargoBean.getList().size()));
                        // A null or empty list sets hasMore to false. showReports still receives
                        // the list unchanged, which may be null.
                        if (reportCargoBean.getList() == null || reportCargoBean.getList().size() == 0) {
                            view.setHasMore(false);
                        }else{
                            view.setHasMore(true);
                        }
                        view.showReports(reportCargoBean.getList());
                    }
                });
    }
}
