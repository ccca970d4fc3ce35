package com.bratenix.listener;

/**
 * Loads the signed-in user's profile for the "my" tab.
 */
public interface DismissListener
{
	void loadUserInfo();
}
