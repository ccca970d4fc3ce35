/*
 * Declares a map request that takes a result listener, and startPay, which takes PayParamesBean
 * values, an activity and a handler.
 */
package com.bratenix.api2;

import android.app.Activity;
import android.os.Handler;

import com.bratenix.bean.PayParamesBean;
import com.bratenix.http.i.HttpResultListener;

import java.util.Map;

public interface PayRequestApi {
    void requestMap(String url, Map<String, String> map, HttpResultListener listener);
    void startPay(PayParamesBean payParamesBean, Activity activity, Handler mloadingHandler);
}
