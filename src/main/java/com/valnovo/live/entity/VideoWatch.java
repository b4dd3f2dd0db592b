package com.valnovo.live.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * How long a video was watched, stored by greenDAO in VIDEO_WATCH under the video's id until it is
 * reported.
 */
@Entity
public class VideoWatch {

    @Id
    private Long video_id;
    private String max_duration;
    private String start_time;
    private String sum_duration;
    private int upload_status;

    public VideoWatch() {
    }

    public VideoWatch(Long video_id, String max_duration, String start_time, String sum_duration, int upload_status) {
        this.video_id = video_id;
        this.max_duration = max_duration;
        this.start_time = start_time;
        this.sum_duration = sum_duration;
        this.upload_status = upload_status;
    }

    public Long getVideo_id() {
        return video_id;
    }

    public void setVideo_id(Long video_id) {
        this.video_id = video_id;
    }

    public String getMax_duration() {
        return max_duration;
    }

    public void setMax_duration(String max_duration) {
        this.max_duration = max_duration;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getSum_duration() {
        return sum_duration;
    }

    public void setSum_duration(String sum_duration) {
        this.sum_duration = sum_duration;
    }

    public int getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(int upload_status) {
        this.upload_status = upload_status;
    }
}
