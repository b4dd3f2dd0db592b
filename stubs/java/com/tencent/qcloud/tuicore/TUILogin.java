// Stand-in for the TUIKit core's TUILogin: initialises the IM stand-in and logs in and out through V2TIMManager.
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    private static Context sAppContext;

    public static void login(Context context, int sdkAppId, String userId, String userSig, final TUICallback callback) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!V2TIMManager.getInstance().initSDK(sAppContext, sdkAppId, new V2TIMSDKConfig())) {
            if (callback != null) {
                callback.onError(-1, "invalid sdkAppId " + sdkAppId);
            }
            return;
        }
        V2TIMManager.getInstance().login(userId, userSig, wrap(callback));
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(wrap(callback));
    }

    /** The application context of the last login, for the TUIKit core's preferences. */
    public static Context getAppContext() {
        return sAppContext;
    }

    private static V2TIMCallback wrap(final TUICallback callback) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }
}
