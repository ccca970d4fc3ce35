package com.bratenix.listener;

/**
 * Logs in with the account and password the login screen holds.
 */
public interface TapListener
{
	void login();
}
