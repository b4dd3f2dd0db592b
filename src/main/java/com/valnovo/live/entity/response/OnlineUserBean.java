package com.valnovo.live.entity.response;

import com.valnovo.live.entity.response.bean.Noble;
import java.util.List;

public class OnlineUserBean {

    private List<OnlineUserBean.DataBean> data;

    public List<OnlineUserBean.DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String gender;
        private String level;
        private String nickname;
        private Noble noble;
        private String pretty_number;
        private String user_id;
        private int size;

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public String getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public Noble getNoble() {
            return noble;
        }

        public String getPretty_number() {
            return pretty_number;
        }

        public String getUser_id() {
            return user_id;
        }

        public int getSize() {
            return size;
        }
    }
}
