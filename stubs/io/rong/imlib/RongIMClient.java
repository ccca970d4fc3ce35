// Stand-in for the RongCloud IM SDK (not served by any registry): the client side of the connection to RongCloud; every callback arrives on the main looper.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class RongIMClient {
    private static final RongIMClient instance = new RongIMClient();
    private static volatile OnReceiveMessageListener receiveMessageListener;
    private static volatile ConnectionStatusListener connectionStatusListener;

    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    // The user of the last connect, until logout: while disconnected, that user's messages are pushed.
    volatile String currentUserId;

    public static RongIMClient getInstance() {
        return instance;
    }

    // Only checks that the class carries its @MessageTag; the server reads the tag when it stores a message.
    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        // No registry is kept in this stub. The SDK also records the type so that incoming
        // messages with its object name can be decoded.
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveMessageListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * An unknown token gets onTokenIncorrect. Otherwise the token's user becomes the current user,
     * the status turns CONNECTED, onSuccess gets the user id, and the messages that arrived while
     * the user was away are delivered after it.
     */
    public static void connect(final String token, final ConnectCallback callback) {
        // This stub resolves the token from RongCloud's in-memory map and never opens a network
        // connection, and it never calls the callback's onError. The SDK connects to RongCloud's
        // servers and reports connection failures through onError.
        post(() -> {
            String userId = RongCloud.userIdOf(token);
            if (userId == null) {
                if (callback != null) {
                    callback.onTokenIncorrect();
                }
                return;
            }
            if (instance.currentUserId != null && !instance.currentUserId.equals(userId)) {
                RongCloud.goOffline(instance.currentUserId);
            }
            List<Message> waiting = RongCloud.goOnline(userId);
            instance.currentUserId = userId;
            instance.status = ConnectionStatusListener.ConnectionStatus.CONNECTED;
            ConnectionStatusListener listener = connectionStatusListener;
            if (listener != null) {
                listener.onChanged(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            }
            if (callback != null) {
                callback.onSuccess(userId);
            }
            for (int i = 0; i < waiting.size(); i++) {
                instance.deliver(userId, waiting.get(i), waiting.size() - 1 - i);
            }
        });
    }

    public void logout() {
        if (currentUserId != null) {
            RongCloud.goOffline(currentUserId);
        }
        reset();
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(() -> listener.onChanged(ConnectionStatusListener.ConnectionStatus.DISCONNECTED));
        }
    }

    // Drops the connection but keeps the pushes (logout ends both).
    public void disconnect() {
        if (currentUserId != null) {
            RongCloud.goOffline(currentUserId);
        }
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(() -> listener.onChanged(ConnectionStatusListener.ConnectionStatus.DISCONNECTED));
        }
    }

    void reset() {
        currentUserId = null;
        status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    // The connected user's id, or null.
    public String getCurrentUserId() {
        return status == ConnectionStatusListener.ConnectionStatus.CONNECTED ? currentUserId : null;
    }

    // A message whose user has gone by the time it runs waits on the server for the next connect.
    void deliver(final String userId, final Message message, final int left) {
        post(() -> {
            if (!userId.equals(getCurrentUserId())) {
                RongCloud.requeue(userId, message);
                return;
            }
            OnReceiveMessageListener listener = receiveMessageListener;
            if (listener != null) {
                listener.onReceived(message, left);
            }
        });
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        call(callback, RongCloud::getConversationList);
    }

    // Oldest first.
    public void getHistoryMessages(final Conversation.ConversationType type, final String targetId, ResultCallback<List<Message>> callback) {
        // This stub returns the whole history in one list. The SDK's getHistoryMessages takes an
        // oldest message id and a count and returns one page at a time.
        call(callback, userId -> RongCloud.getMessages(userId, type, targetId));
    }

    public void setConversationToTop(final Conversation.ConversationType type, final String targetId, final boolean top, ResultCallback<Boolean> callback) {
        call(callback, userId -> RongCloud.setConversationToTop(userId, type, targetId, top));
    }

    public void removeConversation(final Conversation.ConversationType type, final String targetId, ResultCallback<Boolean> callback) {
        call(callback, userId -> RongCloud.removeConversation(userId, type, targetId));
    }

    public void clearMessagesUnreadStatus(final Conversation.ConversationType type, final String targetId, ResultCallback<Boolean> callback) {
        call(callback, userId -> RongCloud.clearUnread(userId, type, targetId));
    }

    // Sends from the connected user; onSuccess gets the sender's copy.
    public void sendMessage(final Conversation.ConversationType type, final String targetId, final MessageContent content, ResultCallback<Message> callback) {
        call(callback, userId -> RongCloud.send(type, userId, targetId, content));
    }

    private interface Operation<T> {
        T run(String userId);
    }

    // Runs the operation now for the connected user; the answer (or NOT_CONNECTED) is posted to the callback.
    private <T> void call(final ResultCallback<T> callback, Operation<T> operation) {
        final String userId = getCurrentUserId();
        final T result = userId == null ? null : operation.run(userId);
        if (callback == null) {
            return;
        }
        post(() -> {
            if (userId == null) {
                callback.onError(ErrorCode.NOT_CONNECTED);
            } else {
                callback.onSuccess(result);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public enum ErrorCode {
        /**
         * This stub defines only NOT_CONNECTED. The SDK's ErrorCode has many more codes, for
         * network, server and parameter failures.
         */
        NOT_CONNECTED("未连接到服务器");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            /**
             * In this stub, only CONNECTED and DISCONNECTED are ever set or reported. The SDK also
             * reports states such as CONNECTING and KICKED_OFFLINE_BY_OTHER_CLIENT.
             */
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
