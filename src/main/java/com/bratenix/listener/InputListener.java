package com.bratenix.listener;

/**
 * Callback that delivers one entered string through the name parameter.
 */
public interface InputListener
{
	public void onInput(String name);
}
