/*
 * Despite the query method name, this sends the given map as a POST through the shared Retrofit
 * client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public class FormPostFourthApi implements com.bratenix.api2.MapQueryApi {

    @Override
    public void queryMap(String url, Map<String, String> params, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, params, onResultListener);
    }
}
