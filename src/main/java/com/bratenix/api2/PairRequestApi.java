/*
 * Declares request with one key and requestWithExtra with two, each also taking a URL and a result
 * listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface PairRequestApi {
    void request(String url, String key1, HttpResultListener listener);
    void requestWithExtra(String url, String key1, String key2, HttpResultListener listener);
}
