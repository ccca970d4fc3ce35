/*
 * Wraps the app's network calls around a token handshake. getServerCode fetches a code and passes
 * it to getAccessToken. getAccessToken stores the access token and its deadline through SpUtils,
 * then replays the caller's ServerCodeTask through RetrofitClient. Every Retrofit built here uses
 * getClient, whose interceptor stamps each request with client, token and user headers read at
 * send time, so a newly stored token applies to the next request. HTTPS trust comes from the
 * bundled x.cer asset when it opens, otherwise from the platform defaults. checkUpdate and
 * getRongToken are standalone requests through RetrofitClient.
 */
package com.bratenix.http.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bratenix.AFQApplication;
import com.bratenix.bean.UserBean;
import com.bratenix.config.AppConfig;
import com.bratenix.util.DebugLog;
import com.bratenix.util.SpUtils;
import com.bratenix.http.ApiService;
import com.bratenix.http.LogInterceptor;
import com.bratenix.http.RetrofitClient;
import com.bratenix.http.SSLSocketFactoryCompat;
import com.bratenix.http.ServerCodeTask;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.rong.Rong;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.internal.tls.OkHostnameVerifier;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * app 网络连接工具封装类
 */
public class HttpUtil {

    /**
     * 检查app是否是最新版本
     */
    public static void checkUpdate(HttpResultListener listener) {

        // Reads the installed version code so it can be reported to the update check. A lookup
        // failure is only printed.
        PackageManager manager = AFQApplication.getAppContext().getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(AFQApplication.getAppContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int versionCode = info.versionCode;

        // The server receives two positional values, "1" followed by the version code, so
        // versionCode 12 sends "1" and "12".
        ArrayList list = new ArrayList<>();
        list.add("1");
        list.add(versionCode + "");
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get("common//autoUpdate", list, listener);
    }

    /**
     * 获取access token
     *
     * @param code          服务器端返回的code
     * @param serverCodeTask 获取accessToken后需要进行的下一个网络请求
     */
    public static void getAccessToken(String code, final ServerCodeTask serverCodeTask) {
        // Only building the client and enqueueing sit inside this try. The callbacks run later,
        // outside it, so the OutOfMemoryError handler does not cover them.
        try {
            Retrofit retrofitClient = getRetrofit();
            ApiService apiService = retrofitClient.create(ApiService.class);
            // These form fields exchange the code for a token: fixed client identifiers plus the
            // code obtained by getServerCode.
            Map<String, String> map = new HashMap<>();
            map.put("appkey", "YOUR_APP_KEY");
            map.put("client_id", "android1");
            map.put("client_secret", "YOUR_CLIENT_SECRET");
            map.put("code", code);
            apiService.getAccessToken(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // 获取accessToken
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = null;
                    try {
                        // The body is read once as a string and is expected to be a JSON object
                        // holding accessToken and expiresIn.
                        jsonObject = jsonParser.parse(response.body().string()).getAsJsonObject();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    String accessToken = jsonObject.get("accessToken").getAsString();
                    // expiresIn arrives as a string and is parsed as an int. Adding the current
                    // epoch milliseconds turns it into an absolute deadline, so "7200" read at
                    // clock 1,000,000 gives 1,007,200.
                    long validTeme = Integer.parseInt(jsonObject.get("expiresIn").getAsString());
                    validTeme = System.currentTimeMillis() + validTeme;

                    // The token is saved before the replay below because the interceptor in
                    // getClient reads "accessToken" when the replayed request is sent, so that
                    // request carries the new token.
                    SpUtils.putString(AFQApplication.getAppContext(), "accessToken", accessToken);
                    SpUtils.putLong(AFQApplication.getAppContext(), "valid_teme_token", validTeme);


                    // A null task means only the token is refreshed. Otherwise the stored request
                    // is sent again: GET with the list parameters, anything else as POST with the
                    // map.
                    if (serverCodeTask != null ) {
                        if(ServerCodeTask.METHOD_GET.equals(serverCodeTask.getMethod())) {
                            RetrofitClient.getInstance(AFQApplication.getAppContext()).get(serverCodeTask.getUrl(), serverCodeTask.getArrParames(), serverCodeTask.getListener());
                        }else{
                            RetrofitClient.getInstance(AFQApplication.getAppContext()).post(serverCodeTask.getUrl(), serverCodeTask.getMapParames(), serverCodeTask.getListener());
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Transport failures go to the deferred request's own listener, so the
                    // original caller learns that the chain stopped.
                    serverCodeTask.getListener().onFail(t.getMessage());
                }
            });

        }catch(OutOfMemoryError e){
            DebugLog.log("HttpUtil.getAccessToken OutOfMemoryError:" + e.getMessage());
        }
    }

    /**
     * Builds a fresh OkHttpClient on every call and reloads the certificate asset each time.
     * getRetrofit calls this for every Retrofit it creates.
     */
    public static OkHttpClient getClient() {

        //日志显示级别
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BODY;
        //新建log拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.d("HttpUtil","OkHttp====Message:"+message);
            }
        });
        loggingInterceptor.setLevel(level);

        X509TrustManager trustManager  = null;
        SSLSocketFactoryCompat sslSocketFactory = null;
        try {
            // The same trust manager is given to SSLSocketFactoryCompat and to the builder, so the
            // socket factory and OkHttp use the same trust.
            trustManager = trustManagerForCertificates(trustedCertificatesInputStream());
            sslSocketFactory = new SSLSocketFactoryCompat(trustManager);
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }


        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        // Each request is rebuilt with the fixed client headers plus the current
                        // session. accesstoken is read through SpUtils at send time, so a token
                        // saved by getAccessToken applies from the next request on.
                        return chain.proceed(chain.request().newBuilder()
                                .addHeader("accept-language", "zh-CN")
                                .addHeader("myvalue", "YOUR_MY_VALUE")
                                .addHeader("useragent", "android")
                                .addHeader("clientId", "android1")
                                .addHeader("accesstoken", SpUtils.getString2(AFQApplication.getAppContext(), "accessToken"))
                                .addHeader("uid", UserBean.getUserBean()==null?"":""+UserBean.getUserBean().getUserId())
                                .addHeader("utoken", UserBean.getUserBean()==null?"":UserBean.getUserBean().getUserToken())
                                .addHeader("uauth","user")
                                .build()
                        );
                    }
                })
                .addInterceptor(new LogInterceptor()).sslSocketFactory(sslSocketFactory,trustManager)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // Host names are checked with OkHttp's standard verifier, which matches
                        // the name against the server certificate.
                        return OkHostnameVerifier.INSTANCE.verify(hostname, session);
                    }
                })
                .build();
    }

    /**
     * 根据基础地址获得retrofit
     *
     * @return retrofit
     */
    private static Retrofit getRetrofit() {
        // Builds a new Retrofit against AppConfig.serverHost with Gson conversion. Each call also
        // builds a new client through getClient.
        return new Retrofit.Builder()
                .client(getClient())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(AppConfig.serverHost)
                .build();
    }

    /**
     * 获取融云校验的token
     */
    public static void getRongToken(){
        // Fetches the messaging token and, on success, stores it under "rong_token" and connects
        // with it.
        RetrofitClient.getInstance(AFQApplication.getAppContext()).get("common/rong_token",null,new HttpResultListener() {

            @Override
            public void onSuccess(String result) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                // toString of a JSON null gives the text null, while a string value keeps its
                // quotes, so only an explicit null msg is rejected. For example,
                // {"ifsuccess":true,"msg":"abc"} passes and stores abc.
                if(jsonObject!=null && jsonObject.get("ifsuccess").getAsBoolean() && !jsonObject.get("msg").toString().equals("null")){
                    String rongToken = jsonObject.get("msg").getAsString();
                    SpUtils.putString(AFQApplication.getAppContext(), "rong_token", rongToken);
                    Rong.connect(rongToken);
                }
            }
            @Override
            public void onFail(String failMsg) {

            }
        });
    }
    /**
     * 从服务器端获取code值
     *
     * @param serverCodeTask 核准成功后，执行的网络请求
     */
    public static void getServerCode(final ServerCodeTask serverCodeTask) {
        // The chain starts here: the code fetched below is handed to getAccessToken together with
        // this task, which runs only after a token is stored.
        try {
            Retrofit retrofitClient = getRetrofit();
            ApiService apiService = retrofitClient.create(ApiService.class);
            apiService.getServerCode("android1", "zh-CN").enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // 获取服务器端返回的code值
                    JsonParser jsonParser = new JsonParser();
                    JsonObject jsonObject = null;
                    String result = "";
                    try {
                        // A non-2xx response leaves result empty and jsonObject null, which skips
                        // the token request further down.
                        if (response.isSuccessful()) {
                            result = response.body().string();
                            Logger.d(result);
                            jsonObject = jsonParser.parse(result).getAsJsonObject();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DebugLog.log("HttpUtil.getServerCode on response,result:"+result);

                    // Without a code the chain ends here: no token request is made and the task's
                    // listener is not called.
                    if (jsonObject != null && jsonObject.has("code")) {
                        String code = jsonObject.get("code").getAsString();
                        getAccessToken(code, serverCodeTask);
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    DebugLog.log("HttpUtil.getServerCode onFailure,Throwable t:"+t.getMessage());
                    Logger.d("失败" + t.getMessage());
                    // Network failures reach the waiting task's listener with the throwable's
                    // message.
                    serverCodeTask.getListener().onFail(t.getMessage());
                }
            });
        }catch(OutOfMemoryError e){
            DebugLog.log("HttpUtil.getServerCode OutOfMemoryError:" + e.getMessage());
        }
    }

    /**
     * Creates an empty in-memory key store of the platform default type, ready to receive
     * certificate entries.
     */
    private static KeyStore newEmptyKeyStore(char[] password) throws KeyStoreException, NoSuchAlgorithmException, CertificateException {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            InputStream in = null; // By convention, 'null' creates an empty key store.
            keyStore.load(in, password);
            return keyStore;
        } catch (IOException e) {
            // Loading from no stream reads nothing, so an IOException here is treated as
            // impossible and rethrown as an AssertionError rather than declared.
            throw new AssertionError(e);
        }
    }

    private static X509TrustManager trustManagerForCertificates(InputStream in)
            throws CertificateException, KeyStoreException, NoSuchAlgorithmException {
        // the certificates of in (x.cer); without that file, the system's trusted ones
        KeyStore keyStore = null;
        if (in != null) {
            keyStore = newEmptyKeyStore(null);
            int index = 0;
            // Every certificate in the stream becomes its own entry under the aliases "0", "1" and
            // so on, so a file with two certificates trusts exactly those two.
            for (Certificate certificate : CertificateFactory.getInstance("X.509").generateCertificates(in)) {
                keyStore.setCertificateEntry(Integer.toString(index++), certificate);
            }
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        // The factory's first trust manager is taken as the X509 one. The wrapper returned below
        // forwards server checks to it.
        final X509TrustManager trusted = (X509TrustManager) trustManagerFactory.getTrustManagers()[0];
        return new X509TrustManager(){

            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                // A server chain is accepted only if the factory manager built from keyStore
                // accepts it. Otherwise that manager throws CertificateException and the handshake
                // fails.
                trusted.checkServerTrusted(chain, authType);
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
    }

    /**
     * Opens x.cer from the app assets. If the asset is missing, the error is printed and null is
     * returned, which makes trustManagerForCertificates use the platform trust store.
     */
    private static InputStream trustedCertificatesInputStream() {
        InputStream inputStream = null;
        try {
            inputStream = AFQApplication.getAppContext().getAssets().open("x.cer");// 得到证书的输入流
        } catch (IOException e) {
            e.printStackTrace();
        }
        return inputStream;
    }
}
