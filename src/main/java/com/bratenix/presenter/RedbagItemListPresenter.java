/*
 * Loads one page of received coupons from coupon/receiveList. It passes the page to a
 * RedbagListView along with whether paging may continue. The page number is the only list
 * parameter, and fromtype goes to QuicklyAFLGet as a separate argument. Nothing is kept between
 * calls, so any accumulation of rows happens in the view.
 */
package com.bratenix.presenter;

import com.bratenix.AFQApplication;
import com.bratenix.bean.RedbagItemListBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.util.DebugLog;
import com.bratenix.view.RedbagListView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RedbagItemListPresenter extends BasePresenter {
    private RedbagListView view;

    public RedbagItemListPresenter(RedbagListView view) {
        this.view = view;
    }

    public void loadRedbagItems(int page, int fromtype) {
        ArrayList<String> params = new ArrayList<>();
        params.add(page + "");
        // The shared RetrofitClient instance is called directly; this presenter creates no model
        // object.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).QuicklyAFLGet("coupon/receiveList", params,  fromtype,
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        // A transport failure goes to onRequestError without a setCanLoadMore call.
                        view.onRequestError(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        DebugLog.log("RedbagItemListPresenterImp.getRedbagItemList,result:" + result);
                        Gson gson = new Gson();
                        // the response is a bare array, wrapped here so it maps onto RedbagItemListBean
                        String newresult = "{ \"list\":" + result + "}";
                        DebugLog.log("newresult:" + newresult);
                        // For example, a reply [{...},{...}] becomes {"list":[{...},{...}]} and
                        // gives two items. A reply [] gives an empty list, and a reply null gives
                        // a null list.
                        RedbagItemListBean redbagItemListBean = gson.fromJson(newresult, RedbagItemListBean.class);
                        DebugLog.log("redbagItemListBean.getList().size():" + (redbagItemListBean.getList() == null ? 0 : redbagItemListBean.getList().size()));
                        // A null or empty list ends paging. showRecords still receives it, possibly
                        // null.
                        if (redbagItemListBean.getList() == null || redbagItemListBean.getList().size() == 0) {
                            view.setCanLoadMore(false);
                        }else{
                            view.setCanLoadMore(true);
                        }
                        view.showRecords(redbagItemListBean.getList());
                    }
                });
    }
}
