/*
 * Getters supply the application fields and ppUrl for submission; onPaySuccess receives the result
 * message.
 */
package com.bratenix.view;

/**
 * Merchant application submitted by BusinessPresenter after payment.
 */
public interface PayView {
    String getAddress();
    String getClassIdArray();
    String getIntroduction();
    String getQq();
    String getStoreName();
    String getPpUrl();
    void onPaySuccess(String message);
}
