package com.valnovo.live.event;

/**
 * 视频下载完成：本地路径
 */
public class VideoDownLoadEvent {

    private final String videoPath;

    public VideoDownLoadEvent(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
