package com.valnovo.live.entity.response;

public class InviteFriendListResponse {

    private InviteFriendListResponse.UserBean user;
    private String create_time;

    public InviteFriendListResponse.UserBean getUser() {
        return user;
    }

    public String getCreate_time() {
        return create_time;
    }

    public static class UserBean {

        private String avatar;
        private String nickname;
        private String sign;
        private String vip_status;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public String getVip_status() {
            return vip_status;
        }
    }
}
