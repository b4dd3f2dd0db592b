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
     * Each constant's host is fixed here and returned unchanged by getHost().
     */
    HostType(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
