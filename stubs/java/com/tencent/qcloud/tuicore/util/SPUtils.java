// Stand-in for the TUIKit core's SPUtils: TUIKit's shared preferences ("" before any login has given it a context).
package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tuicore.TUILogin;

public class SPUtils {
    private static final String NAME = "TUIKit";
    private static SPUtils sInstance;
    private final SharedPreferences mPreferences;

    private SPUtils(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public static synchronized SPUtils getInstance() {
        if (sInstance == null || sInstance.mPreferences == null) {
            Context context = TUILogin.getAppContext();
            sInstance = new SPUtils(context == null ? null : context.getSharedPreferences(NAME, Context.MODE_PRIVATE));
        }
        return sInstance;
    }

    public String getString(String key) {
        return mPreferences == null ? "" : mPreferences.getString(key, "");
    }

    public void put(String key, String value) {
        if (mPreferences != null) {
            mPreferences.edit().putString(key, value).apply();
        }
    }
}
