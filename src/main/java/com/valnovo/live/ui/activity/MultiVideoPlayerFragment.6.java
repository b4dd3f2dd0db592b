package com.valnovo.live.ui.activity;

import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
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
import com.valnovo.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;// 背景

    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;//麦的状态


    @BindView(R.id.sbSendAgain1)
    CircleSeekBar sbSendAgain;
    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.flSendAgain)
    View flSendAgain;


    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    private HiChatViewModel hiChatViewModel;
    private EnterRoomBean enterRoom;
    private boolean isHiChat;//是否是嗨聊
    private ArrayList<GameBean> gameBeanList;
    protected Map<String, Boolean> seatMuetMap;
    // 连麦模式
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;//座位列表


    private String liveAvatar, liveUserName, liveUserId, roomTypeVideo;
    private boolean liveFollow;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private StarConfigBean starConfigBean;
    /**
     * mute == 1 means the microphone is turned on. Internally the value is inverted, so the seat
     * map and seat items store true when the user is muted. Only the local user's own uid triggers
     * the toast, icon change and local audio mute. Other uids only update the seat data.
     */
    private void muteMyMicphone(int mute, String uid) {
        boolean opened = (mute == 1);
        if (uid.equals(getUserID())) {
            if (opened) {
                L.INSTANCE.e("adfasfasdfadsf");

                ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
                ivHiChatVoice.setSelected(true);
            } else {
                ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
                ivHiChatVoice.setSelected(false);
            }
        }
        L.INSTANCE.e("adfasfasdfadsf" + !opened);

        if (mTRTCVoiceRoom != null && uid.equals(getUserID())) {
            mTRTCVoiceRoom.muteLocalAudio(!opened);
        }
        // Without the seat map, the seat list and adapter are left untouched, so a remote mute
        // change is dropped entirely.
        if (seatMuetMap == null) {
            return;
        }
        seatMuetMap.put(uid, !opened);
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        //是否麦上有这个人
        for (TRTCVoiceRoomDef.UserInfo item : seatChangeList) {
            if(item!=null){
                if(item.userId!=null){
                    if (item.userId.equals(uid)) {
                        item.setUserMute(!opened);
                        L.INSTANCE.e("isUserMute"+opened);
                        item.anchorUid = anchorUid;
                    }
                }
            }

        }
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        hiChatViewModel.gethiChatSeatList(seatChangeList);
        L.INSTANCE.e("updateUI");
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsMUtil.INSTANCE.onPermissionsResult(requestCode, grantResults, 1001, permissions, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String messages) {
                if (!TextUtils.isEmpty(messages)) {
                    Toasty.info(getContext(), getString(R.string.permission_denied));
                }
                return null;
            }
        });
    }

    /**
     * 嗨聊功能
     */
    private void showHiChatMoreSet() {
        if (isHiChat) {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            bundle.putSerializable("gameBean", gameBeanList);
            // Users whose identity is above 1 open the screen in manage mode.
            bundle.putBoolean("isManage", enterRoom.getUser().getIdentity() > 1);
            startActivity(HiChatMoreFunActivity.class, bundle);
        }

    }
    private VipRechargeDialogFragment vipRechargeDialogFragment;
    /**
     * 打赏的礼物框
     */
    private void showGiftDialog(int index, String receiverId, String roomId) {

        Log.e("Test-1-1-VideoPlayer", "showGiftDialog: roomId => " + roomId);
        List<TRTCVoiceRoomDef.UserInfo> mVoList = new ArrayList<>();
        // This scans exactly the first nine children of the custom layout. Position is one-based,
        // so child 0 becomes position 1. Slots with no userId are left out of the snapshot.
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser c = (MultiLiveLinkUser) customLayout.getChildAt(i);
            if (c.getUserId() != null) {
                TRTCVoiceRoomDef.UserInfo ui = new TRTCVoiceRoomDef.UserInfo();
                ui.setUserId(c.getUserId());
                ui.setUserAvatar(c.getAvatar());
                ui.setTotal_score(c.getTotalScore());
                ui.setUserName(c.getUserName());
                ui.setPosition(i + 1);
                mVoList.add(ui);
            }
        }
        MyApplication.getInstance().setProperty("list_hailiao", mVoList.toString());
        if (activeInfo != null && targetInfo != null && anchorInfo != null) {
            // If any of the three infos is null, or index is neither 1 nor 2, the live* fields
            // keep whatever values the previous call left.
            if (index == 1) {
                //主播
                liveAvatar = anchorInfo.getAvatar();
                liveUserName = anchorInfo.getNickname();
                liveUserId = anchorInfo.getUser_id();
                liveFollow = anchorInfo.getIs_follow() == 1;
            } else if (index == 2) {
                //看自己哪个是副播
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

        // The dialog is built once, so the constructor arguments only come from the first call.
        // Later calls change it only through the setters below.
        if (mGiftDialogFragment == null) {
            mGiftDialogFragment = new GiftDialogFragment(getActivity(), true, liveAvatar,
                    liveUserName, liveUserId, roomId, liveFollow,
                    index, true, "Consumer", receiverId, coin
            );
            mGiftDialogFragment.setGiftDialogListener(new GiftDialogListener() {
                @Override
                public void sendFollow(String roomId, String liveUserId, boolean isFollow) {
                    setFollow(roomId, liveUserId, isFollow);
                }

                @Override
                public void showSendAgainBtn(String bean) {
                    Glide.with(getContext()).load(bean).into(ivSendAgain);
                    mWevViewNiuDanji.setVisibility(View.GONE);
                    flSendAgain.setVisibility(View.VISIBLE);
                    sbSendAgain.setCurProcess(0);
                    startSendAgainTimer();
                }


            });

        }

        // With index 0, the dialog keeps the receiver profile from the last non-zero call. Only
        // star bean, room and receiverId are refreshed.
        if (index != 0) {
            mGiftDialogFragment.setIndex(index);
            mGiftDialogFragment.setLiveAvatar(liveAvatar);
            mGiftDialogFragment.setLiveUserId(liveUserId);
            mGiftDialogFragment.setLiveUserName(liveUserName);
            mGiftDialogFragment.setLiveFollow(liveFollow);
        }
        mGiftDialogFragment.setStarBean(starBean);
        mGiftDialogFragment.setRoomId(roomId);
        mGiftDialogFragment.setReceiverId(receiverId);
        mGiftDialogFragment.show();
        mGiftDialogFragment.setShowStar((starConfigBean != null && starConfigBean.getIs_show() == 1 && starConfigBean.getIs_show_gift() == 1));
        // The listener is replaced on every call, so the hide-videos behaviour follows the index
        // of the latest call.
        mGiftDialogFragment.setOnDismissListener((dialogInterface) -> {
            if (index != 0) {
                viewVideo.setVisibility(View.GONE);
                viewVideo02.setVisibility(View.GONE);
            }
        });
    }

    private CountDownTimer sendAgainTimer;

    // 超过5s下架再发btn
    private void startSendAgainTimer() {
        if (sendAgainTimer == null) {
            // The timer runs 5000 ms with 100 ms ticks. Progress is elapsed time, so 3200 ms left
            // gives 1800.
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sbSendAgain.setCurProcess((int) (5000 - millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // Room type "1" keeps this view hidden even after the button goes away.
                    mWevViewNiuDanji.setVisibility("1".equals(roomTypeVideo) ? View.GONE : View.VISIBLE);//根据房间类型控制
                    flSendAgain.setVisibility(View.GONE);
                    sbSendAgain.setCurProcess(0);
                }
            };
        }
        // The single timer is reused. Cancelling before starting makes a repeated send restart the
        // full five-second window instead of running two countdowns.
        sendAgainTimer.cancel();
        sendAgainTimer.start();
    }

    /**
    * 录屏
    */
    private boolean isRecording;

    protected TRTCVoiceRoom mTRTCVoiceRoom;

    /**
     * This toggles the recording flag. Starting is always allowed, but stopping is only accepted
     * after more than five seconds have passed. Otherwise the flag stays true and a toast is
     * shown.
     */
    void startRecordByLive() {
        if (isRecording) {
            if (isMoreFiveSecond()) {
                // 如果时间大于5秒才允许暂停
                isRecording = false;
            } else {
                Toasty.info(mthis, getString(R.string.app_live_recording_video_less_five_m)).show();
            }
        } else {
            isRecording = true;
        }
    }

    private MediaProjectionManager mediaProjectionManager;

    public void requestCapturePermission() {
        // MediaProjection screen capture exists only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(mthis, getString(R.string.app_live_your_phone_no_support)).show();
            return;
        }

        // If no projection manager is set, the request does nothing and gives no feedback. The
        // result returns with request code 18.
        if (mediaProjectionManager != null) {
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), 18);
        }
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        TLog.error("receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        // The loading background stays visible until the player reports its first received
        // I-frame.
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (ivBgLoading != null) {
                ivBgLoading.setVisibility(View.GONE);
            }

        }
    }
    // 开通vip
    protected void showVipDialog() {
        // One dialog instance is reused. Calling this while the dialog is added closes it, so the
        // method acts as a toggle.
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
