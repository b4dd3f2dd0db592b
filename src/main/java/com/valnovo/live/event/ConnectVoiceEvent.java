package com.valnovo.live.event;

/**
 * 邀请列表第 position 位的用户 userId 连麦
 */
public class ConnectVoiceEvent {

    private final String userId;
    private final int position;

    public ConnectVoiceEvent(String userId, int position) {
        this.userId = userId;
        this.position = position;
    }

    public String getUserId() {
        return userId;
    }

    public int getPosition() {
        return position;
    }
}
