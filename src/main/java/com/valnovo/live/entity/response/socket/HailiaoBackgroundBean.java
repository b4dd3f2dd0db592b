package com.valnovo.live.entity.response.socket;

public class HailiaoBackgroundBean {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String background_url;

        public String getBackground_url() {
            return background_url;
        }
    }
}
