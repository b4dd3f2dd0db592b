package com.valnovo.live.entity.response;

public class AddComment {

    private VideoComment now_comment_data;
    private String video_comment_count;

    public VideoComment getNow_comment_data() {
        return now_comment_data;
    }

    public String getVideo_comment_count() {
        return video_comment_count;
    }
}
