// Stand-in for MultiTypeFilePicker (not served): the members this app calls.
package com.vincent.filepicker;

import android.content.Context;
import android.widget.Toast;

/** Shows one short toast at a time (a new text replaces the one shown). */
public final class ToastUtil {
    private static ToastUtil sInstance;
    private final Context context;
    private Toast toast;

    private ToastUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ToastUtil getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastUtil(context);
        }
        return sInstance;
    }

    public void showToast(String text) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(int resId) {
        showToast(context.getString(resId));
    }
}
