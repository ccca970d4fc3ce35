/*
 * Sends an order as a POST form of five named string fields through the shared Retrofit client.
 */
package com.bratenix.api;

import com.bratenix.AFQApplication;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;

import java.util.HashMap;
import java.util.Map;

public class PaymentFormApi implements com.bratenix.api2.BrandAddApi {

    @Override
    public void generateOrder(String url, String payType, String payWay, String num, String totalPrice,
                         String classIdArray, HttpResultListener callback) {
        // A new map is built for each call; keys are fixed, and classIdArray is passed as one
        // string.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pay_type", payType);
        paramsMap.put("pay_way", payWay);
        paramsMap.put("num", num);
        paramsMap.put("total_price", totalPrice);
        paramsMap.put("classIdArray", classIdArray);
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, paramsMap, callback);
    }
}
