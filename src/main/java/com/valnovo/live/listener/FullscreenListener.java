package com.valnovo.live.listener;

/**
 * 播放器进入或退出全屏
 */
public interface FullscreenListener {
    void isFullscreen(boolean fullscreen);
}
