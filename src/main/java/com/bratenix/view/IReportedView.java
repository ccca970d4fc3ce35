/*
 * Supplies the page to fetch and receives that page of report messages plus the has-more flag.
 */
package com.bratenix.view;

import com.bratenix.bean.ReportedMsgBean;

import java.util.List;

/**
 * Paged list of cargo report messages.
 */
public interface IReportedView {
    int getPage();
    void setHasMore(boolean hasMore);
    void showList(List<ReportedMsgBean.ListBean> list);
}
