package com.bratenix.listener;

/**
 * The message tab's requests: the conversation list, and the home messages.
 */
public interface ChoiceListener
{
	/**
	 * 加载会话列表
	 */
	public void loadConversations();

	/**
	 * 加载首页消息
	 */
	public void loadHomeMessage();
}
