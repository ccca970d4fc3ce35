/*
 * Declares submitMap, taking a URL, a string map and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public interface MapRequestApi {
    void submitMap(String url, Map<String, String> map, HttpResultListener listener);
}
