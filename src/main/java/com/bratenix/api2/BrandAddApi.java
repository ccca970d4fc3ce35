package com.bratenix.api2;

import com.bratenix.http.i.HttpResultListener;

/**
 * All brand fields, including year, are passed as strings.
 */
public interface BrandAddApi {
    void addBrand(String url, String classId, String brandId, String name, String logoUrl, String year, HttpResultListener listener);
}
