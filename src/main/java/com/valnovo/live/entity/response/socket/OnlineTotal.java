package com.valnovo.live.entity.response.socket;

public class OnlineTotal {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String total;
        private int need_pull;

        public String getTotal() {
            return total;
        }

        public int getNeed_pull() {
            return need_pull;
        }
    }
}
