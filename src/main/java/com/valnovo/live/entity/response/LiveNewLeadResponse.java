package com.valnovo.live.entity.response;

import java.util.List;

public class LiveNewLeadResponse {

    private List<String> imageList;
    private String h5_url;
    private String release_time;
    private int imageCount;
    private String title;
    private String author;

    public List<String> getImageList() {
        return imageList;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getRelease_time() {
        return release_time;
    }

    public int getImageCount() {
        return imageCount;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }
}
