package com.valnovo.live.entity.response.socket;

public class Pking {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String time;

        public String getTime() {
            return time;
        }
    }
}
