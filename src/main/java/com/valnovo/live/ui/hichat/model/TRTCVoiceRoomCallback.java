/*
 * Groups the callback interfaces through which voice-room operations report a result code and
 * message, some also passing back user or room lists.
 */
package com.valnovo.live.ui.hichat.model;

import java.util.List;

public class TRTCVoiceRoomCallback {

    public interface ActionCallback {
        void onCallback(int code, String msg);
    }

    public interface UserListCallback {
        void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> list);
    }

    public interface RoomInfoCallback {
        void onCallback(int code, String msg, List<TRTCVoiceRoomDef.RoomInfo> list);
    }
}
