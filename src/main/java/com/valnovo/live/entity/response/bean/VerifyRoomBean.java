package com.valnovo.live.entity.response.bean;

public class VerifyRoomBean {

    private int is_anchor;
    private String type;
    private String mode;
    private String money;
    private String tips;

    public int getIs_anchor() {
        return is_anchor;
    }

    public String getType() {
        return type;
    }

    public String getMode() {
        return mode;
    }

    public String getMoney() {
        return money;
    }

    public String getTips() {
        return tips;
    }
}
