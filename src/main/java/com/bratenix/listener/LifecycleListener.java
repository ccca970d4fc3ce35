package com.bratenix.listener;

/**
 * Callback pair for start and stop events; neither method carries any data.
 */
public interface LifecycleListener
{
	void onStart();

	void onStop();
}
