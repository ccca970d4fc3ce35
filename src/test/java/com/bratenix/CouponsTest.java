/*
 * Robolectric tests of QR scanning, computer login, merchant coupon redemption, the coupon lists
 * and the red envelope dialog, run against the in-process Backend with its coupon state reached
 * through Coupons.of(backend). scan runs the real capture screen on a made-up camera preview frame
 * that holds a QR code. It then hands the result back to MainActivity, whose tab decides which
 * screen the decoded text opens. merchant and details walk the back-office path to a coupon. The
 * tests check screens, toasts, the coupon flags and the backend's request log.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.activity.BusinessManagerActivity;
import com.bratenix.activity.CaptureActivity;
import com.bratenix.activity.CouponCodeActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.MyCouponActivity;
import com.bratenix.activity.ScanLoginComputerActivity;
import com.bratenix.activity.UseAflActivity;
import com.bratenix.activity.UseDetilsAflActivity;
import com.bratenix.activity.WebpageActivity;
import com.bratenix.fragment.AFLBeOverdueFragment;
import com.bratenix.fragment.AFLFragment;
import com.bratenix.fragment.AFLRecordFragment;
import com.bratenix.view.TabPageIndicator;
import com.bratenix.widget.dialog.RedEnvelopeDialog;
import com.bratenix.util.SpUtils;
import com.bratenix.zxing.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

import backend.Backend;
import backend.Coupons;

/** Scan a QR code, log in on a computer, a merchant redeems a coupon, my coupons, red envelope. */
public class CouponsTest extends BackendTest {

    /**
     * An expiry far in the future, so these coupons count as unexpired; the expired coupon gets a
     * past date instead.
     */
    private static final String LATER = "2099-12-31 23:59:59";
    /**
     * Set by merchant(), so a later scan in the same test uses the merchant's main screen.
     */
    private MainActivity main;

    /** Points the camera of the given tab's scanner at a QR code of text; the tab then routes what it decoded. */
    private void scan(MainActivity main, int tab, int page, int button, String text) throws Exception {
        click(main, tab);
        // The fragment index picks the tab's page, 1 for find and 0 for home. The button then
        // starts the capture screen, whose intent becomes the request to answer.
        Fragment fragment = main.getSupportFragmentManager().getFragments().get(page);
        fragment.getView().findViewById(button).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<CaptureActivity> controller = Robolectric.buildActivity(CaptureActivity.class, request).setup();
        CaptureActivity capture = controller.get();
        // Called directly so the capture screen opens its camera on the preview surface.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.svCapture)).getHolder());
        // The camera is a private field of the CameraManager singleton, so it is read by
        // reflection to reach its shadow.
        Field camera = CameraManager.class.getDeclaredField("camera");
        camera.setAccessible(true);
        // the preview frame (NV21, 640x480): white, with the code in the middle
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        // NV21 is a 640x480 luminance plane followed by chroma at half that size: 640 * 480 * 3 /
        // 2 = 460800 bytes. Filling every byte with 255 makes the frame white.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Writes the luminance plane only. The 400x400 code is centred, with x offset (640
                // - 400) / 2 = 120 and y offset (480 - 400) / 2 = 40. Dark modules become 0.
                frame[(y + 40) * 640 + x + 120] = code.get(x, y) ? 0 : (byte) 255;
            }
        }
        shadowOf((Camera) camera.get(CameraManager.get())).invokePreviewCallback(frame);
        // The capture screen finishes once it has decoded the frame; its result is then handed to
        // main with the original request.
        waitFor("the decoded code", capture::isFinishing);
        shadowOf(main).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // Ends the capture screen's lifecycle before any later scan builds a new one.
        controller.pause().stop().destroy();
        idle();
    }

    /** A merchant logs in and opens 使用安福令 from the back office. */
    private UseAflActivity merchant() {
        Backend.User merchant = backend.addUser("13900000001", "pass");
        merchant.roleType = 2;
        merchant.checkStatus = 2;
        main = logIn("13900000001", "pass");
        click(main, R.id.tv_tab_my);
        // The back-office entry only appears once the profile has loaded with this user's role and
        // status, hence the wait before clicking it.
        waitFor("the profile", () -> text(main, R.id.tv_biz_my).equals("供应商后台"));
        click(main, R.id.tv_biz_my);
        click(next(BusinessManagerActivity.class), R.id.aflverification);
        return next(UseAflActivity.class);
    }

    private UseDetilsAflActivity details(UseAflActivity useAfl, String code) {
        type(useAfl, R.id.shop_code, code);
        click(useAfl, R.id.submit_btn);
        UseDetilsAflActivity details = next(UseDetilsAflActivity.class);
        // Waits until the backend has logged the lookup for this code, so the reply is on its way
        // before the caller reads the screen.
        waitFor("the coupon", () -> backend.requests.toString().contains("sendInfoByAndroid {code=" + code + "}"));
        return details;
    }

    @Test
    public void scanningFromTheFindTabOpensACustomersCouponOrALink() throws Exception {
        Coupons.Coupon coupon = Coupons.of(backend).give(backend.addUser("13800000031", "pass"), "50", "新人安福令", LATER);
        Backend.User me = backend.addUser("13900000031", "pass");
        MainActivity main = logIn("13900000031", "pass");

        scan(main, R.id.tv_tab_find, 1, R.id.tv_scan_find, coupon.code);
        UseDetilsAflActivity details = next(UseDetilsAflActivity.class);
        // A scanned coupon code opens the details with type "1".
        assertEquals("1", details.getIntent().getStringExtra("type"));
        waitFor("the coupon", () -> text(details, R.id.name).equals("新人安福令"));
        assertEquals("50", text(details, R.id.shop_money));

        scan(main, R.id.tv_tab_find, 1, R.id.tv_scan_find, "http://127.0.0.1:18090/pages/site.html");
        assertEquals("http://127.0.0.1:18090/pages/site.html", next(WebpageActivity.class).getIntent().getStringExtra("intent_url"));
        // a code shorter than "http" is a coupon code too, from either tab
        for (int[] tab : new int[][]{{R.id.tv_tab_find, 1, R.id.tv_scan_find}, {R.id.tv_tab_home, 0, R.id.toolbar_right_icon}}) {
            scan(main, tab[0], tab[1], tab[2], "123");
            assertEquals("123", next(UseDetilsAflActivity.class).getIntent().getStringExtra("shopCode"));
        }

        String token = Coupons.of(backend).webLoginToken();
        scan(main, R.id.tv_tab_find, 1, R.id.tv_scan_find,
                "https://www.coupon-app.example/qrcode/" + Base64.encodeToString(("LOGIN:" + token).getBytes("UTF-8"), Base64.NO_WRAP));
        // A login link is Base64 of "LOGIN:" plus the token. The confirm screen receives the
        // token, an underscore and the scanning user's id.
        assertEquals(token + "_" + me.userId, next(ScanLoginComputerActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void scanningTheWebPagesLoginCodeFromTheHomeToolbarLogsInOnTheComputer() throws Exception {
        Backend.User user = backend.addUser("13800000032", "pass");
        MainActivity main = logIn("13800000032", "pass");
        String token = Coupons.of(backend).webLoginToken();
        String link = "https://www.coupon-app.example/qrcode/" + Base64.encodeToString(("LOGIN:" + token).getBytes("UTF-8"), Base64.NO_WRAP);

        scan(main, R.id.tv_tab_home, 0, R.id.toolbar_right_icon, link);
        ScanLoginComputerActivity confirm = next(ScanLoginComputerActivity.class);
        assertEquals(token + "_" + user.userId, confirm.getIntent().getStringExtra("url"));
        click(confirm, R.id.tv_scan_login_ok);
        waitFor("the login", confirm::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // After confirming, the backend maps the token to this user's id.
        assertEquals(user.userId, (int) Coupons.of(backend).webLogins.get(token));
    }

    @Test
    public void aLoginCodeUsedOnceIsNoLongerValid() throws Exception {
        Backend.User user = backend.addUser("13800000033", "pass");
        String token = Coupons.of(backend).webLoginToken();
        // The token is already mapped to another user, so the login reply is a refusal.
        Coupons.of(backend).webLogins.put(token, user.userId + 1);
        MainActivity main = logIn("13800000033", "pass");

        scan(main, R.id.tv_tab_home, 0, R.id.toolbar_right_icon,
                "https://www.coupon-app.example/qrcode/" + Base64.encodeToString(("LOGIN:" + token).getBytes("UTF-8"), Base64.NO_WRAP));
        ScanLoginComputerActivity confirm = next(ScanLoginComputerActivity.class);
        click(confirm, R.id.tv_scan_login_ok);
        waitFor("the reply", confirm::isFinishing);
        assertEquals("二维码已失效", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the earlier mapping unchanged.
        assertEquals(user.userId + 1, (int) Coupons.of(backend).webLogins.get(token));
    }

    @Test
    public void aMerchantRedeemsACustomersCoupon() {
        Coupons.Coupon coupon = Coupons.of(backend).give(backend.addUser("13800000034", "pass"), "50", "新人安福令", LATER);
        UseDetilsAflActivity details = details(merchant(), coupon.code);
        waitFor("the coupon", () -> text(details, R.id.code).equals(coupon.code));
        assertEquals("50", text(details, R.id.shop_money));
        assertEquals("未使用", text(details, R.id.state));
        assertEquals("13800000034", text(details, R.id.userMobile));
        assertEquals(LATER, text(details, R.id.expirationDate));
        // An unused coupon starts without the success view.
        assertFalse(details.findViewById(R.id.ifsuccess).isShown());

        click(details, R.id.usersubmit);
        // Redeeming sets the coupon's used flag in the backend, then shows the success toast and
        // view.
        waitFor("the redemption", () -> coupon.used);
        waitFor("the toast", () -> "使用成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ifsuccess).getVisibility());
    }

    @Test
    public void anEmptyCodeIsRefusedAndAnUnknownOrUsedCodeShowsWhatTheBackendSays() throws Exception {
        Coupons.Coupon used = Coupons.of(backend).give(backend.addUser("13800000035", "pass"), "20", "老客安福令", LATER);
        used.used = true;
        UseAflActivity useAfl = merchant();

        type(useAfl, R.id.shop_code, "   ");
        // Cleared first, so a null below shows that this click started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(useAfl, R.id.submit_btn);
        assertEquals("安福令编码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // An unknown code shows the backend's message both in the empty view and as a toast.
        UseDetilsAflActivity unknown = details(useAfl, "88001234");
        waitFor("the message", () -> text(unknown, R.id.empty_view).equals("安福令不存在"));
        assertEquals("安福令不存在", ShadowToast.getTextOfLatestToast());

        UseDetilsAflActivity usedOne = details(useAfl, used.code);
        waitFor("the coupon", () -> text(usedOne, R.id.state).equals("已使用"));
        assertEquals(View.VISIBLE, usedOne.findViewById(R.id.ifsuccess).getVisibility());
        click(usedOne, R.id.usersubmit);
        // A coupon already shown as used is refused on the screen itself; no merchantUse request
        // is sent.
        assertEquals("优惠卷已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.requests.toString().contains("merchantUse"));

        // a coupon used elsewhere after it was shown: the redemption is refused
        Coupons.Coupon late = Coupons.of(backend).give(backend.users.get(used.userId), "20", "老客安福令", LATER);
        UseDetilsAflActivity lateOne = details(useAfl, late.code);
        waitFor("the coupon", () -> text(lateOne, R.id.state).equals("未使用"));
        // The coupon is marked used after its details are shown, so only the backend can refuse
        // the redemption.
        late.used = true;
        click(lateOne, R.id.usersubmit);
        waitFor("the refusal", () -> "安福令不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lateOne.findViewById(R.id.ifsuccess).isShown());

        // a scanned code the backend does not know shows the code itself
        scan(main, R.id.tv_tab_find, 1, R.id.tv_scan_find, "XYZ-404");
        UseDetilsAflActivity scanned = next(UseDetilsAflActivity.class);
        waitFor("the message", () -> text(scanned, R.id.empty_view).equals("XYZ-404"));
    }

    @Test
    public void myCouponsListUnusedUsedAndExpiredOnesAndACouponShowsItsQrCode() throws Exception {
        Backend.User user = backend.addUser("13800000036", "pass");
        Coupons.Coupon unused = Coupons.of(backend).give(user, "50", "鞋城安福令", LATER);
        // Type "2" with a merchant name and a price threshold gives row 0 the text of a
        // merchant-only coupon with a minimum spend.
        unused.type = "2";
        unused.merchantName = "鞋城";
        unused.priceCriteria = 300;
        Coupons.of(backend).give(user, "20", "老客安福令", LATER).used = true;
        Coupons.of(backend).give(user, "10", "过期安福令", "2000-01-01 00:00:00");
        // Ten more unused coupons make 11 unused, one more than a first page of 10.
        for (int i = 0; i < 10; i++) {
            Coupons.of(backend).give(user, "5", "满减安福令", LATER);
        }
        MainActivity main = logIn("13800000036", "pass");
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_afl_my);
        MyCouponActivity mine = next(MyCouponActivity.class);

        Class<?>[] tabs = {AFLFragment.class, AFLRecordFragment.class, AFLBeOverdueFragment.class};
        String[] names = {"鞋城安福令", "老客安福令", "过期安福令"};
        ListView[] lists = new ListView[3];
        for (int i = 2; i >= 0; i--) {
            ((TabPageIndicator) mine.findViewById(R.id.indicator)).getChildAt(i).performClick();
            idle();
            for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
                if (tabs[i].isInstance(f)) {
                    lists[i] = (ListView) f.getView().findViewById(R.id.redbagitem_list);
                }
            }
            ListView list = lists[i];
            // The unused tab shows a first page of 10; the used and expired tabs show 1 each. Row
            // 0 of each tab is the first coupon given for that state.
            int count = i == 0 ? 10 : 1;
            waitFor("tab " + i, () -> list.getAdapter().getCount() == count);
            assertEquals(names[i], ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.redbag_item_title)).getText().toString());
        }
        // pulling up loads the second page of unused coupons
        HomeTest.pull((View) lists[0].getParent(), true);
        // A pull up appends the 11th unused coupon.
        waitFor("the second page", () -> lists[0].getAdapter().getCount() == 11);
        View row = lists[0].getAdapter().getView(0, null, lists[0]);
        assertEquals("鞋城专用,满300可用", ((TextView) row.findViewById(R.id.redbag_item_content)).getText().toString());
        // The expiry is shown by date only, without the time.
        assertEquals("有效期至2099-12-31", ((TextView) row.findViewById(R.id.redbag_item_time)).getText().toString());

        lists[0].performItemClick(row, 0, 0);
        CouponCodeActivity qr = next(CouponCodeActivity.class);
        assertEquals(unused.code, text(qr, R.id.tv_data));
        assertEquals("1.该安福令金额为：50元", text(qr, R.id.rule1));
        assertEquals("3.有效期于2099-12-31", text(qr, R.id.rule3));
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.ewm_img)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // Decodes the shown QR bitmap, which must give back the coupon's code.
        assertEquals(unused.code, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());

        // once they are used elsewhere, pulling down empties the list
        Coupons.of(backend).coupons.values().forEach(c -> c.used = true);
        HomeTest.pull((View) lists[0].getParent(), false);
        waitFor("the empty list", () -> lists[0].getChildCount() == 0);
    }

    @Test
    public void theFindTabsRedEnvelopeRowsShowTheRunningActivity() throws Exception {
        backend.addUser("13800000037", "pass");
        java.util.Map<String, Object> running = Coupons.of(backend).activity;
        // With no running activity, the red envelope row gets a reply but no dialog opens.
        Coupons.of(backend).activity = null;
        MainActivity main = logIn("13800000037", "pass");
        click(main, R.id.tv_tab_find);
        click(main, R.id.cz_afl_ll);
        waitFor("the reply", () -> backend.requests.toString().contains("POST web/coupon/getActivity"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof RedEnvelopeDialog);

        Coupons.of(backend).activity = running;
        click(main, R.id.gen_afl_ll);
        waitFor("the red envelope", () -> ShadowDialog.getLatestDialog() instanceof RedEnvelopeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // the activity's share address is a page the backend serves
        String shareUrl = org.robolectric.util.ReflectionHelpers.getField(dialog, "remark");
        assertEquals(backend.host + "pages/redbag.html", shareUrl);
        assertTrue(HomeTest.fetch(shareUrl).contains("<title>现金红包</title>"));
        // The request was sent with the logged-in user's phone number.
        assertTrue(backend.requests.toString().contains("mobileUser=13800000037"));
    }

    /** The older coupon list keeps each tab's answers, pages and pulls apart. */
    @Test
    public void theOlderCouponListPagesEachTabOnItsOwn() throws Exception {
        Backend.User user = backend.addUser("13800000039", "pass");
        // Twelve unused coupons make two pages, 10 then 2; eleven used coupons make 10 then 1.
        for (int i = 0; i < 12; i++) {
            Coupons.of(backend).give(user, "5", "满减安福令", LATER);
        }
        for (int i = 0; i < 11; i++) {
            Coupons.of(backend).give(user, "20", "老客安福令", LATER).used = true;
        }
        logIn("13800000039", "pass");
        com.bratenix.activity.MyAflActivity older;
        // the first page is still on its way (the backend answers once the test lets go of it) when the user switches to the second tab
        synchronized (backend) {
            older = Robolectric.buildActivity(com.bratenix.activity.MyAflActivity.class).setup().get();
            click(older, R.id.tvPage2);
        }
        ListView unused = (ListView) older.findViewById(R.id.redbagitem_list1);
        ListView used = (ListView) older.findViewById(R.id.redbagitem_list2);
        waitFor("the unused coupons", () -> unused.getAdapter().getCount() == 10);
        // The first tab's reply must fill only its own list; the second tab stays empty until it
        // is pulled.
        assertEquals(0, used.getAdapter().getCount());
        HomeTest.pull(older.findViewById(R.id.refresh_view2), false);
        waitFor("the used coupons", () -> used.getAdapter().getCount() == 10);

        // the first tab appends its second page, and after a refresh loads it again
        click(older, R.id.tvPage1);
        HomeTest.pull(older.findViewById(R.id.refresh_view1), true);
        waitFor("the second page", () -> unused.getAdapter().getCount() == 12);
        HomeTest.pull(older.findViewById(R.id.refresh_view1), false);
        // A refresh replaces the 12 with a fresh first page of 10, and the next pull up appends
        // page two again.
        waitFor("the first page again", () -> unused.getAdapter().getCount() == 10);
        HomeTest.pull(older.findViewById(R.id.refresh_view1), true);
        waitFor("the second page again", () -> unused.getAdapter().getCount() == 12);

        // the empty third tab ends only its own paging; the second tab's refresh has ended, so it loads more
        click(older, R.id.tvPage3);
        HomeTest.pull(older.findViewById(R.id.refresh_view3), false);
        // The third tab has no coupons, so its no-data view shows.
        waitFor("the empty tab", () -> older.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        click(older, R.id.tvPage2);
        HomeTest.pull(older.findViewById(R.id.refresh_view2), true);
        // The empty third tab did not end the second tab's paging, so its pull up adds the 11th
        // used coupon.
        waitFor("the used coupons' second page", () -> used.getAdapter().getCount() == 11);

        // a failed load says so and ends the pull, so the next pull asks again
        click(older, R.id.tvPage3);
        backend.stop();
        HomeTest.pull(older.findViewById(R.id.refresh_view3), false);
        // A failed load replaces the empty-state text, so the text changing shows that the failure
        // was reported.
        waitFor("the failure", () -> !text(older, R.id.tv_no_data).equals("暂无安福令"));
        backend = Backend.start(Backend.PORT);
        HomeTest.pull(older.findViewById(R.id.refresh_view3), false);
        // The pull after the restart sends the third tab's first-page request again, proving the
        // failed pull had ended.
        waitFor("the next pull", () -> backend.requests.contains("GET coupon/receiveList/1 {status=2}"));
    }

    /** The two screens nothing starts do their work when started: the older coupon list and the back-office login. */
    @Test
    public void theOlderCouponListAndTheBackOfficeLoginWorkWhenStarted() throws Exception {
        Backend.User user = backend.addUser("13800000038", "pass");
        Coupons.Coupon coupon = Coupons.of(backend).give(user, "30", "新客安福令", LATER);
        MainActivity main = logIn("13800000038", "pass");
        // Waits for the home data the login fetches to be stored before the screens below are
        // started directly.
        waitFor("the home data", () -> SpUtils.getObject(main, "url_tel") != null);

        com.bratenix.activity.MyAflActivity older = Robolectric.buildActivity(com.bratenix.activity.MyAflActivity.class).setup().get();
        ListView list = (ListView) older.findViewById(R.id.redbagitem_list1);
        waitFor("the unused coupons", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(coupon.code, text(next(CouponCodeActivity.class), R.id.tv_data));

        com.bratenix.activity.BusinessLoginActivity login = Robolectric.buildActivity(com.bratenix.activity.BusinessLoginActivity.class).setup().get();
        assertEquals(backend.host + "pages/site.html", text(login, R.id.tv_login_url));
        click(login, R.id.tv_confirm);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        String token = Coupons.of(backend).webLoginToken();
        // The scan result is handed back by hand. A login link on another host still opens the
        // confirm screen with the token and the user's id.
        Intent result = new Intent().putExtra("SCAN_RESULT",
                "https://www.coupon.example/qrcode/" + Base64.encodeToString(("LOGIN:" + token).getBytes("UTF-8"), Base64.NO_WRAP));
        shadowOf(login).receiveResult(scan, android.app.Activity.RESULT_OK, result);
        assertEquals(token + "_" + user.userId, next(ScanLoginComputerActivity.class).getIntent().getStringExtra("url"));
    }
}
