package com.valnovo.live.entity.response;

public class ContactFindFriendResponse {

    private String friend_id;
    private String avatar;
    private String nickname;
    private String addbook_name;
    private String is_follow;
    private String addbook_id;
    private String gender;
    private String level;
    private String tip;

    public String getFriend_id() {
        return friend_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAddbook_name() {
        return addbook_name;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getAddbook_id() {
        return addbook_id;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getTip() {
        return tip;
    }
}
