/*
 * Loads one page of goods available for order-grabbing, filtered by a keyword. It calls the shared
 * RetrofitClient instance directly. The response's "reports" array is parsed element by element
 * into beans. Network failures are only logged.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.AFQApplication;
import com.bratenix.bean.QuicklyGrabOrderXBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.view.QuicklyGrabView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取抢单货物信息
 */

public class QuicklyGrabOrderPresenter extends BasePresenter {


    private QuicklyGrabView view;

    public QuicklyGrabOrderPresenter(QuicklyGrabView view) {
        this.view = view;
    }

    public void loadQuicklyGrabOrders(String keyword, int pageNo) {

        RetrofitClient.getInstance(AFQApplication.getAppContext()).getNewQuickly("grabOrderShow", keyword, pageNo, new HttpResultListener() {
            @Override
            public void onFail(String result) {

                Log.d("xy", "抢单货物信息获取失败");

            }

            @Override
            public void onSuccess(String result) {


                JsonElement resultJson = new JsonParser().parse(result);
                JsonObject resultObject = resultJson.getAsJsonObject();
                // Throws if "ifsuccess" is missing, because get returns null and getAsBoolean is
                // then called on it.
                boolean ifsuccess = resultObject.get("ifsuccess").getAsBoolean();

                if (ifsuccess) {

                    // A successful response without "reports" produces no view callback, so the
                    // view keeps its current list.
                    if (resultObject.has("reports")) {
                        Gson gson = new Gson();
                        JsonArray jsonArray = resultObject.get("reports").getAsJsonArray();



                        List<QuicklyGrabOrderXBean> grabOrderList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.size(); i++) {
                            // Each array element is turned back into JSON text and parsed as its
                            // own bean, which keeps the server's order in the resulting list.
                            QuicklyGrabOrderXBean quicklyGrabOrderXBean = gson.fromJson(jsonArray.get(i).toString(), QuicklyGrabOrderXBean.class);
                            grabOrderList.add(quicklyGrabOrderXBean);
                        }
                        view.showGrabOrders(grabOrderList);

                    }

                } else {

                    // An unsuccessful response is passed on as null rather than as an empty list,
                    // so showGrabOrders must handle null.
                    view.showGrabOrders(null);

                }

            }
        });
    }
}
