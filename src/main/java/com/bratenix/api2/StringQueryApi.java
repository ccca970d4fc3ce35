/*
 * Declares query, taking a URL, one key string and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface StringQueryApi {
    void query(String url, String key1, HttpResultListener listener);
}
