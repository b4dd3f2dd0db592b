package com.valnovo.live.entity.response.bean;

public class LiveIncomeBean {

    private String avatar;
    private String live_like;
    private String nickname;
    private String duration;
    private String profit;
    private String user_id;
    private String total_audience;
    private String new_fans;

    public String getAvatar() {
        return avatar;
    }

    public String getLive_like() {
        return live_like;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDuration() {
        return duration;
    }

    public String getProfit() {
        return profit;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getTotal_audience() {
        return total_audience;
    }

    public String getNew_fans() {
        return new_fans;
    }
}
