package com.valnovo.live.entity.response.bean;

public class InterestindexBean {

    private String selected;
    private String id;
    private String name;

    public String getSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
