package com.valnovo.live.entity.response.socket;

import com.valnovo.live.entity.response.bean.Noble;

public class EnterMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private EnterMsg.DataBean.UserInfoBean user_info;
        private int type;
        private String content;

        public EnterMsg.DataBean.UserInfoBean getUser_info() {
            return user_info;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public static class UserInfoBean {

            private Noble noble;
            private String nice_name;
            private String level;
            private String mount_url;
            private String guard_status;
            private String user_id;
            private String avatar;
            private String vip_status;
            private String control_status;
            private String medal;
            private String pretty_number;
            private String props_id;

            public Noble getNoble() {
                return noble;
            }

            public String getNice_name() {
                return nice_name;
            }

            public String getLevel() {
                return level;
            }

            public String getMount_url() {
                return mount_url;
            }

            public String getGuard_status() {
                return guard_status;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getVip_status() {
                return vip_status;
            }

            public String getControl_status() {
                return control_status;
            }

            public String getMedal() {
                return medal;
            }

            public String getPretty_number() {
                return pretty_number;
            }

            public String getProps_id() {
                return props_id;
            }
        }
    }
}
