/*
 * Base observer for ApiRequest callbacks that keeps BaseObserver's loading and toast options and
 * also routes logic errors to onError.
 */
package com.tencent.qcloud.tuikit.timcommon.api;

import android.content.Context;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

public abstract class NetObserver<T extends BaseResponse> extends BaseObserver<T> {

    public NetObserver(Context context, boolean isShowLoad) {
        super(context, isShowLoad);
    }

    public NetObserver(Context context, boolean isShowLoad, boolean isShowToast) {
        super(context, isShowLoad, isShowToast);
    }

    @Override
    protected void onLogicError(AppStateCode error, String msg) {
        super.onLogicError(error, msg);
        // After the base handling runs, forwards the numeric code so subclasses see logic errors
        // in onError too.
        onError(error.getCode(), msg);
    }
}
