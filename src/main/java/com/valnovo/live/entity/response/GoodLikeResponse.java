package com.valnovo.live.entity.response;

public class GoodLikeResponse {

    private String total;

    public String getTotal() {
        return total;
    }
}
