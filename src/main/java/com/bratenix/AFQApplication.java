/*
 * Sets up app-wide services when Android creates the process and exposes them through static
 * getters: logging, the Rong IM client with two custom message types, the BeeCloud SDK, and the
 * WeChat and QQ API handles. It also keeps an ordered list of activities that callers add to and
 * can finish in bulk. Every getter returns what onCreate stored, so calls made before onCreate see
 * the field initial values.
 */
package com.bratenix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import cn.beecloud.g;

import com.bratenix.config.AppConfig;
import com.bratenix.rong.message.CustomizePushMsgMessage;
import com.bratenix.rong.message.CustomizeReportMessage;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import io.rong.imkit.RongIM;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;

import java.util.LinkedList;

public class AFQApplication extends Application{
    /**
     * Until onCreate replaces it with the running application, this holds an instance made here,
     * whose activityStack is still null.
     */
    private static AFQApplication instance = new AFQApplication();
    private static Context appContext;
    /**
     * Activities in the order of their first add; created in onCreate, so addActivity and
     * finishOtherActivities need onCreate to have run.
     */
    private LinkedList<Activity> activityStack;
    private static IWXAPI wxApi;
    private static Tencent tencentApi;

    public static AFQApplication getInstance() {
        return instance;
    }

    /**
     * Uses the application context, so a toast can be shown without an activity, but only once
     * onCreate has set appContext.
     */
    public static void showToast(String message) {
        Toast.makeText(getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void initBeeCloud() {
        g.a(false);
        g.a(AppConfig.beeCloudAppId, AppConfig.beeCloudSecret);
    }

    /**
     * A repeated add is ignored, so each activity appears once and keeps the position of its first
     * add.
     */
    public void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    public IWXAPI getWxApi(){
        return wxApi;
    }
    public Tencent getTencent(){
        return tencentApi;
    }

    // 关闭除最后加入的 Activity 之外的所有 Activity
    public void finishOtherActivities() {
        // Size is read once, so with zero or one entry the loop does nothing. Example: with three
        // entries, indices 0 and 1 are finished and index 2 keeps running. Finished activities
        // stay in the list.
        int activitySize = activityStack.size();
        for (int i = 0; i < activitySize - 1; i++) {
            activityStack.get(i).finish();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so the static getters return the live application from here on.
        instance = this;
        appContext = this;
        activityStack = new LinkedList<>();
        Logger.init(); // 初始化Logger
        RongIM.init(this);
        // Registration comes after IM init; if either class lacks its annotation the error is only
        // printed and startup continues.
        try {
            RongIMClient.registerMessageType(CustomizeReportMessage.class);
            RongIMClient.registerMessageType(CustomizePushMsgMessage.class);
        } catch (AnnotationNotFoundException e) {
            e.printStackTrace();
        }
        initBeeCloud();

        // Created and then registered under the same app id string; getWxApi returns this handle.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");

        tencentApi= Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

    }
}
