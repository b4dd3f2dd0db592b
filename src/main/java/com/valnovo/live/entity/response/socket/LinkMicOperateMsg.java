/*
 * Holds the flags an anchor sets on a mic-linked user's audio and video. Unlike the other messages
 * it has no emit or data wrapper, only six flat String fields: the user id, the handling user and
 * speak or video switches for the user and for the anchor.
 */
package com.valnovo.live.entity.response.socket;

//主播操作连麦用户音视频
public class LinkMicOperateMsg {

    private String user_id;
    /**
     * The four is_ switches are Strings, so a caller compares their text rather than testing a
     * boolean, and must allow for null.
     */
    private String is_speak;
    private String is_video;
    private String handle_user;
    private String is_anchor_speak;
    private String is_anchor_video;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_speak() {
        return is_speak;
    }

    public void setIs_speak(String is_speak) {
        this.is_speak = is_speak;
    }

    public String getIs_video() {
        return is_video;
    }

    public void setIs_video(String is_video) {
        this.is_video = is_video;
    }

    public String getHandle_user() {
        return handle_user;
    }

    public void setHandle_user(String handle_user) {
        this.handle_user = handle_user;
    }

    public String getIs_anchor_speak() {
        return is_anchor_speak;
    }

    public void setIs_anchor_speak(String is_anchor_speak) {
        this.is_anchor_speak = is_anchor_speak;
    }

    public String getIs_anchor_video() {
        return is_anchor_video;
    }

    public void setIs_anchor_video(String is_anchor_video) {
        this.is_anchor_video = is_anchor_video;
    }
}
