package com.bratenix.listener;

/**
 * Click callback with no arguments, unlike View.OnClickListener, which passes the clicked view.
 */
public interface ClickListener
{
	void onClick();
}
