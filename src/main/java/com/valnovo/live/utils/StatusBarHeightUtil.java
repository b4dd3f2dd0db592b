package com.valnovo.live.utils;

import android.content.Context;

/**
 * 状态栏高度
 */
public class StatusBarHeightUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
