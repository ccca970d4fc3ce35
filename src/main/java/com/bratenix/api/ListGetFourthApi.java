/*
 * Sends the given list as GET parameters through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ListGetFourthApi implements com.bratenix.api2.ListFetchApi {

    @Override
    public void fetchList(String url, ArrayList<String> params, HttpResultListener callback) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, params, callback);
    }
}
