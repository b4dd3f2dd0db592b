/*
 * Serializable holder for the payload of Api.getChatTopInfo: a list of quick phrases, a list of
 * typed content entries and the other chat participant. The fields have no initializers, so any
 * key missing from the response leaves its list or object null.
 */
package com.tencent.qcloud.tuikit.timcommon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 聊天顶部
 */
public class ChatTopBean implements Serializable {

    private List<String> quick_language;
    private List<ChatTopDataBean> list;
    private ChatUserBean to_user;

    public List<String> getQuick_language() {
        return quick_language;
    }

    public void setQuick_language(List<String> quick_language) {
        this.quick_language = quick_language;
    }

    public List<ChatTopDataBean> getList() {
        return list;
    }

    public void setList(List<ChatTopDataBean> list) {
        this.list = list;
    }

    public ChatUserBean getTo_user() {
        return to_user;
    }

    public void setTo_user(ChatUserBean to_user) {
        this.to_user = to_user;
    }

    /**
     * Implements Serializable itself so the entries in list do not stop the outer bean from being
     * serialized.
     */
    public static class ChatTopDataBean implements Serializable {
        private String content;
        private int type;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
