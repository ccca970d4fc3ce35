/*
 * Despite the fetch method name, this sends the given map as a POST through the shared Retrofit
 * client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public class FormPostSeventhApi implements com.bratenix.api2.MapFetchApi {

    @Override
    public void fetchMap(String url, Map<String, String> paramsMap, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, paramsMap, onResultListener);
    }
}
