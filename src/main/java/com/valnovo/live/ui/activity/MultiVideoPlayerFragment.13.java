package com.valnovo.live.ui.activity;

import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.event.ApplyEvent;
import com.valnovo.live.event.RoomCloseEvent;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.StringUtils;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.interf.MessageEvent;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ITXLivePlayListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

/**
 * Fragment that plays a live pull stream through V2TXLivePlayer and, once the viewer joins the
 * voice room, shows seats from TRTCVoiceRoom. Whenever the current user holds a seat, the pull
 * stream's audio and video are paused.
 */
public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    private V2TXLivePlayer mLivePlayer;

    private String mOwnerId;

    protected String mStreamId;

    protected String mUserName;
    protected String mUserAvatar;
    private String hailiao_chanel;

    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected Map<String, Boolean> seatMuetMap;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private HiChatViewModel hiChatViewModel;
    private boolean isHiChat;
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_multi_video_player;
    }

    @Override
    public boolean isLiveView() {
        return true;
    }

    /**
     * 闭麦
     */
    @Override
    protected void hailiaoEstoppel(String mic) {
        super.hailiaoEstoppel(mic);
        // A micStatus() of 0 sends voiceShutSpeak and 1 sends cancelVoiceSpeak. Any other value
        // sends nothing to the server.
        if (micStatus() == 0) {//关闭 对应点亮麦(开着麦)
            wsChatService.voiceShutSpeak(roomId, getUserID());
        } else if (micStatus() == 1) {//开启对应暗的麦
            wsChatService.cancelVoiceSpeak(roomId, getUserID());
        }
        L.INSTANCE.e("hailiaoEstoppelhailiaoEstoppel");

    }
    /**
     * The lock flag is flipped locally before the server is told. Locking sends state 2 and
     * unlocking sends 0. The index goes out as text, so seat 3 is sent as "3". position must be a
     * valid index in seatChangeList.
     */
    private void closeSeat(int position) {
        boolean isClose = seatChangeList.get(position).isLock();
        seatChangeList.get(position).setLock(!isClose);
        wsChatService.setPositon(roomId, position + "", !isClose ? 2 : 0, getUserID());
        mVoiceRoomSeatAdapter.notifyDataSetChanged();
    }

    /**
     * Only sends the request. seatChangeList is left unchanged here.
     */
    private void moveSeat(int position) {
        wsChatService.swithPositionVoice(roomId, position, getUserID());
    }

    private void muteRemoteAudio(final String remoteUid, final boolean isMute) {
        mTRTCVoiceRoom.muteRemoteAudio(remoteUid, isMute);

    }



    /**
     * 获取接口座位列表
     * 初始化麦位列表
     */
    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList, Map<String, TRTCVoiceRoomDef.UserInfo> herd) {

        // Entries whose userId has no match in herd are skipped. Index 0 is never written.
        for (int i = 0; i < seatInfoList.size(); i++) {


            TRTCVoiceRoomDef.UserInfo userInfo = herd.get(seatInfoList.get(i).userId);

            if (userInfo != null) {
                // Unboxing the stored value means every seated user in herd must already have an
                // entry in seatMuetMap.
                boolean isMute = seatMuetMap.get(userInfo.userId);
                if (i != 0) {//i大于0 为 麦位
                    // With channel "0", every seated user is compared only against seat 1, so only
                    // seat 1 can be updated. Otherwise seat i is compared with entry i.
                    if (hailiao_chanel.equals("0")) {


                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(1);
                        if (userInfo.userId.equals(seatEntity.getUserId())) {
                            seatEntity.setUserName(userInfo.userName);
                            seatEntity.setUserAvatar(userInfo.userAvatar);
                            seatEntity.setSeatMute(isMute);
                        }
                    } else {
                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(i);
                        L.INSTANCE.e("seatEntity:" + seatEntity.userId);
                        //防止空位置取第一个位置
                        if (userInfo.userId.equals(seatEntity.getUserId())) {
                            seatEntity.setSeatMute(isMute);
                            seatEntity.setUserName(userInfo.userName);
                            seatEntity.setUserAvatar(userInfo.userAvatar);

                        }
                    }


                }


            }
        }

        // 初始化操作按钮图标
        if (seatMuetMap.containsKey(getUserID()) && ivHiChatVoice != null) {
            boolean isMute = seatMuetMap.get(getUserID());
            ivHiChatVoice.setSelected(!isMute);
        }

        //更新麦位排序
        findNodel();
        // Stores the string form of the non-empty seat list under "list_2". This runs after
        // findNodel, so the noble data is already filled in.
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());


    }


    /**
     * 找到连麦的空位置
     *
     * @return 第一个空位置，没有则为 1
     */
    private int findEmptyPosition() {
        // A seat counts as empty when its userId is null or "". Index 0 can be returned. A full,
        // null or empty list also returns 1, so callers cannot tell "no free seat" apart from
        // "seat 1 is free".
        if (seatChangeList != null && seatChangeList.size() > 0) {

            for (int i = 0; i < seatChangeList.size(); i++) {
                if (seatChangeList.get(i).getUserId() == null || "".equals(seatChangeList.get(i).getUserId())) {
                    return i;
                }

            }
        }
        return 1;
    }

    /**
     * 进入麦位
     *
     * @param itemPos
     */
    private void enterSeat(int itemPos, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Fields are copied into the current seat object, and then the slot is replaced by
        // userInfo itself. The only value that flows back is the close flag, so setClose must run
        // before the set() call.
        userInfo.setUsed(true);
        TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(itemPos);
        L.INSTANCE.e("seatInfo:" + seatInfo.isClose());
        L.INSTANCE.e("userInfo:" + userInfo.isClose());
        seatInfo.setNoble(userInfo.getNoble());
        seatInfo.setLock(userInfo.isLock());
        seatInfo.setOwn(userInfo.isOwn());
        seatInfo.setHost(userInfo.isHost());
        seatInfo.setGender(userInfo.getGender());
        seatInfo.setTalk(userInfo.isTalk());
        seatInfo.setUserMute(userInfo.isUserMute());
        seatInfo.setSeatMute(userInfo.isSeatMute());
        seatInfo.setUsed(userInfo.isUsed());
        seatInfo.setTotal_score(userInfo.getTotal_score());
        seatInfo.setIndex(userInfo.getIndex());//序号
        seatInfo.anchorUid = userInfo.anchorUid;
        seatInfo.isSpeak = userInfo.isSpeak;
        seatInfo.userAvatar = userInfo.userAvatar;
        seatInfo.userName = userInfo.userName;
        seatInfo.userId = userInfo.userId;
        userInfo.setClose(seatInfo.isClose());
        // This is written before the slot is replaced, so "list_2" holds the list as it was before
        // this user entered.
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        seatChangeList.set(itemPos, userInfo);
        findNodel();
        boolean isContain = false;
        for (TRTCVoiceRoomDef.UserInfo seatInfo1 : seatChangeList) {
            if (seatInfo1.userId != null && seatInfo1.userId.equals(getUserID())) {
                isContain = true;
            }
        }
        // The mic button is visible only while the current user occupies some seat. In that case
        // the pull stream is paused, even when the user entering is someone else.
        if (!isContain) {
            ivHiChatVoice.setVisibility(View.GONE);
        } else {
            ivHiChatVoice.setVisibility(View.VISIBLE);
            if (userInfo.userId.equals(getUserID())) {
                ivHiChatVoice.setSelected(true);
            }
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
    }

    /**
     * 用户请求互动
     *
     * @param userId 连麦 ID
     * @param photo  提示内容
     */
    private void invitePickSeat(String userId, final String photo) {
        // Any open dialog is closed first so that only one prompt shows at a time. Approving
        // passes the current user's id as both the handler and the approver.
        dismissDialog();
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setNegativeButton(view -> {
                    wsChatService.denyLic(roomId, userId, getUserID());
                    Log.d("hailiao", "onClick: 2");
                    commonDialog.dismiss();
                }
        ).setPositiveButton(view -> {
            wsChatService.allowLic(roomId, userId, getUserID(), getUserID());
            Log.d("hailiao", "onClick: 1");
            commonDialog.dismiss();
        });
        commonDialog.show();
        // The texts are set after show(), on the dialog's own views.
        commonDialog.mTvTips.setText(photo);
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    //收到对方请求时 弹出框
    private void recvPickSeat(String userId, final String photo, String idIndex) {


        dismissDialog();
        // idIndex must be a decimal integer, or parseInt throws NumberFormatException. The number
        // is formatted into the invite text.
        int index = Integer.parseInt(idIndex);
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setNegativeButton(view -> {
                    mTRTCVoiceRoom.rejectInvitation(userId, (code, msg) -> {
                        Log.d("Test-1-1-VideoPlayer", "rejectInvitation callback:" + code);
                        ToastUtils.showShort(R.string.trtcvoiceroom_msg_you_refuse_to_chat);
                    });
                    Log.d("hailiao", "onClick: 2");
                    commonDialog.dismiss();
                }
        ).setPositiveButton(view -> {

            // Accepting or rejecting only logs the result code. The seat list is refreshed by
            // other events.
            mTRTCVoiceRoom.acceptInvitation(userId, (code, msg) -> Log.d("Test-1-1-VideoPlayer", "acceptInvitation callback:" + code));
            Log.d("hailiao", "onClick: 1");
            commonDialog.dismiss();
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(getString(R.string.trtcvoiceroom_msg_invite_you_to_chat, index));
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));


    }

    /**
     * 补全麦位用户的贵族信息并刷新麦位
     */
    private void findNodel() {
        // The noble value is taken from allSeatUser only when that map holds a non-null value for
        // the user. Otherwise the seat keeps its own value.
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);

            if (userInfo != null && userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                if (allSeatUser.get(userInfo.getUserId()) != null && allSeatUser.get(userInfo.getUserId()).getNoble() != null) {
                    seatChangeList.get(i).setNoble(allSeatUser.get(userInfo.getUserId()).getNoble());

                }
            }


        }

        // Only views that are currently visible are refreshed.
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }
        if (rvSeat != null && rvSeat.getVisibility() == View.VISIBLE) {
            if (mVoiceRoomSeatAdapter != null) {
                mVoiceRoomSeatAdapter.notifyDataSetChanged();
            }
        }
    }


    private void showPW(View view) {
        boolean booleanClick = false;


        // Expects customLayout to have at least nine children, all of type MultiLiveLinkUser. If
        // the current user is not linked in any of them, the activity finishes at once. Otherwise
        // the usual go-back flow runs.
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(i);
            if (!StringUtils.getInsatance().isEmpty(multiLiveLinkUser.getUserId()) && multiLiveLinkUser.getUserId().equals(MyApplication.getInstance().getUserId_2())) {
                booleanClick = true;
                break;
            }
        }
        if (!booleanClick) {
            getActivity().finish();
            return;
        }
        onClickGoBack();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatEvent(MessageEvent eventBase) {

    }

    // 域播界面关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRoomEvent(RoomCloseEvent event) {
        // Closing the room takes the same path as the close button.
        showPW(ivLiveClose);

    }

    private void exit() {
        // The pull stream is ended before the voice room is left. The room exit passes no
        // callback, so the activity finishes without waiting for it.
        videoPlayerEnd();

        if (isHiChat) {
            if (mTRTCVoiceRoom != null) {
                mTRTCVoiceRoom.exitRoom(null);
            }

        }

        getActivity().finish();

    }

    /**
     * Steps run in a chain: usersig, then login, then setSelfProfile, then microphone permission,
     * then enterHailiaoRoom. An empty sig, a non-zero code or a denied permission stops the chain
     * silently. The pull stream stays paused in those cases.
     */
    private void loginTRTC() {
        lvDanmuView.setRoomId("");

        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
        }


        if (mTRTCVoiceRoom == null) {
            // The shared instance is reused. The delegate is set again on every login so that
            // callbacks reach this fragment.
            this.mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(getContext());
        }
        mTRTCVoiceRoom.setDelegate(this);


        hiChatViewModel.getUsersig(roomId, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (s != null && !s.equals("")) {
                    // The UserModel held by UserModelManager is changed in place, so other readers
                    // of it see these values.
                    UserModel userModel = UserModelManager.getInstance().getUserModel();
                    userModel.userId = getUserID();
                    userModel.userName = MyApplication.getInstance().getUserName();
                    userModel.userAvatar = MyApplication.getInstance().getAvatar();
                    L.INSTANCE.e("etUserID():" + getUserID());
                    // The configured SDK app id must parse as an int, or login is never reached.
                    int sdkAppId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());
                    userModel.userSig = s;
                    L.INSTANCE.e("getUsersig");
                    mTRTCVoiceRoom.login(sdkAppId, userModel.userId, userModel.userSig, mStreamId, new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            L.INSTANCE.e("hailiao1loging--->" + code + msg);
                            // 登录成功后，设置用户的userName和avatar
                            if (code == 0) {
                                mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {

                                            L.INSTANCE.e("hailiao1crearte--->success");
                                            PermissionUtils.permission("MICROPHONE")
                                                    .callback(new PermissionUtils.FullCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissionsGranted) {
                                                            mUserName = MyApplication.getInstance().getUserName();
                                                            mUserAvatar = MyApplication.getInstance().getAvatar();

                                                            enterHailiaoRoom();
                                                            L.INSTANCE.e("hailiao1");


                                                        }

                                                        @Override
                                                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

                                                        }
                                                    })
                                                    .request();


                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                return null;
            }

        });


    }

    /**
     * 退出语音房，恢复拉流播放
     */
    private void exitTRTCRoom() {
        // This restores the danmu room id that loginTRTC cleared. The player resumes only inside
        // the exit callback, once the room has actually been left. The log after this call runs
        // right away, before that callback.
        lvDanmuView.setRoomId(roomId);
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e(" \u771f\u6b63\u7684\u79bb\u5f00 21799999999:" + code + " msg:" + msg);
                if (mLivePlayer != null) {
                    mLivePlayer.resumeAudio();
                    mLivePlayer.resumeVideo();
                }
            }
        });
        L.INSTANCE.e(" \u771f\u6b63\u7684\u79bb\u5f00 21799999999");
    }

    /**
     * 用户下麦，清空对应麦位
     */
    private void removeUser(String levelUid) {
        // The userId is set to "", which findEmptyPosition treats as empty. The name, avatar and
        // noble values stay on the seat object. levelUid must not be null.
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
            if (userInfo != null && userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.getUserId())
                    && userInfo.getUserId().equals(levelUid)) {
                userInfo.setUserId("");
                userInfo.setUsed(false);
                userInfo.setSeatMute(false);
                userInfo.setUserMute(false);
            }
        }
        if (levelUid.equals(getUserID())) {
            ivHiChatVoice.setVisibility(View.GONE);
        }
        findNodel();
    }

    /**
     * 主播禁麦/解禁麦位
     */
    private void muteSeatByAnchor(int postion, boolean mute, String uid, String handleId) {
        L.INSTANCE.e("muteSeatByAnchor:" + mute + "uid:" + uid + " handleId" + handleId + " getUserID:" + getUserID());
        // The mute state is saved in seatMuetMap first so that a later parseSeatInfoList reads the
        // same value.
        seatMuetMap.put(uid, mute);
        L.INSTANCE.e("muteSeatByAnchor:" + String.valueOf(seatMuetMap.get(uid)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
            if (userInfo != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(userInfo));
            }
            if (userInfo != null && !TextUtils.isEmpty(userInfo.userId) && !TextUtils.isEmpty(uid) && userInfo.userId.equals(uid)) {
                seatChangeList.get(i).setSeatMute(mute);
                // Seat mute and user mute are always set together.
                seatChangeList.get(i).setUserMute(mute);
            }
            if (userInfo != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(userInfo));
            }
        }
        // Local audio follows the change when the target is the current user, or when the action
        // came from the room owner. uid and handleId must not be null.
        if (uid.equals(getUserID()) || handleId.equals(mOwnerId)) {
            mTRTCVoiceRoom.muteLocalAudio(mute);
            ivHiChatVoice.setSelected(!mute);
        }
        findNodel();
    }

    // 申请/取消连麦
    @Subscribe
    public void applyEvent(ApplyEvent event) {
        // The event carries the current state. A user who has already applied cancels, and anyone
        // else applies.
        if (event.isApply()) {
            wsChatService.cancelLinkMic(roomId, getUserID());
        } else {
            wsChatService.voiceLinkMic(roomId, getUserID());
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {

    }

    class LivePlayerObserver extends V2TXLivePlayerObserver {

        @Override
        public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
            super.onVideoResolutionChanged(player, width, height);
            //视频分辨率变化
        }

        @Override
        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            super.onVideoPlaying(player, firstPlay, extraInfo);

        }
    }


    void showDeniedByCamera() {
    }


    void showRationaleForCamera(final PermissionRequest request) {
    }


    void showNotAskForStartLive() {
    }


    /**
     * Holds both players through weak references so the listener never keeps them alive. Either
     * player may be gone by the time a call event arrives.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<V2TXLivePlayer> mPlayer01;
        WeakReference<V2TXLivePlayer> mPlayer02;

        public TXPhoneStateListener(V2TXLivePlayer player01, V2TXLivePlayer player02) {
            mPlayer01 = new WeakReference<>(player01);
            mPlayer02 = new WeakReference<>(player02);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            V2TXLivePlayer tx01 = mPlayer01.get();
            V2TXLivePlayer tx02 = mPlayer02.get();
            // Only audio is paused and resumed. Video keeps playing during a call.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //空闲状态，没有任何活动
                    if (tx01 != null) {
                        tx01.resumeAudio();
                    }
                    if (tx02 != null) {
                        tx02.resumeAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //摘机状态，至少有个电话活动，该活动或者处于拨号或者通话状态
                case TelephonyManager.CALL_STATE_RINGING: //来电状态
                    if (tx01 != null) {
                        tx01.pauseAudio();
                    }
                    if (tx02 != null) {
                        tx02.pauseAudio();
                    }
                    break;
                default:
                    break;
            }
        }
    }





}
