/*
 * Shows one coupon, looked up by the "shopCode" intent extra, and lets the merchant redeem it.
 * onCreate binds the views and then calls loadDetails. loadDetails asks the server with flag 0 and
 * fills the detail fields from the parsed reply. The reply is kept in useDetail, and onClick reads
 * it to decide whether a submit tap calls useCoupon or only reports that the coupon is used. Both
 * requests go through RetrofitClient.getAflUse with the same shop code; only the path and the flag
 * differ.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.bean.UseDetilsAfl;
import com.bratenix.util.ToastUtils;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.google.gson.Gson;

public class UseDetilsAflActivity extends BaseAppCompatActivity {

    @BindView(R.id.shop_money)
    TextView shopMoney;
    @BindView(R.id.state)
    TextView state;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.userMobile)
    TextView userMobile;
    @BindView(R.id.createDate)
    TextView createDate;
    @BindView(R.id.expirationDate)
    TextView expirationDate;
    @BindView(R.id.priceCriteria)
    TextView priceCriteria;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Marker shown when the coupon is spent: on load when isIfsuccess is false, and after a
     * successful redemption. Nothing in this class hides it again.
     */
    @BindView(R.id.ifsuccess)
    TextView ifSuccess;

    /**
     * Reply from loadDetails. It stays null until that request succeeds and is not replaced after
     * useCoupon, so its isIfsuccess flag reflects the state at load time.
     */
    private UseDetilsAfl useDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usedetilsafl);
        // Binding must come before initToolbar and loadDetails, because both write to bound views.
        ButterKnife.bind(this);
        initToolbar();
        loadDetails();
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("使用安福令");
    }

    private void loadDetails(){
        RetrofitClient.getInstance(this)
                .getAflUse("coupon/sendInfoByAndroid", getIntent().getStringExtra("shopCode"), 0, new HttpResultListener() {
                    @Override
                    public void onSuccess(String response) {
                        Gson gson=new Gson();
                        useDetail=gson.fromJson(response,UseDetilsAfl.class);
                        // For codes 505 and 506 no coupon detail is filled in. The empty view
                        // carries the shop code when the "type" extra is "1", and the server
                        // message otherwise; the message is also toasted in both cases.
                        if (useDetail.getCode().equals("505")||useDetail.getCode().equals("506")){
                            if (getIntent().getStringExtra("type").equals("1")){
                                empty_view.setText(getIntent().getStringExtra("shopCode"));
                            }else{
                                empty_view.setText(useDetail.getMsg());
                            }
                            ToastUtils.showToast(UseDetilsAflActivity.this, useDetail.getMsg());
                        }else {
                            // Any other code counts as a coupon only when it is longer than five
                            // characters. For example, a code of "200" has length 3, so the empty
                            // view is not hidden and no field is filled.
                            if (useDetail.getCode().length()>5){
                                empty_view.setVisibility(View.GONE);
                                // A false isIfsuccess marks an already used coupon, which matches
                                // the check in onClick.
                                if (!useDetail.isIfsuccess()){
                                    ifSuccess.setVisibility(View.VISIBLE);
                                }

                                shopMoney.setText(useDetail.getWorth());
                                state.setText(useDetail.getStatus());
                                name.setText(useDetail.getName());
                                code.setText(useDetail.getCode());
                                userMobile.setText(useDetail.getUserMobile());
                                createDate.setText(useDetail.getCreateDate());
                                expirationDate.setText(useDetail.getExpirationDate());
                                priceCriteria.setText(useDetail.getPriceCriteria());
                            }
                        }

                    }
                    @Override
                    public void onFail(String error) {
                        ToastUtils.showToast(UseDetilsAflActivity.this, error);
                    }
                });


    }

    /**
     * Redeems the coupon with flag 1. On success the used marker is shown; a refusal shows the
     * server's message.
     */
    private void useCoupon(){
        RetrofitClient.getInstance(this)
                .getAflUse("coupon/merchantUse", getIntent().getStringExtra("shopCode"), 1, new HttpResultListener() {
                    @Override
                    public void onSuccess(String response) {
                        UseDetilsAfl result = new Gson().fromJson(response, UseDetilsAfl.class);
                        // A refused redemption returns before the success toast, so the used
                        // marker keeps its current visibility.
                        if (!result.isIfsuccess()) {
                            ToastUtils.showToast(UseDetilsAflActivity.this, result.getMsg());
                            return;
                        }
                        ToastUtils.showToast(UseDetilsAflActivity.this, "使用成功");
                        ifSuccess.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.showToast(UseDetilsAflActivity.this, error);
                    }
                });
    }

    @OnClick({R.id.toolbar_left_icon, R.id.usersubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.usersubmit:
                // The coupon details have not been loaded yet
                if (useDetail == null) {
                    break;
                }
                // A true isIfsuccess means the coupon is still usable; false only toasts locally
                // without contacting the server. Because useDetail is not refreshed, a tap after a
                // successful redemption calls useCoupon again, and the server's reply decides the
                // outcome.
                if (!useDetail.isIfsuccess()){
                    ToastUtils.showToast(UseDetilsAflActivity.this, "优惠卷已使用");
                }else {

                    useCoupon();
                }
                break;
        }
    }
}
