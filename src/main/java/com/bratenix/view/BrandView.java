/*
 * getClassId and getPageNo supply the query, and the two callbacks deliver a page of brands and
 * whether more pages remain.
 */
package com.bratenix.view;

import com.bratenix.bean.BrandBean;

import java.util.List;

/**
 * Brand list of a second-level class, loaded page by page.
 */
public interface BrandView {
    String getClassId();
    int getPageNo();
    void onBrandsLoaded(List<BrandBean.ListBean> brandBeans);
    void onRefreshDone(boolean hasMore);
}
