// Stand-in for the RongCloud IM SDK (not served by any registry): the notifications it shows for pushes the app leaves to it.
package io.rong.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import io.rong.push.notification.PushNotificationMessage;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class RongPushClient {
    private static final String TAG = "rong_push";
    private static final Set<Integer> shownIds = new HashSet<>();

    /**
     * The SDK's push ConversationType has more constants than these six, such as PUBLIC_SERVICE. A
     * push of one of those types has no match here.
     */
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

    // The default notification: sender name as title, push content as text; a tap opens the conversation from the push.
    public static synchronized void showNotification(Context context, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(TAG, "消息推送", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, TAG);
        } else {
            builder = new Notification.Builder(context);
        }
        int id = String.valueOf(message.getPushId()).hashCode();
        Uri conversation = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(message.getConversationType().getName())
                .appendQueryParameter("targetId", message.getTargetId())
                .appendQueryParameter("title", message.getSenderName())
                .appendQueryParameter("isFromPush", "true").build();
        Intent open = new Intent(Intent.ACTION_VIEW, conversation).setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getSenderName())
                .setContentText(message.getPushContent())
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true);
        manager.notify(TAG, id, builder.build());
        shownIds.add(id);
    }
}
