/*
 * Gson model of one participant record: user and link ids, room, position, push, stream and
 * user_pull strings, status values, profile data and score. Each @SerializedName maps a snake_case
 * JSON key to a camelCase field, so editing an annotation value changes which key is read. Numeric
 * fields are boxed Integer and stay null when their key is missing. Unboxing them without a check
 * throws NullPointerException.
 */
package com.valnovo.live.entity.response;

import com.google.gson.annotations.SerializedName;

public class MultiMicUserBean {
    @SerializedName("user_id")
    private Integer userId;
    /**
     * Boxed, so a missing position yields null, which must be handled before the value is used as
     * an int.
     */
    @SerializedName("position")
    private Integer position;
    @SerializedName("video_link_mic_id")
    private Integer videoLinkMicId;
    @SerializedName("room_id")
    private Integer roomId;
    @SerializedName("push")
    private String push;
    @SerializedName("stream")
    private String stream;
    @SerializedName("status")
    private Integer status;
    /**
     * create_time is read as Integer, while create_time_str arrives as a separate string, and
     * nothing here converts one to the other. A JSON number beyond int range makes Gson fail the
     * parse.
     */
    @SerializedName("create_time")
    private Integer createTime;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("gender")
    private String gender;
    @SerializedName("level")
    private Integer level;
    @SerializedName("jump")
    private String jump;
    /**
     * is_speak and is_video are boxed Integer values stored as sent, with no conversion to boolean
     * here.
     */
    @SerializedName("is_speak")
    private Integer isSpeak;
    @SerializedName("is_video")
    private Integer isVideo;
    @SerializedName("user_pull")
    private String userPull;
    @SerializedName("total_score")
    private String totalScore;
    @SerializedName("create_time_str")
    private String createTimeStr;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getVideoLinkMicId() {
        return videoLinkMicId;
    }

    public void setVideoLinkMicId(Integer videoLinkMicId) {
        this.videoLinkMicId = videoLinkMicId;
    }

    public Integer getRoomId() {
        return roomId;
    }

    public void setRoomId(Integer roomId) {
        this.roomId = roomId;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getStream() {
        return stream;
    }

    public void setStream(String stream) {
        this.stream = stream;
    }

    public Integer getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Integer createTime) {
        this.createTime = createTime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }

    public Integer getIsSpeak() {
        return isSpeak;
    }

    public void setIsSpeak(Integer isSpeak) {
        this.isSpeak = isSpeak;
    }

    public Integer getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(Integer isVideo) {
        this.isVideo = isVideo;
    }

    public String getUserPull() {
        return userPull;
    }

    public void setUserPull(String userPull) {
        this.userPull = userPull;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }
}
