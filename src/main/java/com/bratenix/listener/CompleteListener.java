package com.bratenix.listener;

/**
 * Single-method callback for when a task completes; it carries no result data.
 */
public interface CompleteListener
{
	void onComplete();
}
