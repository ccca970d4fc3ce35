package com.bratenix.listener;

/**
 * The brand detail screen's requests: the brand's detail, and the current page of its businesses.
 */
public interface TwoChoiceListener {

	public void loadDetail();
	public void loadBusinessList();
}
