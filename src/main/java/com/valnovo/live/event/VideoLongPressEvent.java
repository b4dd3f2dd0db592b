/*
 * Holds an id string whose empty default is always replaced by the constructor.
 */
package com.valnovo.live.event;

/**
 * 视频长按事件
 */
public class VideoLongPressEvent {
    public VideoLongPressEvent(String id) {
        this.id = id;
    }

    public String id = "";
}
