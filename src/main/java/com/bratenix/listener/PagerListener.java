package com.bratenix.listener;

/**
 * The service classes screen's requests: load the classes, and order the chosen ones.
 */
public interface PagerListener
{

	void loadClasses();

	void createOrder();

}
