package com.valnovo.live.entity.response;

import java.util.List;

public class InviteFriendResponse {

    private String nickname;
    private String user_id;
    private String img_url;
    private int invite_people_num;
    private int reward_millet;
    private String invite_apply_url;
    private List<String> allImageUrl;
    private String invite_code;
    private String url;

    public String getNickname() {
        return nickname;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getInvite_people_num() {
        return invite_people_num;
    }

    public int getReward_millet() {
        return reward_millet;
    }

    public String getInvite_apply_url() {
        return invite_apply_url;
    }

    public List<String> getAllImageUrl() {
        return allImageUrl;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getUrl() {
        return url;
    }
}
