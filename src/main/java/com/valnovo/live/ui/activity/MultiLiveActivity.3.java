package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.EarMonitorInstance;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.bean.MsgEntity;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.model.VoiceRoomManager;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.FilterUtils;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.util.NumberUtils;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.trtc.TRTCCloudDef;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener,
        XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private static final String TAG = MultiLiveActivity.class.getSimpleName();

    protected String mMainSeatUserId;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected TRTCVoiceRoom mTRTCVoiceRoom;

    protected int mRoomId;

    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private Map<String, String> mTakeSeatInvitationMap;

    private boolean mIsMainSeatMute;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected String mSelfUserId;

    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;


    @BindView(R.id.iv_manager_mute)
    ImageView mIvManagerMute;

    @BindView(R.id.iv_manager_talk)
    ImageView mIvManagerTalk;

    private HiChatViewModel hiChatViewModel;

    /**
     * Ids of users who applied for a seat; each distinct applicant is added once.
     */
    private List<String> lmapplyids = new ArrayList<>();

    private V2TXLivePusher mLivePusher;

    private String mOwnerId;
    private int mBeautyStyle = 0;
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;

    /**
     * Seat users that drive mute lookups and speaking state.
     */
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();


    /**
     * Channel selector, compared with "0", "1" and "2" to pick which cached seat list and which
     * approval path apply.
     */
    private String hailiao_chanel = "0";

    /**
     * Keys 1, 2 and 4 store one level and then reapply style, beauty, whiteness and ruddy
     * together. Key 3 sets the filter by index, and key 6 scales strength by ten, so level 5 gives
     * 0.5. Levels are stored even without a pusher, and other keys are ignored.
     */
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
                    mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager()
                            .getFilterBitmap(getResources(), params.mFilterIdx));
                }
                break;
            case 6:
                mFilterMixLevel = params.mFilterMixLevel;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setFilterStrength(((float) (params.mFilterMixLevel)) / 10);
                }
                break;
        }

    }

    /**
     * Auto-approval flag, "1" by default. It is re-read from stored properties on each seat
     * application.
     */
    private String ConnectionIsApproved = "1";

    private boolean destroyRoom = true;

    /**
     * Ear monitoring is switched off before the room is destroyed. The delegate is cleared last,
     * so this activity gets no further room callbacks. The outcome of the manager's destroy is not
     * acted on.
     */
    private void destroyRoom() {
        if (EarMonitorInstance.getInstance().ismEarMonitorOpen()) {
            EarMonitorInstance.getInstance().updateEarMonitorState(false);
            mTRTCVoiceRoom.setVoiceEarMonitorEnable(false);

        }

        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.destroyRoom((code, message) -> {
                Log.d("hailiao", "IM destroy room " + code + message);
                if (code == 0) {
                    Log.d(TAG, "IM destroy room success");
                } else {
                    Log.d(TAG, "IM destroy room failed:" + message);
                }
            });
        }
        VoiceRoomManager.getInstance().destroyRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
        mTRTCVoiceRoom.setDelegate(null);
    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        L.INSTANCE.e("hailiao roomInfo->: " + roomInfo);
        mOwnerId = roomInfo.ownerId;
    }

    @Override

    protected boolean isVoiceRoom() {

        return isHiChat;
    }

    /**
     * Income is parsed as a float, so a non-numeric string throws. A user with no view in the
     * layout is ignored.
     */
    @Override
    protected void updateSeatIncome(String userId, String income) {

        MultiLiveLinkUser view = customLayout.getChildByUserId(userId);
        if (view != null) {
            view.tvHot.setText(NumberUtils.amountConversion(Float.parseFloat(income)));
            view.setTotalScore(NumberUtils.amountConversion(Float.parseFloat(income)));
            customLayout.refreshHotValue();
        }
    }

    @Override

    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        L.INSTANCE.e("onSeatListChange->: " + new Gson().toJson(seatInfoList));

    }

    @Override
    protected void showLeaderboardDetail() {
        // A leaderboard already showing is left as is rather than opened twice.
        if (liveRoomLeaderboardDialogFragment != null && liveRoomLeaderboardDialogFragment.isShowing()) {
            return;
        }
        liveRoomLeaderboardDialogFragment = new LiveRoomLeaderboardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", "fromlive");
        bundle.putString("userId", anchorUid);
        bundle.putString("roomId", roomId);
        bundle.putInt("videoNumber", 9);
        liveRoomLeaderboardDialogFragment.setArguments(bundle);

        if (liveRoomLeaderboardDialogFragment.isAdded() || liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        } else {
            liveRoomLeaderboardDialogFragment.show(getSupportFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());
        }

        if (liveRoomLeaderboardDialogFragment != null) {
            liveRoomLeaderboardDialogFragment.setOnFragmentClickListener(userId -> {
                if (!TextUtils.isEmpty(userId)) {
                    showUserInfoDialog(userId);
                }
            });
        }
    }

    protected void getAudienceList() {
        ArrayList onlineList = (ArrayList) audienceAdapter.getList();
        L.INSTANCE.e("onlineList:" + onlineList.size());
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
     * 更新麦位静音状态
     */
    private void updateMuteStatusView(String userId, boolean mute) {
        if (userId == null) {
            return;
        }
        if (hailiao_chanel.equals("2")) {
            if (userId.equals(mMainSeatUserId)) {
                mIvManagerMute.setVisibility(mute ? View.VISIBLE : View.GONE);
                if (mute) mIvManagerTalk.setVisibility(View.GONE);
                mIsMainSeatMute = mute;
                Log.d("hailiao", "mute: " + mute);
            } else {
                TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(userId);
                Log.d("hailiao", "seatEntity: " + seatEntity);
                if (seatEntity != null) {
                    seatEntity.setUserMute(mute);
                    L.INSTANCE.e("setUserMute:" + mute);
                    findNodel();
                    MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
                }
            }
        }
        boolean isSelfMute = userId.equals(mSelfUserId);
        mSeatUserMuteMap.put(userId, mute);
    }

    /**
     * Linear search returning the first seat whose id matches, or null. userId must not be null.
     */
    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(String userId) {
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo seatInfo : seatChangeList) {
                if (userId.equals(seatInfo.getUserId())) {
                    return seatInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Log.d("hailiao", "closeseate:" + index);
    }

    /**
     * Posts the lianmai change event carrying the own user id after 500 ms. new Handler() binds to
     * the calling thread's looper, so this must run on a looper thread.
     */
    private void changeButtomDate() {
        MassageEvent event = new MassageEvent<>();
        Bundle bundle = new Bundle();
        bundle.putString("userId", getUserID());
        event.setData(bundle);
        event.setMsg(event.getCHANGE_HAILIAO_LIANMAI());
        new Handler().postDelayed(() -> EventBus.getDefault().post(event), 500);

    }

    /**
     * A type of "+" adds and any other value removes. Channels "0", "1" and "2" touch only their
     * own list, while any other channel applies the change to all three.
     */
    private void changeChangeList(TRTCVoiceRoomDef.UserInfo userInfo, String hailiao_chanel, String type) {

        switch (hailiao_chanel) {
            case "1":
                if ("+".equals(type)) {
                    addCacheList(userInfo, hailiao_chanel);
                } else {
                    reduceCacheList(userInfo, hailiao_chanel);
                }
                break;
            case "0":
                if ("+".equals(type)) {
                    addCacheList(userInfo, hailiao_chanel);
                } else {
                    reduceCacheList(userInfo, hailiao_chanel);
                }
                break;
            case "2":
                if ("+".equals(type)) {
                    addCacheList(userInfo, hailiao_chanel);
                } else {
                    reduceCacheList(userInfo, hailiao_chanel);
                }
                break;
            default:
                if ("+".equals(type)) {
                    addCacheList(userInfo, "0");
                    addCacheList(userInfo, "1");
                    addCacheList(userInfo, "2");

                } else {
                    reduceCacheList(userInfo, "0");
                    reduceCacheList(userInfo, "1");
                    reduceCacheList(userInfo, "2");
                }
        }

    }

    /**
     * Reads the JSON list stored under "list_" plus the channel, drops the user by id, writes it
     * back and refreshes the view model. The channel must be a numeric string, or Integer.valueOf
     * throws.
     */
    private void reduceCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String hailiao_chanel) {
        List<TRTCVoiceRoomDef.UserInfo> tempLists = GsonUtils.getInsatance().
                jsonToList(MyApplication.getInstance().getProperty("list_" + hailiao_chanel), TRTCVoiceRoomDef.UserInfo.class);

        // Removing shifts later entries left, so i is stepped back to recheck the same slot. This
        // way every entry with the user's id is removed, not just the first.
        for (int i = 0; i < tempLists.size(); i++) {
            if (userInfo.userId.equals(tempLists.get(i).userId)) {
                tempLists.remove(i);
                i--;
            }
        }
        Log.d("hailiao", "reduceCacheList: " + tempLists + "type" + hailiao_chanel);
        String volumelist = GsonUtils.getInsatance().beanToJson(tempLists);

        MyApplication.getInstance().setProperty("list_" + hailiao_chanel, volumelist);
        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(hailiao_chanel));
    }

    /**
     * Adds the user to the stored channel list unless the same userId is already there or the user
     * is the anchor. The list is written back and the view model refreshed even when nothing
     * changed.
     */
    private void addCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String hailiao_chanel) {
        List<TRTCVoiceRoomDef.UserInfo> tempLists = GsonUtils.getInsatance().
                jsonToList(MyApplication.getInstance().getProperty("list_" + hailiao_chanel), TRTCVoiceRoomDef.UserInfo.class);

        if (!checkAlreadyIn(tempLists, userInfo)) {
            if (!userInfo.userId.equals(anchorUid))
                tempLists.add(userInfo);
        }

        String volumelist = GsonUtils.getInsatance().beanToJson(tempLists);
        MyApplication.getInstance().setProperty("list_" + hailiao_chanel, volumelist);
        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(hailiao_chanel));
    }

    /**
     * Matches by userId only; other fields may differ.
     */
    private boolean checkAlreadyIn(List<TRTCVoiceRoomDef.UserInfo> tempLists, TRTCVoiceRoomDef.UserInfo userInfo) {
        for (TRTCVoiceRoomDef.UserInfo userInfo1 : tempLists) {
            if (userInfo1.userId.equals(userInfo.userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Null entries are skipped. Only the main seat user or users found in seatChangeList reach the
     * speaking check.
     */
    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (TRTCCloudDef.TRTCVolumeInfo UserVolume : userVolumes) {
            if (UserVolume != null) {
                int volume = UserVolume.volume;

                if (UserVolume.userId.equals(mMainSeatUserId)) {
                    speakid(UserVolume.userId, volume);
                } else {
                    TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(UserVolume.userId);
                    if (seatEntity != null) {
                        speakid(UserVolume.userId, volume);
                    }

                }
            }
        }
    }

    /**
     * Time and value of the last speaking state sent, used to throttle reports in speakid.
     */
    private long currentTiem = 0;
    private String lastSpeakStatus = "0";

    /**
     * A volume above 30 marks a seat as speaking ("1"), so 31 speaks and 30 does not. For the own
     * user, the state is sent over the chat service only when it differs from the last one sent
     * and more than 2500 ms have passed. A change inside that window is dropped, not queued, and
     * goes out on a later update if it still differs. The seat list goes to the view model on
     * every call, even when no seat matches.
     */
    private void speakid(String userid, int volume) {
        L.INSTANCE.e("volume:" + volume + "    userId:" + userid);
        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
            if (userid.equals(userInfo.userId)) {
                if (volume > 30) {
                    userInfo.isSpeak = "1";
                } else {
                    userInfo.isSpeak = "0";
                }

                if (userid.equals(getUserID())) {
                    if (!TextUtils.isEmpty(userInfo.isSpeak)) {
                        if (wsChatService != null) {
                            if ((System.currentTimeMillis() - currentTiem) > 2500 && !lastSpeakStatus.equals(userInfo.isSpeak)) {
                                lastSpeakStatus = userInfo.isSpeak;
                                currentTiem = System.currentTimeMillis();
                                wsChatService.isSpeak(roomId, userInfo.getPosition(), getUserID(), userInfo.isSpeak);
                            }
                        }
                    }
                }
            }
        }
        hiChatViewModel.gethiChatSeatList(seatChangeList);


    }


    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "3------>");
    }

    @Override
    public void onRecvRoomCustomMsg(String command, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "4------>");
    }

    /**
     * Only "takeSeat" invitations are handled.
     */
    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        Log.d("hailiao", "5------>");
        if (cmd.equals("takeSeat")) {
            recvTakeSeat(id, inviter, content);
        }
    }

    /**
     * The content string carries the seat index, and Integer.parseInt throws if it is not numeric.
     * Pending applications are keyed by inviter, so a repeat application replaces the older
     * invitation id and is counted once.
     */
    private void recvTakeSeat(String invitationID, String inviter, String seatIndex) {
        Log.d("hailiao", "6------>" + mMemberEntityMap);
        Log.d("hailiao", "7------>" + invitationID + "inviter" + inviter + "content" + seatIndex);
        MemberEntity memberEntity = mMemberEntityMap.get(inviter);
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.userId = inviter;
        msgEntity.invitedId = invitationID;
        msgEntity.userName = memberEntity != null ? memberEntity.userName : inviter;
        msgEntity.type = 1;
        int index = Integer.parseInt(seatIndex);
        if (memberEntity != null) {
            memberEntity.type = 2;
        }

        mTakeSeatInvitationMap.put(inviter, invitationID);
        if (!lmapplyids.contains(inviter)) {
            lmapplyids.add(inviter);
        }
        // The callback replaces "list_1" with the full fetched list of every applicant gathered so
        // far. It returns without touching state if the activity is already finishing.
        mTRTCVoiceRoom.getUserInfoList(lmapplyids, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String message, List<TRTCVoiceRoomDef.UserInfo> list) {
                if (MultiLiveActivity.this.isFinishing()) {
                    return;
                }
                Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap = new HashMap<>();
                for (TRTCVoiceRoomDef.UserInfo userInfo : list) {
                    userInfoMap.put(userInfo.userId, userInfo);
                }
                Log.d("hailiao", "usermessage->: " + userInfoMap);
                String volumelist = GsonUtils.getInsatance().beanToJson(list);
                MyApplication.getInstance().setProperty("list_1", volumelist);
                hiChatViewModel.getHiChatRadioLink(1);


            }
        });
        Log.d("hailiao", "recvTakeSeat: " + mTakeSeatInvitationMap);
        for (String s : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "上麦申请: " + s + "value-->" + mTakeSeatInvitationMap.get(s));
        }
        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
        // In channel "0" the application is only announced, and it is agreed automatically only
        // when the stored ConnectionIsApproved is "0". An empty stored value counts as "1". In
        // every other channel the invitation is accepted at once.
        if (hailiao_chanel.equals("0")) {
            changeButtomDate();
            showImMsg(msgEntity);
            ConnectionIsApproved = TextUtils.isEmpty(MyApplication.getInstance().getProperty("ConnectionIsApproved")) ? "1" : MyApplication.getInstance().getProperty("ConnectionIsApproved");
            if ("0".equals(ConnectionIsApproved)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", inviter);
                agreeLimai(params);
            }

        } else {
            onAgreeClick(index, msgEntity);
        }
    }

    /**
     * Does nothing without an invitation id. The message is marked type 2 only when acceptance
     * returns code 0.
     */
    private void onAgreeClick(int index, MsgEntity msgEntity) {
        String invitationID = msgEntity.invitedId;
        if (invitationID == null) {
            return;
        }
        mTRTCVoiceRoom.acceptInvitation(invitationID, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    msgEntity.type = 2;
                }
            }
        });
    }

    /**
     * Runs on the UI thread, so it may be called from SDK callbacks.
     */
    protected void showImMsg(final MsgEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("hailiao", "run: " + entity);
            }
        });
    }

    /**
     * For the own user, the local pusher is switched and the first child of customLayout is
     * updated, so that child must be the own view. Other users are switched through the layout by
     * user id.
     */
    @Override
    protected void switchMicrophone(String itemUserId, boolean isMircOpen) {

        if (itemUserId.equals(MyApplication.getInstance().getUserId_2())) {
            MultiLiveLinkUser linkUser_mic = (MultiLiveLinkUser) customLayout.getChildAt(0);
            if (isMircOpen) {
                mLivePusher.startMicrophone();
                linkUser_mic.setMircophoneOn(true);
            } else {
                mLivePusher.stopMicrophone();
                linkUser_mic.setMircophoneOn(false);
            }
        } else {
            customLayout.startMicrophoneByUserId(itemUserId, isMircOpen);
        }


    }

    /**
     * Same split as the microphone: the own user drives the pusher and child 0, others go through
     * the layout by user id.
     */
    @Override
    protected void switchCamera(String itemUserId, boolean isCameraOpen) {

        if (itemUserId.equals(MyApplication.getInstance().getUserId_2())) {

            MultiLiveLinkUser linkUser_mic2 = (MultiLiveLinkUser) customLayout.getChildAt(0);
            if (isCameraOpen) {
                mLivePusher.startCamera(true);
                linkUser_mic2.startCamera(true);
            } else {
                mLivePusher.stopCamera();
                linkUser_mic2.startCamera(false);
            }
        } else {
            customLayout.startCameraByUserId(itemUserId, isCameraOpen);
        }


    }


}
