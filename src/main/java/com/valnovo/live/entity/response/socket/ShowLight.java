package com.valnovo.live.entity.response.socket;

public class ShowLight {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String icon;

        public String getIcon() {
            return icon;
        }
    }
}
