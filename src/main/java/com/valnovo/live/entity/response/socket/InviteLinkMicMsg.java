package com.valnovo.live.entity.response.socket;

public class InviteLinkMicMsg {

    private InviteLinkMicMsg.InviteLinkMic data;

    public InviteLinkMicMsg.InviteLinkMic getData() {
        return data;
    }

    public static class InviteLinkMic {

        private String content;
        private LinkMicDataBean link_mic_data;

        public String getContent() {
            return content;
        }

        public LinkMicDataBean getLink_mic_data() {
            return link_mic_data;
        }

        public static class LinkMicDataBean {

            private String link_mic_id;

            public String getLink_mic_id() {
                return link_mic_id;
            }
        }
    }
}
