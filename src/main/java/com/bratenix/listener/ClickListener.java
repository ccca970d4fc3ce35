package com.bratenix.listener;

/**
 * Submits the feedback the screen holds.
 */
public interface ClickListener
{
	void submit();
}
