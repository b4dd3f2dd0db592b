package com.valnovo.live.entity.response.socket;

public class CuckooInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cuckoo;

        public String getCuckoo() {
            return cuckoo;
        }
    }
}
