package com.valnovo.live.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LiveLinkMicSettingDialog;
import com.valnovo.live.widget.LiveLinkUser;
import com.valnovo.live.widget.LiveLinkView;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ITXLivePlayListener;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    @BindView(R.id.videoSpace)
    View videoSpace;
    @BindView(R.id.videoSpace2)
    View videoSpace2;

    private HiChatViewModel hiChatViewModel;
    /**
     * 是否正在上麦
     */
    private boolean mIsTakingSeat;
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;

    private ArrayList<GameBean> gameBeanList;

    private V2TXLivePlayer mLivePlayer02;

    private boolean isHiChat;
    private boolean isBeauty;

    protected int mCurrentRole;

    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private Map<String, Integer> mInvitationSeatMap;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;


    private String avatarUrlleft;//左边头像
    private String avatarUrlRight; //右边头像
    private EnterRoomBean enterRoom;
    private String nameLeft;//左边昵称
    private String nameRight;//右边昵称

    /**
     * Marks the seat of userId as speaking ("1") when volume is above 30, otherwise "0". For the
     * local user it also reports the state over the socket, but at most once every 2500 ms through
     * currentTiem. A change inside that window is dropped, not queued. The whole list is pushed to
     * the view model even when no seat matched. seatChangeList and userId must be non-null.
     */
    private void speakid(String userId, int volume) {
        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
            if (userId.equals(userInfo.userId)) {
                if (volume > 30) {
                    userInfo.isSpeak = "1";
                } else {
                    userInfo.isSpeak = "0";
                }
                if (userId.equals(getUserID())) {
                 if(!TextUtils.isEmpty(userInfo.isSpeak)){

                     // currentTiem is shared across calls, so this 2500 ms throttle covers every
                     // report from the local user.
                     if(wsChatService!=null && System.currentTimeMillis()-currentTiem>2500){
                         currentTiem=System.currentTimeMillis();
                         wsChatService.isSpeak(roomId, userInfo.getPosition(),getUserID(),userInfo.isSpeak);
                     }
                 }

                }
            }
        }
        hiChatViewModel.gethiChatSeatList(seatChangeList);
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onRecvRoomTextMsg " + message);
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onRecvRoomCustomMsg +cmd+" + message +
                "+message" + userInfo + cmd);
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        //inviter 用户id
        Log.d("hailiao", "onReceiveNewInvitation " + id + "invitercmd" + cmd + "content" + content);
        // Only "pickSeat" invitations are acted on. Other commands are only logged. A null cmd
        // throws here.
        if (cmd.equals("pickSeat")) {
            recvPickSeat(id, cmd, content);
        }

    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        //invitee 被邀请的用户id
        Log.d("hailiao", "onInviteeAccepted: " + id + "invitee" + invitee);

        // Removing the entry consumes the invitation, so a repeated callback for the same id gets
        // null and does nothing. An unknown id also gets null.
        Integer seatIndex = mInvitationSeatMap.remove(id);
        Log.d("hailiao", "onInviteeAcceptedseatIndex: " + seatIndex);

        // seatIndex must be a valid index into seatChangeList. The seat is only taken while it is
        // still free.
        if (seatIndex != null && !seatChangeList.get(seatIndex).isUsed()) {
            // The invitation is already removed from the map, so one accepted while a seat change
            // is in progress is dropped for good.
            if (mIsTakingSeat) {
                return;
            }

            showTakingSeatLoading(true);
            // Role 20 moves from the current seat. Any other role enters a seat.
            if (mCurrentRole == 20) {
                mTRTCVoiceRoom.moveSeat(changeSeatIndexToModelIndex(seatIndex), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        // Only a failure hides the loading here. On success it stays shown.
                        if (code != 0) {
                            showTakingSeatLoading(false);
                        }
                    }
                });
            } else {
                mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(seatIndex), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        Log.d("hailiao", "enterseatCallback: " + code + "msg" + msg);
                        if (code != 0) {
                            showTakingSeatLoading(false);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onInviteeRejected(String id, String invitee) {
        //invitee 被邀请的用户id
        Log.d("hailiao", "onInviteeRejected: " + id + "invitee" + invitee);
    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {
        //inviter 发出邀请的用户id
        Log.d("hailiao", "onInvitationCancelled: " + id + "invitee" + inviter);
    }

    @Override
    public void clickUser(LiveLinkUser linkUser, LinkMicMsg msg) {
        // Tapping your own link-mic tile opens the settings dialog. Tapping anyone else opens
        // their user info.
        if (TextUtils.equals(msg.getUser_id(), getUserID())) {
            // The dialog is created once and reused. Its switch states and listener are reset on
            // every tap, so the listener always uses the latest msg.
            if (liveLinkMicSettingDialog == null) {
                liveLinkMicSettingDialog = new LiveLinkMicSettingDialog(getContext(), false);
            }
            liveLinkMicSettingDialog.show();
            liveLinkMicSettingDialog.setCameraOn(linkUser.isCameraOn());
            liveLinkMicSettingDialog.setMircophoneOn(linkUser.isMircophoneOn());
            liveLinkMicSettingDialog.setListener(new LiveLinkMicSettingDialog.LiveLinkMicSettingDialogListener() {
                @Override
                public void onClick(View view, LiveLinkMicSettingDialog.LiveLinkMicSettingEnum en) {
                    switch (en) {
                        case LINKOFF:
                            if (wsChatService != null) {
                                wsChatService.sendCloseMic(roomId, msg.getLink_mic_id(), getUserID());
                            }
                            break;
                        case CAMERA:
                            if (wsChatService != null) {
                                // Sends the opposite of the button's current selected state, so
                                // each tap toggles it.
                                wsChatService.closeCameraByLinkMicUser(roomId, msg.getUser_id(), !view.isSelected());
                            }
                            break;
                        case MICROPHONE:
                            if (wsChatService != null) {
                                wsChatService.closeMicrophoneByLinkMicUser(roomId, msg.getUser_id(), !view.isSelected());
                            }
                            break;
                        case BEAUTY:
                            if (!isBeauty) {
                                ToastUtil.showToast(view.getContext(), StringUtils.getString(R.string.not_supported_beauty));
                            } else {
                                BeautyManage.getInstance().setBeautyLayoutVisible();
                            }
                            break;
                    }
                }
            });
        } else {
            showUserInfoDialog(msg.getUser_id());
        }
    }

    @Override
    public void clickAdd() {
        // Replying to the link-mic request needs both camera and microphone permission. Without
        // both, this call requests them and sends nothing.
        if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        } else {
            // Request code 1001 identifies this permission request in the result.
            PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    private void onKick(ChatBean obj) {
        // Only the user named in the kick message reacts. Playback is stopped before the dialog
        // shows.
        if (obj.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            AlertDialog dialog = DialogHelp.getMessageDialog(mthis, getString(R.string.app_live_dialog_kick_room), (dialogInterface, i) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                getActivity().finish();
            }).create();
            // The dialog cannot be dismissed, so the button is the only way out. It leaves the
            // room and finishes the activity.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private long currentTiem;

    String side01;
    String side02;
    String checkSide;

    //进度－》位置
    private float currentPosition;
    private int progresswidth;


    private void startPK() {
        //隐藏连麦
        liveLinkView.setVisibility(View.GONE);
        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        if (getActivity() != null && getActivity() instanceof VideoPlayNewActivity) {
            if (!getActivity().isFinishing()) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
            }
        }

        // When this room's anchor started the PK, the active side is drawn on the left. Otherwise
        // the target side is. checkSide records which label belongs to this room.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            //主场有是本方，另一个比较
            side01 = StringUtils.getString(R.string.our) + "\t";

            checkSide = StringUtils.getString(R.string.our) + "\t";

            side02 = StringUtils.getString(R.string.each_other) + "\t";

            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();

            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();

        } else {
            side01 = StringUtils.getString(R.string.our) + "\t";
            side02 = StringUtils.getString(R.string.each_other) + "\t";
            checkSide = StringUtils.getString(R.string.each_other) + "\t";

            avatarUrlleft = targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();


            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        }
//pkenergy
        if (progresswidth == 0) {
            // Computed only once and then cached. It is the screen width minus 24 dp.
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 24);
        }
        if (pkenergy != null) {

            //正常计算
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                tvPkProgressLeftside.setText(pkenergy.getActive_energy());
                tvPkProgressRightside.setText(pkenergy.getTarget_energy());
                // getEnergy() is taken as a fraction. For example, 0.3 gives progress 30.
                idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));

                // Centres the icon on the boundary between the two energy shares. For example,
                // with progresswidth 1056, an icon 48 px wide and energy 0.25, this gives 264 - 24
                // = 240.
                currentPosition = progresswidth * pkenergy.getEnergy() - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;


                ivProgressicon.setTranslationX(currentPosition);


            } else {

                tvPkProgressLeftside.setText(pkenergy.getTarget_energy());
                tvPkProgressRightside.setText(pkenergy.getActive_energy());
                // The bar is mirrored when the anchor is on the target side. Energy 0.3 gives 70
                // here instead of 30.
                idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                //偏移位置
                currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;

                ivProgressicon.setX(currentPosition);
            }
        } else {
            // With no energy data the bar starts even. The icon is centred and both scores read
            // "0".
            idProgressbar01.setProgress(50);
            ivProgressicon.setTranslationX(progresswidth / 2 - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
            tvPkProgressLeftside.setText("0");
            tvPkProgressRightside.setText("0");
        }
        rlPkprogressPanel.setVisibility(View.VISIBLE);


        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
        int half = this.mScreenWidth / 2;
        int half2 = this.mScreenWidth / 2;
        int half3 = this.mScreenWidth;

        // Each half video is half the screen wide with a height of width / 1.5. A 1080 px screen
        // gives 540 x 720, and the full-width view gives 1080 x 720.
        RelativeLayout.LayoutParams pullLayoutParams = new RelativeLayout.LayoutParams(half, (int) ((double) half3 / 1.5));
        RelativeLayout.LayoutParams pushLayoutParams = new RelativeLayout.LayoutParams(half, (int) ((double) half3 / 1.5));
        RelativeLayout.LayoutParams maxViewLayoutParams = new RelativeLayout.LayoutParams(half3, (int) ((double) half3 / 1.5));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(half3, (int) ((double) half3 / 1.5));

        // The PK area starts a fixed fraction down the screen. A screen height of 2340 gives a top
        // margin of 520.
        layoutParams2.setMargins(0, (int) ((double) mScreenHeight / 4.5), 0, 0);
        llVideoplay.setLayoutParams(layoutParams2);
        videoView02.setVisibility(View.GONE);

        videoSpace.setVisibility(View.VISIBLE);
        videoSpace2.setVisibility(View.VISIBLE);
        // These are the same params objects later given to viewVideo and viewVideo02. The margins
        // set below therefore apply to both pairs.
        videoSpace.setLayoutParams(pullLayoutParams);
        videoSpace2.setLayoutParams(pushLayoutParams);

        if (TextUtils.equals(pk_type, "pk_rank")) {//如果是PK排行榜 显示图标

            ivPkRank.setVisibility(View.VISIBLE);
        }

        // pull_url holds the opposing anchor's stream. The second player is started with it as the
        // last step of this method.
        String pull_url;
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            pullLayoutParams.setMargins(0, 0, 0, 0);
            // A left margin of half the width puts the second stream on the right half.
            pushLayoutParams.setMargins(half2, 0, 0, 0);
            viewVideo.setLayoutParams(pullLayoutParams);
            viewVideo02.setLayoutParams(pushLayoutParams);
            videoView.setLayoutParams(maxViewLayoutParams);
            pull_url = targetInfo.getPull_url();
            mAvGift02.setVisibility(View.VISIBLE);
            mAvGift02.uiVisibleLeft(false);

            // The second gift bar shows the opposing anchor. Its follow callback follows that
            // anchor.
            mAvGift02.isFollow(targetInfo.getIs_follow() == 1);
            mAvGift02.updateUI(targetInfo.getAvatar(), targetInfo.getNickname(), targetInfo.getUser_id(), targetInfo.getIs_follow() == 1, targetInfo.getRoom_id());
            mAvGift02.setCallBack(() -> {
                getFollow(targetInfo.getUser_id(), false);
                return null;
            });
            mAvGift.setVisibility(View.GONE);
        } else {

            pullLayoutParams.setMargins(0, 0, 0, 0);
            pushLayoutParams.setMargins(half2, 0, 0, 0);
            viewVideo.setLayoutParams(pullLayoutParams);
            viewVideo02.setLayoutParams(pushLayoutParams);
            videoView.setLayoutParams(maxViewLayoutParams);

            pull_url = activeInfo.getPull_url();
            mAvGift02.uiVisibleLeft(false);
            mAvGift02.isFollow(activeInfo.getIs_follow() == 1);
            mAvGift02.updateUI(activeInfo.getAvatar(), activeInfo.getNickname(), activeInfo.getUser_id(), activeInfo.getIs_follow() == 1, activeInfo.getRoom_id());
            mAvGift02.setCallBack(() -> {
                getFollow(activeInfo.getUser_id(), false);
                return null;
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

        GlideUtil.getInstance().loadRound(mthis, this.avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(this.nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, this.avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(this.nameRight);
        RelativeLayout.LayoutParams consparmas = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // Each banner is half the width minus 60 px and 50 dp high.
        consparmas.width = half - 60;
        consparmas.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(consparmas);
        RelativeLayout.LayoutParams consparmas2 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        consparmas2.width = half - 60;
        consparmas2.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(consparmas2);

        // The banners slide in from off screen, overshoot by 60 px and settle at 0 within 500 ms.
        ObjectAnimator consleftobj = ObjectAnimator.ofFloat(cons_left, "translationX", -consparmas.width, 60, 0);
        ObjectAnimator consrightobj = ObjectAnimator.ofFloat(cons_right, "translationX", consparmas2.width, -60, 0);

        AnimatorSet setconstraint = new AnimatorSet();

        setconstraint.play(consleftobj).with(consrightobj);
        setconstraint.setDuration(500);
        setconstraint.start();


        // After 4600 ms the banners slide back out in 300 ms. If mHandler is null they stay
        // visible.
        if (this.mHandler != null) {
            this.mHandler.postDelayed(() -> {
                ObjectAnimator consleftobj1 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -consparmas.width);
                ObjectAnimator consrightobj1 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, consparmas2.width);
                AnimatorSet setconstraint1 = new AnimatorSet();
                setconstraint1.playTogether(consleftobj1, consrightobj1);

                setconstraint1.setDuration(300);
                setconstraint1.start();
            }, 4600);
        }

        // The VS animation does not loop, so it ends once. The user lists are shown only after it
        // ends.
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
        // 创建直播内部播放对象
        initVideoPlayer(mLivePlayer02, pull_url, videoView02, true);
    }





    private void getGame() {
        Map<String, Object> fields = new HashMap<>();
        // 1 asks for voice-room games and 0 for video-room games.
        fields.put("is_voice", isHiChat ? 1 : 0);//是否为语音房间
        AppApiService.getInstance().getGameList(fields, new NetObserver<BaseResponse<ArrayList<GameBean>>>(getContext(), false) {
            // Errors are ignored, and gameBeanList keeps its previous value, which is null if it
            // was never loaded.
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseResponse<ArrayList<GameBean>> entity) {
                gameBeanList = entity.getData();
            }

            @Override
            public void disposable(Disposable d) {
                // The request is added to the composite so it is disposed together with the
                // others.
                addCompositeDisposable(d);
            }
        });
    }

    //显示PK排行榜
    private void showPkRankDialog(String active_score, String target_score, boolean isUs) {
        Bundle bundle = new Bundle();
        bundle.putString("json1", active_score);
        bundle.putString("json2", target_score);
        bundle.putBoolean("isUs", isUs);
        bundle.putString("room_id", roomId);//当前房间
        // room_id2 is the opposing side's room. enterRoom must already hold PK data.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getTarget_info().getRoom_id());
        } else {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getActive_info().getRoom_id());
        }

        bundle.putString("pk_id", pk_id);//pkid
        startActivity(PkContributionActivity.class, bundle);
    }




}
