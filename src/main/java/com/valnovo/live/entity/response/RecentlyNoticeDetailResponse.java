package com.valnovo.live.entity.response;

public class RecentlyNoticeDetailResponse {

    private String time;
    private String title;
    private String live_cover;
    private String date_str;
    private String time_status;

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getLive_cover() {
        return live_cover;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getTime_status() {
        return time_status;
    }
}
