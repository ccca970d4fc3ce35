/*
 * Requests the current coupon activity with a form map (flag "1" plus the stored account) through
 * the FormPostSeventhApi model. The reply's activity field decides whether the RedbagCallback
 * shows a dialog. A failed request is ignored.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.AFQApplication;
import com.bratenix.api.FormPostSeventhApi;
import com.bratenix.api2.MapFetchApi;
import com.bratenix.bean.RedbagItemBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.DoneListener;
import com.bratenix.util.DebugLog;
import com.bratenix.util.SpUtils;
import com.bratenix.view.RedbagCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * loadRedbagActivity asks for the current coupon activity of the account stored under
 * "user_account".
 */
public class RedbagActivityPresenter extends BasePresenter implements DoneListener {
    private RedbagCallback view;
    private MapFetchApi model;

    public RedbagActivityPresenter(RedbagCallback view) {
        this.view = view;
        model=new FormPostSeventhApi();
    }

    @Override
    public void loadRedbagActivity() {
        Map<String,String> params=new HashMap<>();
        params.put("flag","1");
        // RegistPresenter saves the registered phone number under "user_account" after a
        // successful sign-up, and getString2 reads that key here.
        params.put("mobileUser", SpUtils.getString2(AFQApplication.getAppContext(),"user_account"));
        model.fetchMap("web/coupon/getActivity", params, new HttpResultListener() {
            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.i("------iiiii------", "红包结果=:" + result);
                DebugLog.log("redbagItem response data:" + result);
                // The reply must be a JSON object. Any other body makes getAsJsonObject throw.
                JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
                // Only an object value reaches showRedbagDialog. A missing key, or a JSON null (whose
                // toString is "null"), leaves the view untouched.
                if(jo.get("activity") != null){
                    if(jo.get("activity").toString().equals("null")){
                        RedbagItemBean redbagItemBean=new RedbagItemBean();
                        redbagItemBean.setIsShow(1);
                    }else{
                        // Setting isShow to 2 after parsing overrides any isShow value the server
                        // sent for the activity.
                        RedbagItemBean redbagItemBean = gson.fromJson(jo.get("activity"), RedbagItemBean.class);
                        redbagItemBean.setIsShow(2);
                        view.showRedbagDialog(redbagItemBean);
                    }
                }

            }
        });

    }
}
