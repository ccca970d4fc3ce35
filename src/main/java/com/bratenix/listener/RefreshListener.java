package com.bratenix.listener;

/**
 * Loads the first-level classes the user has bought.
 */
public interface RefreshListener
{
	void loadClasses();
}
