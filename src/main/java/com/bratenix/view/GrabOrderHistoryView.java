/*
 * Receives each page of grabbed-order history and a flag saying whether another page exists.
 */
package com.bratenix.view;

import com.bratenix.bean.GradOrderHistoryBean;

import java.util.List;

/**
 * Paged history of grabbed orders.
 */
public interface GrabOrderHistoryView {
    void setHasMoreData(boolean hasMore);
    void showHistoryList(List<GradOrderHistoryBean.ListBean> list);
}
