/*
 * Base class of AutonomyBrandActivity and BindMobileActivity. It registers each instance with the
 * application object, routes the hardware volume keys to media volume, and offers a short toast
 * and a reusable loading dialog. When the transferImage field set by a subclass is showing, the
 * back key goes to it instead of closing the screen. onResume and onPause each pass the activity
 * to b_2.
 */
package com.bratenix.activity;

import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.bratenix.util.ShareUtils;
import com.c.a.b_2;
import com.hitomi.tilibrary.TransferImage;

public class BaseAppCompatActivity extends AppCompatActivity {
    /**
     * Null unless a subclass assigns it; onBackPressed checks for null before use.
     */
    protected TransferImage transferImage;
    private AFQApplication app;
    private Dialog loadingDialog;

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.progress_dialog);
        }
        loadingDialog.setContentView(R.layout.progress_dialog_layout);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        TextView loadingMsg = (TextView) loadingDialog.findViewById(R.id.id_tv_loadingmsg);
        loadingMsg.setText(msg);
        loadingDialog.show();
    }

    public void initApp() {
        app.addActivity(this);
    }

    public void dismissLoading() {
        // Unlike the one in BaseActivity, this dismiss is not wrapped, so an exception from it
        // reaches the caller.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        if (transferImage != null && transferImage.isShown()) {
            transferImage.b();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //控制手机的系统音量按键固定类型为媒体音量调节;
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Every screen created sets back to return to the previous screen again.
        ShareUtils.backToPrevious = true;
        // app must be set before initApp, which calls addActivity on it.
        if (app==null){
            app = (AFQApplication) getApplication();
        }
        initApp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
    }
}
