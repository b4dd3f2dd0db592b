/*
 * Debounces clicks by storing the time of the last accepted click as a tag on the view itself. A
 * click is accepted only when more than the given duration has passed since that stored time.
 */
package com.star.baselibrary.util;

import android.view.View;

public final class AntiShakeUtils {

    /**
     * Tag key under which the last accepted time is kept on each view.
     */
    private static final int TAG_KEY              = 0x7EFFFFFF;
    private static final long DEFAULT_DURATION    = 200;

    private AntiShakeUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static boolean isValid(View view) {
        return isValid(view, DEFAULT_DURATION);
    }

    public static boolean isValid(View view, long duration) {
        long curTime = System.currentTimeMillis();
        Object tag = view.getTag(TAG_KEY);
        // The first call on a view finds no Long tag, so it is always accepted and records the
        // time.
        if (!(tag instanceof Long)) {
            view.setTag(TAG_KEY, curTime);
            return true;
        }
        long lastTime = (long) tag;
        // With a duration of 200 and an accepted click at 1000, a click at 1150 is rejected and
        // leaves the stored time unchanged. A click at 1250 is then accepted, because 250 > 200.
        if (curTime - lastTime <= duration) {
            return false;
        }
        view.setTag(TAG_KEY, curTime);
        return true;
    }
}
