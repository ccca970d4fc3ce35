/*
 * Runs the instant-messaging features against the test backend. Messages are injected through
 * RongCloud's static send methods, and the tests watch what the app does with them: keeping the IM
 * connection alive, the message tab's rows and summaries, chats opened from rows, links and
 * notifications, the following and fans lists, and notification rules that depend on the top
 * activity and the lock screen. Static helpers walk view trees for texts and views, resolve the
 * links the app starts, and read the posted notifications. Intents are consumed from the
 * application's started-activity queue, so each test checks them in the order the app started
 * them.
 */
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.activity.ChatActivity;
import com.bratenix.activity.ContactsActivity;
import com.bratenix.activity.LoginActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.MaillistActivity;
import com.bratenix.activity.QuicklyGrabSingleActivity;
import com.bratenix.activity.ReportDetailActivity;
import com.bratenix.rong.message.CustomizePushMsgMessage;
import com.bratenix.rong.message.CustomizeReportMessage;
import com.bratenix.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/** The IM jobs: connection upkeep, the message tab, chats, following and fans, notifications. */
@Config(qualifiers = "h1200dp")
public class MessagesTest extends BackendTest {

    /**
     * An IM id is "puser" followed by the backend user id, so user 100 becomes "puser100". Tests
     * compare this with the connected user id and with the targetId of chat links.
     */
    static String im(Backend.User u) {
        return "puser" + u.userId;
    }

    /** A text as another user's app sends it: with that user's info attached. */
    static TextMessage text(Backend.User from, String s) {
        TextMessage message = TextMessage.obtain(s);
        // The sender's id, nickname and avatar travel inside the message itself. A sender the
        // backend never stored, such as the test's user 999, still gets an id here.
        message.setUserInfo(new UserInfo(im(from), from.nickname, Uri.parse(from.headImageUrl)));
        return message;
    }

    /** The texts of the TextViews under v holding the given id (all of them when id is 0). */
    static List<String> texts(View v, int id) {
        // Collects texts in pre-order: a matching view comes before its children, and children are
        // visited in index order. The assertions on row order depend on this. An id of 0 matches
        // every TextView.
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

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * none is found. send() treats the first EditText and the first Button under the conversation
     * area as the input box and the send button.
     */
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

    /** The next activity the app opened through a link (an intent without a component), created. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T opened(Class<T> type) {
        // Taking the next started intent removes it from the application's queue, so two calls
        // check two successive starts in order.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The app starts chats through implicit links, so the manifest's filters resolve the
        // class. Setting that component lets Robolectric build the activity while the link's data
        // stays on the intent.
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(type.getName(), component.getClassName());
        return Robolectric.buildActivity(type, intent.setComponent(component)).setup().get();
    }

    /** The activity a link opens, created. */
    static <T extends android.app.Activity> T open(Class<T> type, Intent link) {
        // The link is copied before the component is set, so the caller's intent, for example one
        // saved inside a notification, is left unchanged.
        ComponentName component = link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        assertEquals(type.getName(), component.getClassName());
        return Robolectric.buildActivity(type, new Intent(link).setComponent(component)).setup().get();
    }

    /** What the system reports as the top activity (the notification helper asks it). */
    static void onTop(Class<?> activity) {
        // Installs a single running task whose top activity is the given class. Each call replaces
        // the whole task list.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), activity);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    static List<Notification> notifications() {
        // Returns every notification posted so far. Tests wait on the size of this list or search
        // it by text.
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }

    static List<String> chatLines(ChatActivity chat) {
        // Gives the chat's message texts in list order, oldest first, because only the first
        // ListView under the conversation area is walked.
        return texts(find(chat.findViewById(R.id.rong_content), ListView.class), 0);
    }

    static View page(MaillistActivity maillist, Class<?> fragment) {
        // Returns the view of the first fragment of the given class in the activity, or null when
        // there is none.
        for (android.support.v4.app.Fragment f : maillist.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    static void send(ChatActivity chat, String s) {
        // The conversation part is attached asynchronously, so the wait for the input box must
        // come before the text is set. idle() afterwards lets the send run before the caller reads
        // the list.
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
        // Tests start only after the client reports this user's IM id as the current one. Every
        // later message depends on that connection.
        waitFor("the IM connection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        // user info of a chat partner comes from user/head_image
        assertEquals(null, RongUserInfoManager.getInstance().getUserInfo("puser" + (me.userId + 1)));
        // The partner is looked up under the next user id after mine. The check just above shows
        // its info is absent at first, so it can only appear once the app fetches it.
        waitFor("the partner's info", () -> RongUserInfoManager.getInstance().getUserInfo("puser" + (me.userId + 1)) != null);
        assertEquals("小红", RongUserInfoManager.getInstance().getUserInfo("puser" + (me.userId + 1)).getName());

        // the IM server forgets the token: the next start fetches a new one and connects with it
        RongCloud.clear();
        // Building LoginActivity plays the next app start. The checks after it require a GET
        // common/rong_token request and require the stored rong_token to equal the backend's token
        // for this user.
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor("the reconnection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        assertTrue(backend.requests.stream().anyMatch(r -> r.startsWith("GET common/rong_token")));
        assertEquals(me.rongToken, SpUtils.getString2(RuntimeEnvironment.getApplication(), "rong_token"));
    }

    @Test
    public void messageTabListsPrivateChatsWithNameAndSummary() {
        Backend.User me = backend.addUser("13800000030", "pass");
        Backend.User shop = backend.addUser("13800000031", "pass");
        shop.nickname = "小红";
        // A report by me for brand 201, with one quote of "120" from the partner, drives the
        // summary expected below: "小红报价120元：快步" combines the partner's nickname, the quote money
        // and the brand's name.
        Backend.Brand brand = new Backend.Brand();
        brand.brandId = 201;
        brand.name = "快步";
        backend.brands.add(brand);
        Backend.Report report = new Backend.Report();
        report.userId = me.userId;
        report.brandId = 201;
        Backend.Quote quote = new Backend.Quote();
        quote.userId = shop.userId;
        quote.money = "120";
        report.quotes.add(quote);
        backend.reports.add(report);
        RongCloud.sendPrivateMessage(im(shop), im(me), text(shop, "你好"));
        // This message comes from "puser8", with backend user 8 supplying the nickname and avatar.
        // The row assertions below require that conversation to stay out of the list.
        RongCloud.sendPrivateMessage("puser8", im(me), text(backend.users.get(8), "有什么可以帮您"));

        MainActivity main = logIn("13800000030", "pass");
        click(main, R.id.tv_tab_message);
        ListView list = main.findViewById(R.id.listView);
        waitFor("the partner's row", () -> texts(list, R.id.name).contains("小红"));
        // the customer service chat is left out
        assertEquals(Collections.singletonList("小红"), texts(list, R.id.name));
        assertEquals(Collections.singletonList("你好"), texts(list, R.id.tv_last_msg));
        // The summary line loads separately from the rows, so it gets its own wait.
        waitFor("the quote summary", () -> "小红报价120元：快步".equals(((TextView) main.findViewById(R.id.tv_reported)).getText().toString()));

        list.performItemClick(list.getChildAt(1), 1, 1);
        // The started chat must target the partner's IM id, and its title fills in later from the
        // partner's nickname.
        ChatActivity chat = opened(ChatActivity.class);
        assertEquals(im(shop), chat.getIntent().getData().getQueryParameter("targetId"));
        waitFor("the chat title", () -> "小红".equals(((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString()));
    }

    @Test
    public void aReusedRowShowsOnlyItsOwnConversationAndAnUnknownUsersChatIsListed() {
        Backend.User me = backend.addUser("13800000035", "pass");
        Backend.User shop = backend.addUser("13800000036", "pass");
        shop.nickname = "小红";
        Backend.User other = backend.addUser("13800000037", "pass");
        other.nickname = "小明";
        RongCloud.sendPrivateMessage(im(shop), im(me), text(shop, "你好"));
        MainActivity main = logIn("13800000035", "pass");
        click(main, R.id.tv_tab_message);
        ListView list = main.findViewById(R.id.listView);
        waitFor("the first row", () -> texts(list, R.id.name).contains("小红"));
        // a report, which a row has no summary for, puts 小明's chat on the top row
        RongCloud.sendPrivateMessage(im(other), im(me), CustomizeReportMessage.obtain(System.currentTimeMillis(), "【新报货】快步 40码 2双报货编号:7"));
        // Newest conversations come first. The report pushes the other user's row above the
        // partner's, and its summary cell is empty.
        waitFor("two rows", () -> texts(list, R.id.name).equals(Arrays.asList("小明", "小红")));
        assertEquals(Arrays.asList("", "你好"), texts(list, R.id.tv_last_msg));
        // a text from a user the server does not know (its name lookup answers an empty message)
        Backend.User stranger = new Backend.User();
        stranger.userId = 999;
        RongCloud.sendPrivateMessage(im(stranger), im(me), text(stranger, "在吗"));
        // The stranger's text becomes the top row, and the report row keeps its empty summary.
        waitFor("three rows", () -> texts(list, R.id.tv_last_msg).equals(Arrays.asList("在吗", "", "你好")));
        // and their chat opens
        list.performItemClick(list.getChildAt(1), 1, 1);
        ChatActivity chat = opened(ChatActivity.class);
        assertEquals(im(stranger), chat.getIntent().getData().getQueryParameter("targetId"));
        // ReflectionHelpers reads the chat's private userInfoMsg field. The wait ends once the
        // name lookup has answered, even with an empty message.
        waitFor("the chat's name lookup", () -> ReflectionHelpers.getField(chat, "userInfoMsg") != null);
    }

    @Test
    public void customerServiceRowOpensTheServiceChat() {
        Backend.User me = backend.addUser("13800000040", "pass");
        MainActivity main = logIn("13800000040", "pass");
        // The service row needs a live connection, so this wait comes before the tab is opened.
        waitFor("the IM connection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        click(main, R.id.tv_tab_message);
        click(main, R.id.rl_online_service);
        ChatActivity chat = opened(ChatActivity.class);
        waitFor("the chat title", () -> "在线客服".equals(((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString()));
        send(chat, "怎么报货");
        // Right after sending, the service chat holds only my own text. The next reply from
        // "puser8" must show up in this same chat.
        assertEquals(Collections.singletonList("怎么报货"), texts(find(chat.findViewById(R.id.rong_content), ListView.class), 0));
        RongCloud.sendPrivateMessage("puser8", im(me), text(backend.users.get(8), "点首页的报货"));
        waitFor("the reply", () -> texts(find(chat.findViewById(R.id.rong_content), ListView.class), 0).contains("点首页的报货"));

        click(chat, R.id.toolbar_left_icon);
        // The toolbar's left icon finishes the chat itself rather than starting another screen.
        assertTrue(chat.isFinishing());
    }

    @Test
    public void aReceivedTextPostsANotificationThatOpensThePrivateChat() {
        Backend.User me = backend.addUser("13800000050", "pass");
        Backend.User shop = backend.addUser("13800000051", "pass");
        shop.nickname = "小红";
        logIn("13800000050", "pass");
        waitFor("the IM connection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        // With the main screen reported on top, the text is expected to raise exactly one
        // notification, titled with the sender's nickname.
        onTop(MainActivity.class);
        RongCloud.sendPrivateMessage(im(shop), im(me), text(shop, "你好"));
        waitFor("the notification", () -> notifications().size() == 1);
        Notification notification = notifications().get(0);
        assertEquals("小红", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("你好", notification.extras.getString(Notification.EXTRA_TEXT));

        // The saved intent is the link wrapped inside the notification's PendingIntent. open()
        // resolves it to ChatActivity.
        ChatActivity chat = open(ChatActivity.class, shadowOf(notification.contentIntent).getSavedIntent());
        waitFor("the chat title", () -> "小红".equals(((TextView) chat.findViewById(R.id.toolbar_title)).getText().toString()));
        send(chat, "在吗");
        // The chat lists the received text before my reply, oldest first.
        assertEquals(java.util.Arrays.asList("你好", "在吗"), chatLines(chat));
        RongCloud.sendPrivateMessage(im(shop), im(me), text(shop, "在的"));
        // The third line must be the partner's new text, which shows the open chat receives live
        // messages.
        waitFor("the reply", () -> chatLines(chat).size() == 3 && chatLines(chat).get(2).equals("在的"));
        click(chat, R.id.toolbar_left_icon);
        assertTrue(chat.isFinishing());

        // while the app is away from IM, a text comes as a push: its notification opens the chat, which connects first
        RongIMClient.getInstance().disconnect();
        // idle() lets the disconnect finish before the next message, so that message arrives as a
        // push.
        idle();
        RongCloud.sendPrivateMessage(im(shop), im(me), text(shop, "还在吗"));
        // Earlier notifications stay posted, so the push notification is picked out by its text
        // instead of by position.
        java.util.function.Predicate<Notification> pushed = n -> "还在吗".equals(n.extras.getString(Notification.EXTRA_TEXT));
        waitFor("the push notification", () -> notifications().stream().anyMatch(pushed));
        Notification push = notifications().stream().filter(pushed).findFirst().get();
        ChatActivity again = open(ChatActivity.class, shadowOf(push.contentIntent).getSavedIntent());
        waitFor("the chat from the push", () -> find(again.findViewById(R.id.rong_content), ListView.class) != null && chatLines(again).contains("还在吗"));
        // The chat opened from the push has to connect again, then show both the message and the
        // partner's name as its title.
        assertEquals("小红", text(again, R.id.toolbar_title));
    }

    @Test
    public void chatLinksFromAPushReconnectFirstAndSystemLinksGoToTheMainTabs() {
        Backend.User me = backend.addUser("13800000060", "pass");
        Backend.User shop = backend.addUser("13800000061", "pass");
        logIn("13800000060", "pass");
        waitFor("the IM connection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));

        // a push link connects again before the chat shows; back then opens the main tabs
        ChatActivity chat = open(ChatActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.bratenix/conversation/private?targetId=" + im(shop) + "&title=小红&isFromPush=true")));
        waitFor("the conversation", () -> find(chat.findViewById(R.id.rong_content), EditText.class) != null);
        click(chat, R.id.toolbar_left_icon);
        assertTrue(chat.isFinishing());
        // After a push chat is closed, the next started screen must be the main tabs.
        next(MainActivity.class);

        // a system conversation link shows the main tabs' system conversations instead
        ChatActivity system = open(ChatActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.bratenix/conversation/system?targetId=" + im(shop) + "&isFromPush=false")));
        // A system conversation link opens the main tabs with the systemconversation extra set
        // instead of showing a chat.
        assertTrue(next(MainActivity.class).getIntent().getBooleanExtra("systemconversation", false));

        // with no IM token saved ("default"), a push link opens the login instead
        SpUtils.putString(RuntimeEnvironment.getApplication(), "rong_token", "default");
        open(ChatActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.bratenix/conversation/private?targetId=" + im(shop) + "&isFromPush=true")));
        // With the saved token replaced, the push link must start the login screen next.
        next(LoginActivity.class);
    }

    @Test
    public void followingAndFansListsByLetterOpenAChat() {
        Backend.User me = backend.addUser("13800000070", "pass");
        List<Integer> following = new ArrayList<>();
        // The 22 followed users get distinct phone numbers from the running count, so the fourth
        // one ends in 0003. Their nicknames span the letters L, W and Z.
        for (String name : new String[]{"张三", "李四", "王一", "王二", "王三", "王四", "王五", "王六", "王七", "王八", "王九",
                "王十", "吴一", "吴二", "吴三", "吴四", "吴五", "吴六", "吴七", "吴八", "吴九", "吴十"}) {
            Backend.User u = backend.addUser("1390000" + String.format("%04d", following.size()), "pass");
            u.nickname = name;
            following.add(u.userId);
        }
        // follows maps a user to the ids that user follows. My list holds all 22 users, and the
        // one fan follows only me.
        backend.follows.put(me.userId, following);
        Backend.User fan = backend.addUser("13800000071", "pass");
        fan.nickname = "赵六";
        backend.follows.put(fan.userId, Collections.singletonList(me.userId));

        MainActivity main = logIn("13800000070", "pass");
        click(main, R.id.tv_tab_message);
        // Fragment 2 is the message tab, matching the pager order in the tab test. Its toolbar's
        // right icon opens the contacts screen.
        main.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.toolbar_right_icon).performClick();
        MaillistActivity maillist = next(MaillistActivity.class);
        View page = page(maillist, com.bratenix.fragment.ContactsFragment.class);
        android.support.v7.widget.RecyclerView rows = page.findViewById(R.id.share_add_contact_recyclerview);
        waitFor("the following list", () -> rows.getAdapter() != null);
        // Each of the 22 followed users counts as one adapter item, and the top row is the L name,
        // the first letter in this set.
        assertEquals(22, rows.getAdapter().getItemCount());
        assertEquals("李四", texts(rows.getChildAt(0), R.id.tv_name).get(0));
        // the letter index: Z (the last letter) scrolls to 张三
        View index = page.findViewById(R.id.share_add_contact_sidebar);
        // The touch lands on the sidebar's bottom pixel (y = height - 1), where the last letter
        // sits, so the list scrolls to the Z name and the L row leaves the screen.
        index.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, index.getHeight() - 1, 0));
        idle();
        assertTrue(texts(rows, R.id.tv_name).contains("张三"));
        assertFalse(texts(rows, R.id.tv_name).contains("李四"));
        // Tapping the last visible row opens a chat with following.get(0), the first user added,
        // whose nickname starts with Z.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        ChatActivity chat = opened(ChatActivity.class);
        assertEquals("puser" + following.get(0), chat.getIntent().getData().getQueryParameter("targetId"));

        // the profile's fans entry opens the fans page
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_fans_my);
        MaillistActivity fans = next(MaillistActivity.class);
        // The fans entry opens the same contacts screen with its pager on page 1.
        assertEquals(1, ((android.support.v4.view.ViewPager) fans.findViewById(R.id.viewPager)).getCurrentItem());
        View fansPage = page(fans, com.bratenix.fragment.FansFragment.class);
        waitFor("the fans list", () -> texts(fansPage, R.id.tv_name).contains("赵六"));
    }

    @Test
    public void theMessageTabStopsRefreshingOnceTheMainScreenIsClosed() throws Exception {
        backend.addUser("13800000120", "pass");
        MainActivity main = logIn("13800000120", "pass");
        // Counts the message tab's GET msgIndex requests. The test needs at least three before
        // closing, which proves the refresh repeats.
        Callable<Long> polls = () -> backend.requests.stream().filter(r -> r.startsWith("GET msgIndex")).count();
        waitFor("the tab's refreshes", () -> polls.call() >= 3);
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(main), "controller")).pause().stop().destroy();
        // The sleep lets requests already in flight reach the log before the baseline count is
        // taken.
        Thread.sleep(300);
        long polled = polls.call();
        // Moving the main looper 3 seconds ahead would fire any refresh still scheduled. The count
        // must stay the same.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        assertEquals(polled, (long) polls.call());
    }

    @Test
    public void reportAndQuoteMessagesPostNotificationsThatOpenTheGrabScreenAndTheReportDetail() {
        Backend.User me = backend.addUser("13800000080", "pass");
        logIn("13800000080", "pass");
        waitFor("the IM connection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        onTop(MainActivity.class);
        // Worked example: "【新报货】快步 40码 2双报货编号:7" becomes the title "【新报货】", the text "快步 40码 2双"
        // and the link parameter intent_report_id "7".
        RongCloud.sendSystemMessage("system", im(me), CustomizeReportMessage.obtain(System.currentTimeMillis(), "【新报货】快步 40码 2双报货编号:7"));
        waitFor("the report notification", () -> notifications().size() == 1);
        Notification report = notifications().get(0);
        assertEquals("【新报货】", report.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("快步 40码 2双", report.extras.getString(Notification.EXTRA_TEXT));
        Intent grab = shadowOf(report.contentIntent).getSavedIntent();
        assertEquals("7", grab.getData().getQueryParameter("intent_report_id"));
        open(QuicklyGrabSingleActivity.class, grab);
        // The grab screen requests the show data for report 7 from the link's number.
        waitFor("the grab screen's call", () -> backend.requests.stream().anyMatch(r -> r.startsWith("GET grabOrderShowByAndroid/7/")));
        // a link without a report number opens the grab screen at the first open report
        open(QuicklyGrabSingleActivity.class, new Intent(grab).setData(Uri.parse("anfu://com.bratenix/grabbillnotification/system")));
        // Without a number in the link, the request path starts with 0 in the report's place.
        waitFor("the first report's call", () -> backend.requests.stream().anyMatch(r -> r.startsWith("GET grabOrderShowByAndroid/0/2")));

        // while the app is away from IM, the same comes as a push
        RongIMClient.getInstance().disconnect();
        idle();
        // The quote follows the same split: the title "【您的报货有人抢单啦】", the text "报价120元" and the
        // number "9".
        RongCloud.sendSystemMessage("system", im(me), CustomizePushMsgMessage.obtain(System.currentTimeMillis(), "【您的报货有人抢单啦】报价120元报货编号:9"));
        waitFor("the quote notification", () -> notifications().size() == 2);
        // The report's notification is still posted, so the quote's notification is the other
        // entry.
        Notification quote = notifications().stream().filter(n -> n != report).findFirst().get();
        assertEquals("【您的报货有人抢单啦】", quote.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("报价120元", quote.extras.getString(Notification.EXTRA_TEXT));
        Intent detail = shadowOf(quote.contentIntent).getSavedIntent();
        assertEquals("9", detail.getData().getQueryParameter("intent_report_id"));
        open(ReportDetailActivity.class, detail);
        // The trailing space stops "detail/9" from matching a longer id such as "detail/90". The
        // log entry has a space after its path.
        waitFor("the report detail's call", () -> backend.requests.stream().anyMatch(r -> r.startsWith("GET cargo/baohuo/detail/9 ")));
        open(ReportDetailActivity.class, new Intent(detail).setData(Uri.parse("anfu://com.bratenix/grabbillnotificationDetai/system")));
        // A detail link without a number makes the detail screen request report 0.
        waitFor("the call without a number", () -> backend.requests.stream().anyMatch(r -> r.startsWith("GET cargo/baohuo/detail/0 ")));
    }

    @Test
    public void contactsScreenListsTheFollowedUsersByLetterAndOpensAChat() {
        Backend.User me = backend.addUser("13800000090", "pass");
        Backend.User zhang = backend.addUser("13800000091", "pass");
        zhang.nickname = "张三";
        Backend.User li = backend.addUser("13800000092", "pass");
        li.nickname = "李四";
        backend.follows.put(me.userId, java.util.Arrays.asList(zhang.userId, li.userId));
        logIn("13800000090", "pass");
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        ListView list = contacts.findViewById(R.id.list_view);
        waitFor("the contacts", () -> list.getAdapter() != null && list.getChildCount() > 0);
        // Headers come before their groups in letter order, so adapter position 3 is the Z name's
        // row.
        assertEquals(java.util.Arrays.asList("L", "李四", "Z", "张三"), texts(list, 0));
        // each pull down reloads the list
        for (int pulls = 0; pulls < 2; pulls++) {
            // A reload is detected by a new adapter instance. Comparing rows alone would not show
            // that a reload happened.
            android.widget.ListAdapter shown = list.getAdapter();
            // The pull is performed on the list's parent.
            HomeTest.pull((View) list.getParent(), false);
            waitFor("the reloaded contacts", () -> list.getAdapter() != shown && list.getChildCount() > 0);
        }
        list.performItemClick(list.getChildAt(3), 3, 3);
        ChatActivity chat = opened(ChatActivity.class);
        assertEquals(im(zhang), chat.getIntent().getData().getQueryParameter("targetId"));
    }

    @Test
    public void noNotificationWhileTheChatIsOnTopUnlessTheScreenIsLocked() {
        Backend.User me = backend.addUser("13800000100", "pass");
        Backend.User shop = backend.addUser("13800000101", "pass");
        logIn("13800000100", "pass");
        waitFor("the IM connection", () -> im(me).equals(RongIMClient.getInstance().getCurrentUserId()));
        // With the chat screen reported on top, an incoming text must not post a notification.
        onTop(ChatActivity.class);
        RongCloud.sendPrivateMessage(im(shop), im(me), text(shop, "你好"));
        // The wait ends once the sender's info has been fetched, which shows the message was
        // handled. The empty check below is only meaningful after that.
        waitFor("the message", () -> backend.requests.size() > 0 && RongUserInfoManager.getInstance().getUserInfo(im(shop)) != null);
        assertTrue(notifications().isEmpty());
        // Switching the keyguard to restricted input mode makes the screen count as locked, and
        // then the same kind of message must post a notification.
        shadowOf((android.app.KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE))
                .setinRestrictedInputMode(true);
        RongCloud.sendPrivateMessage(im(shop), im(me), text(shop, "在吗"));
        waitFor("the notification", () -> notifications().size() == 1);
    }

    @Test
    public void emptyFollowingAndFansListsSayNoContacts() {
        backend.addUser("13800000110", "pass");
        MainActivity main = logIn("13800000110", "pass");
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_attention_my);
        MaillistActivity maillist = next(MaillistActivity.class);
        // Both pages of a user with no follows and no fans show the empty view with the same text.
        for (Class<?> fragment : new Class<?>[]{com.bratenix.fragment.ContactsFragment.class, com.bratenix.fragment.FansFragment.class}) {
            TextView empty = page(maillist, fragment).findViewById(R.id.empty_view);
            waitFor("the empty list", () -> empty.getVisibility() == View.VISIBLE && "暂无联系人".equals(empty.getText().toString()));
        }
    }
}
