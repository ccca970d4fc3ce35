package com.bratenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.bratenix.activity.BusinessClassesActivity;
import com.bratenix.activity.EditTextActivity;
import com.bratenix.activity.LoginActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.PayFailureActivity;
import com.bratenix.activity.PaySuccessActivity;
import com.bratenix.activity.TenantsActivity;
import com.bratenix.service.AFQDownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import backend.Backend;
import backend.Pay;

/** J32 apply as supplier, J33 apply as service provider, J08 update check. */
public class PayTest extends BackendTest {

    /** Logs in, waits for the home categories and opens the profile tab's application popup. */
    private MainActivity openApplyPopup(String phone) {
        backend.addUser(phone, "pass");
        MainActivity main = logIn(phone, "pass");
        waitFor("the home categories", () -> ((TabLayout) main.findViewById(R.id.tab__title)).getTabCount() == 3);
        click(main, R.id.tv_tab_my);
        waitFor("the profile", () -> "供应商／服务商入驻".equals(text(main, R.id.tv_biz_my)));
        click(main, R.id.tv_biz_my);
        return main;
    }

    private static void choose(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Fills a row through EditTextActivity and hands its result back. */
    private static void edit(Activity from, int row, String text) {
        click(from, row);
        EditTextActivity edit = next(EditTextActivity.class);
        type(edit, R.id.et_content, text);
        click(edit, R.id.toolbar_right_tv);
        ShadowActivity.IntentForResult sent = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(sent.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        idle();
    }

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
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        assertEquals("￥600/年", text(classes, R.id.tv_price));
        click(classes, R.id.submit);
        cn.beecloud.d_2.setNextPaymentPaidForTest(paid);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_alipay).performClick();
        return classes;
    }

    @Test
    public void aSupplierPaysForTwoCategoriesAndTheApplicationIsUnderReview() {
        BusinessClassesActivity classes = payForClasses(tenants("13800000301"), true);
        waitFor("the application", () -> classes.isFinishing());
        PaySuccessActivity status = next(PaySuccessActivity.class);
        assertEquals("申请成功，正在审核中...", text(status, R.id.tv_status));

        Pay.Order order = backend.pay.orders.get(0);
        assertEquals("PARENTCLASS ALIPAY 2 600 1,3", order.payType + " " + order.payWay + " " + order.num + " " + order.totalPrice + " " + order.classIdArray);
        Backend.User user = backend.users.values().iterator().next();
        assertEquals("2 -1 小明鞋业 专营运动鞋 http://shop.example/xm 123456 广州市白云区", user.roleType + " " + user.checkStatus + " "
                + user.storeName + " " + user.storeJieshao + " " + user.youpaiUrl + " " + user.qq + " " + user.address);
    }

    @Test
    public void theStartOffersANewerVersionAndTheServiceDownloadsItThenOpensTheInstaller() throws Exception {
        backend.pay.newVersion = 2;
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitFor("the update check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        AFQDownloadService service = Robolectric.buildService(AFQDownloadService.class, start).create().startCommand(0, 1).get();
        long id = org.robolectric.util.ReflectionHelpers.getField(service, "mDownloadId");

        // the host's download manager got the backend's file
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            assertArrayEquals(backend.pay.apk, readAll(in));
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive content://downloads/all_downloads/" + id,
                install.getAction() + " " + install.getType() + " " + install.getData());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
