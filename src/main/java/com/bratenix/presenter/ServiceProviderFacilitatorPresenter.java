/*
 * Loads the detail of one service provider by its id and hands the parsed bean to the view.
 * Failures are ignored.
 */
package com.bratenix.presenter;

import com.bratenix.bean.ServiceProviderFacilitaorBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.ListGetApi;
import com.bratenix.api2.ArrayRequestApi;
import com.bratenix.view.FacilitatorView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 用户获取服务商-》助贷专家页面的数据
 */

public class ServiceProviderFacilitatorPresenter extends BasePresenter  {

    private FacilitatorView view;
    private ArrayRequestApi model ;

    public ServiceProviderFacilitatorPresenter(FacilitatorView view) {
        this.view = view;
        model = new ListGetApi() ;
    }

    public void loadServiceDetail(String serviceId) {

        ArrayList<String> parameters = new ArrayList<>() ;
        // The service id is the single element of the parameter list.
        parameters.add(serviceId) ;

        model.requestArray("service_business/detail", parameters, new HttpResultListener() {
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess(String result) {

                ServiceProviderFacilitaorBean bean = new Gson().fromJson(result, ServiceProviderFacilitaorBean.class);

                // The bean is passed on without checking it, so the view gets null when Gson
                // returns null for an empty body.
                view.onProviderLoaded(bean);
            }
        });
    }
}
