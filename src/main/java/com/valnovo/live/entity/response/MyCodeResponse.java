package com.valnovo.live.entity.response;

public class MyCodeResponse {

    private String nickname;
    private String user_id;
    private String img_url;

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImg_url() {
        return img_url;
    }
}
