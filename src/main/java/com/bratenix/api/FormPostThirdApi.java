/*
 * Submits a caller-built map as a POST through the shared Retrofit client, with the listener
 * passed on unchanged.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public class FormPostThirdApi implements com.bratenix.api2.FormRequestApi {

    @Override
    public void submitForm(String url, Map<String, String> submitParamsMap, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, submitParamsMap, onResultListener);
    }


}
