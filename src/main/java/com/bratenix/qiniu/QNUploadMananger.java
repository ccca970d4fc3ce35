/*
 * Uploads local files to Qiniu storage in two steps: upload asks the app server for one upload
 * token per file, then sends each file through a Qiniu UploadManager with the key and token at the
 * same list position. The manager uses a fixed zone whose upload addresses both come from
 * AppConfig.qiniuUpHost. Results reach the caller only through OnUploadListener: onFail when the
 * token request fails, and onFinish once for each file put.
 */
package com.bratenix.qiniu;

import com.bratenix.AFQApplication;
import com.bratenix.bean.TokenBean;
import com.bratenix.config.AppConfig;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.i.HttpResultListener;
import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 七牛上传图片
 */
public class QNUploadMananger {
    private static UploadManager uploadManager;

    private void getToken(final List<String> filePaths, final OnUploadListener listener) {
        ArrayList<String> params= new ArrayList<>();
        // The only request parameter is the file count, so the server can return that many name
        // and token pairs; for example, three paths send "3".
        params.add(filePaths.size() + "");
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get("common/qiniu_token", params,
                new HttpResultListener() {
                    @Override
                    public void onSuccess(String data) {
                        TokenBean tokenBean = new Gson().fromJson(data, TokenBean.class);
                        // Entry i of the token list serves file i, so the list must hold at least
                        // as many entries as filePaths or get(i) throws. If parsing yields null,
                        // nothing is uploaded and the listener is never called.
                        if (tokenBean != null) {
                            //danzhang
                            if (filePaths.size() == 1) {
                                // The returned image name becomes the storage key, and that same
                                // key comes back in onFinish.
                                getUploadManager().put(filePaths.get(0), tokenBean.getList().get(0).getImageName(),
                                        tokenBean.getList().get(0).getToken(),
                                        new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                listener.onFinish(key, info, response);
                                            }
                                        }, null);
                            } else {
                                // Every file is put in the same pass without waiting for earlier
                                // ones, so the caller tells results apart by key. An empty list
                                // makes no puts and no onFinish call.
                                for (int i = 0; i < filePaths.size(); i++) {
                                    getUploadManager().put(filePaths.get(i), tokenBean.getList().get(i).getImageName(), tokenBean.getList().get(i).getToken(), new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            listener.onFinish(key, info, response);
                                        }
                                    }, null);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String desc) {
                        listener.onFail(desc);
                    }
                });
    }

    /**
     * Builds a manager whose zone uses the configured host as both the main and the backup upload
     * address.
     */
    private static UploadManager getUploadManager() {
        if (uploadManager == null) {
            ServiceAddress upHost = new ServiceAddress(AppConfig.qiniuUpHost);
            FixedZone zone = new FixedZone(upHost, upHost);
            // The upload image and slice setup configuration.
            Configuration configuration = new Configuration.Builder()
                    .zone(zone)
                    .build();
            return new UploadManager(configuration);
        } else {
            return uploadManager;
        }
    }

    public void upload(List<String> filePaths, final OnUploadListener listener) {
        getToken(filePaths, listener);
    }

    /**
     * Callback for upload results; onFinish receives Qiniu's key, response info and JSON body
     * unchanged.
     */
    public interface OnUploadListener {
        void onFail(String message);

        void onFinish(String key, ResponseInfo info, JSONObject response);
    }
}
