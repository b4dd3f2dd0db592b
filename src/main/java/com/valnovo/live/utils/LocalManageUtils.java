package com.valnovo.live.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 应用语言：记下的语言(语言代码，空为跟随系统)或系统语言，应用到资源配置上
 */
public class LocalManageUtils {

    private static final String SP_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "app_language";

    private static Locale systemCurrentLocal = Locale.getDefault();

    /** 记下系统当前的语言 */
    public static void setSystemCurrentLanguage(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            systemCurrentLocal = configuration.getLocales().get(0);
        } else {
            systemCurrentLocal = configuration.locale;
        }
    }

    public static Locale getSystemLocale() {
        return systemCurrentLocal;
    }

    /** 记下的应用语言；未设置时为系统语言 */
    public static Locale getSetLanguageLocale(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String language = sp.getString(KEY_LANGUAGE, "");
        return TextUtils.isEmpty(language) ? systemCurrentLocal : Locale.forLanguageTag(language);
    }

    /** 把应用语言应用到 context 的资源上 */
    public static void setAppLanguage(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(locale));
        } else {
            configuration.locale = locale;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** 配置改变(如系统换了语言)后重新应用应用语言 */
    public static void onConfigurationChanged(Context context) {
        Configuration system = Resources.getSystem().getConfiguration();
        systemCurrentLocal = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? system.getLocales().get(0) : system.locale;
        setAppLanguage(context);
    }
}
