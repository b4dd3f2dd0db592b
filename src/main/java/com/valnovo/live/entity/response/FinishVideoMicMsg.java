/*
 * Gson model of a message envelope with emit, msg and code. Its data block carries text content
 * and a nested record of a video link mic id, user id and duration. Each @SerializedName ties a
 * field to its JSON key, so camelCase fields such as videoLinkMicData read snake_case keys. The
 * nesting mirrors the JSON: message, then data, then video_link_mic_data.
 */
package com.valnovo.live.entity.response;

import com.google.gson.annotations.SerializedName;

public class FinishVideoMicMsg {
    @SerializedName("emit")
    private String emit;
    @SerializedName("msg")
    private String msg;
    /**
     * Boxed Integer: it stays null when the key is absent. Unboxing it into an int before a null
     * check throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private DataDTO data;

    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        @SerializedName("content")
        private String content;
        /**
         * Null when the data block lacks video_link_mic_data. Reach it through getData() and this
         * getter with a null check at each level.
         */
        @SerializedName("video_link_mic_data")
        private VideoLinkMicDataDTO videoLinkMicData;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public VideoLinkMicDataDTO getVideoLinkMicData() {
            return videoLinkMicData;
        }

        public void setVideoLinkMicData(VideoLinkMicDataDTO videoLinkMicData) {
            this.videoLinkMicData = videoLinkMicData;
        }

        public static class VideoLinkMicDataDTO {
            @SerializedName("video_link_mic_id")
            private Integer videoLinkMicId;
            @SerializedName("user_id")
            private Integer userId;
            /**
             * The duration arrives as a string while both ids are Integer, so it needs its own
             * parsing if used as a number.
             */
            @SerializedName("video_link_mic_duration")
            private String videoLinkMicDuration;

            public Integer getVideoLinkMicId() {
                return videoLinkMicId;
            }

            public void setVideoLinkMicId(Integer videoLinkMicId) {
                this.videoLinkMicId = videoLinkMicId;
            }

            public Integer getUserId() {
                return userId;
            }

            public void setUserId(Integer userId) {
                this.userId = userId;
            }

            public String getVideoLinkMicDuration() {
                return videoLinkMicDuration;
            }

            public void setVideoLinkMicDuration(String videoLinkMicDuration) {
                this.videoLinkMicDuration = videoLinkMicDuration;
            }
        }
    }
}
