// Stand-in for the WeChat SDK (not served by any registry): no WeChat here; the requests sent are only recorded.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /** Every request given to sendReq, in order. */
    public static final List<BaseReq> sentRequests = new ArrayList<>();
    /** What isWXAppInstalled answers; no WeChat is installed on this host. */
    public static boolean wxAppInstalled = false;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return wxAppInstalled;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Only recorded here; the library passes it to the installed app.
                sentRequests.add(req);
                return true;
            }

            // Every intent is read as a sign-in answer here.
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                // WeChat answers a sign-in request by starting the app's wxapi.WXEntryActivity with the answer in its extras
                handler.onResp(new SendAuth.Resp(intent.getExtras()));
                return true;
            }
        };
    }
}
