/*
 * Sends the app's HTTP requests through Retrofit and OkHttp and hands each response body, read as
 * a string, to an HttpResultListener. A lazily built singleton serves the default host.
 * getInstance(context, diyUrl) builds a separate instance on every call. Each instance keeps an
 * okHttpClient from HttpUtil and an apiService proxy that its request methods call, and five
 * methods first check the scan-login state and, when it holds, rebuild that pair in place against
 * AppConfig.scanLoginHost. A 2xx body reaches onSuccess unless it contains the
 * statusCode_SHTERRORCODE marker, and on a 400 seven methods hand a ServerCodeTask to
 * HttpUtil.getServerCode once the time stored under valid_teme_token has passed.
 */
package com.bratenix.http;

import android.content.Context;
import android.text.TextUtils;

import com.bratenix.AFQApplication;
import com.bratenix.activity.ScanLoginComputerActivity;
import com.bratenix.config.AppConfig;
import com.bratenix.util.DebugLog;
import com.bratenix.util.ShareUtils;
import com.bratenix.util.SpUtils;
import com.bratenix.http.i.HttpResultListener;
import com.bratenix.http.util.HttpUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Every request method returns as soon as its call is enqueued, so results reach the caller only
 * through the listener passed in. All of them share this instance's apiService, which a scan-login
 * switch can replace.
 */
public class RetrofitClient {

    private static final int DEFAULT_TIMEOUT = 5;

    /**
     * Proxy that every request method calls. It is reassigned by the scan-login switch, so its
     * host can change over the instance's lifetime.
     */
    private ApiService apiService;
    /**
     * getRetrofit reads this field, so it has to be assigned before any Retrofit is built from it.
     */
    private OkHttpClient okHttpClient;

    /**
     * Public and static, so code elsewhere can change it. Only instances built after such a change
     * pick up the new value.
     */
    public static String baseUrl = AppConfig.serverHost;

    /**
     * Static and overwritten by each getInstance call that passes a non-null context. A null
     * argument leaves the previous value in place.
     */
    private static Context mContext;

    /**
     * Holds the instance built by the most recent getInstance(context, diyUrl) call. It is
     * separate from the singleton in SingletonHolder.
     */
    private static RetrofitClient sNewInstance;

    /**
     * Passing null as diyUrl makes the two-argument constructor fall back to the static baseUrl.
     */
    private RetrofitClient(Context context) {
        this(context, null);
    }

    /**
     * Returns the same object on every call. The holder class is initialised on the first access
     * to INSTANCE, so the singleton is built with whatever mContext holds at that moment; a later
     * context only replaces mContext.
     */
    public static RetrofitClient getInstance(Context context) {
        if (context != null) {
            mContext = context;
        }
        return SingletonHolder.INSTANCE;
    }


    /**
     * The client comes from HttpUtil.getClient() and the Retrofit from diyUrl, or from the static
     * baseUrl when diyUrl is empty. apiService is the proxy every request method uses until a host
     * switch replaces it.
     */
    private RetrofitClient(Context context, String diyUrl) {
        // A null or empty diyUrl both count as empty to TextUtils.isEmpty. For example, a null
        // diyUrl builds against AppConfig.serverHost, the initial value of the static field.
        String baseUrl = diyUrl;
        if (TextUtils.isEmpty(diyUrl)) {
            baseUrl = RetrofitClient.baseUrl;
        }

        //util层初始化okhttpclient
        okHttpClient = HttpUtil.getClient();
        //指定baseUrl
        Retrofit retrofit = getRetrofit(baseUrl);
        //得到代理对象
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * Unlike the one-argument overload, this builds a fresh client and proxy on each call. Callers
     * that want reuse have to keep the returned object themselves.
     */
    public static RetrofitClient getInstance(Context context, String diyUrl) {
        if (context != null) {
            mContext = context;
        }
        sNewInstance = new RetrofitClient(context, diyUrl);

        return sNewInstance;
    }


    /**
     * @return 根据baseUrl得到Retrofit对象
     */
    private Retrofit getRetrofit(String baseUrl) {
        // Maps null to an empty string so that the builder always receives a String rather than
        // null.
        baseUrl = baseUrl == null ? "" : baseUrl;
        // Each call creates a new Retrofit over the current okHttpClient, with a Gson converter
        // factory registered for typed responses.
        return new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .baseUrl(baseUrl)
                .build();
    }


    /* 公用post请求
     * @param locatUrl 请求路径
     * @param brandId 请求参数
     * @param listener 返回
     */
    public void BasePost(final String locatUrl, final String baseUrl, String brandId, final HttpResultListener listener) {
        // brandId is appended to the path only in this printout; the request itself receives it as
        // a separate argument to executeAddsystemBrandPost.
        System.out.println("请求链接post:" + locatUrl + brandId);
        // The baseUrl parameter does not take part here. The request goes to whatever host this
        // instance's apiService was built with.
        Call<ResponseBody> call = apiService.executeAddsystemBrandPost(locatUrl, brandId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("请求链接code状态:" + response.code() + "========" + response.message());
                // Retrofit counts codes 200 to 299 as successful. Every other code goes to the
                // else branch, where only 400 is handled.
                if (response.isSuccessful()) {
                    String result = null;

                    try {
                        // If reading the body throws IOException, result stays null, and that null
                        // is passed to onSuccess below.
                        result = response.body().string();
                        Logger.d(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DebugLog.log("RetrofitClient.post response.is success,result:" + result);
                    // A body containing the marker is not given to the listener here. It goes to
                    // HttpUtil.getServerCode inside a ServerCodeTask that carries "post", the path
                    // and the listener.
                    if (result != null && result.contains("statusCode_SHTERRORCODE")) {
                        HttpUtil.getServerCode(new ServerCodeTask("post", null, null, locatUrl, listener));
                    } else {
                        listener.onSuccess(result);
                    }
                } else {
                    // Codes other than 200–299 and 400 reach neither the listener nor
                    // getServerCode, so the caller gets no callback for them.
                    if (response.code() == 400) {
                        ServerCodeTask serverCodeTask = null;
                        try {
                            // The 400 error body is delivered through onSuccess, not onFail. If
                            // reading it throws, the catch below skips the token check as well.
                            listener.onSuccess(response.errorBody().string());
                            DebugLog.log("RetrofitClient.post response.code() == 400:" + response.raw().toString());
                            serverCodeTask = new ServerCodeTask("post", null, null, locatUrl, listener);
                            // For example, if the stored value is 1000 and currentTimeMillis is
                            // 1500, getServerCode runs. If the stored value is still ahead of the
                            // clock, the task is built but not sent.
                            long time = SpUtils.getLong2(AFQApplication.getAppContext(), "valid_teme_token");
                            //如果获取到的时间大于有效期才能获取token
                            if (System.currentTimeMillis() > time) {
                                HttpUtil.getServerCode(serverCodeTask);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DebugLog.log("RetrofitClient.post onFailure,Throwable t:" + t.getMessage());

                Logger.d("访问失败" + t.getMessage());
                // t.getMessage() can be null, and that null is what the listener receives.
                listener.onFail(t.getMessage());
            }
        });
    }

    /**
     * Follows the same response handling as BasePost, including marker routing, a 400 body passed
     * to onSuccess and the token-time check.
     */
    public void AddUserBrandPost(final String locatUrl, final String pClassId, String sonClassIdArray, String name, String imgName, String year, String jieshao, String paramJson, final HttpResultListener listener) {
        System.out.println("请求链接post:" + locatUrl + paramJson);
        // The request carries pClassId, sonClassIdArray, name, imgName, year and jieshao.
        // paramJson appears only in the printout above.
        Call<ResponseBody> call = apiService.executeAddUserBrandPost(locatUrl, pClassId, sonClassIdArray, name, imgName, year, jieshao);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("请求链接code状态:" + response.code() + "========" + response.message());
                if (response.isSuccessful()) {
                    String result = null;

                    try {
                        result = response.body().string();
                        Logger.d(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DebugLog.log("RetrofitClient.post response.is success,result:" + result);
                    if (result != null && result.contains("statusCode_SHTERRORCODE")) {
                        HttpUtil.getServerCode(new ServerCodeTask("post", null, null, locatUrl, listener));
                    } else {
                        listener.onSuccess(result);
                    }
                } else {
                    if (response.code() == 400) {
                        ServerCodeTask serverCodeTask = null;
                        try {
                            listener.onSuccess(response.errorBody().string());
                            DebugLog.log("RetrofitClient.post response.code() == 400:" + response.raw().toString());
                            serverCodeTask = new ServerCodeTask("post", null, null, locatUrl, listener);
                            long time = SpUtils.getLong2(AFQApplication.getAppContext(), "valid_teme_token");
                            //如果获取到的时间大于有效期才能获取token
                            if (System.currentTimeMillis() > time) {
                                HttpUtil.getServerCode(serverCodeTask);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DebugLog.log("RetrofitClient.post onFailure,Throwable t:" + t.getMessage());

                Logger.d("访问失败" + t.getMessage());
                listener.onFail(t.getMessage());
            }
        });
    }

    /**
     * 无参直接post方法
     */
    public void getExecutePost(final String locatUrl, final ArrayList<String> params, final HttpResultListener listener) {
        // Each list item becomes one extra path segment. For example, locatUrl "user/info" with
        // params ["7", "abc"] gives "user/info/7/abc", while null or an empty list leaves the path
        // unchanged.
        String pathSuffix = "";
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                pathSuffix = pathSuffix + "/" + params.get(i);
            }
        }
        // No scan-login check is made here, so the request uses whatever host apiService currently
        // points at.
        Call<ResponseBody> call = apiService.getexecutePost(locatUrl + pathSuffix);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("请求链接code状态:" + response.code() + "========" + response.message());
                if (response.isSuccessful()) {
                    String result = null;
                    try {
                        result = response.body().string();
                        Logger.d(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DebugLog.log("RetrofitClient.post response.is success,result:" + result);
                    // A body containing the marker is dropped, with no listener call and no
                    // getServerCode. A null result from a failed read is still passed to
                    // onSuccess.
                    if (result == null || !result.contains("statusCode_SHTERRORCODE")) {
                        listener.onSuccess(result);
                    }
                } else {
                    // A 400 here gives the listener no callback. The only action is the token-time
                    // check and, possibly, getServerCode.
                    if (response.code() == 400) {

                        DebugLog.log("RetrofitClient.post response.code() == 400:" + response.raw().toString());
                        // The task is tagged "get" even though this method posts, and it keeps the
                        // params list so the path segments can be rebuilt from it.
                        ServerCodeTask serverCodeTask = new ServerCodeTask("get", null, params, locatUrl, listener);
                        long time = SpUtils.getLong2(AFQApplication.getAppContext(), "valid_teme_token");
                        //如果获取到的时间大于有效期才能获取token
                        if (System.currentTimeMillis() > time) {
                            HttpUtil.getServerCode(serverCodeTask);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DebugLog.log("RetrofitClient.post onFailure,Throwable t:" + t.getMessage());
                listener.onFail(t.getMessage());
                // The toast is shown after the listener has run, on top of any message the caller
                // displays.
                AFQApplication.showToast("糟糕,网络不给力啊,请检查是否联网");
            }
        });
    }


    /**
     * get请求 公用方法
     *
     * @param locatUrl 接口路径
     * @param params 带入路径参数
     * @param listener 返回callback
     */
    public void get(final String locatUrl, final ArrayList<String> params, final HttpResultListener listener) {

        // Builds the same "/"-joined suffix as getExecutePost. For example, ["3"] turns "list"
        // into "list/3".
        String pathSuffix = "";
        if (params == null) {
            pathSuffix = "";
        } else {
            for (int i = 0; i < params.size(); i++) {
                pathSuffix = pathSuffix + "/" + params.get(i);
            }
        }

        // When userIdPrefix equals "puser" and a scan login is in progress, this rebuilds
        // okHttpClient and apiService on this same instance against AppConfig.scanLoginHost. The switch
        // stays on the instance, so later calls through it also go to that host, including post
        // and BasePost, which make no such check. userIdPrefix is dereferenced here, so it must be
        // non-null.
        String loginMe="puser";
        //判断当前是否已经成功扫描二维码
        if (ShareUtils.userIdPrefix.equals(loginMe) && ScanLoginComputerActivity.loginInProgress){
            okHttpClient = HttpUtil.getClient();
            //指定baseUrl
            Retrofit retrofit = getRetrofit(AppConfig.scanLoginHost);
            //得到代理对象
            apiService = retrofit.create(ApiService.class);
        }

        System.out.println("请求链接get:" + locatUrl + pathSuffix);

        // Uses apiService as it stands after the check above, which may already point at the
        // scan-login host from an earlier call.
        Call<ResponseBody> call = apiService.executeGet(locatUrl + pathSuffix);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("访问失败" + t.getMessage());
                listener.onFail(t.getMessage());
                AFQApplication.showToast("糟糕,网络不给力啊,请检查是否联网");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("请求链接code状态:" + response.code() + "========" + response.message());
                if (response.isSuccessful()) {
                    // Starts as an empty string rather than null, so the contains and isEmpty
                    // checks below cannot fail on null. A failed read leaves it empty, which only
                    // logs and gives no callback.
                    String result = "";
                    try {
                        result = response.body().string();
                        Logger.d(result);
                        System.out.println("请求链接result返回:" +result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // A marker-bearing body is dropped without a listener call or a getServerCode
                    // request, unlike BasePost.
                    if (!result.contains("statusCode_SHTERRORCODE")) {
                        if (TextUtils.isEmpty(result)) {
                            Logger.d("无返回结果");
                        } else {
                            listener.onSuccess(result);
                        }

                    }
                } else {
                    // On a 400 the listener always gets onFail with a fixed message before the
                    // token check. getServerCode runs only when the stored time is behind the
                    // clock.
                    if (response.code() == 400) {
                        ServerCodeTask serverCodeTask = new ServerCodeTask("get", null, params, locatUrl, listener);
                        if (params == null) {
                            System.out.println("请求链接400返回:无参数");
                            Logger.d("无参数");
                        } else {
                            System.out.println("请求链接400返回参数=" + params);
                            Logger.d("参数=" + params);
                        }
                        // The caller is told the request failed whether or not getServerCode is
                        // then started.
                        listener.onFail("BUG正在抢修中...");
                        long time = SpUtils.getLong2(AFQApplication.getAppContext(), "valid_teme_token");
                        //如果获取到的时间大于有效期才能获取token
                        if (System.currentTimeMillis() > time) {
                            HttpUtil.getServerCode(serverCodeTask);
                        }
                    } else {
                        // Every other non-2xx code gives onFail with a fixed message, so this
                        // method, unlike the post helpers, calls the listener on every error
                        // status.
                        listener.onFail("服务器异常");
                    }
                }
            }
        });
    }

    /**
     * @param locatUrl url
     * @param reportId reportId参数
     * @param num num参数
     * @param listener 回调
     */
    @SuppressWarnings("Java8ListReplaceAll")
    public void getNewQuickly(final String locatUrl, final String reportId, final int num, final HttpResultListener listener){

        // The same scan-login switch as in get, repeated so that this request also goes to
        // AppConfig.scanLoginHost while that login is in progress.
        String loginMe="puser";
        //判断当前是否已经成功扫描二维码
        if (ShareUtils.userIdPrefix.equals(loginMe) && ScanLoginComputerActivity.loginInProgress){
            okHttpClient = HttpUtil.getClient();
            //指定baseUrl
            Retrofit retrofit = getRetrofit(AppConfig.scanLoginHost);
            //得到代理对象
            apiService = retrofit.create(ApiService.class);
        }

        // Any exception thrown while creating or enqueuing the call is caught and ignored, so the
        // listener then gets no callback at all.
        try{
            // The request is built from reportId and num. num is sent as its decimal string, for
            // example 12 becomes "12".
            Call<ResponseBody> call = apiService.executeNewQuickly(reportId,String.valueOf(num));
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    Logger.d("访问失败" + t.getMessage());
                    listener.onFail(t.getMessage());
                    AFQApplication.showToast("糟糕,网络不给力啊,请检查是否联网");
                }

                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        // Reading into an initially empty string means that a failed read ends in
                        // the "无返回结果" log and not in a callback.
                        String result = "";
                        try {
                            result = response.body().string();
                            Logger.d(result);
                            System.out.println("请求链接result返回:" +result);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (!result.contains("statusCode_SHTERRORCODE")) {
                            if (TextUtils.isEmpty(result)) {
                                Logger.d("无返回结果");
                            } else {
                                listener.onSuccess(result);
                            }

                        }
                    } else {
                        // Here a 400 never triggers getServerCode. The error body goes to
                        // onSuccess, and if reading it throws, nothing reaches the listener.
                        if (response.code() == 400) {
                            try {
                                String errorResult = response.errorBody().string();
                                // The caller has to tell an error payload from a normal one by its
                                // content, since both arrive through onSuccess.
                                listener.onSuccess(errorResult);
                                System.out.println("请求链接result返回:" +errorResult);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            listener.onFail("服务器异常");
                        }
                    }
                }
            });
        }catch (Exception e){
        }

    }

    @SuppressWarnings("Java8ListReplaceAll")
    public void QuicklyGet(final String locatUrl, final ArrayList<String> params, final String remark, final HttpResultListener listener) {

        // The same path building as in get: each item adds "/item", and null adds nothing.
        String pathSuffix = "";
        if (params == null) {
            pathSuffix = "";
        } else {
            for (int i = 0; i < params.size(); i++) {
                pathSuffix = pathSuffix + "/" + params.get(i);
            }
        }
        String loginMe="puser";
        //判断当前是否已经成功扫描二维码
        if (ShareUtils.userIdPrefix.equals(loginMe) && ScanLoginComputerActivity.loginInProgress){
            okHttpClient = HttpUtil.getClient();
            //指定baseUrl
            Retrofit retrofit = getRetrofit(AppConfig.scanLoginHost);
            //得到代理对象
            apiService = retrofit.create(ApiService.class);
        }
        // remark goes to executeQueryGet as a separate argument, not as part of the built path.
        Call<ResponseBody> call = apiService.executeQueryGet(locatUrl + pathSuffix, remark);
         call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFail(t.getMessage());
                AFQApplication.showToast("糟糕,网络不给力啊,请检查是否联网");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("请求链接code状态:" + response.code() + "========" + response.message());
                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        result = response.body().string();
                        Logger.d(result);
                        System.out.println("请求链接result返回:" +result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The success handling matches get: a marker body is dropped, an empty body is
                    // only logged, and anything else goes to onSuccess.
                    if (!result.contains("statusCode_SHTERRORCODE")) {
                        if (TextUtils.isEmpty(result)) {
                            Logger.d("无返回结果");
                        } else {
                            listener.onSuccess(result);
                        }

                    }
                } else {
                    if (response.code() == 400) {
                        // The task keeps locatUrl and params apart, not the joined path, and it
                        // does not carry remark.
                        ServerCodeTask serverCodeTask = new ServerCodeTask("get", null, params, locatUrl, listener);
                        if (params == null) {
                            System.out.println("请求链接400返回:无参数");
                            Logger.d("无参数");
                        } else {
                            System.out.println("请求链接400返回参数=" + params);
                            Logger.d("参数=" + params);
                        }
                        listener.onFail("BUG正在抢修中...");
                        long time = SpUtils.getLong2(AFQApplication.getAppContext(), "valid_teme_token");
                        //如果获取到的时间大于有效期才能获取token
                        if (System.currentTimeMillis() > time) {
                            HttpUtil.getServerCode(serverCodeTask);
                        }
                    }else {
                        listener.onFail("服务器异常");
                    }
                }
            }
        });
    }



    @SuppressWarnings("Java8ListReplaceAll")
        public void QuicklyAFLGet(final String locatUrl, final ArrayList<String> params, final int status, final HttpResultListener listener) {

        // The null check and loop give the same result as in get and QuicklyGet; for example,
        // ["a", "b"] adds "/a/b".
        String pathSuffix = "";
        if (params != null) {
            for (int i = 0; i < params.size(); i++) {
                pathSuffix = pathSuffix + "/" + params.get(i);
            }
        }

        String loginMe="puser";
        //判断当前是否已经成功扫描二维码
        if (ShareUtils.userIdPrefix.equals(loginMe) && ScanLoginComputerActivity.loginInProgress){
            okHttpClient = HttpUtil.getClient();
            //指定baseUrl
            Retrofit retrofit = getRetrofit(AppConfig.scanLoginHost);
            //得到代理对象
            apiService = retrofit.create(ApiService.class);
        }

        // status is an int here and is passed unchanged to executeQueryAflListGet.
        Call<ResponseBody> call = apiService.executeQueryAflListGet(locatUrl + pathSuffix, status);
        // On a 400 the listener gets onFail first, and getServerCode runs only if the stored
        // valid_teme_token time has passed. Other error codes give onFail("服务器异常").
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onFail(t.getMessage());
                AFQApplication.showToast("糟糕,网络不给力啊,请检查是否联网");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("请求链接code状态:" + response.code() + "========" + response.message());
                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        result = response.body().string();
                        Logger.d(result);
                        System.out.println("请求链接result返回:" +result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (!result.contains("statusCode_SHTERRORCODE")) {
                        if (TextUtils.isEmpty(result)) {
                            Logger.d("无返回结果");
                        } else {
                            listener.onSuccess(result);
                        }

                    }
                } else {
                    // This 400 handling is identical to QuicklyGet's, so a change to one usually
                    // has to be made in both.
                    if (response.code() == 400) {
                        ServerCodeTask serverCodeTask = new ServerCodeTask("get", null, params, locatUrl, listener);
                        if (params == null) {
                            System.out.println("请求链接400返回:无参数");
                            Logger.d("无参数");
                        } else {
                            System.out.println("请求链接400返回参数=" + params);
                            Logger.d("参数=" + params);
                        }
                        listener.onFail("BUG正在抢修中...");
                        long time = SpUtils.getLong2(AFQApplication.getAppContext(), "valid_teme_token");
                        //如果获取到的时间大于有效期才能获取token
                        if (System.currentTimeMillis() > time) {
                            HttpUtil.getServerCode(serverCodeTask);
                        }
                    }else {
                        listener.onFail("服务器异常");
                    }
                }
            }
        });
    }

    @SuppressWarnings("Java8ListReplaceAll")
    public void getAflUse(final String locatUrl, final String code,int request, final HttpResultListener listener) {

        // Scan-login switch as in the other GET-style methods. Its result is shared by every later
        // call on this instance.
        String loginMe="puser";
        //判断当前是否已经成功扫描二维码
        if (ShareUtils.userIdPrefix.equals(loginMe) && ScanLoginComputerActivity.loginInProgress){
            okHttpClient = HttpUtil.getClient();
            //指定baseUrl
            Retrofit retrofit = getRetrofit(AppConfig.scanLoginHost);
            //得到代理对象
            apiService = retrofit.create(ApiService.class);
        }
        Call<ResponseBody> call;
        // Only request == 0 selects executeUseAfl. Any other value, including negative ones,
        // selects executePostUseAfl, and both receive the same path and code.
        if (request==0){
            call = apiService.executeUseAfl(locatUrl, code);
        }else {
            call = apiService.executePostUseAfl(locatUrl,code);
        }

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Logger.d("访问失败" + t.getMessage());
                listener.onFail(t.getMessage());
                AFQApplication.showToast("糟糕,网络不给力啊,请检查是否联网");
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String result = "";
                    try {
                        result = response.body().string();
                        Logger.d(result);
                        System.out.println("请求链接result返回:" +result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (!result.contains("statusCode_SHTERRORCODE")) {
                        if (TextUtils.isEmpty(result)) {
                            Logger.d("无返回结果");
                        } else {
                            listener.onSuccess(result);
                        }

                    }
                } else {
                    // As in getNewQuickly, a 400 error body reaches onSuccess and no
                    // ServerCodeTask is created.
                    if (response.code() == 400) {
                        try {
                            String errorResult = response.errorBody().string();
                            listener.onSuccess(errorResult);
                            System.out.println("请求链接result返回:" +errorResult);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        listener.onFail("服务器异常");
                    }
                }
            }
        });
    }


    /**
     * post请求 公用方法
     *
     * @param locatUrl 接口路径
     * @param params   请求参数
     * @param listener 返回callback
     */

    public void post(final String locatUrl, final Map params, final HttpResultListener listener) {
        // params is a raw Map and is printed through its toString. Keys and values go to
        // executePost unchanged.
        System.out.println("请求链接post:" + locatUrl + params);
        // No scan-login check is made, so if an earlier GET-style call switched this instance,
        // this post also goes to AppConfig.scanLoginHost.
        Call<ResponseBody> call = apiService.executePost(locatUrl, params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                System.out.println("请求链接code状态:" + response.code() + "========" + response.message());
                if (response.isSuccessful()) {
                    String result = null;

                    try {
                        result = response.body().string();
                        Logger.d(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    DebugLog.log("RetrofitClient.post response.is success,result:" + result);
                    // A null result from a failed body read still reaches onSuccess. Only a body
                    // containing the marker is held back, and it gets no getServerCode call.
                    if (result == null || !result.contains("statusCode_SHTERRORCODE")) {
                        listener.onSuccess(result);
                    }
                } else {
                    if (response.code() == 400) {
                        // Only the error-body read is inside the try, so a failure there does not
                        // stop the logging, task creation and token check below.
                        try {
                            listener.onSuccess(response.errorBody().string());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The task keeps the original params map, so whatever
                        // HttpUtil.getServerCode does with it can rebuild this post.
                        DebugLog.log("RetrofitClient.post response.code() == 400:" + response.raw().toString());
                        ServerCodeTask serverCodeTask = new ServerCodeTask("post", params, null, locatUrl, listener);
                        long time = SpUtils.getLong2(AFQApplication.getAppContext(), "valid_teme_token");
                        //如果获取到的时间大于有效期才能获取token
                        if (System.currentTimeMillis() > time) {
                            HttpUtil.getServerCode(serverCodeTask);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                DebugLog.log("RetrofitClient.post onFailure,Throwable t:" + t.getMessage());

                Logger.d("访问失败" + t.getMessage());
                listener.onFail(t.getMessage());
                AFQApplication.showToast("糟糕,网络不给力啊,请检查是否联网");
            }
        });
    }


    /**
     * Builds a new Retrofit over the current okHttpClient for diyUrl and returns a proxy of any
     * interface. This instance's apiService and host stay unchanged.
     */
    public <T> T create(Class<T> reqServer,String diyUrl) {
        return getRetrofit(diyUrl).create(reqServer);
    }

    /**
     * The JVM initialises this nested class on first access, which makes construction of the
     * singleton lazy and thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        /**
         * Calls the private one-argument constructor, so the singleton always uses the static
         * baseUrl as it stood at first access.
         */
        private static RetrofitClient INSTANCE = new RetrofitClient(mContext);
    }
}
