package com.valnovo.live.entity.response;

import java.util.List;

public class NewGiftDialogResponse {

    private String coin;
    private List<NewGiftDialogResponse.RankBean> rank;
    private List<NewGiftDialogResponse.GiftBean> gift;

    public String getCoin() {
        return coin;
    }

    public List<NewGiftDialogResponse.RankBean> getRank() {
        return rank;
    }

    public List<NewGiftDialogResponse.GiftBean> getGift() {
        return gift;
    }

    public static class GiftBean {

        private boolean selected;
        private int is_msg;
        private String id;
        private String icon;
        private String name;
        private int price;
        private int num;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getIs_msg() {
            return is_msg;
        }

        public String getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public int getPrice() {
            return price;
        }

        public int getNum() {
            return num;
        }
    }

    public static class RankBean {

        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
