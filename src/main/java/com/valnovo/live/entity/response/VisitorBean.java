package com.valnovo.live.entity.response;

import java.util.List;

public class VisitorBean {

    private List<VisitorBean.ListDTO> list;

    public List<VisitorBean.ListDTO> getList() {
        return list;
    }

    public static class ListDTO {

        private String avatar;
        private String age;
        private String createTime;
        private String nickname;
        private String level;
        private String gender;
        private String userId;

        public String getAvatar() {
            return avatar;
        }

        public String getAge() {
            return age;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLevel() {
            return level;
        }

        public String getGender() {
            return gender;
        }

        public String getUserId() {
            return userId;
        }
    }
}
