package com.bratenix.listener;

/**
 * Success callback with no arguments; no result object or failure path is defined.
 */
public interface SuccessListener {
	public void onSuccess();
}
