/*
 * Shows the merchant back-office login screen and handles QR codes scanned for it. onCreate loads
 * a cached HomePage, whose site URL initViews shows, and the confirm view starts CaptureActivity
 * for a result. onActivityResult reads the scanned text from the "SCAN_RESULT" extra. An http link
 * containing "qrcode" has its text after a fixed prefix base64-decoded and split at the first
 * colon into a type and a token, and type LOGIN opens ScanLoginComputerActivity. Other http links
 * open in WebpageActivity, and text without an http start is shown in a toast.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.bean.HomePage;
import com.bratenix.bean.UserBean;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.orhanobut.logger.Logger;

public class BusinessLoginActivity extends AppCompatActivity {

    @BindView(R.id.toolbar_left_icon)
    ImageView mToolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_login_url)
    TextView tv_login_url;
    /**
     * Filled in onCreate from SpUtils under "url_tel" before initViews reads its site URL.
     */
    private HomePage homePage;
    /**
     * Passed to startActivityForResult and matched again in onActivityResult, so only the
     * scanner's result is handled there.
     */
    final int scanRequestCode = 2000;

    @OnClick({R.id.tv_confirm, R.id.toolbar_left_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // CaptureActivity answers with RESULT_OK and the decoded text in the "SCAN_RESULT"
                // extra.
                startActivityForResult(new Intent(this, CaptureActivity.class), scanRequestCode);
                break;
            case R.id.toolbar_left_icon://返回
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bussiness_login);
        ButterKnife.bind(this);
        // Has to run before initViews, which calls getSiteUrl on this object.
        homePage = (HomePage) SpUtils.getObject(AFQApplication.getAppContext(), "url_tel");
        initViews();
    }

    private void initViews() {
        mToolbarLeftIcon.setImageResource(R.drawable.icon_back);
        mToolbarTitle.setText("登录商家后台");
        tv_login_url.setText(homePage.getSiteUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == scanRequestCode) {
            if (resultCode == RESULT_OK) {
                String strScanResult = data.getStringExtra("SCAN_RESULT");
                // The startsWith check runs before contains, so "qrcode" only matters for links;
                // plain text with "qrcode" in it still goes to the toast.
                if (strScanResult.startsWith("http")) {
                    if (strScanResult.contains("qrcode")) {
                        // parts[1] is the text after the fixed prefix. It exists only when the
                        // prefix appears in the scanned link.
                        String[] parts = strScanResult.split("https://www.coupon.example/qrcode/");
                        if (parts.length > 1 && !parts.equals("")) {
                            String decoded = ShareUtils.decodeBase64(parts[1]);
                            Log.i("------iiiii------", "testaaaaaaaaaaaa");
                            // The type is the text before the first colon and the token is the
                            // rest, e.g. a decoded "LOGIN:abc" gives type "LOGIN" and token "abc".
                            String result = decoded.substring(0, decoded.indexOf(":"));
                            //扫码登录
                            String token = decoded.substring(decoded.indexOf(":") + 1, decoded.length());
                            Log.i("------iiiii------", "tokenaaaaaaaaaaaa");
                            UserBean bean = (UserBean) SpUtils.getObject(AFQApplication.getAppContext(), "user_info");
                            if (!result.equals("") && result.length() > 0) {
                                if (result.equals("LOGIN")) {
                                    Intent intent = new Intent(this, ScanLoginComputerActivity.class);
                                    if (bean != null) {
                                        // The target screen gets the token and user id joined by
                                        // an underscore, e.g. token "abc" and id 42 give "abc_42";
                                        // with no cached user it starts without this extra.
                                        intent.putExtra("url", token + "_" + bean.getUserId());
                                    }
                                    startActivity(intent);
                                }
                            }
                            // COUPON 类型暂不处理
                            if (!result.equals("") && result.length() > 0) {
                                if (result.equals("COUPON")) {
                                }
                            }
                        }
                    } else {//跳转到普通的网页
                        Intent intent = new Intent(this, WebpageActivity.class);
                        intent.putExtra("intent_url", strScanResult);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(this, strScanResult, Toast.LENGTH_SHORT).show();
                }
                // Runs for every RESULT_OK scan, whichever branch handled it.
                Logger.d(strScanResult);
            }
        }
    }
}
