package com.bratenix.listener;

/**
 * The report detail screen's requests: load the report, and chat with the user at a position.
 */
public interface StateListener
{
	void loadDetail();

	void startChat(int position);
}
