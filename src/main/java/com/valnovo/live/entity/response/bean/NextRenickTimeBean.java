package com.valnovo.live.entity.response.bean;

public class NextRenickTimeBean {

    private String tip;
    private String share_sum;

    public String getTip() {
        return tip;
    }

    public String getShare_sum() {
        return share_sum;
    }
}
