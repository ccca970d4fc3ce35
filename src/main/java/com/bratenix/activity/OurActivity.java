/*
 * Shows an about screen with the app version, site URL and hotline number; the last two come from
 * a HomePage read through SpUtils under key "url_tel" in onCreate. Tapping the intro text or the
 * URL row opens WebpageActivity with an "intent_url" extra. Tapping the phone row opens a confirm
 * dialog that places a call when CALL_PHONE is granted, or requests it otherwise. onCreate must
 * bind views and load homePage before fillContactInfo runs, and the click handlers read homePage
 * the same way.
 */
package com.bratenix.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.bean.HomePage;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;

public class OurActivity extends BaseAppCompatActivity {
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.rl_url)
    RelativeLayout rlUrl;
    @BindView(R.id.rl_tel)
    RelativeLayout rlTel;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_url)
    TextView tvUrl;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_introduce_our)
    TextView tvIntroduceOur;
    /**
     * Loaded once in onCreate and dereferenced without null checks by fillContactInfo, the URL
     * click and the call dialog.
     */
    private HomePage homePage;

    /**
     * One handler serves four ids and switches on the clicked view's id; the back icon just
     * finishes the activity.
     */
    @OnClick(value = {R.id.toolbar_left_icon, R.id.tv_introduce_our, R.id.rl_url, R.id.rl_tel})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.toolbar_left_icon:
                finish();
                break;
            case R.id.tv_introduce_our:
                /*------ 我们的简介 点击事件 -------*/
                Intent intent = new Intent(this, WebpageActivity.class);
                // The intro link uses a fixed URL, while the URL row below opens whatever site URL
                // homePage holds.
                intent.putExtra("intent_url", "http://intro.example/our");
                startActivity(intent);
                break;
            case R.id.rl_url:
                /*------ 网址 点击事件 -------*/
                Intent intent1 = new Intent(this, WebpageActivity.class);
                intent1.putExtra("intent_url", homePage.getSiteUrl());
                startActivity(intent1);
                break;
            case R.id.rl_tel:
                /*------ 电话 点击事件 -------*/
                showCallDialog();
                break;
        }
    }

    /**
     * Version comes from ShareUtils for this context; URL and phone are copied straight from
     * homePage, so its getters' values show as they are.
     */
    private void fillContactInfo() {
        tvVersion.setText(ShareUtils.getAppVersion(this));
        tvUrl.setText(homePage.getSiteUrl());
        tvTel.setText(homePage.getKefuPhone());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our);
        // Binding must come before initToolbar and fillContactInfo, which both write to bound
        // views.
        ButterKnife.bind(this);
        homePage = (HomePage) SpUtils.getObject(AFQApplication.getAppContext(), "url_tel");

        initToolbar();
        fillContactInfo();
    }

    private void initToolbar(){
        toolbarLeftIcon.setImageResource(R.drawable.icon_back);
        toolbarTitle.setText("关于我们");
    }
    /**
     * 拨打电话确认弹框
     */
    private void showCallDialog() {
        // A two-button dialog: confirm tries the call, cancel only dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定要拨打热线电话吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The call starts only if CALL_PHONE is already granted. Otherwise confirming
                // asks for it, and the call needs another confirm.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + homePage.getKefuPhone()));

                if (ActivityCompat.checkSelfPermission(OurActivity.this,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                } else {
                    // Request code 1 is passed, but onRequestPermissionsResult below does not
                    // check it.
                    ActivityCompat.requestPermissions(OurActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is examined and the request code is ignored; a denial shows a
        // toast, while a grant does nothing here.
        if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
            Toast.makeText(this, "用户取消拨打电话权限", Toast.LENGTH_SHORT).show();
        }
    }
}
