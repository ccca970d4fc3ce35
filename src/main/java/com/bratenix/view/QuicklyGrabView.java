/*
 * Receives the orders available to grab, the order a grab won, and an error message to show.
 */
package com.bratenix.view;

import com.bratenix.bean.QuicklyGrabOrderBean;
import com.bratenix.bean.QuicklyGrabOrderXBean;

import java.util.List;

/**
 * Order grabbing screen, fed by QuicklyGrabOrderPresenter and QuicklyGrabOrderPresenter2.
 */
public interface QuicklyGrabView {
    void showGrabOrders(List<QuicklyGrabOrderXBean> orders);
    void onGrabSuccess(QuicklyGrabOrderBean.OrderBean orderBean);
    void showError(String msg);
}
