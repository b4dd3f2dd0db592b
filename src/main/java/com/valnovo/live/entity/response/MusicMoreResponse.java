package com.valnovo.live.entity.response;

import java.util.List;

public class MusicMoreResponse {

    private String title;
    private List<MusicRespone> item;
    private int category_id;

    public String getTitle() {
        return title;
    }

    public List<MusicRespone> getItem() {
        return item;
    }

    public int getCategory_id() {
        return category_id;
    }
}
