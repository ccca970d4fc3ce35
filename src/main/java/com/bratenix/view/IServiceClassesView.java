/*
 * Receives the purchasable classes, supplies pay method, pay type, price and chosen class ids for
 * an order, and receives the order once it is created.
 */
package com.bratenix.view;

import com.bratenix.bean.GenerateOrderBean;
import com.bratenix.bean.ServiceProviderBean;

import java.util.List;

/**
 * Service class purchase screen as seen by ServiceClassesPresenter.
 */
public interface IServiceClassesView {
    void onClassesLoaded(List<ServiceProviderBean.ListBean> classes);
    String getPayWay();
    int getPayType();
    int getPrice();
    String getClassIdArray();
    void onOrderCreated(GenerateOrderBean order);
}
