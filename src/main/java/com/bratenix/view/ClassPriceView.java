/*
 * Getters supply the pay method, class id string, class count and total price of an order;
 * onOrderCreated receives the resulting GenerateOrderBean.
 */
package com.bratenix.view;

import com.bratenix.bean.GenerateOrderBean;

/**
 * Class purchase screen as seen by GenerateOrderPresenter (order creation).
 */
public interface ClassPriceView {
    String getPayWay();
    String getClassIdArray();
    int getClassCount();
    int getTotalPrice();
    void onOrderCreated(GenerateOrderBean order);
}
