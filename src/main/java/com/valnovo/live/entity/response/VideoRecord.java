package com.valnovo.live.entity.response;

public class VideoRecord {

    private String video_id;
    private long duration;
    private long start_time;

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }
}
