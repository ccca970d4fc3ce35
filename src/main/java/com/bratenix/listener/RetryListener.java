package com.bratenix.listener;

/**
 * The reported-cargo list's requests: load the current page, open the report at a position.
 */
public interface RetryListener
{
	void loadReports();

	void openReportDetail(int position);
}
