/*
 * Process-wide singleton that turns Api calls into requests answered through callbacks. Each
 * public method passes the caller's map through the inherited putParams, calls the matching Api
 * method, applies the NewThreadScheduler transformer and subscribes the given NetObserver, which
 * then receives the response or the error. The methods return nothing, so results arrive only
 * through the observer, and the network call starts at the subscribe step.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.api.BaseApiService;
import com.star.baselibrary.net.retrofit.RetrofitFactory;
import com.star.baselibrary.net.scheduler.NewThreadScheduler;
import com.tencent.qcloud.tuikit.timcommon.bean.CallPriceBean;
import com.tencent.qcloud.tuikit.timcommon.bean.ChatTopBean;
import com.tencent.qcloud.tuikit.timcommon.bean.FollowUserBean;
import com.tencent.qcloud.tuikit.timcommon.bean.ReportBean;
import com.tencent.qcloud.tuikit.timcommon.bean.SendCheckBean;

import java.util.List;
import java.util.Map;

/**
 * Describe: 所有的请求
 */
public class ApiRequest extends BaseApiService {

    /**
     * Created once in the constructor from RetrofitFactory and shared by every request method;
     * being final, it never changes after construction.
     */
    private final Api api;

    /**
     * Holder idiom: the JVM initializes this nested class, and so builds INSTANCE, only on first
     * access from getInstance, and class initialization makes that creation thread-safe without
     * locks.
     */
    private static class ApiRequestHolder {
        private static final ApiRequest INSTANCE = new ApiRequest();
    }

    public static ApiRequest getInstance() {
        return ApiRequestHolder.INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private ApiRequest() {
        api = RetrofitFactory.getInstance().create(Api.class);
    }

    /**
     * 获取关注状态
     *
     * @param params
     * @param observer
     */
    public void isFollow(Map<String, Object> params, final NetObserver<BaseResponse<FollowUserBean>> observer) {
        // Order matters: putParams runs before the request is built, the transformer is applied
        // before subscribe, and subscribe is what triggers the HTTP call; the same three steps
        // repeat in each method below.
        api.isFollow(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 关注取关
     *
     * @param params
     * @param observer
     */
    public void followOperate(Map<String, Object> params, final NetObserver<BaseResponse<FollowUserBean>> observer) {
        api.followOperate(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 获取聊天信息
     *
     * @param params
     * @param observer
     */
    public void getChatTopInfo(Map<String, Object> params, final NetObserver<BaseResponse<ChatTopBean>> observer) {
        api.getChatTopInfo(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 获取通话价格
     *
     * @param params
     * @param observer
     */
    public void getCallPrice(Map<String, Object> params, final NetObserver<BaseResponse<CallPriceBean>> observer) {
        api.getCallPrice(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 开始通话检测
     *
     * @param params
     * @param observer
     */
    public void sendCheck(Map<String, Object> params, final NetObserver<BaseResponse<SendCheckBean>> observer) {
        api.sendCheck(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 开始通话
     *
     * @param params
     * @param observer
     */
    public void callBegin(Map<String, Object> params, final NetObserver<BaseResponse<Object>> observer) {
        api.callBegin(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 结束通话
     *
     * @param params
     * @param observer
     */
    public void callEnd(Map<String, Object> params, final NetObserver<BaseResponse<Object>> observer) {
        api.callEnd(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 举报列表
     *
     * @param params
     * @param observer
     */
    public void reportList(Map<String, Object> params, final NetObserver<BaseResponse<List<ReportBean>>> observer) {
        api.reportList(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }

    /**
     * 提交举报
     *
     * @param params
     * @param observer
     */
    public void submitReport(Map<String, Object> params, final NetObserver<BaseResponse> observer) {
        // Uses the raw BaseResponse type, matching the raw return type declared in Api, so the
        // observer gets no typed payload.
        api.submitReport(putParams(params))
           .compose(new NewThreadScheduler<>())
           .subscribe(observer);
    }
}
