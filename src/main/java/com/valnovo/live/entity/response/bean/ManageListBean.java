package com.valnovo.live.entity.response.bean;

public class ManageListBean {

    private String jump;
    private String user_id;
    private String avatar;
    private String nickname;
    private String sign;
    private String gender;
    private String level;
    private String vip_status;
    private String verified;
    private String is_creation;

    public String getJump() {
        return jump;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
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

    public String getVip_status() {
        return vip_status;
    }

    public String getVerified() {
        return verified;
    }

    public String getIs_creation() {
        return is_creation;
    }
}
