/*
 * Robolectric tests that drive the cargo report screens against the in-process Backend. Helpers
 * seed brands and reports straight into the backend's lists. They log in, walk the screens by
 * clicking views and tapping the latest popup window, and hand activity results back by hand.
 * forResult and deliver share the requests list as a stack, so nested pickers must be delivered
 * innermost first. The assertions read both the screens and the backend's state, including the
 * uploaded photo fetched back over HTTP and the IM system message that the brand's supplier
 * receives.
 */
package com.bratenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratenix.activity.ChatActivity;
import com.bratenix.activity.CommitGoodsActivity;
import com.bratenix.activity.FirstDirectoryActivity;
import com.bratenix.activity.GoodsActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.OfferActivity;
import com.bratenix.activity.RemarkActivity;
import com.bratenix.activity.ReportDetailActivity;
import com.bratenix.activity.ReportMessageListActivity;
import com.bratenix.activity.ReportedActivity;
import com.bratenix.activity.SecondDirectoryActivity;
import com.bratenix.rong.message.CustomizeReportMessage;
import com.hitomi.tilibrary.TransferImage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import io.rong.imlib.RongCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Report cargo, report history, report detail, quote notifications, and the report screens nothing starts. */
public class CargoTest extends BackendTest {

    /**
     * Stack of intents started for a result. forResult pushes each one and deliver pops the last,
     * so a picker opened from another picker must be delivered before the picker that opened it.
     */
    private final List<Intent> requests = new ArrayList<>();

    /** The brands of class 鞋子 are the test's own. */
    @Before
    public void ownBrands() {
        // Runs before each test so that only the brands a test adds exist. pickBrand's row count
        // of 6 assumes exactly three brands under class 1, each with a distinct initial.
        backend.brands.clear();
    }

    /**
     * Registers a brand under class id 1, which is the class pickBrand picks first. The supplier
     * ids may be empty; the report test gives only brand 1 a supplier, so only that user should
     * get the IM message.
     */
    private Backend.Brand brand(int brandId, String name, int... suppliers) {
        Backend.Brand brand = new Backend.Brand();
        brand.brandId = brandId;
        brand.name = name;
        brand.pClassId = 1;
        for (int supplier : suppliers) {
            brand.suppliers.add(supplier);
        }
        backend.brands.add(brand);
        return brand;
    }

    /**
     * Adds a report for shop. cargoId is one past the current count, so reports added in order get
     * ids 1, 2, 3 and so on, which the detail(...) checks depend on. Each quoter adds one quote
     * whose money ends in the quoter's id; for example, user 7 quotes "报价7". That lets a price row
     * be matched to its supplier.
     */
    private Backend.Report report(Backend.User shop, String size, Backend.User... quoters) {
        Backend.Report report = new Backend.Report();
        report.cargoId = backend.reports.size() + 1;
        report.userId = shop.userId;
        report.brandId = 1;
        // The image name follows the id, so cargo 2 gets "image2.jpg" and no two reports share a
        // file name.
        report.imageName = "image" + report.cargoId + ".jpg";
        report.size = size;
        report.num = 3;
        report.remark = "要现货";
        for (Backend.User quoter : quoters) {
            Backend.Quote quote = new Backend.Quote();
            quote.userId = quoter.userId;
            quote.money = "报价" + quoter.userId;
            report.quotes.add(quote);
        }
        backend.reports.add(report);
        return report;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Renders the row for that position with no recycled view, so the text comes from the
     * adapter's data alone. The position must already be loaded.
     */
    private static String row(ListView list, int position, int id) {
        return text(list.getAdapter().getView(position, null, list), id);
    }

    /** The status that row 0's view, showing a closed report, shows once the list reuses it for the open report of row 1. */
    private static String reusedStatus(ListView list) {
        // Precondition: row 0 must show a closed report. Handing its view to row 1 as the recycled
        // view checks that the adapter rewrites the status for an open report rather than keeping
        // the closed text; callers expect an empty string.
        View closed = list.getAdapter().getView(0, null, list);
        assertEquals("已关闭匹配", text(closed, R.id.tv_item_goods_status));
        return text(list.getAdapter().getView(1, closed, list), R.id.tv_item_goods_status);
    }

    private static PopupWindow tap(int id) {
        // Only the most recently shown popup is reachable, so the click or tap that opens it must
        // come first. idle() then lets the click's work on the main looper finish.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
        idle();
        return popup;
    }

    /** The activity the caller started for a result, created. */
    private <T extends Activity> T forResult(Activity caller, Class<T> type) {
        // Fails on the wrong destination at this point, instead of later with a cast error or a
        // null view.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        // Pushed so that deliver can answer with the same request intent the caller sent.
        requests.add(started.intent);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the result the callee finished with back to its caller. */
    private void deliver(Activity caller, Activity callee) {
        // The callee must already have finished itself, or it holds no result to return.
        assertTrue(callee.isFinishing());
        // Pops the newest request, which pairs this result with the innermost picker still open.
        shadowOf(caller).receiveResult(requests.remove(requests.size() - 1), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    private GoodsActivity reportScreen(String phone) {
        MainActivity main = logIn(phone, "pass");
        GridView entrances = (GridView) main.findViewById(R.id.home_entrance);
        // Entrance 0 of the home grid is expected to open the report screen, and the next(...)
        // call fails if it does not.
        waitFor("the home entrances", entrances::isShown);
        entrances.performItemClick(entrances.getChildAt(0), 0, 0);
        return next(GoodsActivity.class);
    }

    /**
     * Picks a photo from the gallery: an image file this test makes in the media store, handed back as a
     * media document or as the media store's own URI. Then presses report, as a user would, until the
     * photo's upload is done. Returns its bytes.
     */
    private byte[] pickPhoto(GoodsActivity goods, boolean document) throws Exception {
        // Inserts a media store row first; its DATA column then gives the path where the real PNG
        // bytes are written.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "shoe.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri photo = goods.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400x300 PNG at full quality. These exact bytes are compared with what the backend
        // later serves.
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Cursor row = goods.getContentResolver().query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        // The directories may not exist yet, and Files.write would fail without them.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png.toByteArray());

        // With document set, the URI is a media documents one of the form "image:<row id>" built
        // from the inserted row; otherwise it is the media store URI itself. The two forms go down
        // the screen's two ways of finding the file path.
        gallery(goods, R.id.rl_image_goods, document ? DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + ContentUris.parseId(photo)) : photo);
        // Until the background upload finishes, pressing report gives the missing-photo toast.
        // Each try clears the toasts so that only this press counts, and the loop ends on the
        // first press without that toast. If every other field is already filled, that press
        // submits the report, which the upload test relies on.
        waitFor("the upload", () -> {
            ShadowToast.reset();
            click(goods, R.id.tv_goods_next);
            tap(R.id.tv_ok);
            return !ShadowToast.showedToast("请上传货物图片");
        });
        return png.toByteArray();
    }

    /** Class 鞋子, then the brand 南行 found by its pinyin initial. */
    private void pickBrand(GoodsActivity goods) {
        click(goods, R.id.ll_type_goods);
        // The class picker is started from the report screen, and the brand picker from the class
        // picker. The two deliver calls below therefore go brand picker first, then class picker.
        FirstDirectoryActivity first = forResult(goods, FirstDirectoryActivity.class);
        RecyclerView classes = (RecyclerView) first.findViewById(R.id.rv_first_directory_list);
        // Exactly three classes are expected from the backend; child 0 is class 1, the class the
        // seeded brands belong to.
        waitFor("the classes", () -> classes.getChildCount() == 3);
        classes.getChildAt(0).performClick();
        SecondDirectoryActivity second = forResult(first, SecondDirectoryActivity.class);
        ListView brands = (ListView) second.findViewById(R.id.lv_second_brand);
        // grouped by the pinyin initial: A 安步, B 奔马, N 南行, each under a header row
        waitFor("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 6);
        type(second, R.id.search_view, "n");
        // Filtering on "n" leaves the N header at row 0 and 南行 at row 1, so the brand is clicked
        // at position 1.
        waitFor("the filter", () -> brands.getAdapter().getCount() == 2);
        assertEquals("南行", row(brands, 1, R.id.tv_name));
        brands.performItemClick(null, 1, 1);
        deliver(first, second);
        deliver(goods, first);
    }

    /**
     * The screen started next must be the detail screen, opened for that cargo id.
     */
    private static ReportDetailActivity detail(int cargoId) {
        ReportDetailActivity detail = next(ReportDetailActivity.class);
        assertEquals(cargoId, detail.getReportId());
        return detail;
    }

    @Test
    public void reportCargoWithAPhotoClassBrandSizeQuantityAndRemarkReachesTheBackendAndTheBrandsSuppliers() throws Exception {
        // Only this user supplies brand 1, so the IM check later on reads this user's system
        // conversation.
        Backend.User supplier = backend.addUser("13800000081", "pass");
        brand(1, "南行", supplier.userId);
        brand(2, "安步");
        brand(3, "奔马");
        // This nickname appears in the IM message text asserted at the end.
        backend.addUser("13800000080", "pass").nickname = "小店";
        GoodsActivity goods = reportScreen("13800000080");
        byte[] photo = pickPhoto(goods, true);
        pickBrand(goods);
        assertEquals("鞋子/南行", text(goods.getWindow().getDecorView(), R.id.tv_type_goods));
        type(goods, R.id.tv_code_goods, "42");
        click(goods, R.id.ll_number_goods);
        // The quantity popup starts at 1, so two taps on add give 1 + 1 + 1 = 3, as the assert
        // after them checks.
        tap(R.id.et_add);
        tap(R.id.et_add);
        tap(R.id.tv_ok);
        assertEquals("3", text(goods.getWindow().getDecorView(), R.id.tv_number_count_goods));
        click(goods, R.id.ll_remark_goods);
        RemarkActivity remark = forResult(goods, RemarkActivity.class);
        type(remark, R.id.et_content, "要现货");
        click(remark, R.id.remark_btn);
        deliver(goods, remark);

        // All fields are now filled, so this press submits the report and does not stop at a
        // check.
        click(goods, R.id.tv_goods_next);
        tap(R.id.tv_ok);
        waitFor("the report", () -> !backend.reports.isEmpty());
        waitFor("the success popup", () -> "已报货成功，等待商家抢单!".equals(
                text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_title)));
        Backend.Report report = backend.reports.get(0);
        assertEquals(1, report.brandId);
        assertEquals(1, report.pClassId);
        assertEquals("42", report.size);
        assertEquals(3, report.num);
        assertEquals("要现货", report.remark);
        // The photo is read back byte by byte from the backend's file route and must equal the PNG
        // that was written, so the upload changed nothing.
        try (InputStream in = new URL("http://127.0.0.1:" + Backend.PORT + "/files/" + report.imageName).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
            assertArrayEquals(photo, served.toByteArray());
        }

        // the supplier of the brand gets the report as an IM system message
        RongIMClient.connect(RongCloud.getToken("puser" + supplier.userId), null);
        idle();
        List<Message> got = new ArrayList<>();
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "system", new RongIMClient.ResultCallback<List<Message>>() {
            public void onSuccess(List<Message> messages) { got.addAll(messages); }
            public void onError(RongIMClient.ErrorCode errorCode) { }
        });
        idle();
        // The newest system message must name the nickname, brand, size, quantity and cargo id in
        // this exact form.
        assertEquals("【新报货】小店报货：南行 42码 3件报货编号:" + report.cargoId,
                ((CustomizeReportMessage) got.get(got.size() - 1).getContent()).getContent());
    }

    @Test
    public void theReportChecksRunInOrderAndAFailedSubmitSaysSo() throws Exception {
        brand(1, "南行");
        brand(2, "安步");
        brand(3, "奔马");
        backend.addUser("13800000082", "pass");
        GoodsActivity goods = reportScreen("13800000082");
        // a download is no image of the media store
        gallery(goods, R.id.rl_image_goods, DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents", "12"));
        assertEquals("选择图片文件不正确", ShadowToast.getTextOfLatestToast());
        // The checks run in this order. Before press i, the fields for checks 0 to i-1 are filled,
        // so each press fails on exactly check i.
        String[] checks = {"请上传货物图片", "请选择品牌", "请填写尺码", "数量至少为1"};
        for (int i = 0; i < checks.length; i++) {
            if (i == 1) {
                pickPhoto(goods, true);
            } else if (i == 2) {
                pickBrand(goods);
            } else if (i == 3) {
                type(goods, R.id.tv_code_goods, "42");
                click(goods, R.id.ll_number_goods);
                // Size is now set, but reduce drops the quantity from 1 to 0, which trips the last
                // check.
                tap(R.id.et_reduce);
                tap(R.id.tv_ok);
            }
            click(goods, R.id.tv_goods_next);
            tap(R.id.tv_ok);
            assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
        }
        // No press got past the checks, so nothing reached the backend.
        assertTrue(backend.reports.isEmpty());

        click(goods, R.id.ll_number_goods);
        // Raises the quantity back to 1, so every check now passes.
        tap(R.id.et_add);
        tap(R.id.tv_ok);
        // the backend refuses a report of a brand it no longer has, then cannot be reached
        backend.brands.clear();
        click(goods, R.id.tv_goods_next);
        tap(R.id.tv_ok);
        waitFor("the refusal", () -> ShadowToast.showedToast("报货失败"));
        ShadowToast.reset();
        backend.stop();
        click(goods, R.id.tv_goods_next);
        tap(R.id.tv_ok);
        waitFor("the failure", () -> ShadowToast.showedToast("报货失败"));
        // Restarted on the same port so the rest of the run still has a backend.
        backend = Backend.start(Backend.PORT);
    }

    @Test
    public void eachReportWaitsForTheUploadOfItsOwnPhotoAsDocumentOrMediaUri() throws Exception {
        brand(1, "南行");
        brand(2, "安步");
        brand(3, "奔马");
        backend.addUser("13800000079", "pass");
        GoodsActivity goods = reportScreen("13800000079");
        // Report 1 uses a media document URI and size 41; report 2 uses the media store URI and
        // size 42. pickPhoto comes last because its wait loop submits the report.
        for (int i = 1; i <= 2; i++) {
            pickBrand(goods);
            type(goods, R.id.tv_code_goods, "4" + i);
            pickPhoto(goods, i == 1);
            // An effectively final copy of i, needed for the lambda below.
            int reports = i;
            waitFor("the report", () -> backend.reports.size() == reports);
            waitFor("the success popup", () -> "已报货成功，等待商家抢单!".equals(
                    text(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), R.id.tv_title)));
            // Closes the success popup so that the next round's taps reach the next popup.
            tap(R.id.tv_cancel);
        }
        String first = backend.reports.get(0).imageName;
        assertFalse(first.isEmpty());
        // Each report must carry the name of its own upload, not the previous one.
        assertNotEquals(first, backend.reports.get(1).imageName);
        served("http://127.0.0.1:" + Backend.PORT + "/files/" + backend.reports.get(1).imageName, "image/png");
    }

    @Test
    public void reportHistoryPagesAndOpensAPhotoAndAReport() {
        brand(1, "南行");
        Backend.User shop = backend.addUser("13800000083", "pass");
        // Creates cargo ids 1 to 11 with sizes 31 to 41. The last one, id 11 with size 41, is
        // closed.
        for (int i = 1; i <= 11; i++) {
            report(shop, "" + (30 + i));
        }
        backend.reports.get(10).ifClose = true;
        MainActivity main = logIn("13800000083", "pass");
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_report_record_my);
        CommitGoodsActivity history = next(CommitGoodsActivity.class);
        ListView list = (ListView) history.findViewById(R.id.commit_goods);
        // Newest first, ten to a page: row 0 is cargo 11 with size 41, the closed report that
        // reusedStatus requires at row 0.
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        assertEquals("南行", row(list, 0, R.id.tv_item_goods_name));
        assertEquals("尺码：41", row(list, 0, R.id.tv_item_goods_size));
        assertEquals("", reusedStatus(list));
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_item_goods_icon).performClick();
        assertTrue(TransferImage.a(history).isShown());
        TransferImage.a(history).b();

        // A pull up loads the next page, which holds only cargo 1 with size 31, so the count
        // becomes 11.
        HomeTest.pull((View) list.getParent(), true);
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        assertEquals("尺码：31", row(list, 10, R.id.tv_item_goods_size));
        // Row 0 is cargo 11, so its detail screen must open.
        list.performItemClick(null, 0, 0);
        detail(11);

        // the reports are gone: a pull down from the top empties the list
        backend.reports.clear();
        HomeTest.pull((View) list.getParent(), false);
        waitFor("the empty list", () -> list.getCount() == 0);
        assertEquals(View.VISIBLE, history.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void reportDetailShowsTheQuotingSuppliersAndOpensAChatWithOne() {
        brand(1, "南行");
        Backend.User shop = backend.addUser("13800000084", "pass");
        Backend.User first = backend.addUser("13800000085", "pass");
        Backend.User second = backend.addUser("13800000086", "pass");
        second.nickname = "鞋业批发";
        // The quotes are kept in order, first then second, so the nicknamed supplier is row 1 of
        // the quotes list.
        report(shop, "42", first, second);
        MainActivity main = logIn("13800000084", "pass");
        click(main, R.id.tv_tab_my);
        click(main, R.id.tv_report_record_my);
        CommitGoodsActivity history = next(CommitGoodsActivity.class);
        ListView list = (ListView) history.findViewById(R.id.commit_goods);
        waitFor("the history", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        ReportDetailActivity detail = detail(1);
        ListView quotes = (ListView) detail.findViewById(R.id.report_bussiness);
        waitFor("the quotes", () -> quotes.getAdapter().getCount() == 2);
        assertEquals("南行", text(detail.getWindow().getDecorView(), R.id.tv_brand_name));
        assertEquals("3件", text(detail.getWindow().getDecorView(), R.id.tv_count));
        assertEquals("42码", text(detail.getWindow().getDecorView(), R.id.tv_size));
        assertEquals("备注：要现货", text(detail.getWindow().getDecorView(), R.id.tv_remark));
        assertEquals("鞋业批发", row(quotes, 1, R.id.name));
        assertEquals("报价" + second.userId, row(quotes, 1, R.id.tv_price));
        // Opening the detail marks the quotes as read in the backend.
        assertTrue(backend.reports.get(0).quotes.get(1).read);

        quotes.performItemClick(null, 1, 1);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chat is started through a URI whose query carries the supplier's IM id and nickname;
        // the conversation screen then shows that nickname as its title.
        assertEquals("puser" + second.userId, chat.getData().getQueryParameter("targetId"));
        assertEquals("鞋业批发", chat.getData().getQueryParameter("title"));
        ChatActivity conversation = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        waitFor("the chat title", () -> "鞋业批发".equals(text(conversation.getWindow().getDecorView(), R.id.toolbar_title)));
    }

    @Test
    public void quoteNotificationsListTheQuotedReportsAndOpenOne() {
        brand(1, "南行");
        Backend.User shop = backend.addUser("13800000087", "pass");
        Backend.User supplier = backend.addUser("13800000088", "pass");
        // Cargo 1 has no quotes. Cargos 2 to 12 each get two quotes from the same supplier, so the
        // list holds 11 reports.
        report(shop, "41");
        for (int i = 2; i <= 12; i++) {
            report(shop, "" + (30 + i), supplier, supplier);
        }
        MainActivity main = logIn("13800000087", "pass");
        click(main, R.id.tv_tab_message);
        click(main, R.id.rl_reported);
        OfferActivity offers = next(OfferActivity.class);
        ListView list = (ListView) offers.findViewById(R.id.commit_goods);
        // Newest first: row 0 is cargo 12 with size 42, showing 2 quotes and the quantity of 3.
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        assertEquals("42码", row(list, 0, R.id.tv_item_goods_size));
        assertEquals("2", row(list, 0, R.id.iv_item_goods_msg));
        assertEquals("3双", row(list, 0, R.id.tv_item_goods_num));
        HomeTest.pull((View) list.getParent(), true);
        // The second page adds only cargo 2. Cargo 1, which has no quotes, is left out, so the
        // count stops at 11, not 12.
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        list.performItemClick(null, 0, 0);
        detail(12);
        // a refresh that finds nothing empties the list
        backend.reports.clear();
        HomeTest.pull((View) list.getParent(), false);
        waitFor("the empty list", () -> offers.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE && list.getChildCount() == 0);
    }

    @Test
    public void theReportScreensNothingStartsListTheReportsAndOpenOne() {
        brand(1, "南行");
        Backend.User shop = backend.addUser("13800000089", "pass");
        // Cargo 1 is open and has a quote; cargo 2 is closed and has none.
        report(shop, "40", backend.addUser("13800000090", "pass"));
        report(shop, "41").ifClose = true;
        logIn("13800000089", "pass");

        ReportedActivity reported = Robolectric.buildActivity(ReportedActivity.class).setup().get();
        RecyclerView messages = (RecyclerView) reported.findViewById(R.id.reported_list);
        // Only the quoted report is listed, so there is a single row, cargo 1.
        waitFor("the quoted reports", () -> messages.getChildCount() == 1);
        assertEquals("南行", text(messages.getChildAt(0), R.id.tv_brand_name));
        messages.getChildAt(0).performClick();
        detail(1);

        ReportMessageListActivity all = Robolectric.buildActivity(ReportMessageListActivity.class).setup().get();
        ListView list = (ListView) all.findViewById(R.id.report_message_listview);
        // Both reports are listed, newest first, so row 0 is the closed cargo 2 with size 41, as
        // reusedStatus requires.
        waitFor("the reports", () -> list.getAdapter().getCount() == 2);
        assertEquals("尺码：41", row(list, 0, R.id.tv_item_goods_size));
        assertEquals("", reusedStatus(list));
        list.performItemClick(null, 0, 0);
        detail(2);
        backend.reports.clear();
        HomeTest.pull((View) list.getParent(), false);
        waitFor("the empty list", () -> all.findViewById(R.id.tv_no_data).getVisibility() == View.VISIBLE && list.getChildCount() == 0);
    }
}
