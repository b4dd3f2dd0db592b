package com.valnovo.live.entity.response;

public class BindPhoneResponse {

    private int limit;
    private String key;

    public int getLimit() {
        return limit;
    }

    public String getKey() {
        return key;
    }
}
