package com.valnovo.live.entity.response;

public class FansResponse {

    private String user_id;
    private int is_follow;
    private String avatar;
    private String verified;
    private String vip_status;
    private String nickname;
    private String sign;
    private String level;
    private String gender;

    public String getUser_id() {
        return user_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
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

    public String getLevel() {
        return level;
    }

    public String getGender() {
        return gender;
    }
}
