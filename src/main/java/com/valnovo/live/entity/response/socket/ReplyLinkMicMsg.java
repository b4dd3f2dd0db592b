/*
 * Holds the socket message sent when a user's mic-link request succeeds. The envelope has emit,
 * msg and code, and its data goes through ReplyLinkMic to LinkMicData with the three counts and an
 * avatar list. Unlike RefreshReplyLinkmicMsg, none of these classes are Serializable and the
 * counts are ints.
 */
package com.valnovo.live.entity.response.socket;

import java.util.List;

//用户申请连麦成功
public class ReplyLinkMicMsg {

    private String emit;
    private String msg;
    /**
     * code is a primitive int, so it is 0 when not set.
     */
    private int code;
    private ReplyLinkMic data;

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

    public ReplyLinkMic getData() {
        return data;
    }

    public void setData(ReplyLinkMic data) {
        this.data = data;
    }

    public static class ReplyLinkMic {

        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        /**
         * The counts are primitive ints, so an unset count reads 0 rather than null and needs no
         * parsing, unlike the String totals in RefreshReplyLinkmicMsg.
         */
        public static class LinkMicData {

            private int reply_total;        //申请人数
            private int active_total;       //同意人数
            private int link_mic_total;     //连线人数
            private List<UserAvatar> data;  //申请人头像

            public int getReply_total() {
                return reply_total;
            }

            public void setReply_total(int reply_total) {
                this.reply_total = reply_total;
            }

            public int getActive_total() {
                return active_total;
            }

            public void setActive_total(int active_total) {
                this.active_total = active_total;
            }

            public int getLink_mic_total() {
                return link_mic_total;
            }

            public void setLink_mic_total(int link_mic_total) {
                this.link_mic_total = link_mic_total;
            }

            /**
             * Returns the stored list reference itself, which may be null, so changes made through
             * it change this object.
             */
            public List<UserAvatar> getData() {
                return data;
            }

            public void setData(List<UserAvatar> data) {
                this.data = data;
            }

            /**
             * UserAvatar holds only an avatar string and is not Serializable.
             */
            public static class UserAvatar {

                private String avatar;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
        }
    }
}
