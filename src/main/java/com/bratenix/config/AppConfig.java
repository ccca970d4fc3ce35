package com.bratenix.config;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bratenix.AFQApplication;
import com.bratenix.util.ShareUtils;

public class AppConfig {

    public static String serverHost="";
    //扫码登录网页版时请求的服务器
    public static String scanLoginHost="";
    //七牛上传服务器
    public static String qiniuUpHost="";
    //bee cloud的app id
    public static String beeCloudAppId="";
    //bee cloud的secret
    public static String beeCloudSecret="";

    static {
        // Runs once, the first time AppConfig is used, so the application context must already
        // exist. All values come from the manifest meta-data.
        try {
            ApplicationInfo info = AFQApplication.getAppContext().getPackageManager()
                    .getApplicationInfo(AFQApplication.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
            serverHost = info.metaData.getString("SERVER_HOST");
            scanLoginHost = info.metaData.getString("SCAN_LOGIN_HOST");
            qiniuUpHost = info.metaData.getString("QINIU_UP_HOST");
            // 测试服务器和正式服务器的用户ID前缀不同
            if(serverHost.equals("https://test.app.example/testv10/")){

                // userIdPrefix is the prefix put before a user id to open a chat. Test and
                // production ids differ only by this prefix.
                ShareUtils.userIdPrefix="user";
            }else{

                ShareUtils.userIdPrefix="puser";
            }

            beeCloudAppId = info.metaData.getString("BEE_CLOUD_APPID");
            beeCloudSecret = info.metaData.getString("BEE_CLOUD_SECRET");
            Log.d("xy","BEE_CLOUD_APPID"+beeCloudAppId);

        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the fields keep their empty-string defaults and userIdPrefix is
            // not set.
            e.printStackTrace();
        }
    }
}
