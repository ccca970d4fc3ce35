/*
 * Logs each outgoing request, the response time and headers, and the full response body, then
 * passes on an equivalent response.
 */
package com.bratenix.http;

import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Logger.d("request:"+chain.request().toString());
        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        // The nanosecond difference divided by 1e6 gives milliseconds, so 2,500,000 ns prints as
        // 2.5ms.
        Logger.d(String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        // The content type is taken before the body is consumed so that the rebuilt body keeps it.
        MediaType mediaType = response.body().contentType();
        String content = response.body().string();
        Logger.i("response body:"+content);
        // The body can only be read once, so hand on a fresh copy
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }
}
