/*
 * Password reset by phone. The user enters a phone number and requests a code, which starts a
 * 60-second countdown on the code button and calls presenter.requestAuthCode. The user then
 * submits the phone, code and new password through presenter.resetPassword. FindPasswordPresenter
 * reads the fields through the BindMobileView getters and can call goToLogin. goToLogin clears
 * SpUtils storage, opens LoginActivity, finishes the other activities and then this one. On KitKat
 * and later the window is also laid out under a colored status-bar strip.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.listener.LifecycleListener;
import com.bratenix.presenter.FindPasswordPresenter;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.SpUtils;
import com.bratenix.util.VerifyCodeTimer;
import com.bratenix.view.BindMobileView;

public class FindPasswordActivity extends BaseAppCompatActivity implements BindMobileView {

    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    @BindView(R.id.tv_submit_find)
    TextView tvSubmitFind;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;

    private LifecycleListener presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The padding step does not use the layout and runs before setContentView.
        // addStatusBarTint must run after it, because it reads the first child of the content
        // container, which exists only once the layout is inflated.
        applyStatusBarPadding();
        setContentView(R.layout.activity_find_password);
        addStatusBarTint();
        ButterKnife.bind(this);
        // Registers this screen with the shared ActivityStack.
        ActivityStack.getInstance().addActivity(this);
        presenter = new FindPasswordPresenter(this);
        initToolbar();
    }

    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("找回密码");
    }


    public void applyStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
            // status_bar_height is the framework dimen looked up by name in the "android" package,
            // and its pixel size is used as the top padding.
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBar = this.getResources().getDimensionPixelSize(resourceId);
            contentView.setPadding(0, statusBar, 0, 0);
            // These flags let the window draw into the status bar area, and the top padding keeps
            // the content below it.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    public void addStatusBarTint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBar = this.getResources().getDimensionPixelSize(resourceId);
            // A plain view exactly one status bar tall, colored color_btn_75 and added to the
            // decor view, acts as the status bar background once the bar is translucent.
            View statusBarTint = new View(this);
            statusBarTint.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBar));
            statusBarTint.setBackgroundColor(this.getResources().getColor(R.color.color_btn_75));
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusBarTint);
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            // The layout root is set to fit system windows and clip to its padding, so its own
            // content stays clear of the status bar.
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }


    @OnClick({R.id.toolbar_left_icon, R.id.tv_check_code, R.id.tv_submit_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                this.finish();
                break;
            case R.id.tv_check_code:
                // An empty phone number only shows a toast. No countdown starts and no code is
                // requested.
                if (TextUtils.isEmpty(getPhone()))
                    showToast("请输入手机号码");
                else {
                    // 60000 ms with a 1000 ms interval gives a countdown of 60 one-second ticks on
                    // tvCheckCode. It starts before the request and runs whatever the request's
                    // outcome.
                    VerifyCodeTimer timer = new VerifyCodeTimer(tvCheckCode, 60000L, 1000L);
                    timer.start();
                    presenter.requestAuthCode();
                }
                break;
            case R.id.tv_submit_find:
                // All three fields must be non-empty before the reset is sent through
                // presenter.resetPassword.
                if (!TextUtils.isEmpty(getPhone()) && !TextUtils.isEmpty(getCheckCode())
                        && !TextUtils.isEmpty(getPassword()))  //还需要判断密码规则
                    presenter.resetPassword();
                else
                    showToast("请完善信息");
                break;
        }
    }


    @Override
    public String getPhone() {
        return etUser.getText().toString();
    }

    @Override
    public String getPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public String getCheckCode() {
        return etCheckCode.getText().toString();
    }

    @Override
    public void goToLogin() {
        // Stored preferences are cleared first, then LoginActivity is started before the other
        // activities and this one are finished.
        SpUtils.clear(this);
        startActivity(new Intent(this, LoginActivity.class));
        ((AFQApplication) getApplication()).finishOtherActivities();
        finish();
    }

}
