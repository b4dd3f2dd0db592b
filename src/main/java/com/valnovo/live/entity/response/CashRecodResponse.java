package com.valnovo.live.entity.response;

public class CashRecodResponse {

    private String title;
    private String create_time;
    private String descr;
    private String status;

    public String getTitle() {
        return title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getDescr() {
        return descr;
    }

    public String getStatus() {
        return status;
    }
}
