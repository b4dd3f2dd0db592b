package com.valnovo.live.event;

/**
 * 列表第 position 项的视频播放了一次
 */
public class VideoPlayNumEvent {

    private final int position;

    public VideoPlayNumEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
