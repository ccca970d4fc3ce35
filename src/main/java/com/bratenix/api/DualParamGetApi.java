/*
 * Sends one or two string values as a GET through the shared Retrofit client, packed into an
 * ordered list in argument order.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class DualParamGetApi implements com.bratenix.api2.PairRequestApi {

    @Override
    public void request(String url, String firstParam, HttpResultListener callback) {
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(firstParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, callback);
    }

    @Override
    public void requestWithExtra(String url, String firstParam, String secondParam, HttpResultListener callback) {
        // A fresh list is built for each call, so two requests never share parameters; firstParam
        // always comes before secondParam.
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(firstParam);
        paramsList.add(secondParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, callback);
    }
}
