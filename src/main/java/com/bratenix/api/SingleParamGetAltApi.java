/*
 * Wraps one string in a list and sends it as a GET through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class SingleParamGetAltApi implements com.bratenix.api2.StringSubmitApi {

    @Override
    public void submit(String url, String firstParam, HttpResultListener onResultListener) {
        ArrayList<String> paramsList = new ArrayList<>();
        // A null firstParam is still added, so the list always has exactly one entry.
        paramsList.add(firstParam);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, onResultListener);
    }
}
