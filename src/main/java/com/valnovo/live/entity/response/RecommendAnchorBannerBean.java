package com.valnovo.live.entity.response;

import java.util.List;

/**
 * The banners of the make-friends tab.
 */
public class RecommendAnchorBannerBean {
    private List<ContentsDTO> contents;

    public List<ContentsDTO> getContents() {
        return contents;
    }

    /** One banner: its picture and link. */
    public static class ContentsDTO {
        private ImageDTO image;
        private String url;

        public ImageDTO getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        public static class ImageDTO {
            private String common;

            public String getCommon() {
                return common;
            }
        }
    }
}
