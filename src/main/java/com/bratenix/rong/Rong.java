package com.bratenix.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bratenix.AFQApplication;
import com.bratenix.api.ListGetFourthApi;
import com.bratenix.api2.ListFetchApi;
import com.bratenix.bean.NameIdBean;
import com.bratenix.bean.UserBean;
import com.bratenix.util.NotificationHelper;
import com.bratenix.util.DebugLog;
import com.bratenix.util.SpUtils;
import com.bratenix.util.ShareUtils;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.http.util.HttpUtil;
import com.bratenix.rong.message.CustomizePushMsgMessage;
import com.bratenix.rong.message.CustomizeReportMessage;
import com.bratenix.rong.message.MessageType;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;

public class Rong {

    /**
     * Sets the receive, status, user-info and conversation-list listeners around the connect call;
     * a rejected token leads to a request for a new one rather than a retry here.
     */
    public static void connect(String token) {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(io.rong.imlib.model.Message message, int i) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String messageName = message.getObjectName();
                DebugLog.log("message.getObjectName():" + message.getObjectName());
                //消息中包含的信息
                io.rong.imlib.model.UserInfo userInfo = message.getContent().getUserInfo();
                // When the sender attached a name and portrait, they are cached under the sender
                // id, so chat views can show them without a user/head_image request.
                if (userInfo != null && !userInfo.equals("")) {
                    io.rong.imlib.model.UserInfo messageUserInfo = new io.rong.imlib.model.UserInfo(message.getSenderUserId(), userInfo.getName(), userInfo.getPortraitUri());
                    RongIM.getInstance().refreshUserInfoCache(messageUserInfo);
                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                }

                // Report content must contain 【, 】 and 报货编号: in that order, or substring throws.
                // For "【Title】Body报货编号:77" the title is "【Title】" with its brackets kept, the body
                // is "Body", and the report id is "77"; the +5 skips the five characters of the
                // marker.
                if (messageName.equals("AF:Report")) {
                    CustomizeReportMessage reportMessage = (CustomizeReportMessage) message.getContent();
                    // Clears the unread count of the SYSTEM conversation with this message's
                    // target id.
                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, message.getTargetId(), null);
                    String contentstr = reportMessage.getContent();
                    String message_msg = contentstr.substring(contentstr.indexOf("】") + 1, contentstr.indexOf("报货编号:"));
                    String msg_title = contentstr.substring(contentstr.indexOf("【"), contentstr.indexOf("】") + 1);
                    String report_id = contentstr.substring(contentstr.indexOf("报货编号:") + 5, contentstr.length());

                    Uri.Builder uri = Uri.parse("anfu://" + AFQApplication.getAppContext().getPackageName()).buildUpon();
                    io.rong.imlib.model.Conversation.ConversationType conversationType = message.getConversationType();
                    uri.appendPath("grabbillnotification").appendPath(conversationType.getName())
                            .appendQueryParameter("targetId", message.getTargetId())
                            .appendQueryParameter("intent_report_id", report_id)
                            .appendQueryParameter("title", msg_title);
                    intent.setData(uri.build());

                    // The broadcast is sent for every handled message, regardless of whether
                    // NotificationHelper then shows anything.
                    Intent broadIntent = new Intent("com.bratenix.new.nessage.notify");
                    AFQApplication.getAppContext().sendBroadcast(broadIntent);


                    NotificationHelper.sendNotificationIfBackground(
                            AFQApplication.getAppContext(),
                            intent,
                            msg_title,
                            message_msg,
                            message.getMessageId());
                } else if (messageName.equals("AF:PushMsg")) {
                    // Push messages use the same content format and parsing as reports; only the
                    // message class and the deep-link path grabbillnotificationDetai differ.
                    CustomizePushMsgMessage pushMsgMessage = (CustomizePushMsgMessage) message.getContent();
                    RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, message.getTargetId(), null);
                    String contentstr = pushMsgMessage.getContent();
                    String message_msg = contentstr.substring(contentstr.indexOf("】") + 1, contentstr.indexOf("报货编号:"));
                    String msg_title = contentstr.substring(contentstr.indexOf("【"), contentstr.indexOf("】") + 1);
                    String report_id = contentstr.substring(contentstr.indexOf("报货编号:") + 5, contentstr.length());

                    Uri.Builder uri = Uri.parse("anfu://" + AFQApplication.getAppContext().getPackageName()).buildUpon();
                    io.rong.imlib.model.Conversation.ConversationType conversationType = message.getConversationType();
                    uri.appendPath("grabbillnotificationDetai").appendPath(conversationType.getName())
                            .appendQueryParameter("targetId", message.getTargetId())
                            .appendQueryParameter("intent_report_id", report_id)
                            .appendQueryParameter("title", msg_title);
                    intent.setData(uri.build());

                    Intent broadIntent = new Intent("com.bratenix.new.nessage.notify");
                    AFQApplication.getAppContext().sendBroadcast(broadIntent);

                    NotificationHelper.sendNotificationIfBackground(
                            AFQApplication.getAppContext(),
                            intent,
                            msg_title,
                            message_msg,
                            message.getMessageId());
                } else {
                    // Each plain chat type passes its extra string as userAndName, or an empty
                    // string when extra is null, together with a preview text. Other object names
                    // get no broadcast or notification.
                    if (messageName.equals(MessageType.textMessage())) {
                        String message_msg = ((TextMessage) message.getContent()).getContent();
                        TextMessage textMessage = (TextMessage) message.getContent();
                        if (textMessage.getExtra() != null) {
                            notifyChatMessage(textMessage.getExtra().toString(), message, userInfo, null, intent, message_msg);
                        } else {
                            notifyChatMessage("", message, userInfo, null, intent, message_msg);
                        }
                    }

                    if (messageName.equals(MessageType.imageMessage())) {
                        ImageMessage imageMessage = (ImageMessage) message.getContent();
                        if (imageMessage.getExtra() != null) {
                            notifyChatMessage(imageMessage.getExtra().toString(), message, userInfo, null, intent, "[图片]");
                        } else {
                            notifyChatMessage("", message, userInfo, null, intent, "[图片]");
                        }
                    }

                    if (messageName.equals(MessageType.voiceMessage())) {
                        VoiceMessage voiceMessage = (VoiceMessage) message.getContent();
                        if (voiceMessage.getExtra() != null) {
                            notifyChatMessage(voiceMessage.getExtra().toString(), message, userInfo, null, intent, "[语音]");
                        } else {
                            notifyChatMessage("", message, userInfo, null, intent, "[语音]");
                        }
                    }
                }
                // Returns true for every object name, including ones no branch above handles.
                return true;
            }
        });

        // Status changes are only logged; being kicked offline by another login neither
        // disconnects nor informs the user here.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case CONNECTED:
                        //连接成功。
                        Log.d("xy", "Rong=====连接成功");
                        break;
                    case DISCONNECTED:
                        //断开连接。
                        Logger.d("Rong=====断开连接");
                        break;
                    case CONNECTING:
                        //连接中。
                        Logger.d("Rong=====连接中");
                        break;
                    case NETWORK_UNAVAILABLE:
                        //网络不可用。
                        Logger.d("Rong=====网络不可用");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        //用户账户在其他设备登录，本机会被踢掉线
                        Logger.d("Rong=====用户账户在其他设备登录，本机会被踢掉线");

                        break;
                }
            }
        });

        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                Log.d("xy", "RongY---token过期");
                // A rejected token triggers a request for a new one through HttpUtil.getRongToken
                // instead of retrying with the same token.
                HttpUtil.getRongToken();
            }

            @Override
            public void onSuccess(String s) {
                Log.d("xy", "RongY---连接成功" + s);
                // Once connected, the current user's name and portrait are published so that
                // outgoing messages carry them.
                setCurrentUserInfo();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                Logger.d("RongY---Rong_errocode" + errorCode.getMessage());
            }
        });

        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public io.rong.imlib.model.UserInfo getUserInfo(String userId) {

                //根据 userId 异步查询用户信息并刷新缓存

                fetchUserInfo(userId);
                // Returns null at once, so the SDK has no name until fetchUserInfo's reply reaches
                // refreshUserInfoCache; a failed request leaves the user unknown.
                return null;
            }

        }, true);
        // Every callback returns false, which leaves clicks and long presses to the SDK's default
        // handling.
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {
            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
                //头像被点击
                return false;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                //会话被点击
                return false;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                //会话被长按
                return false;
            }
        });
    }

    /**
     * Looks up the portrait and name for an IM user id and puts them in the RongIM cache; request
     * failures are ignored.
     */
    private static void fetchUserInfo(final String userId) {

        if (userId != null && !TextUtils.isEmpty(userId)) {
            ListFetchApi listFetchApi = new ListGetFourthApi();
            ArrayList<String> parms = new ArrayList<>();

            // IM ids are "user" plus the app user id (see setCurrentUserInfo), so "user42" sends
            // "42".
            String id = userId.substring(userId.indexOf("user") + 4, userId.length());
            parms.add(id);
            listFetchApi.fetchList("user/head_image", parms, new HttpResultListener() {

                @Override
                public void onFail(String desc) {
                }

                @Override
                public void onSuccess(String data) {
                    NameIdBean bean = new Gson().fromJson(data, NameIdBean.class);
                    String msg = bean.getMsg();
                    // The reply msg must be "portrait#name". For example, "p.png#Amy" caches
                    // portrait p.png and name Amy under the original userId. A msg without #
                    // leaves the cache unchanged.
                    if (msg != null && msg.contains("#")) {
                        String[] split = msg.split("#");
                        RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(userId, split[1], Uri.parse(split[0])));
                    }


                }
            });

        }


    }

    /**
     * Publishes the UserBean stored under user_info as the current RongIM user; if none is saved,
     * nothing changes.
     */
    public static void setCurrentUserInfo() {
        UserBean bean = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
        if (bean == null) {
            return;
        }
        // The id uses the same "user" prefix that fetchUserInfo strips, so app user id 42 becomes
        // "user42".
        io.rong.imlib.model.UserInfo userInfo = new io.rong.imlib.model.UserInfo(bean == null ? "" : "user" + bean.getUserId(), bean == null ? "" : bean.getNickname(), bean == null ? null : Uri.parse(bean.getHeadImageUrl()));
        RongIM.getInstance().setCurrentUserInfo(userInfo);
        Logger.d("RongY==headerimg===" + bean.getHeadImageUrl());
        // Turns on attaching this user info to outgoing messages, which the receiving side reads
        // through getUserInfo in its receive listener.
        RongIM.getInstance().setMessageAttachedUserInfo(true);
    }

    /**
     * Opens a private chat with user_id, showing nickname as the title, only when a RongIM
     * instance exists.
     */
    public static void startChat(Activity activity, String user_id, String nickname) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().startPrivateChat(activity, user_id, nickname);
        }
    }


    /**
     * Sender info comes from the info attached to the message when present, otherwise from
     * userAndName. ShareUtils.ready is set true whenever a notification path runs, and false only
     * when neither source is available.
     */
    private static void notifyChatMessage(String userAndName, Message message, io.rong.imlib.model.UserInfo userInfo, Uri uri, Intent intent, String message_msg) {
        if (userInfo != null) {
            ShareUtils.ready = true;
            DebugLog.log("ID:" + userInfo.getUserId());
            DebugLog.log("NickName:" + userInfo.getName());
            DebugLog.log("ImageUrl:" + userInfo.getPortraitUri());

            Uri.Builder uri1 = Uri.parse("rong://" + AFQApplication.getAppContext().getPackageName()).buildUpon();
            Conversation.ConversationType conversationType = message.getConversationType();
            uri1.appendPath("conversation").appendPath(conversationType.getName())
                    .appendQueryParameter("targetId", message.getTargetId())
                    .appendQueryParameter("title", message.getContent().getUserInfo().getName());
            intent.setData(uri1.build());

            Intent broadIntent = new Intent("com.bratenix.new.nessage.notify");
            AFQApplication.getAppContext().sendBroadcast(broadIntent);


            NotificationHelper.sendNotificationIfBackground(
                    AFQApplication.getAppContext(),
                    intent,
                    message.getContent().getUserInfo().getName(),
                    message_msg,
                    message.getMessageId());
        } else {
            // With no attached info and an empty extra there is no name to show, so no broadcast
            // or notification is sent.
            if (TextUtils.isEmpty(userAndName)) {
                ShareUtils.ready = false;
            } else {
                ShareUtils.ready = true;
                // userAndName must contain #: "p.png#Amy" gives imageUrl "p.png" and nickname
                // "Amy". Without #, indexOf returns -1 and substring throws. The image URL is only
                // logged.
                String imageUrl = userAndName.substring(0, userAndName.indexOf("#"));
                String nickname = userAndName.substring(userAndName.indexOf("#") + 1, userAndName.length());

                DebugLog.log("ID:" + message.getSenderUserId());
                DebugLog.log("NickName:" + nickname);
                DebugLog.log("ImageUrl:" + imageUrl);


                Uri.Builder uri1 = Uri.parse("rong://" + AFQApplication.getAppContext().getPackageName()).buildUpon();
                Conversation.ConversationType conversationType = message.getConversationType();
                uri1.appendPath("conversation").appendPath(conversationType.getName())
                        .appendQueryParameter("targetId", message.getTargetId())
                        .appendQueryParameter("title", nickname);


                intent.setData(uri1.build());

                Intent broadIntent = new Intent("com.bratenix.new.nessage.notify");
                AFQApplication.getAppContext().sendBroadcast(broadIntent);

                // The title is the nickname taken from the extra, and the body is the preview text
                // passed in (the text content, [图片] or [语音]).
                NotificationHelper.sendNotificationIfBackground(
                        AFQApplication.getAppContext(),
                        intent,
                        nickname,
                        message_msg,
                        message.getMessageId());

            }
        }
    }


}
