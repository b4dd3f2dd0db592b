package com.valnovo.live.entity.response.socket;

public class LuckGiftMsg {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int position;
        private String content;
        private String jump;
        private String avatar;
        private String gifturl;
        private String nickname;
        private String giftname;
        private String total_multi;
        private String background_url;

        public int getPosition() {
            return position;
        }

        public String getContent() {
            return content;
        }

        public String getJump() {
            return jump;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGifturl() {
            return gifturl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGiftname() {
            return giftname;
        }

        public String getTotal_multi() {
            return total_multi;
        }

        public String getBackground_url() {
            return background_url;
        }
    }
}
