/*
 * Supplies the selected tab index and page number for the next request, and receives class tabs,
 * banners, brands and the has-more flag when loading ends.
 */
package com.bratenix.view;

import com.bratenix.bean.BrandBean;
import com.bratenix.bean.HomePage;

import java.util.List;

/**
 * Home tab: class tabs, banners and the paged brand list.
 */
public interface HomeView {
    void showClassTabs(List<HomePage.ClassListBean> list);
    void showBanners(List<HomePage.BannerListBean> list);
    int getSelectedTabIndex();
    int getPageNo();
    void onLoadComplete(boolean hasMore);
    void showBrands(List<BrandBean.ListBean> list);
}
