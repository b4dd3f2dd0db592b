package com.valnovo.live.entity.response;

import java.util.List;

public class ShareListResponse {

    private String descr;
    private String share_key;
    private List<String> thumb;
    private String title;
    private String url;

    public String getDescr() {
        return descr;
    }

    public String getShare_key() {
        return share_key;
    }

    public List<String> getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
