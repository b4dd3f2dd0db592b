package com.valnovo.live.ui.live.entity;

public class LiveNearbyBean {

    private String jump;
    private String cover_url;
    private String audience;
    private int distance;
    private String gender;
    private int type;
    private String city;
    private int is_living;
    private int itemViewType;
    private String nickname;
    private String pull;
    private String room_id;
    private int room_model;

    public String getJump() {
        return jump;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getAudience() {
        return audience;
    }

    public int getDistance() {
        return distance;
    }

    public String getGender() {
        return gender;
    }

    public int getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public int getIs_living() {
        return is_living;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPull() {
        return pull;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getRoom_model() {
        return room_model;
    }
}
