/*
 * Supplies the id of the report to load and receives its ReportedDetailBean for display.
 */
package com.bratenix.view;

import com.bratenix.bean.ReportedDetailBean;

/**
 * Detail of one cargo report.
 */
public interface IReportDetailView {
    int getReportId();
    void showReportDetail(ReportedDetailBean reportedDetailBean);
}
