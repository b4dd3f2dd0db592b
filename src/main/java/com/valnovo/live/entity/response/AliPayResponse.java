package com.valnovo.live.entity.response;

public class AliPayResponse {

    private String third_data;

    public String getThird_data() {
        return third_data;
    }
}
