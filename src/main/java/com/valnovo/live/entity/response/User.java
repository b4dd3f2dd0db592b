package com.valnovo.live.entity.response;

import com.valnovo.live.entity.response.bean.Noble;
import java.io.Serializable;
import java.util.List;

public class User implements Serializable {

    private String need_phone;
    private String unregistered;
    private String user_id;
    private String nickname;
    private String avatar;
    private String gender;
    private String phone;
    private String access_token;
    private String province_name;
    private String city_name;
    private String district_name;
    private int province_id;
    private int city_id;
    private int district_id;
    private String cover;
    private String sign;
    private String age;
    private int voice_price;
    private int video_price;
    private int message_price;
    private String download_switch;
    private String autoplay_switch;
    private String comment_push;
    private String follow_new_push;
    private String like_push;
    private String follow_push;
    private String msg_push;
    private String follow_live_push;
    private String recommend_push;
    private String at_push;
    private String rank_stealth;
    private String status;
    private String create_time;
    private String vip_status;
    private String verified;
    private String is_creation;
    private String vip_expire;
    private String total_millet;
    private String millet;
    private String millet_status;
    private String his_millet;
    private String fre_millet;
    private String level;
    private String fans_num;
    private String follow_num;
    private String collection_num;
    private String download_num;
    private String birthday;
    private String isset_pwd;
    private String cash_status;
    private String pay_status;
    private String bean;
    private String fre_bean;
    private String total_bean;
    private String bind_weixin;
    private String bind_qq;
    private String is_anchor;
    private int taoke_shop;
    private int shop_id;
    private String pdd_pid;
    private String teenager_model_open;
    private String instance_id;
    private String relation_id;
    private Noble noble;
    private String pretty_number;
    private int video_num;
    private int like_num;
    private String isComplete;
    private String is_official;
    private String collection_num_str;
    private String follow_num_str;
    private String fans_num_str;
    private String film_num_str;
    private String like_num_str;
    private String anchor_level;
    private String film_num;
    private String height;
    private String impression;
    private String invite_code;
    private List<String> photo_wall_image;
    private String vistor_num;
    private String voice_sign;
    private String voice_time;
    private String weight;
    private String is_black;
    private String is_follow;
    private String is_live;
    private String is_new_user;
    private String is_online;

    public String getNeed_phone() {
        return need_phone;
    }

    public String getUnregistered() {
        return unregistered;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getPhone() {
        return phone;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getCover() {
        return cover;
    }

    public String getSign() {
        return sign;
    }

    public String getAge() {
        return age;
    }

    public int getVoice_price() {
        return voice_price;
    }

    public int getVideo_price() {
        return video_price;
    }

    public int getMessage_price() {
        return message_price;
    }

    public String getDownload_switch() {
        return download_switch;
    }

    public String getAutoplay_switch() {
        return autoplay_switch;
    }

    public String getComment_push() {
        return comment_push;
    }

    public String getFollow_new_push() {
        return follow_new_push;
    }

    public String getLike_push() {
        return like_push;
    }

    public String getFollow_push() {
        return follow_push;
    }

    public String getMsg_push() {
        return msg_push;
    }

    public String getFollow_live_push() {
        return follow_live_push;
    }

    public String getRecommend_push() {
        return recommend_push;
    }

    public String getAt_push() {
        return at_push;
    }

    public String getRank_stealth() {
        return rank_stealth;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getVip_status() {
        return vip_status;
    }

    public String getVerified() {
        return verified;
    }

    public String getIs_creation() {
        return is_creation;
    }

    public String getVip_expire() {
        return vip_expire;
    }

    public String getTotal_millet() {
        return total_millet;
    }

    public String getMillet() {
        return millet;
    }

    public String getMillet_status() {
        return millet_status;
    }

    public String getHis_millet() {
        return his_millet;
    }

    public String getFre_millet() {
        return fre_millet;
    }

    public String getLevel() {
        return level;
    }

    public String getFans_num() {
        return fans_num;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public String getCollection_num() {
        return collection_num;
    }

    public String getDownload_num() {
        return download_num;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIsset_pwd() {
        return isset_pwd;
    }

    public String getCash_status() {
        return cash_status;
    }

    public String getPay_status() {
        return pay_status;
    }

    public String getBean() {
        return bean;
    }

    public String getFre_bean() {
        return fre_bean;
    }

    public String getTotal_bean() {
        return total_bean;
    }

    public String getBind_weixin() {
        return bind_weixin;
    }

    public String getBind_qq() {
        return bind_qq;
    }

    public String getIs_anchor() {
        return is_anchor;
    }

    public int getTaoke_shop() {
        return taoke_shop;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getPdd_pid() {
        return pdd_pid;
    }

    public String getTeenager_model_open() {
        return teenager_model_open;
    }

    public String getInstance_id() {
        return instance_id;
    }

    public String getRelation_id() {
        return relation_id;
    }

    public Noble getNoble() {
        return noble;
    }

    public String getPretty_number() {
        return pretty_number;
    }

    public int getVideo_num() {
        return video_num;
    }

    public int getLike_num() {
        return like_num;
    }

    public String getIsComplete() {
        return isComplete;
    }

    public String getIs_official() {
        return is_official;
    }

    public String getCollection_num_str() {
        return collection_num_str;
    }

    public String getFollow_num_str() {
        return follow_num_str;
    }

    public String getFans_num_str() {
        return fans_num_str;
    }

    public String getFilm_num_str() {
        return film_num_str;
    }

    public String getLike_num_str() {
        return like_num_str;
    }

    public String getAnchor_level() {
        return anchor_level;
    }

    public String getFilm_num() {
        return film_num;
    }

    public String getHeight() {
        return height;
    }

    public String getImpression() {
        return impression;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public List<String> getPhoto_wall_image() {
        return photo_wall_image;
    }

    public String getVistor_num() {
        return vistor_num;
    }

    public String getVoice_sign() {
        return voice_sign;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public String getWeight() {
        return weight;
    }

    public String getIs_black() {
        return is_black;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public String getIs_online() {
        return is_online;
    }
}
