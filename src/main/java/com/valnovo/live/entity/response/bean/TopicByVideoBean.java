package com.valnovo.live.entity.response.bean;

import com.valnovo.live.entity.response.VideoInfo;
import java.util.List;

public class TopicByVideoBean {

    private String title;
    private String play_total;
    private String icon;
    private String descr;
    private int is_collection;
    private List<VideoInfo> video;

    public String getTitle() {
        return title;
    }

    public String getPlay_total() {
        return play_total;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescr() {
        return descr;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public List<VideoInfo> getVideo() {
        return video;
    }
}
