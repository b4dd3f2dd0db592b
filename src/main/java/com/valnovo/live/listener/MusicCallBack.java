package com.valnovo.live.listener;

/**
 * 音乐列表的操作标记，如 "closeRecommend"
 */
public interface MusicCallBack {
    void callback(String flag);
}
