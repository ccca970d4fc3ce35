package com.bratenix.listener;

/**
 * Loads the current page of brands of the second-level directory's class.
 */
public interface SuccessListener {
	public void loadBrands();
}
