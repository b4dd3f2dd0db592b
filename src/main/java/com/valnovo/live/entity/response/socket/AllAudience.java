package com.valnovo.live.entity.response.socket;

import com.valnovo.live.entity.response.bean.Noble;
import java.util.List;

public class AllAudience {

    private List<AllAudience.DataBean> data;

    public List<AllAudience.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String level;
        private String nickname;
        private String user_id;
        private Noble noble;
        private String score;

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getUser_id() {
            return user_id;
        }

        public Noble getNoble() {
            return noble;
        }

        public String getScore() {
            return score;
        }
    }
}
