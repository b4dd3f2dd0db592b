package com.valnovo.live.entity.response;

public class UmengCustomBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private String custom;

        public String getCustom() {
            return custom;
        }

        public static class CustomBean {

            private String header;
            private int unread_total;

            public void setHeader(String header) {
                this.header = header;
            }

            public int getUnread_total() {
                return unread_total;
            }

            public void setUnread_total(int unread_total) {
                this.unread_total = unread_total;
            }
        }
    }
}
