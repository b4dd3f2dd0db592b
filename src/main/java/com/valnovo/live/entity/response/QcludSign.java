package com.valnovo.live.entity.response;

public class QcludSign {

    private String sign;

    public String getSign() {
        return sign;
    }
}
