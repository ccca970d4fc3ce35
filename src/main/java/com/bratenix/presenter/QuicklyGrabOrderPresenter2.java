/*
 * Fetches the cargo entries open for grabbing and submits a grab attempt, reporting results to a
 * QuicklyGrabView. loadGrabOrderInfo goes through the ListGetSixthApi model and turns each element
 * of the reports array into a QuicklyGrabOrderXBean. grabOrder skips the model and calls
 * RetrofitClient with a caller-supplied target URL. In both methods a transport failure is only
 * logged, and the view hears nothing.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.AFQApplication;
import com.bratenix.api.ListGetSixthApi;
import com.bratenix.api2.ListDeleteApi;
import com.bratenix.bean.QuicklyGrabOrderBean;
import com.bratenix.bean.QuicklyGrabOrderXBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.view.QuicklyGrabView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class QuicklyGrabOrderPresenter2 extends BasePresenter {
    private QuicklyGrabView view;
    private ListDeleteApi model;

    public QuicklyGrabOrderPresenter2(QuicklyGrabView view) {
        this.view = view;
        model = new ListGetSixthApi();
    }

    public void loadGrabOrderInfo(String mgid, int reportCargoId) {
        // Parameters are passed as an ordered list: mgid first, then reportCargoId as text (17
        // becomes "17").
        ArrayList<String> params=new ArrayList<>();
        params.add(mgid);
        params.add(""+reportCargoId);
        model.deleteList("grabOrderShowByAndroid",params,new HttpResultListener() {
            @Override
            public void onFail(String msg) {
                Log.d("dev", "抢单货物信息获取失败");
            }

            @Override
            public void onSuccess(String result) {
                JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
                // If the reply has no ifsuccess key, get returns null and getAsBoolean throws.
                boolean ifsuccess = jo.get("ifsuccess").getAsBoolean();
                // If ifsuccess is true but "reports" is absent, the view is not updated at all.
                // Only a false ifsuccess sends null to showGrabOrders.
                if (ifsuccess) {
                    //请求成功
                    if (jo.has("reports")) {
                        //有货物信息
                        Gson gson = new Gson();
                        JsonArray reports = jo.get("reports").getAsJsonArray();
                        List<QuicklyGrabOrderXBean> grabOrderBeen = new ArrayList<>();
                        for (int i = 0; i < reports.size(); i++) {
                            // Each array element is turned back into a string and parsed into a
                            // bean. The list keeps the server's order.
                            QuicklyGrabOrderXBean grabOrderBean = gson.fromJson(reports.get(i).toString(), QuicklyGrabOrderXBean.class);
                            grabOrderBeen.add(grabOrderBean);
                        }
                        view.showGrabOrders(grabOrderBeen);
                    }
                } else {
                    //请求失败
                    view.showGrabOrders(null);
                }
            }
        });
    }

    public void grabOrder(String mgid, String id, String targetUrl) {
        ArrayList<String> params = new ArrayList<>();
        params.add(mgid);
        params.add(id);
        // This uses the shared RetrofitClient instance rather than the model, and passes targetUrl
        // alongside the cargo/qiangdan path.
        RetrofitClient.getInstance(AFQApplication.getAppContext())
                .QuicklyGet("cargo/qiangdan", params, targetUrl, new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        Log.d("dev", "抢单失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        // The whole reply is parsed as an OrderBean. Its ifsuccess chooses between
                        // onGrabSuccess, which gets the bean, and showError, which gets its msg.
                        QuicklyGrabOrderBean.OrderBean grabOrderBean = gson.fromJson(result, QuicklyGrabOrderBean.OrderBean.class);
                        if (grabOrderBean.isIfsuccess()) {
                            view.onGrabSuccess(grabOrderBean);
                        } else {
                            view.showError(grabOrderBean.getMsg());
                            Log.d("dev", "抢单失败");
                        }
                    }
                });
    }
}
