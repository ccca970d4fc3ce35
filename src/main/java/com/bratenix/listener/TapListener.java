package com.bratenix.listener;

/**
 * Tap callback with no arguments; the tapped view or position is not passed.
 */
public interface TapListener
{
	void onTap();
}
