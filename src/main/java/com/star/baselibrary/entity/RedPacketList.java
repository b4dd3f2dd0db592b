package com.star.baselibrary.entity;

import java.util.List;

/**
 * One page of a red packet's receivers, with the claimed and total counts.
 */
public class RedPacketList {

    private String reciveCount;
    private String redCount;
    private List<RedListBean> redList;

    public String getReciveCount() {
        return reciveCount;
    }

    public void setReciveCount(String reciveCount) {
        this.reciveCount = reciveCount;
    }

    public String getRedCount() {
        return redCount;
    }

    public void setRedCount(String redCount) {
        this.redCount = redCount;
    }

    public List<RedListBean> getRedList() {
        return redList;
    }

    public void setRedList(List<RedListBean> redList) {
        this.redList = redList;
    }

    public static class RedListBean {
        private String username;
        private String avatar;
        private String money;
        private String create_time;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
