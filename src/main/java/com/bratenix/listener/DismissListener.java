package com.bratenix.listener;

/**
 * Dismiss callback with no arguments; the dismissed object is not passed.
 */
public interface DismissListener
{
	void onDismiss();
}
