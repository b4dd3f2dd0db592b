package com.star.baselibrary.net.config;

public enum HostType {
    /**
     * 正式服
     */
    MAIN_HOST("https://api.service.example/"),
    /**
     * 测试服
     */
    TEST_HOST("https://api.service.example/");

    private String host;

    /**
     * getHost() answers the valnovo.api setting when it is set, else the host given here.
     */
    HostType(String host) {
        this.host = host;
    }

    public String getHost() {
        return System.getProperty("valnovo.api", host);
    }
}
