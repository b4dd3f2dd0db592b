package com.valnovo.live.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示与成功提示，由调用方 show()
 */
public class Toasty {

    public static Toast info(Context context, CharSequence message) {
        return info(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context.getApplicationContext(), message, duration);
    }

    public static Toast success(Context context, CharSequence message) {
        return success(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context.getApplicationContext(), message, duration);
    }
}
