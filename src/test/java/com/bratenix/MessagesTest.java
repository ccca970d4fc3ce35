package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.activity.ChatActivity;
import com.bratenix.activity.LoginActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.MaillistActivity;
import com.bratenix.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** The IM jobs: connection upkeep, the message tab, chats, following and fans, notifications. */
public class MessagesTest extends BackendTest {

    @Before
    public void clearIm() {
        RongCloud.clear();
    }

    static String im(Backend.User u) {
        return "puser" + u.userId;
    }

    /** A text as another user's app sends it: with that user's info attached. */
    static TextMessage text(Backend.User from, String s) {
        TextMessage message = TextMessage.obtain(s);
        message.setUserInfo(new UserInfo(im(from), from.nickname, Uri.parse(from.headImageUrl)));
        return message;
    }

    /** The texts of the TextViews under v holding the given id (all of them when id is 0). */
    static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && (id == 0 || v.getId() == id)) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void send(ChatActivity chat, String s) {
        waitFor("the conversation", () -> find(chat.findViewById(R.id.rong_content), EditText.class) != null);
        find(chat.findViewById(R.id.rong_content), EditText.class).setText(s);
        find(chat.findViewById(R.id.rong_content), Button.class).performClick();
        idle();
    }

    @Test
    public void imConnectsWithTheSavedTokenAndRefreshesABadOne() {
        Backend.User me = backend.addUser("13800000020", "pass");
        backend.addUser("13800000021", "pass").nickname = "小红";
        logIn("13800000020", "pass");
        waitFor("the IM connection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        // user info of a chat partner comes from user/head_image
        assertEquals(null, RongUserInfoManager.getInstance().getUserInfo("puser" + (me.userId + 1)));
        waitFor("the partner's info", () -> RongUserInfoManager.getInstance().getUserInfo("puser" + (me.userId + 1)) != null);
        assertEquals("小红", RongUserInfoManager.getInstance().getUserInfo("puser" + (me.userId + 1)).getName());

        // the IM server forgets the token: the next start fetches a new one and connects with it
        RongCloud.clear();
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor("the reconnection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("GET common/rong_token")));
        assertEquals(me.rongToken, SpUtils.getString2(RuntimeEnvironment.getApplication(), "rong_token"));
    }
}
