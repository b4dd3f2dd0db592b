package com.valnovo.live.entity.response;

import java.util.List;

public class SearchHomeResponse {

    private List<VideoInfo> recommends;

    public List<VideoInfo> getRecommends() {
        return recommends;
    }
}
