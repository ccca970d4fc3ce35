package com.bratenix.listener;

/**
 * The reset-password screen's requests: send an auth code to the phone, and reset the password.
 */
public interface LifecycleListener
{
	void requestAuthCode();

	void resetPassword();
}
