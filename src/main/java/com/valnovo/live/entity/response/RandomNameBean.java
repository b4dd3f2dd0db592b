package com.valnovo.live.entity.response;

public class RandomNameBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
