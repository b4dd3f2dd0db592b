package com.valnovo.live.entity.response.bean;

public class JoinAgainAck {

    private int status;

    public int getStatus() {
        return status;
    }
}
