package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

/**
 * All order fields, including the count and the price, are passed as strings.
 */
public interface BrandAddApi {
    void generateOrder(String url, String payType, String payWay, String num, String totalPrice, String classIdArray, HttpResultListener listener);
}
