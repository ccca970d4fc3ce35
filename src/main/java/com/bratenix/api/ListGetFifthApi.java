/*
 * Loads data with a GET through the shared Retrofit client, using the caller's list as the
 * parameters.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ListGetFifthApi implements com.bratenix.api2.ListLoadApi {

    @Override
    public void loadList(String url, ArrayList<String> paramsList, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, onResultListener);
    }
}
