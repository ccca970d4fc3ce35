package com.bratenix.listener;

/**
 * Confirms the web-page login of a scanned QR code.
 */
public interface StringResultListener
{
	/**
	 * 
	 * @param url
	 *            扫码得到的地址
	 */
	void confirmLogin(String url);
}
