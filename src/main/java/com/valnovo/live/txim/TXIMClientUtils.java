/*
 * Wraps TUILogin sign-in and sign-out and keeps the UserInfo singleton in step with each result.
 */
package com.valnovo.live.txim;

import android.content.Context;

import com.valnovo.live.application.MyApplication;
import com.valnovo.live.utils.TLog;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TXIMClientUtils {

    private static String TAG = TXIMClientUtils.class.getSimpleName().toString();

    /**
     * Login is asynchronous, so this returns at once and UserInfo changes only later, in
     * onSuccess. The app id is parsed from the application's string value, and parseInt throws
     * NumberFormatException before any login call if that value is not an integer.
     */
    public static void login(Context context, String userId, String userSig) {

        // 登录IM，成功后保存登录信息
        int sdkAppId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());

        TUILogin.login(context, sdkAppId, userId, userSig, new TUICallback() {
            @Override
            public void onSuccess() {
                TLog.log(TAG, "TUIKit login success");

                UserInfo.getInstance().setUserId(userId);
                UserInfo.getInstance().setUserSig(userSig);
                UserInfo.getInstance().setAutoLogin(true);
                UserInfo.getInstance().setSdkAppId(sdkAppId);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error nothing is stored, including the auto-login flag, and only a log line
                // is written.
                TLog.error(TAG + ": TUIKit login error,errorCode=" + errorCode + ",errorMessage=" + errorMessage);
            }
        });

    }

    /**
     * Stored user info is cleared only after logout succeeds. If logout fails, the saved values
     * stay.
     */
    public static void logout() {
        TUILogin.logout(new TUICallback() {
            @Override
            public void onSuccess() {
                UserInfo.getInstance().cleanUserInfo();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

}
