/*
 * Confirms a login requested through a scanned code. Pressing the confirm text passes the "url"
 * intent extra to the scan presenter. The presenter's answer comes back through showMessage, which
 * shows it as a toast and closes the screen. The static loginInProgress flag is raised when the
 * confirmation is sent and lowered when a message arrives or the activity is destroyed, so other
 * code can tell whether a confirmation is pending.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.bean.UserBean;
import com.bratenix.listener.StringResultListener;
import com.bratenix.presenter.ScanPresenter;
import com.bratenix.view.ScanLoginView;

public class ScanLoginComputerActivity extends BaseAppCompatActivity implements ScanLoginView {

    @BindView(R.id.toolbar_layout)
    Toolbar toolbar_layout;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbar_left_icon;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.tv_scan_login_ok)
    TextView tv_scan_login_ok;
    @BindView(R.id.tv_scan_login_cancel)
    TextView tv_scan_login_cancel;
    /**
     * Declared as StringResultListener; confirmLogin is the only call made on it here.
     */
    StringResultListener presenter;
    UserBean userBean;
    /**
     * Static, so every instance shares it and it outlives this one; showMessage and onDestroy both
     * reset it to false.
     */
    public static Boolean loginInProgress =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_login_computer);
        ButterKnife.bind(this);
        initToolbar();
        userBean = UserBean.getUserBean();
        presenter = new ScanPresenter(this);
    }

    public void initToolbar() {
        toolbar_title.setText("安福圈网页版");
        toolbar_left_icon.setImageResource(R.drawable.icon_back);
        setSupportActionBar(toolbar_layout);
        ActionBar actionBar = getSupportActionBar();
        // setSupportActionBar has just run, so getSupportActionBar returns this toolbar; the
        // built-in title is hidden because toolbar_title carries the text.
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @OnClick({R.id.toolbar_left_icon, R.id.tv_scan_login_ok, R.id.tv_scan_login_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.tv_scan_login_ok:
                // A missing extra gives null, which is passed on to the presenter unchecked.
                String url = getIntent().getStringExtra("url");
                loginInProgress = true;
                presenter.confirmLogin(url);
                break;
            case R.id.tv_scan_login_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginInProgress = false;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(ScanLoginComputerActivity.this, message, Toast.LENGTH_SHORT).show();
        // The flag is lowered before finish so it is already false when the screen starts closing.
        loginInProgress =false;
        finish();
    }

}
