// Stand-in for the IM SDK's V2TIMMessage: one one-to-one message, text, custom or a picture.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    final String msgID;
    final V2TIMUserInfo sender;
    String receiver;
    final String text;
    final V2TIMCustomElem customElem;
    V2TIMImageElem imageElem;
    long timestamp = System.currentTimeMillis() / 1000;

    V2TIMMessage(String msgID, V2TIMUserInfo sender, String receiver, String text, V2TIMCustomElem customElem) {
        this.msgID = msgID;
        this.sender = sender;
        this.receiver = receiver;
        this.text = text;
        this.customElem = customElem;
    }

    /** When it was sent, in seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    /** The sender's user id. */
    public String getSender() {
        return sender.userID;
    }

    public String getNickName() {
        return sender.nickName;
    }

    public String getFaceUrl() {
        return sender.faceUrl;
    }

    /** Whether the logged-in user sent it. */
    public boolean isSelf() {
        return sender.userID != null && sender.userID.equals(V2TIMManager.getInstance().loginUser());
    }

    /** The text of a text message; null for a custom message or a picture. */
    public V2TIMTextElem getTextElem() {
        return text == null || imageElem != null ? null : new V2TIMTextElem(text);
    }

    /** The custom part of a custom message; null for a text message. */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /** The picture of an image message; null for any other. */
    public V2TIMImageElem getImageElem() {
        return imageElem;
    }
}
