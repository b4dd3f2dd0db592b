package com.valnovo.live.entity.response;

import java.util.List;

public class HotLiveBannerResponse {

    private AdBean ad;
    private List<HotLiveBannerResponse.ArticleListBean> articleList;

    public AdBean getAd() {
        return ad;
    }

    public List<HotLiveBannerResponse.ArticleListBean> getArticleList() {
        return articleList;
    }

    public static class AdBean {

        private List<HotLiveBannerResponse.AdBean.ContentsBean> contents;

        public List<HotLiveBannerResponse.AdBean.ContentsBean> getContents() {
            return contents;
        }

        public static class ContentsBean {

            private String url;
            private ImageBean image;

            public String getUrl() {
                return url;
            }

            public ImageBean getImage() {
                return image;
            }

            public static class ImageBean {

                private String common;

                public String getCommon() {
                    return common;
                }
            }
        }
    }

    public static class ArticleListBean {

        private String title;
        private String subtitle;

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }
    }
}
