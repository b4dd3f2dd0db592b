package com.valnovo.live.entity.response.bean;

public class ClearTicketBean {

    private String to_user_id;

    public String getTo_user_id() {
        return to_user_id;
    }
}
