package com.valnovo.live.entity.response;

import java.util.List;

public class RecommendMusicResponse {

    private List<MusicRespone> item;
    private String title;

    public List<MusicRespone> getItem() {
        return item;
    }

    public String getTitle() {
        return title;
    }
}
