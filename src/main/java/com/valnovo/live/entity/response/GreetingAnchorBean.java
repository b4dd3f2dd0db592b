package com.valnovo.live.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * An anchor offered to greet.
 */
public class GreetingAnchorBean {
    @SerializedName("user_id")
    private String userId;
    private String nickname;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
