package com.bratenix.listener;

/**
 * The register screen's requests: submit the registration, and send an auth code to the phone.
 */
public interface OpenCloseListener
{
	void register();

	void requestAuthCode();
}
