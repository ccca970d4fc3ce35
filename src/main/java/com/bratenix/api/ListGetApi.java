/*
 * Forwards the caller's ordered string list as GET parameters through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public class ListGetApi implements com.bratenix.api2.ArrayRequestApi {

    @Override
    public void requestArray(String url, ArrayList<String> paramsArray, HttpResultListener onResultListener) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, paramsArray, onResultListener);
    }
}
