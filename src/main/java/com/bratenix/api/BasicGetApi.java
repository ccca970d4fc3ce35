/*
 * Wraps one or two string values into an ordered list and sends it as a GET through the shared
 * Retrofit client, which reports the response to the caller's listener.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class BasicGetApi implements com.bratenix.api2.SimpleRequestApi {

    @Override
    public void request(String url, String firstParam, HttpResultListener callback) {
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(firstParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, callback);
    }

    @Override
    public void requestWithExtra(String url, String firstParam, String secondParam, HttpResultListener callback) {
        // The list keeps firstParam ahead of secondParam, so swapping the arguments changes the
        // request.
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(firstParam);
        paramsList.add(secondParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, callback);
    }
}
