/*
 * Starts an in-app payment through the BeeCloud SDK and reports the outcome to the caller's
 * Handler as an empty message. startPay fills an SDK request from the PayParamesBean, picks the
 * Alipay or WeChat channel, and hands the request to the SDK bound to the given activity.
 * requestMap is separate and sends a map as a POST through the shared Retrofit client.
 */
package com.bratenix.api;

import android.app.Activity;
import android.os.Handler;

import com.bratenix.AFQApplication;
import com.bratenix.bean.PayParamesBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class PayApi implements com.bratenix.api2.PayRequestApi {

    @Override
    public void startPay(PayParamesBean payParames, Activity activity, final Handler handler) {
        cn.beecloud.d_2.b_2 payRequest = new cn.beecloud.d_2.b_2();
        // Only the exact string ALIPAY selects ALI_APP; any other value, including null or
        // lowercase, selects WX_APP.
        if ("ALIPAY".equals(payParames.getPayWay())) {
            payRequest.a = cn.beecloud.b.g.a_2.ALI_APP;
        }else {
            payRequest.a = cn.beecloud.b.g.a_2.WX_APP;
        }
        // Concatenating with an empty string yields a String whatever type getOrderNo returns.
        payRequest.b = "" + payParames.getOrderNo();
        payRequest.c = payParames.getTotalPrice();
        payRequest.g = payParames.getNotifyUrl();
        payRequest.d = payParames.getOrderNo();

        // The result arrives later in the callback, so handler has to stay usable until then.
        cn.beecloud.d_2.a(activity).a(payRequest, new cn.beecloud.a.a_2() {
            @Override
            public void a(cn.beecloud.a.b_2 result) {
                // The cast assumes the SDK returns this concrete type; any other type would throw
                // ClassCastException.
                cn.beecloud.b.d_2 payResult = (cn.beecloud.b.d_2) result;
                Logger.d("支付"+payResult.b());
                // 结果为 SUCCESS 时通知 100，否则通知 101
                if (payResult.a().equals("SUCCESS")) {
                    handler.sendEmptyMessage(100);
                } else {
                    handler.sendEmptyMessage(101);
                }
            }
        });
    }

    @Override
    public void requestMap(String url, Map<String, String> arg, HttpResultListener onResultListener) {
        // The map is posted as given and the response goes to the listener.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post(url, arg, onResultListener);
    }
}
