package com.valnovo.live.entity.response;

public class RecommendListResponse {

    private String user_id;
    private int is_follow;
    private String avatar;
    private String gender;
    private String nickname;
    private String level;
    private int age;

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

    public String getGender() {
        return gender;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLevel() {
        return level;
    }

    public int getAge() {
        return age;
    }
}
