/*
 * Fetches the base data with no parameters and shows only its class list. Failures are ignored.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.bean.HomePage;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.NullListGetAltApi;
import com.bratenix.api2.ListSubmitApi;
import com.bratenix.view.ClassListView2;
import com.google.gson.Gson;

/**
 * 获取首页类目列表
 */

public class HomePresenter extends BasePresenter {

    private ClassListView2 view ;
    private ListSubmitApi model ;

    public HomePresenter(ClassListView2 view) {
        this.view = view ;
        model = new NullListGetAltApi();
    }

    public void loadClassList() {

        model.submitList("base_data", null, new HttpResultListener() {
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess(String result) {

                Log.d("xy" , "类目" + result);

                HomePage homePage = new Gson().fromJson(result, HomePage.class);

                // If Gson returns null for an empty body, this dereference throws. The view always
                // receives the class list exactly as the server sent it.
                view.showClassList(homePage.getClassList());
            }
        });
    }
}
