package com.valnovo.live.entity.response;

public class BuyVipResponse {

    private String vip_status;
    private String vip_expire_str;

    public String getVip_status() {
        return vip_status;
    }

    public String getVip_expire_str() {
        return vip_expire_str;
    }
}
