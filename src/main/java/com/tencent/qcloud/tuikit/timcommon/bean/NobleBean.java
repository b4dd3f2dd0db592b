/*
 * Serializable data holder for a user's noble attributes: an is_noble int, a title, three icon
 * strings, three color strings, an identify string and a count. The getters and setters are plain
 * and do no validation, so unset strings stay null and unset ints stay 0.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;

/**
 * Describe: 贵族
 */
public class NobleBean implements Serializable {

    /**
     * Kept as an int rather than a boolean; it is 0 when unset, and no code here checks its range.
     */
    private int is_noble;
    private String title;
    private String medal_icon;
    private String headwear_icon;
    private String card_icon;
    /**
     * The three color fields are kept as raw strings; nothing here parses or checks their format,
     * so callers must handle null or malformed values.
     */
    private String bubble_color;
    private String noble_color;
    private String barrage_color;
    private String identify;
    /**
     * Stays 0 when the value is not set.
     */
    private int barrage_all_num;

    public int getIs_noble() {
        return is_noble;
    }

    public void setIs_noble(int is_noble) {
        this.is_noble = is_noble;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedal_icon() {
        return medal_icon;
    }

    public void setMedal_icon(String medal_icon) {
        this.medal_icon = medal_icon;
    }

    public String getHeadwear_icon() {
        return headwear_icon;
    }

    public void setHeadwear_icon(String headwear_icon) {
        this.headwear_icon = headwear_icon;
    }

    public String getCard_icon() {
        return card_icon;
    }

    public void setCard_icon(String card_icon) {
        this.card_icon = card_icon;
    }

    public String getBubble_color() {
        return bubble_color;
    }

    public void setBubble_color(String bubble_color) {
        this.bubble_color = bubble_color;
    }

    public String getNoble_color() {
        return noble_color;
    }

    public void setNoble_color(String noble_color) {
        this.noble_color = noble_color;
    }

    public String getBarrage_color() {
        return barrage_color;
    }

    public void setBarrage_color(String barrage_color) {
        this.barrage_color = barrage_color;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public int getBarrage_all_num() {
        return barrage_all_num;
    }

    public void setBarrage_all_num(int barrage_all_num) {
        this.barrage_all_num = barrage_all_num;
    }
}
