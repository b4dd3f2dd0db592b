package com.valnovo.live.entity.response;

public class WxPayResponse {

    private WxPayResponse.ThirdDataBean third_data;

    public WxPayResponse.ThirdDataBean getThird_data() {
        return third_data;
    }

    public static class ThirdDataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
