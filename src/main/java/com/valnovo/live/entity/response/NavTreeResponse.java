package com.valnovo.live.entity.response;

public class NavTreeResponse {

    private String icon;
    private String link;

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }
}
