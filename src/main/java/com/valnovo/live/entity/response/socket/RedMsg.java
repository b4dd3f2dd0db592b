package com.valnovo.live.entity.response.socket;

public class RedMsg {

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

            public String getUser_id() {
                return user_id;
            }
        }
    }
}
