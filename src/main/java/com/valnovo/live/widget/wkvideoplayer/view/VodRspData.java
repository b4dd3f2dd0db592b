package com.valnovo.live.widget.wkvideoplayer.view;

/**
 * 开始播放的一个地址：所属视频的名称与地址
 */
public class VodRspData {
    public String videoName;
    public String url;

    public VodRspData(String videoName, String url) {
        this.videoName = videoName;
        this.url = url;
    }
}
