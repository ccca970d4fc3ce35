/*
 * Declares request, taking a URL, three strings and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface QuadStringRequestApi {
    void request(String url, String s1, String s2, String s3, HttpResultListener listener);
}
