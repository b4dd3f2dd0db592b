package com.valnovo.live.entity.response;

public class HonorableCarBean {

    public static class ListBean {

        private String icon;
        private String seo_desc;
        private String describe;
        private String name;
        private String price_desc;

        public String getIcon() {
            return icon;
        }

        public String getSeo_desc() {
            return seo_desc;
        }

        public String getDescribe() {
            return describe;
        }

        public String getName() {
            return name;
        }

        public String getPrice_desc() {
            return price_desc;
        }
    }
}
