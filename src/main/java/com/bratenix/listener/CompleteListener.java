package com.bratenix.listener;

/**
 * Creates the payment order for the chosen first-level classes.
 */
public interface CompleteListener
{
	void generateOrder();
}
