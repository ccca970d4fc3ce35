package com.bratenix.listener;

/**
 * Callback pair for a confirm-or-cancel choice; implementers handle both outcomes.
 */
public interface TwoChoiceListener {

	public void onConfirm();
	public void onCancel();
}
