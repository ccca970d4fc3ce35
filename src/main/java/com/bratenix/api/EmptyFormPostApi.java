/*
 * Builds a two-entry form map for each call and sends it as a POST through the shared Retrofit
 * client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.HashMap;
import java.util.Map;

public class EmptyFormPostApi implements com.bratenix.api2.TripleStringRequestApi {

    @Override
    public void request(String url, String firstParam, String secondParam, HttpResultListener onResultListener) {
        // Posts the opinion and the contact the presenter hands in.
        Map<String, String> paramMap = new HashMap<>();
        // A null argument is stored as a null value, since HashMap accepts null values.
        paramMap.put("opinion", firstParam);
        paramMap.put("contact", secondParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, paramMap, onResultListener);
    }
}
