/*
 * Drives the registration screen. On success, register stores the returned user, a login flag, the
 * Rong token and the phone locally, connects to Rong and notifies the view. requestAuthCode sends
 * the phone number to common/get_authcode and toasts the server's msg. Each call shows a loading
 * dialog first, and both of its callbacks dismiss it.
 */
package com.bratenix.presenter;

import com.bratenix.AFQApplication;
import com.bratenix.activity.RegistActivity;
import com.bratenix.api.FormPostEighthApi;
import com.bratenix.api.FormPostThirdApi;
import com.bratenix.api2.FormRequestApi;
import com.bratenix.api2.MapSearchApi;
import com.bratenix.bean.UserBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.OpenCloseListener;
import com.bratenix.rong.Rong;
import com.bratenix.util.SpUtils;
import com.bratenix.view.RegistView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * register submits a registration and requestAuthCode requests an auth code for the phone
 * number. view must be a RegistActivity.
 */
public class RegistPresenter implements OpenCloseListener {
    private RegistView view;
    /**
     * There are two separate form-post models: FormPostEighthApi for user/reg, and
     * FormPostThirdApi for auth-code requests.
     */
    private MapSearchApi userModel;
    private FormRequestApi codeModel;

    public RegistPresenter(RegistView view){
        this.view=view;
        userModel=new FormPostEighthApi();
        codeModel=new FormPostThirdApi();
    }

    @Override
    public void register() {
        ((RegistActivity)view).showLoading("提交数据");
        Map<String,String> params=new HashMap<>();
        params.put("username",view.getPhone());
        params.put("pwd",view.getPassword());
        params.put("authcode",view.getCheckCode());
        // The invitation code is sent under "code", separate from the auth code under "authcode".
        params.put("code",view.getInvitationCode());
        userModel.searchMap("user/reg", params, new HttpResultListener() {
            // A failure only closes the loading dialog, so the user sees no message.
            @Override
            public void onFail(String msg) {
                ((RegistActivity)view).dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ((RegistActivity)view).dismissLoading();
                UserBean user=new Gson().fromJson(result,UserBean.class);
                // All the stored values below come from this reply. The phone saved as
                // "user_account" is the value RedbagActivityPresenter later sends as mobileUser.
                if(user.isIfsuccess()) {
                    SpUtils.putObject(AFQApplication.getAppContext(), "user_info", user);
                    SpUtils.putBoolean(AFQApplication.getAppContext(), "is_login", true);
                    // The token is stored first, and then Rong.connect is called with the same
                    // value.
                    SpUtils.putString(AFQApplication.getAppContext(), "rong_token",user.getRongToken());
                    SpUtils.putString(AFQApplication.getAppContext(), "user_account",view.getPhone());
                    Rong.connect(user.getRongToken());
                    view.onRegistSuccess();
                }else{
                    ((RegistActivity)view).showToast(user.getMsg());
                }
            }
        });
    }

    @Override
    public void requestAuthCode() {
        ((RegistActivity)view).showLoading("加载中");
        Map<String,String> params=new HashMap<>();
        params.put("msg",view.getPhone());
        codeModel.submitForm("common/get_authcode", params, new HttpResultListener() {
            @Override
            public void onFail(String msg) {
                ((RegistActivity)view).dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ((RegistActivity)view).dismissLoading();
                JsonObject jo = new JsonParser().parse(result).getAsJsonObject();
                boolean ifsuccess = jo.get("ifsuccess").getAsBoolean();
                // Both branches toast the server's msg, so only the text tells success from
                // failure. A missing msg key makes get return null and getAsString throw.
                if(ifsuccess){
                    ((RegistActivity)view).showToast(jo.get("msg").getAsString());
                }else{
                    ((RegistActivity)view).showToast(jo.get("msg").getAsString());
                }
            }
        });
    }
}
