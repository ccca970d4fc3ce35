/*
 * Fetches the head image and name data for one user id and shows it in a conversation view.
 * Failures are ignored.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.bean.NameIdBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.ListGetFifthApi;
import com.bratenix.api2.ListLoadApi;
import com.bratenix.listener.InputListener;
import com.bratenix.view.ConversationView;
import com.google.gson.Gson;

import java.util.ArrayList;

public class HeadImagePresenter2 implements InputListener {

    private ConversationView view ;
    private ListLoadApi model ;

    public HeadImagePresenter2(ConversationView view) {
        this.view = view ;
        model = new ListGetFifthApi() ;
    }

    @Override
    public void loadUserInfo(String userId) {

        ArrayList<String> parameters = new ArrayList<>() ;
        // The user id is the single element of the parameter list.
        parameters.add(userId) ;


        model.loadList("user/head_image", parameters, new HttpResultListener() {
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess(String result) {

                Log.d("xy" , result);

                // Gson returns null for an empty response body, which is why the result is checked
                // before it reaches the view.
                NameIdBean nameIdBean = new Gson().fromJson(result, NameIdBean.class);

                if(nameIdBean != null) {
                    view.showUserInfo(nameIdBean);
                }

            }
        });
    }
}
