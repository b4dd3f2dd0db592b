package com.valnovo.live.ui.hichat.model;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.valnovo.live.ui.hichat.model.impl.TRTCVoiceRoomImpl;

import java.util.List;

/**
 * 语音房：登录、建房/进房、麦位管理、上麦邀请与本地音频开关。事件经 TRTCVoiceRoomDelegate 回调
 */
public abstract class TRTCVoiceRoom {

    /** 整个应用共用一个语音房 */
    public static synchronized TRTCVoiceRoom sharedInstance(Context context) {
        return TRTCVoiceRoomImpl.sharedInstance(context);
    }

    public abstract void setDelegate(TRTCVoiceRoomDelegate delegate);

    public abstract void login(int sdkAppId, String userId, String userSig, String streamId,
                               TRTCVoiceRoomCallback.ActionCallback callback);

    public abstract void setSelfProfile(String userName, String avatarURL, TRTCVoiceRoomCallback.ActionCallback callback);

    /** 房主建房并进房 */
    public abstract void createRoom(int roomId, TRTCVoiceRoomDef.RoomParam roomParam, TRTCVoiceRoomCallback.ActionCallback callback);

    /** 房主解散房间 */
    public abstract void destroyRoom(TRTCVoiceRoomCallback.ActionCallback callback);

    /** 观众进房 */
    public abstract void enterRoom(int roomId, String streamId, TRTCVoiceRoomCallback.ActionCallback callback);

    public abstract void exitRoom(TRTCVoiceRoomCallback.ActionCallback callback);

    public abstract void getUserInfoList(List<String> userIdList, TRTCVoiceRoomCallback.UserListCallback callback);

    /** 自己上第 seatIndex 个麦位 */
    public abstract void enterSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback);

    /** 自己从当前麦位换到第 seatIndex 个麦位 */
    public abstract void moveSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback);

    /** 自己下麦 */
    public abstract void leaveSeat(TRTCVoiceRoomCallback.ActionCallback callback);

    /** 房主把 userId 抱上第 seatIndex 个麦位 */
    public abstract void pickSeat(int seatIndex, String userId, TRTCVoiceRoomCallback.ActionCallback callback);

    /** 房主把第 seatIndex 个麦位上的人踢下麦 */
    public abstract void kickSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback);

    /** 房主禁麦或解禁第 seatIndex 个麦位 */
    public abstract void muteSeat(int seatIndex, boolean isMute, TRTCVoiceRoomCallback.ActionCallback callback);

    public abstract void setAudioQuality(int quality);

    public abstract void muteLocalAudio(boolean mute);

    public abstract void muteRemoteAudio(String userId, boolean mute);

    public abstract void setVoiceEarMonitorEnable(boolean enable);

    public abstract TXAudioEffectManager getAudioEffectManager();

    /** 向 userId 发出邀请，返回邀请 id */
    public abstract String sendInvitation(String cmd, String userId, String content, TRTCVoiceRoomCallback.ActionCallback callback);

    public abstract void acceptInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback);

    public abstract void rejectInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback);
}
