/*
 * Routes the app to one of two verification screens, picked at run time by a server call. Every
 * overload passes through to the three-argument method, filling in no bundle or no flags. That
 * method calls openVerifyPage and waits for the result. When the request succeeds, it builds an
 * Intent from the optional extras and flags, then starts either the new or the old auth activity.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.bean.CommonEntity;
import com.valnovo.live.ui.activity.AuthActivity;
import com.valnovo.live.ui.activity.NewAuthActivity;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

/**
 * 页面跳转统一管理类
 **/
public class Router {

    /***
     * 跳转到认证页面
     * @param context
     */
    public static void toAuthActivity(Context context, Bundle bundle) {
        toAuthActivity(context, bundle, 0);
    }

    /***
     * 跳转到认证页面
     * @param context
     */
    public static void toAuthActivity(Context context) {
        toAuthActivity(context, null, 0);
    }

    /***
     * 跳转到认证页面
     * @param context
     */
    public static void toAuthActivity(Context context, int flags) {
        toAuthActivity(context, null, flags);
    }

    /***
     * 跳转到认证页面
     * @param context
     */
    public static void toAuthActivity(Context context, Bundle bundle, int flags) {
        // The true passed to NetObserver and the context it holds go to the observer. The activity
        // is started from that context only after the request returns.
        AppApiService.getInstance().openVerifyPage(new NetObserver<BaseResponse<CommonEntity>>(context, true) {
            @Override
            public void onSuccess(BaseResponse<CommonEntity> entence) {
                Intent intent = new Intent();
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                // A flags value of 0 leaves the Intent's flags unset, so both the one- and
                // two-argument overloads start the activity with default flags.
                if (flags != 0) {
                    intent.setFlags(flags);
                }
                //open_type 为 1 时使用新的认证页面，否则使用旧的认证页面
                if (entence.getData().getOpen_type() == 1) {
                    intent.setClass(this.context, NewAuthActivity.class);
                } else {
                    intent.setClass(this.context, AuthActivity.class);
                }
                this.context.startActivity(intent);
            }

            // When the request fails, no activity is started and the caller is not told.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable dis) {

            }
        });
    }

}
