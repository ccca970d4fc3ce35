package com.bratenix.listener;

/**
 * Asks for the current coupon activity, shown as a red envelope.
 */
public interface DoneListener
{
	void loadRedbagActivity();
}
