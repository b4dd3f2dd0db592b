/*
 * Holds the socket message that refreshes the mic-link request panel. The envelope has emit, msg
 * and code, and its data carries LinkMicData with reply, active and link totals, a remind flag and
 * a list of applicant avatars. Every class here implements Serializable, so a whole message can go
 * through Java serialization. The totals are Strings here, whereas ReplyLinkMicMsg holds the same
 * totals as ints, so values cannot be copied between them without parsing.
 */
package com.valnovo.live.entity.response.socket;

import java.io.Serializable;
import java.util.List;

public class RefreshReplyLinkmicMsg implements Serializable {

    private String emit;
    private String msg;
    private int code;
    private RefreshReplyLinkmic data;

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

    public RefreshReplyLinkmic getData() {
        return data;
    }

    public void setData(RefreshReplyLinkmic data) {
        this.data = data;
    }

    public static class RefreshReplyLinkmic implements Serializable {

        private LinkMicData link_mic_data;

        public LinkMicData getLink_mic_data() {
            return link_mic_data;
        }

        public void setLink_mic_data(LinkMicData link_mic_data) {
            this.link_mic_data = link_mic_data;
        }

        public static class LinkMicData implements Serializable {

            /**
             * The three totals are text, so numeric use needs parsing, with null and non-numeric
             * values handled.
             */
            private String reply_total;
            private String active_total;
            private String link_mic_total;
            /**
             * is_remind is a String flag, compared as text and possibly null.
             */
            private String is_remind;
            /**
             * This list can be null when the data has no avatars, so callers should check before
             * iterating; any list given to the setter is stored as is, not copied.
             */
            private List<UserAvatar> data;

            public String getReply_total() {
                return reply_total;
            }

            public void setReply_total(String reply_total) {
                this.reply_total = reply_total;
            }

            public String getActive_total() {
                return active_total;
            }

            public void setActive_total(String active_total) {
                this.active_total = active_total;
            }

            public String getLink_mic_total() {
                return link_mic_total;
            }

            public void setLink_mic_total(String link_mic_total) {
                this.link_mic_total = link_mic_total;
            }

            public String getIs_remind() {
                return is_remind;
            }

            public void setIs_remind(String is_remind) {
                this.is_remind = is_remind;
            }

            public List<UserAvatar> getData() {
                return data;
            }

            public void setData(List<UserAvatar> data) {
                this.data = data;
            }

            /**
             * UserAvatar implements Serializable so each element of the avatar list can go through
             * Java serialization along with the rest of the message.
             */
            public static class UserAvatar implements Serializable {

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
