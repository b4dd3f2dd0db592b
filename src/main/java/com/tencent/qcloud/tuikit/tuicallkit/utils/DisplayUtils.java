package com.tencent.qcloud.tuikit.tuicallkit.utils;

import android.content.Context;

/**
 * dp / px conversions, rounded to the nearest pixel.
 */
public class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
