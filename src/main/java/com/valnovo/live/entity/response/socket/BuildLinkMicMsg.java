/*
 * Holds the socket message sent when an anchor accepts a mic-link request. The envelope has emit,
 * msg and a numeric code, and its data goes through two levels of static nested classes down to
 * LinkMicData. LinkMicData holds the link id, the user id, the user_pull and user_push strings and
 * an avatar. None of the setters validate, so absent parts stay null and must be null-checked
 * level by level.
 */
package com.valnovo.live.entity.response.socket;

//主播连麦申请同意
public class BuildLinkMicMsg {

    private String emit;
    private String msg;
    /**
     * code is an int, so it is 0 when not set rather than null.
     */
    private int code;
    private BuildLinkMic data;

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

    public BuildLinkMic getData() {
        return data;
    }

    public void setData(BuildLinkMic data) {
        this.data = data;
    }

    /**
     * Being static, BuildLinkMic and its LinkMicData can be built on their own, with no enclosing
     * message instance.
     */
    public static class BuildLinkMic {
        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * Every field is a String, the id included, so ids compare with equals rather than ==.
         */
        public static class LinkMicData {

            private String link_mic_id;
            private String user_id;
            private String user_pull;
            private String user_push;
            private String avatar;

            public String getLink_mic_id() {
                return link_mic_id;
            }

            public void setLink_mic_id(String link_mic_id) {
                this.link_mic_id = link_mic_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getUser_pull() {
                return user_pull;
            }

            public void setUser_pull(String user_pull) {
                this.user_pull = user_pull;
            }

            public String getUser_push() {
                return user_push;
            }

            public void setUser_push(String user_push) {
                this.user_push = user_push;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
