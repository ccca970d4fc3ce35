/*
 * Logs the user in with account and password, then stores the session locally. A successful
 * response is persisted as user info, a logged-in flag, the rong token and the account name in
 * shared preferences. The rong token is then handed to Rong.connect, and the view moves to the
 * main screen. A loading dialog is shown through a cast to LoginActivity and dismissed in both
 * callbacks.
 */
package com.bratenix.presenter;

import com.bratenix.AFQApplication;
import com.bratenix.activity.LoginActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.FormPostSixthApi;
import com.bratenix.api2.MapUploadApi;
import com.bratenix.listener.TapListener;
import com.bratenix.rong.Rong;
import com.bratenix.util.SpUtils;
import com.bratenix.view.LoginView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户使用账号与密码登录
 */

public class LoginPresenter extends BasePresenter implements TapListener {


    private LoginView view;
    private MapUploadApi model ;

    public LoginPresenter(LoginView view) {
        this.view = view;
        model = new FormPostSixthApi() ;
    }

    @Override
    public void login() {


        ((LoginActivity)view).showLoading("提交数据中");

        Map<String , String> parameters = new HashMap<>() ;
        parameters.put("username" , view.getUserAccount()) ;
        parameters.put("pwd" , view.getUserPassword()) ;

        model.uploadMap("user/login", parameters, new HttpResultListener() {
            @Override
            public void onFail(String result) {

                ((LoginActivity)view).dismissLoading();

                ((LoginActivity)view).showToast("登录失败，请联系管理员");

            }

            @Override
            public void onSuccess(String result) {

                ((LoginActivity)view).dismissLoading();

                UserBean userBean = new Gson().fromJson(result, UserBean.class);

                // 响应中含有令牌，只记录是否成功
                Logger.d("登录结果=" + (userBean != null && userBean.isIfsuccess()));

                // Gson returns null for an empty body, which is treated as a login failure. A
                // non-null response with a false success flag gets no toast and leaves the user on
                // this screen.
                if (userBean == null) {
                    ((LoginActivity)view).showToast("登录失败");
                } else {
                    if (userBean.isIfsuccess()) {

                        // Everything is saved before navigating, so the main screen can read
                        // "user_info" and "is_login" as soon as it opens.
                        SpUtils.putObject(AFQApplication.getAppContext(), "user_info", userBean);
                        SpUtils.putBoolean(AFQApplication.getAppContext(), "is_login", true);
                        SpUtils.putString(AFQApplication.getAppContext(), "rong_token", userBean.getRongToken());
                        SpUtils.putString(AFQApplication.getAppContext(), "user_account", view.getUserAccount());
                        // Rong.connect gets the same token that was just saved under "rong_token".
                        Rong.connect(userBean.getRongToken());
                        view.goToMain();

                    }
                }
            }
        });

    }

}
