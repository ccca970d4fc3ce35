package com.bratenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratenix.activity.BusinessManagerActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.activity.PaySuccessActivity;
import com.bratenix.activity.PersonalDataActivity;
import com.bratenix.activity.TenantsActivity;
import com.bratenix.activity.UserClassManagerActivity;
import com.bratenix.activity.UserInforEditActivity;
import com.bratenix.bean.UserBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;

/** J30 profile, J31 personal data, J34-J40 the merchant back office. */
public class OfficeTest extends BackendTest {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Hands the result of a finished child screen to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A supplier with shop data and the categories it bought (J32). */
    private Backend.User supplier(String phone, int checkStatus) {
        Backend.User u = backend.addUser(phone, "pass");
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
    private MainActivity profile(String phone, String shown) {
        MainActivity main = logIn(phone, "pass");
        click(main, R.id.tv_tab_my);
        waitFor("the profile", () -> shown.equals(text(main, R.id.tv_biz_my)));
        return main;
    }

    @Test
    public void profileShowsTheUserAndTheBizRowRoutesByRole() {
        Backend.User u = backend.addUser("13800001201", "pass");
        u.nickname = "小红";
        u.guanzhuNum = 2;
        u.fensiNum = 5;
        MainActivity main = profile("13800001201", "供应商／服务商入驻");
        assertEquals("小红", text(main, R.id.tv_name_my));
        assertEquals(String.valueOf(u.userId), text(main, R.id.tv_id_number_my));
        assertEquals("2", text(main, R.id.tv_attention_number_my));
        assertEquals("5", text(main, R.id.tv_fans_number_my));
        assertEquals(View.GONE, main.findViewById(R.id.tv_rod_record_my).getVisibility());
        click(main, R.id.tv_biz_my);
        popup().getContentView().findViewById(R.id.rl_left).performClick();
        assertEquals("商家入驻申请", text(next(TenantsActivity.class), R.id.toolbar_title));
    }

    @Test
    public void personalDataChangesTheNicknameAndTheGender() {
        Backend.User u = backend.addUser("13800001204", "pass");
        u.headImageUrl = "http://127.0.0.1:18090/files/head1.png";
        MainActivity main = profile("13800001204", "供应商／服务商入驻");
        click(main, R.id.ll_personal_my);
        PersonalDataActivity personal = next(PersonalDataActivity.class);
        assertEquals("男", text(personal, R.id.tv_gender_personal));
        click(personal, R.id.ll_name_personal);
        UserInforEditActivity edit = next(UserInforEditActivity.class);
        assertEquals("13800001204", text(edit, R.id.et_content));
        type(edit, R.id.et_content, "阿明");
        click(edit, R.id.toolbar_right_tv);
        returnTo(personal, edit);
        waitFor("the new nickname", () -> "阿明".equals(text(personal, R.id.tv_name_personal)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("阿明", u.nickname);

        click(personal, R.id.tv_gender_personal);
        popup().getContentView().findViewById(R.id.rb_gender_woman).performClick();
        waitFor("the new gender", () -> "2".equals(u.sex));
        assertEquals("女", text(personal, R.id.tv_gender_personal));
        assertEquals("head1.png", u.headImageUrl.substring(u.headImageUrl.lastIndexOf('/') + 1));
        assertEquals("阿明", UserBean.getUserBean().getNickname());
    }

    @Test
    public void supplierUnderReviewSeesTheApplicationStatus() {
        supplier("13800001202", -1);
        MainActivity main = profile("13800001202", "供应商入驻审核中");
        click(main, R.id.tv_biz_my);
        PaySuccessActivity status = next(PaySuccessActivity.class);
        assertEquals("申请成功，正在审核中...", text(status, R.id.tv_status));
    }

    @Test
    public void approvedSupplierOpensTheBackOfficeAndItsCategories() {
        supplier("13800001203", 2);
        MainActivity main = profile("13800001203", "供应商后台");
        assertEquals("好鞋店", text(main, R.id.tv_name_my));
        click(main, R.id.tv_biz_my);
        BusinessManagerActivity office = next(BusinessManagerActivity.class);
        assertEquals("好鞋店", text(office, R.id.tv_name));
        assertEquals(View.VISIBLE, office.findViewById(R.id.rl_brand).getVisibility());
        click(office, R.id.rl_class);
        UserClassManagerActivity classes = next(UserClassManagerActivity.class);
        RecyclerView list = classes.findViewById(R.id.rv_first_directory_list);
        waitFor("the categories", () -> list.getAdapter().getItemCount() == 2);
    }
}
