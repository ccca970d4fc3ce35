package com.bratenix.rong.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.bratenix.AFQApplication;
import com.bratenix.util.DebugLog;
import com.bratenix.util.NotificationHelper;
import com.bratenix.util.ShareUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongNotificationReceiver extends PushMessageReceiver {


	@Override
	public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
		boolean res = false;
		// Clears all Rong notifications first, even for object names this method then ignores.
		RongPushClient.clearAllNotifications(context);

		Intent notificationIntent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is needed because the intent may start an activity from outside
		// an activity context.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String title;
        String content;

        String objectName=pushNotificationMessage.getObjectName();

        DebugLog.print("pushNotificationMessage.getObjectName():" + pushNotificationMessage.getObjectName()) ;

        /**接收推送后收到的消息对象*/
        Log.i("------iiiii------", "pushNotificationMessage:content:" + pushNotificationMessage.getPushContent()
                + "--Extra:" + pushNotificationMessage.getExtra()
                + "--getMessageId:" + pushNotificationMessage.getPushId()  /**推送消息的惟一归属id*/
                + "--getObjectName:" + pushNotificationMessage.getObjectName()/**消息类型*/
                + "--getSenderUserId:" + pushNotificationMessage.getSenderId() /**发信人id*/
                + "--getTargetId:" + pushNotificationMessage.getTargetId()
                + "--getConversationType:" + pushNotificationMessage.getConversationType()/**私聊，讨论组群聊，聊天室，客服*/
                + "--getSenderName:" + pushNotificationMessage.getSenderName() /**发信人姓名*/);

        // equals is called on objectName directly, so it must be non-null.
        if(objectName.equals("AF:Report")){
            String pushContent=pushNotificationMessage.getPushContent().toString();

            // Expects text shaped "【title】body报货编号:id", with "】" before "报货编号:", or substring
            // throws. Example: "【New】Box ready报货编号:42" gives content "Box ready", title "【New】"
            // with the brackets kept, and report_id "42".
            content=pushContent.substring(pushContent.indexOf("】")+1, pushContent.indexOf("报货编号:"));

            title=pushContent.substring(pushContent.indexOf("【"), pushContent.indexOf("】")+1);

            // The +5 skips the five characters of "报货编号:", so only the id remains.
            String report_id=pushContent.substring(pushContent.indexOf("报货编号:")+5,pushContent.length());

            Uri.Builder builder = Uri.parse("anfu://" + AFQApplication.getAppContext().getPackageName()).buildUpon();

            RongPushClient.ConversationType conversationType= pushNotificationMessage.getConversationType();

            // Yields <scheme>://<package>/grabbillnotification/<type> with the query parameters
            // targetId, push=true, intent_report_id and title.
            builder.appendPath("grabbillnotification")
                    .appendPath(conversationType.getName()) /** 会话的类型，例如 private、group …*/
                    .appendQueryParameter("targetId", pushNotificationMessage.getTargetId()) /** 消息的目标 ID*/
                    .appendQueryParameter("push", "true")
                    .appendQueryParameter("intent_report_id", report_id)
                    .appendQueryParameter("title", title);

            notificationIntent.setData(builder.build());

            Intent intent = new Intent("com.bratenix.new.nessage.notify");  /** Action 为名的 Intent，方便开发者进行消息接收处理 */
            // Sent on the application context before the notification call.
            AFQApplication.getAppContext().sendBroadcast(intent);

            /** 通知调用，可以自行修改 */
            NotificationHelper.sendNotificationIfBackground(AFQApplication.getAppContext(), notificationIntent, title, content, pushNotificationMessage.hashCode());

            // True only in the two handled branches; any other object name leaves res false.
            res = true;

        }else if(objectName.equals("AF:PushMsg")){

            // Parsing is the same as in the report branch, with the same preconditions on the
            // markers.
            String pushContent=pushNotificationMessage.getPushContent().toString();

            content=pushContent.substring(pushContent.indexOf("】")+1, pushContent.indexOf("报货编号:"));

            title=pushContent.substring(pushContent.indexOf("【"), pushContent.indexOf("】")+1);

            String report_id=pushContent.substring(pushContent.indexOf("报货编号:")+5,pushContent.length());

            Uri.Builder builder = Uri.parse("anfu://" + AFQApplication.getAppContext().getPackageName()).buildUpon();

            RongPushClient.ConversationType conversationType= pushNotificationMessage.getConversationType();

            // This path segment differs from the report branch, so the two tags produce different
            // links.
            builder.appendPath("grabbillnotificationDetai")
                    .appendPath(conversationType.getName())
                    .appendQueryParameter("targetId", pushNotificationMessage.getTargetId())
                    .appendQueryParameter("intent_report_id", report_id)
                    .appendQueryParameter("push", "true")
                    .appendQueryParameter("title", title);

            notificationIntent.setData(builder.build());

            Intent intent = new Intent("com.bratenix.new.nessage.notify");  /** Action 为名的 Intent，方便开发者进行消息接收处理 */
            AFQApplication.getAppContext().sendBroadcast(intent);

            /** 通知调用，可以自行修改 */
            NotificationHelper.sendNotificationIfBackground(AFQApplication.getAppContext(), notificationIntent, title, content, pushNotificationMessage.hashCode());

            res = true;
        }

		return res;
	}

	@Override
	public boolean onNotificationMessageClicked(Context context, PushNotificationMessage message) {
		// Takes no action on a tap and returns false.
		return false;
	}

	private static void notifyChatMessage(String userAndName,Message message,UserInfo userinfo,Uri conUri,Intent notificationIntent,String content) {

		String imageUrl;

		if (userinfo != null) {

			// ready is a static flag, set true whenever a name source exists.
			ShareUtils.ready = true;

			DebugLog.print("ID:" + userinfo.getUserId());
			DebugLog.print("NickName:" + userinfo.getName());
			DebugLog.print("ImageUrl:" + userinfo.getPortraitUri());

			Uri.Builder builder = Uri.parse("rong://" + AFQApplication.getAppContext().getPackageName()).buildUpon();

			Conversation.ConversationType conversationType= message.getConversationType();

			// The title here comes from the message content's sender, not from userinfo.getName().
			builder.appendPath("conversation").appendPath(conversationType.getName())
					.appendQueryParameter("targetId", message.getTargetId())
					.appendQueryParameter("title", message.getContent().getUserInfo().getName());

			conUri = builder.build();

			notificationIntent.setData(conUri);

			Intent intent = new Intent("com.bratenix.new.nessage.notify");  /** Action 为名的 Intent，方便开发者进行消息接收处理 */
			AFQApplication.getAppContext().sendBroadcast(intent);

			/** 通知调用，可以自行修改 */
			NotificationHelper.sendNotificationIfBackground(AFQApplication.getAppContext(), notificationIntent, message.getContent().getUserInfo().getName(), content, message.getMessageId());

		} else {
			// An empty userAndName marks ShareUtils as not ready and posts nothing.
			if (TextUtils.isEmpty(userAndName)) {
				ShareUtils.ready = false;

			} else {

				ShareUtils.ready = true;

				// 格式为 "头像地址#昵称"
				imageUrl = userAndName.substring(0, userAndName.indexOf("#"));
				// userAndName must hold '#', or substring throws. Example: "a.png#Tom" gives imageUrl
				// "a.png", nickName "Tom".
				String nickName = userAndName.substring(userAndName.indexOf("#") + 1,	userAndName.length());

				// Unlike the UserInfo branch, the id logged here is the message's sender id.
				DebugLog.print("ID:" + message.getSenderUserId());
				DebugLog.print("NickName:" + nickName);
				DebugLog.print("ImageUrl:" + imageUrl);

				Uri.Builder builder = Uri.parse("rong://" + AFQApplication.getAppContext().getPackageName())
						.buildUpon();

				Conversation.ConversationType conversationType= message.getConversationType();

				// Same URI shape as the UserInfo branch, with the nickname parsed from userAndName
				// as the title.
				builder.appendPath("conversation").appendPath(conversationType.getName())
						.appendQueryParameter("targetId", message.getTargetId())
						.appendQueryParameter("title", nickName);

				conUri = builder.build();

				notificationIntent.setData(conUri);

				Intent intent = new Intent("com.bratenix.new.nessage.notify");  /** Action 为名的 Intent，方便开发者进行消息接收处理 */
				AFQApplication.getAppContext().sendBroadcast(intent);

				/** 通知调用，可以自行修改 */
				NotificationHelper.sendNotificationIfBackground(AFQApplication.getAppContext(), notificationIntent, nickName , content, message.getMessageId());

			}

		}
	}

}
