package com.valnovo.live.entity.response.bean;

public class MemberEntity {

    public String userName;
    public int type;
    public String userId;
    public String userAvatar;
}
