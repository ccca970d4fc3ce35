package com.bratenix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

import com.bratenix.activity.FirstDirectoryActivity;
import com.bratenix.activity.GoodsActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.RemarkActivity;
import com.bratenix.activity.SecondDirectoryActivity;
import com.bratenix.rong.message.CustomizeReportMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import io.rong.imlib.RongCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** J11 report cargo, J12 report history, J13 report detail, J14 quote notifications. */
public class CargoTest extends BackendTest {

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

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void tap(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        idle();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private final List<Intent> requests = new ArrayList<>();

    /** The activity the caller started for a result, created. */
    private <T extends Activity> T forResult(Activity caller, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        requests.add(started.intent);
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /** Hands the result the callee finished with back to its caller. */
    private void deliver(Activity caller, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(requests.remove(requests.size() - 1), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    @Test
    public void reportCargoWithAPhotoClassBrandSizeQuantityAndRemarkReachesTheBackendAndTheBrandsSuppliers() throws Exception {
        Backend.User supplier = backend.addUser("13800000081", "pass");
        brand(1, "耐克", supplier.userId);
        brand(2, "阿迪达斯");
        brand(3, "彪马");
        backend.addUser("13800000080", "pass").nickname = "小店";
        MainActivity main = logIn("13800000080", "pass");
        GridView entrances = (GridView) main.findViewById(R.id.home_entrance);
        waitFor("the home entrances", entrances::isShown);
        entrances.performItemClick(entrances.getChildAt(0), 0, 0);
        GoodsActivity goods = next(GoodsActivity.class);

        // the gallery's pick: an image file this test makes in the media store
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "shoe.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri photo = goods.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Cursor row = goods.getContentResolver().query(photo, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), png.toByteArray());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(goods, R.id.rl_image_goods);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(goods).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.intent.getAction());
        shadowOf(goods).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + ContentUris.parseId(photo))));
        waitFor("the upload", () -> backend.requests.toString().contains("POST qiniu"));

        click(goods, R.id.ll_type_goods);
        FirstDirectoryActivity first = forResult(goods, FirstDirectoryActivity.class);
        RecyclerView classes = (RecyclerView) first.findViewById(R.id.rv_first_directory_list);
        waitFor("the classes", () -> classes.getChildCount() == 3);
        classes.getChildAt(0).performClick();
        SecondDirectoryActivity second = forResult(first, SecondDirectoryActivity.class);
        ListView brands = (ListView) second.findViewById(R.id.lv_second_brand);
        // grouped by the pinyin initial: a header row, then the brands of each letter
        waitFor("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 6);
        type(second, R.id.search_view, "n");
        waitFor("the filter", () -> brands.getAdapter().getCount() == 2);
        assertEquals("耐克", text(brands.getAdapter().getView(1, null, brands), R.id.tv_name));
        brands.performItemClick(null, 1, 1);
        deliver(first, second);
        deliver(goods, first);
        assertEquals("鞋子/耐克", text(goods.getWindow().getDecorView(), R.id.tv_type_goods));

        type(goods, R.id.tv_code_goods, "42");
        click(goods, R.id.ll_number_goods);
        tap(popup(), R.id.et_add);
        tap(popup(), R.id.et_add);
        tap(popup(), R.id.tv_ok);
        assertEquals("3", text(goods.getWindow().getDecorView(), R.id.tv_number_count_goods));
        click(goods, R.id.ll_remark_goods);
        RemarkActivity remark = forResult(goods, RemarkActivity.class);
        type(remark, R.id.et_content, "要现货");
        click(remark, R.id.remark_btn);
        deliver(goods, remark);

        click(goods, R.id.tv_goods_next);
        tap(popup(), R.id.tv_ok);
        waitFor("the report", () -> !backend.reports.isEmpty());
        waitFor("the success popup", () -> "已报货成功，等待商家抢单!".equals(text(popup().getContentView(), R.id.tv_title)));
        Backend.Report report = backend.reports.get(0);
        assertEquals(1, report.brandId);
        assertEquals(1, report.pClassId);
        assertEquals("42", report.size);
        assertEquals(3, report.num);
        assertEquals("要现货", report.remark);
        try (InputStream in = new URL("http://127.0.0.1:" + Backend.PORT + "/files/" + report.imageName).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                served.write(b);
            }
            assertArrayEquals(png.toByteArray(), served.toByteArray());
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
        assertEquals("【新报货】小店报货：耐克 42码 3件报货编号:" + report.cargoId,
                ((CustomizeReportMessage) got.get(got.size() - 1).getContent()).getContent());
    }
}
