package com.valnovo.live.entity.response;

import java.util.ArrayList;

public class PkParams {

    private PkDefaultBean pk_default;
    private UserDefinedBean user_defined;

    public PkDefaultBean getPk_default() {
        return pk_default;
    }

    public UserDefinedBean getUser_defined() {
        return user_defined;
    }

    public static class PkDefaultBean {

        private ArrayList<String> pk_topic;
        private ArrayList<String> ac_topic;
        private ArrayList<String> pk_duration;

        public ArrayList<String> getPk_topic() {
            return pk_topic;
        }

        public ArrayList<String> getAc_topic() {
            return ac_topic;
        }

        public ArrayList<String> getPk_duration() {
            return pk_duration;
        }
    }

    public static class UserDefinedBean {

        private String pk_duration;
        private String pk_topic;
        private String ac_topic;

        public String getPk_duration() {
            return pk_duration;
        }

        public void setPk_duration(String pk_duration) {
            this.pk_duration = pk_duration;
        }

        public String getPk_topic() {
            return pk_topic;
        }

        public void setPk_topic(String pk_topic) {
            this.pk_topic = pk_topic;
        }

        public String getAc_topic() {
            return ac_topic;
        }

        public void setAc_topic(String ac_topic) {
            this.ac_topic = ac_topic;
        }
    }
}
