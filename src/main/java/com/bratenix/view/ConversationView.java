/*
 * One callback; the implementer shows the NameIdBean it is given.
 */
package com.bratenix.view;

import com.bratenix.bean.NameIdBean;

/**
 * Receives the name/id looked up for a chat partner.
 */
public interface ConversationView {
    void showUserInfo(NameIdBean nameIdBean);
}
