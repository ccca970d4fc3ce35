package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

import java.util.ArrayList;

/**
 * All brand fields, including year, are passed as strings.
 */
public interface BrandApi {
    void fetchList(String url, ArrayList<String> list, HttpResultListener listener);
    void addBrand(String url, String classId, String brandId, String name, String logoUrl, String year, HttpResultListener listener);
}
