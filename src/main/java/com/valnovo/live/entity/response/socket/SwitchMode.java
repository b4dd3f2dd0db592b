package com.valnovo.live.entity.response.socket;

public class SwitchMode {

    private String code;
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {

        private String type;
        private String content;
        private String type_val;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getType_val() {
            return type_val;
        }
    }
}
