/*
 * Shares one process-wide instance that throttles repeated clicks: isClickJump returns true only
 * when at least 1000 ms have passed since the previous call, and every call, accepted or not,
 * restarts that window.
 */
package com.valnovo.live.utils;

public class OnlyOneClick {

    private static OnlyOneClick onlyOneClick;
    private long clickTime = 0;

    public static OnlyOneClick getInstant() {
        synchronized (OnlyOneClick.class) {
            if (onlyOneClick == null) {
                synchronized (OnlyOneClick.class) {
                    onlyOneClick = new OnlyOneClick();
                }
            }
        }

        return onlyOneClick;
    }


    public boolean isClickJump() {
        if (System.currentTimeMillis() - clickTime < 1000) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        clickTime = System.currentTimeMillis();
        return true;
    }
}
