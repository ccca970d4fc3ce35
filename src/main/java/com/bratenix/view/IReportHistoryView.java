/*
 * Receives one page of the user's report history and whether more pages remain to load.
 */
package com.bratenix.view;

import com.bratenix.bean.ReportHistoryBean;

import java.util.List;

/**
 * Paged history of the own cargo reports.
 */
public interface IReportHistoryView {
    void setHasMore(boolean hasMore);
    void onReportHistoryLoaded(List<ReportHistoryBean.ListBean> dataList);
}
