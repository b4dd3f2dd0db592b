/*
 * Holds app-wide settings as mutable static fields: fixed beauty-filter strengths, the current
 * location, chat server details, currency unit, country values and third-party login state. Any
 * code can read or overwrite them directly. A lazily created singleton provides key/value access
 * that forwards to SPUtils.getInstance(), and the Context parameters are accepted but never used.
 * getToken reads the "access_token" key through getProperty and get. clearFile separately deletes
 * a file named by APP_CONFIG from the app's files directory without calling SPUtils.
 */
package com.star.baselibrary.util;

import android.content.Context;
import android.os.Bundle;

import com.star.baselibrary.R;

import java.io.File;

public class AppConfig {
    /**
     * Name of the file that clearFile deletes from context.getFilesDir().
     */
    private final static String APP_CONFIG = "config";
    /* 美颜参数 */
    public final static float EYE_ENLARGE = 0.3f;
    public final static float COLOR_LEVEL = 0.6f;
    public final static float RED_LEVEL = 0.3f;
    public final static float INTENSITY_LEVEL = 0.5f;      //范围0-1
    public final static float INTENSITY_FOREHEAD_LEVEL = 0.5f;      //范围0-1
    public final static float INTENSITY_NOSE_LEVEL = 0.2f;      //范围0-1
    public final static float BLUR_LEVEL = 0.6f;             //范围0-1
    public final static float CHEEK_THINNING = 0.6f;         //范围0-1

    /**
     * Held per instance; only the object from getAppConfig is shared, so a listener set on any
     * other instance is not seen through it.
     */
    private OnOpenWeChatResult onOpenWeChatResult;
    /**
     * 经度
     */
    public static double lng;
    /**
     * 纬度
     */
    public static double lat;
    /**
     * 省份
     */
    public static String province = "";
    /**
     * 城市
     */
    public static String city = StringUtils.getString(R.string.be_on_mars);
    /**
     * 县区
     */
    public static String district = StringUtils.getString(R.string.be_on_mars);
    /**
     * 城市chat_server
     */
    public static String chat_server = "";
    /**
     * 城市chat_server_port
     */
    public static String chat_server_port = "";
    /**
     * 红包的默认语言
     */
    public static String RED_DESC = "";


    public static String COUNTRYCODE = "86";
    /**
     * Stays null until some caller assigns it, unlike the other strings here, which start with a
     * value.
     */
    public static String COUNTRYTYPE;


    /**
     * 余额单位
     */
    public static String APP_BALANCE_UNIT = StringUtils.getString(R.string.mili);


    public static String DIRECTION = "";//视频直播横屏或者竖屏的方向

    /**
     * Copied once, when the class is initialised; reassigning ThirdPartySetUtil.WxAppKey later
     * does not change this field.
     */
    public static String WXAPPID =  ThirdPartySetUtil.WxAppKey;

    public static boolean thirdLogin = false;//是否第三方登陆中

    /**
     * Null until a third-party login stores its data here.
     */
    public static Bundle thirdLoginBundle = null;

    private static AppConfig appConfig;

    /**
     * Created on the first call and reused after that.
     */
    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        return appConfig;
    }

    /**
     * The context is ignored; SPUtils is asked with "" as the fallback when the key is missing.
     */
    public String get(Context context, String key) {
        return SPUtils.getInstance().getString(key,"");
    }

    public void set(Context context, String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    /**
     * Each given key is removed in turn; with no arguments, nothing is removed.
     */
    public void remove(Context context, String... key) {
        for (String remove : key) {
            SPUtils.getInstance().remove(remove);
        }
    }

    public static void clearFile(Context context){
        File file = new File(context.getFilesDir(),APP_CONFIG);
        if (file.exists()){
            file.delete();
        }
    }
    /**
     * Maps a null result to "", so callers always get a non-null string.
     */
    public String getToken(Context context) {
        String token = getProperty(context, "access_token");
        return token == null ? "" : token;
    }

    /**
     * Same as get; it adds no behaviour of its own.
     */
    public String getProperty(Context context, String key) {
        return get(context, key);
    }

    public interface OnOpenWeChatResult{
        public void open();
    };

    /**
     * 是否悬浮窗播放
     */
    public static boolean floatWindowPlay = false;

    public OnOpenWeChatResult getOnOpenWeChatResult() {
        return onOpenWeChatResult;
    }

    public void setOnOpenWeChatResult(OnOpenWeChatResult onOpenWeChatResult) {
        this.onOpenWeChatResult = onOpenWeChatResult;
    }
}
