package com.valnovo.live.entity.response;

public class RefreshTokenBean {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
