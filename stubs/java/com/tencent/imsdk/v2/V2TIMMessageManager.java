// Stand-in for the IM SDK's V2TIMMessageManager: a one-to-one conversation's messages and its read mark, kept by the IM service (IMTransport).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageManager {
    V2TIMMessageManager() {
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
