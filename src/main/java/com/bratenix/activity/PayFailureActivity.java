/*
 * Shows the payment failure screen: a back icon that finishes the activity and the title "付款".
 * tvStatus and ivStatus are bound but not changed here, so they show what the layout defines.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;

/**
 * 支付失败界面
 */
public class PayFailureActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;

    /**
     * Bound only to the back icon, so it takes no view argument.
     */
    @OnClick(value = R.id.toolbar_left_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_failure);
        // Views must be bound before initViews sets the icon and title.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("付款");
    }
}
