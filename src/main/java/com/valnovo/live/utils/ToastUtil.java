/*
 * Shows toasts through one Toast instance kept in a static field, so a new message replaces the
 * text of the toast already showing instead of queuing another. Both methods create that toast
 * from the application context on first use and only change its text afterwards.
 */
package com.valnovo.live.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 自定义Toast  支持连续Toast
 */
public class ToastUtil {

    /**
     * The duration is set by whichever method creates this first and never changes afterwards, so
     * showLongToast after showToast still shows a short toast.
     */
    private static Toast toast;

    public static void showToast(Context context, String content) {
        // Only this method skips null or empty content; showLongToast passes any content on.
        if (!TextUtils.isEmpty(content)) {
            // The application context is used because the toast lives on in a static field after
            // the caller's context is gone.
            Context applicationContext = context.getApplicationContext();
            if (toast == null) {
                toast = Toast.makeText(applicationContext, content, Toast.LENGTH_SHORT);
            } else {
                toast.setText(content);
            }
            try {
                toast.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showLongToast(Context context, String content) {
        Context applicationContext = context.getApplicationContext();
        if (toast == null) {
            toast = Toast.makeText(applicationContext, content, Toast.LENGTH_LONG);
        } else {
            toast.setText(content);
        }
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
