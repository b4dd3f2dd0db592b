package com.valnovo.live.ui.activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.tillusory.sdk.TiSDKManager;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.FollowUserBean;
import com.valnovo.live.entity.response.bean.AudienceEntity;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.HiChatSetListDialog;
import com.valnovo.live.ui.hichat.dialog.SetType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.msg.MsgEntity;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.VoicePlayer;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloudDef;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VideoPlayerFragment extends ShowLiveFragmentBase implements
        LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    @BindView(com.valnovo.live.R.id.liveLinkView)
    LiveLinkView liveLinkView;
    Unbinder unbinder;
@BindView(com.valnovo.live.R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    //直播
    private V2TXLivePlayer mLivePlayer;
    private TXVodPlayer mTxVodPlayer;
    private MediaPlayer mMediaPlayer;
    private boolean isBeLive;
    private String roomType;
    private String roomMsg;//提示
    private boolean isPay;
    private String roomTypeVideo;
    private boolean isHiChat;
    //TRTC
    protected TRTCVoiceRoom mTRTCVoiceRoom;

    protected Map<String, MemberEntity> mMemberEntityMap;
    protected List<MemberEntity> mMemberEntityList;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected boolean mNeedRequest;                     // 当前房间是否需要管理员审核
    protected String mRoomName;                         // 房间名称
    protected String mSelfUserId;
    protected String mMainSeatUserId;                  // 目前在主播位上的用户id
    private Map<Integer, String> mSeatInfoMap;          // 麦位表

    private AlertDialog msgDialog;//提示
    private String mSelfTag;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private int mSelfSeatIndex;//自己的座位
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private CountDownTimer sendAgainTimer;
    private V2TIMConversationListener conversationListener;
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews;
    V2TXLivePusher mLivePusher;
    private List<V2TXLivePlayer> micPlayerList;

    private boolean isVipCallback;
    private Runnable heartbeatTask;

    /**
     * 处理房间切换 涉及到开 关 直播
     *
     * @param switchMode
     */
    private void onDealWithRoom(SwitchMode switchMode) {
        TLog.error("====SwitchMode==>" + switchMode.toString());
        // Only code "0" is acted on. Every other code leaves roomType, roomMsg and the heartbeat
        // untouched.
        if (switchMode.getCode().equals("0")) {
            roomType = switchMode.getData().getType();
            roomMsg = switchMode.getData().getContent();
            // Only one prompt is kept in msgDialog, so any open one is dismissed before a branch
            // below may replace it.
            if (msgDialog != null && msgDialog.isShowing()) msgDialog.dismiss();
            if (switchMode.getData().getType().equals("5")) {//用户等级不够
                String type_val = switchMode.getData().getType_val();
                String level = AppConfig.getAppConfig().get(mthis, "level");
                // Server-sent type_val and the locally stored level are compared as integers, with
                // an empty string counted as 0. For example, type_val "10" against level "7" shows
                // the blocking dialog. Any other non-numeric text makes Integer.valueOf throw.
                if (Integer.valueOf(type_val.isEmpty() ? "0" : type_val) > Integer.valueOf(level.isEmpty() ? "0" : level)) {
                    isPay = false;
                    onDownTimer();
                    // Not cancelable, so the user must pick an option. This one always leaves the
                    // room.
                    msgDialog = DialogHelp.getMessageDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            getActivity().finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else if (TextUtils.equals("2", switchMode.getData().getType()) || TextUtils.equals("3", switchMode.getData().getType())) {
                //弹窗付费
                isVipCallback = false;
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.equals("2", switchMode.getData().getType())) {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());
                            }
                            if (null != mHandler) {
                                mHandler.removeCallbacks(heartbeatTask);
                            }
                        } else if (TextUtils.equals("3", switchMode.getData().getType())) {
                            // Choosing the type "3" option restarts the heartbeat at once. Every
                            // other branch in this method removes it.
                            if (null != mHandler) mHandler.postDelayed(heartbeatTask, 0);
                        }
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoPlayerEnd();
                        getActivity().finish();
                    }
                }).setCancelable(false).create();
                msgDialog.show();
            } else if (TextUtils.equals("4", switchMode.getData().getType())) {
                //弹窗开通VIP
                isVipCallback = true;
                // The VIP prompt is skipped when the stored vip_status is "1". The heartbeat is
                // still stopped either way.
                if (!TextUtils.equals("1", AppConfig.getAppConfig().get(mthis, "vip_status"))) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             showVipDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            getActivity().finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else if (TextUtils.equals("0", switchMode.getData().getType())) {
                // isBeLive makes repeated type "0" messages start the stream only once. The
                // onDownTimer finish resets it, which allows a restart after a paywall stop.
                if (!isBeLive) {
                    mLivePlayer.startLivePlay(publishUrl);
                    ivBgLoading.setVisibility(View.GONE);
                    isBeLive = true;
                }
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else {
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            }
        }
    }

    /**
     * 倒计时交费时间5s
     */
    private void onDownTimer() {
        // Grace period of 5000 ms, ticking every 1000 ms with nothing done per tick. If isPay is
        // still false when it finishes, playback stops and isBeLive is cleared, so a later type
        // "0" message starts the stream again. The timer is not stored, so nothing here can cancel
        // it.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (!isPay) {
                    onLiveStop();
                    isBeLive = false;
                }
            }
        }.start();
    }

    /**
     * 结算自己的座位下标
     *
     * @return
     */
    private int resultSelfSeatIndex() {
        // Returns the position in seatChangeList, not the seat's own index field. Returns -1 when
        // the user is not seated. seatChangeList must be non-null.
        for (int index = 0; index < seatChangeList.size(); index++) {
            TRTCVoiceRoomDef.UserInfo entity = seatChangeList.get(index);
            if (TextUtils.equals(entity.getUserId(), getUserID())) {
                return index;
            }
        }
        return -1;
    }

    private void videoPlayerEnd() {
        if (wsChatService != null) {
            // The voice seat is released before exitRoom and before the socket closes, because
            // both messages go over that socket.
            if(isHiChat){
                int index = resultSelfSeatIndex();
                if (index != -1) {
                    wsChatService.exitVoice(roomId, String.valueOf(index), getUserID());
                }
            }
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            // Cleared after closing, so a second videoPlayerEnd call (back press followed by
            // onDestroyView) skips the socket teardown. The rest of the teardown is null-guarded
            // in the same way.
            wsChatService = null;
        }
        if (mGiftDialogFragment != null && mGiftDialogFragment.isShowing()) {
            mGiftDialogFragment.dismiss();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (this.liveLinkView != null) {
            this.liveLinkView.removeAllUser();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        VoicePlayer.getInstance().release();
        if (null != mHandler) {
            // Pending heartbeat and other posted tasks are dropped, then mHandler is nulled. Every
            // later post in this class checks mHandler for null first.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (mTxVodPlayer != null) {
            mTxVodPlayer.setMute(true);
            mTxVodPlayer.stopPlay(true);
        }
        onLiveStop();
        onLiveStopVideo02();
        onLiveStopConnectMic();
        // Result code 1221 is reported to the hosting activity whenever playback ends through
        // here.
        getActivity().setResult(1221);
    }

    @Override
    public void onDestroyView() {
        videoPlayerEnd();
        TiSDKManager.getInstance().destroy();
        super.onDestroyView();

        Log.d("hailiao", "onDestroyView: --->11");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if(mTRTCVoiceRoom!=null){
            mTRTCVoiceRoom.exitRoom(null);
        }
        if(mLivePusher != null){
            stopPublishRtmp();
        }

        if (null != shotScreenService) {
            mthis.stopService(shotScreenService);
        }
        if("1".equals(roomTypeVideo) && videoView != null){
            videoView.onDestroy();
        }

        // Unbinding comes after every teardown step above that still touches bound views.
        unbinder.unbind();

        if (null != sendAgainTimer) {
            sendAgainTimer.cancel();
            sendAgainTimer = null;
        }
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        }
    }

    public void onBackPressed() {
        videoPlayerEnd();
    }

    private void onLiveStopConnectMic() {
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                // Only the view tagged with mSelfTag is destroyed here. Other co-host views are
                // left to their owners.
                if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), mSelfTag)) {
                    TXCloudVideoView videoView = moveTXCloudVideoView.getVideoView();
                    if (null != videoView) {
                        videoView.onDestroy();
                    }
                }
            }
        }
        // Removing through the iterator empties micPlayerList while it is being walked, which
        // avoids ConcurrentModificationException. Each player has its audio paused before it is
        // stopped.
        for (Iterator<V2TXLivePlayer> iterator = micPlayerList.iterator(); iterator.hasNext();){
            V2TXLivePlayer v2TXLivePlayer = iterator.next();
            v2TXLivePlayer.pauseAudio();
            v2TXLivePlayer.stopPlay();
           iterator.remove();
        }
    }

    private void onLiveStop() {
        if (null != mLivePlayer) {
            mLivePlayer.pauseAudio();
            mLivePlayer.stopPlay();
        }
        if(null != videoView){
            videoView.onDestroy();
        }
        if (ivBgLoading != null) {
            L.INSTANCE.e("ivBgLoading");
            // The loading image is shown again to cover the area of the stopped stream.
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }

        public void setFollow(String roomId, String authorId, boolean follow) {
            // The attention button is shown or hidden only when the change concerns this room's
            // anchor.
            if (authorId.equals(anchorInfo.getUser_id())) {
                tvAttention.setVisibility(follow ? View.GONE : View.VISIBLE);
            }
            if (targetInfo != null && authorId.equals(targetInfo.getUser_id()))
                targetInfo.setIs_follow(follow ? 1 : 0);

            if (activeInfo != null && authorId.equals(activeInfo.getUser_id()))
                activeInfo.setIs_follow(follow ? 1 : 0);

            mAvGift02.isFollow(targetInfo.getIs_follow() == 1);

        if (wsChatService == null) {
            return;
        }
        wsChatService.sendFollow(roomId, authorId);
    }

    /**
     * 查询关注状态后弹出主播头像操作框
     */
    public void isFollow(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().getFollowUser(map, new NetObserver<BaseResponse<FollowUserBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }
            @Override
            public void onSuccess(BaseResponse<FollowUserBean> baseResponse) {
                HiChatSetListDialog.INSTANCE.isFollow(baseResponse.getData().is_follow() == 1)
                        .setGameType(SetType.CLICK_THE_ANCHOR_AVATAR)
                        .setContext(mthis)
                        .setCallBack((setType, pos) -> {
                            // Menu position 1 is the follow action.
                            if (pos == 1) getFollow(userId, true, true);
                            return null;
                        }).show();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }
    public void sendTabLiveRoom(){
        if (wsChatService == null) {
            return;
        }
        wsChatService.sendTabLiveRoom(roomId, getUserID(), pk_id, from);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to follow super.onCreateView, which inflates the view that ButterKnife binds
        // to.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.d("hailiao", "onError: " + errorMsg);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {
        Log.d("hailiao", "onWarning: " + warningMsg);
    }

    @Override
    public void onDebugLog(String log) {
        Log.d("hailiao", "onDebugLog: " + log);
    }

    @Override

    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        Log.d("hailiao", "onRoomInfoChange: " + roomInfo);
        // needRequest and the room name are copied from every room-info update. Earlier values are
        // not merged.
        mNeedRequest = roomInfo.needRequest;
        mRoomName = roomInfo.roomName;
        L.INSTANCE.e("ivBgLoading");

    }
    protected void getAudienceList() {
        mTRTCVoiceRoom.getUserInfoList(null, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> list) {
                // The list is only used when the callback code is 0. Any other code leaves the
                // members unchanged.
                if (code == 0) {
                    Log.d("hailiao", "getAudienceList list size:" + list.size());
                    for (TRTCVoiceRoomDef.UserInfo userInfo : list) {
                        Log.d("hailiao", "getAudienceList userInfo:" + userInfo);
                        if (!mSeatUserMuteMap.containsKey(userInfo.userId)) {
                            AudienceEntity audienceEntity = new AudienceEntity();
                            audienceEntity.userAvatar = userInfo.userAvatar;
                            audienceEntity.userId = userInfo.userId;
                        }
                        // The local user is never added to the member list.
                        if (userInfo.userId.equals(mSelfUserId)) {
                            continue;
                        }
                        MemberEntity entity = new MemberEntity();
                        entity.userId = userInfo.userId;
                        entity.userAvatar = userInfo.userAvatar;
                        entity.userName = userInfo.userName;
                        entity.type = 0;
                        // Deduplicated by userId, so mMemberEntityMap and mMemberEntityList stay
                        // in step across repeated fetches.
                        if (!mMemberEntityMap.containsKey(entity.userId)) {
                            mMemberEntityMap.put(entity.userId, entity);
                            mMemberEntityList.add(entity);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorEnterSeat:--> ");
        // Maps seat index to userId. A later entry for the same index overwrites the earlier one.
        mSeatInfoMap.put(index, user.userId);
        // Remembers the local user's own seat so that seat-level events can be matched against it.
        if (user.userId.equals(mSelfUserId)) {
            mSelfSeatIndex = index;
        }


    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorLeaveSeat:--> ");
        // Seated users are keyed by userId, so a leave event removes the user whichever seat index
        // it reports.
        allSeatUser.remove(user.getUserId());
        L.INSTANCE.e("allSeatUser.size():"+allSeatUser.size());
    }

    @Override
    public void onSeatMute(int index, boolean mute) {
        Log.d("hailiao", "onSeatMute:--> "+index+mute);
        MsgEntity entity = new MsgEntity();
        entity.type = 0;

        TRTCVoiceRoomDef.UserInfo entity1 = findSeatEntityFromUserId(index);
        if (null == entity1) {
            return;
        }

        if (mSelfSeatIndex == index) {
        }
    }


    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(int index) {
        // -1 is the "not seated" value from resultSelfSeatIndex, so it matches nothing.
        if (index == -1) return null;
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo entity : seatChangeList) {
                // Matches the seat's own index field, not its position in seatChangeList.
                if (index == entity.getIndex()) return entity;
            }
        }
         return null;
    }
    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        L.INSTANCE.e("hailiaoonUserMicrophoneMute:--> "+userId+"mute"+mute);
    }

    private void updateMuteStatusView(String userId, boolean mute) {
        if (userId == null) return;
        TRTCVoiceRoomDef.UserInfo userInfo = findSeatEntityFromUserId(userId);
        if (userInfo != null) {
            // The shared list_2 property is refreshed only when the user holds a seat.
            userInfo.setUserMute(mute);
            findNodel();
            MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        }
        // 不需要更改自己的麦克风状态
        if (userId.equals(mSelfUserId)) {
        }

        // The mute state is recorded even for users without a seat entry.
        mSeatUserMuteMap.put(userId, mute);
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Log.d("hailiao", "onSeatClose:--> "+index+"mute"+isClose);

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onAudienceEnter " + userInfo);

    }
    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onAudienceExit " + userInfo);
    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            if (info != null) {
                int volume = info.volume;
                // Speaking levels are forwarded only for the main-seat user or users in
                // seatChangeList. Other volume entries are ignored.
                if (info.userId.equals(mMainSeatUserId)) {
                    speakid(info.userId, volume);
                } else if (findSeatEntityFromUserId(info.userId) != null) {
                   speakid(info.userId, volume);
                }
            }
        }

    }

    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(String userId) {
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo entity : seatChangeList) {
                // userId must be non-null. It is the receiver of equals, while entries with a null
                // id simply do not match.
                if (userId.equals(entity.getUserId())) return entity;
            }
        }
        return null;
    }
}
