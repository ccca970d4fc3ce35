/*
 * Sends a single page number as the only GET parameter through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class IntParamGetApi implements com.bratenix.api2.IntRequestApi {

    @Override
    public void request(String url, int page, HttpResultListener onResultListener) {
        ArrayList<String> paramsList = new ArrayList<>();
        // Concatenation turns the int into its decimal string, so page 3 is sent as "3".
        paramsList.add(page + "");
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsList, onResultListener);
    }
}
