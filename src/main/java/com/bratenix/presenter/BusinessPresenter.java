/*
 * Collects the merchant application form from a PayView, posts it to user/applyBusiness, and on a
 * successful reply marks the cached user with check status -1 and saves it. Payment is passed
 * straight to the PayApi model. Both result callbacks cast the view to BusinessClassesActivity to
 * show toasts, so the view must be that activity.
 */
package com.bratenix.presenter;

import android.app.Activity;
import android.os.Handler;

import com.bratenix.AFQApplication;
import com.bratenix.activity.BusinessClassesActivity;
import com.bratenix.api.PayApi;
import com.bratenix.api2.PayRequestApi;
import com.bratenix.bean.PayParamesBean;
import com.bratenix.bean.UserBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.PayListener;
import com.bratenix.util.SpUtils;
import com.bratenix.view.PayView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class BusinessPresenter implements PayListener{
    /**
     * A single PayApi instance, typed as PayRequestApi, handles both the application request and
     * startPay.
     */
    private PayRequestApi model=new PayApi();
    PayView view;

    public BusinessPresenter(PayView view){
        this.view=view;
    }

    @Override
    public void submitApplication(int recordId) {
        Map<String,String> params=new HashMap<>();
        params.put("address",view.getAddress());
        params.put("classArray",view.getClassIdArray());
        params.put("jianjie",view.getIntroduction());
        params.put("qq",view.getQq());
        params.put("storeName",view.getStoreName());
        params.put("youpaiUrl",view.getPpUrl());
        // Every map value is a String, so recordId is sent as its decimal text; for example, 42
        // becomes "42".
        params.put("recordId",""+recordId);
        // A transport failure shows the same "already a merchant" toast as a reply whose ifsuccess
        // is false.
        model.requestMap("user/applyBusiness", params, new HttpResultListener() {
            @Override
            public void onFail(String msg) {
                ((BusinessClassesActivity)view).showToast("已经是商家，不能再次申请");
            }

            @Override
            public void onSuccess(String result) {
                JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
                // If the reply has no ifsuccess key, get returns null and getAsBoolean throws a
                // NullPointerException.
                boolean ifsuccess = jo.get("ifsuccess").getAsBoolean();
                if(ifsuccess){
                    ((BusinessClassesActivity)view).showToast("审核已提交");
                    view.onPaySuccess("审核已提交");
                    UserBean userBean = UserBean.getUserBean();
                    // The status change is made on the shared UserBean and then written under
                    // "user_info", so readers of either the bean or the stored copy see -1.
                    userBean.setCheckStatus(-1);
                    SpUtils.putObject(AFQApplication.getAppContext(),"user_info",userBean);
                }else{
                    ((BusinessClassesActivity)view).showToast("已经是商家，不能再次申请");
                }
            }
        });
    }

    @Override
    public void startPay(PayParamesBean businessBean, Activity activity, Handler mHandler) {
        model.startPay(businessBean,activity,mHandler);
    }
}
