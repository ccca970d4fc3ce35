/*
 * Despite the delete method name, this sends the given list as a GET through the shared Retrofit
 * client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ListGetSixthApi implements com.bratenix.api2.ListDeleteApi {

    @Override
    public void deleteList(String url, ArrayList<String> argList, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, argList, onResultListener);
    }
}
