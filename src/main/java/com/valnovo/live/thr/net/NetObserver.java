/*
 * Network observer base that, on a server logic error, runs the parent handling, shows the message
 * as a toast, then hands the numeric code and message to onError.
 */
package com.valnovo.live.thr.net;

import android.content.Context;

import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;

public abstract class NetObserver<T extends BaseResponse> extends BaseObserver<T> {
    public NetObserver(Context context, boolean isShowLoad) {
        super(context, isShowLoad);
    }

    @Override
    protected void onLogicError(AppStateCode code, String msg) {
        super.onLogicError(code, msg);
        MyToast.INSTANCE.show(context, msg);
        onError(code.getCode(), msg);
    }
}
