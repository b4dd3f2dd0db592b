package com.valnovo.live.entity.response;

import com.valnovo.live.entity.response.bean.HotLiveListBean;
import java.util.List;

public class AllSearchResponse {

    private AllSearchResponse.FilmBean film;
    private AllSearchResponse.UserBean user;
    private AllSearchResponse.LiveBean live;

    public AllSearchResponse.FilmBean getFilm() {
        return film;
    }

    public AllSearchResponse.UserBean getUser() {
        return user;
    }

    public AllSearchResponse.LiveBean getLive() {
        return live;
    }

    public static class FilmBean {

        private List<VideoInfo> list;
        private int more_status;

        public List<VideoInfo> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }

    public static class LiveBean {

        private List<HotLiveListBean> list;
        private int more_status;

        public List<HotLiveListBean> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }

    public static class UserBean {

        private List<UserSearchResponse> list;
        private int more_status;

        public List<UserSearchResponse> getList() {
            return list;
        }

        public int getMore_status() {
            return more_status;
        }
    }
}
