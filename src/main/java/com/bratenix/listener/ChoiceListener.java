package com.bratenix.listener;

/**
 * Callback pair for accepting or rejecting a choice; neither method passes data.
 */
public interface ChoiceListener
{
	/**
	 * 同意
	 */
	public void onAccept();

	/**
	 * 拒绝
	 */
	public void onReject();
}
