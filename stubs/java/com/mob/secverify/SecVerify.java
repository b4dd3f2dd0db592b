// Stand-in for Mob SecVerify, the carriers' one-key login: not available here (no carrier service), so every request fails through the callback the caller gave.
package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.ui.component.LoginAdapter;

public class SecVerify {
    /** The failure code for "one-key login is not available in this environment". */
    private static final int ERROR_NOT_SUPPORTED = -1;
    private static final String NOT_SUPPORTED = "One-key login is not available";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Class<? extends LoginAdapter> sAdapterClass;
    private static boolean sAutoFinishOAuthPage = true;

    public static boolean isVerifySupport() {
        return false;
    }

    public static void setAdapterClass(Class<? extends LoginAdapter> adapterClass) {
        sAdapterClass = adapterClass;
    }

    public static void autoFinishOAuthPage(boolean autoFinish) {
        sAutoFinishOAuthPage = autoFinish;
    }

    /** No authorisation page is ever open. */
    public static void finishOAuthPage() {
    }

    public static void preVerify(final OperationCallback<Void> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(ERROR_NOT_SUPPORTED, NOT_SUPPORTED));
            }
        });
    }

    public static void verify(final VerifyCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(ERROR_NOT_SUPPORTED, NOT_SUPPORTED));
            }
        });
    }
}
