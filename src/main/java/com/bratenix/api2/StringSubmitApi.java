/*
 * Declares submit, taking a URL, one string named page and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface StringSubmitApi {
    void submit(String url, String page, HttpResultListener listener);
}
