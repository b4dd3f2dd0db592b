package com.valnovo.live.entity.response;

public class VersionBean {

    private String vcode;
    private String version;

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
