package com.bratenix.listener;

/**
 * Callback pair for open and close events; neither method passes data.
 */
public interface OpenCloseListener
{
	void onOpen();

	void onClose();
}
