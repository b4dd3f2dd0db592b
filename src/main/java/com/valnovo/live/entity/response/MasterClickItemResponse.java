package com.valnovo.live.entity.response;

public class MasterClickItemResponse {

    private int status;
    private String fans_num_str;

    public int getStatus() {
        return status;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }
}
