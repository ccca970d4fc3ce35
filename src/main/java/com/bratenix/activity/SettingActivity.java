/*
 * Settings screen that opens the account, feedback and about pages and, after a confirmation
 * dialog, logs the user out. onCreate sets the layout, registers the activity with ActivityStack
 * and binds the views. The generated binding routes every click to onClick, which either finishes
 * the screen, picks a target activity, or shows the logout dialog.
 */
package com.bratenix.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.util.ActivityStack;
import com.bratenix.util.SpUtils;

import io.rong.imkit.RongIM;

public class SettingActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_account_set)
    TextView tvAccountSet;
    @BindView(R.id.tv_opinion_set)
    TextView tvOpinionSet;
    @BindView(R.id.tv_about_set)
    TextView tvAboutSet;
    @BindView(R.id.tv_take_out)
    TextView tvTakeOut;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ActivityStack.getInstance().addActivity(this);
        ButterKnife.bind(this);
    }


    /**
     * Builds a two-button dialog. Cancel only dismisses it, while confirm dismisses it and then
     * runs logout(). Because it is cancelable, back or tapping outside also just closes it.
     */
    private void showLogoutDialog(final SettingActivity mContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("确定要退出应用吗？")
                .setMessage("退出应用后需重新登录才能正常使用，确定要退出吗？")
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确认",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        logout();
                    }
                }).setCancelable(true);
        builder.create().show();
    }

    /**
     * Clears stored preferences and starts the login screen, then closes the other activities
     * through the application, ends the RongIM session, and finally finishes this screen.
     */
    private void logout() {
        SpUtils.clear(this);
        startActivity(new Intent(this, LoginActivity.class));
        ((AFQApplication) getApplication()).finishOtherActivities();
        RongIM.getInstance().logout();
        finish();
    }
    @OnClick
    public void onClick(View view) {
        // Stays null for back and logout, so only the three navigation cases start an activity
        // below.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_account_set:
                intent = new Intent(this, AccountActivity.class);
                break;
            case R.id.tv_opinion_set:
                intent = new Intent(this, FeedBackActivity.class);
                break;
            case R.id.tv_about_set:
                intent = new Intent(this, OurActivity.class);
                break;
            case R.id.tv_take_out:
                showLogoutDialog(this);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
