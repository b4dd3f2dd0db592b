package com.valnovo.live.entity.response.bean;

public class SwitchScreenBean {

    private String position;
    private String type_set;

    public String getPosition() {
        return position;
    }

    public String getType_set() {
        return type_set;
    }
}
