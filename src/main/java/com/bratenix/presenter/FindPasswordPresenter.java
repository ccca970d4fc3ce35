/*
 * Drives the password-reset screen through two independent requests: one sends a verification code
 * to the user's phone, and one resets the password using that code. Each call shows a loading
 * dialog and dismisses it in both callbacks. The view must be a FindPasswordActivity, because the
 * dialog and toasts are reached through casts. Only a successful reset moves the user on to the
 * login screen.
 */
package com.bratenix.presenter;

import com.bratenix.activity.FindPasswordActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.FormPostFourthApi;
import com.bratenix.api.FormPostThirdApi;
import com.bratenix.api2.FormRequestApi;
import com.bratenix.api2.MapQueryApi;
import com.bratenix.listener.LifecycleListener;
import com.bratenix.view.BindMobileView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于重置密码
 */
public class FindPasswordPresenter implements LifecycleListener {

    private BindMobileView view;
    private MapQueryApi model ;
    private FormRequestApi authCodeModel ;

    public FindPasswordPresenter(BindMobileView view) {
        this.view = view;
        model = new FormPostFourthApi() ;
        authCodeModel = new FormPostThirdApi() ;
    }

    @Override
    public void requestAuthCode() {

        ((FindPasswordActivity)view).showLoading("加载中");
       Map<String , String> authCodeParams = new HashMap<>() ;
        // The phone number goes under the "msg" key, which is the form field this endpoint reads.
        authCodeParams.put("msg" , view.getPhone()) ;

        authCodeModel.submitForm("common/get_authcode", authCodeParams, new HttpResultListener() {
            @Override
            public void onFail(String result) {

                ((FindPasswordActivity)view).dismissLoading();
            }

            @Override
            public void onSuccess(String result) {

                ((FindPasswordActivity)view).dismissLoading();

                // Reads only the boolean "ifsuccess" field of the JSON object, and chooses the
                // success or failure toast from it.
                boolean ifsuccess = new JsonParser().parse(result).getAsJsonObject().get("ifsuccess").getAsBoolean();
                if (ifsuccess) {
                    ((FindPasswordActivity)view).showToast("验证码发送成功");
                } else {
                    ((FindPasswordActivity)view).showToast("验证码发送失败");
                }
            }
        });
    }

    @Override
    public void resetPassword() {

        ((FindPasswordActivity)view).showLoading("加载中");

        // The phone number doubles as the username. The new password and the verification code
        // entered by the user are sent alongside it.
        Map<String , String> params = new HashMap<>() ;
        params.put("username" , view.getPhone()) ;
        params.put("pwd" , view.getPassword()) ;
        params.put("authcode" , view.getCheckCode()) ;


        model.queryMap("user/forgot", params, new HttpResultListener() {
            @Override
            public void onFail(String result) {

                ((FindPasswordActivity)view).dismissLoading();
            }

            @Override
            public void onSuccess(String result) {
                ((FindPasswordActivity)view).dismissLoading();

                // Parses the whole response as a UserBean just to get its success flag and
                // message. The server's message is shown as a toast either way.
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                if (userBean.isIfsuccess()) {

                    ((FindPasswordActivity)view).showToast(userBean.getMsg());
                    // Only a successful reset navigates to login. On failure the user stays on
                    // this screen to correct the input.
                    view.goToLogin();
                } else {
                    ((FindPasswordActivity)view).showToast(userBean.getMsg());
                }
            }
        });
    }
}
