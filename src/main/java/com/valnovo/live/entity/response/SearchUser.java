package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class SearchUser extends BaseResponse<List<SearchUser.DataBean>> {

    public static class DataBean {

        private String jump;
        private String user_id;
        private String is_manage;
        private String avatar;
        private String nickname;
        private String sign;
        private String gender;
        private String level;
        private String vip_status;
        private String verified;
        private String is_creation;

        public String getJump() {
            return jump;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_manage() {
            return is_manage;
        }

        public void setIs_manage(String is_manage) {
            this.is_manage = is_manage;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getVerified() {
            return verified;
        }

        public String getIs_creation() {
            return is_creation;
        }
    }
}
