package com.valnovo.live.entity.response;

import java.util.List;

public class MusicMoreResponse {

    private String title;
    private List<MusicRespone> item;
    private String category_id;

    public String getTitle() {
        return title;
    }

    public List<MusicRespone> getItem() {
        return item;
    }

    public String getCategory_id() {
        return category_id;
    }
}
