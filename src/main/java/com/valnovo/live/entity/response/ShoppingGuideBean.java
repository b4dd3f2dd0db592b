package com.valnovo.live.entity.response;

import java.util.List;

public class ShoppingGuideBean {

    private String jump;
    private String cover_url;
    private List<LiveGoodsBean> live_goods;
    private String audience;
    private int is_living;
    private int itemViewType;
    private String pull;
    private String room_id;

    public String getJump() {
        return jump;
    }

    public String getCover_url() {
        return cover_url;
    }

    public List<LiveGoodsBean> getLive_goods() {
        return live_goods;
    }

    public String getAudience() {
        return audience;
    }

    public int getIs_living() {
        return is_living;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public String getPull() {
        return pull;
    }

    public String getRoom_id() {
        return room_id;
    }

    public static class LiveGoodsBean {

        private int live_status;
        private String price;
        private int promotion_type;
        private String title;
        private String coupon_price;
        private int has_coupon;
        private String img;
        private String shop_name;

        public int getLive_status() {
            return live_status;
        }

        public String getPrice() {
            return price;
        }

        public int getPromotion_type() {
            return promotion_type;
        }

        public String getTitle() {
            return title;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public int getHas_coupon() {
            return has_coupon;
        }

        public String getImg() {
            return img;
        }

        public String getShop_name() {
            return shop_name;
        }
    }
}
