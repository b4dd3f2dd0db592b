/*
 * Observer base for these requests that, after BaseObserver's own logic-error handling, shows the
 * server message as a short toast for three AppStateCode values.
 */
package com.star.baselibrary.api;

import android.content.Context;

import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.net.callback.BaseObserver;
import com.star.baselibrary.net.enumerate.AppStateCode;
import com.star.baselibrary.util.ToastUtils;

public abstract class RecordNetObserver<T extends BaseResponse> extends BaseObserver<T> {

    public RecordNetObserver(Context context, boolean isShowDialog) {
        super(context, isShowDialog);
    }

    @Override
    protected void onLogicError(AppStateCode error, String msg) {
        // The parent handling runs first for every code; codes other than the three listed get
        // nothing more.
        super.onLogicError(error, msg);
        switch (error) {
            case APP_NORMAL_ERROR_CODE:
            case APP_USER_MESSAGE_LIMIT_CODE:
            case APP_USER_FEE_DEDUCTION_ERROR_CODE:
                // 此处根据业务统一处理code
                ToastUtils.showShort(msg);
                break;
        }
    }

}
