/*
 * Receives the list of offers and, when loading ends, whether more remain.
 */
package com.bratenix.view;

import com.bratenix.bean.OfferListBean;

import java.util.List;

/**
 * Offer list.
 */
public interface OfferView {
    void onLoadFinished(boolean hasMore);
    void showOffers(List<OfferListBean> datas);
}
