package com.valnovo.live.entity.response;

public class QrCodeSloganResponse {

    private String user_id;
    private String avatar;
    private String nickname;
    private String is_follow;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIs_follow() {
        return is_follow;
    }
}
