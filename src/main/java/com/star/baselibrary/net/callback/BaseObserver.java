/*
 * Base RxJava observer for API responses. It hands the subscription's Disposable to the subclass,
 * then sorts each response by its code field. Code 0 goes to onSuccess, the listed business codes
 * 1, 2 and 1000 to 1008 go to onLogicError as AppStateCode values, and any other code goes to
 * onError(int, String). Thrown errors are turned into a numeric code plus an ExceptionReason
 * message and reach the same onError(int, String), so subclasses handle server and transport
 * failures in one method.
 */
package com.star.baselibrary.net.callback;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.star.baselibrary.net.enumerate.ExceptionReason;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T extends BaseResponse> implements Observer<T> {
    protected Context context;
    private boolean isShowToast;
    private boolean isShowLoad;
    public BaseObserver(Context context, boolean isShowLoad) {
        this.context = context;
        this.isShowLoad = isShowLoad;
        this.isShowLoad = true;
    }

    public BaseObserver(Context context, boolean isShowLoad, boolean isShowToast) {
        this.context = context;
        this. isShowLoad = isShowLoad;
        this.isShowToast = isShowToast;
    }

    /**
     * Called from onSubscribe so the subclass can hold the Disposable and dispose of it when the
     * request is no longer wanted.
     */
    public abstract void disposable(Disposable d);

    @Override
    public void onSubscribe(Disposable d) {
        disposable(d);
    }

    /**
     * Expects a non-null response. A code of 1003, for example, becomes
     * onLogicError(APP_USER_NEED_LOGIN_CODE, msg) and never reaches onError(int, String).
     */
    public void onNext(T value){
        switch (value.getCode()){
            case 0:
                onSuccess(value);
                break;
            case 1:
                onLogicError(AppStateCode.APP_NORMAL_ERROR_CODE,value.getMsg());
                break;
            case 2:
                onLogicError(AppStateCode.APP_DIALOG_ERROR_CODE,value.getMsg());
                break;
            case 1000:
                onLogicError(AppStateCode.APP_ACCESS_TOKEN_ERROR_CODE,value.getMsg());
                break;
            case 1001:
                onLogicError(AppStateCode.APP_ACCESS_TOKEN_INVALIDATION_CODE,value.getMsg());
                break;
            case 1002:
                onLogicError(AppStateCode.APP_USER_OFF_LINE_CODE,value.getMsg());
                break;
            case 1003:
                onLogicError(AppStateCode.APP_USER_NEED_LOGIN_CODE,value.getMsg());
                break;
            case 1004:
                onLogicError(AppStateCode.APP_USER_NEED_BIND_PHONE_CODE,value.getMsg());
                break;
            case 1005:
                onLogicError(AppStateCode.APP_USER_NOT_MONEY_CODE,value.getMsg());
                break;
            case 1006:
                onLogicError(AppStateCode.APP_USER_NEED_REAL_NAME_AUTH_CODE,value.getMsg());
                break;
            case 1007:
                onLogicError(AppStateCode.APP_USER_MESSAGE_LIMIT_CODE,value.getMsg());
                break;
            case 1008:
                onLogicError(AppStateCode.APP_USER_FEE_DEDUCTION_ERROR_CODE,value.getMsg());
                break;
            // Unlisted codes, such as 5, are passed on unchanged together with the server's
            // message.
            default:
                onError(value.getCode(),value.getMsg());
                break;
        }
    }

    /**
     * Empty by default, so the listed business codes produce no callback at all unless a subclass
     * overrides this.
     */
    protected void onLogicError(AppStateCode code,String message){}

    public abstract void onSuccess(T value);

    public abstract void onError(int errCode, String message);



    /**
     * Maps each failure to a code and a message. An HTTP 404 becomes onError(404, NOT_FOUND text),
     * parse failures become 600, an unknown host becomes 602, and anything else becomes 601.
     */
    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {     //   HTTP错误
            HttpException httpException = (HttpException) e;
            onError(httpException.code(), onHttpError(httpException.code()));
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //   解析错误
            Log.e("--------",e.getMessage());
            onError(600, onHttpError(600));
        } else if (e instanceof UnknownHostException) {   //   网络错误
            UnknownHostException unknownHostException = (UnknownHostException) e;
            onError(602, onHttpError(602));
        } else {
            //未知错误
            onError(601, onHttpError(601));
        }

        e.printStackTrace();
    }




    @Override
    public void onComplete() {

    }

    /**
     * Turns an HTTP status or one of the local codes 600 and 602 into its ExceptionReason text.
     * Statuses without a case, such as 503, fall back to UNKNOWN_ERROR.
     */
    private String onHttpError(int errorCode) {
        String errorMsg = "";
        switch (errorCode) {
            case 404:
                errorMsg = ExceptionReason.NOT_FOUND.getValue();
                break;
            case 500:
                errorMsg = ExceptionReason.INTERNAL_SERVER_ERROR.getValue();
                break;
            case 403:
                errorMsg = ExceptionReason.FORBIDDEN.getValue();
                break;
            case 401:
                errorMsg = ExceptionReason.UNAUTHORIZED.getValue();
                break;
            case 400:
                errorMsg = ExceptionReason.BAD_REQUEST.getValue();
                break;
            case 408:
                errorMsg = ExceptionReason.CONNECT_TIMEOUT.getValue();
                break;
            case 502:
                errorMsg = ExceptionReason.BAD_GATEWAY.getValue();
                break;
            case 406:
                errorMsg = ExceptionReason.FAIL_QUEST.getValue();
                break;
            case 504:
                errorMsg = ExceptionReason.GATEWAY_TIMEOUT.getValue();
                break;
            case 600:
                errorMsg = ExceptionReason.PARSE_ERROR.getValue();
                break;
            case 602:
                errorMsg = ExceptionReason.UNKNOWN_HOST_EXCEPTION_ERROR.getValue();
                break;
            default:    //   未知错误
                errorMsg = ExceptionReason.UNKNOWN_ERROR.getValue();
                break;
        }

        return errorMsg;
    }

}
