// Stand-in for the RongCloud IM SDK (not served by any registry): the kit's entry point over RongIMClient, with user info and conversation screens.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RongIM {
    private static final RongIM instance = new RongIM();
    private static volatile RongIMClient.OnReceiveMessageListener receiveMessageListener;
    private static volatile ConversationListBehaviorListener conversationListBehaviorListener;

    private volatile UserInfo currentUserInfo;
    private volatile boolean messageAttachedUserInfo;

    // Received messages are announced on the event bus (for the kit's screens) before the app's listener sees them.
    public static void init(Context context) {
        RongContext.init(context);
        RongIMClient.setOnReceiveMessageListener((message, left) -> {
            RongContext.getInstance().getEventBus().post(new Event.MessageReceivedEvent(message));
            RongIMClient.OnReceiveMessageListener listener = receiveMessageListener;
            return listener != null && listener.onReceived(message, left);
        });
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static RongIM connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
        return instance;
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    public static ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /**
     * Only writes the cache; rows already on screen keep the old name until they are bound again.
     * The kit's refreshUserInfoCache also refreshes the views that show that user.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    // While on, messages sent through the kit carry the current user info.
    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    // Opens rong://<package>/conversation/<type>?targetId=..&title=.. (a null title reads "null").
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        if (messageAttachedUserInfo && currentUserInfo != null) {
            content.setUserInfo(currentUserInfo);
        }
        RongIMClient.getInstance().sendMessage(type, targetId, content, callback);
    }

    /**
     * Delivers the whole stored history of the conversation in one call. The SDK's
     * getHistoryMessages takes an oldest message id and a count and returns one page at a time.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, top, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId) {
        removeConversation(type, targetId, null);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    // Each callback returns true when the app has handled the action itself.
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationClick(Context context, View view, UIConversation conversation);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);
    }
}
