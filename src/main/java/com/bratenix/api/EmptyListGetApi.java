/*
 * Sends a GET with an empty parameter list through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class EmptyListGetApi implements com.bratenix.api2.QuadStringRequestApi {

    @Override
    public void request(String url, String firstParam, String secondParam, String thirdParam, HttpResultListener onResultListener) {
        // All three string arguments are ignored; the list stays empty, so only the url shapes the
        // request.
        ArrayList<String> paramsList = new ArrayList<>();
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, onResultListener);
    }
}
