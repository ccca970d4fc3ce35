package com.bratenix.listener;

/**
 * The notice list's requests: open a group's message, open its first message, load the page.
 */
public interface RangeListener
{
	void openChild(int groupPosition, int childPosition);

	void openGroup(int groupPosition);

	void loadMessages();
}
