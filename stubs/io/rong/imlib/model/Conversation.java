// Stand-in for the RongCloud IM SDK (not served by any registry): one entry of a user's conversation list.
package io.rong.imlib.model;

import java.util.Locale;

public class Conversation {

    /**
     * The SDK's enum has more constants than these six, such as NONE and PUBLIC_SERVICE, and gives
     * each one an int value.
     */
    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM;

        // Used as a URI path segment; valueOf(getName().toUpperCase()) gives the constant back.
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private String conversationTitle;
    private MessageContent latestMessage;
    private String objectName;
    private int unreadMessageCount;
    private long sentTime;
    private boolean top;

    public Conversation(ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation copy() {
        Conversation c = new Conversation(conversationType, targetId);
        c.conversationTitle = conversationTitle;
        c.latestMessage = latestMessage;
        c.objectName = objectName;
        c.unreadMessageCount = unreadMessageCount;
        c.sentTime = sentTime;
        c.top = top;
        return c;
    }

    public ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String conversationTitle) {
        this.conversationTitle = conversationTitle;
    }

    public MessageContent getLatestMessage() {
        return latestMessage;
    }

    // The object name follows the latest message.
    public void setLatestMessage(MessageContent latestMessage) {
        this.latestMessage = latestMessage;
        this.objectName = Message.objectNameOf(latestMessage);
    }

    public String getObjectName() {
        return objectName;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        this.unreadMessageCount = unreadMessageCount;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
