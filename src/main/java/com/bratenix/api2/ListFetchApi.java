/*
 * Declares fetchList, taking a URL, a string list and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public interface ListFetchApi {
    void fetchList(String url, ArrayList<String> list, HttpResultListener listener);
}
