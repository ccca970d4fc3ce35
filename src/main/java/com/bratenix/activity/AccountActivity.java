/*
 * Shows the account-change screen. After the layout is set and the views are bound, the toolbar
 * gets a back icon and a title. The back icon closes the screen and the account row opens
 * FindPasswordActivity. The activity also registers itself with the shared ActivityStack when it
 * is created.
 */
package com.bratenix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.util.ActivityStack;

public class AccountActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_tel_set)
    TextView tvTelSet;
    @BindView(R.id.tv_account_set)
    TextView tvAccountSet;


    private void initView() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("账户修改");
    }

    /**
     * One handler serves all three bound views, and a new Intent is built for every click. A click
     * on tv_tel_set matches no case and does nothing.
     */
    @OnClick({R.id.toolbar_left_icon, R.id.tv_tel_set, R.id.tv_account_set})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.tv_account_set:
                intent.setClass(this, FindPasswordActivity.class);
                startActivity(intent);
                break;

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        ActivityStack.getInstance().addActivity(this);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses them.
        ButterKnife.bind(this);
        initView();

    }


}
