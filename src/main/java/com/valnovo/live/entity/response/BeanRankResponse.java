package com.valnovo.live.entity.response;

import com.valnovo.live.entity.response.bean.Noble;
import java.util.List;

public class BeanRankResponse {

    private List<BeanRankResponse.ListBean> list;

    public List<BeanRankResponse.ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String is_show;
        private String user_id;
        private String is_follow;
        private String avatar;
        private String nickname;
        private String level;
        private int millet;
        private String gender;
        private Noble noble;
        private String pretty_number;
        private int num;
        private String user_millet;

        public String getIs_show() {
            return is_show;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_follow() {
            return is_follow;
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

        public int getMillet() {
            return millet;
        }

        public String getGender() {
            return gender;
        }

        public Noble getNoble() {
            return noble;
        }

        public String getPretty_number() {
            return pretty_number;
        }

        public int getNum() {
            return num;
        }

        public String getUser_millet() {
            return user_millet;
        }
    }
}
