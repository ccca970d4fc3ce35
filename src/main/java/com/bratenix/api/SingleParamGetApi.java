/*
 * Sends a single key value as the only GET parameter through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class SingleParamGetApi implements com.bratenix.api2.StringQueryApi {

    @Override
    public void query(String url, String keyParam, HttpResultListener callback) {
        ArrayList<String> paramsList = new ArrayList<>();
        // Exactly one entry is added, even when keyParam is null.
        paramsList.add(keyParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, callback);
    }
}
