/*
 * Drives the browsing screens against the backend replacement: the service-provider list filtered
 * by service class, a provider's page with follow, call and chat, the service detail screen with
 * its paged merchant list, the notices grouped by day with their web pages, and two screens that
 * only an intent opens. Providers are ordinary backend users whose store fields this class sets
 * before logging in, so that what the screens show can be compared with those values. Tapping,
 * paging and intent helpers come from HomeTest and BackendTest.
 */
package com.bratenix;

import static com.bratenix.HomeTest.HOST;
import static com.bratenix.HomeTest.fetch;
import static com.bratenix.HomeTest.nextIntent;
import static com.bratenix.HomeTest.pull;
import static com.bratenix.HomeTest.tapItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.activity.BrandListActivity;
import com.bratenix.activity.FacilitatorActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.NoticeMessageActivity;
import com.bratenix.activity.ServiceDetailActivity;
import com.bratenix.activity.ServiceProviderActivity;
import com.bratenix.activity.SwitchCardsActivity;
import com.bratenix.activity.WebpageActivity;
import com.bratenix.bean.BussinessBean;
import com.bratenix.bean.NoticeMessageBean;
import com.bratenix.bean.ServiceProviderBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Service providers, the service detail screen, notices, and the screens only an intent opens. */
public class BrowseTest extends BackendTest {

    /**
     * Sets the fields that the provider screens display. The introduction is derived from the
     * store name, so store 顺达物流 gives 顺达物流，服务周到, which the detail screens compare against.
     */
    private Backend.User provider(String phone, String store, int serviceClass) {
        Backend.User u = backend.addUser(phone, "pass");
        u.roleType = 3;
        u.storeName = store;
        u.storeJieshao = store + "，服务周到";
        u.address = "莆田市荔城区";
        u.serviceClassId = serviceClass;
        return u;
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView in these tests has no view holders until it is measured and laid out. A
        // 480 by 2000 area makes the first rows exist, and a position outside the laid-out rows
        // has no holder, so the click would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void serviceProvidersByClassOpenOneToFollowCallAndChat() throws Exception {
        Backend.User logistics = provider("13800000081", "顺达物流", 1);
        provider("13800000082", "快运通", 1);
        provider("13800000083", "匠心设计", 2);
        Backend.User me = backend.addUser("13800000080", "pass");
        MainActivity main = logIn("13800000080", "pass");
        // The entrance item at index 2 opens the service-provider screen.
        tapItem(main.findViewById(R.id.home_entrance), 2);

        ServiceProviderActivity providers = next(ServiceProviderActivity.class);
        ListView classes = providers.findViewById(R.id.lv_service_provider_list);
        RecyclerView grid = providers.findViewById(R.id.rv_service_provider_list);
        // The first load lists the first class's providers, which are the two class 1 stores.
        waitFor("the providers", () -> grid.getAdapter().getItemCount() == 2);
        assertEquals(4, classes.getAdapter().getCount());
        assertEquals("物流服务", ((ServiceProviderBean.ListBean) classes.getAdapter().getItem(0)).getName());

        // Position 1 selects the class of the single design provider.
        classes.performItemClick(null, 1, 1);
        waitFor("the design providers", () -> grid.getAdapter().getItemCount() == 1);
        // Position 2 selects a class with no providers, so the empty text appears and the grid is
        // hidden.
        classes.performItemClick(null, 2, 2);
        waitFor("no provider", () -> providers.findViewById(R.id.no_rpovide_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        classes.performItemClick(null, 0, 0);
        waitFor("the logistics providers", () -> grid.getVisibility() == View.VISIBLE && grid.getAdapter().getItemCount() == 2);

        tapRow(grid, 0);
        FacilitatorActivity shop = next(FacilitatorActivity.class);
        waitFor("the provider", () -> "顺达物流".equals(((TextView) shop.findViewById(R.id.tv_name)).getText().toString()));
        // The page title is the provider's service class name, and the introduction gets a label
        // prefix before the store text.
        assertEquals("物流服务", ((TextView) shop.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("13800000081", ((TextView) shop.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("店铺介绍：顺达物流，服务周到", ((TextView) shop.findViewById(R.id.tv_introduce)).getText().toString());

        // tv_title is the follow button. Following raises the follow count of the logged-in user
        // and the fan count of the provider, each from 0 to 1.
        click(shop, R.id.tv_title);
        waitFor("the follow", () -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", ((TextView) shop.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, me.guanzhuNum);
        assertEquals(1, logistics.fensiNum);

        // the call runs only once the phone permission was granted; confirming without it asks for it
        click(shop, R.id.tv_relation);
        // The call dialog's message embeds the provider's phone number.
        assertEquals("确定要给13800000081打电话吗？", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        // Earlier intents are cleared, so nextIntent sees only what the confirm started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirm();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, nextIntent().getAction());
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(shop).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(shop, R.id.tv_relation);
        confirm();
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000081", call.getDataString());

        click(shop, R.id.bt_immediately);
        // The chat target id is the provider's user id prefixed with puser, so user id 5 gives
        // puser5.
        assertEquals("puser" + logistics.userId, nextIntent().getData().getQueryParameter("targetId"));

        // opened again, the provider shows as followed
        tapRow(grid, 0);
        FacilitatorActivity again = next(FacilitatorActivity.class);
        waitFor("the followed provider", () -> "已关注".equals(((TextView) again.findViewById(R.id.tv_title)).getText().toString()));
        // A provider already followed leaves the follow button disabled.
        assertFalse(again.findViewById(R.id.tv_title).isEnabled());

        // while the provider's detail cannot arrive, follow, call and chat do nothing
        backend.stop();
        // The grid still holds the providers loaded before the stop, so tapping it still opens the
        // page, but the detail request cannot succeed.
        tapRow(grid, 0);
        FacilitatorActivity offline = next(FacilitatorActivity.class);
        for (int id : new int[]{R.id.tv_title, R.id.tv_relation, R.id.bt_immediately}) {
            click(offline, id);
        }
        // None of the three taps started any activity.
        assertNull(nextIntent());
        // A new backend is assigned so that stopBackend has one to wait on and stop.
        backend = Backend.start(Backend.PORT);
    }

    @Test
    public void serviceDetailShowsTheServiceAndTheMerchantsOfferingIt() {
        Backend.User logistics = provider("13800000085", "顺达物流", 1);
        provider("13800000086", "快运通", 1);
        provider("13800000087", "匠心设计", 2);
        backend.addUser("13800000084", "pass");
        logIn("13800000084", "pass");

        // The provider's user id is passed as the service brand id, as a string extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailActivity.class).putExtra("service_brand_id", "" + logistics.userId);
        ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, intent).setup().get();
        AdapterView<?> merchants = detail.findViewById(R.id.header_service_detail);
        // The wait needs a non-zero count and also a non-null last item before the list is read.
        waitFor("the merchants", () -> merchants.getAdapter().getCount() > 0 && merchants.getAdapter().getItem(merchants.getAdapter().getCount() - 1) != null);
        waitFor("the service", () -> "顺达物流".equals(((TextView) detail.findViewById(R.id.tv_brand)).getText().toString()));
        assertEquals("服务名称：", ((TextView) detail.findViewById(R.id.la1)).getText().toString());
        assertEquals("经营该服务的商家", ((TextView) detail.findViewById(R.id.tv_brand_marketers)).getText().toString());
        assertEquals("顺达物流，服务周到", ((TextView) detail.findViewById(R.id.tv_brand_detail)).getText().toString());
        // The two class 1 stores are the last two items, in this order. Class 2's store is not
        // among them.
        int last = merchants.getAdapter().getCount() - 1;
        assertEquals("顺达物流", ((BussinessBean) merchants.getAdapter().getItem(last - 1)).getName());
        assertEquals("快运通", ((BussinessBean) merchants.getAdapter().getItem(last)).getName());

        // Requests page 2, which the backend answers empty.
        pull(detail.findViewById(R.id.pl_service_detail), true);
        waitFor("the empty second page", () -> backend.requests.contains("GET user/for_service_brand_get_business/list/" + logistics.userId + "/2 {}"));
        // once the empty page's reply is in, a pull says there is no more
        waitFor("no more data", () -> {
            pull(detail.findViewById(R.id.pl_service_detail), true);
            return "没有更多数据".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void noticesListByDayAndOpenTheirPagesFromTheBackend() throws Exception {
        backend.addUser("13800000088", "pass");
        logIn("13800000088", "pass");
        NoticeMessageActivity notices = Robolectric.buildActivity(NoticeMessageActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.message_list);
        // The two notices from the backend form the list's two items.
        waitFor("the notices", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("莆田新闻", ((TextView) notices.findViewById(R.id.toolbar_title)).getText().toString());

        // tapRow is used here to lay out the list so that the first day's holder exists.
        tapRow(list, 0);
        View day = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2026-12-14", ((TextView) day.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("本周新品发布会", ((TextView) day.findViewById(R.id.tv_title)).getText().toString());
        // The adapter's private notices field is read through reflection to get the first notice's
        // image URL, which the backend must serve as a PNG.
        java.util.List<NoticeMessageBean.ListBean> shown = org.robolectric.util.ReflectionHelpers.getField(list.getAdapter(), "notices");
        served(shown.get(0).getFirst().getImageUrl(), "image/png");
        // The day's header opens its first notice, and the page loads from the backend's
        // msg/detail path with that notice's id.
        day.findViewById(R.id.rl_header).performClick();
        WebpageActivity first = next(WebpageActivity.class);
        assertEquals(HOST + "msg/detail/1", shadowOf((WebView) first.findViewById(R.id.wv_view_pager)).getLastLoadedUrl());
        assertTrue(fetch(HOST + "msg/detail/1").contains("<title>本周新品发布会</title>"));

        // The day's other notices sit in an inner list, and this day has one of them.
        ListView more = day.findViewById(R.id.content);
        assertEquals(1, more.getAdapter().getCount());
        more.performItemClick(null, 0, 0);
        WebpageActivity second = next(WebpageActivity.class);
        assertEquals(HOST + "msg/detail/2", shadowOf((WebView) second.findViewById(R.id.wv_view_pager)).getLastLoadedUrl());
        assertTrue(fetch(HOST + "msg/detail/2").contains("冬季鞋款已陆续到货"));
    }

    @Test
    public void brandListAndSwitchCardsOpenWithTheirLayout() {
        // Both screens only need to be created without finishing themselves.
        assertFalse(Robolectric.buildActivity(BrandListActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(SwitchCardsActivity.class).setup().get().isFinishing());
    }
}
