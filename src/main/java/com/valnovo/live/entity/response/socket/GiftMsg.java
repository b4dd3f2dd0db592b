package com.valnovo.live.entity.response.socket;

import com.valnovo.live.entity.response.bean.Noble;

public class GiftMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean user_info;
        private String content;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getContent() {
            return content;
        }

        public static class UserInfoBean {

            private String user_id;
            private String avatar;
            private String level;
            private String vip_status;
            private Noble noble;
            private String nice_name;
            private String control_status;
            private String guard_status;
            private String pretty_number;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLevel() {
                return level;
            }

            public String getVip_status() {
                return vip_status;
            }

            public Noble getNoble() {
                return noble;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getControl_status() {
                return control_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public String getPretty_number() {
                return pretty_number;
            }
        }
    }
}
