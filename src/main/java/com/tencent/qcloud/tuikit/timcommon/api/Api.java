/*
 * Declares the Retrofit HTTP endpoints the chat layer uses for follow state, chat header data,
 * call pricing, call check/start/end and reporting. Each method sends a form-encoded POST whose
 * fields come from the caller's map through @FieldMap. Each returns an RxJava Observable of
 * BaseResponse wrapping the typed payload, and with Retrofit's RxJava adapter the request runs
 * only when that Observable is subscribed. ApiRequest creates the implementation and subscribes to
 * these calls.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

import com.star.baselibrary.entity.BaseResponse;
import com.tencent.qcloud.tuikit.timcommon.bean.CallPriceBean;
import com.tencent.qcloud.tuikit.timcommon.bean.ChatTopBean;
import com.tencent.qcloud.tuikit.timcommon.bean.FollowUserBean;
import com.tencent.qcloud.tuikit.timcommon.bean.ReportBean;
import com.tencent.qcloud.tuikit.timcommon.bean.SendCheckBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface; two styles coexist, query-routed "api.php/?s=Module.action" paths and plain
 * "oneforone/api/..." paths.
 */
public interface Api {

    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant that
     * annotation values may use.
     */
    String expand = "api.php";

    /**
     * 获取关注状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Room.isFollow")
    Observable<BaseResponse<FollowUserBean>> isFollow(@FieldMap Map<String, Object> params);

    /**
     * 关注取关
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Follow.follow")
    Observable<BaseResponse<FollowUserBean>> followOperate(@FieldMap Map<String, Object> params);

    /**
     * 获取聊天信息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("oneforone/api/im/enter_im")
    Observable<BaseResponse<ChatTopBean>> getChatTopInfo(@FieldMap Map<String, Object> params);

    /**
     * 获取通话价格
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("oneforone/api/message/getPrice")
    Observable<BaseResponse<CallPriceBean>> getCallPrice(@FieldMap Map<String, Object> params);

    /**
     * 开始通话检测
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("oneforone/api/message/sendTo")
    Observable<BaseResponse<SendCheckBean>> sendCheck(@FieldMap Map<String, Object> params);

    /**
     * 开始通话
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("oneforone/api/message/ackCall")
    Observable<BaseResponse<Object>> callBegin(@FieldMap Map<String, Object> params);

    /**
     * 结束通话
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("oneforone/api/message/hangUpCall")
    Observable<BaseResponse<Object>> callEnd(@FieldMap Map<String, Object> params);

    /**
     * 举报列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Feedback.reportList")
    Observable<BaseResponse<List<ReportBean>>> reportList(@FieldMap Map<String, Object> params);

    /**
     * 提交举报
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("api.php/?s=Feedback.complaint")
    Observable<BaseResponse> submitReport(@FieldMap Map<String, Object> params);
}
