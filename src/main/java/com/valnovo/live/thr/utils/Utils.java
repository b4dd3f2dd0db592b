package com.valnovo.live.thr.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size of the device (read once a page starts) and a guard against double taps.
 */
public class Utils {
    private static final long FAST_CLICK_MS = 1000;
    private static long lastClickTime;

    /** Screen width and height in px and dp, and the density, as last read. */
    public static int screenWidth;
    public static int screenHeight;
    public static int screenWidthDp;
    public static int screenHeightDp;
    public static float density;

    private Utils() {
    }

    /** Reads the screen's size into the fields above. */
    public static void getAndroiodScreenProperty(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        screenWidthDp = (int) (screenWidth / density);
        screenHeightDp = (int) (screenHeight / density);
    }

    /** True for a tap that comes at least a second after the last accepted one. */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= FAST_CLICK_MS) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
