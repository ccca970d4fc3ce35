/*
 * Screen where the user types a code and, if it is not blank, opens UseDetilsAflActivity with that
 * code. Clicks on the back icon and the submit button are bound to onClick. Blank input only shows
 * a toast.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.util.ToastUtils;

public class UseAflActivity extends BaseAppCompatActivity {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    @BindView(R.id.shop_code)
    EditText shopCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_useafl);
        ButterKnife.bind(this);
        initToolbar();
    }

    /**
     * 初始化标题
     */
    private void initToolbar() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("使用安福令");
    }

    @OnClick({R.id.toolbar_left_icon, R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.submit_btn:
                // The length check on the trimmed text rejects both empty and whitespace-only
                // input. The trimmed code is sent along with the fixed type extra "0".
                if (!shopCode.getText().toString().trim().equals(null)
                        && shopCode.getText().toString().trim().length() != 0) {
                    Intent intent = new Intent(this, UseDetilsAflActivity.class);
                    intent.putExtra("shopCode", shopCode.getText().toString().trim());
                    intent.putExtra("type", "0");
                    startActivity(intent);
                } else {
                    // The toast uses the application context rather than this activity.
                    ToastUtils.showToast(AFQApplication.getAppContext(), "安福令编码不能为空");
                }

                break;
        }
    }
}
