/*
 * Registration screen that collects a phone number, verification code, password and an optional
 * invitation code, checks them on submit, and leaves the network work to RegistPresenter. The
 * presenter is held as an OpenCloseListener and receives this activity as its RegistView, which
 * exposes the inputs through the getters and completion through onRegistSuccess. onCreate also
 * styles the status bar on API 19 and above, in two steps placed before and after setContentView.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.listener.OpenCloseListener;
import com.bratenix.presenter.RegistPresenter;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.VerifyCodeTimer;
import com.bratenix.view.RegistView;

public class RegistActivity extends BaseAppCompatActivity implements CompoundButton.OnCheckedChangeListener,RegistView {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_invitation_code)
    EditText et_invitation_code;
    @BindView(R.id.tv_submit_regist)
    TextView tvSubmitRegist;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.check_agree)
    CheckBox checkAgree;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;

    /**
     * requestAuthCode is called for the code button and register for submit.
     */
    private OpenCloseListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView and pads the window's content frame by the status bar height,
        // adding layout flags that let the window extend under the status bar.
        applyStatusBarPadding();
        setContentView(R.layout.activity_regist);
        // Must follow setContentView, because it takes the content frame's first child, the
        // inflated layout root, which would not exist earlier.
        applyTranslucentStatusBar();
        ButterKnife.bind(this);
        presenter = new RegistPresenter(this);
        initTitleBar();
    }

    private void initTitleBar() {
        toolbarTitle.setText("注册");
        toolbarTitle.setTextColor(getResources().getColor(R.color.color_white));
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
    }

    public void applyStatusBarPadding(){
        if(Build.VERSION.SDK_INT >= 19) {
            // 获取系统的 statusbar 高度
            ViewGroup group = (ViewGroup) findViewById(android.R.id.content);
            // Looks up the platform's status_bar_height dimension by name and converts it to
            // pixels.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(id);
            group.setPadding(0,statusBarHeight,0,0);

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    public void applyTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            //获取status_bar_height资源的ID
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            //根据资源ID获取响应的尺寸值
            int statusH = getResources().getDimensionPixelSize(resourceId);

            // A view of exactly the status bar height, filled with color_btn_75, is added to the
            // decor view so a colored strip sits behind the translucent status bar.
            View statusV = new View(this);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusH);
            statusV.setLayoutParams(llp);

            statusV.setBackgroundColor(getResources().getColor(R.color.color_btn_75));
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();

            decorView.addView(statusV);

            ViewGroup contentView = (ViewGroup) this.findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) contentView.getChildAt(0);
            // The layout root then reserves room for system windows, so its content starts below
            // the status bar rather than under the strip.
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }

    @Override
    public String getPhone() {
        return etPhone.getText().toString();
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
    public String getInvitationCode() {
        return et_invitation_code.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    @OnClick({R.id.tv_check_code, R.id.tv_submit_regist, R.id.tv_protocol, R.id.toolbar_left_icon, R.id.toolbar_right_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            // Only emptiness of the phone field is checked. The 60-second countdown on
            // tvCheckCode, ticking every 1000 ms, starts before the code request is sent.
            case R.id.tv_check_code:  // 获取验证码
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    showToast("请输入手机号码");
                } else {
                    new VerifyCodeTimer(tvCheckCode, 60 * 1000, 1000).start();
                    presenter.requestAuthCode();
                }
                break;
            // Checks run in the order phone, code, password, agreement. The first failure shows
            // its toast and breaks, so at most one message appears per tap; the invitation code is
            // never required.
            case R.id.tv_submit_regist:  // 注册
                if (TextUtils.isEmpty(getPhone())) {
                    showToast("请输入手机号码");
                    break;
                }
                if (TextUtils.isEmpty(getCheckCode())) {
                    showToast("请输入验证码");
                    break;
                }
                if (TextUtils.isEmpty(getPassword())) {
                    showToast("请输入密码");
                    break;
                }
                if (!checkAgree.isChecked()) {
                    showToast("未同意用户协议");
                    break;
                }
                presenter.register();
                break;
            case R.id.toolbar_left_icon:
                finish();
                break;
        }
    }

    @Override
    public void onRegistSuccess() {
        // Opens MainActivity, takes LoginActivity off ActivityStack, and finishes this screen so
        // back from MainActivity does not return to the form.
        startActivity(new Intent(this, MainActivity.class));
        ActivityStack.getInstance().removeActivity(LoginActivity.class);
        finish();
    }
}
