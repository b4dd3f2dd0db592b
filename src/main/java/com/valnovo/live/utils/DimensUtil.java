package com.valnovo.live.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕像素与 dp/sp 换算
 */
public class DimensUtil {

    private static DimensUtil dimensUtil;

    public static DimensUtil getInsatance() {
        if (dimensUtil == null) {
            dimensUtil = new DimensUtil();
        }
        return dimensUtil;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public float px2sp(Context context, int pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return pxValue / fontScale;
    }

    /** 屏幕宽度(px) */
    public int getwidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /** 屏幕高度(px) */
    public int getheightPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
