package com.valnovo.live.entity.response;

import java.util.List;

/**
 * One row of the comment, like and @ lists of the message centre: who sent it and when, what was
 * said, and the video or post it is about.
 */
public class CommentListResponse {
    private String send_uid;
    private String send_nickname;
    private String send_avatar;
    private String gender;
    private String time_before;
    private String at_alt;
    private String alt;
    private String content;
    private String film_id;
    private String cover_url;
    private String msg_img;
    private String msg_voice;
    private String msg_content;
    private String msg_cover_url;
    private ContentMsgBean content_msg;
    private List<FriendGroupBean> friend_group;

    public String getSend_uid() {
        return send_uid;
    }

    public String getSend_nickname() {
        return send_nickname;
    }

    public String getSend_avatar() {
        return send_avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getTime_before() {
        return time_before;
    }

    public String getAt_alt() {
        return at_alt;
    }

    public String getAlt() {
        return alt;
    }

    public String getContent() {
        return content;
    }

    public String getFilm_id() {
        return film_id;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getMsg_img() {
        return msg_img;
    }

    public String getMsg_voice() {
        return msg_voice;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public String getMsg_cover_url() {
        return msg_cover_url;
    }

    public ContentMsgBean getContent_msg() {
        return content_msg;
    }

    public List<FriendGroupBean> getFriend_group() {
        return friend_group;
    }

    /** What the notification is about: its link, cover and title. */
    public static class ContentMsgBean {
        private String url;
        private String cover_url;
        private String fcomment_title;

        public String getUrl() {
            return url;
        }

        public String getCover_url() {
            return cover_url;
        }

        public String getFcomment_title() {
            return fcomment_title;
        }
    }

    /** A user @-mentioned in the content. */
    public static class FriendGroupBean {
        private String user_id;
        private String nickname;

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
