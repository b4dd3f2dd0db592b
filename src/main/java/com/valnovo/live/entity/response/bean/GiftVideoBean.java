package com.valnovo.live.entity.response.bean;

public class GiftVideoBean {

    public static class InfoBean {

        private int num;
        private String name;
        private int id;

        public InfoBean() {
        }

        public InfoBean(int id, int num, String name) {
            this.id = id;
            this.num = num;
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public String getName() {
            return name;
        }
    }
}
