package com.valnovo.live.ui.activity;

import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.StarConfigBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.listener.GiftDialogListener;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.ui.fragment.dialog.VipRechargeDialogFragment;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.other.dialog.FirstChargeDialog;
import com.valnovo.live.ui.other.entity.FirstChargeBean;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.DialogUtil;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.rtmp.ITXLivePlayListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;

    @BindView(R.id.sbSendAgain1)
    CircleSeekBar sbSendAgain;
    private CountDownTimer sendAgainTimer;

    private EnterRoomBean enterRoom;
    private FirstChargeBean firstChargeBean;
    private StarConfigBean starConfigBean;

    private HiChatViewModel hiChatViewModel;

    //是否是嗨聊直播间
    private boolean isHiChat;
    private String roomTypeVideo;

    private String liveUserId;
    private String liveAvatar;
    private String liveUserName;
    private boolean liveFollow;

    @BindView(R.id.tvMoreLive)
    TextView tvMoreLive;

    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;

    @BindView(R.id.llStar)
    LinearLayout llStar;

    @BindView(R.id.iv_lianmai)
    ImageView iv_lianmai;
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;

    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;


    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected Map<String, Boolean> seatMuetMap;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;


    @OnClick({R.id.iv_live_close,  R.id.bt_send_chat, R.id.flSendAgain, R.id.layout_hi_chat_lianmai, R.id.llStar, R.id.tvMoreLive, R.id.iv_live_more, R.id.iv_live_gift, R.id.iv_sixin, R.id.iv_hi_chat_voice, R.id.iv_lianmai, R.id.screen_shot, R.id.iv_follow, R.id.iv_share, R.id.text_live_chat, R.id.img_first_charge, R.id.record_progress, R.id.out_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_chat:
                // With barrage mode on the text is sent as a barrage instead of a normal chat
                // message.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;
            case R.id.flSendAgain:
                if (mGiftDialogFragment != null) {
                    mGiftDialogFragment.sendGiftAgain();
                }
                break;
            case R.id.img_first_charge:
                FirstChargeDialog.INSTANCE.context(getActivity()).uiData(firstChargeBean).show();
                break;
            case R.id.iv_share:
                onShare();
                break;
            case R.id.iv_hi_chat_voice:
                if (wsChatService == null) {
                    return;
                }
                if (micStatus() == 0) {
                    wsChatService.voiceShutSpeak(roomId, getUserID());
                } else if (micStatus() == 1) {
                    wsChatService.cancelVoiceSpeak(roomId, getUserID());
                }
                break;
            case R.id.iv_lianmai:
                // Request code 1001 must match the code checked in onRequestPermissionsResult; the
                // mic link starts only once both camera and audio are granted.
                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(), "android.permission.CAMERA", "android.permission.RECORD_AUDIO")) {
                    if (wsChatService != null) {
                        wsChatService.replyConnectMic(roomId, anchorUid);
                    }
                } else {
                    PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
                }
                break;
            case R.id.iv_live_close:
                showPW(ivLiveClose);
                break;
            case R.id.tvMoreLive:
                getMoreLive();
                break;
            case R.id.iv_live_more:
                if (isHiChat) {
                    showHiChatMoreSet();
                } else {
                    // The turntable type is requested before the settings dialog opens.
                    initGetTurntableType();
                    showSetDialog();
                }
                break;
            case R.id.iv_live_gift:
                showGiftDialog(0, "", roomId);
                break;
            case R.id.iv_sixin:
                sixinCheck();
                break;
            case R.id.layout_hi_chat_lianmai:
                // The button text decides the action: the apply_mai text means applying for a
                // seat, and any other text means leaving the seat whose index is kept in the
                // view's tag as a string.
                if (tvLianMai.getText().equals(StringUtils.getString(R.string.apply_mai))) {
                    // The user asks for the first empty seat directly only when seatApply is not 1
                    // and a seat is free. Otherwise the channel activity opens with from = "user".
                    if (seatApply != 1 && !mVoiceRoomSeatAdapter.isFullSeat()) {
                        hailiaoRequestLimai(mVoiceRoomSeatAdapter.getEmptyPosition());
                    } else {
                        Intent intent = new Intent(getActivity(), HiChatJumpChannelActivity.class);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("from", "user");
                        startActivity(intent);
                    }
                } else if (tvLianMai.getTag() != null && !tvLianMai.getTag().equals("")) {
                    leaveSeat(Integer.parseInt(tvLianMai.getTag().toString()));
                }
                break;
            case R.id.llStar:
                DialogUtil.showDialog(getContext(), StringUtils.getString(R.string.star_rules), starConfigBean.getDesc(),
                        StringUtils.getString(R.string.to_attend), StringUtils.getString(R.string.cancel), true, 0.8f, true,
                        (dialog, which) -> {
                            // Opens the gift dialog, then selects item 3, which needs the dialog
                            // to already exist.
                            showGiftDialog(0, "", roomId);
                            mGiftDialogFragment.setSelectItem(3);
                        });
                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.record_progress:
                // A tap only shows a wait message while a video is still being generated.
                if (mVideoGenerate) {
                    Toasty.info(mthis, getString(R.string.app_live_handler_video_waite)).show();
                }
                break;
            case R.id.screen_shot:
                // The record layout is hidden and the bottom menu restored before asking for
                // screen capture.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    requestCapturePermission();
                } else {
                    Toasty.info(mthis, getString(R.string.app_live_your_phone_no_support)).show();
                }
                break;
            case R.id.text_live_chat:
                changeEditStatus(true, null);
                break;
            case R.id.iv_follow:
                getFollow(anchorInfo.getUser_id(), true);
                break;
            default:
                break;
        }
    }

    private int seatApply;

    /**
     * Returns -1 when the current user holds no seat, after showing a toast. Returns 1 when
     * seatMuetMap marks the user as muted, otherwise 0. The click handler sends voiceShutSpeak for
     * 0, cancelVoiceSpeak for 1, and nothing for -1.
     */
    private int micStatus() {
        Boolean inseat = false;
        // The loop does not stop at the first match; any entry with the user's id counts as being
        // on a seat.
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if (info != null && info.userId != null && info.userId.equals(getUserID())) {
                inseat = true;
            }
        }
        if (!inseat) {//不在麦上
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_no_in_seat));
            return -1;
        }
        if (seatMuetMap.get(getUserID()) == true) {
            return 1;
        }
        return 0;
    }

    /**
     * Here micStatus 1 means the microphone is on, so isOpen is true. seatMuetMap stores the
     * opposite (true means muted), which is why every write below uses !isOpen.
     */
    private void muteMyMicphone(int micStatus, String uid) {
        boolean isOpen;
        if (micStatus == 1) {
            isOpen = true;
        } else {
            isOpen = false;
        }


        if (uid.equals(getUserID())) {//自己的状态
            if (isOpen) {//当前开启
                L.INSTANCE.e("adfasfasdfadsf");
                ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
                ivHiChatVoice.setSelected(true);
            } else {
                ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
                ivHiChatVoice.setSelected(false);
            }
        }

        L.INSTANCE.e("adfasfasdfadsf" + (!isOpen));
        // Only the local user's audio is muted in the voice room; for other uids only the map and
        // the seat list change.
        if (mTRTCVoiceRoom != null && uid.equals(getUserID())) {

            mTRTCVoiceRoom.muteLocalAudio(!isOpen);
        }
        // Without the map, the seat list, the view model and the "list_2" property are left
        // unchanged.
        if (seatMuetMap == null) {
            return;
        }
        seatMuetMap.put(uid, !isOpen);
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if (info != null && info.userId != null && info.userId.equals(uid)) {
                info.setUserMute(!isOpen);
                L.INSTANCE.e("isUserMute" + (isOpen));
                // Each matching seat entry gets the current anchorUid stamped on it along with its
                // mute flag.
                info.anchorUid = anchorUid;
            }
        }
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        // The changed list is pushed to the view model so seat views show the new mute state.
        hiChatViewModel.gethiChatSeatList(seatChangeList);
        L.INSTANCE.e("updateUI");
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
    }

    private ArrayList<GameBean> gameBeanList;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 1001 are handled; a non-empty failedPermission shows the
        // denial toast. The callback's return value is null.
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1001, permissions, (failedPermission) -> {
            if (!TextUtils.isEmpty(failedPermission)) {
                Toasty.info(getContext(), getString(R.string.permission_denied)).show();
            }
            return null;
        });

    }

    /**
     * 嗨聊更多设置
     */
    private void showHiChatMoreSet() {
        if (isHiChat) {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            bundle.putSerializable("gameBean", gameBeanList);
            // An identity above 1 opens the more-functions screen as a manager.
            bundle.putBoolean("isManage", enterRoom.getUser().getIdentity() > 1 ? true : false);
            startActivity(HiChatMoreFunActivity.class, bundle);
        }
    }

    //打赏窗口
    private void showGiftDialog(int from, String receiverId, String roomId) {
        Log.e("Test-1-1-VideoPlayer", "showGiftDialog: roomId => " + roomId);
        // Stores the on-seat list as the "list_hailiao" property before the dialog opens.
        MyApplication.getInstance().setProperty("list_hailiao", mVoiceRoomSeatAdapter.getOnSeatList().toString());
        // from picks the gift recipient: 1 is the anchor, and 2 is the other side of the
        // active/target pair. If the anchor is the active user the recipient is the target,
        // otherwise it is the active user. Unless all three infos are set, the fields keep their
        // previous values.
        if (activeInfo != null && targetInfo != null && anchorInfo != null) {
            if (from == 1) {
                liveAvatar = anchorInfo.getAvatar();
                liveUserName = anchorInfo.getNickname();
                liveUserId = anchorInfo.getUser_id();
                liveFollow = anchorInfo.getIs_follow() == 1;
            } else if (from == 2) {
                if (TextUtils.equals(anchorInfo.getUser_id(), activeInfo.getUser_id())) {
                    liveAvatar = targetInfo.getAvatar();
                    liveUserName = targetInfo.getNickname();
                    liveUserId = targetInfo.getUser_id();
                    liveFollow = targetInfo.getIs_follow() == 1;
                } else {
                    liveAvatar = activeInfo.getAvatar();
                    liveUserName = activeInfo.getNickname();
                    liveUserId = activeInfo.getUser_id();
                    liveFollow = activeInfo.getIs_follow() == 1;
                }
            }
        }
        // The dialog and its listener are created once and reused. Constructor values only count
        // on the first showing; later recipients arrive through the setters below.
        if (mGiftDialogFragment == null) {
            mGiftDialogFragment = new GiftDialogFragment(getActivity(), true, liveAvatar,
                    liveUserName, liveUserId, roomId, liveFollow, from, isHiChat, "Consumer", receiverId, coin);
            mGiftDialogFragment.setGiftDialogListener(new GiftDialogListener() {
                @Override
                public void sendFollow(String roomId, String liveUserId, boolean isFollow) {
                    setFollow(roomId, liveUserId, isFollow);
                }

                /**
                 * 显示再次赠送按钮
                 * @param bean
                 */
                @Override
                public void showSendAgainBtn(String bean) {
                    Glide.with(getContext()).load(bean).into(ivSendAgain);
                    mWevViewNiuDanji.setVisibility(View.GONE);
                    flSendAgain.setVisibility(View.VISIBLE);
                    // Progress is reset so the ring starts empty before the timer restarts.
                    sbSendAgain.setCurProcess(0);
                    startSendAgainTimer();
                }
            });
        }

        // With from 0 the recipient set on an earlier showing stays in place.
        if (from != 0) {
            mGiftDialogFragment.setIndex(from);
            mGiftDialogFragment.setLiveAvatar(liveAvatar);
            mGiftDialogFragment.setLiveUserId(liveUserId);
            mGiftDialogFragment.setLiveUserName(liveUserName);
            mGiftDialogFragment.setLiveFollow(liveFollow);
        }
        mGiftDialogFragment.setStarBean(starBean);
        mGiftDialogFragment.setRoomId(roomId);
        mGiftDialogFragment.setReceiverId(receiverId);
        mGiftDialogFragment.show();
        // The star option shows only when both is_show and is_show_gift equal 1.
        boolean isShowStar = false;
        if (starConfigBean != null) {
            int isShowStars = starConfigBean.getIs_show();
            if (isShowStars == 1 && starConfigBean.getIs_show_gift() == 1) {
                isShowStar = true;
            }
        }
        mGiftDialogFragment.setShowStar(isShowStar);
        // Set on every call, so only the latest from value decides whether the video views hide on
        // dismiss.
        mGiftDialogFragment.setOnDismissListener(dialog -> {
            if (from != 0) {
                viewVideo.setVisibility(View.GONE);
                viewVideo02.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 5秒自动消失
     */
    private void startSendAgainTimer() {

        if (sendAgainTimer == null) {
            // A countdown of 5000 ms with 100 ms ticks. Progress is the elapsed time: l = 3200
            // gives 1800.
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long l) {
                    sbSendAgain.setCurProcess((int) (5000 - l));
                }

                @Override
                public void onFinish() {
                    // When roomTypeVideo is "1", mWevViewNiuDanji stays hidden after the
                    // send-again button goes; otherwise it comes back.
                    if ("1".equals(roomTypeVideo)) {
                        mWevViewNiuDanji.setVisibility(View.GONE);
                    } else {
                        mWevViewNiuDanji.setVisibility(View.VISIBLE);
                    }
                    flSendAgain.setVisibility(View.GONE);
                    sbSendAgain.setCurProcess(0);
                }
            };
        }
        // Cancelling first lets each new send restart the full five seconds on the single timer.
        sendAgainTimer.cancel();
        sendAgainTimer.start();
    }

    /**
     * 发送重新按钮
     */
    @BindView(R.id.flSendAgain)
    View flSendAgain;

    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;

    private MediaProjectionManager mediaProjectionManager;
    private boolean isRecording;

    //开始视频录制5秒之后可用
    void startRecordByLive() {
        // Acts as a toggle. Stopping is allowed only after isMoreFiveSecond; earlier taps show a
        // toast and recording continues.
        if (isRecording) {
            if (isMoreFiveSecond()) {
                isRecording = false;
            } else {
                Toasty.info(mthis, getString(R.string.app_live_recording_video_less_five_m)).show();
            }
        } else {
            isRecording = true;
        }
    }

    public void requestCapturePermission() {
        // MediaProjection is available only from API 21. Request code 18 identifies the capture
        // result, and nothing starts while the manager is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(mthis, getString(R.string.app_live_your_phone_no_support)).show();
        } else {
            if (mediaProjectionManager != null) {
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 18);
            }
        }
    }

    /**
     * 正在编译录制视频请等待
     */
    private boolean mVideoGenerate;


    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        TLog.error("receive event: " + event + ", " + bundle.getString("EVT_MSG"));

        // 收到首帧画面后隐藏加载背景
        if (event == 2003) {
            if (ivBgLoading != null) {
                ivBgLoading.setVisibility(View.GONE);
            }
        }
    }


    private VipRechargeDialogFragment vipRechargeDialogFragment;

    /**
     * 开通会员
     */
    protected void showVipDialog() {

        // The dialog is reused. A second call while it is added dismisses it; otherwise it is
        // shown with an empty Bundle.
        if (vipRechargeDialogFragment == null) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }
        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            vipRechargeDialogFragment.setArguments(bundle);
            vipRechargeDialogFragment.show(getChildFragmentManager(), "VipRechargeDialogFragment", true);
        }
    }

}
