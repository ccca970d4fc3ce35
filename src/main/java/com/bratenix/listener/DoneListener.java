package com.bratenix.listener;

/**
 * Completion callback with no arguments; it carries no result or error information.
 */
public interface DoneListener
{
	void onDone();
}
