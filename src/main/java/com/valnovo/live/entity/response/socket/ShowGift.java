package com.valnovo.live.entity.response.socket;

import com.valnovo.live.entity.response.bean.Noble;

public class ShowGift {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private UserInfoBean user_info;
        private GiftInfoBean gift_info;
        private int gift_amount;
        private AnchorInfoBean anchor_info;
        private int total_multi;
        private String anchor_income;
        private String user_id;
        private String total_score;

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public GiftInfoBean getGift_info() {
            return gift_info;
        }

        public int getGift_amount() {
            return gift_amount;
        }

        public AnchorInfoBean getAnchor_info() {
            return anchor_info;
        }

        public int getTotal_multi() {
            return total_multi;
        }

        public String getAnchor_income() {
            return anchor_income;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getTotal_score() {
            return total_score;
        }

        public static class UserInfoBean {

            private String user_id;
            private String level;
            private String avatar;
            private String nice_name;
            private Noble noble;
            private int vip_status;

            public String getUser_id() {
                return user_id;
            }

            public String getLevel() {
                return level;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNice_name() {
                return nice_name;
            }

            public Noble getNoble() {
                return noble;
            }

            public int getVip_status() {
                return vip_status;
            }
        }

        public static class GiftInfoBean {

            private String id;
            private String icon;
            private String name;
            private String type;
            private String svga_url;
            private ShowParamsBean show_params;

            public String getId() {
                return id;
            }

            public String getIcon() {
                return icon;
            }

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }

            public String getSvga_url() {
                return svga_url;
            }

            public ShowParamsBean getShow_params() {
                return show_params;
            }

            public static class ShowParamsBean {

                private String duration;

                public String getDuration() {
                    return duration;
                }
            }
        }

        public static class AnchorInfoBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }
        }
    }
}
