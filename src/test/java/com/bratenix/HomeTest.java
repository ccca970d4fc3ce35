/*
 * Tests the home tab, brand detail, the share dialog and the find tab placeholder against the
 * backend from BackendTest. It also holds static helpers that other tests reuse (GrabTest calls
 * pull), such as simulated pull gestures and tapping an item past a grid header. Each test first
 * registers and logs in a user through home(), then waits for the first page of brands. Page and
 * image URLs are checked against the address the backend serves on.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bratenix.activity.BrandDetailActivity;
import com.bratenix.activity.BratenixWebpageActivity;
import com.bratenix.activity.ChatActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.NoButtonActivity;
import com.bratenix.activity.WebpageActivity;
import com.bratenix.bean.BrandBean;
import com.bratenix.bean.BussinessBean;
import com.bratenix.bean.HomePage;
import com.bratenix.util.SpUtils;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Scanner;

import backend.Backend;

/** Home tab, brand detail, share, the Find tab's placeholder. */
public class HomeTest extends BackendTest {

    /**
     * The base address the backend serves pages and images on; homepage URLs are compared with it.
     */
    static final String HOST = "http://127.0.0.1:18090/";

    /** Drags the pull-to-refresh layout: up (from the end of its content) loads more, down (from its top) refreshes. */
    static void pull(View layout, boolean up) {
        // Assumes the layout's first child is its scrolling content.
        View content = ((ViewGroup) layout).getChildAt(0);
        // A list is scrolled by selecting its last or first item; any other view is scrolled to a
        // large or zero offset, so the drag starts at the end or the top.
        if (content instanceof AbsListView) {
            ((AbsListView) content).setSelection(up ? ((AbsListView) content).getCount() - 1 : 0);
            idle();
        } else {
            content.scrollTo(0, up ? 100000 : 0);
        }
        // Every event shares one timestamp, so only the y positions describe the drag.
        long t = SystemClock.uptimeMillis();
        // Pulling up drags the finger from 400 to 300 to 100, 300 pixels up; pulling down goes
        // from 100 to 200 to 400. Two moves give the layout an intermediate position before the
        // release.
        float[] ys = up ? new float[]{400, 300, 100} : new float[]{100, 200, 400};
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, ys[0], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[1], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, ys[2], 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, ys[2], 0));
        idle();
    }

    /** Taps the item-th item of a list (grids with a header start their items after it). */
    static void tapItem(AdapterView<?> list, int item) {
        // Skips leading null items, such as a grid header, to find where real items start. With a
        // header filling positions 0 and 1, item 0 becomes position 2.
        int position = 0;
        while (list.getAdapter().getItem(position) == null) {
            position++;
        }
        list.performItemClick(null, position + item, 0);
        idle();
    }

    /** The text the web server answers for url (the page a WebView of the app loads). */
    static String fetch(String url) throws Exception {
        // The "\A" delimiter makes the whole response body a single token; next() throws if the
        // body is empty.
        return new Scanner(served(url, "text/html").getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Takes the next started intent from the shadow's queue, so each call returns a later intent.
     */
    static Intent nextIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Registers the phone and logs in, then waits until the grid shows the first page of 10 shoe
     * brands before returning.
     */
    private MainActivity home(String phone) {
        backend.addUser(phone, "pass");
        MainActivity main = logIn(phone, "pass");
        AdapterView<?> grid = main.findViewById(R.id.home_gv);
        waitFor("the shoe brands", () -> grid.getAdapter().getCount() == 10);
        return main;
    }

    @Test
    public void homeShowsCategoriesBannerAndPagedBrandsAndOpensBannerPageAndBrand() throws Exception {
        MainActivity main = home("13800000070");
        TabLayout tabs = main.findViewById(R.id.tab__title);
        AdapterView<?> grid = main.findViewById(R.id.home_gv);
        assertEquals("鞋子", tabs.getTabAt(0).getText());
        assertEquals("步云", ((BrandBean.ListBean) grid.getAdapter().getItem(0)).getName());
        HomePage homePage = (HomePage) SpUtils.getObject(main, "url_tel");
        assertEquals(HOST + "pages/site.html", homePage.getSiteUrl());
        // Requests the first banner and category images as images, which shows the backend serves
        // those URLs.
        served(homePage.getBannerList().get(0).getImageUrl(), "image/png");
        served(homePage.getClassList().get(0).getImageUrl(), "image/png");

        // Pulling up loads the second page, which grows the grid from 10 to 12; the backend
        // records that request.
        pull(main.findViewById(R.id.refresh_view), true);
        waitFor("the second page", () -> grid.getAdapter().getCount() == 12);
        assertTrue(backend.requests.contains("GET brand/list/1/2 {}"));

        // Selecting the second category replaces the grid with its 3 brands.
        tabs.getTabAt(1).select();
        waitFor("the clothes brands", () -> grid.getAdapter().getCount() == 3);
        assertEquals("素衣", ((BrandBean.ListBean) grid.getAdapter().getItem(0)).getName());

        // The banner's pager is the first child of banner_content; clicking its first page opens
        // the banner's web page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner_content)).getChildAt(0);
        pager.getChildAt(0).performClick();
        WebpageActivity page = next(WebpageActivity.class);
        WebView web = page.findViewById(R.id.wv_view_pager);
        assertEquals(HOST + "pages/banner1.html", shadowOf(web).getLastLoadedUrl());
        assertTrue(fetch(HOST + "pages/banner1.html").contains("<title>新品上市</title>"));
        // a key other than back, such as volume, leaves the page open
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(page.isFinishing());

        // Item 2 of the second category's grid, counted after any header, opens that brand's
        // detail.
        tapItem(grid, 2);
        BrandDetailActivity detail = next(BrandDetailActivity.class);
        waitFor("the brand", () -> "棉语".equals(((TextView) detail.findViewById(R.id.tv_brand)).getText().toString()));
    }

    /**
     * Attaches a supplier and a plain user to the first brand. The detail screen loads its
     * suppliers, and the supplier dialog then supports follow, chat and opening the shop page.
     */
    @Test
    public void brandDetailListsItsSuppliersToFollowChatWithAndOpenTheirPage() throws Exception {
        MainActivity main = home("13800000071");
        Backend.User me = backend.users.get(100);
        Backend.User supplier = backend.addUser("13800000072", "pass");
        supplier.roleType = 2;
        supplier.storeName = "步云鞋业";
        supplier.youpaiUrl = HOST + "pages/site.html";
        Backend.User buyer = backend.addUser("13800000073", "pass");
        backend.brands.get(0).suppliers.add(supplier.userId);
        backend.brands.get(0).suppliers.add(buyer.userId);

        tapItem(main.findViewById(R.id.home_gv), 0);
        BrandDetailActivity detail = next(BrandDetailActivity.class);
        AdapterView<?> merchants = detail.findViewById(R.id.bussiness);
        // Waits until the supplier list has items and its last item is non-null, which means the
        // list has loaded.
        waitFor("the suppliers", () -> merchants.getAdapter().getCount() > 0 && merchants.getAdapter().getItem(merchants.getAdapter().getCount() - 1) != null);
        waitFor("the brand", () -> "步云".equals(((TextView) detail.findViewById(R.id.tv_brand)).getText().toString()));
        assertEquals("1991", ((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("步云鞋业", ((BussinessBean) merchants.getAdapter().getItem(merchants.getAdapter().getCount() - 1)).getName());

        // Tapping the first supplier opens its dialog. Following updates both sides' counters and
        // leaves the button disabled with changed text.
        tapItem(merchants, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("步云鞋业", ((TextView) dialog.findViewById(R.id.tv_name)).getText().toString());
        dialog.findViewById(R.id.tv_attention).performClick();
        waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", ((TextView) dialog.findViewById(R.id.tv_attention)).getText().toString());
        assertFalse(dialog.findViewById(R.id.tv_attention).isEnabled());
        assertEquals(1, me.guanzhuNum);
        assertEquals(1, supplier.fensiNum);

        // The message button starts an intent whose targetId is the supplier's IM id, and
        // ChatActivity resolves it.
        dialog.findViewById(R.id.tv_message).performClick();
        Intent chat = nextIntent();
        assertEquals("puser" + supplier.userId, chat.getData().getQueryParameter("targetId"));
        assertEquals(ChatActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        // The site button loads the supplier's youpaiUrl in the web page activity.
        dialog.findViewById(R.id.tv_url_info).performClick();
        BratenixWebpageActivity shop = next(BratenixWebpageActivity.class);
        assertEquals(HOST + "pages/site.html", shadowOf((WebView) shop.findViewById(R.id.wv_view_pager)).getLastLoadedUrl());
        assertTrue(fetch(HOST + "pages/site.html").contains("官方网站"));
        // a volume key leaves the page open; back closes it
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(shop.isFinishing());
        shop.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shop.isFinishing());
    }

    /**
     * Clears the recorded share requests first. Without the installed flag, the WeChat share only
     * shows a toast. The flag is reset in finally, so later tests see it not installed.
     */
    @Test
    public void shareSendsTheAppPageToWeChatOnlyWhenInstalledAndToQq() {
        MainActivity main = home("13800000074");
        click(main, R.id.tv_tab_my);
        WXAPIFactory.sentRequests.clear();
        Tencent.qqShares.clear();

        click(main, R.id.tv_share_my);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_fx_weixin).performClick();
        idle();
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(WXAPIFactory.sentRequests.isEmpty());

        WXAPIFactory.wxAppInstalled = true;
        try {
            click(main, R.id.tv_share_my);
            ShadowDialog.getLatestDialog().findViewById(R.id.img_fx_pyq).performClick();
        } finally {
            WXAPIFactory.wxAppInstalled = false;
        }
        // The moments button sends a timeline-scene request whose web page URL is the app's page.
        SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://www.portal.example/", ((WXWebpageObject) req.message.mediaObject).webpageUrl);

        // The QQ share records a bundle with the share title, and the dialog is dismissed
        // afterwards.
        click(main, R.id.tv_share_my);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_fx_qq).performClick();
        assertEquals("乐享社", Tencent.qqShares.get(0).getString("title"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The find tab's button opens a screen with an empty title, and the toolbar's left icon
     * finishes it.
     */
    @Test
    public void findTabPlaceholderOpensEmptyAndGoesBack() {
        MainActivity main = home("13800000075");
        click(main, R.id.tv_tab_find);
        click(main, R.id.tv_no_btn_find);
        NoButtonActivity screen = next(NoButtonActivity.class);
        assertEquals("", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        click(screen, R.id.toolbar_left_icon);
        assertTrue(screen.isFinishing());
    }
}
