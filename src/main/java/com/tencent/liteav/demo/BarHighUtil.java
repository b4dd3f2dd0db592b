package com.tencent.liteav.demo;

import android.view.View;
import android.view.ViewGroup;

/**
 * 把占位 View 的高度设成状态栏高度
 */
public class BarHighUtil {

    private static BarHighUtil sInstance;

    public static synchronized BarHighUtil getInstance() {
        if (sInstance == null) {
            sInstance = new BarHighUtil();
        }
        return sInstance;
    }

    public void setBarHigh(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
