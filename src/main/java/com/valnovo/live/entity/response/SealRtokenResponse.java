package com.valnovo.live.entity.response;

public class SealRtokenResponse {

    private String token;
    private String user_id;
    private String userSig;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUserSig() {
        return userSig;
    }
}
