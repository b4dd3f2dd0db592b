package com.valnovo.live.widget.wkvideoplayer.model;

/**
 * 视频的一个播放地址：清晰度名称、地址，及点击后打开的广告链接(可为空)
 */
public class VideoUrl {
    private String formatName;
    private String formatUrl;
    private String adUrl;

    public String getFormatName() {
        return formatName;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public String getFormatUrl() {
        return formatUrl;
    }

    public void setFormatUrl(String formatUrl) {
        this.formatUrl = formatUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }
}
