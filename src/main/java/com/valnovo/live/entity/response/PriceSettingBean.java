package com.valnovo.live.entity.response;

/**
 * One price a user may set for calls or messages, and its label.
 */
public class PriceSettingBean {
    private int price;
    private String desc;

    public int getPrice() {
        return price;
    }

    public String getDesc() {
        return desc;
    }
}
