package com.valnovo.live.entity.response;

public class MyHonorableCarResponse {

    private String id;
    private String is_use;
    private String icon;

    public String getId() {
        return id;
    }

    public String getIs_use() {
        return is_use;
    }

    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }

    public String getIcon() {
        return icon;
    }
}
