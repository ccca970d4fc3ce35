package com.bratenix.listener;

/**
 * Loads the current page of contacts.
 */
public interface LoadListener
{
	void loadContacts();
}
