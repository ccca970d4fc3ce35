/*
 * Declares postList, taking a URL, a string list and a result callback.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public interface ListPostApi {
    void postList(String url, ArrayList<String> list, HttpResultListener callback);
}
