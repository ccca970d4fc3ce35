/*
 * Loads the service classes and creates a payment order for the classes the user picked.
 * loadClasses sends no parameters, passes the parsed class list to the view, and shows a failure
 * message as an app-wide toast. createOrder sends a fixed SERVICEBUSINESS type together with the
 * view's pay way, pay type, price and class id array. It passes the order to onOrderCreated only
 * when the order's ifsuccess flag is true.
 */
package com.bratenix.presenter;

import com.bratenix.AFQApplication;
import com.bratenix.activity.ServiceClassesActivity;
import com.bratenix.api.OrderSubmitApi;
import com.bratenix.api2.BrandApi;
import com.bratenix.bean.GenerateOrderBean;
import com.bratenix.bean.ServiceProviderBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.listener.PagerListener;
import com.bratenix.view.IServiceClassesView;
import com.google.gson.Gson;

/**
 * 服务分类的视图控制器
 */
public class ServiceClassesPresenter implements PagerListener {

    /**
     * view must be a ServiceClassesActivity for the loading calls in createOrder.
     */
    private IServiceClassesView view;
    private BrandApi model;

    public ServiceClassesPresenter(IServiceClassesView view) {
        this.view = view;
        model = new OrderSubmitApi();
    }

    @Override
    public void loadClasses() {
        model.fetchList("service_business/classList", null,
                new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        AFQApplication.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String result) {
                        ServiceProviderBean bean = new Gson().fromJson(result, ServiceProviderBean.class);
                        view.onClassesLoaded(bean.getList());
                    }
                });
    }

    @Override
    public void createOrder() {
        ((ServiceClassesActivity)view).showLoading("加载中");
        // Pay type and price are sent as their string forms, made by concatenating with an empty
        // string; a pay type of 1 is sent as "1".
        model.generateOrder("pay/app/genOrder", "SERVICEBUSINESS",
                view.getPayWay(), view.getPayType() + "", view.getPrice() + "",
                view.getClassIdArray(), new HttpResultListener() {
                    @Override
                    public void onFail(String msg) {
                        ((ServiceClassesActivity)view).dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        ((ServiceClassesActivity)view).dismissLoading();
                        GenerateOrderBean bean = new Gson().fromJson(result, GenerateOrderBean.class);
                        // A reply with ifsuccess false only hides the loading indicator, and
                        // nothing else is shown.
                        if (bean.isIfsuccess()) {
                            view.onOrderCreated(bean);
                        }
                    }
                });
    }
}
