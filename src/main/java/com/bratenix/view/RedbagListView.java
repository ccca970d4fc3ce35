/*
 * Receives each page of coupon records, whether more can be loaded, and error text to show.
 */
package com.bratenix.view;

import com.bratenix.bean.RedbagItemBeanFormer;

import java.util.List;

/**
 * Paged list of received coupons.
 */
public interface RedbagListView {
    void showRecords(List<RedbagItemBeanFormer> records);
    void setCanLoadMore(boolean canLoadMore);
    void onRequestError(String errorMessage);
}
