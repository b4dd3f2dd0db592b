package com.valnovo.live.ui.activity;

import android.app.Service;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.FollowUserBean;
import com.valnovo.live.entity.response.BuyVipResponse;
import com.valnovo.live.entity.response.bean.AudienceEntity;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.HiChatSetListDialog;
import com.valnovo.live.ui.hichat.dialog.SetType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.VoicePlayer;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus , TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    Unbinder unbinder;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;


    //============================================视频拉流业务逻辑==============================================
    private V2TXLivePlayer mLivePlayer;//拉流播放器

    /**
     * Guards startLivePlay so the pull stream starts once until onDownTimer clears this flag.
     */
    private boolean isBeLive;//是否直播了

    private String roomType;

    private String roomMsg;//提示信息

    private boolean isPay;//是否已付费

    private String roomTypeVideo;



    //===================================聊天视频业务逻辑============================================
    private boolean isHiChat;

    /**
     * Keyed by userId. Holds the same entries as mMemberEntityList and is used to reject
     * duplicates.
     */
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected List<MemberEntity> mMemberEntityList;
    protected Map<String, Boolean> mSeatUserMuteMap;

    protected boolean mNeedRequest;
    protected String mRoomName;
    protected String mSelfUserId;

    /**
     * The index in this list is the seat number the user occupies.
     */
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;//处理座位信息,需要判断自己的位置

    protected TRTCVoiceRoom mTRTCVoiceRoom;

    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews;

    private List<V2TXLivePlayer> micPlayerList;

    TXPhoneStateListener mPhoneListener;

    private boolean isVipCallback;

    V2TXLivePusher mLivePusher;

    private String mSelfTag;

    private CountDownTimer sendAgainTimer;

    private MediaPlayer mMediaPlayer;

    private TXVodPlayer mTxVodPlayer;

    private AlertDialog msgDialog;

    private Runnable heartbeatTask;
    /**
     * 清除收益
     */
    private void clearVideoScore(MultiLiveLinkUser multiLiveLinkUser) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("to_user_id", multiLiveLinkUser.getUserId());
        // The server clears the score first. Only on success is the clear broadcast over the
        // socket, so other clients never see a clear the server rejected.
        AppApiService.getInstance().clearVideoScore(map, new NetObserver<BaseResponse<ClearTicketBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ClearTicketBean> entity) {
                wsChatService.sendClearTicket(roomId,multiLiveLinkUser.getUserId(),MyApplication.getInstance().getUserId_2());
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }

        });

    }
    /**
     * Buys the VIP item with the given id. The reply is turned back into JSON to read "code" as a
     * string. "0" marks the viewer as paid, starts playback if it is not running, and stores the
     * new VIP status and expiry locally. "1005" opens the recharge dialog. Other codes change
     * nothing, while a parse failure or a request error also opens the recharge dialog.
     */
    private void chargeVip(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> entity) {
                String entityJson = GsonUtils.getInsatance().beanToJson(entity);
                try {
                    JSONObject jsonObject = new JSONObject(entityJson);
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "0":
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startLivePlay(publishUrl);
                                ivBgLoading.setVisibility(View.GONE);
                                L.INSTANCE.e("ivBgLoading");
                                isBeLive = true;
                            }
                            BuyVipResponse data = entity.getData();
                            String vip_status = data.getVip_status();
                            String vip_expire_time = data.getVip_expire_str();
                            MyApplication.getInstance().setProperty("vip_status", vip_status);//存到本地
                            MyApplication.getInstance().setProperty("vip_expire", vip_expire_time);//存到本地
                            break;
                        case "1005":
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    showRechargeDialog("1");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showRechargeDialog("1");
            }

        });
    }
    /**
     * Fills the member map and list from the room's user list, skipping the current user. A user
     * already in the map is not added again, which keeps the map and list in step without
     * duplicates. Nothing changes when code is not 0.
     */
    protected void getAudienceList() {
        mTRTCVoiceRoom.getUserInfoList(null, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> list) {
                if(code == 0) {
                    Log.d("hailiao", "getAudienceList list size:" + list.size());
                    for (TRTCVoiceRoomDef.UserInfo userInfo : list) {
                        Log.d("hailiao", "getAudienceList userInfo:" + userInfo);
                        if (!mSeatUserMuteMap.containsKey(userInfo.userId)) {
                            AudienceEntity entity = new AudienceEntity();
                            entity.userAvatar = userInfo.userAvatar;
                            entity.userId = userInfo.userId;
                        }
                        if (userInfo.userId.equals(mSelfUserId)) {
                            continue;
                        }

                        MemberEntity entity = new MemberEntity();
                        entity.userId = userInfo.userId;
                        entity.userAvatar = userInfo.userAvatar;
                        entity.userName = userInfo.userName;
                        entity.type = 0;

                        if (!mMemberEntityMap.containsKey(entity.userId)) {
                            mMemberEntityMap.put(entity.userId, entity);
                            mMemberEntityList.add(entity);
                        }
                    }
                }
            }
        });
    }
    /**
     * Handles a room-mode message. Only code "0" acts; any other code is ignored. Each branch
     * decides whether the viewer may keep watching and whether the heartbeat task keeps running.
     * Only the type "3" confirm button starts it, and every other path removes it.
     */
    private void onDealWithRoom(SwitchMode info) {
        TLog.error("====SwitchMode==>" + info.toString());
        String code = info.getCode();
        switch (code) {
            case "0":
                roomType = info.getData().getType();
                roomMsg = info.getData().getContent();
                // Closes any earlier prompt first, so a new mode never stacks a second blocking
                // dialog on top of the old one.
                if (msgDialog != null && msgDialog.isShowing()) {
                    msgDialog.dismiss();
                }
                if (info.getData().getType().equals("5")) {
                    String type_val = info.getData().getType_val();
                    // An empty limit or an empty level counts as "0" before the numeric compare.
                    // For example, type_val "3" against level "2" blocks the viewer, while "2"
                    // against "2" lets them stay.
                    type_val = type_val.isEmpty() ? "0" : type_val;
                    String level = AppConfig.getAppConfig().get(mthis, "level");
                    level = !level.isEmpty() ? level : "0";
                    if (Integer.valueOf(type_val) > Integer.valueOf(level)) {
                        isPay = false;
                        // Starts the five-second preview window. Playback is cut when it ends
                        // unless a payment arrives first.
                        onDownTimer();
                        msgDialog = DialogHelp.getMessageDialog(mthis, info.getData().getContent(), (dialog, which) -> {
                                    videoPlayerEnd();
                                    getActivity().finish();
                                }
                        ).setCancelable(false).create();
                        msgDialog.show();
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                } else if (TextUtils.equals("2", info.getData().getType()) || TextUtils.equals("3", info.getData().getType())) {
                    isVipCallback = false;
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(mthis, info.getData().getContent(), (dialog, which) -> {
                        if (TextUtils.equals("2", info.getData().getType())) {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, info.getData().getType(), getUserID());
                            }
                            if (mHandler != null)
                                mHandler.removeCallbacks(heartbeatTask);
                        } else if (TextUtils.equals("3", info.getData().getType())) {
                            if (mHandler != null) {
                                // A delay of 0 queues the heartbeat for the next handler pass
                                // instead of running it inline in the dialog callback.
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }, (dialog, which) -> {
                        videoPlayerEnd();
                        getActivity().finish();
                    }).setCancelable(false).create();
                    msgDialog.show();
                } else if (TextUtils.equals("4", info.getData().getType())) {
                    isVipCallback = true;
                    // A stored vip_status of "1" skips the prompt, so VIP members keep watching
                    // with isPay unchanged.
                    if (!TextUtils.equals("1", AppConfig.getAppConfig().get(mthis, "vip_status"))) {
                        isPay = false;
                        onDownTimer();
                        msgDialog = DialogHelp.getConfirmDialog(mthis, info.getData().getContent(), (dialog, which) -> {
                                    showVipDialog();
                                }, (dialog, which) -> {
                                    videoPlayerEnd();
                                    getActivity().finish();
                                }).setCancelable(false)
                                .create();
                        msgDialog.show();
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                } else if (TextUtils.equals("0", info.getData().getType())) {
                    // isBeLive makes the pull start happen once, even when mode "0" or a
                    // successful purchase arrives more than once.
                    if (!isBeLive) {
                        mLivePlayer.startLivePlay(publishUrl);
                        ivBgLoading.setVisibility(View.GONE);
                        isBeLive = true;
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                }
                break;
        }
    }

    /**
     * Gives a 5000 ms grace period whose 1000 ms ticks do nothing. At the end isPay is read again,
     * so a purchase inside the window keeps the stream. Otherwise the stream stops and isBeLive is
     * cleared, so a later purchase restarts it.
     */
    private void onDownTimer() {
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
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
        };
        countDownTimer.start();
    }


    /**
     * Returns the current user's index in seatChangeList, or -1 when the user is absent or the
     * list is empty.
     */
    private int resultSelfSeatIndex() {
        int seat = -1;
        for (int index = 0; index < seatChangeList.size(); index++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(index);
            if (TextUtils.equals(userInfo.getUserId(), getUserID())) {
                seat = index;
                break;
            }

        }
        return seat;
    }

    /**
     * Tears down everything the room holds. The voice seat is left before the room, and both
     * messages go out before the socket closes. The socket and handler are then set to null, so a
     * second call (back press, then onDestroyView) skips them.
     */
    private void videoPlayerEnd() {
        if (mGiftDialogFragment != null && mGiftDialogFragment.isShowing()) {
            mGiftDialogFragment.dismiss();
        }
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (customLayout != null) {
            customLayout.release();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        //音乐
        VoicePlayer.getInstance().release();
        //webSocket
        if (wsChatService != null) {
            if (isHiChat) {
                // The seat number sent is the user's index in seatChangeList. A value of -1 means
                // the user holds no seat, and no exit message is sent.
                int seat = resultSelfSeatIndex();
                if (seat != -1) {
                    wsChatService.exitVoice(roomId, String.valueOf(seat), getUserID());
                }
            }
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(danMuControl != null){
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
        // Result code 1221 is handed back to the activity that opened this screen.
        getActivity().setResult(1221);
    }

    @Override
    public void onDestroyView() {
        Log.d("hailiao", "onDestroyView: --->11");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        TiSDKManager.getInstance().destroy();
        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.exitRoom(null);
        }
        // Runs while the views are still bound, since it touches customLayout and ivBgLoading;
        // unbinding comes after it.
        videoPlayerEnd();
        super.onDestroyView();
        if (mLivePusher != null) {
            stopPublishRtmp();
        }
        if (shotScreenService != null) {
            mthis.stopService(shotScreenService);
        }
        if ("1".equals(roomTypeVideo) && videoView != null)
            videoView.onDestroy();
        super.onDestroy();
        unbinder.unbind();
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) mthis.getSystemService(Service.TELEPHONY_SERVICE);
            // LISTEN_NONE removes the call-state listener, so the telephony service stops calling
            // into this fragment.
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);//来电事件的监听解除
        }
        if (sendAgainTimer != null) {
            sendAgainTimer.cancel();
            sendAgainTimer = null;
        }
    }

    public void onBackPressed() {
        videoPlayerEnd();
    }

    private void onLiveStopConnectMic() {
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                // Only the view tagged with mSelfTag is destroyed; the other linked views are left
                // as they are.
                if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), mSelfTag)) {
                    TXCloudVideoView viewRemoteStream = moveTXCloudVideoView.getVideoView();
                    if (viewRemoteStream != null)
                        viewRemoteStream.onDestroy();
                }
            }
        }
        // Removing through the iterator empties micPlayerList as each player is stopped, without a
        // ConcurrentModificationException.
        Iterator<V2TXLivePlayer> mit = micPlayerList.iterator();
        while (mit.hasNext()) {
            V2TXLivePlayer txLivePlayer = mit.next();
            txLivePlayer.pauseAudio();
            txLivePlayer.stopPlay();
            mit.remove();
        }
    }

    private void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.pauseAudio();
            mLivePlayer.stopPlay();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        // Shows the loading cover again over the stopped stream.
        if (ivBgLoading != null) {
            L.INSTANCE.e("ivBgLoading");
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view created by the base class, so it follows super.onCreateView.
        unbinder = ButterKnife.bind(this, myFragmentView);
        return myFragmentView;
    }

    @Override
    public void onError(int i, String s) {
        Log.d("hailiao", "onError: "+s);
    }

    @Override
    public void onWarning(int i, String s) {
        Log.d("hailiao", "onWarning: "+s);
    }

    @Override
    public void onDebugLog(String s) {
        Log.d("hailiao", "onDebugLog: "+s);
    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        Log.d("hailiao", "onRoomInfoChange: " + roomInfo);
        mNeedRequest = roomInfo.needRequest;
        mRoomName = roomInfo.roomName;
        L.INSTANCE.e("ivBgLoading");
    }

    /**
     * Updates the follow state of the anchor, the target and the active user, storing is_follow as
     * 1 or 0. The socket notice is skipped once the socket has been closed.
     */
    public void setFollow(String room_id,String to_user_id,boolean status) {
        if(to_user_id.equals(anchorInfo.getUser_id())){
            tvAttention.setVisibility(status?View.GONE:View.VISIBLE);
        }

        if(targetInfo != null) {
            if(to_user_id.equals(targetInfo.getUser_id())){
                targetInfo.setIs_follow(status ? 1 : 0);
            }
        }

        if(activeInfo != null) {
            if(to_user_id.equals(activeInfo.getUser_id())){
                activeInfo.setIs_follow(status ? 1 : 0);
            }
        }

        mAvGift02.isFollow(targetInfo.getIs_follow() == 1);
        if (wsChatService == null) {
            return;
        }
        wsChatService.sendFollow(room_id, to_user_id);
    }
    public void isFollow(String uid){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().getFollowUser(map,new NetObserver<BaseResponse<FollowUserBean>>(getContext(),false){

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<FollowUserBean> entity) {
                HiChatSetListDialog.INSTANCE
                        .isFollow(entity.getData().is_follow() == 1)
                        .setGameType(SetType.CLICK_THE_ANCHOR_AVATAR)
                        .setContext(mthis)
                        .setCallBack((setType,pos)->{
                                    // Position 1 in the avatar menu triggers the follow request;
                                    // other positions do nothing.
                                    if(pos==1){
                                        getFollow(uid, true,true);
                                    }
                                   return null;
                                }
                        )
                        .show();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }

        });
    }

    /**
     * Does nothing once the socket has been closed by videoPlayerEnd.
     */
    public void sendTabLiveRoom() {
        if (wsChatService == null) {
            return;
        }
        wsChatService.sendTabLiveRoom(roomId, getUserID(),pk_id,from);
    }

}
