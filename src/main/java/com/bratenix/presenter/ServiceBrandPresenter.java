/*
 * Fetches service provider classes, and the service brands that match a chosen name, real name and
 * class level, passing each parsed list straight to IServiceBrandView. Both calls go through one
 * NullableListApi: loadClasses sends no parameters, and loadBrands sends its three arguments in a
 * fixed order. Failures are only logged, so the view hears nothing when a request fails.
 */
package com.bratenix.presenter;

import android.util.Log;

import com.bratenix.api.NullableListApi;
import com.bratenix.api2.ListRequestApi;
import com.bratenix.bean.ServiceProviderBean;
import com.bratenix.bean.ServiceProviderBrandBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.view.IServiceBrandView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 服务商品牌的视图控制器
 */
public class ServiceBrandPresenter extends BasePresenter {

    private IServiceBrandView view;
    private ListRequestApi model;

    public ServiceBrandPresenter(IServiceBrandView view) {
        this.view = view;
        model = new NullableListApi();
    }

    public void loadClasses() {
        model.submitList("service_business/classList", null,
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        Log.e("xy","服务商列表请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.d("xy","服务列表" +result);
                        ServiceProviderBean bean = new Gson().fromJson(result, ServiceProviderBean.class);
                        view.showProviders(bean.getList());
                    }
                });
    }

    public void loadBrands(String name, String realName, String classLevel) {
        ArrayList<String> extras = new ArrayList<>();
        // The list is sent in the order name, realName, classLevel. Reordering these adds changes
        // what each position means to the request.
        extras.add(name);
        extras.add(realName);
        extras.add(classLevel);
        model.updateList("service_business/list", extras,
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        Log.d("xy","服务商品牌请求失败");
                    }

                    @Override
                    public void onSuccess(String result) {
                        Log.d("xy","服务品牌" +result);
                        // The parsed list goes to the view as it is; no paging or merging happens
                        // here.
                        ServiceProviderBrandBean bean = new Gson().fromJson(result, ServiceProviderBrandBean.class);
                        view.showBrands(bean.getList());
                    }
                });
    }
}
