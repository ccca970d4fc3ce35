package com.bratenix.listener;

/**
 * Retry callbacks: retry immediately, or retry with an integer delay whose unit isn't defined
 * here.
 */
public interface RetryListener
{
	void onRetry();

	void onRetryWithDelay(int delay);
}
