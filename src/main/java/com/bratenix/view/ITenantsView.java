/*
 * Getters for the merchant application fields and a call that closes the page.
 */
package com.bratenix.view;

/**
 * Merchant application form.
 */
public interface ITenantsView {
    String getShopName();
    String getShopIntroduction();
    String getQq();
    String getShopAddress();
    String getShopUrl();
    void finishPage();
}
