package com.valnovo.live.entity.response;

import java.util.List;

public class ChooseMusicBannerResponse {

    private List<ChooseMusicBannerResponse.ContentsBean> contents;

    public List<ChooseMusicBannerResponse.ContentsBean> getContents() {
        return contents;
    }

    public static class ContentsBean {

        private ChooseMusicBannerResponse.ContentsBean.ImageBean image;
        private String url;

        public ChooseMusicBannerResponse.ContentsBean.ImageBean getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public static class ImageBean {

            private String common;

            public String getCommon() {
                return common;
            }
        }
    }
}
