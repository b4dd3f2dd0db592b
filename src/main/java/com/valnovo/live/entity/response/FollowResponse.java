package com.valnovo.live.entity.response;

/**
 * One row of the new-followers list: the follower, when, and whether the user follows him back
 * (1).
 */
public class FollowResponse {
    private String send_uid;
    private String send_nickname;
    private String send_avatar;
    private String gender;
    private String time_before;
    private int is_follow;

    public String getSend_uid() {
        return send_uid;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getTime_before() {
        return time_before;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
