/*
 * Two display callbacks: one for the list of service providers, one for the brand list of
 * whichever provider is selected.
 */
package com.bratenix.view;

import com.bratenix.bean.ServiceProviderBean;
import com.bratenix.bean.ServiceProviderBrandBean;

import java.util.List;

/**
 * Service providers and the brands of the selected one.
 */
public interface IServiceBrandView {
    void showProviders(List<ServiceProviderBean.ListBean> providersData);
    void showBrands(List<ServiceProviderBrandBean.ListBean> brandData);
}
