/*
 * Covers the app's start-up and session life cycle against the backend replacement: a cold launch
 * with no saved login, a login that reaches the main tabs and keeps the session for the next
 * start, a rejected password, and a logout from the settings screen. Each test works the screens
 * through the base class helpers and then checks shared preferences, the static UserBean and the
 * RongIM connection status.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bratenix.activity.LoginActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.SettingActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.fragment.MyFragment;
import com.bratenix.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

/** Start, log in, log out. */
public class AppStartTest extends BackendTest {

    /**
     * Builds LoginActivity with the package's launch intent, which is what a tap on the launcher
     * icon sends, and runs it through create, start and resume.
     */
    private LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.bratenix");
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
    }

    @Test
    public void startWithoutSavedLoginShowsTheLoginScreen() {
        LoginActivity login = launch();
        // With no saved login the screen stays open and shows its login title.
        assertFalse(login.isFinishing());
        assertEquals("登录", ((TextView) login.findViewById(R.id.toolbar_title)).getText().toString());
        // The only activity started is the platform's runtime permission request; the assertNull
        // after it proves that nothing else, such as MainActivity, was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next.getAction());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void logInReachesTheMainTabsWithTheUserSavedAndAStartWithTheSavedLoginSkipsTheLoginScreen() {
        Backend.User user = backend.addUser("13800000002", "pass123");
        MainActivity main = logIn("13800000002", "pass123");
        // The user id the backend assigned ends up in the static UserBean, and the is_login flag
        // is stored in preferences.
        assertEquals(user.userId, UserBean.getUserBean().getUserId());
        assertTrue(SpUtils.getBoolean2(main, "is_login"));
        // the password is not kept
        assertFalse(main.getSharedPreferences("bratenix_sp", 0).getAll().containsValue("pass123"));
        // Runs the main looper for up to 15 seconds until RongIM reports CONNECTED, so the
        // relaunch below starts with the login fully carried through.
        waitFor("RongIM", () -> RongIM.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);

        LoginActivity again = launch();
        // With is_login saved, the login screen finishes itself at once. next skips intents
        // without a component and requires the first one with a component to be MainActivity.
        assertTrue(again.isFinishing());
        next(MainActivity.class);
    }

    @Test
    public void aWrongPasswordDoesNotLogIn() {
        backend.addUser("13800000003", "right");
        LoginActivity login = launch();
        // The login call depends on the access token that the launch fetches first, so typing
        // starts only once the token is stored.
        waitFor("an access token", () -> !SpUtils.getString2(login, "accessToken").isEmpty());
        type(login, R.id.et_login_account, "13800000003");
        type(login, R.id.et_login_password, "wrong");
        click(login, R.id.tv_login);
        // The backend's request log serves as the signal that the login POST was sent. waitFor
        // then drains the main looper, so the reply's handling has run before the asserts.
        waitFor("the reply", () -> backend.requests.toString().contains("POST user/login"));
        assertFalse(login.isFinishing());
        assertFalse(SpUtils.getBoolean2(login, "is_login"));
        assertNull(UserBean.getUserBean());
    }

    @Test
    public void logOutClearsTheUserAndReturnsToTheLoginScreen() {
        backend.addUser("13800000004", "pass");
        MainActivity main = logIn("13800000004", "pass");
        // The My tab holds the settings entry, and the logout button asks for confirmation before
        // it acts.
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_set_my);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.tv_take_out);
        confirm();
        next(LoginActivity.class);
        assertFalse(SpUtils.getBoolean2(setting, "is_login"));
        assertNull(UserBean.getUserBean());
        // Logging out also ends the IM connection.
        assertEquals(ConnectionStatus.DISCONNECTED, RongIM.getInstance().getCurrentConnectionStatus());
    }
}
