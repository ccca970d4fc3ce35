// Stand-in for the RongCloud IM SDK (not served by any registry): the in-process IM server. It issues tokens and keeps each user's conversations and messages; messages for the connected user go to RongIMClient, the others wait until that user connects (and are pushed to the app while its client is disconnected but not logged out).
package io.rong.imlib;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.rong.imkit.RongContext;
import io.rong.imkit.utils.MessageSummary;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongCloud {
    // token -> user id
    private static final Map<String, String> tokens = new HashMap<>();
    // user id -> conversation key -> conversation / messages (oldest first)
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Map<String, List<Message>>> messages = new HashMap<>();
    // user id -> messages not yet delivered to that user's client
    private static final Map<String, List<Message>> pending = new HashMap<>();
    private static String onlineUserId;
    private static int nextMessageId = 1;

    public static synchronized String getToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    public static Message sendPrivateMessage(String fromUserId, String toUserId, MessageContent content) {
        return send(Conversation.ConversationType.PRIVATE, fromUserId, toUserId, content);
    }

    // A system message is kept only by the receiver, in a SYSTEM conversation whose target is the sender.
    public static Message sendSystemMessage(String fromUserId, String toUserId, MessageContent content) {
        return send(Conversation.ConversationType.SYSTEM, fromUserId, toUserId, content);
    }

    // Forgets every token, conversation and message, and drops the client's connection and its user info cache.
    public static synchronized void clear() {
        tokens.clear();
        conversations.clear();
        messages.clear();
        pending.clear();
        onlineUserId = null;
        nextMessageId = 1;
        RongIMClient.getInstance().reset();
        io.rong.imkit.userInfoCache.RongUserInfoManager.getInstance().clear();
    }

    /**
     * Stores the message for the sender (not for SYSTEM) and for the receiver, then hands the
     * receiver's copy to the client if the receiver is connected, or keeps it for later. Returns the
     * sender's copy (the receiver's for SYSTEM).
     */
    static synchronized Message send(Conversation.ConversationType type, String fromUserId, String toUserId, MessageContent content) {
        long now = System.currentTimeMillis();
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? 0 : tag.flag();
        Message sent = null;
        if (type != Conversation.ConversationType.SYSTEM) {
            sent = store(fromUserId, type, toUserId, fromUserId, content, now, flag, false);
            if (fromUserId.equals(toUserId)) {
                return sent;
            }
        }
        Message received = store(toUserId, type, fromUserId, fromUserId, content, now, flag, true);
        if (toUserId.equals(onlineUserId)) {
            RongIMClient.getInstance().deliver(toUserId, received, 0);
        } else {
            requeue(toUserId, received);
            if (toUserId.equals(RongIMClient.getInstance().currentUserId)) {
                push(received);
            }
        }
        return sent != null ? sent : received;
    }

    // The push service: a MESSAGE_ARRIVED broadcast to the app's PushMessageReceiver; a body with a "content" field is the push text.
    private static void push(Message message) {
        final Context context = RongContext.getInstance();
        String text = MessageSummary.of(message.getContent());
        try {
            JSONObject json = new JSONObject(new String(message.getContent().encode(), "UTF-8"));
            text = json.optString("content", text);
        } catch (Exception e) {
            // not JSON: the summary stays
        }
        UserInfo sender = message.getContent().getUserInfo();
        final PushNotificationMessage push = new PushNotificationMessage(String.valueOf(message.getMessageId()),
                RongPushClient.ConversationType.valueOf(message.getConversationType().name()), message.getTargetId(),
                message.getSenderUserId(), sender == null ? null : sender.getName(), message.getObjectName(), text, null);
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE_ARRIVED)
                .setPackage(context.getPackageName()).putExtra(PushMessageReceiver.EXTRA_MESSAGE, push)));
    }

    private static Message store(String owner, Conversation.ConversationType type, String targetId, String senderUserId,
                                 MessageContent content, long now, int flag, boolean incoming) {
        Message message = new Message(nextMessageId++, type, targetId, senderUserId, content, now);
        if ((flag & MessageTag.ISPERSISTED) == 0) {
            return message;
        }
        String key = key(type, targetId);
        List<Message> list = messagesOf(owner).get(key);
        if (list == null) {
            list = new ArrayList<>();
            messagesOf(owner).put(key, list);
        }
        list.add(message);
        Conversation conversation = conversationsOf(owner).get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            conversationsOf(owner).put(key, conversation);
        }
        conversation.setLatestMessage(content);
        conversation.setSentTime(now);
        if (incoming && (flag & MessageTag.ISCOUNTED) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        if (incoming && content.getUserInfo() != null) {
            conversation.setConversationTitle(content.getUserInfo().getName());
        }
        return message;
    }

    static synchronized String userIdOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    // Marks the user as the connected one and returns the messages that waited for it.
    static synchronized List<Message> goOnline(String userId) {
        onlineUserId = userId;
        List<Message> waiting = pending.remove(userId);
        return waiting == null ? new ArrayList<Message>() : waiting;
    }

    static synchronized void goOffline(String userId) {
        if (userId.equals(onlineUserId)) {
            onlineUserId = null;
        }
    }

    static synchronized void requeue(String userId, Message message) {
        List<Message> list = pending.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            pending.put(userId, list);
        }
        list.add(message);
    }

    // Copies, pinned ones first, then the most recent first.
    static synchronized List<Conversation> getConversationList(String userId) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversationsOf(userId).values()) {
            list.add(conversation.copy());
        }
        Collections.sort(list, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    static synchronized List<Message> getMessages(String userId, Conversation.ConversationType type, String targetId) {
        List<Message> list = messagesOf(userId).get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : new ArrayList<>(list);
    }

    static synchronized boolean setConversationToTop(String userId, Conversation.ConversationType type, String targetId, boolean top) {
        Conversation conversation = conversationsOf(userId).get(key(type, targetId));
        if (conversation == null) {
            return false;
        }
        conversation.setTop(top);
        return true;
    }

    // Takes the conversation off the list; its messages stay.
    static synchronized boolean removeConversation(String userId, Conversation.ConversationType type, String targetId) {
        return conversationsOf(userId).remove(key(type, targetId)) != null;
    }

    static synchronized boolean clearUnread(String userId, Conversation.ConversationType type, String targetId) {
        Conversation conversation = conversationsOf(userId).get(key(type, targetId));
        if (conversation == null) {
            return false;
        }
        conversation.setUnreadMessageCount(0);
        return true;
    }

    private static Map<String, Conversation> conversationsOf(String userId) {
        Map<String, Conversation> map = conversations.get(userId);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(userId, map);
        }
        return map;
    }

    private static Map<String, List<Message>> messagesOf(String userId) {
        Map<String, List<Message>> map = messages.get(userId);
        if (map == null) {
            map = new HashMap<>();
            messages.put(userId, map);
        }
        return map;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }
}
