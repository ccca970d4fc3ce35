/*
 * Exercises the profile tab and the merchant back office against the test backend. The tests cover
 * what the 我的 tab shows and where its business row leads for each role and review state, editing
 * personal data, the shop data forms and their field checks, and brand management with its
 * category pickers and swipe-to-delete. A screen that returns a result is finished and then passed
 * to its parent by hand through returnTo. The helpers at the bottom chain the navigation (profile,
 * back office, shop or brand admin) and seed brands with ids above every existing one.
 */
package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratenix.activity.AutonomyActivity;
import com.bratenix.activity.AutonomyBrandActivity;
import com.bratenix.activity.BrandadminActivity;
import com.bratenix.activity.BusinessManagerActivity;
import com.bratenix.activity.CurrencyActivity;
import com.bratenix.activity.EditTextActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.PaySuccessActivity;
import com.bratenix.activity.PersonalDataActivity;
import com.bratenix.activity.SecondDirectoryActivity;
import com.bratenix.activity.ServiceSettledActivity;
import com.bratenix.activity.TenantsActivity;
import com.bratenix.activity.UserClassManagerActivity;
import com.bratenix.activity.UserInforEditActivity;
import com.bratenix.bean.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** Profile, personal data, the merchant back office. */
public class OfficeTest extends BackendTest {

    private static PopupWindow popup() {
        // Returns the most recently shown PopupWindow. Tests click rl_left or rl_right inside it
        // to pick an option.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Hands the result of a finished child screen to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        // The child must already be finishing. receiveResult pairs its launch intent with its
        // result code and data, and idle() runs the parent's result handling before the caller
        // checks anything.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** A supplier with shop data and the categories it bought. */
    private Backend.User supplier(String phone, int checkStatus) {
        Backend.User u = backend.addUser(phone, "pass");
        // Review state comes from checkStatus. Class ids 1 and 2 give the two categories the back
        // office lists and the two first-level rows in the pickers.
        u.roleType = 2;
        u.checkStatus = checkStatus;
        u.storeName = "好鞋店";
        u.storeJieshao = "专卖运动鞋";
        u.youpaiUrl = "http://pp.example/shop";
        u.qq = "12345";
        u.address = "莆田";
        u.classIds.addAll(Arrays.asList(1, 2));
        return u;
    }

    /** Logs in and opens the 我的 tab once the profile has loaded. */
    private MainActivity profile(Backend.User u, String shown) {
        // The profile has loaded once the id row shows the user id. Only after that is the
        // business row's label compared with the expected text.
        MainActivity main = logIn(u.username, "pass");
        click(main, R.id.tv_tab_my);
        waitFor("the profile", () -> String.valueOf(u.userId).equals(text(main, R.id.tv_id_number_my)));
        assertEquals(shown, text(main, R.id.tv_biz_my));
        return main;
    }

    @Test
    public void profileShowsTheUserAndTheBizRowRoutesByRole() throws Exception {
        Backend.User u = backend.addUser("13800001201", "pass");
        u.nickname = "小红";
        u.guanzhuNum = 2;
        u.fensiNum = 5;
        // A user with no role or shop data gets the apply row, and the popup's left option leads
        // to the application screen.
        MainActivity main = profile(u, "供应商／服务商入驻");
        assertEquals("小红", text(main, R.id.tv_name_my));
        assertEquals(String.valueOf(u.userId), text(main, R.id.tv_id_number_my));
        assertEquals("2", text(main, R.id.tv_attention_number_my));
        assertEquals("5", text(main, R.id.tv_fans_number_my));
        // Checks that the avatar URL is served with an image/png type.
        served(u.headImageUrl, "image/png");
        assertEquals(View.GONE, main.findViewById(R.id.tv_rod_record_my).getVisibility());
        click(main, R.id.tv_biz_my);
        popup().getContentView().findViewById(R.id.rl_left).performClick();
        assertEquals("商家入驻申请", text(next(TenantsActivity.class), R.id.toolbar_title));
    }

    @Test
    public void personalDataChangesTheNicknameTheGenderAndTheAvatar() throws Exception {
        Backend.User u = backend.addUser("13800001204", "pass");
        // The avatar starts at a known file, so a changed URL later proves a new upload was
        // stored.
        u.headImageUrl = "http://127.0.0.1:18090/files/head1.png";
        MainActivity main = profile(u, "供应商／服务商入驻");
        click(main, R.id.ll_personal_my);
        PersonalDataActivity personal = next(PersonalDataActivity.class);
        // No sex has been set yet, and the screen shows 男.
        assertEquals("男", text(personal, R.id.tv_gender_personal));
        click(personal, R.id.ll_name_personal);
        UserInforEditActivity edit = next(UserInforEditActivity.class);
        // Before a nickname is set, the edit box starts with the phone number.
        assertEquals("13800001204", text(edit, R.id.et_content));
        type(edit, R.id.et_content, "阿明");
        click(edit, R.id.toolbar_right_tv);
        returnTo(personal, edit);
        waitFor("the new nickname", () -> "阿明".equals(text(personal, R.id.tv_name_personal)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The backend's record must hold the new nickname, not only the screen.
        assertEquals("阿明", u.nickname);

        click(personal, R.id.tv_gender_personal);
        popup().getContentView().findViewById(R.id.rb_gender_woman).performClick();
        // The woman option saves sex "2", which the screen shows as 女. The cached UserBean still
        // has the nickname set earlier.
        waitFor("the new gender", () -> "2".equals(u.sex));
        assertEquals("女", text(personal, R.id.tv_gender_personal));
        assertEquals("阿明", UserBean.getUserBean().getNickname());

        // The first pick must change the URL away from head1.png. The second pick then only needs
        // a URL different from the first upload.
        pickImage(personal, R.id.iv_icon_personal);
        waitFor("the new avatar", () -> !u.headImageUrl.endsWith("head1.png"));
        served(u.headImageUrl, "image/png");
        // a gallery that answers with the image's plain media store address
        String first = u.headImageUrl;
        pickImage(personal, R.id.iv_icon_personal, false);
        waitFor("the next avatar", () -> !u.headImageUrl.equals(first));
    }

    @Test
    public void supplierUnderReviewSeesTheApplicationStatus() {
        Backend.User u = supplier("13800001202", -1);
        // A supplier with checkStatus -1 sees the under-review label, and the row opens the status
        // screen instead of the back office.
        MainActivity main = profile(u, "供应商入驻审核中");
        click(main, R.id.tv_biz_my);
        PaySuccessActivity status = next(PaySuccessActivity.class);
        assertEquals("申请成功，正在审核中...", text(status, R.id.tv_status));
    }

    @Test
    public void approvedSupplierOpensTheBackOfficeAndItsCategories() {
        Backend.User u = supplier("13800001203", 2);
        MainActivity main = profile(u, "供应商后台");
        // Once approved, the profile's name row shows the store name in place of a nickname.
        assertEquals("好鞋店", text(main, R.id.tv_name_my));
        click(main, R.id.tv_biz_my);
        BusinessManagerActivity office = next(BusinessManagerActivity.class);
        assertEquals("好鞋店", text(office, R.id.tv_name));
        assertEquals(View.VISIBLE, office.findViewById(R.id.rl_brand).getVisibility());
        click(office, R.id.rl_class);
        UserClassManagerActivity classes = next(UserClassManagerActivity.class);
        RecyclerView list = classes.findViewById(R.id.rv_first_directory_list);
        // The category list fills in asynchronously, one row for each of the supplier's two class
        // ids.
        waitFor("the categories", () -> list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void serviceProviderGetsTheBackOfficeWithoutCategoriesAndBrands() throws Exception {
        Backend.User u = backend.addUser("13800001206", "pass");
        u.roleType = 3;
        u.storeName = "快修服务";
        // With roleType 3 and no review state set, the row reads 服务商后台, and the back office hides
        // both the category row and the brand row.
        MainActivity main = profile(u, "服务商后台");
        assertEquals("快修服务", text(main, R.id.tv_name_my));
        click(main, R.id.tv_biz_my);
        BusinessManagerActivity office = next(BusinessManagerActivity.class);
        assertEquals(View.GONE, office.findViewById(R.id.rl_class).getVisibility());
        assertEquals(View.GONE, office.findViewById(R.id.rl_brand).getVisibility());
        click(office, R.id.rl_store);
        ServiceSettledActivity shop = next(ServiceSettledActivity.class);
        assertEquals("服务商入驻", text(shop, R.id.toolbar_title));

        // the form saves the provider's shop data without an order (the gallery answers with a plain media store address)
        pickImage(shop, R.id.iv_header, false);
        // The header image has to finish uploading before the form is filled in.
        waitFor("the upload", () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        type(shop, R.id.et_store_name, "快修服务中心");
        // edit() covers rows that open a separate editor, while type() writes into a field on the
        // form itself.
        edit(shop, R.id.rl_service_introduction, "上门维修");
        type(shop, R.id.et_phone, "13800001299");
        type(shop, R.id.et_qq, "777");
        edit(shop, R.id.rl_address, "莆田");
        click(shop, R.id.submit);
        waitFor("the save", shop::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Worked example: the saved fields joined with spaces give "快修服务中心 上门维修 13800001299 777
        // 莆田".
        assertEquals("快修服务中心 上门维修 13800001299 777 莆田", u.storeName + " " + u.storeJieshao + " " + u.tel + " " + u.qq + " " + u.address);
        // The saved avatar must no longer end with files/head.png and must be a PNG the backend
        // serves.
        assertFalse(u.headImageUrl.endsWith("files/head.png"));
        served(u.headImageUrl, "image/png");
    }

    @Test
    public void shopDataIsEditedAndSaved() {
        Backend.User u = supplier("13800001207", 2);
        TenantsActivity shop = openShop(u);
        assertEquals("商铺资料", text(shop, R.id.toolbar_title));
        assertEquals("好鞋店", text(shop, R.id.tx_shop_name));
        assertEquals("12345", text(shop, R.id.et_qq_oneself));
        // The QQ field is typed in place, but the introduction travels through EditTextActivity
        // and comes back through returnTo.
        type(shop, R.id.et_qq_oneself, "67890");
        click(shop, R.id.ll_introduction_tenants);
        EditTextActivity intro = next(EditTextActivity.class);
        assertEquals("专卖运动鞋", text(intro, R.id.et_content));
        type(intro, R.id.et_content, "运动鞋批发");
        click(intro, R.id.toolbar_right_tv);
        returnTo(shop, intro);
        click(shop, R.id.submit);
        waitFor("the save", shop::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("67890", u.qq);
        assertEquals("运动鞋批发", u.storeJieshao);
        // Fields left alone, such as the store name, keep their values. The cached UserBean picks
        // up the new introduction.
        assertEquals("好鞋店", u.storeName);
        assertEquals("运动鞋批发", UserBean.getUserBean().getStoreJieshao());
    }

    @Test
    public void shopDataChecksItsFieldsInOrder() {
        Backend.User u = supplier("13800001208", 2);
        TenantsActivity shop = openShop(u);
        // Both fields are blanked, but only the shop URL is reported first. After it is filled,
        // the QQ field is reported, so the checks stop at the first empty field.
        type(shop, R.id.et_shop_url, "");
        type(shop, R.id.et_qq_oneself, "");
        click(shop, R.id.submit);
        assertEquals("请填写拍拍网址", ShadowToast.getTextOfLatestToast());
        type(shop, R.id.et_shop_url, "http://pp.example/new");
        click(shop, R.id.submit);
        assertEquals("请填写QQ", ShadowToast.getTextOfLatestToast());
        assertFalse(shop.isFinishing());
        // No updateInfo request may leave while a check fails.
        assertFalse(backend.requests.toString().contains("user/updateInfo"));
    }

    @Test
    public void brandListShowsTheStatusesAndDeletesOnlyWhatTheRulesAllow() {
        Backend.User u = supplier("13800001209", 2);
        // Three brands: a system brand (owner 0) the supplier has joined, an approved brand the
        // supplier owns, and a brand the supplier owns that is still under review (checkStatus
        // -1).
        Backend.Brand sys = brand("安步", 1, 0, 2, u.userId);
        Backend.Brand own = brand("青松", 2, u.userId, 2, u.userId);
        brand("白桦", 2, u.userId, -1, u.userId);
        BrandadminActivity admin = brandAdmin(u, 3);
        RecyclerView list = admin.findViewById(R.id.recyclerView);
        // Rows follow the order in which the brands were seeded. The status column maps 2 to 已通过
        // and -1 to 正在审核中.
        assertEquals("安步", rowText(list, 0, R.id.tv_name));
        assertEquals("已通过", rowText(list, 0, R.id.tv_status));
        assertEquals("正在审核中", rowText(list, 2, R.id.tv_status));

        // Deleting either owned brand is refused with a toast. Only the joined system brand can be
        // deleted.
        swipeDelete(list, 1);
        assertEquals("当前品牌不能删除", ShadowToast.getTextOfLatestToast());
        swipeDelete(list, 2);
        assertEquals("当前品牌不能删除", ShadowToast.getTextOfLatestToast());
        swipeDelete(list, 0);
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 2);
        assertEquals("青松", rowText(list, 0, R.id.tv_name));
        // Deleting the row removes the supplier from the system brand's supplier list, and the
        // owned brand keeps the supplier.
        assertTrue(sys.suppliers.isEmpty());
        assertTrue(own.suppliers.contains(u.userId));
    }

    @Test
    public void commonBrandIsAddedThroughTheCategoryPickers() {
        Backend.User u = supplier("13800001210", 2);
        // This system brand has no suppliers, so the brand admin opens with zero rows.
        Backend.Brand sys = brand("安步", 1, 0, 2);
        BrandadminActivity admin = brandAdmin(u, 0);
        CurrencyActivity currency = openCommonBrand(admin);
        pickCommonBrand(currency);
        assertEquals("鞋子", text(currency, R.id.brand_name_one));
        assertEquals("安步", text(currency, R.id.brand_name_two));
        click(currency, R.id.currency_submit);
        waitFor("the brand", currency::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sys.suppliers.contains(u.userId));
        // Adding a brand sets both the supplier link and the ifAddBrand flag on the backend.
        assertTrue(u.ifAddBrand);
        returnTo(admin, currency);
        RecyclerView list = admin.findViewById(R.id.recyclerView);
        // After returnTo, the admin screen reloads and shows the new row.
        waitFor("the new row", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("安步", rowText(list, 0, R.id.tv_name));
    }

    @Test
    public void commonBrandChecksTheChoiceAndTheBackendRefusesOneAlreadyAdded() {
        Backend.User u = supplier("13800001211", 2);
        brand("安步", 1, 0, 2, u.userId);
        // The supplier has already joined this brand, so the admin opens with one row.
        CurrencyActivity currency = openCommonBrand(brandAdmin(u, 1));
        // The second picker is refused until a first-level category is chosen, and submit is
        // refused until a brand is chosen.
        click(currency, R.id.ll_currency_two);
        assertEquals("请先选择一级目录", ShadowToast.getTextOfLatestToast());
        click(currency, R.id.currency_submit);
        assertEquals("请先选择品牌", ShadowToast.getTextOfLatestToast());
        pickCommonBrand(currency);
        click(currency, R.id.currency_submit);
        // The backend refuses a brand the supplier has already joined, and the form stays open.
        waitFor("the refusal", () -> "该品牌已添加".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(currency.isFinishing());
    }

    @Test
    public void ownBrandIsAddedWithALogoAndWaitsForReview() throws Exception {
        Backend.User u = supplier("13800001212", 2);
        // The seeded brand holds the highest id, so the new brand must take the id lastId + 1.
        int lastId = brand("安步", 1, 0, 2).brandId;
        BrandadminActivity admin = brandAdmin(u, 0);
        click(admin, R.id.brand_add_btn);
        // The popup's right option opens the form for the supplier's own brand.
        popup().getContentView().findViewById(R.id.rl_right).performClick();
        AutonomyActivity own = next(AutonomyActivity.class);
        click(own, R.id.autonomy_submit);
        assertEquals("LOGO不能为空", ShadowToast.getTextOfLatestToast());
        pickImage(own, R.id.rl_image_goods);
        // Submit is pressed again on each poll until the logo upload has finished. The next check
        // to fail, the first-level category, shows that the logo is in place.
        waitFor("the logo", () -> {
            click(own, R.id.autonomy_submit);
            return "一级目录不能为空".equals(ShadowToast.getTextOfLatestToast());
        });

        click(own, R.id.ll_autonomy_one);
        UserClassManagerActivity classes = next(UserClassManagerActivity.class);
        RecyclerView first = classes.findViewById(R.id.rv_first_directory_list);
        waitFor("the categories", () -> first.getChildCount() == 2);
        // Row 1 is the second category, 服装 (pClassId 2). Its screen of second-level categories
        // lists two rows.
        first.getChildAt(1).performClick();
        AutonomyBrandActivity sons = next(AutonomyBrandActivity.class);
        RecyclerView second = sons.findViewById(R.id.rv_first_directory_list);
        waitFor("the second-level categories", () -> second.getChildCount() == 2);
        assertEquals("男装", rowText(second, 0, R.id.tv_item_first_directory));
        click(sons, R.id.toolbar_right_text);
        // Confirming with nothing selected is refused. After both rows are selected, confirming
        // closes the screen.
        assertEquals("请先选择二级类目", ShadowToast.getTextOfLatestToast());
        second.getChildAt(0).performClick();
        second.getChildAt(1).performClick();
        click(sons, R.id.toolbar_right_text);
        // Results are handed back from the innermost screen outward: second-level categories to
        // first-level categories, then to the form.
        returnTo(classes, sons);
        returnTo(own, classes);
        assertEquals("服装", text(own, R.id.brand_name_one));
        // The chosen second-level names are joined with a comma.
        assertEquals("男装,女装", text(own, R.id.brand_name_two));
        click(own, R.id.autonomy_submit);
        assertEquals("品牌名称不能为空", ShadowToast.getTextOfLatestToast());
        // the name and year boxes are text views that take input (inputType)
        ((TextView) own.findViewById(R.id.autonomy_name)).setText("青松");
        ((TextView) own.findViewById(R.id.autonomy_year)).setText("1991");
        // another logo, handed back as the media store's own URI: the brand waits for its upload
        pickImage(own, R.id.rl_image_goods, false);
        // While the second logo is uploading, submit reports that the logo is empty, so the
        // earlier logo no longer counts.
        click(own, R.id.autonomy_submit);
        assertEquals("LOGO不能为空", ShadowToast.getTextOfLatestToast());
        // The toast is cleared before each retry, so a repeated click only counts when it no
        // longer raises the logo toast. The first such click submits the brand.
        waitFor("the new logo", () -> {
            ShadowToast.reset();
            click(own, R.id.autonomy_submit);
            return !ShadowToast.showedToast("LOGO不能为空");
        });
        waitFor("the brand", own::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        Backend.Brand added = backend.brands.get(backend.brands.size() - 1);
        assertEquals(lastId + 1, added.brandId);
        assertEquals("青松", added.name);
        assertEquals(2, added.pClassId);
        // The stored brand keeps the chosen second-level ids joined by commas, the typed year and
        // checkStatus -1. The admin list shows that state as under review.
        assertEquals("21,22", added.sonClassIdArray);
        assertEquals("1991", added.year);
        assertEquals(-1, added.checkStatus);
        assertEquals(u.userId, added.ownerId);
        served(added.imageUrl, "image/png");
        assertTrue(u.ifAddBrand);
        returnTo(admin, own);
        RecyclerView list = admin.findViewById(R.id.recyclerView);
        waitFor("the new row", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("正在审核中", rowText(list, 0, R.id.tv_status));
    }

    /** A brand under the next free id (the home area seeds the system brands). */
    private Backend.Brand brand(String name, int pClassId, int ownerId, int checkStatus, int... suppliers) {
        // The new id is one above the largest of the fresh brand's starting id and every seeded
        // id, so seeded ids 5 and 9 give 10.
        Backend.Brand b = new Backend.Brand();
        for (Backend.Brand other : backend.brands) {
            b.brandId = Math.max(b.brandId, other.brandId);
        }
        b.brandId++;
        b.name = name;
        b.pClassId = pClassId;
        b.ownerId = ownerId;
        b.checkStatus = checkStatus;
        // Each supplier id passed in is added to the brand, which marks those suppliers as already
        // joined.
        for (int s : suppliers) {
            b.suppliers.add(s);
        }
        backend.brands.add(b);
        return b;
    }

    private BusinessManagerActivity backOffice(Backend.User u) {
        // Works only for a user whose business row reads 供应商后台. Other users' rows open other
        // screens.
        MainActivity main = profile(u, "供应商后台");
        click(main, R.id.tv_biz_my);
        return next(BusinessManagerActivity.class);
    }

    private TenantsActivity openShop(Backend.User u) {
        click(backOffice(u), R.id.rl_store);
        return next(TenantsActivity.class);
    }

    private BrandadminActivity brandAdmin(Backend.User u, int rows) {
        // Waits until brand/myList has been requested and the given number of row views is on
        // screen.
        click(backOffice(u), R.id.rl_brand);
        BrandadminActivity admin = next(BrandadminActivity.class);
        RecyclerView list = admin.findViewById(R.id.recyclerView);
        waitFor("the brands", () -> backend.requests.toString().contains("brand/myList") && list.getChildCount() == rows);
        return admin;
    }

    private static CurrencyActivity openCommonBrand(BrandadminActivity admin) {
        // The popup's left option opens the common-brand form.
        click(admin, R.id.brand_add_btn);
        popup().getContentView().findViewById(R.id.rl_left).performClick();
        return next(CurrencyActivity.class);
    }

    /** Picks 鞋子, then the system brand picker's first row under a header (by pinyin initial): 安步. */
    private static void pickCommonBrand(CurrencyActivity currency) {
        click(currency, R.id.ll_currency_one);
        UserClassManagerActivity classes = next(UserClassManagerActivity.class);
        RecyclerView first = classes.findViewById(R.id.rv_first_directory_list);
        waitFor("the categories", () -> first.getChildCount() == 2);
        // Row 0 is the category 鞋子. Its brand picker lists the system brands under letter headers.
        first.getChildAt(0).performClick();
        SecondDirectoryActivity picker = next(SecondDirectoryActivity.class);
        ListView brands = picker.findViewById(R.id.lv_second_brand);
        waitFor("the brands", () -> brands.getAdapter() != null);
        // Position 1 is the first brand after the header at position 0.
        brands.performItemClick(null, 1, 1);
        returnTo(classes, picker);
        returnTo(currency, classes);
    }

    private static String rowText(RecyclerView list, int row, int id) {
        // The row index is a child index among views on screen, not an adapter position.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Swipes a row of the brand list to the left and taps the delete button it reveals. */
    private static void swipeDelete(RecyclerView list, int row) {
        View item = list.getChildAt(row);
        // The touch height is the middle of the row, for example top 100 and height 80 give 140.
        float y = item.getTop() + item.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The finger drags left from x 300 to 60 in 50 ms steps. idle() lets the swipe settle
        // before the revealed delete button is clicked.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, y, 0));
        idle();
        item.findViewById(R.id.item_delete).performClick();
        idle();
    }
}
