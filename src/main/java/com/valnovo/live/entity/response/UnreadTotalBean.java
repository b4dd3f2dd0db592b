package com.valnovo.live.entity.response;

public class UnreadTotalBean {

    private int unread_total;

    public int getUnread_total() {
        return unread_total;
    }
}
