package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;

public class AppUpdateBean extends BaseResponse<AppUpdateBean.AppUpdate> {

    public static class AppUpdate {

        private String update_type;
        private String appv;
        private String code;
        private String download_url;
        private String update_info;
        private String url;

        public String getUpdate_type() {
            return update_type;
        }

        public String getAppv() {
            return appv;
        }

        public String getCode() {
            return code;
        }

        public String getDownload_url() {
            return download_url;
        }

        public String getUpdate_info() {
            return update_info;
        }

        public String getUrl() {
            return url;
        }
    }
}
