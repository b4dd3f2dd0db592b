package com.valnovo.live.entity.response.socket;

import com.valnovo.live.entity.response.bean.Noble;

public class ChatMsg {

    private DataBean data;
    private String emit;

    public DataBean getData() {
        return data;
    }

    public String getEmit() {
        return emit;
    }

    public static class DataBean {

        private String danmuType;
        private boolean isDanmu;
        private String type;
        private UserInfoBean user_info;
        private String content;
        private String user_id;
        private String gift_name;
        private String url;
        private String nickname;
        private String jump;
        private String room_id;

        public String getDanmuType() {
            return danmuType;
        }

        public void setDanmuType(String danmuType) {
            this.danmuType = danmuType;
        }

        public boolean getIsDanmu() {
            return isDanmu;
        }

        public void setIsDanmu(boolean isDanmu) {
            this.isDanmu = isDanmu;
        }

        public String getType() {
            return type;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public String getContent() {
            return content;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public String getUrl() {
            return url;
        }

        public String getNickname() {
            return nickname;
        }

        public String getJump() {
            return jump;
        }

        public String getRoom_id() {
            return room_id;
        }

        public static class UserInfoBean {

            private String user_id;
            private String level;
            private String nice_name;
            private String avatar;
            private String vip_status;
            private String control_status;
            private String guard_status;
            private String medal;
            private Noble noble;
            private String pretty_number;

            public String getUser_id() {
                return user_id;
            }

            public String getLevel() {
                return level;
            }

            public String getNice_name() {
                return nice_name;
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

            public String getGuard_status() {
                return guard_status;
            }

            public String getMedal() {
                return medal;
            }

            public Noble getNoble() {
                return noble;
            }

            public String getPretty_number() {
                return pretty_number;
            }
        }
    }
}
