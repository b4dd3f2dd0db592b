package com.valnovo.live.listener;

import com.valnovo.live.entity.response.MusicRespone;

/**
 * 点了某首歌的"演唱"
 */
public interface SingSongListener {
    void onSingSongItem(MusicRespone musicRespone);
}
