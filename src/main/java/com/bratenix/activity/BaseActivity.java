/*
 * Base activity that registers each instance with the application object on creation and offers a
 * long toast and a reusable loading dialog. It also reports a page view to the App Indexing API
 * while the activity is started. onCreate builds the GoogleApiClient, onStart connects it and
 * starts the indexing action, and onStop ends the action before disconnecting. The client
 * therefore has to exist from onCreate before either of the other two runs.
 */
package com.bratenix.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.bratenix.AFQApplication;
import com.bratenix.R;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate before initApp, which calls addActivity on it.
     */
    private AFQApplication app;
    private Dialog loadingDialog;
    private GoogleApiClient googleApiClient;

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }

    public void showLoading(String msg) {
        // One dialog is created per activity and reused; each call resets its layout and message,
        // so repeated calls only update the text.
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
        if (loadingDialog != null) {
            // Any exception from dismiss is printed and swallowed, so callers never see it.
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the page-view action reported to the App Indexing API.
     */
    public Action getAppIndexAction() {
        Thing object = new Thing.Builder()
                .setName("Base Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (app==null){
            app = (AFQApplication) getApplication();
        }
        initApp();
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onStart() {
        super.onStart();

        googleApiClient.connect();
        AppIndex.AppIndexApi.start(googleApiClient, getAppIndexAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Ends an action built the same way as the one started in onStart, while the client is
        // still connected.
        AppIndex.AppIndexApi.end(googleApiClient, getAppIndexAction());
        googleApiClient.disconnect();
    }
}
