/*
 * Holds one entry of a hot live list: room, user, location, stream and display fields, plus an
 * item view type and an optional banner response. It is a plain holder with getters and setters
 * and no logic of its own. Callers fill it through the setters and read it back through the
 * getters. Two fields have two accessor pairs each.
 */
package com.valnovo.live.entity.response.bean;

import com.valnovo.live.entity.response.HotLiveBannerResponse;

public class HotLiveListBean {

    /**
     * Read and written by two accessor pairs, getRoom_id/setRoom_id and getRoomId/setRoomId. Both
     * touch this one field, so a value stored through either pair is returned by both getters.
     */
    private String room_id;
    private String status_desc;
    private String user_id;
    private String province;
    private String nickname;
    private String photo_frame;
    private String avatar;
    /**
     * red_icon, audience and level are primitive ints, so they read 0 when never set. Every String
     * field here reads null until it is set.
     */
    private int red_icon;
    private int audience;
    private String type;
    private String gender;
    /**
     * is_pk, is_living and vip_status are kept as strings, so any check on them compares text
     * rather than a boolean.
     */
    private String is_pk;
    private int level;
    private String city;
    private String jump;
    private String is_living;
    private String vip_status;
    private String room_model;
    private String title;
    private String sign;
    private String pull;
    private String anchor_plate;
    private String create_time;
    private String room_desc;
    /**
     * Like room_id, this field has two accessor pairs: getCover_url/setCover_url and
     * getCoverUrl/setCoverUrl. A value written through one pair is seen through the other.
     */
    private String cover_url;
    private String live_type;

    /**
     * Starts at 0 and changes only through setItemViewType. Nothing in this class ties its value
     * to the other fields, so whoever builds the entry must set it to match what the entry holds.
     */
    private int itemViewType = 0;

    /**
     * Null until setResponse is called. The class never reads it, so an entry can carry this
     * banner response alongside the room fields, and callers must check for null.
     */
    private HotLiveBannerResponse response;

    public String getLive_type() {
        return live_type;
    }

    public void setLive_type(String live_type) {
        this.live_type = live_type;
    }


    public void setAnchor_plate(String anchor_plate) {
        this.anchor_plate = anchor_plate;
    }

    public String getAnchor_plate() {
        return anchor_plate;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    public HotLiveBannerResponse getResponse() {
        return response;
    }

    public void setResponse(HotLiveBannerResponse response) {
        this.response = response;
    }

    public String getPull() {
        return pull;
    }

    public void setPull(String pull) {
        this.pull = pull;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public int getRed_icon() {
        return red_icon;
    }

    public void setRed_icon(int red_icon) {
        this.red_icon = red_icon;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Alias of getRoom_id that reads the same room_id field.
     */
    public String getRoomId() {
        return room_id;
    }

    /**
     * Alias of setRoom_id. It overwrites the same room_id field, so the last call to either setter
     * wins.
     */
    public void setRoomId(String room_id) {
        this.room_id = room_id;
    }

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Alias of getCover_url that reads the same cover_url field.
     */
    public String getCoverUrl() {
        return cover_url;
    }

    /**
     * Alias of setCover_url that writes the same cover_url field. The last call to either setter
     * wins.
     */
    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoom_model() {
        return room_model;
    }

    public void setRoom_model(String room_model) {
        this.room_model = room_model;
    }

    public int getAudience() {
        return audience;
    }

    public void setAudience(int audience) {
        this.audience = audience;
    }

    public String getRoom_desc() {
        return room_desc;
    }

    public void setRoom_desc(String room_desc) {
        this.room_desc = room_desc;
    }


    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }


    public String getVip_status() {
        return vip_status;
    }

    public void setVip_status(String vip_status) {
        this.vip_status = vip_status;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIs_pk() {
        return is_pk;
    }

    public void setIs_pk(String is_pk) {
        this.is_pk = is_pk;
    }

    public String getJump() {
        return jump;
    }

    public void setJump(String jump) {
        this.jump = jump;
    }


    public String getIs_living() {
        return is_living;
    }

    public void setIs_living(String is_living) {
        this.is_living = is_living;
    }


    public String getPhoto_frame() {
        return photo_frame;
    }

    public void setPhoto_frame(String photo_frame) {
        this.photo_frame = photo_frame;
    }
}
