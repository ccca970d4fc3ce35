/*
 * Posts status-bar notifications that open a given Intent, and decides whether to post from the
 * activity on top and the keyguard state. sendNotificationIfBackground combines
 * isTopActivityNotChat and isScreenLocked and then calls sendNotification. sendNotification wraps
 * the Intent through getPendingIntent.
 */
package com.bratenix.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.bratenix.R;

import java.util.List;

/**
 * @description 通知栏开发的辅助类
 *
 */
public class NotificationHelper {

	/**
	 * 获取PendingIntent
	 * 
	 * @param flags
	 * @param context
	 * @param intent
	 */
	private static PendingIntent getPendingIntent(int flags, Context context, Intent intent) {
		// The request code is always 1, so intents that differ only in their extras share one
		// PendingIntent, and FLAG_UPDATE_CURRENT gives it the newest extras.
		return PendingIntent.getActivity(context, 1, intent, flags);
	}

	/**
	 * 发送一个通知
	 * 
	 * @param context
	 * @param intent
	 * @param title
	 * @param message
	 * @param id
	 */
	public static void sendNotification(Context context, Intent intent, String title, String message, int id) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(title)
			   .setContentText(message)
			   .setContentIntent(getPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT, context, intent))
			   .setTicker(message)
			   .setWhen(System.currentTimeMillis())
			   .setPriority(Notification.PRIORITY_DEFAULT)
			   .setAutoCancel(true)
			   .setDefaults(Notification.DEFAULT_ALL)
				.setSmallIcon(R.drawable.ic_launcher);
		// Posting again with the same id replaces the earlier notification instead of adding a new
		// one.
		manager.notify(id, builder.build());
	}

	/**
	 * 判断最上层的Activity是否不是聊天界面
	 * @return
	 */

	public static boolean isTopActivityNotChat(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfoList = am.getRunningTasks(1);
		// Only the top task is asked for. A null or empty task list reports false, and so does
		// ChatActivity being on top.
		if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()
				&& !runningTaskInfoList.get(0).topActivity.getClassName().equals("com.bratenix.activity.ChatActivity"))
			return true;
		return false;
	}

	/**
	 * @description 不在聊天界面或处于锁屏时发出通知
	 * @param context 上下文
	 * @param intent 意图
	 * @param title 标题
	 * @param message 消息
	 * @param id 消息的ID
	 */
	public static void sendNotificationIfBackground(Context context, Intent intent, String title, String message,
			int id) {
		// The only case that posts nothing is ChatActivity on top while the keyguard is not up.
		if (isTopActivityNotChat(context)|| isScreenLocked(context)) {
			sendNotification(context, intent, title, message, id);
		}
	}

	/**
	 * 判断是否为锁屏
	 */
	public static boolean isScreenLocked(Context context) {
		try {

			KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			// inKeyguardRestrictedInputMode is called through reflection; any failure prints the
			// stack trace and reports the screen as unlocked.
			return (Boolean) KeyguardManager.class.getMethod("inKeyguardRestrictedInputMode").invoke(keyguardManager);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return false;

	}
}
