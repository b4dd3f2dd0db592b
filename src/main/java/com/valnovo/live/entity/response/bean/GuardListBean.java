package com.valnovo.live.entity.response.bean;

public class GuardListBean {

    private String avatar;
    private String user_id;
    private String jump;
    private String level;
    private String gender;
    private String is_creation;
    private String verified;
    private String vip_status;
    private String nickname;
    private String sign;
    private String user_millet;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getJump() {
        return jump;
    }

    public String getLevel() {
        return level;
    }

    public String getGender() {
        return gender;
    }

    public String getIs_creation() {
        return is_creation;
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

    public String getUser_millet() {
        return user_millet;
    }
}
