package com.bratenix.listener;

/**
 * Callback for readiness plus integer state changes; state values aren't defined here.
 */
public interface StateListener
{
	void onReady();

	void onStateChange(int state);
}
