package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import java.util.List;

public class HotLiveListInfo extends BaseResponse<HotLiveListInfo.DataBean> {

    public static class DataBean {

        private List<HotLiveListBean> hotList;
        private List<HotLiveListInfo.DataBean.RecommendOneBean> recommendOne;
        private List<HotLiveListInfo.DataBean.RecommendTwoBean> recommendTwo;

        public List<HotLiveListBean> getHotList() {
            return hotList;
        }

        public List<HotLiveListInfo.DataBean.RecommendOneBean> getRecommendOne() {
            return recommendOne;
        }

        public List<HotLiveListInfo.DataBean.RecommendTwoBean> getRecommendTwo() {
            return recommendTwo;
        }

        public static class RecommendOneBean {

            private String jump;
            private String cover_url;
            private String city;
            private String status_desc;
            private String nickname;
            private String photo_frame;
            private String audience;
            private String pull;

            public String getJump() {
                return jump;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getCity() {
                return city;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto_frame() {
                return photo_frame;
            }

            public String getAudience() {
                return audience;
            }

            public String getPull() {
                return pull;
            }
        }

        public static class RecommendTwoBean {

            private String jump;
            private String cover_url;
            private String city;
            private String status_desc;
            private String nickname;
            private String photo_frame;
            private String audience;
            private String pull;

            public String getJump() {
                return jump;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getCity() {
                return city;
            }

            public String getStatus_desc() {
                return status_desc;
            }

            public String getNickname() {
                return nickname;
            }

            public String getPhoto_frame() {
                return photo_frame;
            }

            public String getAudience() {
                return audience;
            }

            public String getPull() {
                return pull;
            }
        }
    }
}
