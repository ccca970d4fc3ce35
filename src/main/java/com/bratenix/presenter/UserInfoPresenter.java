/*
 * Fetches the current user's profile, saves it to shared preferences and shows it on the profile
 * screen. It writes under the same "user_info" key that LoginPresenter uses, so this overwrites
 * the copy saved at login. The view must be a MyFragment, because toasts are shown through casts.
 */
package com.bratenix.presenter;

import com.bratenix.AFQApplication;
import com.bratenix.bean.UserBean;
import com.bratenix.fragment.MyFragment;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.ListGetFourthApi;
import com.bratenix.api2.ListFetchApi;
import com.bratenix.listener.DismissListener;
import com.bratenix.util.SpUtils;
import com.bratenix.view.MyView;
import com.google.gson.Gson;

/**
 * 用于获取用户信息，存入本地内存，随后展示在界面上
 */

public class UserInfoPresenter extends BasePresenter implements DismissListener {


    private MyView view ;
    private ListFetchApi model ;
    /**
     * Holds the most recently parsed user, including one whose success flag was false.
     */
    private UserBean user ;

    public UserInfoPresenter(MyView view) {
        this.view = view ;
        model = new ListGetFourthApi() ;


    }

    @Override
    public void loadUserInfo() {
        model.fetchList("user/info", null, new HttpResultListener() {
            @Override
            public void onFail(String result) {

                ((MyFragment)view).showToast(result);
            }

            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson() ;

                user = gson.fromJson(result, UserBean.class);

                if (user.isIfsuccess()) {

                    // The user is saved before the view is bound, so the stored copy is never
                    // older than what is on screen.
                    SpUtils.putObject(AFQApplication.getAppContext(), "user_info", user);
                    view.bindUser(user);
                } else {
                    ((MyFragment)view).showToast("获取用户信息失败");
                }
            }
        });
    }
}
