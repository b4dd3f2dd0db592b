package com.valnovo.live.entity.response;

public class MyHonorableResponse {

    private int is_use;

    public int getIs_use() {
        return is_use;
    }
}
