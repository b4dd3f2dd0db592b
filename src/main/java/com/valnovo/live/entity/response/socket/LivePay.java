package com.valnovo.live.entity.response.socket;

public class LivePay {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
