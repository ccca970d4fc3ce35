/*
 * Receives each page of reports, whether another page exists, and error messages to show.
 */
package com.bratenix.view;

import com.bratenix.bean.ReportCargoListBean;

import java.util.List;

/**
 * Paged cargo reports seen by a supplier.
 */
public interface ReportCargoView {
    void showReports(List<ReportCargoListBean> data);
    void setHasMore(boolean hasMore);
    void showError(String msg);
}
