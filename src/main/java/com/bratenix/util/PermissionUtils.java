/*
 * Asks the user in one request for every listed permission the app does not hold yet, and keeps a
 * first-run flag in shared preferences. isFirstRun both reads and clears that flag. It therefore
 * returns true only on its very first call, whether that call comes from here or from PhotoUtils.
 */
package com.bratenix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 *                     软件敏感权限请求/处理类
 */
public class PermissionUtils {
    private static String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_CONTACTS};
    /**
     * 请求所有权限
     * @return
     */
    public static void requestAllPermissions(Activity activity) {
        List permissionList = new ArrayList<String>();
        for (String permission : permissions) {
            // Only permissions reported as denied are kept, so permissions already granted are not
            // asked for again.
            if (ActivityCompat.checkSelfPermission(
                    activity, permission) == PackageManager.PERMISSION_DENIED)
                permissionList.add(permission);
        }
        String[] needPermissionsArr =
                (String[]) permissionList.toArray(new String[permissionList.size()]);
        if (needPermissionsArr.length > 0) {
            Iterator<String> iterator = permissionList.iterator();
            // Only the first missing permission is examined. Because of short-circuiting,
            // isFirstRun, and with it the clearing of the flag, runs only when no rationale is due
            // for that permission.
            if (iterator.hasNext()) {
                String permission = iterator.next();
                if (!shouldShowRationale(activity, permission)
                        && !isFirstRun(activity)) {
                    //您已禁止应用访问部分敏感权限，此处未做处理
                }
            }
            // All missing permissions go into one system request with request code 1; the answer
            // comes back to the activity's permission result callback.
            requestPermissionArray(activity, needPermissionsArr);
        }
    }

    public static void requestPermissionArray(Activity activity, String[] permissionArray) {
        ActivityCompat.requestPermissions(
                activity, permissionArray, 1);
    }

    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static boolean isFirstRun(Activity activity) {
        boolean isFirst = true;
        SharedPreferences sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = sp.edit();
        // The stored value defaults to true. Both branches write false, so every later call
        // returns false.
        if (sp.getBoolean("first_run", true)) {
            isFirst = true;
            ed.putBoolean("first_run", false);
            ed.commit();
        } else {
            isFirst = false;
            ed.putBoolean("first_run", false);
            ed.commit();
        }
        return isFirst;
    }
}
