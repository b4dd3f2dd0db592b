package com.valnovo.live.ui.hichat.model.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.model.impl.base.TXUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 语音房的实现：房间与麦位的状态保存在本进程中，每次变化后回调 delegate(主线程)
 */
public class TRTCVoiceRoomImpl extends TRTCVoiceRoom {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;
    /** 没有默认麦位数时使用 */
    private static final int DEFAULT_SEAT_COUNT = 9;

    private static TRTCVoiceRoomImpl sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TXAudioEffectManager mAudioEffectManager = new TXAudioEffectManager();
    /** 本进程中见过的用户资料 */
    private final Map<String, TXUserInfo> mUserInfoMap = new HashMap<>();
    /** 发出与收到、尚未处理的邀请：邀请 id 对应对方的 userId */
    private final Map<String, String> mInvitations = new HashMap<>();
    private final List<TRTCVoiceRoomDef.SeatInfo> mSeatInfoList = new ArrayList<>();

    private TRTCVoiceRoomDelegate mDelegate;
    private String mSelfUserId;
    private String mStreamId;
    private TRTCVoiceRoomDef.RoomInfo mRoomInfo;
    private boolean mIsOwner;
    private boolean mLocalAudioMute;
    private boolean mEarMonitorEnable;
    private int mAudioQuality;
    private final Map<String, Boolean> mRemoteAudioMute = new HashMap<>();

    public static synchronized TRTCVoiceRoomImpl sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCVoiceRoomImpl();
        }
        return sInstance;
    }

    private void callback(final TRTCVoiceRoomCallback.ActionCallback callback, final int code, final String msg) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onCallback(code, msg));
        }
    }

    private interface DelegateEvent {
        void on(TRTCVoiceRoomDelegate delegate);
    }

    private void notifyDelegate(final DelegateEvent event) {
        mMainHandler.post(() -> {
            if (mDelegate != null) {
                event.on(mDelegate);
            }
        });
    }

    private TRTCVoiceRoomDef.UserInfo toUserInfo(String userId) {
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        userInfo.userId = userId;
        TXUserInfo info = mUserInfoMap.get(userId);
        if (info != null) {
            userInfo.userName = info.userName;
            userInfo.userAvatar = info.avatarURL;
        }
        return userInfo;
    }

    private List<TRTCVoiceRoomDef.SeatInfo> copySeats() {
        List<TRTCVoiceRoomDef.SeatInfo> list = new ArrayList<>();
        for (TRTCVoiceRoomDef.SeatInfo seat : mSeatInfoList) {
            TRTCVoiceRoomDef.SeatInfo copy = new TRTCVoiceRoomDef.SeatInfo();
            copy.status = seat.status;
            copy.mute = seat.mute;
            copy.userId = seat.userId;
            list.add(copy);
        }
        return list;
    }

    private void notifySeatList() {
        final List<TRTCVoiceRoomDef.SeatInfo> seats = copySeats();
        notifyDelegate(delegate -> delegate.onSeatListChange(seats));
    }

    private void initSeats(int count) {
        mSeatInfoList.clear();
        for (int i = 0; i < count; i++) {
            mSeatInfoList.add(new TRTCVoiceRoomDef.SeatInfo());
        }
    }

    /** 自己所在的麦位，不在麦上为 -1 */
    private int selfSeatIndex() {
        return seatIndexOf(mSelfUserId);
    }

    private int seatIndexOf(String userId) {
        for (int i = 0; i < mSeatInfoList.size(); i++) {
            TRTCVoiceRoomDef.SeatInfo seat = mSeatInfoList.get(i);
            if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED && TextUtils.equals(seat.userId, userId)) {
                return i;
            }
        }
        return -1;
    }

    private boolean isValidSeat(int seatIndex) {
        return seatIndex >= 0 && seatIndex < mSeatInfoList.size();
    }

    /** 把 userId 放上麦位，成功为 null，否则为失败原因 */
    private String takeSeat(int seatIndex, String userId) {
        if (mRoomInfo == null) {
            return "not in room";
        }
        if (!isValidSeat(seatIndex)) {
            return "seat index out of range";
        }
        TRTCVoiceRoomDef.SeatInfo seat = mSeatInfoList.get(seatIndex);
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_CLOSE) {
            return "seat is closed";
        }
        if (seat.status == TRTCVoiceRoomDef.SeatInfo.STATUS_USED) {
            return "seat is used";
        }
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_USED;
        seat.userId = userId;
        final int index = seatIndex;
        final TRTCVoiceRoomDef.UserInfo user = toUserInfo(userId);
        notifySeatList();
        notifyDelegate(delegate -> delegate.onAnchorEnterSeat(index, user));
        return null;
    }

    private void clearSeat(int seatIndex) {
        TRTCVoiceRoomDef.SeatInfo seat = mSeatInfoList.get(seatIndex);
        final TRTCVoiceRoomDef.UserInfo user = toUserInfo(seat.userId);
        seat.status = TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED;
        seat.userId = null;
        final int index = seatIndex;
        notifySeatList();
        notifyDelegate(delegate -> delegate.onAnchorLeaveSeat(index, user));
    }

    @Override
    public void setDelegate(TRTCVoiceRoomDelegate delegate) {
        mDelegate = delegate;
    }

    @Override
    public void login(int sdkAppId, String userId, String userSig, String streamId,
                      TRTCVoiceRoomCallback.ActionCallback callback) {
        if (TextUtils.isEmpty(userId)) {
            callback(callback, CODE_ERROR, "userId is empty");
            return;
        }
        mSelfUserId = userId;
        mStreamId = streamId;
        TXUserInfo info = mUserInfoMap.get(userId);
        if (info == null) {
            info = new TXUserInfo();
            info.userId = userId;
            mUserInfoMap.put(userId, info);
        }
        callback(callback, CODE_SUCCESS, "login success");
    }

    @Override
    public void setSelfProfile(String userName, String avatarURL, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mSelfUserId == null) {
            callback(callback, CODE_ERROR, "not logged in");
            return;
        }
        TXUserInfo info = mUserInfoMap.get(mSelfUserId);
        info.userName = userName;
        info.avatarURL = avatarURL;
        callback(callback, CODE_SUCCESS, "set profile success");
    }

    @Override
    public void createRoom(int roomId, TRTCVoiceRoomDef.RoomParam roomParam, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mSelfUserId == null) {
            callback(callback, CODE_ERROR, "not logged in");
            return;
        }
        mRoomInfo = new TRTCVoiceRoomDef.RoomInfo();
        mRoomInfo.roomId = roomId;
        mRoomInfo.ownerId = mSelfUserId;
        TXUserInfo self = mUserInfoMap.get(mSelfUserId);
        mRoomInfo.ownerName = self != null ? self.userName : null;
        mRoomInfo.memberCount = 1;
        if (roomParam != null) {
            mRoomInfo.roomName = roomParam.roomName;
            mRoomInfo.coverUrl = roomParam.coverUrl;
            mRoomInfo.needRequest = roomParam.needRequest;
        }
        mIsOwner = true;
        if (roomParam != null && roomParam.seatInfoList != null && !roomParam.seatInfoList.isEmpty()) {
            mSeatInfoList.clear();
            mSeatInfoList.addAll(roomParam.seatInfoList);
        } else {
            initSeats(roomParam != null && roomParam.seatCount > 0 ? roomParam.seatCount : DEFAULT_SEAT_COUNT);
        }
        final TRTCVoiceRoomDef.RoomInfo info = mRoomInfo;
        notifyDelegate(delegate -> delegate.onRoomInfoChange(info));
        notifySeatList();
        callback(callback, CODE_SUCCESS, "create room success");
    }

    @Override
    public void destroyRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mRoomInfo == null || !mIsOwner) {
            callback(callback, CODE_ERROR, "only the owner of a room can destroy it");
            return;
        }
        final String roomId = String.valueOf(mRoomInfo.roomId);
        mRoomInfo = null;
        mIsOwner = false;
        mSeatInfoList.clear();
        mInvitations.clear();
        notifyDelegate(delegate -> delegate.onRoomDestroy(roomId));
        callback(callback, CODE_SUCCESS, "destroy room success");
    }

    @Override
    public void enterRoom(int roomId, String streamId, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mSelfUserId == null) {
            callback(callback, CODE_ERROR, "not logged in");
            return;
        }
        if (mRoomInfo == null || mRoomInfo.roomId != roomId) {
            mRoomInfo = new TRTCVoiceRoomDef.RoomInfo();
            mRoomInfo.roomId = roomId;
            mIsOwner = false;
            initSeats(DEFAULT_SEAT_COUNT);
        }
        mStreamId = streamId;
        mRoomInfo.memberCount++;
        final TRTCVoiceRoomDef.RoomInfo info = mRoomInfo;
        notifyDelegate(delegate -> delegate.onRoomInfoChange(info));
        notifySeatList();
        callback(callback, CODE_SUCCESS, "enter room success");
    }

    @Override
    public void exitRoom(TRTCVoiceRoomCallback.ActionCallback callback) {
        if (mRoomInfo == null) {
            callback(callback, CODE_ERROR, "not in room");
            return;
        }
        int index = selfSeatIndex();
        if (index >= 0) {
            clearSeat(index);
        }
        if (!mIsOwner) {
            mRoomInfo = null;
            mSeatInfoList.clear();
        } else {
            mRoomInfo.memberCount = Math.max(0, mRoomInfo.memberCount - 1);
        }
        callback(callback, CODE_SUCCESS, "exit room success");
    }

    @Override
    public void getUserInfoList(List<String> userIdList, final TRTCVoiceRoomCallback.UserListCallback callback) {
        final List<TRTCVoiceRoomDef.UserInfo> list = new ArrayList<>();
        if (userIdList != null) {
            for (String userId : userIdList) {
                list.add(toUserInfo(userId));
            }
        }
        if (callback != null) {
            mMainHandler.post(() -> callback.onCallback(CODE_SUCCESS, "success", list));
        }
    }

    @Override
    public void enterSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (selfSeatIndex() >= 0) {
            callback(callback, CODE_ERROR, "already on a seat");
            return;
        }
        String error = takeSeat(seatIndex, mSelfUserId);
        callback(callback, error == null ? CODE_SUCCESS : CODE_ERROR, error == null ? "enter seat success" : error);
    }

    @Override
    public void moveSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        int from = selfSeatIndex();
        if (from < 0) {
            callback(callback, CODE_ERROR, "not on a seat");
            return;
        }
        if (!isValidSeat(seatIndex) || mSeatInfoList.get(seatIndex).status != TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED) {
            callback(callback, CODE_ERROR, "seat is not free");
            return;
        }
        clearSeat(from);
        String error = takeSeat(seatIndex, mSelfUserId);
        callback(callback, error == null ? CODE_SUCCESS : CODE_ERROR, error == null ? "move seat success" : error);
    }

    @Override
    public void leaveSeat(TRTCVoiceRoomCallback.ActionCallback callback) {
        int index = selfSeatIndex();
        if (index < 0) {
            callback(callback, CODE_ERROR, "not on a seat");
            return;
        }
        clearSeat(index);
        callback(callback, CODE_SUCCESS, "leave seat success");
    }

    @Override
    public void pickSeat(int seatIndex, String userId, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!mIsOwner) {
            callback(callback, CODE_ERROR, "only the owner can pick a seat");
            return;
        }
        int old = seatIndexOf(userId);
        if (old >= 0 && old != seatIndex
                && (!isValidSeat(seatIndex) || mSeatInfoList.get(seatIndex).status != TRTCVoiceRoomDef.SeatInfo.STATUS_UNUSED)) {
            callback(callback, CODE_ERROR, "seat is not free");
            return;
        }
        if (old >= 0) {
            clearSeat(old);
        }
        String error = takeSeat(seatIndex, userId);
        callback(callback, error == null ? CODE_SUCCESS : CODE_ERROR, error == null ? "pick seat success" : error);
    }

    @Override
    public void kickSeat(int seatIndex, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!mIsOwner) {
            callback(callback, CODE_ERROR, "only the owner can kick a seat");
            return;
        }
        if (!isValidSeat(seatIndex) || mSeatInfoList.get(seatIndex).status != TRTCVoiceRoomDef.SeatInfo.STATUS_USED) {
            callback(callback, CODE_ERROR, "nobody on the seat");
            return;
        }
        clearSeat(seatIndex);
        callback(callback, CODE_SUCCESS, "kick seat success");
    }

    @Override
    public void muteSeat(int seatIndex, final boolean isMute, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (!isValidSeat(seatIndex)) {
            callback(callback, CODE_ERROR, "seat index out of range");
            return;
        }
        mSeatInfoList.get(seatIndex).mute = isMute;
        final int index = seatIndex;
        notifySeatList();
        notifyDelegate(delegate -> delegate.onSeatMute(index, isMute));
        callback(callback, CODE_SUCCESS, "mute seat success");
    }

    @Override
    public void setAudioQuality(int quality) {
        mAudioQuality = quality;
    }

    @Override
    public void muteLocalAudio(final boolean mute) {
        mLocalAudioMute = mute;
        if (selfSeatIndex() >= 0) {
            final String userId = mSelfUserId;
            notifyDelegate(delegate -> delegate.onUserMicrophoneMute(userId, mute));
        }
    }

    @Override
    public void muteRemoteAudio(String userId, boolean mute) {
        mRemoteAudioMute.put(userId, mute);
    }

    @Override
    public void setVoiceEarMonitorEnable(boolean enable) {
        mEarMonitorEnable = enable;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return mAudioEffectManager;
    }

    @Override
    public String sendInvitation(String cmd, String userId, String content, TRTCVoiceRoomCallback.ActionCallback callback) {
        String id = UUID.randomUUID().toString();
        mInvitations.put(id, userId);
        callback(callback, CODE_SUCCESS, "send invitation success");
        return id;
    }

    @Override
    public void acceptInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (id == null || mInvitations.remove(id) == null) {
            callback(callback, CODE_ERROR, "invitation not found");
            return;
        }
        callback(callback, CODE_SUCCESS, "accept invitation success");
    }

    @Override
    public void rejectInvitation(String id, TRTCVoiceRoomCallback.ActionCallback callback) {
        if (id == null || mInvitations.remove(id) == null) {
            callback(callback, CODE_ERROR, "invitation not found");
            return;
        }
        callback(callback, CODE_SUCCESS, "reject invitation success");
    }
}
