package com.valnovo.live.entity.response.bean;

import java.util.List;

public class LinkUserCardBean {

    private List<LinkUserCardBean.AllowDTO> allow;

    public List<LinkUserCardBean.AllowDTO> getAllow() {
        return allow;
    }

    public static class AllowDTO {

        private String identify;
        private String name;

        public String getIdentify() {
            return identify;
        }

        public String getName() {
            return name;
        }
    }
}
