/*
 * Declares queryMap, taking a URL, a string map and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public interface MapQueryApi {
    void queryMap(String url, Map<String, String> map, HttpResultListener listener);
}
