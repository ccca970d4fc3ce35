package com.bratenix.listener;

/**
 * Single-method callback for a refresh request; it passes no arguments or data.
 */
public interface RefreshListener
{
	void onRefresh();
}
