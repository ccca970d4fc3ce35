/*
 * Two callbacks telling the form whether the report submission succeeded or failed.
 */
package com.bratenix.view;

/**
 * Cargo report form: result of the submission.
 */
public interface GoodsReportView {
    void onReportSuccess();
    void onReportFailed();
}
