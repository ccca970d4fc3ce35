/*
 * Sends a GET with no parameter list through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

public class PlainGetApi implements com.bratenix.api2.SingleRequestApi {

    @Override
    public void request(String url, HttpResultListener callback) {
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get(url, null, callback);
    }
}
