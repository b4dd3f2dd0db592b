package com.valnovo.live.ui.hichat.model;

import java.util.HashSet;
import java.util.Set;

/**
 * 语音房房间号的登记：同一房间号只能创建一次(重复创建回调 -1301)，解散后可再创建
 */
public class VoiceRoomManager {

    /** 房间已存在 */
    public static final int ERROR_ROOM_EXISTS = -1301;
    /** 房间不存在 */
    public static final int ERROR_ROOM_NOT_EXISTS = -1302;

    private static VoiceRoomManager sInstance;

    private final Set<Integer> mRooms = new HashSet<>();

    public interface ActionCallback {
        void onSuccess();

        void onError(int errorCode, String message);
    }

    public static synchronized VoiceRoomManager getInstance() {
        if (sInstance == null) {
            sInstance = new VoiceRoomManager();
        }
        return sInstance;
    }

    public void createRoom(int roomId, ActionCallback callback) {
        boolean added;
        synchronized (mRooms) {
            added = mRooms.add(roomId);
        }
        if (callback == null) {
            return;
        }
        if (added) {
            callback.onSuccess();
        } else {
            callback.onError(ERROR_ROOM_EXISTS, "room " + roomId + " already exists");
        }
    }

    public void destroyRoom(int roomId, ActionCallback callback) {
        boolean removed;
        synchronized (mRooms) {
            removed = mRooms.remove(roomId);
        }
        if (callback == null) {
            return;
        }
        if (removed) {
            callback.onSuccess();
        } else {
            callback.onError(ERROR_ROOM_NOT_EXISTS, "room " + roomId + " does not exist");
        }
    }
}
