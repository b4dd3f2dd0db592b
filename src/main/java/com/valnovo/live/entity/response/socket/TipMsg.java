package com.valnovo.live.entity.response.socket;

public class TipMsg {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
