package com.valnovo.live.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * An anchor of the make-friends lists: who, where, how far, whether online (1).
 */
public class AnchorBean {
    @SerializedName("user_id")
    private String userId;
    private String nickname;
    private String avatar;
    private String gender;
    private String age;
    private String city;
    private String distance;
    private Integer isOnline;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public Integer getIsOnline() {
        return isOnline;
    }
}
