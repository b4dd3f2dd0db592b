package com.valnovo.live.entity.response.socket;

public class LinkMicMsg {

    private String user_id;
    private String nickname;
    private String link_mic_id;
    private String video_link_mic_id;
    private String avatar;
    private String user_pull;
    private String user_push;
    private String position;
    private String stream;
    private String anchor_pull;
    private String total_score;
    private int type;
    private int index;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLink_mic_id() {
        return link_mic_id;
    }

    public void setLink_mic_id(String link_mic_id) {
        this.link_mic_id = link_mic_id;
    }

    public String getVideo_link_mic_id() {
        return video_link_mic_id;
    }

    public void setVideo_link_mic_id(String video_link_mic_id) {
        this.video_link_mic_id = video_link_mic_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUser_pull() {
        return user_pull;
    }

    public void setUser_pull(String user_pull) {
        this.user_pull = user_pull;
    }

    public String getUser_push() {
        return user_push;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getStream() {
        return stream;
    }

    public String getAnchor_pull() {
        return anchor_pull;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
