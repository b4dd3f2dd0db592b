/*
 * Callback contract for reporting whether the user scrolled up or down.
 */
package com.valnovo.live.widget;

public interface ScrollDirectionListener {
    /**
     * 向上滑动
     */
    void onScrollUp();

    /**
     * 向下滑动
     */
    void onScrollDown();
}
