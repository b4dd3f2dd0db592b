// Stand-in for the IM SDK's V2TIMFriendshipManager: the logged-in user's blacklist (a blacklisted user's messages to him are refused).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMFriendshipManager {
    V2TIMFriendshipManager() {
    }

    public void addToBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, true, callback);
    }

    public void deleteFromBlackList(List<String> userIDList, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        change(userIDList, false, callback);
    }

    private void change(List<String> userIDList, boolean add, final V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        V2TIMManager manager = V2TIMManager.getInstance();
        String user = manager.loginUser();
        if (user == null) {
            manager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            manager.fail(callback, IMTransport.ERR_INVALID_PARAMETERS, "no user");
            return;
        }
        final List<V2TIMFriendOperationResult> results = IMTransport.changeBlacklist(user, userIDList, add);
        manager.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(results);
                }
            }
        });
    }
}
