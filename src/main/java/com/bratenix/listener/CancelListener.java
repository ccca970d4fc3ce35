package com.bratenix.listener;

/**
 * Saves the shop data the screen holds.
 */
public interface CancelListener
{

	void updateShopInfo();
}
