package com.star.baselibrary.util;

import android.content.Context;

/**
 * The app's own toast, called statically; hands on to com.valnovo.live.view.new_view.MyToast.
 */
public final class MyToast {

    private MyToast() {
    }

    public static void show(Context context, String msg) {
        com.valnovo.live.view.new_view.MyToast.INSTANCE.show(context, msg);
    }
}
