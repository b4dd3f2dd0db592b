package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class ActivityConnectVoice extends BaseResponse<List<ActivityConnectVoice.ActivityConnect>> {

    public static class ActivityConnect {

        private int is_link_mic;
        private String user_id;
        private String avatar;
        private String nickname;
        private String gender;
        private String level;
        private String jump;

        public int getIs_link_mic() {
            return is_link_mic;
        }

        public String getUser_id() {
            return user_id;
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

        public String getJump() {
            return jump;
        }
    }
}
