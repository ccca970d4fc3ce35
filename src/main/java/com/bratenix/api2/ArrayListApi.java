/*
 * Declares requestList, taking a URL, a string list and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public interface ArrayListApi {
    void requestList(String url, ArrayList<String> list, HttpResultListener listener);
}
