package com.valnovo.live.entity.response;

public class BindThirdResponse {

    private String bind_qq;
    private String bind_weixin;

    public String getBind_qq() {
        return bind_qq;
    }

    public String getBind_weixin() {
        return bind_weixin;
    }
}
