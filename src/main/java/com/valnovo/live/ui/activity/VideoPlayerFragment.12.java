package com.valnovo.live.ui.activity;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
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
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import com.valnovo.live.widget.LiveLinkView;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.SPUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ITXLivePlayListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionRequest;

public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    class LivePlayerObserver extends V2TXLivePlayerObserver {
        @Override
        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            super.onVideoPlaying(player, firstPlay, extraInfo);
        }

        @Override
        public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
            super.onVideoResolutionChanged(player, width, height);
        }
    }

    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private V2TXLivePlayer mLivePlayer;
    private String mOwnerId;
    private boolean isHiChat;
    protected String mUserName;
    private PopupWindow pw;
    View pwView;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected String mUserAvatar;
    protected Map<String, Boolean> seatMuetMap;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    protected String mStreamId;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;
    private HiChatViewModel hiChatViewModel;

    /**
     * Returns the first seat whose userId is null or empty. Falls back to 1 when the list is null
     * or empty, or when every seat is taken.
     */
    private int findEmptyPosition() {
        if (seatChangeList != null && seatChangeList.size() > 0) {
            for (int i = 0; i < seatChangeList.size(); i++) {
                if (seatChangeList.get(i).getUserId() == null || "".equals(seatChangeList.get(i).getUserId())) {
                    return i;
                }
            }
        }
        return 1;
    }

    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser;

    /**
     * Overwrites the target seat's fields with the incoming user's, then puts the incoming object
     * itself into the list. The close flag runs the other way, from seat to user, so a closed seat
     * stays closed after someone sits in it.
     */
    private void enterSeat(int postion, TRTCVoiceRoomDef.UserInfo userInfo) {
        userInfo.setUsed(true);
        TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(postion);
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
        seatInfo.setIndex(userInfo.getIndex());
        seatInfo.anchorUid = userInfo.anchorUid;
        seatInfo.isSpeak = userInfo.isSpeak;
        seatInfo.userAvatar = userInfo.userAvatar;
        seatInfo.userName = userInfo.userName;
        seatInfo.userId = userInfo.userId;

        // This must run before the set below. After the set, the old seat object is no longer
        // reachable through seatChangeList.
        userInfo.setClose(seatInfo.isClose());
        // Stores the adapter's non-empty seats as taken before this replacement, so the stored
        // value does not yet include the new occupant.
        MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        seatChangeList.set(postion, userInfo);


        findNodel();
        boolean isHai = false;
        for(TRTCVoiceRoomDef.UserInfo info:seatChangeList){
            if(info.userId != null && info.userId.equals(getUserID())){
                isHai = true;
            }
        }
        // The mic button shows only while this user is in some seat, whoever just entered. While
        // seated, the pulled live stream is paused so its audio does not play alongside the voice
        // room.
        if(!isHai){
            ivHiChatVoice.setVisibility(View.GONE);
        }else {
            ivHiChatVoice.setVisibility(View.VISIBLE);
            // Only the user who just sat down gets the button selected. Selected means the mic is
            // on, as in muteSeatByAnchor.
            if (userInfo.userId.equals(getUserID())) {
                ivHiChatVoice.setSelected(true);
            }
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
    }

    @Override
    protected void hailiaoEstoppel(String message) {
        super.hailiaoEstoppel(message);
        if(micStatus() == 0){
            wsChatService.voiceShutSpeak(roomId,getUserID());
        }else if(micStatus() == 1){
            wsChatService.cancelVoiceSpeak(roomId,getUserID());
        }
        L.INSTANCE.e("hailiaoEstoppelhailiaoEstoppel");
    }

    /**
     * 弹窗让用户同意或拒绝连麦
     */
    private void invitePickSeat(String seatNumber, String content) {
        // Closes any earlier dialog first, so only one prompt shows at a time. Both buttons report
        // this user's id to wsChatService.
        dismissDialog();
        CommonDialog dialog = new CommonDialog(mthis);
        dialog.setNegativeButton(v -> {
            wsChatService.denyLic(roomId,seatNumber,getUserID());
            Log.d("hailiao", "onClick: 2");
            dialog.dismiss();
        }).setPositiveButton(v -> {
            wsChatService.allowLic(roomId,seatNumber,getUserID(),getUserID());
            Log.d("hailiao", "onClick: 1");
            dialog.dismiss();
        });
        dialog.show();
        dialog.mTvTips.setText(content);
        dialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        dialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    /**
     * 收到抱麦邀请的人收到信息
     */
    private void recvPickSeat(final String targetId, String code, final String content) {
        dismissDialog();
        // The content must be a numeric string, or parseInt throws NumberFormatException before
        // any dialog appears. The parsed number fills the invitation message.
        int codes = Integer.parseInt(content);
        CommonDialog dialog = new CommonDialog(mthis);
        dialog.setNegativeButton(v -> {
            mTRTCVoiceRoom.rejectInvitation(targetId, (coder, msg) -> {
                Log.d("Test-1-1-VideoPlayer", "rejectInvitation callback:" + coder);
                ToastUtils.showShort(R.string.trtcvoiceroom_msg_you_refuse_to_chat);
            });
            Log.d("hailiao", "onClick: 2");
            dialog.dismiss();
        }).setPositiveButton(v -> {
            mTRTCVoiceRoom.acceptInvitation(targetId, (coder, msg) ->
                    Log.d("Test-1-1-VideoPlayer", "acceptInvitation callback:" + coder));
            Log.d("hailiao", "onClick: 1");
            dialog.dismiss();
        });
        dialog.show();
        dialog.mTvTips.setText(getString(R.string.trtcvoiceroom_msg_invite_you_to_chat,codes));
        dialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        dialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    /**
     * Copies the noble value from allSeatUser onto each occupied seat. A missing entry or a null
     * noble leaves the seat's value unchanged. Only the seat views that are visible are refreshed
     * afterward.
     */
    private void findNodel() {
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
            if (info != null && info.getUserId() != null && !TextUtils.isEmpty(info.getUserId())) {
                if (allSeatUser.get(info.getUserId()) != null && allSeatUser.get(info.getUserId()).getNoble() != null) {
                    seatChangeList.get(i).setNoble(allSeatUser.get(info.getUserId()).getNoble());
                }
            }
        }
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }
        if (rvSeat != null && rvSeat.getVisibility() == View.VISIBLE && mVoiceRoomSeatAdapter != null) {
            mVoiceRoomSeatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops the player first. The voice room is left only in hi-chat mode. getActivity() is null
     * when the fragment is detached, so this must run while it is attached.
     */
    private void exit() {
        videoPlayerEnd();
        if (isHiChat && mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.exitRoom(null);
        }
        getActivity().finish();
    }

    /**
     * Outside hi-chat mode the close button exits right away. The popup is built once and reused,
     * and each call toggles it.
     */
    private void showPW(View arch) {
        if (!isHiChat) {
            exit();
            return;
        }
        if (pw == null) {
            pwView = View.inflate(getActivity(), R.layout.view_hi_chat_user_out, null);
            pw = new PopupWindow(pwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pwView.findViewById(R.id.tv_1).setOnClickListener((v -> {
                pw.dismiss();
                // A confirmation is asked only when this user holds a seat.
                if(!isHasPos()){
                    //没有上麦直接退出
                    exit();
                    return;
                }
                CommonDialog dialog = new CommonDialog(mthis);
                dialog.setNegativeButton(vv -> {
                    dialog.dismiss();
                }).setPositiveButton(vv -> {
                    exit();
                    dialog.dismiss();
                });
                dialog.show();
                dialog.mTvTips.setText(StringUtils.getString(R.string.exit_lianmai_connection));
                dialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                dialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));

            }));
            // Same as tv_1, but it also clears isJoinLiveRoom and calls onWindStatus(" ") before
            // exiting.
            pwView.findViewById(R.id.tv_3).setOnClickListener((v -> {
                pw.dismiss();
                if(!isHasPos()){
                    //没有上麦直接退出
                    SPUtils.getInstance().put("isJoinLiveRoom",false);
                    onWindStatus(" ");
                    exit();
                    return;
                }
                CommonDialog dialog = new CommonDialog(mthis);
                dialog.setNegativeButton(vv -> {
                    dialog.dismiss();
                }).setPositiveButton(vv -> {
                    SPUtils.getInstance().put("isJoinLiveRoom",false);
                    onWindStatus(" ");
                    exit();
                    dialog.dismiss();
                });
                dialog.show();
                dialog.mTvTips.setText(StringUtils.getString(R.string.exit_lianmai_connection));
                dialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                dialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
            }));
        }
        if (pw.isShowing()) {
            pw.dismiss();
        } else {
            int[] location = new int[2];
            arch.getLocationOnScreen(location);
            // Places the popup 102dp left of and 110dp above the anchor's top-left corner on
            // screen.
            pw.showAtLocation(arch, Gravity.NO_GRAVITY, location[0] - (int) ScreenUtils.dp2px(getActivity(), 102.0F), location[1] - (int) ScreenUtils.dp2px(getActivity(), 110.0F));
        }
    }

    /**
     * Runs on the main thread because showPW creates and shows views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRoomEvent(RoomCloseEvent ev) {
        showPW(ivLiveClose);
    }

    /**
     * Pauses the live player so that only voice-room audio is heard. The steps run in order: user
     * sig, then login, then setSelfProfile, then microphone permission, then enterHailiaoRoom. A
     * null or empty sig, a non-zero code or a denied permission stops the chain without any
     * message.
     */
    private void loginTRTC() {
        lvDanmuView.setRoomId("");
        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
        }
        if (mTRTCVoiceRoom == null)
            mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(getContext());
        mTRTCVoiceRoom.setDelegate(this);
        hiChatViewModel.getUsersig(roomId, s -> {
            if (s != null && !s.equals("")) {
                UserModel userModel = UserModelManager.getInstance().getUserModel();
                userModel.userId = getUserID();
                userModel.userName = MyApplication.getInstance().getUserName();
                userModel.userAvatar = MyApplication.getInstance().getAvatar();
                L.INSTANCE.e("etUserID():" + getUserID());
                // Throws NumberFormatException if the stored SDK app id is not numeric.
                int sdkappId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());
                userModel.userSig = s;
                L.INSTANCE.e("getUsersig: received");
                mTRTCVoiceRoom.login(sdkappId, userModel.userId, userModel.userSig, mStreamId, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        L.INSTANCE.e("hailiao1loging--->"+code+msg);
                        if (code == 0) {
                            mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, new TRTCVoiceRoomCallback.ActionCallback() {
                                @Override
                                public void onCallback(int code, String msg) {
                                    if (code == 0) {
                                        L.INSTANCE.e("hailiao1crearte--->success");

                                        PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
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
                                        }).request();
                                    }
                                }
                            });
                        }
                    }
                });
            }
            return null;
        });

    }

    /**
     * The live player resumes only from the exit callback, whatever the code is, so it never
     * overlaps an active voice room.
     */
    private void exitTRTCRoom() {
        lvDanmuView.setRoomId(roomId);
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e(" 真正的离开 21799999999:" + code + " msg:" + msg);
                if (mLivePlayer != null) {
                    mLivePlayer.resumeAudio();
                    mLivePlayer.resumeVideo();
                }
            }
        });
        L.INSTANCE.e(" 真正的离开 21799999999");
    }

    private void removeUser(String userId) {
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
            // Matching seats are emptied in place, and the list length stays the same. Name,
            // avatar, noble and the other fields keep their old values. Only the id and the flags
            // below are reset.
            if (info != null && info.getUserId() != null && !TextUtils.isEmpty(info.getUserId()) && info.getUserId().equals(userId)) {
                info.setUserId("");
                info.setUsed(false);
                info.setSeatMute(false);
                info.setUserMute(false);

            }
        }
        // userId must be non-null here, since equals is called on it.
        if (userId.equals(getUserID())) {
            ivHiChatVoice.setVisibility(View.GONE);
        }
        findNodel();
    }

    /**
     * 被主播禁⾔的⽤户，更新麦位禁⾔状态、更新麦位列表。
     */
    private void muteSeatByAnchor(int position, boolean isMute, String userId, String userId1) {
        L.INSTANCE.e("muteSeatByAnchor:" + isMute + "uid:" + userId + " handleId" + userId1 + " getUserID:" + getUserID());
        // Kept per user id, so a later mute for the same id replaces the earlier one.
        seatMuetMap.put(userId, isMute);
        L.INSTANCE.e("muteSeatByAnchor:" + String.valueOf(seatMuetMap.get(userId)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
            if (info != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(info));
            }
            if (info != null && !TextUtils.isEmpty(info.userId) && !TextUtils.isEmpty(userId) && info.userId.equals(userId)) {
                // Seat mute and user mute are always set together here.
                seatChangeList.get(i).setSeatMute(isMute);
                seatChangeList.get(i).setUserMute(isMute);
            }
            if (info != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(info));
            }
        }
        // The local mic is switched when the muted user is this user, or when userId1 equals
        // mOwnerId. Both ids must be non-null, because equals is called on them.
        if (userId.equals(getUserID()) || userId1.equals(mOwnerId)) {
            mTRTCVoiceRoom.muteLocalAudio(isMute);
            ivHiChatVoice.setSelected(!isMute);
        }
        findNodel();
    }

    /**
     * 如果申请不为空，先取消申请
     */
    @Subscribe
    public void applyEvent(ApplyEvent applyEvent) {
        // A pending application is cancelled, and otherwise a new one is sent. With no threadMode,
        // EventBus delivers this on the posting thread.
        if (applyEvent.isApply()) {
            wsChatService.cancelLinkMic(roomId, getUserID());

        } else {
            wsChatService.voiceLinkMic(roomId, getUserID());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_player;
    }

    @Override
    public boolean isLiveView() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatEvent(MessageEvent eventBase) {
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

    void showDeniedByCamera() {
    }

    void showNotAskForStartLive() {
    }

    void showRationaleForCamera(PermissionRequest request) {
    }

    private class TXPhoneStateListener extends PhoneStateListener {
        /**
         * Weak references keep the listener from holding the players alive after the screen goes
         * away.
         */
        WeakReference<V2TXLivePlayer> mPlayer01;
        WeakReference<V2TXLivePlayer> mPlayer02;

        public TXPhoneStateListener(V2TXLivePlayer player01, V2TXLivePlayer player02) {
            mPlayer01 = new WeakReference<>(player01);
            mPlayer02 = new WeakReference<>(player02);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            V2TXLivePlayer player = mPlayer01.get();
            V2TXLivePlayer player1 = mPlayer02.get();
            // State values are TelephonyManager's 0 idle, 1 ringing and 2 off-hook. Any other
            // non-zero value leaves audio as it is.
            if (state != 0) {
                // ringing or off-hook: pause audio
                if (state == 1 || state == 2) {
                    if (player != null) {
                        player.pauseAudio();
                    }
                    if (player1 != null) {
                        player1.pauseAudio();
                    }
                }
            } else {
                // idle: resume audio
                if (player != null) {
                    player.resumeAudio();
                }
                if (player1 != null) {
                    player1.resumeAudio();
                }
            }
        }
    }
}
