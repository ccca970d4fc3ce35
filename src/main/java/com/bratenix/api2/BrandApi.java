package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

/**
 * All order fields, including the count and the price, are passed as strings.
 */
public interface BrandApi {
    void fetchList(String url, ArrayList<String> list, HttpResultListener listener);
    void generateOrder(String url, String payType, String payWay, String num, String totalPrice, String classIdArray, HttpResultListener listener);
}
