package com.valnovo.live.entity.response.bean;

import com.valnovo.live.entity.response.RecommendListResponse;

public class LiveSetBean {

    private int status;
    private RecommendListResponse recommend;

    public int getStatus() {
        return status;
    }

    public RecommendListResponse getRecommend() {
        return recommend;
    }
}
