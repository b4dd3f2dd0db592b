/*
 * Represents one gift shown as a cell in a PageGridView. Besides storing the gift's fields, it
 * fills the cell's views itself through the ItemModel overrides. It loads the badge and picture
 * URLs with GlideUtil, sets the name with a two-colour gradient, and builds a secondary label from
 * either the price or the count. Selection is kept in the selected field and reported through
 * getItemSeleted.
 */
package com.valnovo.live.entity.response.bean;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.widget.GradientTextView;
import com.valnovo.live.widget.PageGridView;

import java.util.List;

public class LiveGiftBean  extends PageGridView.ItemModel{
    /**
     * name, type, picture_url, price and badge start as empty strings rather than null. Code that
     * reads them before any setter runs therefore gets "" and can call string methods on them.
     */
    private String name = "";
    private String id;
    private String type = "";
    private int is_receive;
    private String picture_url = "";
    private String price = "";
    private String badge = "";
    private String giftNum;
    private String to_user_id;
    private String is_all;
    private String small_url;
    /**
     * Starts at -1 until setNum is called. setSecName prints it as it stands, so an unset count
     * shows as "-1" followed by the unit string.
     */
    private int num = -1;
    /**
     * Starts unselected. It is changed only through setSelected and read by both isSelected and
     * getItemSeleted.
     */
    private boolean selected = false;
    private String roomId;
    private List<GiftVideoBean.InfoBean> send_num;
    private int num_id;


    public void setIs_receive(int is_receive) {
        this.is_receive = is_receive;
    }

    public int getIs_receive() {
        return is_receive;
    }

    public void setSmall_url(String small_url) {
        this.small_url = small_url;
    }

    public String getSmall_url() {
        return small_url;
    }

    public void setIs_all(String is_all) {
        this.is_all = is_all;
    }

    public String getIs_all() {
        return is_all;
    }

    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }

    public String getGiftNum() {
        return giftNum;
    }

    public void setTo_user_id(String to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getBadge() {
        return badge;
    }

    /**
     * Stores the badge URL. This is a different method from the setBadge override below, which
     * takes an ImageView and renders this value.
     */
    public void setBadge(String badge) {
        this.badge = badge;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Loads the badge URL into ivBadge only when badge is not the empty string. With the default
     * "" no load is started and the view keeps whatever image it already shows.
     */
    @Override
    public void setBadge(ImageView ivBadge, Context mContext) {
        if (!badge.equals("")) {
            GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, badge, ivBadge);
        }
    }

    /**
     * Sets the name and applies a gradient built from the main02 colour followed by main01, both
     * read from the context's resources.
     */
    @Override
    public void setItemName(GradientTextView itemName, Context mContext) {
        itemName.setText(name);
        itemName.setGradientColor(new int[]{mContext.getResources().getColor(R.color.main02), mContext.getResources().getColor(R.color.main01)});
    }

    /**
     * A type of 0 shows the price followed by the bgd string, e.g. price "10" gives "10" plus that
     * text. Any other type shows num followed by the onee string.
     */
    @Override
    public void setSecName(TextView itemInfo, int type) {
        if (type == 0) {
            itemInfo.setText(price + StringUtils.getString(R.string.bgd));
        } else {
            itemInfo.setText(num + StringUtils.getString(R.string.onee));
        }
    }

    /**
     * Loads picture_url into ivPic through GlideUtil. No URL check is made, so the default "" is
     * passed straight to the loader.
     */
    @Override
    public void setIcon(ImageView ivPic, Context mContext) {
        GlideUtil.getInstance().loadUrlNoDefaultImg(mContext, picture_url, ivPic);
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public String getBadgeName() {
        return badge;
    }

    @Override
    public String getPictureName() {
        return picture_url;
    }

    /**
     * Returns the price followed by the currency name from AppInitDataUtil's shared instance. For
     * example, price "50" gives "50" immediately followed by that name.
     */
    @Override
    public String getItemInfo(int i) {
        if (i == 0 ||i == 2) {
            return price + AppInitDataUtil.Companion.getInstant().getCurrencyName();
        } else {

            return price + AppInitDataUtil.Companion.getInstant().getCurrencyName();
        }
    }

    /**
     * Reports the same flag as isSelected, under the name the ItemModel base declares.
     */
    @Override
    public boolean getItemSeleted() {
        return selected;
    }

    public void setSend_num(List<GiftVideoBean.InfoBean> send_num) {
        this.send_num = send_num;
    }

    public List<GiftVideoBean.InfoBean> getSend_num() {
        return send_num;
    }

    public int getNum_id() {
        return num_id;
    }

    public void setNum_id(int num_id) {
        this.num_id = num_id;
    }
}
