/*
 * Sends a GET with a null parameter list through the shared Retrofit client; objectList is never
 * read.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class NullListGetApi implements com.bratenix.api2.ListQueryApi {

    @Override
    public void queryList(String url, ArrayList<String> objectList, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, null, onResultListener);
    }
}
