package com.valnovo.live.entity.response.bean;

import java.util.List;

public class ClientLiveIncomeBean {

    private String user_id;
    private String nickname;
    private String avatar;
    private String province;
    private String city;
    private int is_follow;
    private RecommendLiveBean recommendLive;

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public RecommendLiveBean getRecommendLive() {
        return recommendLive;
    }

    public static class RecommendLiveBean {

        private List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> item;

        public List<ClientLiveIncomeBean.RecommendLiveBean.ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {

            private String jump;
            private String cover_url;

            public String getJump() {
                return jump;
            }

            public String getCover_url() {
                return cover_url;
            }
        }
    }
}
