/*
 * Loads pages of offer history from msg/report_cargo/list and opens a report's detail screen by
 * list position. loadHistory passes each page to the view as it arrives and also appends it to
 * offers. openReportDetail uses offers to map a tapped position to a report cargo id.
 * openReportDetail casts the view to OfferActivity, so the view must be one.
 */
package com.bratenix.presenter;

import android.content.Intent;
import android.util.Log;

import com.bratenix.activity.OfferActivity;
import com.bratenix.activity.ReportDetailActivity;
import com.bratenix.api.ListGetSeventhApi;
import com.bratenix.api2.ListUpdateApi;
import com.bratenix.bean.OfferBean;
import com.bratenix.bean.OfferListBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.util.DebugLog;
import com.bratenix.view.OfferView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryPresenter2 {
    private OfferView view;
    private ListUpdateApi model;
    private OfferBean offerBean;
    /** Every page loaded since the last page-1 load; openReportDetail positions index into it. */
    private List<OfferListBean> offers = new ArrayList<>();

    public ReportHistoryPresenter2(OfferView view) {
        this.view = view;
        model = new ListGetSeventhApi();
    }

    public void loadHistory(int page) {
        ArrayList<String> params = new ArrayList<>();
        params.add(page + "");
        model.updateList("msg/report_cargo/list", params, new HttpResultListener() {
            @Override
            public void onFail(String msg) {
                Log.d("OfferActivity", msg);
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.log("ReportHistoryPresenterImp.getHistory,result:" + result);
                Gson gson = new Gson();
                DebugLog.log("newresult:" + result);
                // The most recently parsed page is also kept in the offerBean field.
                offerBean = gson.fromJson(result, OfferBean.class);
                if (offerBean.getList() == null || offerBean.getList().size() == 0) {
                    view.onLoadFinished(false);
                } else {
                    view.onLoadFinished(true);
                }
                // This uses the page argument captured by the callback, so clearing follows the
                // request that was sent. For example, loading page 1 after page 2 empties offers
                // before adding the new rows.
                if (page == 1) {
                    offers.clear();
                }
                offers.addAll(offerBean.getList());
                view.showOffers(offerBean.getList());
            }
        });
    }

    public void openReportDetail(int position) {
        OfferListBean offerListBean = offers.get(position);

        final Intent intent = new Intent((OfferActivity) view, ReportDetailActivity.class);
        // Only the report cargo id is passed on, under "intent_report_id". A position outside
        // offers throws IndexOutOfBoundsException before any intent is built.
        intent.putExtra("intent_report_id", offerListBean.getReportCargoId());
        ((OfferActivity) view).startActivity(intent);
    }
}
