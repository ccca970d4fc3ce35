/*
 * Despite the post method name, this sends the given list as a GET through the shared Retrofit
 * client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ListGetAltApi implements com.bratenix.api2.ListPostApi {

    @Override
    public void postList(String url, ArrayList<String> paramsList, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, onResultListener);
    }
}
