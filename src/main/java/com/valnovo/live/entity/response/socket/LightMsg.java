package com.valnovo.live.entity.response.socket;

import com.valnovo.live.entity.response.bean.Noble;

public class LightMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private LightMsg.DataBean.UserInfoBean user_info;
        private String content;

        public LightMsg.DataBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public String getContent() {
            return content;
        }

        public static class UserInfoBean {

            private String vip_status;
            private String control_status;
            private String guard_status;
            private String nice_name;
            private Noble noble;
            private String user_id;
            private String avatar;
            private String level;

            public String getVip_status() {
                return vip_status;
            }

            public String getControl_status() {
                return control_status;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public String getNice_name() {
                return nice_name;
            }

            public Noble getNoble() {
                return noble;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getLevel() {
                return level;
            }
        }
    }
}
