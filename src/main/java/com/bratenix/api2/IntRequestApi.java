/*
 * Declares request, taking a URL, one int parameter and a result listener.
 */
package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

public interface IntRequestApi {
    void request(String url, int intParam, HttpResultListener listener);
}
