/*
 * Creates a payment order for the classes selected on a price screen and hands the server's order
 * to the view. The request carries the fixed order type "PARENTCLASS" plus the pay way, class
 * count, total price and class ids taken from the view. Network failures and responses whose
 * success flag is false produce no callback at all.
 */
package com.bratenix.presenter;

import com.bratenix.bean.GenerateOrderBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.api.PaymentFormApi;
import com.bratenix.api2.BrandAddApi;
import com.bratenix.listener.CompleteListener;
import com.bratenix.view.ClassPriceView;
import com.google.gson.Gson;

public class GenerateOrderPresenter implements CompleteListener {

    private ClassPriceView view;
    private BrandAddApi model;

    public GenerateOrderPresenter(ClassPriceView view){
        this.view = view ;
        model = new PaymentFormApi() ;
    }

    @Override
    public void generateOrder() {
        // Count and price are turned into strings by concatenation, so a count of 3 is sent as
        // "3".
        model.generateOrder("pay/app/genOrder", "PARENTCLASS", view.getPayWay(), view.getClassCount() + "", view.getTotalPrice() + "", view.getClassIdArray(), new HttpResultListener() {
            @Override
            public void onFail(String result) {

            }

            @Override
            public void onSuccess(String result) {
                GenerateOrderBean bean = new Gson().fromJson(result , GenerateOrderBean.class) ;
                // The view is told only when the server reports success, so anything that waits
                // for onOrderCreated gets no signal otherwise.
                if(bean.isIfsuccess()){
                    view.onOrderCreated(bean);
                }
            }
        });
    }
}
