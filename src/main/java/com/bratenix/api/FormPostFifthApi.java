/*
 * Posts the caller's parameter map through the shared Retrofit client; the map is not copied here.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public class FormPostFifthApi implements com.bratenix.api2.MapSubmitApi {

    @Override
    public void submitMap(String url, Map<String, String> params, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, params, onResultListener);
    }
}
