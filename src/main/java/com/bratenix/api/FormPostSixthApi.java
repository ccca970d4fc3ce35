/*
 * Sends the given map as a form POST through the shared Retrofit client; no file content is added
 * here.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public class FormPostSixthApi implements com.bratenix.api2.MapUploadApi {

    @Override
    public void uploadMap(String url, Map<String, String> params, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, params, onResultListener);
    }
}
