package com.tencent.qcloud.tuikit.timcommon.bean;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.io.Serializable;

/**
 * Base of the chat message beans. A bean is built from a received IM message (setCommonAttribute
 * keeps the message, then onProcessMessage reads its payload) or locally, with an id of its own.
 * onGetDisplayString gives the text shown for the message in summaries.
 */
public abstract class TUIMessageBean implements Serializable {
    private String id;
    private transient V2TIMMessage v2TIMMessage;
    private long messageTime;
    private String extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public V2TIMMessage getV2TIMMessage() {
        return v2TIMMessage;
    }

    /** Keeps the received message and stamps the bean with the message's own time. */
    public void setCommonAttribute(V2TIMMessage v2TIMMessage) {
        this.v2TIMMessage = v2TIMMessage;
        this.messageTime = v2TIMMessage.getTimestamp();
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The text that stands for this message in conversation lists and notifications. */
    public abstract String onGetDisplayString();

    /** Reads this message's own fields from the received message. */
    public abstract void onProcessMessage(V2TIMMessage v2TIMMessage);
}
