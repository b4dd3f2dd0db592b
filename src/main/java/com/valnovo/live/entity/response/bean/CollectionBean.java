package com.valnovo.live.entity.response.bean;

public class CollectionBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
