/*
 * Sends an order as a POST form of five named fields, or a parameter list as a GET, through the
 * shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderSubmitApi implements com.bratenix.api2.BrandApi {

    @Override
    public void generateOrder(String url, String payType, String payWay, String num, String totalPrice, String classIdArray, HttpResultListener callback) {
        // A fresh map is built for each call. All values travel as strings under fixed keys;
        // classIdArray is already one string, not a list, and a null argument is kept as a null
        // value.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pay_type", payType);
        paramsMap.put("pay_way", payWay);
        paramsMap.put("num", num);
        paramsMap.put("total_price", totalPrice);
        paramsMap.put("classIdArray", classIdArray);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, paramsMap, callback);
    }

    @Override
    public void fetchList(String url, ArrayList<String> params, HttpResultListener callback) {
        // params is handed to the GET unchanged.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, params, callback);
    }
}
