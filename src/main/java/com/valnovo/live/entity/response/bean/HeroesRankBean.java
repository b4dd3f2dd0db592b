package com.valnovo.live.entity.response.bean;

import java.util.List;

public class HeroesRankBean {

    private List<HeroesRankBean.ListBean> list;

    public List<HeroesRankBean.ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String is_show;
        private String user_id;
        private String is_follow;
        private String gender;
        private String avatar;
        private String nickname;
        private String level;
        private String millet;
        private Noble noble;
        private String pretty_number;
        private String verified;

        public String getIs_show() {
            return is_show;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getGender() {
            return gender;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLevel() {
            return level;
        }

        public String getMillet() {
            return millet;
        }

        public Noble getNoble() {
            return noble;
        }

        public String getPretty_number() {
            return pretty_number;
        }

        public String getVerified() {
            return verified;
        }
    }
}
