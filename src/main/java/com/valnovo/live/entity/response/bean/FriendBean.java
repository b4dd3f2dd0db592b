package com.valnovo.live.entity.response.bean;

public class FriendBean {

    private String user_id;
    private String nickname;
    private boolean selected;
    private String avatar;
    private String is_creation;
    private String verified;
    private String vip_status;
    private String gender;
    private String level;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getAvatar() {
        return avatar;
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

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }
}
