/*
 * Declares postMap, taking a URL, a string map and a result callback.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public interface MapPostApi {
    void postMap(String url, Map<String, String> map, HttpResultListener callback);
}
