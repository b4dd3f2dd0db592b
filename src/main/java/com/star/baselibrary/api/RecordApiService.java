/*
 * Wraps RecordApi in a singleton: the Retrofit proxy is built once in the private constructor, and
 * resourcesgetList sends the map through the inherited putParams, applies NewThreadScheduler and
 * subscribes the caller's observer.
 */
package com.star.baselibrary.api;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.entity.ResourceListResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;

import java.util.List;
import java.util.Map;

/**
 * 网络请求
 */
public class RecordApiService extends BaseApiService {

    private final RecordApi api;

    private RecordApiService() {
        // 获取retrofit的实例
        RetrofitFactory factory = RetrofitFactory.getInstance();
        // 创建 网络请求接口 的实例
        api = factory.create(RecordApi.class);
    }

    public static RecordApiService getInstance() {
        return APIServiceHolder.INSTANCE;
    }

    private static class APIServiceHolder {
        /**
         * The holder idiom makes the JVM create INSTANCE once, on the first getInstance call, with
         * initialization thread-safe by class loading.
         */
        private static final RecordApiService INSTANCE = new RecordApiService();
    }

    //获取列表
    public void resourcesgetList(Map<String, Object> map, RecordNetObserver<BaseResponse<List<ResourceListResponse>>> observer) {
        api.resourcesgetList(putParams(map))
                .compose(new NewThreadScheduler<BaseResponse<List<ResourceListResponse>>>())
                .subscribe(observer);
    }
}
