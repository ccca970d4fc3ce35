/*
 * Despite the update method name, this sends the given list as a GET through the shared Retrofit
 * client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ListGetSeventhApi implements com.bratenix.api2.ListUpdateApi {

    @Override
    public void updateList(String url, ArrayList<String> arrayList, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, arrayList, onResultListener);
    }
}
