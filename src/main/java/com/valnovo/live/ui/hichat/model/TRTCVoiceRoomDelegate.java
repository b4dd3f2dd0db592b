package com.valnovo.live.ui.hichat.model;

import com.tencent.trtc.TRTCCloudDef;

import java.util.List;

/**
 * 语音房的事件回调，都在主线程回调
 */
public interface TRTCVoiceRoomDelegate {

    void onError(int code, String message);

    void onWarning(int code, String message);

    void onDebugLog(String message);

    /** 房间被房主解散 */
    void onRoomDestroy(String roomId);

    void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo);

    /** 全部麦位的最新状态 */
    void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList);

    /** 有人上麦 */
    void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    /** 有人下麦 */
    void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user);

    /** 麦位被禁麦或解禁 */
    void onSeatMute(int index, boolean isMute);

    /** 麦位被封或解封 */
    void onSeatClose(int index, boolean isClose);

    void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo);

    void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo);

    /** 麦上用户自己开关麦克风 */
    void onUserMicrophoneMute(String userId, boolean mute);

    void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume);

    void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo);

    void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo);

    void onReceiveNewInvitation(String id, String inviter, String cmd, String content);

    void onInviteeAccepted(String id, String invitee);

    void onInviteeRejected(String id, String invitee);

    void onInvitationCancelled(String id, String inviter);
}
