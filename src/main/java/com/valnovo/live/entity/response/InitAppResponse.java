package com.valnovo.live.entity.response;

import com.valnovo.live.entity.response.bean.SoftUpdate;
import java.util.List;

public class InitAppResponse {

    private String access_token;
    private VideoBean video;
    private OneforoneBean oneforone;
    private ActivityBean activity;
    private String pk_list_show;
    private H5UrlsBean h5_urls;
    private VoiceBean voice;
    private DistributeBean distribute;
    private FirstinvestBean firstinvest;
    private InitAppResponse.AppBaseInfoBean app_base_info;
    private String open_anchor_type;
    private RegisterBean register;
    private SoftUpdate last_package;
    private List<String> hot_keywords;
    private List<String> refresh_text;
    private List<InitAppResponse.LiveNavBean> live_nav;
    private InitAppResponse.AppStartBean app_start;
    private InitAppResponse.PhoneCodeBean phone_code;
    private int android_app_hidden;
    private int charge_rec_duration;
    private CustomerServiceBean customer_service;
    private ShopBean shop;
    private TeenagerBean teenager;
    private String water_marker;
    private String weapp_appid;

    public String getAccess_token() {
        return access_token;
    }

    public VideoBean getVideo() {
        return video;
    }

    public OneforoneBean getOneforone() {
        return oneforone;
    }

    public ActivityBean getActivity() {
        return activity;
    }

    public String getPk_list_show() {
        return pk_list_show;
    }

    public H5UrlsBean getH5_urls() {
        return h5_urls;
    }

    public VoiceBean getVoice() {
        return voice;
    }

    public DistributeBean getDistribute() {
        return distribute;
    }

    public FirstinvestBean getFirstinvest() {
        return firstinvest;
    }

    public InitAppResponse.AppBaseInfoBean getApp_base_info() {
        return app_base_info;
    }

    public String getOpen_anchor_type() {
        return open_anchor_type;
    }

    public RegisterBean getRegister() {
        return register;
    }

    public SoftUpdate getLast_package() {
        return last_package;
    }

    public List<String> getHot_keywords() {
        return hot_keywords;
    }

    public List<String> getRefresh_text() {
        return refresh_text;
    }

    public List<InitAppResponse.LiveNavBean> getLive_nav() {
        return live_nav;
    }

    public InitAppResponse.AppStartBean getApp_start() {
        return app_start;
    }

    public InitAppResponse.PhoneCodeBean getPhone_code() {
        return phone_code;
    }

    public int getAndroid_app_hidden() {
        return android_app_hidden;
    }

    public int getCharge_rec_duration() {
        return charge_rec_duration;
    }

    public CustomerServiceBean getCustomer_service() {
        return customer_service;
    }

    public ShopBean getShop() {
        return shop;
    }

    public TeenagerBean getTeenager() {
        return teenager;
    }

    public String getWater_marker() {
        return water_marker;
    }

    public String getWeapp_appid() {
        return weapp_appid;
    }

    public static class AlertDetail {

        private String login_service_title;
        private String login_service_url;
        private String login_private_title;
        private String login_private_url;
        private String alert_title;
        private String alert_content;

        public String getLogin_service_title() {
            return login_service_title;
        }

        public String getLogin_service_url() {
            return login_service_url;
        }

        public String getLogin_private_title() {
            return login_private_title;
        }

        public String getLogin_private_url() {
            return login_private_url;
        }

        public String getAlert_title() {
            return alert_title;
        }

        public String getAlert_content() {
            return alert_content;
        }
    }

    public static class AppBaseInfoBean {

        private String app_recharge_unit;
        private String app_balance_unit;
        private String app_millet_unit;
        private String app_account_name;
        private String app_name;
        private String app_prefix_name;
        private String contact_tel;
        private String live_room_name;
        private String agent_name;

        public String getApp_recharge_unit() {
            return app_recharge_unit;
        }

        public String getApp_balance_unit() {
            return app_balance_unit;
        }

        public String getApp_millet_unit() {
            return app_millet_unit;
        }

        public String getApp_account_name() {
            return app_account_name;
        }

        public String getApp_name() {
            return app_name;
        }

        public String getApp_prefix_name() {
            return app_prefix_name;
        }

        public String getContact_tel() {
            return contact_tel;
        }

        public String getLive_room_name() {
            return live_room_name;
        }

        public String getAgent_name() {
            return agent_name;
        }
    }

    public static class AppStartBean {

        private List<InitAppResponse.AppStartBean.ContentsBean> contents;
        private ConfigBean config;

        public List<InitAppResponse.AppStartBean.ContentsBean> getContents() {
            return contents;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public static class ConfigBean {

            private int countdown;

            public int getCountdown() {
                return countdown;
            }
        }

        public static class ContentsBean {

            private String url;
            private String video;
            private ImageBean image;

            public String getUrl() {
                return url;
            }

            public String getVideo() {
                return video;
            }

            public ImageBean getImage() {
                return image;
            }

            public static class ImageBean {

                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }
    }

    public static class LiveNavBean {

        private int id;

        public int getId() {
            return id;
        }
    }

    public static class PhoneCodeBean {

        private String area;
        private String code;

        public String getArea() {
            return area;
        }

        public String getCode() {
            return code;
        }
    }

    public static class VideoBean {

        private String video_is_close;

        public String getVideo_is_close() {
            return video_is_close;
        }
    }

    public static class OneforoneBean {

        private String oneforone_is_open;

        public String getOneforone_is_open() {
            return oneforone_is_open;
        }
    }

    public static class ActivityBean {

        private int agent_front_status;
        private int private_letter_status;
        private int team_status;
        private int is_dynamic_open;
        private int is_user_task_open;
        private String lucky_status;
        private String lottery_status;
        private String red_packet_status;

        public int getAgent_front_status() {
            return agent_front_status;
        }

        public int getPrivate_letter_status() {
            return private_letter_status;
        }

        public int getTeam_status() {
            return team_status;
        }

        public int getIs_dynamic_open() {
            return is_dynamic_open;
        }

        public int getIs_user_task_open() {
            return is_user_task_open;
        }

        public String getLucky_status() {
            return lucky_status;
        }

        public String getLottery_status() {
            return lottery_status;
        }

        public String getRed_packet_status() {
            return red_packet_status;
        }
    }

    public static class H5UrlsBean {

        private String about;
        private String account_desc_url;
        private String agent;
        private String anchor_agree;
        private String charm_desc;
        private String create_agent;
        private String creative;
        private String distribute;
        private String flow_desc;
        private String goods_share;
        private String help;
        private String level;
        private String millet_desc;
        private String pk_explain;
        private String pk_record;
        private String privacy_protocol;
        private String pub_rule;
        private String rec_protocol;
        private String reg_protocol;
        private String service_agree;
        private String taoke_help;
        private String task_center;
        private String task_setting;
        private String team;
        private String teenager_desc_url;
        private String third_sdk_dir;
        private String exchange_transfer;
        private String lukcy_desc;
        private String luckybox_url;
        private String sweet_url;
        private String noble_url;
        private String inviter_user;

        public String getAbout() {
            return about;
        }

        public String getAccount_desc_url() {
            return account_desc_url;
        }

        public String getAgent() {
            return agent;
        }

        public String getAnchor_agree() {
            return anchor_agree;
        }

        public String getCharm_desc() {
            return charm_desc;
        }

        public String getCreate_agent() {
            return create_agent;
        }

        public String getCreative() {
            return creative;
        }

        public String getDistribute() {
            return distribute;
        }

        public String getFlow_desc() {
            return flow_desc;
        }

        public String getGoods_share() {
            return goods_share;
        }

        public String getHelp() {
            return help;
        }

        public String getLevel() {
            return level;
        }

        public String getMillet_desc() {
            return millet_desc;
        }

        public String getPk_explain() {
            return pk_explain;
        }

        public String getPk_record() {
            return pk_record;
        }

        public String getPrivacy_protocol() {
            return privacy_protocol;
        }

        public String getPub_rule() {
            return pub_rule;
        }

        public String getRec_protocol() {
            return rec_protocol;
        }

        public String getReg_protocol() {
            return reg_protocol;
        }

        public String getService_agree() {
            return service_agree;
        }

        public String getTaoke_help() {
            return taoke_help;
        }

        public String getTask_center() {
            return task_center;
        }

        public String getTask_setting() {
            return task_setting;
        }

        public String getTeam() {
            return team;
        }

        public String getTeenager_desc_url() {
            return teenager_desc_url;
        }

        public String getThird_sdk_dir() {
            return third_sdk_dir;
        }

        public String getExchange_transfer() {
            return exchange_transfer;
        }

        public String getLukcy_desc() {
            return lukcy_desc;
        }

        public String getLuckybox_url() {
            return luckybox_url;
        }

        public String getSweet_url() {
            return sweet_url;
        }

        public String getNoble_url() {
            return noble_url;
        }

        public String getInviter_user() {
            return inviter_user;
        }
    }

    public static class VoiceBean {

        private String sdkappid;

        public String getSdkappid() {
            return sdkappid;
        }
    }

    public static class DistributeBean {

        private String distribute_status;
        private String distribute_name;

        public String getDistribute_status() {
            return distribute_status;
        }

        public String getDistribute_name() {
            return distribute_name;
        }
    }

    public static class FirstinvestBean {

        private String firstinvest;

        public String getFirstinvest() {
            return firstinvest;
        }
    }

    public static class RegisterBean {

        private String one_key_login;
        private String invite_code;

        public String getOne_key_login() {
            return one_key_login;
        }

        public String getInvite_code() {
            return invite_code;
        }
    }

    public static class CustomerServiceBean {

        private String link;
        private int type;

        public String getLink() {
            return link;
        }

        public int getType() {
            return type;
        }
    }

    public static class ShopBean {

        private int user_shop;
        private int is_shop_open;

        public int getUser_shop() {
            return user_shop;
        }

        public int getIs_shop_open() {
            return is_shop_open;
        }
    }

    public static class TeenagerBean {

        private int teenager_model_switch;

        public int getTeenager_model_switch() {
            return teenager_model_switch;
        }
    }
}
