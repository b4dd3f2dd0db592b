/*
 * Builds an OkHttp logging interceptor that writes every log line to Log.e under the tag "dslive".
 * The level is chosen from whether that tag is loggable at DEBUG: full request and response bodies
 * if it is, nothing if not.
 */
package com.star.baselibrary.net.interceptor;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor {

    /**
     * okhttp log拦截器
     *
     * @return 输出到 Log.e 的 HttpLoggingInterceptor
     */
    public static HttpLoggingInterceptor getLoggingInterceptor() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        // Every line goes out at error level with a fixed prefix, whatever the
                        // content, so it shows even when lower log levels are filtered.
                        Log.e("dslive","OKHttp-----> " + message);
                    }
                });
// 请求/响应行 + 头 + 体
        loggingInterceptor.setLevel(Log.isLoggable("dslive", Log.DEBUG)
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        // The level is chosen once, when this method runs; changing the log property later does
        // not affect an interceptor that already exists.
        return loggingInterceptor;
    }
}
