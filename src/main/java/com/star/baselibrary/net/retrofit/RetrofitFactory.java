package com.star.baselibrary.net.retrofit;

import com.google.gson.Gson;
import com.star.baselibrary.net.config.ApiConfig;
import com.star.baselibrary.net.config.HostType;
import com.star.baselibrary.net.interceptor.LoggingInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the one Retrofit client of the app: the main host of ApiConfig, the logging
 * interceptor, answers read by GsonResponseBodyConverter and calls returned as RxJava 2
 * Observables. The common form fields are added by BaseApiService.putParams.
 */
public class RetrofitFactory {

    private final Retrofit retrofit;

    private RetrofitFactory() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(ApiConfig.DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                // The shop host of Api and ThrApi goes to the valnovo.api setting when it is set, as HostType's host does.
                .addInterceptor(chain -> chain.proceed(System.getProperty("valnovo.api") == null || !"shop.example".equals(chain.request().url().host())
                        ? chain.request() : chain.request().newBuilder().url(System.getProperty("valnovo.api")
                        + chain.request().url().toString().substring("https://shop.example/".length())).build()))
                .addInterceptor(LoggingInterceptor.getLoggingInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(ApiConfig.getInstance().getServerUrl(HostType.MAIN_HOST))
                .client(client)
                .addConverterFactory(new GsonConverterFactory(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitFactory getInstance() {
        return RetrofitFactoryHolder.INSTANCE;
    }

    private static class RetrofitFactoryHolder {
        private static final RetrofitFactory INSTANCE = new RetrofitFactory();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Hands every answer body to GsonResponseBodyConverter.
     */
    private static class GsonConverterFactory extends Converter.Factory {
        private final Gson gson;

        GsonConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return new GsonResponseBodyConverter<>(gson, type);
        }
    }
}
