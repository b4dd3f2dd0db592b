/*
 * Carries an optional VideoInfo in a public field. The no-argument constructor leaves it null, so
 * handlers must allow for that.
 */
package com.valnovo.live.event;

import com.valnovo.live.entity.response.VideoInfo;
import com.star.baselibrary.base.BaseEvent;

// 刷新视频详情页面
public class RefreshVideoDetailEvent extends BaseEvent {

    public RefreshVideoDetailEvent(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoInfo videoInfo;

    public RefreshVideoDetailEvent() {

    }
}
