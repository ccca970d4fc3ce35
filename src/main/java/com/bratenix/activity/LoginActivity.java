/*
 * Acts as both the launch screen and the login screen. A stored login flag makes it call
 * Rong.connect with the stored token and go straight to the main screen; otherwise it shows the
 * login form. onCreate always requests permissions and starts the update check first, so both
 * happen on either path. goToMain serves both paths and ends this screen.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.bean.CheckUpdateBean;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.http.util.HttpUtil;
import com.bratenix.listener.TapListener;
import com.bratenix.presenter.LoginPresenter;
import com.bratenix.rong.Rong;
import com.bratenix.service.AFQDownloadService;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.PermissionUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.view.LoginView;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelmsg.SendAuth;

/**
 * 启动页兼登录页：已登录时重连融云并进入主页，否则账号密码登录
 */
public class LoginActivity extends BaseAppCompatActivity implements LoginView, View.OnClickListener {

    private EditText etAccount;
    private EditText etPassword;
    private TapListener presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.requestAllPermissions(this);
        checkUpdate();
        // The early return skips setContentView and all field setup, so etAccount, etPassword and
        // presenter stay null on this path; nothing reads them afterwards because goToMain
        // finishes the activity.
        if (SpUtils.getBoolean2(this, "is_login")) {
            Rong.connect(SpUtils.getString2(this, "rong_token"));
            goToMain();
            return;
        }
        setContentView(R.layout.activity_login);
        // Registered only on the form path; onDestroy uses removeIfPresent so that the auto-login
        // path, which never registers, is handled too.
        ActivityStack.getInstance().addActivity(this);
        presenter = new LoginPresenter(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText("登录");
        etAccount = (EditText) findViewById(R.id.et_login_account);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        // Prefills the last stored account; the password is never prefilled.
        etAccount.setText(SpUtils.getString2(this, "user_account"));
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_regist_login).setOnClickListener(this);
        findViewById(R.id.tv_forget_login).setOnClickListener(this);
        findViewById(R.id.tv_wx_login).setOnClickListener(this);
    }

    private void checkUpdate() {
        HttpUtil.checkUpdate(new HttpResultListener() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for an empty body, hence the null check before reading the
                // update flag.
                CheckUpdateBean bean = new Gson().fromJson(result, CheckUpdateBean.class);
                if (bean != null && bean.isIfUpdate()) {
                    // The application context is used because this callback can arrive after
                    // goToMain has already finished the activity.
                    Intent intent = new Intent(getApplicationContext(), AFQDownloadService.class);
                    intent.putExtra(AFQDownloadService.INTENT_DOWNLOAD_URL, bean.getDownloadUrl());
                    getApplicationContext().startService(intent);
                }
            }

            // A failed check is ignored, so login goes on without any update prompt.
            @Override
            public void onFail(String failMsg) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                presenter.login();
                break;
            case R.id.tv_regist_login:
                startActivity(new Intent(this, RegistActivity.class));
                break;
            case R.id.tv_forget_login:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.tv_wx_login:
                // 微信授权登录：授权码由 wxapi.WXEntryActivity 收到
                if (!AFQApplication.getInstance().getWxApi().isWXAppInstalled()) {
                    showToast("没有安装微信");
                    break;
                }
                SendAuth.Req req = new SendAuth.Req();
                // Requests the scope whose returned authorization code can be exchanged for the
                // user's profile.
                req.scope = "snsapi_userinfo";
                AFQApplication.getInstance().getWxApi().sendReq(req);
                break;
        }
    }

    @Override
    public String getUserAccount() {
        // Returned untrimmed, so any whitespace the user typed reaches the presenter as is.
        return etAccount.getText().toString();
    }

    @Override
    public String getUserPassword() {
        return etPassword.getText().toString();
    }

    @Override
    public void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes this screen from the back stack, so Back from the main screen does not
        // return to login.
        finish();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().removeIfPresent(this);
        super.onDestroy();
    }
}
