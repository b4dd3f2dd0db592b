package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ApplyConnectVoice extends BaseResponse<List<ApplyConnectVoice.ApplyConnect>> {

    public static class ApplyConnect {

        private String jump;
        private String user_id;
        private String room_id;
        private String link_mic_id;
        private String avatar;
        private String nickname;
        private String gender;
        private String level;
        private String video_link_mic_id;
        private String create_time_str;
        private String user_pull;
        private String is_video;
        private String is_speak;

        public String getJump() {
            return jump;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getLink_mic_id() {
            return link_mic_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getVideo_link_mic_id() {
            return video_link_mic_id;
        }

        public String getCreate_time_str() {
            return create_time_str;
        }

        public String getUser_pull() {
            return user_pull;
        }

        public String getIs_video() {
            return is_video;
        }

        public String getIs_speak() {
            return is_speak;
        }
    }
}
