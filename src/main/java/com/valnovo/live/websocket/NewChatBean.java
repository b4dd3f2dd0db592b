package com.valnovo.live.websocket;

/**
 * A chat-server message whose payload is typed: the action it carries and its data (read with a
 * TypeToken of NewChatBean of the payload type).
 */
public class NewChatBean<T> {
    private String action;
    private T data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
