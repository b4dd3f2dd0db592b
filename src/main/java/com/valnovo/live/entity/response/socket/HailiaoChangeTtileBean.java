package com.valnovo.live.entity.response.socket;

public class HailiaoChangeTtileBean {

    private DataBean data;
    private String msg;

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String title;

        public String getTitle() {
            return title;
        }
    }
}
