// Stand-in for the IM SDK's V2TIMMessageManager: a one-to-one conversation's messages and its read mark, kept by the IM service (IMTransport); a picture sent, and every message received told to the advanced listeners.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> mAdvancedMsgListeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !mAdvancedMsgListeners.contains(listener)) {
            mAdvancedMsgListeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        mAdvancedMsgListeners.remove(listener);
    }

    void notifyNew(V2TIMMessage message) {
        for (V2TIMAdvancedMsgListener listener : mAdvancedMsgListeners) {
            listener.onRecvNewMessage(message);
        }
    }

    /** An image message of the picture at this path on the phone, to be sent with sendMessage; null when not logged in. */
    public V2TIMMessage createImageMessage(String imagePath) {
        String user = V2TIMManager.getInstance().loginUser();
        if (user == null) {
            return null;
        }
        V2TIMMessage message = new V2TIMMessage(IMTransport.nextMsgID(user), IMTransport.profile(user), null, null, null);
        message.imageElem = new V2TIMImageElem(imagePath, null);
        return message;
    }

    /**
     * Sends the message to one user: a picture goes up with it, and the sent message's picture then has its address at
     * the IM service; the callback gets the sent message, or an error (not logged in, blocked by the receiver ...).
     */
    public String sendMessage(final V2TIMMessage message, String receiver, final V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        if (manager.loginUser() == null || message == null) {
            manager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        message.receiver = receiver;
        org.json.JSONObject answer = IMTransport.sendC2C(message);
        int code = answer.optInt("code", IMTransport.ERR_NO_SERVICE);
        if (code != 0) {
            manager.fail(callback, code, answer.optString("msg", "send failed"));
            return message.msgID;
        }
        org.json.JSONObject data = answer.optJSONObject("data");
        if (message.imageElem != null && data != null) {
            message.imageElem.url = data.optString("image");
        }
        if (callback != null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(message);
                }
            });
        }
        return message.msgID;
    }

    /** The last count messages between the logged-in user and the user, oldest first. */
    public void getC2CHistoryMessageList(String userID, int count, final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String user = manager.loginUser();
        if (user == null) {
            manager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final List<V2TIMMessage> messages = IMTransport.history(user, userID, count);
        if (messages == null) {
            manager.fail(callback, IMTransport.ERR_NO_SERVICE, "no answer");
        } else if (callback != null) {
            manager.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(messages);
                }
            });
        }
    }

    /** Marks the user's messages to the logged-in user read; the listeners hear the new unread total. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String user = manager.loginUser();
        if (user == null) {
            manager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        final long total = IMTransport.markRead(user, userID);
        manager.post(new Runnable() {
            @Override
            public void run() {
                V2TIMManager.getConversationManager().notifyTotalUnread(total);
            }
        });
        manager.succeed(callback);
    }
}
