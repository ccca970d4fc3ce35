/*
 * Binds a phone number to the account identified by an access code from the intent. It first
 * requests an SMS code for the number, then submits the phone number, the code and the access code
 * to "user/thirdReg". On success it saves the user record, the login flag, the chat token and the
 * account with SpUtils, calls Rong.connect, starts MainActivity and calls finishOtherActivities.
 * The status bar is made translucent with a colored strip behind it, and the content is padded by
 * the status bar height. The BindMobileView getters read the two input fields.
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
import com.bratenix.api.FormPostThirdApi;
import com.bratenix.api2.FormRequestApi;
import com.bratenix.bean.UserBean;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.rong.Rong;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.SpUtils;
import com.bratenix.util.ToastUtils;
import com.bratenix.util.VerifyCodeTimer;
import com.bratenix.view.BindMobileView;
import com.bratenix.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class BindMobileActivity extends BaseAppCompatActivity implements BindMobileView {


    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.et_user)
    EditText etUser;
    @BindView(R.id.tv_check_code)
    TextView tvCheckCode;
    @BindView(R.id.et_check_code)
    EditText etCheckCode;


    /**
     * Created in initToolbar during onCreate, so it exists before any tap on tv_check_code can
     * arrive.
     */
    private FormRequestApi authCodeApi;

    private VerifyCodeTimer countDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarPadding();
        setContentView(R.layout.activity_bindmobile);
        // Comes after setContentView because it takes the first child of the content container,
        // which is the inflated layout.
        setTranslucentStatusBar();
        ButterKnife.bind(this);


        ActivityStack.getInstance().addActivity(this);
        initToolbar();
    }

    private void initToolbar() {

        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("绑定手机");
        authCodeApi = new FormPostThirdApi();
    }

    @OnClick({R.id.toolbar_left_icon, R.id.tv_check_code, R.id.tv_submit_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.tv_submit_find:
                // Both fields only need to be non-empty; no format check is made on the phone
                // number here.
                if (TextUtils.isEmpty(getPhone()) || TextUtils.isEmpty(getCheckCode())) {
                    showToast("请完善信息");

                } else {
                    submitRegister();
                }

                break;
            case R.id.tv_check_code:
                if (TextUtils.isEmpty(getPhone())) {
                    showToast("请输入手机号码");
                } else {
                    // A new timer of 60000 ms with 1000 ms ticks is bound to tvCheckCode and
                    // started before the request goes out, so it runs whether or not sending
                    // succeeds.
                    countDownTimer = new VerifyCodeTimer(tvCheckCode, 60000, 1000);
                    countDownTimer.start();

                    Map<String, String> params = new HashMap<>();
                    // The phone number is sent under the key "msg".
                    params.put("msg", getPhone());
                    authCodeApi.submitForm("common/get_authcode", params, new HttpResultListener() {
                        @Override
                        public void onSuccess(String result) {
                            JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                            // The reply must be a JSON object with a boolean ifsuccess; only that
                            // flag decides which toast appears.
                            boolean ifsuccess = jsonObject.get("ifsuccess").getAsBoolean();
                            if (ifsuccess) {
                                showToast("验证码发送成功");
                            } else {
                                showToast("验证码发送失败");
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            showToast(msg);
                        }
                    });
                }

                break;
        }
    }

    /**
     * 内容区顶部留出状态栏高度的内边距
     */
    public void setStatusBarPadding() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentGroup = (ViewGroup) findViewById(android.R.id.content);
            // Looks up the platform's status_bar_height dimen by name; the same lookup sets the
            // strip height in setTranslucentStatusBar.
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            contentGroup.setPadding(0, getResources().getDimensionPixelSize(identifier), 0, 0);
            // These flags let the window extend under the status bar, which the top padding above
            // makes up for.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 状态栏透明，并在其位置加一块着色的视图
     */
    public void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int identifier = getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = getResources().getDimensionPixelSize(identifier);
            // A plain view of status bar height in color_btn_75, added to the decor view, sits
            // beneath the translucent bar and shows as its color.
            View statusBarView = new View(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusBarView.setLayoutParams(lp);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.color_btn_75));
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusBarView);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            // The inflated layout's root fits system windows so that its content is inset from the
            // status bar area.
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
    }


    public void submitRegister() {
        LoadingDialog.showLoading(this);
        Map<String, String> map = new HashMap<>();
        // The access code comes from the "code" intent extra; openType is always sent as "1".
        map.put("accesscode", getIntent().getStringExtra("code"));
        map.put("openType", "1");
        map.put("username", getPhone());
        map.put("authcode", getCheckCode());
        RetrofitClient.getInstance(AFQApplication.getAppContext()).post("user/thirdReg", map, new HttpResultListener() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissLoading(BindMobileActivity.this);
                UserBean userBean = new Gson().fromJson(result, UserBean.class);
                // When ifsuccess is false the server's message is shown and the screen stays
                // open. An unparsable null reply shows the failure toast.
                if (userBean != null) {
                    if (userBean.isIfsuccess()) {
                        // Four values are saved before connecting; "rong_token" repeats the token
                        // that is also inside the stored bean.
                        SpUtils.putObject(AFQApplication.getAppContext(), "user_info", userBean);
                        SpUtils.putBoolean(AFQApplication.getAppContext(), "is_login", true);
                        SpUtils.putString(AFQApplication.getAppContext(), "rong_token", userBean.getRongToken());
                        SpUtils.putString(AFQApplication.getAppContext(), "user_account", getPhone());

                        Rong.connect(userBean.getRongToken());// 连接融云服务器
                        // MainActivity is started first; only then do finishOtherActivities and
                        // this screen's finish run.
                        Intent intent = new Intent(BindMobileActivity.this, MainActivity.class);
                        startActivity(intent);
                        AFQApplication applications = (AFQApplication) getApplication();
                        applications.finishOtherActivities();
                        finish();
                    } else {
                        showToast(userBean.getMsg());
                    }
                } else {
                    showToast("登录失败");
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissLoading(BindMobileActivity.this);
                ToastUtils.showToast(BindMobileActivity.this, msg);
            }
        });
    }

    @Override
    public String getPhone() {
        return etUser.getText().toString();
    }

    @Override
    public String getPassword() {
        // No password is entered on this screen, so this getter always returns null.
        return null;
    }

    @Override
    public String getCheckCode() {
        return etCheckCode.getText().toString();
    }

    @Override
    public void goToLogin() {
        // SpUtils.clear runs on this context before LoginActivity is opened and the other
        // activities are finished.
        SpUtils.clear(BindMobileActivity.this);
        Intent intent = new Intent(BindMobileActivity.this, LoginActivity.class);
        startActivity(intent);
        AFQApplication applications = (AFQApplication) getApplication();
        applications.finishOtherActivities();
        finish();
    }


}
