package com.valnovo.live.view;

/**
 * scale is a speed factor; each implementation decides how to apply it.
 */
public interface Indeterminate {
    /**
     * 设置动画速度
     *
     * @param scale 规模多少
     */
    void setAnimationSpeed(float scale);
}
