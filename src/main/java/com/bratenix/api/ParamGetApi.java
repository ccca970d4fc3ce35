/*
 * Sends one or two string values as a GET through the shared Retrofit client, packed in argument
 * order.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ParamGetApi implements com.bratenix.api2.LoginRequestApi {

    @Override
    public void request(String url, String firstParam, HttpResultListener callback) {
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(firstParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, callback);
    }

    @Override
    public void requestWithExtra(String url, String firstParam, String secondParam, HttpResultListener callback) {
        // Each call builds its own list, with firstParam first and secondParam second.
        ArrayList<String> paramsList = new ArrayList<>();
        paramsList.add(firstParam);
        paramsList.add(secondParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, callback);
    }
}
