package com.valnovo.live.entity.response.socket;

public class PkMsg {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
