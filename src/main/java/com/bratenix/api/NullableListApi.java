/*
 * Offers two GET entry points through the shared Retrofit client: submitList never reads its list
 * and passes null, while updateList passes argList on.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class NullableListApi implements com.bratenix.api2.ListRequestApi {

    @Override
    public void submitList(String url, ArrayList<String> argList, HttpResultListener onResultListener) {
        // Null is sent even when argList has values, so the request depends on the url alone.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, null, onResultListener);
    }

    @Override
    public void updateList(String url, ArrayList<String> argList, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, argList, onResultListener);
    }
}
