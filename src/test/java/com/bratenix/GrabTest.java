/*
 * Drives the supplier's grab screens through the UI against the backend that BackendTest provides.
 * seed() creates a buyer, a supplier approved for one brand, and a second brand with no suppliers.
 * Helpers put reports and quotes straight into the backend's lists, log in, and read card or row
 * text. Each test then waits for UI or backend state. Assertions read the same Report and User
 * objects the helpers returned, so they depend on the backend changing those instances in place.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratenix.activity.BratenixWebpageActivity;
import com.bratenix.activity.GrabOrderHistoryActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.NewQuicklyGrabSingleActivity;
import com.bratenix.activity.QuicklyGrabSingleActivity;
import com.bratenix.activity.RobOrderActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.rong.message.CustomizePushMsgMessage;
import com.bratenix.util.SpUtils;
import com.bratenix.widget.swipecardview.SwipeFlingAdapterView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import io.rong.imlib.RongCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** Quick grab, grab-order assistant, grab history. */
public class GrabTest extends BackendTest {

    /**
     * Owns every report the report helper creates; its userId also forms the IM target id checked
     * after a quote.
     */
    private Backend.User buyer;
    private Backend.User supplier;

    /**
     * Runs before every test. roleType 2, checkStatus 2 and ifAddBrand true together are the state
     * the last test works up to, one field at a time, before the quote popup can open.
     */
    @Before
    public void seed() {
        buyer = backend.addUser("13800000091", "pass");
        buyer.nickname = "小红";
        supplier = backend.addUser("13800000090", "pass");
        supplier.nickname = "老王";
        supplier.roleType = 2;
        supplier.checkStatus = 2;
        supplier.ifAddBrand = true;
        // Only brand 107 lists the supplier, so the assistant test sorts brand 107 reports into
        // its first tab and brand 108 reports into its second.
        brand(107, "快步").suppliers.add(supplier.userId);
        brand(108, "山海");
    }

    /**
     * Adds a brand to the backend and returns it so the caller can attach supplier ids.
     */
    private Backend.Brand brand(int id, String name) {
        Backend.Brand brand = new Backend.Brand();
        brand.brandId = id;
        brand.name = name;
        backend.brands.add(brand);
        return brand;
    }

    /**
     * Every report is the buyer's, with a fixed quantity and remark, and is left open. The image
     * name comes from cargoId, so cargo 2 gives "shoe2.jpg".
     */
    private Backend.Report report(int cargoId, int brandId, String size) {
        Backend.Report report = new Backend.Report();
        report.cargoId = cargoId;
        report.userId = buyer.userId;
        report.brandId = brandId;
        report.imageName = "shoe" + cargoId + ".jpg";
        report.size = size;
        report.num = 3;
        report.remark = "要现货";
        backend.reports.add(report);
        return report;
    }

    /**
     * Adds a quote by the seeded supplier and returns the same report, which allows chaining as in
     * quoted(report(2, 107, "44"), "100").
     */
    private Backend.Report quoted(Backend.Report report, String money) {
        Backend.Quote quote = new Backend.Quote();
        quote.userId = supplier.userId;
        quote.money = money;
        report.quotes.add(quote);
        return report;
    }

    /**
     * Clicks position 1 of the home entrance grid, the second entrance, and takes the quick-grab
     * activity that the click starts.
     */
    private QuicklyGrabSingleActivity openQuickGrab(MainActivity main) {
        AdapterView<?> entrance = (AdapterView<?>) main.findViewById(R.id.home_entrance);
        entrance.performItemClick(null, 1, 1);
        return next(QuicklyGrabSingleActivity.class);
    }

    /**
     * Reads one text field of the swipe deck's top card. It returns null when the deck has no
     * selected view, which is how tests detect an empty deck.
     */
    private static String topCard(Activity activity, int id) {
        View card = ((SwipeFlingAdapterView) activity.findViewById(R.id.swipe_quickly_grap_order)).getSelectedView();
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }

    /** Taps 抢单报价 and fills the price popup (the gate let it open). */
    private static void quote(Activity activity, String price, String remark) {
        // Taps the quote button and reads the latest popup the application shadow recorded. The
        // assertion fails the test if the supplier gate refused and no popup is showing.
        click(activity, R.id.tv_yes_show_dialog);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ((EditText) popup.getContentView().findViewById(R.id.ed_price_pop)).setText(price);
        ((EditText) popup.getContentView().findViewById(R.id.remarks)).setText(remark);
        // Confirms the price, then idles so the request and its response callback finish before
        // the caller checks anything.
        popup.getContentView().findViewById(R.id.tv_price_pop_ok).performClick();
        idle();
    }

    /**
     * Builds the row view fresh from the adapter instead of reading an attached child, so rows
     * that are not laid out can still be read.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Two open reports: skipping the first brings up the second, and quoting the second stores a
     * quote, empties the deck and sends the buyer a system notice.
     */
    @Test
    public void quickGrabShowsTheReportsAsCardsSkipsOneAndQuotesTheNextAndTheBuyerIsTold() {
        report(1, 107, "42");
        Backend.Report second = report(2, 108, "43");
        QuicklyGrabSingleActivity grab = openQuickGrab(logIn("13800000090", "pass"));
        waitFor("the first card", () -> "尺码：42".equals(topCard(grab, R.id.tv_item_quickly_grab_order_size)));
        assertEquals("小红", topCard(grab, R.id.tv_item_quickly_grab_order_user_name));
        assertEquals("快步", topCard(grab, R.id.tv_item_quickly_grab_order_brand));

        click(grab, R.id.tv_no_item_gone);
        waitFor("the next card", () -> "尺码：43".equals(topCard(grab, R.id.tv_item_quickly_grab_order_size)));
        assertEquals("山海", topCard(grab, R.id.tv_item_quickly_grab_order_brand));

        quote(grab, "350", "明天发货");
        // Waits on backend state because the quote is sent asynchronously; the check then confirms
        // the supplier, price and remark reached the report.
        waitFor("the quote", () -> second.quotes.size() == 1);
        assertEquals(supplier.userId, second.quotes.get(0).userId);
        assertEquals("350", second.quotes.get(0).money);
        assertEquals("明天发货", second.quotes.get(0).remark);
        waitFor("the answer", () -> ShadowToast.showedToast("抢单成功"));
        // The skipped report received no quote; skipping only moves the deck.
        assertTrue(backend.reports.get(0).quotes.isEmpty());
        // the quoted card leaves the deck, and no report is left
        waitFor("the empty deck", () -> grab.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE);
        assertNull(topCard(grab, R.id.tv_item_quickly_grab_order_size));

        // the buyer's IM account holds the notice the backend sent
        RongIMClient.connect(RongCloud.getToken("puser" + buyer.userId), null);
        // Idles so the IM connection completes before the conversation query runs.
        idle();
        List<Conversation> conversations = new ArrayList<>();
        // Results are collected into a local list. onError does nothing, so a failed query shows
        // up as the size assertion failing.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                conversations.addAll(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        idle();
        // The only conversation is a system one. Its content joins the supplier's nickname, the
        // 350 price and report number 2.
        assertEquals(1, conversations.size());
        assertEquals(Conversation.ConversationType.SYSTEM, conversations.get(0).getConversationType());
        assertEquals("【报价通知】[您的报货有人抢单啦]老王报价350元报货编号:2",
                ((CustomizePushMsgMessage) conversations.get(0).getLatestMessage()).getContent());
    }

    /**
     * Reports 1 and 4 are open in the supplier's brand, report 2 in that brand is already quoted,
     * and report 3 is in the other brand. The first tab should list 1 and 4, and the second tab
     * only 3.
     */
    @Test
    public void theAssistantListsUnquotedReportsOfTheSuppliersBrandsAndTheOthersAndATapOpensThatReport() {
        report(1, 107, "42");
        quoted(report(2, 107, "44"), "100");
        report(3, 108, "45");
        report(4, 107, "46");
        MainActivity main = logIn("13800000090", "pass");
        click(main, R.id.tv_tab_message);
        click(main, R.id.rl_roborder);
        RobOrderActivity rob = next(RobOrderActivity.class);
        // The two list tabs are read by their order in the fragment manager, index 0 then 1.
        List<Fragment> tabs = rob.getSupportFragmentManager().getFragments();
        ListView notQuoted = (ListView) tabs.get(0).getView().findViewById(R.id.redbagitem_list);
        ListView notOperating = (ListView) tabs.get(1).getView().findViewById(R.id.redbagitem_list);
        waitFor("both lists", () -> notQuoted.getAdapter().getCount() == 2 && notOperating.getAdapter().getCount() == 1);
        assertEquals("尺码：42", row(notQuoted, 0, R.id.tv_item_grab_order_size));
        assertEquals("尺码：46", row(notQuoted, 1, R.id.tv_item_grab_order_size));
        assertEquals("小红", row(notQuoted, 1, R.id.usernickname));
        assertEquals("山海", row(notOperating, 0, R.id.tv_item_grab_order_brand));

        // Position 1 of the first list is report 4, so the deck that opens starts at the size 46
        // card.
        notQuoted.performItemClick(null, 1, 1);
        NewQuicklyGrabSingleActivity grab = next(NewQuicklyGrabSingleActivity.class);
        waitFor("its card", () -> "尺码：46".equals(topCard(grab, R.id.tv_item_quickly_grab_order_size)));
        assertEquals("快步", topCard(grab, R.id.tv_item_quickly_grab_order_brand));
        // the quoted card leaves the deck
        quote(grab, "90", "");
        waitFor("the answer", () -> ShadowToast.showedToast("抢单成功"));
        // After the quote, the top card is no longer report 4.
        waitFor("the next card", () -> !"尺码：46".equals(topCard(grab, R.id.tv_item_quickly_grab_order_size)));

        // once the reports are closed, pulling down empties both lists
        backend.reports.forEach(r -> r.ifClose = true);
        for (ListView list : new ListView[]{notQuoted, notOperating}) {
            HomeTest.pull((View) list.getParent(), false);
            waitFor("the empty list", () -> list.getChildCount() == 0);
            // The no-data view sits next to the refresh layout, so it is found through the list's
            // grandparent.
            assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.tv_no_data).getVisibility());
        }
    }

    /**
     * Only report 1 carries the supplier's quote, so the history has one row with that price; the
     * unquoted report 2 is left out.
     */
    @Test
    public void theHistoryListsTheSuppliersQuotesAndATapOpensTheChatWithTheBuyer() {
        quoted(report(1, 107, "42"), "280");
        report(2, 108, "43");
        MainActivity main = logIn("13800000090", "pass");
        click(main, R.id.tv_tab_my);
        // The history row appears only after the profile tab has loaded this supplier; the last
        // test shows it stays GONE for a plain user.
        waitFor("the grab history row", () -> main.findViewById(R.id.tv_rod_record_my).getVisibility() == View.VISIBLE);
        click(main, R.id.tv_rod_record_my);
        GrabOrderHistoryActivity history = next(GrabOrderHistoryActivity.class);
        assertEquals("抢单历史", ((TextView) history.findViewById(R.id.toolbar_title)).getText().toString());
        ListView list = (ListView) history.findViewById(R.id.grab_order_history_list);
        waitFor("the history", () -> list.getAdapter().getCount() == 1);
        assertEquals("280", row(list, 0, R.id.tv_item_grab_order_price));
        assertEquals("快步", row(list, 0, R.id.tv_item_grab_order_brand));
        assertEquals("小红", row(list, 0, R.id.usernickname));

        // Tapping the row starts an intent carrying the buyer's IM id. The package manager
        // resolves it to ChatActivity, which shows that activity's intent filter matches the URI.
        list.performItemClick(null, 0, 0);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("rong://com.bratenix/conversation/private?targetId=puser" + buyer.userId + "&title=%E5%B0%8F%E7%BA%A2",
                chat.getData().toString());
        assertEquals("com.bratenix.activity.ChatActivity",
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0).activityInfo.name);

        // the report is gone: a pull down empties the list
        backend.reports.clear();
        HomeTest.pull((View) list.getParent(), false);
        waitFor("the empty history", () -> list.getCount() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_data).getVisibility());
    }

    /**
     * A closed report leaves the deck empty, and both buttons then answer with a toast instead of
     * acting.
     */
    @Test
    public void withNoReportsLeftTheQuickGrabSaysSoAndHasNothingToSkipOrQuote() {
        report(1, 107, "42").ifClose = true;
        QuicklyGrabSingleActivity grab = openQuickGrab(logIn("13800000090", "pass"));
        waitFor("the answer", () -> "没有数据啦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, grab.findViewById(R.id.tv_no_data).getVisibility());
        click(grab, R.id.tv_no_item_gone);
        assertEquals("当前没有抢单订单", ShadowToast.getTextOfLatestToast());
        click(grab, R.id.tv_yes_show_dialog);
        assertEquals("当前没有订单可供你抢哦", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An empty price is refused on the device with no request sent. A closed report is refused by
     * the backend, which stores nothing, shows its message and keeps the card.
     */
    @Test
    public void anEmptyPriceIsNotSentAndAQuoteTheBackendRefusesShowsItsMessage() {
        Backend.Report report = report(1, 107, "42");
        QuicklyGrabSingleActivity grab = openQuickGrab(logIn("13800000090", "pass"));
        waitFor("the card", () -> topCard(grab, R.id.tv_item_quickly_grab_order_size) != null);
        quote(grab, "", "");
        // Asserted without waiting because the empty-price check runs locally and at once.
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());

        report.ifClose = true;
        quote(grab, "300", "");
        waitFor("the answer", () -> "该报货已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(report.quotes.isEmpty());
        assertEquals("尺码：42", topCard(grab, R.id.tv_item_quickly_grab_order_size));
    }

    /**
     * A new plain user is checked at each gate in order: not a supplier, then supplier under
     * review (checkStatus 1), then approved without a brand, which offers the web page instead of
     * the quote popup.
     */
    @Test
    public void onlyAnApprovedSupplierWithABrandMayQuoteUseTheAssistantAndSeeTheHistory() {
        report(1, 107, "42");
        Backend.User user = backend.addUser("13800000092", "pass");
        MainActivity main = logIn("13800000092", "pass");
        click(main, R.id.tv_tab_my);
        assertEquals(View.GONE, main.findViewById(R.id.tv_rod_record_my).getVisibility());
        click(main, R.id.tv_tab_message);
        click(main, R.id.rl_roborder);
        assertEquals("您还不是供应商，有疑问请联系客服", ShadowToast.getTextOfLatestToast());

        QuicklyGrabSingleActivity grab = openQuickGrab(main);
        waitFor("the card", () -> topCard(grab, R.id.tv_item_quickly_grab_order_size) != null);
        click(grab, R.id.tv_yes_show_dialog);
        assertEquals("入驻供应商才可以抢单报价", ShadowToast.getTextOfLatestToast());

        // the profile tab reloads the user when the tabs come back
        user.roleType = 2;
        user.checkStatus = 1;
        Fragment my = main.getSupportFragmentManager().getFragments().get(3);
        my.onResume();
        waitFor("the new role", () -> ((UserBean) SpUtils.getObject(main, "user_info")).getRoleType() == 2);
        click(grab, R.id.tv_yes_show_dialog);
        assertEquals("您的供应商申请正在审核中", ShadowToast.getTextOfLatestToast());

        user.checkStatus = 2;
        my.onResume();
        waitFor("the approval", () -> ((UserBean) SpUtils.getObject(main, "user_info")).getCheckStatus() == 2);
        click(grab, R.id.tv_yes_show_dialog);
        // Confirming the no-brand dialog opens the web page activity. No popup window is ever
        // recorded in this test because every gate stopped before the popup.
        TextView title = (TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("登陆网页版去添加品牌吧！", title.getText().toString());
        confirm();
        assertEquals("https://www.portal.example/", next(BratenixWebpageActivity.class).getIntent().getStringExtra("bratenix_url"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
