package com.valnovo.live.entity.response;

import com.star.baselibrary.entity.BaseResponse;
import java.util.List;

public class FollowDynamicsInfo extends BaseResponse<FollowDynamicsInfo.DataBean> {

    public static class DataBean {

        private List<VideoInfo> video;
        private List<FollowDynamicsInfo.DataBean.LiveBean> live;

        public List<VideoInfo> getVideo() {
            return video;
        }

        public List<FollowDynamicsInfo.DataBean.LiveBean> getLive() {
            return live;
        }

        public static class LiveBean {

            private int index;
            private String avatar;
            private String cover_url;
            private String title;
            private String audience;
            private String nickname;
            private String jump;

            public int getIndex() {
                return index;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getTitle() {
                return title;
            }

            public String getAudience() {
                return audience;
            }

            public String getNickname() {
                return nickname;
            }

            public String getJump() {
                return jump;
            }
        }
    }
}
