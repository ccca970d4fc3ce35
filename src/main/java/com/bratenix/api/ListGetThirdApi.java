/*
 * Sends the caller's ordered parameter list as a GET through the shared Retrofit client, which
 * reports to the listener.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ListGetThirdApi implements com.bratenix.api2.ArrayListApi {

    @Override
    public void requestList(String url, ArrayList<String> requestParamsList, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, requestParamsList, onResultListener);
    }
}
