package com.valnovo.live.entity.response;

public class SloganResponse {

    private String text;
    private String code;
    private String avatar;

    public String getText() {
        return text;
    }

    public String getCode() {
        return code;
    }

    public String getAvatar() {
        return avatar;
    }
}
