package com.bratenix.listener;

/**
 * Cancel callback with no arguments; neither the cancelled object nor a reason is passed.
 */
public interface CancelListener
{

	void onCancel();
}
