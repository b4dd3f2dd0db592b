package com.valnovo.live.entity.response;

import java.util.List;

public class RewardResponse {

    private String bean;
    private List<RewardRankResponse> rank;

    public String getBean() {
        return bean;
    }

    public List<RewardRankResponse> getRank() {
        return rank;
    }
}
