/*
 * Shop details form that works in two modes, chosen by an intent extra: editing an existing shop
 * or applying to open one. onCreate reads the extras, sets the title and which name widget is
 * visible, fills the fields from the locally stored UserBean, then creates the presenter. The
 * introduction and address are edited on EditTextActivity and written back in onActivityResult.
 * Submit validates all five fields. Edit mode then calls the presenter, which can read the form
 * through the ITenantsView getters, while apply mode forwards the trimmed values to
 * BusinessClassesActivity and closes.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.bean.UserBean;
import com.bratenix.presenter.TenantsPresenter;
import com.bratenix.listener.CancelListener;
import com.bratenix.view.ITenantsView;

public class TenantsActivity extends BaseAppCompatActivity implements ITenantsView {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tx_shop_name)
    TextView txShopName;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.et_shop_oneself)
    TextView etShopOneself;
    @BindView(R.id.ll_introduction_tenants)
    LinearLayout llIntroductionTenants;
    @BindView(R.id.et_shop_url)
    EditText etShopUrl;
    @BindView(R.id.et_qq_oneself)
    EditText etQqOneself;
    @BindView(R.id.et_address_shop)
    TextView etAddressShop;
    @BindView(R.id.ll_address_tenants)
    LinearLayout llAddressTenants;
    @BindView(R.id.submit)
    TextView submit;

    //根据初始数据判断修改模式还是申请入驻模式
    boolean isModifyMode = true;
    //传递过来的分类id
    private String classId;
    /**
     * Filled by validateInputs() with trimmed widget text on each submit.
     */
    String shopUrl, qq, shopName;
    /**
     * shopIntroduction is also overwritten by the introduction editor's result, and
     * selectedAddress holds the latest address result.
     */
    private String shopIntroduction, shopAddress, selectedAddress;
    /**
     * Null when no local user data exists; onClick then passes empty content to the editor.
     */
    private UserBean userBean;
    /**
     * Created last in onCreate with this view, after the widgets are bound and filled.
     */
    private CancelListener presenter;

    /**读取传递过来的数据
     *
     */
    private void readIntentExtras() {
        // Defaults to false when the extra is absent, so an intent without it opens the
        // application mode, overriding the field's initial true.
        isModifyMode = getIntent().getBooleanExtra("isModifyData", false);
        classId = getIntent().getStringExtra("intent_class_id");
    }

    /**
     * 读取本地用户信息
     */
    private void populateShopInfo() {
        // Fields are filled only when a stored user exists, otherwise the form stays blank. Both
        // name widgets get the store name, since each mode shows only one of them.
        userBean = UserBean.getUserBean();
        if (userBean != null) {
            txShopName.setText(userBean.getStoreName());
            etShopName.setText(userBean.getStoreName());
            etShopOneself.setText(userBean.getStoreJieshao());
            etShopUrl.setText(userBean.getYoupaiUrl());
            etQqOneself.setText(userBean.getQq());
            etAddressShop.setText(userBean.getAddress());
        }
    }

    /**
     * 初始化标题
     */
    private void setupTitleAndMode() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        // Edit mode shows the store name as read-only text, and apply mode shows the editable
        // field instead.
        if (isModifyMode) {//修改
            toolbarTitle.setText("商铺资料");
            txShopName.setVisibility(View.VISIBLE);
            etShopName.setVisibility(View.GONE);
        } else {//申请
            toolbarTitle.setText("商家入驻申请");
            etShopName.setVisibility(View.VISIBLE);
            txShopName.setVisibility(View.GONE);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenants);
        // Views must be bound before the helpers below touch them. readIntentExtras must also run
        // before setupTitleAndMode, which branches on isModifyMode.
        ButterKnife.bind(this);


        readIntentExtras();
        setupTitleAndMode();
        populateShopInfo();
        presenter = new TenantsPresenter(this);
    }
    @OnClick
    public void onClick(View view) {
        // Only the introduction and address rows launch this editor intent, each with its own
        // request code (1000 or 1001) that onActivityResult switches on.
        Intent intent = new Intent(this, EditTextActivity.class);
        switch (view.getId()) {
            case R.id.ll_introduction_tenants:
                // The editor is prefilled from the stored user rather than from the current widget
                // text, and gets an empty string when no user was loaded.
                intent.putExtra("content", userBean == null ? "" : userBean.getStoreJieshao());
                startActivityForResult(intent, 1000);
                break;
            case R.id.ll_address_tenants:
                intent.putExtra("content", userBean == null ? "" : userBean.getAddress());
                startActivityForResult(intent, 1001);
                break;
            case R.id.submit:
                if (validateInputs()) {
                    //修改模式
                    if (isModifyMode) {
                        presenter.updateShopInfo();
                    } else {//申请模式
                        Intent applyIntent = new Intent(this,
                                BusinessClassesActivity.class);
                        applyIntent.putExtra("storeName", etShopName.getText().toString().trim());
                        applyIntent.putExtra("introduction", etShopOneself.getText().toString().trim());
                        applyIntent.putExtra("ppUrl", etShopUrl.getText().toString().trim());
                        applyIntent.putExtra("qq", etQqOneself.getText().toString().trim());
                        // The address sent is whatever the address row currently shows, which may
                        // be an editor result rather than stored data.
                        applyIntent.putExtra("address", etAddressShop.getText().toString().trim());
                        startActivity(applyIntent);
                        // Finishing here removes the form from the back stack, so pressing back on
                        // the category screen does not return to it.
                        finish();
                    }


                }
                break;
            case R.id.toolbar_left_icon:
                finish();
                break;
        }


    }

    /**
     * Checks the fields in display order and shows a toast only for the first empty one. Each
     * value is trimmed first, so whitespace-only input counts as empty. For example, an empty QQ
     * with every earlier field filled shows the QQ toast and returns false. The trimmed values are
     * also stored in the fields as a side effect.
     */
    private boolean validateInputs() {
        boolean flag = false;
        shopName = etShopName.getText().toString().trim();
        shopIntroduction = etShopOneself.getText().toString().trim();
        shopUrl = etShopUrl.getText().toString().trim();
        qq = etQqOneself.getText().toString().trim();
        shopAddress = etAddressShop.getText().toString().trim();
        if (TextUtils.isEmpty(shopName)) {
            Toast.makeText(this, "请填写商铺名称", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(shopIntroduction)) {
            Toast.makeText(this, "请填写商铺简介", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(shopUrl)) {
            Toast.makeText(this, "请填写拍拍网址", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(qq)) {
            Toast.makeText(this, "请填写QQ", Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(shopAddress)) {
            Toast.makeText(this, "请填写商铺地址", Toast.LENGTH_SHORT).show();
        } else {
            flag = true;
        }
        return flag;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled edit leaves the form unchanged; the edited text comes back in the
        // intent_result extra.
        if (resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            switch (requestCode) {
                case 1000:
                    shopIntroduction = bundle.getString("intent_result");
                    etShopOneself.setText(shopIntroduction);
                    break;
                case 1001:
                    selectedAddress = bundle.getString("intent_result");
                    etAddressShop.setText(selectedAddress);
                    break;
            }
        }
    }
    /**
     * These getters return the untrimmed widget text, unlike validateInputs and the apply-mode
     * extras.
     */
    @Override
    public String getShopName() {
        return etShopName.getText().toString();
    }

    @Override
    public String getShopIntroduction() {
        return etShopOneself.getText().toString();
    }

    @Override
    public String getQq() {
        return etQqOneself.getText().toString();
    }

    @Override
    public String getShopAddress() {
        return etAddressShop.getText().toString();
    }

    @Override
    public String getShopUrl() {
        return etShopUrl.getText().toString();
    }

    /**
     * Lets the presenter close the screen.
     */
    @Override
    public void finishPage() {
        finish();
    }
}
