package com.valnovo.live.entity.response.bean;

public class BlacklistBean {

    private String user_id;
    private String avatar;
    private String verified;
    private String vip_status;
    private String nickname;
    private String sign;
    private String gender;
    private String level;

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getVerified() {
        return verified;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }
}
