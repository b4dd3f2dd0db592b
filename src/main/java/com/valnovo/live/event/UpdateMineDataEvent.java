/*
 * Optionally wraps a VideoInfo. When built with no arguments, getVideoInfo returns null, so
 * callers must handle both forms.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

public class UpdateMineDataEvent extends BaseEvent {

    private VideoInfo videoInfo;


    public UpdateMineDataEvent() {
    }

    public UpdateMineDataEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }
}
