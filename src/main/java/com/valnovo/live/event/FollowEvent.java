package com.valnovo.live.event;

/**
 * 关注状态变化：第 index 页列表第 position 项的作者 userId
 */
public class FollowEvent {

    private final int position;
    private final int index;
    private final String userId;

    public FollowEvent(int position, int index, String userId) {
        this.position = position;
        this.index = index;
        this.userId = userId;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public String getUserId() {
        return userId;
    }
}
