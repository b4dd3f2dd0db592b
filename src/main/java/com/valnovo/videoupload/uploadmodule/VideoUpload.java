package com.valnovo.videoupload.uploadmodule;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A video waiting for upload or being uploaded, stored by greenDAO in VIDEO_UPLOAD. mState is the
 * upload state the list shows (2, 3 or 4).
 */
@Entity
public class VideoUpload {

    @Id(autoincrement = true)
    private Long id;
    private String sign;
    private String upload_id;
    private String describe;
    private String cover_url;
    private String video_url;
    private String title;
    private String videoPath;
    private String duration;
    private int mState;
    private String coverPath;
    private String user_id;
    private String is_down;
    private String topic;
    private String friends;
    private boolean saveLocal;
    private int visible;
    private String music_id;
    private String location_name;
    private String lng;
    private String lat;
    private String poi_id;
    private String goods_id;
    private String goods_type;
    private int regeo_level;
    private int is_synchro;

    public VideoUpload() {
    }

    public VideoUpload(Long id, String sign, String upload_id, String describe, String cover_url, String video_url, String title, String videoPath, String duration, int mState, String coverPath, String user_id, String is_down, String topic, String friends, boolean saveLocal, int visible, String music_id, String location_name, String lng, String lat, String poi_id, String goods_id, String goods_type, int regeo_level, int is_synchro) {
        this.id = id;
        this.sign = sign;
        this.upload_id = upload_id;
        this.describe = describe;
        this.cover_url = cover_url;
        this.video_url = video_url;
        this.title = title;
        this.videoPath = videoPath;
        this.duration = duration;
        this.mState = mState;
        this.coverPath = coverPath;
        this.user_id = user_id;
        this.is_down = is_down;
        this.topic = topic;
        this.friends = friends;
        this.saveLocal = saveLocal;
        this.visible = visible;
        this.music_id = music_id;
        this.location_name = location_name;
        this.lng = lng;
        this.lat = lat;
        this.poi_id = poi_id;
        this.goods_id = goods_id;
        this.goods_type = goods_type;
        this.regeo_level = regeo_level;
        this.is_synchro = is_synchro;
    }

    /**
     * A new upload; the database gives its id when it is stored.
     */
    public VideoUpload(String sign, String upload_id, String describe, String cover_url, String video_url, String title, String videoPath, String duration, int mState, String coverPath, String user_id, String is_down, String topic, String friends, boolean saveLocal, int visible, String music_id, String location_name, String lng, String lat, String poi_id, String goods_id, String goods_type, int regeo_level, int is_synchro) {
        this.sign = sign;
        this.upload_id = upload_id;
        this.describe = describe;
        this.cover_url = cover_url;
        this.video_url = video_url;
        this.title = title;
        this.videoPath = videoPath;
        this.duration = duration;
        this.mState = mState;
        this.coverPath = coverPath;
        this.user_id = user_id;
        this.is_down = is_down;
        this.topic = topic;
        this.friends = friends;
        this.saveLocal = saveLocal;
        this.visible = visible;
        this.music_id = music_id;
        this.location_name = location_name;
        this.lng = lng;
        this.lat = lat;
        this.poi_id = poi_id;
        this.goods_id = goods_id;
        this.goods_type = goods_type;
        this.regeo_level = regeo_level;
        this.is_synchro = is_synchro;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getMState() {
        return mState;
    }

    public void setMState(int mState) {
        this.mState = mState;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_down() {
        return is_down;
    }

    public void setIs_down(String is_down) {
        this.is_down = is_down;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public String getFriends() {
        return friends;
    }

    public void setFriends(String friends) {
        this.friends = friends;
    }

    public boolean getSaveLocal() {
        return saveLocal;
    }

    public void setSaveLocal(boolean saveLocal) {
        this.saveLocal = saveLocal;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public String getMusic_id() {
        return music_id;
    }

    public void setMusic_id(String music_id) {
        this.music_id = music_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getPoi_id() {
        return poi_id;
    }

    public void setPoi_id(String poi_id) {
        this.poi_id = poi_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public int getRegeo_level() {
        return regeo_level;
    }

    public void setRegeo_level(int regeo_level) {
        this.regeo_level = regeo_level;
    }

    public int getIs_synchro() {
        return is_synchro;
    }

    public void setIs_synchro(int is_synchro) {
        this.is_synchro = is_synchro;
    }
}
