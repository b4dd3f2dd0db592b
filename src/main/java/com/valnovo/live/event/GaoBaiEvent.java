package com.valnovo.live.event;

/**
 * 打开告白(小游戏)页面：页面地址
 */
public class GaoBaiEvent {

    private final String url;

    public GaoBaiEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
