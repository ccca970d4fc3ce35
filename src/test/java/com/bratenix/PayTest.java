/*
 * Drives the app's supplier and service-provider application flows, and its update check, against
 * the backend held by BackendTest, under Robolectric. The helpers chain: openApplyPopup adds and
 * logs in a user and opens the application popup, choose taps one side of it, tenants returns the
 * supplier form, and payForClasses fills that form, picks two categories and taps Alipay. Each
 * test waits for the UI outcome, then reads what the backend recorded in backend.pay.orders and
 * backend.users. Payment tests call cn.beecloud.d_2.setNextPaymentPaidForTest after the category
 * submit and before the channel row is tapped.
 */
package com.bratenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;

import com.bratenix.activity.BusinessClassesActivity;
import com.bratenix.activity.LoginActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.PayFailureActivity;
import com.bratenix.activity.PaySuccessActivity;
import com.bratenix.activity.ServiceClassesActivity;
import com.bratenix.activity.ServiceSettledActivity;
import com.bratenix.activity.TenantsActivity;
import com.bratenix.service.AFQDownloadService;
import com.bratenix.util.PhotoUtils;
import com.bratenix.widget.dialog.PayChannelDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import backend.Backend;
import backend.Pay;

/** Apply as supplier, apply as service provider, update check. */
public class PayTest extends BackendTest {

    /** Logs in, waits for the home categories and opens the profile tab's application popup. */
    private MainActivity openApplyPopup(String phone) {
        Backend.User user = backend.addUser(phone, "pass");
        MainActivity main = logIn(phone, "pass");
        // Three tabs in tab__title are taken as the sign that the home categories have loaded, so
        // the profile tab can be clicked.
        waitFor("the home categories", () -> ((TabLayout) main.findViewById(R.id.tab__title)).getTabCount() == 3);
        click(main, R.id.tv_tab_my);
        // The profile counts as loaded once it shows the new user's id; the "" + turns the numeric
        // id into a string for the comparison.
        waitFor("the profile", () -> ("" + user.userId).equals(text(main, R.id.tv_id_number_my)));
        click(main, R.id.tv_biz_my);
        return main;
    }

    /**
     * Clicks a view inside the most recently shown popup window, then idles so that any activity
     * start it triggers is recorded before next() looks for it.
     */
    private static void choose(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    /**
     * rl_left is the popup side that leads to TenantsActivity; the service-provider test uses
     * rl_right instead.
     */
    private TenantsActivity tenants(String phone) {
        openApplyPopup(phone);
        choose(R.id.rl_left);
        return next(TenantsActivity.class);
    }

    /** From the filled form: picks the first and third category and pays by Alipay (paid or not). */
    private BusinessClassesActivity payForClasses(TenantsActivity form, boolean paid) {
        type(form, R.id.et_shop_name, "小明鞋业");
        edit(form, R.id.ll_introduction_tenants, "专营运动鞋");
        type(form, R.id.et_shop_url, "http://shop.example/xm");
        type(form, R.id.et_qq_oneself, "123456");
        edit(form, R.id.ll_address_tenants, "广州市白云区");
        click(form, R.id.submit);
        BusinessClassesActivity classes = next(BusinessClassesActivity.class);
        GridView grid = (GridView) classes.findViewById(R.id.gv_classes);
        // The position and id arguments are the same, so positions 0 and 2 are clicked; the order
        // assertion below shows they become class ids 1 and 3.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        // Two categories give the shown price of 600 a year, which is also the order total checked
        // in the success test.
        assertEquals("￥600/年", text(classes, R.id.tv_price));
        click(classes, R.id.submit);
        // Called after the category submit has opened the channel dialog and before a channel row
        // is tapped.
        cn.beecloud.d_2.setNextPaymentPaidForTest(paid);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_alipay).performClick();
        return classes;
    }

    @Test
    public void aSupplierPaysForTwoCategoriesAndTheApplicationIsUnderReview() {
        // The paid case: the form closes, the status screen opens, and both the order and the
        // user's store fields are recorded.
        BusinessClassesActivity classes = payForClasses(tenants("13800000301"), true);
        waitFor("the application", () -> classes.isFinishing());
        PaySuccessActivity status = next(PaySuccessActivity.class);
        assertEquals("申请成功，正在审核中...", text(status, R.id.tv_status));

        Pay.Order order = backend.pay.orders.get(0);
        // Traced through payForClasses: two categories give num 2, the total matches the 600
        // shown, and grid positions 0 and 2 arrive as class ids "1,3".
        assertEquals("PARENTCLASS ALIPAY 2 600 1,3", order.payType + " " + order.payWay + " " + order.num + " " + order.totalPrice + " " + order.classIdArray);
        // Relies on the user added by openApplyPopup sitting at key 100 of backend.users; roleType
        // 2 and checkStatus -1 are what a paid supplier application leaves behind.
        Backend.User user = backend.users.get(100);
        assertEquals("2 -1 小明鞋业 专营运动鞋 http://shop.example/xm 123456 广州市白云区", user.roleType + " " + user.checkStatus + " "
                + user.storeName + " " + user.storeJieshao + " " + user.youpaiUrl + " " + user.qq + " " + user.address);
    }

    @Test
    public void theFormsCheckTheirFieldsInOrderAndACategoryMustBeChosen() {
        TenantsActivity form = tenants("13800000321");
        String[] expected = {"请填写商铺名称", "请填写商铺简介", "请填写拍拍网址", "请填写QQ", "请填写商铺地址"};
        // Each pass submits with exactly the first missing field empty, checks its toast, then
        // fills that field, so the array order must match the form's check order.
        for (int i = 0; i < expected.length; i++) {
            click(form, R.id.submit);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
            switch (i) {
                case 0: type(form, R.id.et_shop_name, "小明鞋业"); break;
                case 1: edit(form, R.id.ll_introduction_tenants, "专营运动鞋"); break;
                case 2: type(form, R.id.et_shop_url, "http://shop.example/xm"); break;
                case 3: type(form, R.id.et_qq_oneself, "123456"); break;
                default: edit(form, R.id.ll_address_tenants, "广州市白云区");
            }
        }
        // With all five fields filled the submit moves on to the category screen.
        click(form, R.id.submit);
        BusinessClassesActivity classes = next(BusinessClassesActivity.class);
        click(classes, R.id.submit);
        assertEquals("请选择类目", ShadowToast.getTextOfLatestToast());
        // getLatestDialog may be null here; instanceof is false for null, so this passes whether
        // no dialog or some other dialog was shown.
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayChannelDialog);

        // Built directly, without login or the popup, and submitted before any class is chosen.
        ServiceClassesActivity services = Robolectric.buildActivity(ServiceClassesActivity.class).setup().get();
        click(services, R.id.submit);
        assertEquals("请选择类目", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayChannelDialog);
    }

    @Test
    public void theApplicationFormsTextRowsOpenWithNoStoredUser() {
        // Built with no logged-in user; the two text rows must still open and write their values
        // into the inner text views.
        TenantsActivity form = Robolectric.buildActivity(TenantsActivity.class).setup().get();
        edit(form, R.id.ll_introduction_tenants, "专营运动鞋");
        edit(form, R.id.ll_address_tenants, "广州市白云区");
        assertEquals("专营运动鞋 广州市白云区", text(form, R.id.et_shop_oneself) + " " + text(form, R.id.et_address_shop));
    }

    @Test
    public void anUnpaidPaymentFailsAndGrantsNothing() {
        BusinessClassesActivity classes = payForClasses(tenants("13800000331"), false);
        waitFor("the payment", () -> classes.isFinishing());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        next(PayFailureActivity.class);
        // The unpaid attempt still leaves one order, but with no application attached, and the
        // user's roleType stays 1.
        assertEquals(1, backend.pay.orders.size());
        assertNull(backend.pay.orders.get(0).application);
        assertEquals(1, backend.users.get(100).roleType);

        ServiceClassesActivity services = Robolectric.buildActivity(ServiceClassesActivity.class).setup().get();
        GridView grid = (GridView) services.findViewById(R.id.gv_classes);
        // Waits for the four service classes before clicking, since an empty grid has no item 0.
        waitFor("the service classes", () -> grid.getAdapter().getCount() == 4);
        grid.performItemClick(null, 0, 0);
        click(services, R.id.submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_alipay).performClick();
        // The failure toast still shows the same text from the first attempt, so the second order
        // appearing is what marks this attempt as finished.
        waitFor("the payment", () -> backend.pay.orders.size() == 2 && "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the supplier screen, the service class screen stays open after a failed payment.
        assertFalse(services.isFinishing());
        assertNull(backend.pay.orders.get(1).application);
    }

    @Test
    public void aRefusedApplicationSaysSoAndOpensNoStatus() {
        TenantsActivity form = tenants("13800000341");
        // meanwhile the account became a service provider
        backend.users.get(100).roleType = 3;
        BusinessClassesActivity classes = payForClasses(form, true);
        waitFor("the reply", () -> "已经是商家，不能再次申请".equals(ShadowToast.getTextOfLatestToast()));
        // A refused application keeps the category screen open and attaches nothing to the order.
        assertFalse(classes.isFinishing());
        assertNull(backend.pay.orders.get(0).application);
    }

    @Test
    public void aServiceProviderPaysForAClassThenSendsTheFormWithAnUploadedPhoto() throws Exception {
        openApplyPopup("13800000311");
        choose(R.id.rl_right);
        ServiceClassesActivity classes = next(ServiceClassesActivity.class);
        GridView grid = (GridView) classes.findViewById(R.id.gv_classes);
        waitFor("the service classes", () -> grid.getAdapter().getCount() == 4);
        // Position 1 is the class that later appears as class id 2 in the order and in
        // user.serviceClassId.
        grid.performItemClick(null, 1, 1);
        click(classes, R.id.submit);
        cn.beecloud.d_2.setNextPaymentPaidForTest(true);
        // WeChat here, where the supplier flows used Alipay, so the order's payWay reads WECHAT.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_wxpay).performClick();
        waitFor("the payment", () -> classes.isFinishing());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ServiceSettledActivity form = next(ServiceSettledActivity.class);

        // The upload must report success before the form is filled and sent.
        pickImage(form, R.id.iv_header);
        waitFor("the upload", () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        type(form, R.id.et_store_name, "小红摄影");
        edit(form, R.id.rl_service_introduction, "鞋服拍摄");
        // A different number from the login phone, so the later user.tel check shows the form's
        // value was stored.
        type(form, R.id.et_phone, "13800000312");
        type(form, R.id.et_qq, "654321");
        edit(form, R.id.rl_address, "深圳市南山区");
        click(form, R.id.submit);
        waitFor("the application", () -> form.isFinishing());
        PaySuccessActivity status = next(PaySuccessActivity.class);
        assertEquals("申请成功", text(status, R.id.tv_status));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        Pay.Order order = backend.pay.orders.get(0);
        // One class gives num 1 and a total of 500, with class id "2" from grid position 1.
        assertEquals("SERVICEBUSINESS WECHAT 1 500 2", order.payType + " " + order.payWay + " " + order.num + " " + order.totalPrice + " " + order.classIdArray);
        // The application map carries the five form values plus serviceBrandId 0 and recordId 1.
        assertEquals("小红摄影 鞋服拍摄 13800000312 654321 深圳市南山区 0 1", order.application.get("storeName") + " " + order.application.get("jianjie") + " "
                + order.application.get("tel") + " " + order.application.get("qq") + " " + order.application.get("address") + " "
                + order.application.get("serviceBrandId") + " " + order.application.get("recordId"));
        Backend.User user = backend.users.get(100);
        assertEquals(3, user.roleType);
        // listed under the class it paid for, with the phone its form gave
        assertEquals(2, user.serviceClassId);
        assertEquals("13800000312", user.tel);
        // the photo's key went out, and the backend serves the uploaded file under it
        try (InputStream in = new URL(user.headImageUrl).openStream()) {
            // The bytes served at the stored head-image URL must equal the contents of
            // PhotoUtils.tempFile.
            assertArrayEquals(java.nio.file.Files.readAllBytes(PhotoUtils.tempFile.toPath()), readAll(in));
        }
    }

    @Test
    public void theStartOffersANewerVersionAndTheServiceDownloadsItThenOpensTheInstaller() throws Exception {
        // A version number of 2 on the backend is what makes the start screen offer an update.
        backend.pay.newVersion = 2;
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The check runs asynchronously; peek waits without consuming, then getNextStartedService
        // takes the intent so the service can be run by hand, since Robolectric only records
        // started services.
        waitFor("the update check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        AFQDownloadService service = Robolectric.buildService(AFQDownloadService.class, start).create().startCommand(0, 1).get();
        // The private mDownloadId field is read by reflection to match the enqueued request and
        // the completion broadcast.
        long id = org.robolectric.util.ReflectionHelpers.getField(service, "mDownloadId");

        // the host's download manager got the backend's file
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        // The request's URI is fetched over HTTP and must serve the backend's apk bytes.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            assertArrayEquals(backend.pay.apk, readAll(in));
        }
        // The shadow request is marked successful before the completion broadcast with the same id
        // is sent; idle() then delivers it.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The installer intent must be a VIEW of the APK MIME type on the downloads content URI
        // ending in this download's id.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive content://downloads/all_downloads/" + id,
                install.getAction() + " " + install.getType() + " " + install.getData());
        // After handling the completion the service must have stopped itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /**
     * Reads in 4096-byte chunks until read returns -1; the buffer is never empty, so read never
     * returns 0 and the loop ends only at end of stream.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
