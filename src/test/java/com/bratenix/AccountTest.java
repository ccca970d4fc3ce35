/*
 * Drives the account screens through Robolectric against the backend object, typing and clicking
 * as a user would. Results are read from toasts, started activities, SpUtils and the backend's
 * records. Network replies arrive asynchronously, so every step that depends on one first waits
 * for a visible effect. Each test follows a single flow from its entry screen, and static state
 * shared with other tests, such as WXAPIFactory's fields, is reset by the test that uses it.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bratenix.activity.AccountActivity;
import com.bratenix.activity.BindMobileActivity;
import com.bratenix.activity.FeedBackActivity;
import com.bratenix.activity.FindPasswordActivity;
import com.bratenix.activity.LoginActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.OurActivity;
import com.bratenix.activity.RegistActivity;
import com.bratenix.activity.SettingActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.util.SpUtils;
import com.bratenix.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Register, reset password, WeChat login and bind phone, settings. */
public class AccountTest extends BackendTest {

    private LoginActivity launch() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen stores an access token from its first request; callers wait for it so
        // every flow starts from that state.
        waitFor("an access token", () -> !SpUtils.getString2(login, "accessToken").isEmpty());
        return login;
    }

    /** The SMS code the backend made for phone (an SMS gateway would deliver it), once the app has shown the reply. */
    private String smsCode(String phone) {
        // Both waits are needed: the backend records the code when it handles the request, but the
        // app may not have handled the reply yet.
        waitFor("the SMS code", () -> backend.authCodes.containsKey(phone));
        waitFor("the toast", () -> "验证码发送成功".equals(toast()));
        return backend.authCodes.get(phone);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private int userId(String phone) {
        for (Backend.User u : backend.users.values()) {
            if (u.username.equals(phone)) {
                return u.userId;
            }
        }
        // -1 means no user has that username; the tests use it to show that a refused registration
        // created no account.
        return -1;
    }

    /** The next call the app started, skipping other started activities. */
    private static Intent nextCall() {
        // Consumes the started-activity queue while searching, so intents skipped here are no
        // longer seen by later checks.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    /** WeChat's part: it starts the app's wxapi.WXEntryActivity with its answer in the extras. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        // toBundle writes the response in the form the SDK reads back in handleIntent, so
        // WXEntryActivity's onResp receives these values.
        resp.toBundle(extras);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(extras);
        // setup runs onCreate, so for a non-OK errCode the returned activity is already finishing.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void registerWithTheSmsCodeReachesTheMainTabs() {
        LoginActivity login = launch();
        click(login, R.id.tv_regist_login);
        RegistActivity regist = next(RegistActivity.class);
        type(regist, R.id.et_phone, "13900000001");
        click(regist, R.id.tv_check_code);
        type(regist, R.id.et_check_code, smsCode("13900000001"));
        type(regist, R.id.et_password, "secret1");
        ((CheckBox) regist.findViewById(R.id.check_agree)).setChecked(true);
        click(regist, R.id.tv_submit_regist);
        waitFor("the main tabs", regist::isFinishing);
        // Registration closes the login screen too, and the signed-in user's id is the id the
        // backend gave this phone.
        assertTrue(login.isFinishing());
        next(MainActivity.class);
        assertEquals(userId("13900000001"), UserBean.getUserBean().getUserId());
        assertTrue(SpUtils.getBoolean2(login, "is_login"));
    }

    @Test
    public void registerChecksItsFieldsInOrderThenShowsTheServersRefusal() {
        click(launch(), R.id.tv_regist_login);
        RegistActivity regist = next(RegistActivity.class);
        // Requesting a code before a phone is typed is refused locally, so no code exists for the
        // phone typed later.
        click(regist, R.id.tv_check_code);
        assertEquals("请输入手机号码", toast());
        String[] toasts = {"请输入手机号码", "请输入验证码", "请输入密码", "未同意用户协议"};
        int[] fields = {R.id.et_phone, R.id.et_check_code, R.id.et_password};
        // Each submit names the first empty field, which is then filled: phone, then code, then
        // password. The agreement box stays unchecked until after the loop, so the fourth toast is
        // about the agreement.
        for (int i = 0; i < toasts.length; i++) {
            click(regist, R.id.tv_submit_regist);
            assertEquals(toasts[i], toast());
            if (i < fields.length) {
                type(regist, fields[i], i == 0 ? "13900000002" : "123456");
            }
        }
        ((CheckBox) regist.findViewById(R.id.check_agree)).setChecked(true);
        click(regist, R.id.tv_submit_regist);
        // The typed code 123456 reaches a server that issued no code for this phone, so the
        // backend refuses it.
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(regist.isFinishing());
        assertEquals(-1, userId("13900000002"));
    }

    @Test
    public void resetPasswordFromSettingsThenOnlyTheNewPasswordLogsIn() {
        backend.addUser("13900000003", "old");
        MainActivity main = logIn("13900000003", "old");
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_set_my);
        // Path from the My tab: settings, then account, then the account entry that opens the
        // password reset screen.
        click(next(SettingActivity.class), R.id.tv_account_set);
        click(next(AccountActivity.class), R.id.tv_account_set);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        type(find, R.id.et_user, "13900000003");
        click(find, R.id.tv_check_code);
        type(find, R.id.et_check_code, smsCode("13900000003"));
        type(find, R.id.et_password, "new");
        click(find, R.id.tv_submit_find);
        waitFor("the login screen", find::isFinishing);
        assertEquals("密码修改成功", toast());
        // A successful reset closes the main screen and returns to the login screen.
        assertTrue(main.isFinishing());

        LoginActivity login = next(LoginActivity.class);
        waitFor("an access token", () -> !SpUtils.getString2(login, "accessToken").isEmpty());
        type(login, R.id.et_login_account, "13900000003");
        type(login, R.id.et_login_password, "old");
        click(login, R.id.tv_login);
        // Waits for the latest dialog to close, which marks the reply to the old password.
        waitFor("the reply", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        type(login, R.id.et_login_password, "new");
        click(login, R.id.tv_login);
        waitFor("the main tabs", login::isFinishing);
        next(MainActivity.class);
    }

    @Test
    public void resetPasswordFromTheLoginScreenNeedsEveryFieldAndTheRightCode() {
        backend.addUser("13900000004", "old");
        LoginActivity login = launch();
        click(login, R.id.tv_forget_login);
        FindPasswordActivity find = next(FindPasswordActivity.class);
        type(find, R.id.et_user, "13900000004");
        type(find, R.id.et_password, "new");
        click(find, R.id.tv_submit_find);
        // The empty code field is caught before any request is sent.
        assertEquals("请完善信息", toast());
        // No code was requested for this phone, so the server refuses 000000.
        type(find, R.id.et_check_code, "000000");
        click(find, R.id.tv_submit_find);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(find.isFinishing());
    }

    @Test
    public void weChatLoginBindsAPhoneOnceThenLogsInStraightAway() {
        // sentRequests is static, so entries left by earlier tests are cleared first.
        WXAPIFactory.sentRequests.clear();
        LoginActivity login = launch();
        click(login, R.id.tv_wx_login);
        assertEquals("没有安装微信", toast());
        assertTrue(WXAPIFactory.sentRequests.isEmpty());
        WXAPIFactory.wxAppInstalled = true;
        try {
            click(login, R.id.tv_wx_login);
        } finally {
            // Reset in finally so later tests still see WeChat as not installed.
            WXAPIFactory.wxAppInstalled = false;
        }
        // The second click sends one authorisation request with the user-info scope.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) WXAPIFactory.sentRequests.get(0)).scope);

        // the user refused in WeChat: nothing is posted
        assertTrue(weChatAnswers(-4, null).isFinishing());
        assertFalse(backend.requests.toString().contains("thirdLogin"));

        // The backend has no phone bound to this code yet, so the entry screen opens the bind
        // screen.
        WXEntryActivity entry = weChatAnswers(0, "wx-auth-1");
        waitFor("the bind screen", entry::isFinishing);
        BindMobileActivity bind = next(BindMobileActivity.class);
        type(bind, R.id.et_user, "13900000005");
        click(bind, R.id.tv_check_code);
        // The real code is kept aside while a wrong one is tried first.
        String code = smsCode("13900000005");
        type(bind, R.id.et_check_code, "000000");
        click(bind, R.id.tv_submit_find);
        waitFor("the refusal", () -> "验证码错误".equals(toast()));
        assertFalse(bind.isFinishing());
        type(bind, R.id.et_check_code, code);
        click(bind, R.id.tv_submit_find);
        waitFor("the main tabs", bind::isFinishing);
        // Binding also finishes the login screen and signs in the user for the bound phone.
        assertTrue(login.isFinishing());
        next(MainActivity.class);
        assertEquals(userId("13900000005"), UserBean.getUserBean().getUserId());

        // now bound: the same WeChat account goes straight to the main tabs
        WXEntryActivity again = weChatAnswers(0, "wx-auth-1");
        waitFor("the main tabs", again::isFinishing);
        next(MainActivity.class);
        assertEquals(userId("13900000005"), UserBean.getUserBean().getUserId());
    }

    @Test
    public void settingsSendFeedbackAndAboutUsShowsTheSiteAndDialsTheHotlineOnlyWithPermission() {
        backend.addUser("13900000006", "pass");
        MainActivity main = logIn("13900000006", "pass");
        // Waits for the home reply to store url_tel before the About screen is opened and checked.
        waitFor("the home data", () -> SpUtils.getObject(main, "url_tel") != null);
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_set_my);
        SettingActivity setting = next(SettingActivity.class);
        click(setting, R.id.tv_opinion_set);
        FeedBackActivity feedBack = next(FeedBackActivity.class);
        type(feedBack, R.id.et_opinion_feed, "希望增加童装品牌");
        type(feedBack, R.id.et_contact_feed, "QQ 12345");
        click(feedBack, R.id.submit);
        // Feedback is posted asynchronously, so the test waits until the backend holds exactly one
        // record.
        waitFor("the feedback", () -> backend.feedbacks.size() == 1);
        assertEquals("希望增加童装品牌", backend.feedbacks.get(0).get("opinion"));
        assertEquals("QQ 12345", backend.feedbacks.get(0).get("contact"));

        click(setting, R.id.tv_about_set);
        OurActivity our = next(OurActivity.class);
        assertEquals("http://127.0.0.1:18090/pages/site.html", ((TextView) our.findViewById(R.id.tv_url)).getText().toString());
        assertEquals("4008001234", ((TextView) our.findViewById(R.id.tv_tel)).getText().toString());
        click(our, R.id.rl_tel);
        confirm();
        // No ACTION_CALL intent has been started, since the permission is missing.
        assertNull(nextCall());
        // confirming without the phone permission asks for it
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(our).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(our, R.id.rl_tel);
        confirm();
        // After the grant, the same confirmation starts an ACTION_CALL intent for the hotline
        // number.
        assertEquals("tel:4008001234", nextCall().getDataString());
    }
}
