package com.valnovo.live.entity.response;

import java.util.List;

public class VipCenterResponse {

    private List<VipCenterResponse.VipsBean> vips;
    private VipCenterResponse.UserBean user;
    private List<VipCenterResponse.MenusBean> menus;

    public List<VipCenterResponse.VipsBean> getVips() {
        return vips;
    }

    public VipCenterResponse.UserBean getUser() {
        return user;
    }

    public List<VipCenterResponse.MenusBean> getMenus() {
        return menus;
    }

    public static class MenusBean {

        private String name;
        private String icon;
        private String url;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class UserBean {

        private String vip_status;
        private String vip_expire_str;
        private String avatar;
        private String nickname;

        public String getVip_status() {
            return vip_status;
        }

        public String getVip_expire_str() {
            return vip_expire_str;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    public static class VipsBean {

        private String id;
        private String name;
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
