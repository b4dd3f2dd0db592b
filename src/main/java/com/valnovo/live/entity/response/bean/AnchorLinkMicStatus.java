package com.valnovo.live.entity.response.bean;

public class AnchorLinkMicStatus {

    private int status;

    public int getStatus() {
        return status;
    }
}
