/*
 * Supplies the service id and the business page to load; receives the service detail, each page of
 * businesses and whether more pages remain.
 */
package com.bratenix.view;

import com.bratenix.bean.BussinessBean;
import com.bratenix.bean.ServiceDetailBean;

import java.util.List;

/**
 * Service detail plus a paged list of its businesses.
 */
public interface IServiceDetailView {
    String getServiceId();
    void showDetail(ServiceDetailBean detail);
    int getPage();
    void setHasMore(boolean hasMore);
    void showBusiness(List<BussinessBean> backData);
}
