/*
 * Submits a service provider application built from the form values of IServiceSettledView and
 * reports the server's answer. The view must be a ServiceSettledActivity for the loading and toast
 * calls. On a successful request, the reply's ifsuccess flag decides whether onSubmitSuccess runs.
 * The reply's msg is shown as a toast either way.
 */
package com.bratenix.presenter;

import com.bratenix.activity.ServiceSettledActivity;
import com.bratenix.api.FormPostApi;
import com.bratenix.api2.MapRequestApi;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.view.IServiceSettledView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务商入驻的视图控制器
 */
public class ServiceSettledPresenter {

    private IServiceSettledView view;
    private MapRequestApi model;

    public ServiceSettledPresenter(IServiceSettledView view) {
        this.view = view;
        model = new FormPostApi();
    }

    public void submit() {
        ((ServiceSettledActivity)view).showLoading("提交中");

        Map<String, String> map = new HashMap<>();
        // Each missing form value is sent as an empty string instead of being left out, so the
        // request always carries all eight keys.
        map.put("address", view.getAddress()==null?"":view.getAddress());
        map.put("storeName", view.getStoreName()==null?"":view.getStoreName());
        map.put("jianjie", view.getIntroduction()==null?"":view.getIntroduction());
        map.put("qq", view.getQq()==null?"":view.getQq());
        map.put("tel", view.getPhone()==null?"":view.getPhone());
        map.put("headImageName", view.getHeadImageName()==null?"":view.getHeadImageName());
        // serviceBrandId is sent as 0 on every submission.
        map.put("serviceBrandId", "0");
        // Both branches give the id's decimal text: 0 becomes "0", and 15 becomes "15".
        map.put("recordId", view.getRecordId()==0 ? "0" : view.getRecordId() + "");

        model.submitMap("user/applyServiceBusiness", map,
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        ((ServiceSettledActivity)view).dismissLoading();
                        ((ServiceSettledActivity)view).showToast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        ((ServiceSettledActivity)view).dismissLoading();
                        JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                        // The reply must contain both ifsuccess and msg. Toast text is read from
                        // msg even when ifsuccess is false.
                        if (object.get("ifsuccess").getAsBoolean()) {
                            view.onSubmitSuccess();
                        }

                        ((ServiceSettledActivity)view).showToast(object.get("msg").getAsString());
                    }
                });
    }
}
