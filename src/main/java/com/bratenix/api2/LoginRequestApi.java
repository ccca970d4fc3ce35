/*
 * Declares two calls taking a URL and an ID, the second with one extra string; each takes a result
 * listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface LoginRequestApi {
    void request(String url, String id, HttpResultListener listener);
    void requestWithExtra(String url, String id, String extra, HttpResultListener listener);
}
