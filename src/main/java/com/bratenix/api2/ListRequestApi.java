/*
 * Declares submitList and updateList, both taking a URL, a string list and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

public interface ListRequestApi {
    void submitList(String url, ArrayList<String> list, HttpResultListener listener);
    void updateList(String url, ArrayList<String> list, HttpResultListener listener);
}
