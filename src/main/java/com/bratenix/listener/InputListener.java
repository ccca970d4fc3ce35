package com.bratenix.listener;

/**
 * Loads the name and avatar of a user, by user id.
 */
public interface InputListener
{
	public void loadUserInfo(String userId);
}
