/*
 * Shows the application status after payment. It reads checkStatus from the shared UserBean once
 * in onCreate. A value of -1 shows an under-review message with the success image, -2 shows a
 * rejection message with the failure image, and any other value leaves the layout's defaults.
 */
package com.bratenix.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.R;
import com.bratenix.bean.UserBean;

public class PaySuccessActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    /**
     * Read once when the screen is created; it is not refreshed if the user's status changes
     * later.
     */
    private int checkStatus; // -1 提交，-2 拒绝

    @OnClick(value = R.id.toolbar_left_icon)
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding comes before showStatus, which writes to every bound view.
        ButterKnife.bind(this);
        showStatus();
    }

    private void showStatus() {
        checkStatus = UserBean.getUserBean().getCheckStatus();

        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("申请状态");
        // For example, a status of -2 skips this branch and takes the next, showing the rejection
        // text and img_fail; a status of 0 matches neither.
        if (checkStatus == -1) {
            tvStatus.setText("申请成功，正在审核中...");
            ivStatus.setImageResource(R.drawable.pay_success_image);
        } else if (checkStatus == -2) {
            tvStatus.setText("对不起，申请未通过...");
            ivStatus.setImageResource(R.drawable.img_fail);
        }
    }
}
