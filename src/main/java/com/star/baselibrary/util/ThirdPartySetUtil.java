package com.star.baselibrary.util;

/**
 * The app's keys at WeChat and Umeng. Empty here: a build for release fills them in.
 */
public final class ThirdPartySetUtil {

    public static final String WxAppKey = "";
    public static final String UMengKey = "";
    public static final String UMengAppSecret = "";

    private ThirdPartySetUtil() {
    }
}
