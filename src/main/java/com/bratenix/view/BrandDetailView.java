/*
 * The getters supply the brand id and the current page; the other methods deliver the brand
 * detail, a page of businesses and whether more pages follow.
 */
package com.bratenix.view;

import com.bratenix.bean.BrandDetailBen;
import com.bratenix.bean.BussinessBean;

import java.util.List;

/**
 * Brand detail screen: brand info plus a paged list of its businesses.
 */
public interface BrandDetailView {
    String getBrandId();
    int getPage();
    void setHasMore(boolean hasMore);
    void showBrandDetail(BrandDetailBen brandDetail);
    void showBussiness(List<BussinessBean> bussiness);
}
