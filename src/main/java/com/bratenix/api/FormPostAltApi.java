/*
 * Forwards a caller-built map as a POST through the shared Retrofit client and passes the listener
 * on unchanged.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public class FormPostAltApi implements com.bratenix.api2.MapPostApi {

    @Override
    public void postMap(String url, Map<String, String> requestParams, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, requestParams, onResultListener);
    }

}
