package com.valnovo.live.entity.response;

public class RechargeResponse {

    private String title;
    private String create_time;
    private String descr;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescr() {
        return descr;
    }
}
