package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * 全屏播放返回后，第 pageIndex 页列表第 position 项的视频从 seek(ms) 处接着播
 */
public class PlayingEvent extends BaseEvent {

    private final int position;
    private final int pageIndex;
    private final long seek;

    public PlayingEvent(int position, int pageIndex, long seek) {
        this.position = position;
        this.pageIndex = pageIndex;
        this.seek = seek;
    }

    public int getPosition() {
        return position;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public long getSeek() {
        return seek;
    }
}
