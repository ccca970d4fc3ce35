/*
 * Receives the IM library's conversation list and the home message summary as separate callbacks.
 */
package com.bratenix.view;

import com.bratenix.bean.HomeMsgBean;

import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Message tab: conversations and the home message summary.
 */
public interface MessageView {
    void showConversations(List<Conversation> list);
    void showHomeMessage(HomeMsgBean bean);
}
