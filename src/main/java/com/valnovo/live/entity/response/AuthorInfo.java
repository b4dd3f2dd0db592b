package com.valnovo.live.entity.response;

public class AuthorInfo {

    private int video_num;
    private int like_num;
    private String is_black;
    private String avatar;
    private String province_name;
    private String city_name;
    private String birthday;
    private String nickname;
    private String gender;
    private String level;
    private String is_anchor;
    private String anchor_level;
    private String is_official;
    private String cover;
    private String user_id;
    private String fans_num_str;
    private String follow_num_str;
    private String like_num_str;
    private String sign;
    private String is_creation;
    private String creation_name;
    private int is_follow;
    private int shop_id;
    private int taoke_shop;
    private int follow_num;

    public int getVideo_num() {
        return video_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getIs_black() {
        return is_black;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getCover() {
        return cover;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public String getSign() {
        return sign;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public String getCreation_name() {
        return creation_name;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getTaoke_shop() {
        return taoke_shop;
    }

    public int getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(int follow_num) {
        this.follow_num = follow_num;
    }
}
