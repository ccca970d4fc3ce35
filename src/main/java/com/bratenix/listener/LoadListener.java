package com.bratenix.listener;

/**
 * Single-method callback for a load event; it passes no arguments or data.
 */
public interface LoadListener
{
	void onLoad();
}
