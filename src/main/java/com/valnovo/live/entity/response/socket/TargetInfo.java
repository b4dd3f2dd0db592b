package com.valnovo.live.entity.response.socket;

import com.valnovo.live.entity.response.bean.GuardListBean;
import java.util.List;

public class TargetInfo {

    private List<GuardListBean> guard_list;
    private String avatar;
    private String nickname;
    private String pull_url;
    private String streamId;
    private String user_id;
    private String room_id;
    private int is_follow;

    public List<GuardListBean> getGuard_list() {
        return guard_list;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPull_url() {
        return pull_url;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
