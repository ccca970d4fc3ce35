/*
 * Sends the caller's map as a POST through the shared Retrofit client, leaving the response to the
 * given listener.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public class FormPostApi implements com.bratenix.api2.MapRequestApi {

    @Override
    public void submitMap(String url, Map<String, String> paramsMap, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, paramsMap, onResultListener);
    }
}
