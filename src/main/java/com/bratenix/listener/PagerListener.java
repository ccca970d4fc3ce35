package com.bratenix.listener;

/**
 * Callback pair for moving to the previous page or the next page.
 */
public interface PagerListener
{

	void onPrev();

	void onNext();

}
