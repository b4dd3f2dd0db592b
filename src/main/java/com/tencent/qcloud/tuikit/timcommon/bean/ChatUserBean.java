package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;

public class ChatUserBean implements Serializable {

    private String avatar;
    private String nickname;
    private String sign;
    private String city_name;
    private String level;
    private int gender;
    private int age;
    private int height;
    private NobleBean noble;
    private String pretty_number;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSign() {
        return sign;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getLevel() {
        return level;
    }

    public int getGender() {
        return gender;
    }

    public int getAge() {
        return age;
    }

    public int getHeight() {
        return height;
    }

    public NobleBean getNoble() {
        return noble;
    }

    public String getPretty_number() {
        return pretty_number;
    }
}
