package com.bratenix.listener;

/**
 * Callback that delivers a single string result to the implementer.
 */
public interface StringResultListener
{
	/**
	 * 
	 * @param content
	 *            字符串回调
	 */
	void onResult(String content);
}
