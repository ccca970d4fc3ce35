/*
 * Declares request, taking only a URL and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface SingleRequestApi {
    void request(String url, HttpResultListener listener);
}
