/*
 * Receives the WeChat SDK's result through handleIntent, which calls back onResp. For a successful
 * authorisation, it posts the returned code to the login endpoint and routes the user according to
 * the reply. The activity shows no screen of its own and finishes on every path: at once when
 * WeChat reports an error, otherwise after the network reply or failure.
 */
package com.bratenix.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.bratenix.AFQApplication;
import com.bratenix.activity.BaseAppCompatActivity;
import com.bratenix.activity.BindMobileActivity;
import com.bratenix.activity.MainActivity;
import com.bratenix.bean.UserBean;
import com.bratenix.http.Api;
import com.bratenix.http.ApiService;
import com.bratenix.http.RetrofitClient;
import com.bratenix.rong.Rong;
import com.bratenix.util.SpUtils;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 微信回调页：收到授权码后登录，已绑定手机进入主页，未绑定则去绑定手机
 */
public class WXEntryActivity extends BaseAppCompatActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AFQApplication.getInstance().getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-OK code, such as a refusal inside WeChat, ends here without sending a request.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            finish();
            return;
        }
        // Treats the response as a SendAuth.Resp. The code is kept because the bind screen needs
        // it as well.
        final String code = ((SendAuth.Resp) resp).code;
        RetrofitClient.getInstance(this).create(ApiService.class, RetrofitClient.baseUrl).getWxExecutePost(Api.WXLOGIN_URL, code).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                UserBean userBean = null;
                try {
                    // A null body or malformed JSON throws here and is caught, which leaves
                    // userBean null and leads to the failure toast.
                    userBean = new Gson().fromJson(response.body().string(), UserBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (userBean == null) {
                    showToast("登录失败");
                } else if (userBean.isIfsuccess()) {
                    // The user, the login flag and the Rong token are all stored before connecting
                    // and opening the main screen.
                    SpUtils.putObject(AFQApplication.getAppContext(), "user_info", userBean);
                    SpUtils.putBoolean(AFQApplication.getAppContext(), "is_login", true);
                    SpUtils.putString(AFQApplication.getAppContext(), "rong_token", userBean.getRongToken());
                    Rong.connect(userBean.getRongToken());
                    startActivity(new Intent(WXEntryActivity.this, MainActivity.class));
                    ((AFQApplication) getApplication()).finishOtherActivities();
                } else {
                    // 该微信还未绑定手机
                    Intent intent = new Intent(WXEntryActivity.this, BindMobileActivity.class);
                    // The unbound path passes the same WeChat code on under the extra key "code".
                    intent.putExtra("code", code);
                    startActivity(intent);
                }
                // Runs after all three branches, closing this screen whatever the reply was.
                finish();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showToast("登录失败，请联系管理员");
                finish();
            }
        });
    }
}
