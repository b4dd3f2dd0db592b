// Stand-in transport of the IM stand-in: the IM service's state (sessions, unread counts, blacklists, profiles) kept in this JVM and shared by every V2TIMManager user in it. The one class to change for the backend replacement's IM endpoints.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class IMTransport {
    /** Where the service hands a logged-in user his incoming messages. */
    interface Inbox {
        void onMessage(V2TIMMessage message, long totalUnread);
    }

    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_USER_SIG_INVALID = 70003;
    static final int ERR_IN_PEER_BLACKLIST = 20007;

    private static final Map<String, Inbox> sOnline = new HashMap<>();
    /** For each user, the unread count of each peer's conversation. */
    private static final Map<String, Map<String, Long>> sUnread = new HashMap<>();
    private static final Map<String, Set<String>> sBlacklists = new HashMap<>();
    private static final Map<String, V2TIMUserInfo> sProfiles = new HashMap<>();
    private static long sLastSeq;

    private IMTransport() {
    }

    /** Opens a session with the user sig the app server issued; a user's newer session replaces his older one. */
    static synchronized int login(String userID, String userSig, Inbox inbox) {
        if (TextUtils.isEmpty(userID)) {
            return ERR_INVALID_PARAMETERS;
        }
        if (TextUtils.isEmpty(userSig)) {
            return ERR_USER_SIG_INVALID;
        }
        sOnline.put(userID, inbox);
        return 0;
    }

    static synchronized void logout(String userID, Inbox inbox) {
        if (sOnline.get(userID) == inbox) {
            sOnline.remove(userID);
        }
    }

    static synchronized String nextMsgID(String userID) {
        return userID + "-" + (++sLastSeq);
    }

    /** The sender's profile as others see it. */
    static synchronized V2TIMUserInfo profile(String userID) {
        V2TIMUserInfo stored = sProfiles.get(userID);
        V2TIMUserInfo info = new V2TIMUserInfo();
        info.userID = userID;
        if (stored != null) {
            info.nickName = stored.nickName;
            info.faceUrl = stored.faceUrl;
        }
        return info;
    }

    static synchronized void setProfile(String userID, String nickName, String faceUrl) {
        V2TIMUserInfo stored = sProfiles.get(userID);
        if (stored == null) {
            stored = new V2TIMUserInfo();
            stored.userID = userID;
            sProfiles.put(userID, stored);
        }
        if (nickName != null) {
            stored.nickName = nickName;
        }
        if (faceUrl != null) {
            stored.faceUrl = faceUrl;
        }
    }

    /** Stores a one-to-one message as unread for its receiver and hands it to him if he is online. */
    static synchronized int sendC2C(V2TIMMessage message) {
        if (TextUtils.isEmpty(message.receiver)) {
            return ERR_INVALID_PARAMETERS;
        }
        Set<String> receiverBlacklist = sBlacklists.get(message.receiver);
        if (receiverBlacklist != null && receiverBlacklist.contains(message.sender.userID)) {
            return ERR_IN_PEER_BLACKLIST;
        }
        Map<String, Long> unread = sUnread.get(message.receiver);
        if (unread == null) {
            unread = new HashMap<>();
            sUnread.put(message.receiver, unread);
        }
        Long count = unread.get(message.sender.userID);
        unread.put(message.sender.userID, count == null ? 1 : count + 1);
        Inbox inbox = sOnline.get(message.receiver);
        if (inbox != null) {
            inbox.onMessage(message, totalUnread(message.receiver));
        }
        return 0;
    }

    static synchronized long totalUnread(String userID) {
        long total = 0;
        Map<String, Long> unread = sUnread.get(userID);
        if (unread != null) {
            for (long count : unread.values()) {
                total += count;
            }
        }
        return total;
    }

    static synchronized List<V2TIMFriendOperationResult> changeBlacklist(String owner, List<String> userIDs, boolean add) {
        Set<String> blacklist = sBlacklists.get(owner);
        if (blacklist == null) {
            blacklist = new HashSet<>();
            sBlacklists.put(owner, blacklist);
        }
        List<V2TIMFriendOperationResult> results = new ArrayList<>();
        for (String userID : userIDs) {
            if (TextUtils.isEmpty(userID)) {
                results.add(new V2TIMFriendOperationResult(userID, ERR_INVALID_PARAMETERS, "invalid user id"));
                continue;
            }
            if (add) {
                blacklist.add(userID);
            } else {
                blacklist.remove(userID);
            }
            results.add(new V2TIMFriendOperationResult(userID, 0, ""));
        }
        return results;
    }
}
