/*
 * Loads the list of parent classes for the service-provider screen and passes its list to the
 * view. Failures are ignored.
 */
package com.bratenix.presenter;

import com.bratenix.bean.ServiceProviderBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.NullListGetApi;
import com.bratenix.api2.ListQueryApi;
import com.bratenix.listener.RefreshListener;
import com.bratenix.view.ClassListView;
import com.google.gson.Gson;

/**
 * 用于获取服务商列表
 */

public class ServiceProviderPresenter extends BasePresenter implements RefreshListener {


    private ClassListView view;
    private ListQueryApi model ;

    public ServiceProviderPresenter(ClassListView view) {

        this.view = view;
        model = new NullListGetApi() ;
    }


    @Override
    public void loadClasses() {
        // The endpoint takes no parameters, so null is passed for the parameter list.
        model.queryList("user/parentclass_list", null, new HttpResultListener() {
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess(String result) {
                ServiceProviderBean bean = new Gson().fromJson(result, ServiceProviderBean.class);

                // The list is passed through unchanged, so the view must handle a null list if the
                // response has none.
                view.showClasses(bean.getList());
            }
        });
    }
}
