package com.valnovo.live.entity.response;

public class UmengPushResponse {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class Custom {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class BodyBean {

        private String custom;

        public String getCustom() {
            return custom;
        }
    }
}
