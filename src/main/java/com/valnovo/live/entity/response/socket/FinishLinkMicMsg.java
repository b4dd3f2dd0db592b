/*
 * Holds the socket message that ends a mic link. The envelope has emit, msg and code, and its data
 * holds a content string plus LinkMicData with the link id, duration, audience and fan counts as
 * text, and a user id. The envelope and both nested classes implement Serializable, and every
 * field is a String or an int. So a whole message can go through Java serialization, for example
 * as an extra in an Android Intent.
 */
package com.valnovo.live.entity.response.socket;

import java.io.Serializable;

public class FinishLinkMicMsg implements Serializable {

    private String emit;
    private String msg;
    /**
     * code is a primitive int and reads 0 when not set.
     */
    private int code;
    private FinishLinkMic data;

    public String getEmit() {
        return emit;
    }

    public void setEmit(String emit) {
        this.emit = emit;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public FinishLinkMic getData() {
        return data;
    }

    public void setData(FinishLinkMic data) {
        this.data = data;
    }

    public static class FinishLinkMic implements Serializable {

        private String content;
        private LinkMicData link_mic_data;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public static class LinkMicData implements Serializable {

            private String link_mic_id;
            /**
             * link_mic_duration, link_audience and link_fans are Strings rather than numbers, so a
             * caller doing arithmetic must parse them and handle null or non-numeric text.
             */
            private String link_mic_duration;
            private String link_audience;
            private String link_fans;
            private String user_id;

            /**
             * The user_id setter comes before its getter here, unlike the other pairs; the order
             * has no effect.
             */
            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getLink_mic_duration() {
                return link_mic_duration;
            }

            public void setLink_mic_duration(String link_mic_duration) {
                this.link_mic_duration = link_mic_duration;
            }

            public String getLink_audience() {
                return link_audience;
            }

            public void setLink_audience(String link_audience) {
                this.link_audience = link_audience;
            }


            public String getLink_fans() {
                return link_fans;
            }

            public void setLink_fans(String link_fans) {
                this.link_fans = link_fans;
            }
        }
    }
}
