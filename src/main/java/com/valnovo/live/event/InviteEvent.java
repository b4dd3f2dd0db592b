package com.valnovo.live.event;

/**
 * 已向活跃用户列表第 position 位发出连麦邀请
 */
public class InviteEvent {

    private final int position;

    public InviteEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
