package com.valnovo.live.entity.response;

public class ChangeState {

    private int status;
    private String total;

    public int getStatus() {
        return status;
    }

    public String getTotal() {
        return total;
    }
}
