// Stand-in for the QQ open SDK (not served by any registry): no QQ here; the shares are only recorded and reported complete.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    /** The params of every shareToQQ call, in order. */
    public static final List<Bundle> qqShares = new ArrayList<>();
    /** The params of every shareToQzone call, in order. */
    public static final List<Bundle> qzoneShares = new ArrayList<>();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        qqShares.add(params);
        // Completion is reported at once with an empty response; the library reports it after the
        // share screen returns.
        listener.onComplete(new JSONObject());
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        qzoneShares.add(params);
        listener.onComplete(new JSONObject());
    }
}
