/*
 * Declares request, taking a URL, two strings and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface TripleStringRequestApi {
    void request(String url, String s1, String s2, HttpResultListener listener);
}
