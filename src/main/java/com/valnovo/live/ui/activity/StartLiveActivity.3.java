package com.valnovo.live.ui.activity;
import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.EarMonitorInstance;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.model.VoiceRoomManager;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.FilterUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.new_view.LiveGoodsCouponWindowView;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.trtc.TRTCCloudDef;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StartLiveActivity extends ShowLiveActivityBase implements
        LiveLinkView.LiveLinkViewListener, ITXLivePushListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener,
        XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    private static final String TAG;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.ll_chat)
    LinearLayout llchat;
    @BindView(R.id.lv_goods_coupon_window)
    LiveGoodsCouponWindowView lvGoodsCouponWindow;
    private V2TXLivePusher mLivePusher;
    private int mBeautyStyle = 0; //0:光滑，1:自然，2:朦胧 美颜风格默认光滑磨皮
    private int mBeautyLevel = 5; //slide 0~9
    private int mWhiteningLevel = 3; //slide 0~9
    private int mRuddyLevel = 2; //slide 0~9
    private int mFilterIdx = 0; // 滤镜 0自然 1美白
    private int mFilterMixLevel = 5; // 滤镜程度 取值范围0 - 10; 0 为无滤镜效果，10 为最大滤镜效果
    @BindView(R.id.iv_manager_mute)
    ImageView mIvManagerMute;
    @BindView(R.id.iv_manager_talk)
    ImageView mIvManagerTalk;
    private boolean mIsMainSeatMute; // 主位麦克风是否静音
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected int mRoomId;
    protected String mSelfUserId;
    protected String mMainSeatUserId;
    private String mOwnerId;
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    private String hailiao_chanel = "0";
    private boolean destroyRoom = true;
    private HiChatViewModel hiChatViewModel;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        super.initListener();

        // Returning false leaves the touch to other handlers. A press only closes edit mode.
        rlLiveRoot.setOnTouchListener((v, event) -> {
            Log.d("touch_>", "initListener: " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
        llchat.setOnTouchListener((v, event) -> {
            Log.d("touch_>", "initListener3: " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });

        // The listener captures mLivePusher as it is at this moment. If it is still null here,
        // call events never pause or resume a pusher.
        TXPhoneStateListener phoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);


        //打开PK排行榜本方排行
        pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                //打开本方榜
                showPkRankDataFormation(true);
            }
        });


        //打开PK排行榜对方排行
        pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(false);
            }
        });

        lvGoodsCouponWindow.setClickCallBack(integer -> null);


    }


    @Override
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams params, int key) {
        switch (key) {
            case 1:
                mBeautyLevel = params.mBeautyProgress;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
                    mLivePusher.getBeautyManager().setBeautyLevel(mBeautyLevel);
                    mLivePusher.getBeautyManager().setWhitenessLevel(mWhiteningLevel);
                    mLivePusher.getBeautyManager().setRuddyLevel(mRuddyLevel);
                }
                break;
            case 2:
                mWhiteningLevel = params.mWhiteProgress;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
                    mLivePusher.getBeautyManager().setBeautyLevel(mBeautyLevel);
                    mLivePusher.getBeautyManager().setWhitenessLevel(mWhiteningLevel);
                    mLivePusher.getBeautyManager().setRuddyLevel(mRuddyLevel);
                }
                break;
            case 4:
                mRuddyLevel = params.mRuddyProgress;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
                    mLivePusher.getBeautyManager().setBeautyLevel(mBeautyLevel);
                    mLivePusher.getBeautyManager().setWhitenessLevel(mWhiteningLevel);
                    mLivePusher.getBeautyManager().setRuddyLevel(mRuddyLevel);
                }
                break;
            case 3:
                mFilterIdx = params.mFilterIdx;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), params.mFilterIdx));
                }
                break;
            case 6:
                mFilterMixLevel = params.mFilterMixLevel;
                if (mLivePusher != null) {
                    // The mix level of 0 to 10 maps to 0.0 to 1.0. The float cast keeps 5 as 0.5
                    // instead of integer 0.
                    mLivePusher.getBeautyManager().setFilterStrength((float) params.mFilterMixLevel / 10);
                }
                break;
        }
    }

    /**
     * 注销 海聊房间
     **/
    private void destroyRoom() {

        // Ear monitoring is switched off while the room still exists, and the shared state is
        // updated with it.
        if (EarMonitorInstance.getInstance().ismEarMonitorOpen()) {
            EarMonitorInstance.getInstance().updateEarMonitorState(false);
            mTRTCVoiceRoom.setVoiceEarMonitorEnable(false);
        }

        // The results of both destroy requests are only logged. Failures do not stop the remaining
        // steps.
        mTRTCVoiceRoom.destroyRoom((code, msg) -> {
            Log.d("hailiao", "IM destroy room " + code + msg);
            if (code == 0) {
                Log.d(TAG, "IM destroy room success");
            } else {
                Log.d(TAG, "IM destroy room failed:" + msg);
            }
        });

        VoiceRoomManager.getInstance().destroyRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        // The delegate is cleared last, after both destroy requests have been issued.
        mTRTCVoiceRoom.setDelegate(null);
    }

    // 海聊变更

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        L.INSTANCE.e("hailiao roomInfo->: " + roomInfo);
        // The owner id follows the most recent room info update.
        mOwnerId = roomInfo.ownerId;
    }

    @Override
    protected boolean isVoiceRoom() {
        return isHiChat;
    }

    @Override
    protected void updateSeatIncome(String user_id, String total_score) {
        if (!isHiChat) {
            return;
        }
        // Only the first seat with a matching user id is updated. Channel "0" redraws the whole
        // radio link view, and other channels refresh a single row.
        if (seatChangeList != null && seatChangeList.size() != 0) {
            for (int x = 0; x < seatChangeList.size(); x++) {
                TRTCVoiceRoomDef.UserInfo bean = seatChangeList.get(x);
                if (bean != null && TextUtils.equals(bean.getUserId(), user_id)) {
                    seatChangeList.get(x).setTotal_score(total_score);
                    if ("0".equals(hailiao_chanel)) {
                        hcSeatRadioLink.updateUI(seatChangeList);
                    } else {
                        // The index in seatChangeList is used as the adapter position, so both
                        // must keep the same order.
                        mVoiceRoomSeatAdapter.notifyItemChanged(x);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        L.INSTANCE.e("onSeatListChange->: " + new Gson().toJson(seatInfoList));
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorEnterSeat: 入座" + index + user);
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        L.INSTANCE.e("hailiao onAnchorLeaveSeat: 离开" + index + user);
    }

    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        L.INSTANCE.e("hailiaoonUserMicrophoneMute userId:" + userId + " mute:" + mute);
    }

    /**
     * Seat views change only on channel "2", but the mute map is updated for any non-null user.
     * Muting the main seat hides the talk icon. Unmuting does not show it again.
     */
    private void updateMuteStatusView(String userId, boolean mute) {

        if (userId == null) {
            return;
        }
        if (hailiao_chanel.equals("2")) {
            if (userId.equals(mMainSeatUserId)) {
                mIvManagerMute.setVisibility(mute ? View.VISIBLE : View.GONE);
                if (mute) {
                    mIvManagerTalk.setVisibility(View.GONE);
                }
                mIsMainSeatMute = mute;
                Log.d("hailiao", "mute: " + mute);
            } else {
                TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(userId);
                Log.d("hailiao", "seatEntity: " + seatEntity);
                if (seatEntity != null) {
                    seatEntity.setUserMute(mute);
                    L.INSTANCE.e("setUserMute:" + mute);
                    findNodel();
                    // The non-empty seat list is stored under "list_2", the same key the cache
                    // helpers use for channel "2".
                    MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
                }
            }
        }
        userId.equals(mSelfUserId);
        mSeatUserMuteMap.put(userId, mute);
    }


    /**
     * Returns the first seat entry with this user id, or null when none matches or the list is
     * null. userId must not be null.
     */
    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(String userId) {
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo entity : seatChangeList) {
                if (userId.equals(entity.getUserId())) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Log.d("hailiao", "closeseate:" + index);
    }

    //更新状态信息
    private void changeButtomDate() {
        MassageEvent event = new MassageEvent<>();
        Bundle bundle = new Bundle();
        bundle.putString("userId", getUserID());
        event.setData(bundle);
        event.setMsg(event.getCHANGE_HAILIAO_LIANMAI());
        // The event is posted 500 ms later on the looper of the thread that calls this method.
        new Handler().postDelayed(() -> EventBus.getDefault().post(event), 500);
    }

    private void changeChangeList(TRTCVoiceRoomDef.UserInfo userInfo, String st, String status) {

        // st "0", "1" or "2" touches only that cached list, and any other value touches all three.
        // status "+" adds the user, and any other status removes them.
        switch (st) {
            case "0":
                if ("+".equals(status)) {
                    addCacheList(userInfo, st);
                } else {
                    reduceCacheList(userInfo, st);
                }
                break;
            case "1":
                if ("+".equals(status)) {
                    addCacheList(userInfo, st);
                } else {
                    reduceCacheList(userInfo, st);
                }
                break;
            case "2":
                if ("+".equals(status)) {
                    addCacheList(userInfo, st);
                } else {
                    reduceCacheList(userInfo, st);
                }
                break;
            default:
                if ("+".equals(status)) {
                    addCacheList(userInfo, "0");
                    addCacheList(userInfo, "1");
                    addCacheList(userInfo, "2");
                } else {
                    reduceCacheList(userInfo, "0");
                    reduceCacheList(userInfo, "1");
                    reduceCacheList(userInfo, "2");
                }
                break;
        }

    }

    //删除
    private void reduceCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String st) {
        List<TRTCVoiceRoomDef.UserInfo> tempLists = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_" + st), TRTCVoiceRoomDef.UserInfo.class);
        // Every entry with the same userId is removed. Stepping i back after a removal keeps
        // adjacent duplicates from being skipped: [a, a, b] minus a checks index 0 twice and
        // leaves [b].
        for (int i = 0; i < tempLists.size(); i++) {
            if (userInfo.userId.equals(tempLists.get(i).userId)) {
                tempLists.remove(i);
                i--;
            }
        }
        Log.d("hailiao", "reduceCacheList: " + tempLists + "type" + st);
        String json = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(tempLists);
        MyApplication.getInstance().setProperty("list_" + st, json);

        // st must be numeric, or Integer.valueOf throws. The refresh runs after the JSON is
        // written, so it sees the updated list.
        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(st));
    }

    //添加到缓冲的lists中
    private void addCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String st) {
        List<TRTCVoiceRoomDef.UserInfo> tempLists = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_" + st), TRTCVoiceRoomDef.UserInfo.class);
        // Users already in the list and the anchor are never added. The list is still rewritten
        // and refreshed when nothing was added.
        if (!checkAlreadyIn(tempLists, userInfo) && !userInfo.userId.equals(anchorUid)) {
            tempLists.add(userInfo);
        }
        String json = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(tempLists);
        MyApplication.getInstance().setProperty("list_" + st, json);

        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(st));
    }

    /**
     * 判断用户是否已在 popSelLists 中
     */
    private boolean checkAlreadyIn(List<TRTCVoiceRoomDef.UserInfo> popSelLists, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Users are matched by userId only. An entry with a null userId would throw here.
        for (TRTCVoiceRoomDef.UserInfo tempUserInfo : popSelLists) {
            if (tempUserInfo.userId.equals(userInfo.userId)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        // Null entries are skipped. Only the main seat user and users found in seatChangeList are
        // passed on.
        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            if (info == null) {
                continue;
            }
            int volume = info.volume;
            if (info.userId.equals(mMainSeatUserId)) {
                speakid(info.userId, volume);
            } else {
                TRTCVoiceRoomDef.UserInfo tempCacheInfo = findSeatEntityFromUserId(info.userId);
                if (tempCacheInfo != null) {
                    speakid(info.userId, volume);
                }
            }
        }
    }

    /**
     * Starting at 0 lets the first change pass the 2500 ms throttle at once.
     */
    private long currentTiem = 0;
    /**
     * Starting at "0" means the first report goes out only once the user is speaking.
     */
    private String lastSpeakStatus = "0";

    private void speakid(String userId, int volume) {
        L.INSTANCE.e("volume:" + volume + "    userId:" + userId);

        for (TRTCVoiceRoomDef.UserInfo bean : seatChangeList) {
            if (userId.equals(bean.userId)) {
                // Volume strictly above 30 counts as speaking, so exactly 30 counts as silent.
                if (volume > 30) {
                    bean.isSpeak = "1";
                } else {
                    bean.isSpeak = "0";
                }
                if (userId.equals(getUserID()) && !TextUtils.isEmpty(bean.isSpeak) && wsChatService != null) {
                    // Own speaking state is reported only when it differs from the last reported
                    // value and more than 2500 ms have passed since the last report. A change seen
                    // 1000 ms after a report is held back, and lastSpeakStatus is not updated, so
                    // the same change is sent on the first update after the window ends.
                    if ((System.currentTimeMillis() - currentTiem) > 2500 && !lastSpeakStatus.equals(bean.isSpeak)) {
                        lastSpeakStatus = bean.isSpeak;
                        currentTiem = System.currentTimeMillis();
                        wsChatService.isSpeak(roomId, bean.getPosition(), getUserID(), bean.isSpeak);
                    }
                }
            }
        }

        // The whole seat list is pushed to the view model on every call, even when no entry
        // matched the user.
        hiChatViewModel.gethiChatSeatList(seatChangeList);
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "3------>");
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "4------>");
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        Log.d("hailiao", "5------>");
        // Only "takeSeat" invitations are acted on, and other commands are ignored.
        if (cmd.equals("takeSeat")) {
            recvTakeSeat(id, inviter, content);
        }
    }

    /**
     * Pauses video and audio while a call rings or is off-hook, and resumes both when the line is
     * idle. The pusher is held weakly, so it may be gone when a call event arrives; every call is
     * guarded for that.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<V2TXLivePusher> mPusher;

        TXPhoneStateListener(V2TXLivePusher pusher) {
            super();
            mPusher = new WeakReference<V2TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            V2TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pusher != null)
                        pusher.resumeAudio();
                    if (pusher != null)
                        pusher.resumeVideo();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null)
                        pusher.pauseVideo();
                    if (pusher != null)
                        pusher.pauseAudio();
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null)
                        pusher.pauseVideo();
                    if (pusher != null)
                        pusher.pauseAudio();

                    break;
                default:
                    break;
            }
        }
    }
}
