package com.valnovo.live.entity.response.bean;

public class UploadFileBean {

    private String ticket_type;
    private String _callbackId;
    private String type;

    public String getTicket_type() {
        return ticket_type;
    }

    public String get_callbackId() {
        return _callbackId;
    }

    public String getType() {
        return type;
    }
}
