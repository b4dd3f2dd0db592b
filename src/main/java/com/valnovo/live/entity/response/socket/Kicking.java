package com.valnovo.live.entity.response.socket;

public class Kicking {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_id;

        public String getUser_id() {
            return user_id;
        }
    }
}
