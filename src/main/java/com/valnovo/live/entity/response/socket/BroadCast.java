package com.valnovo.live.entity.response.socket;

public class BroadCast {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean user_info;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {

            private String user_id;
            private String avatar;
            private String to_nickname;
            private String nice_name;
            private String bc_msg;

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getTo_nickname() {
                return to_nickname;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getBc_msg() {
                return bc_msg;
            }
        }
    }
}
