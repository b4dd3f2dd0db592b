package com.star.baselibrary.util;

import android.app.Activity;
import android.view.View;

/**
 * Shows and hides the soft keyboard; hands on to utilcode's KeyboardUtils.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput() {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput();
    }

    public static void showSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.showSoftInput(view);
    }

    public static void hideSoftInput(Activity activity) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(activity);
    }

    public static void hideSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }

    public static void toggleSoftInput() {
        com.blankj.utilcode.util.KeyboardUtils.toggleSoftInput();
    }
}
