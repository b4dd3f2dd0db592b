package com.valnovo.live.entity.response.bean;

/**
 * One account or order notification: title, sender, time and what it is about.
 */
public class AccountNotificationBean {
    private String msg_title;
    private String send_nickname;
    private String send_avatar;
    private String time_before;
    private ContentMsgBean content_msg;

    public String getMsg_title() {
        return msg_title;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getTime_before() {
        return time_before;
    }

    public ContentMsgBean getContent_msg() {
        return content_msg;
    }

    /** The order or account event: its text, picture and link. */
    public static class ContentMsgBean {
        private String text;
        private String img;
        private String url;

        public String getText() {
            return text;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
