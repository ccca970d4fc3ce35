// Stand-in for the RongCloud IM SDK (not served by any registry): the notifications it shows for pushes the app leaves to it.
package io.rong.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import io.rong.push.notification.PushNotificationMessage;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class RongPushClient {
    private static final String TAG = "rong_push";
    private static final Set<Integer> shownIds = new HashSet<>();

    public enum ConversationType {
        PRIVATE, DISCUSSION, GROUP, CHATROOM, CUSTOMER_SERVICE, SYSTEM;

        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }

    // Cancels every notification this client has shown.
    public static synchronized void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int id : shownIds) {
            manager.cancel(TAG, id);
        }
        shownIds.clear();
    }

    // The default notification: sender name as title, push content as text.
    public static synchronized void showNotification(Context context, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(TAG, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, TAG);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getSenderName())
                .setContentText(message.getPushContent())
                .setAutoCancel(true);
        int id = String.valueOf(message.getPushId()).hashCode();
        manager.notify(TAG, id, builder.build());
        shownIds.add(id);
    }
}
