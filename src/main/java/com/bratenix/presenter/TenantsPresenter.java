/*
 * Sends the shop's address, introduction, QQ, shop URL and name from ITenantsView as a form post
 * that updates the user's info. On a successful reply, the returned UserBean is saved under
 * user_info with SpUtils and the page is finished. In every case the server message or the failure
 * message is shown as a toast, so the view must be a TenantsActivity.
 */
package com.bratenix.presenter;

import com.bratenix.AFQApplication;
import com.bratenix.activity.TenantsActivity;
import com.bratenix.api.FormPostAltApi;
import com.bratenix.api2.MapPostApi;
import com.bratenix.bean.UserBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.CancelListener;
import com.bratenix.util.SpUtils;
import com.bratenix.view.ITenantsView;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 门店的视图控制器
 */
public class TenantsPresenter implements CancelListener{
    private MapPostApi model;
    private ITenantsView view;

    public TenantsPresenter(ITenantsView view) {
        this.view = view;
        model = new FormPostAltApi();
    }

    @Override
    public void updateShopInfo() {
        Map<String, String> params = new HashMap<>();
        // Values are sent exactly as the view returns them, nulls included.
        // ServiceSettledPresenter, by contrast, replaces null with an empty string.
        params.put("address", view.getShopAddress());
        params.put("storeJieshao", view.getShopIntroduction());
        params.put("qq", view.getQq());
        params.put("youpaiUrl", view.getShopUrl());
        params.put("storeName", view.getShopName());
        model.postMap("user/updateInfo", params, new HttpResultListener(){
            @Override
            public void onFail(String msg) {
                ((TenantsActivity)view).showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                UserBean user = new Gson().fromJson(result, UserBean.class);
                if (user.isIfsuccess()) {
                    // The whole reply is stored as the user info and replaces what was saved
                    // before, before the page finishes.
                    SpUtils.putObject(AFQApplication.getAppContext(), "user_info", user);
                    view.finishPage();
                    ((TenantsActivity)view).showToast(user.getMsg());
                } else {
                    ((TenantsActivity)view).showToast(user.getMsg());
                }
            }
        });
    }
}
