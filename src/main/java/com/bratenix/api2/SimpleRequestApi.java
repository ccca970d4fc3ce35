/*
 * Declares request with one parameter and requestWithExtra with one more string, each taking a URL
 * and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface SimpleRequestApi {
    void request(String url, String param, HttpResultListener listener);
    void requestWithExtra(String url, String param, String extra, HttpResultListener listener);
}
