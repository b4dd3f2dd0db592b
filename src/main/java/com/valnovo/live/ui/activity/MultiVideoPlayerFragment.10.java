package com.valnovo.live.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.hichat.widget.msg.MsgEntity;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.websocket.ChatBean;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.trtc.TRTCCloudDef;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Player fragment for multi-seat and PK rooms. It combines seat callbacks from the voice room with
 * the PK layout.
 */
public class MultiVideoPlayerFragment extends  ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus,
        TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.videoSpace)
    View videoSpace;
    @BindView(R.id.videoSpace2)
    View videoSpace2;

    /**
     * 20 means the local user holds a seat.
     */
    protected int mCurrentRole;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected String mMainSeatUserId;

    protected String mSelfUserId;
    protected TRTCVoiceRoom mTRTCVoiceRoom;


    private HiChatViewModel hiChatViewModel;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    /**
     * Seat index to user id.
     */
    private Map<Integer, String> mSeatInfoMap;
    private boolean mIsTakingSeat;//正在连麦
    private int mSelfSeatIndex;
    /**
     * Invitation id to the seat index it was sent for.
     */
    private Map<String, Integer> mInvitationSeatMap;
    private int selectMicIndex;
    private V2TXLivePlayer mLivePlayer02;
    String side01;
    String checkSide;
    String side02;
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;
    private int progresswidth;
    private float currentPosition;

    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;


    //主播上麦，记录麦位
    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorEnterSeat:--> " );
        // Records the seat index to user id mapping; a later user on the same index overwrites it.
        mSeatInfoMap.put(index, user.userId);
        if (user.userId.equals(mSelfUserId)) {
            // Changes only for the local user, so other anchors cannot move it.
            mSelfSeatIndex = index;
        }

    }
    private HashMap<String,TRTCVoiceRoomDef.UserInfo> allSeatUser;

    //下麦
    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorLeaveSeat:--> " );

        // Removed by user id; mSeatInfoMap is left unchanged.
        allSeatUser.remove(user.getUserId());

        L.INSTANCE.e("allSeatUser.size():" + allSeatUser.size());

    }

    //禁麦状态改变
    @Override
    public void onSeatMute(int index, boolean isMute) {
        Log.d("hailiao", "onSeatMute:--> "+index+isMute );
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.type = 0;
        // The seat is looked up by seat index, and nothing happens when none matches.
        TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(index);
        if (seatEntity == null) return;

        if (index == mSelfSeatIndex) {
        }
    }

    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(int index) {
        // -1 means no seat; the first entry with a matching index wins.
        if(index == -1) return null;

        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo it : seatChangeList) {
                if (index == it.getIndex()) {
                    return it;
                }
            }
        }
        return null;
    }

    //横竖屏切换
    @Override
    public void changeScreen(SwitchScreenBean data) {

        // Layout changes must run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The server position is 1-based and the layout child index is 0-based, so "2"
                // selects child 1. A non-numeric position throws NumberFormatException.
                customLayout.inLargeChild(Integer.parseInt(data.getPosition())-1,data.getType_set());
            }
        });


    }

    //来自远端用户的静音状态
    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        L.INSTANCE.e("hailiaoonUserMicrophoneMute:--> "+userId +"mute"+mute);

    }

    private void updateMuteStatusView(String userId, boolean mute) {
        // Checked first because the lookup below calls equals on userId.
        if (userId == null) return;
        TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(userId);
        if (seatEntity != null) {
            seatEntity.setUserMute(mute);
            findNodel();
            MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        }
        if (userId.equals(mSelfUserId)) {
        }
        // Mute state is recorded even when the user is not on a seat.
        mSeatUserMuteMap.put(userId, mute);
    }

    //关闭
    @Override
    public void onSeatClose(int index, boolean isClose) {
        Log.d("hailiao", "onSeatClose:--> "+index+"mute"+isClose);

    }

    //观众进入
    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onAudienceEnter "+userInfo);
    }

    //观众退出
    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onAudienceExit "+userInfo);

    }

    //音量回调，更新麦上用户的说话状态
    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            if(info != null){
                int volume = info.volume;
                // The main seat user is passed on without a seat lookup; everyone else only when
                // found in seatChangeList.
                if (info.userId.equals(mMainSeatUserId)) {
                    speakid(info.userId,volume);
                } else {
                    TRTCVoiceRoomDef.UserInfo userInfo = findSeatEntityFromUserId(info.userId);
                    if (userInfo != null) {
                        speakid(info.userId,volume);

                    }
                }
            }

        }
    }


    /**
     * userId must not be null, since equals is called on it.
     */
    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(String userId) {

        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo it : seatChangeList) {
                if (userId.equals(it.getUserId())) {
                    return it;
                }
            }
        }
        return null;
    }

    private long currentTiem;
    /**
     * Marks the seat of this user as speaking or silent from the volume. seatChangeList must be
     * non-null here.
     */
    private void speakid(String userid, int spekNum) {
        for (TRTCVoiceRoomDef.UserInfo it : seatChangeList) {
            if (userid.equals(it.userId)) {

                // A volume above 30 counts as speaking; the flag is always "1" or "0".
                if (spekNum > 30) {
                    it.isSpeak = "1";
                } else {
                    it.isSpeak = "0";
                }
                if (userid.equals(getUserID())) {
                    if(!TextUtils.isEmpty(it.isSpeak)){
                        // Only the local user's state is reported, at most once every 2500 ms for
                        // all seats together. The field starts at 0, so the first report always
                        // goes out. A change within that window waits for a later volume callback.
                        if(wsChatService != null  && System.currentTimeMillis() - currentTiem > 2500) {
                            currentTiem = System.currentTimeMillis();
                            wsChatService.isSpeak(roomId,it.getPosition(),getUserID(),it.isSpeak);
                        }

                    }
                }
            }
        }
        // The whole list is pushed on every call, even when no seat matched the user.
        hiChatViewModel.gethiChatSeatList(seatChangeList);
    }

    //收到文本消息
    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onRecvRoomTextMsg "+ message);

    }

    //收到自定义消息
    @Override
    public void onRecvRoomCustomMsg(String roomId, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onRecvRoomCustomMsg +cmd+"+message + "+message"+userInfo + roomId);
    }

    //申请上麦后的监听
    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        Log.d("hailiao", "onReceiveNewInvitation " + id+"invitercmd"+cmd+"content"+content);
        // Only "pickSeat" is handled; cmd must not be null.
        if (cmd.equals("pickSeat")) {
            //这里就是主播收到了 上麦的申请 然后进行上麦
            recvPickSeat(id, cmd, content);
        }
    }

    //邀请被接受，上对应的麦位
    @Override
    public void onInviteeAccepted(String id, String invitee) {
        Log.d("hailiao", "onInviteeAccepted: "+ id+ "invitee"+invitee);
        // Removing the entry consumes the invitation, so a repeated accept for the same id is
        // ignored. This happens even when the guard below returns early.
        Integer seatIndex = mInvitationSeatMap.remove(id);
        Log.d("hailiao", "onInviteeAcceptedseatIndex: "+ seatIndex);
        if (seatIndex != null) {
            // The seat index is used as a list position here, not matched against getIndex().
            TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(seatIndex);
            if (!seatEntity.isUsed()) {
                // Blocks a second seat request while one is pending.
                if (mIsTakingSeat) return;
                showTakingSeatLoading(true);
                // Role 20 means already on a seat, so the user moves seats instead of entering
                // one.
                if (mCurrentRole == 20) {
                    //已在麦上，换麦
                    mTRTCVoiceRoom.moveSeat(changeSeatIndexToModelIndex(seatIndex), new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            // The loading state is cleared here only on failure.
                            if (code != 0) {
                                showTakingSeatLoading(false);
                            }
                        }
                    });
                } else {
                    mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(seatIndex), new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            Log.d("hailiao", "enterseatCallback: "+ code+ "msg"+msg);
                            if (code != 0) {
                                showTakingSeatLoading(false);
                            }
                        }
                    });
                }
            }
        }
    }

    //主播拒绝了你的上麦申请
    @Override
    public void onInviteeRejected(String id, String invitee) {
        Log.d("hailiao", "onInviteeRejected: "+ id+ "invitee"+invitee);
    }
    //上麦请求被取消
    @Override
    public void onInvitationCancelled(String id, String inviter) {
        Log.d("hailiao", "onInvitationCancelled: "+ id+ "invitee"+inviter);
    }

    public void connectMultiMic(int type) {

        //判断权限是否有摄像头和录音的权政且都已开启
        //是：走下面逻辑
        //否：则弹授权框
        PermissionsMUtil mPermissionsMUtil = PermissionsMUtil.INSTANCE;
        // The request is sent only when both camera and microphone are granted. Otherwise only the
        // prompt is shown and nothing is sent.
        if (mPermissionsMUtil.isWhetherTherePermission(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            if (wsChatService != null) {
                // selectMicIndex is 0-based and the server expects 1-based, so index 0 is sent as
                // "1".
                wsChatService.replyMultiConnectMic(roomId,
                        MyApplication.getInstance().getUserId_2(),
                        "" + (selectMicIndex + 1),
                        "" + type);
            }
        } else {
            // 1001 is the request code the permission result will carry.
            PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }

    }


    /**
     * 踢出房间
     * @param obj
     */
    private void onKick(ChatBean obj) {

        // Acts only when the kicked user is this user.
        if (obj.getKicking().getData().getUser_id().equals(getUserID())) {
            // Playback stops before the dialog is shown.
            videoPlayerEnd();
            AlertDialog dialog = DialogHelp.getMessageDialog(mthis, getString(R.string.app_live_dialog_kick_room), (dialogInterface, i) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                getActivity().finish();

            }).create();
            // Not cancelable, so the button is the only way out: it leaves the room and closes the
            // activity.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

    }


    //开始PK
    private void startPK() {

        customLayout.setVisibility(View.GONE);
        isPkstate = true;

        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        if (getActivity() != null && getActivity() instanceof VideoPlayNewActivity) {
            if (!getActivity().isFinishing()) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon(); //close coupon view
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();//close dis view
            }
        }

        // This anchor is the active side when its id matches the PK initiator. Either way the left
        // slot shows this anchor's side.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            //主动方
            side01 = StringUtils.getString(R.string.our) + "\t";
            checkSide = StringUtils.getString(R.string.our) + "\t";
            side02 = StringUtils.getString(R.string.each_other) + "\t";
            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        } else {
            //被动方
            side01 = StringUtils.getString(R.string.our) + "\t";
            side02 = StringUtils.getString(R.string.each_other) + "\t";
            checkSide = StringUtils.getString(R.string.each_other) + "\t";
            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        }

        // Computed only once: screen width minus 24dp, reused by every later PK start.
        if (progresswidth == 0) {
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(getContext())- DensityUtil.dip2px(getContext(),24);

        }

        if (pkenergy != null) {
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                //主动方
                tvPkProgressLeftside.setText(pkenergy.getActive_energy());
                tvPkProgressRightside.setText(pkenergy.getTarget_energy());
                idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));

                // Energy is a 0..1 fraction, so the icon centre lands at that fraction of the bar.
                // Example: 1000 px times 0.25 is 250, minus half of a 40 px icon gives 230.
                currentPosition = progresswidth * pkenergy.getEnergy();
                currentPosition = currentPosition - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;
                ivProgressicon.setTranslationX(currentPosition);
            } else {
                //被动方
                tvPkProgressLeftside.setText(pkenergy.getTarget_energy());
                tvPkProgressRightside.setText(pkenergy.getActive_energy());
                idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));

                // Passive side mirrors the bar, because the energy value is the active side's
                // share. Example: energy 0.3 gives progress 70, and with a 1000 px bar and a 40 px
                // icon the icon sits at 700 - 20 = 680.
                currentPosition = progresswidth * (1.0f - pkenergy.getEnergy());
                currentPosition = currentPosition - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;
                ivProgressicon.setX(currentPosition);
            }

        } else {
            // No energy data yet: the bar is centred at 50 and both scores are 0.
            idProgressbar01.setProgress(50);

            ivProgressicon.setTranslationX(progresswidth / 2 - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
            tvPkProgressLeftside.setText("0");
            tvPkProgressRightside.setText("0");
        }

        rlPkprogressPanel.setVisibility(View.VISIBLE);//PK能量值
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        int consWidth = mScreenWidth / 2;
        int marginLeft = mScreenWidth / 2;
        int mScreenWidth2 = mScreenWidth;
        // 3:2 video area. Example: 1080 px width gives 720 px height, and each half is 540 x 720.
        int mScreenHeight2 = (int) (mScreenWidth/1.5);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mScreenWidth2 / 2, mScreenHeight2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(mScreenWidth2 / 2, mScreenHeight2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(mScreenWidth2, mScreenHeight2);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(mScreenWidth2, mScreenHeight2);

        // Top offset is screen height / 4.5; 2340 px gives 520.
        params4.setMargins(0, (int) (mScreenHeight/4.5),0,0);
        llVideoplay.setLayoutParams(params4);


        videoView02.setVisibility(View.GONE);
        videoSpace.setVisibility(View.VISIBLE);
        videoSpace2.setVisibility(View.VISIBLE);
        videoSpace.setLayoutParams(params);
        videoSpace2.setLayoutParams(params2);

        if(TextUtils.equals(pk_type,"pk_rank")){
            ivPkRank.setVisibility(View.VISIBLE);
        }

        String pull_url;

        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            //主动方
            params.setMargins( 0, 0, 0, 0);
            // A left margin of half the screen puts the second stream in the right half.
            params2.setMargins( marginLeft, 0, 0, 0);

            viewVideo.setLayoutParams(params);
            viewVideo02.setLayoutParams(params2);
            videoView.setLayoutParams(params3);
            pull_url = targetInfo.getPull_url();

            mAvGift02.setVisibility(View.VISIBLE);
            mAvGift02.uiVisibleLeft(false);
            mAvGift02.isFollow(targetInfo.getIs_follow() == 1);
            mAvGift02.updateUI(targetInfo.getAvatar(), targetInfo.getNickname(),targetInfo.getUser_id(),targetInfo.getIs_follow() == 1,targetInfo.getRoom_id());
            mAvGift02.setCallBack(() -> { //关注
                getFollow(targetInfo.getUser_id(), false);
                    return null;
            });

            mAvGift.setVisibility(View.GONE);
        } else {
            //被动方
            params.setMargins(0,0,0,0);
            params2.setMargins(marginLeft,0,0,0);


            viewVideo.setLayoutParams(params);
            viewVideo02.setLayoutParams(params2);
            videoView.setLayoutParams(params3);
            pull_url = activeInfo.getPull_url();

            mAvGift02.uiVisibleLeft(false);
            mAvGift02.isFollow(activeInfo.getIs_follow() == 1);
            mAvGift02.updateUI(activeInfo.getAvatar(), activeInfo.getNickname(),activeInfo.getUser_id(),activeInfo.getIs_follow() == 1,activeInfo.getRoom_id());
            mAvGift02.setCallBack(new Function0<Unit>() {//关注
                @Override
                public Unit invoke() {
                        getFollow(activeInfo.getUser_id(), false);
                    return null;
                }
            });
            mAvGift02.setVisibility(View.VISIBLE);


            mAvGift.setVisibility(View.GONE);
        }

        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // Each info bar is half the screen minus 60 px.
        layoutParams.width = consWidth - 60;
        layoutParams.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        layoutParams1.width = consWidth - 60;
        layoutParams1.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(layoutParams1);

        float offSetLeft = layoutParams.width;
        // Slides in from fully off-screen, overshoots 60 px, then settles at 0 over 500 ms.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(cons_left, "translationX", -offSetLeft, 60, 0);
        float offSetRight = layoutParams.width;
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(cons_right, "translationX", offSetRight, -60, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator3);
        animatorSet.setDuration(500);
        animatorSet.start();

        if (mHandler != null) {
            // After 4600 ms both bars slide back out over 300 ms, each by its own width.
            mHandler.postDelayed(() -> {
                //两侧信息栏收回
                ObjectAnimator animator11 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -layoutParams.width);
                ObjectAnimator animator33 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, layoutParams.width);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.playTogether(animator11, animator33);
                animatorSet2.setDuration(300);
                animatorSet2.start();
            }, 4600);

        }


        // The user lists appear only once the VS animation finishes.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (hlRoomUserTargetList != null) {
                    hlRoomUserTargetList.setVisibility(View.VISIBLE);
                }
                if (hlRoomUserActiveList != null) {
                    hlRoomUserActiveList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // The opponent's stream is pulled into the second player.
        initVideoPlayer(mLivePlayer02, pull_url, videoView02, true);


    }

}
