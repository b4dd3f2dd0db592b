package com.valnovo.live.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class MyFollowResponse {

    private String totals;
    private List<MyFollowResponse.ListBean> list;

    public String getTotals() {
        return totals;
    }

    public List<MyFollowResponse.ListBean> getList() {
        return list;
    }

    public static class ListBean implements MultiItemEntity {

        private String user_id;
        private String avatar;
        private String level;
        private String gender;
        private String is_creation;
        private String verified;
        private String vip_status;
        private String nickname;
        private String sign;
        // rows from the server are avatars (1); the empty placeholder row is set to 2
        private int itemType = 1;
        private int is_live;
        private int is_see;
        private String jump;

        public String getUser_id() {
            return user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getGender() {
            return gender;
        }

        public String getIs_creation() {
            return is_creation;
        }

        public String getVerified() {
            return verified;
        }

        public String getVip_status() {
            return vip_status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getSign() {
            return sign;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getIs_live() {
            return is_live;
        }

        public int getIs_see() {
            return is_see;
        }

        public String getJump() {
            return jump;
        }
    }
}
