/*
 * Carries a tag, a user id and an int follow flag, all without setters. The constructor takes tag
 * first and userId second, so swapping the two string arguments still compiles.
 */
package com.valnovo.live.event;

import com.star.baselibrary.base.BaseEvent;

public class UpdateFollowHeaderEvent extends BaseEvent {

    private String userId;
    private String tag;
    private int is_follow;

    public UpdateFollowHeaderEvent(String tag, String userId, int is_follow) {
        this.tag = tag;
        this.userId = userId;
        this.is_follow = is_follow;
    }


    public String getUserId() {
        return userId;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getTag() {
        return tag;
    }
}
