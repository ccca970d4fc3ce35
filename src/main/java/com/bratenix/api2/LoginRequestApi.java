package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

/**
 * The outcome arrives only through the listener; both methods return nothing.
 */
public interface LoginRequestApi {
    void request(String url, String account, HttpResultListener listener);
    void requestWithExtra(String url, String account, String extra, HttpResultListener listener);
}
