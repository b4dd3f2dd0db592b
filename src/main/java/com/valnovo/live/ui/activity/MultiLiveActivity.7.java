package com.valnovo.live.ui.activity;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ContributeRankDialogFragment;
import com.valnovo.live.ui.fragment.dialog.InputFragment;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.activity.HiChatRadioLinkActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.dialog.GameType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.AudioEffectPanel;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.ui.live.activity.LiveStreamingGoodsActivity;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Live room screen that also acts as the voice-room delegate, the push listener, and the beauty,
 * seat and member-selection callback.
 */
public class MultiLiveActivity extends ShowLiveActivityBase
        implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener,
        BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener,
        XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener,
        SelectMemberView.onSelectedCallback {

    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected int mCurrentRole;
    protected int mRoomId;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    AnimatorSet mBreathAnimatorSet;
    private String roomType = "0";
    protected AudioEffectPanel mAnchorAudioPanel;
    /**
     * This map holds user id to invitation value. A value of "" means there is nothing to reject
     * through the voice room.
     */
    private Map<String, String> mTakeSeatInvitationMap;
    PkResult pkResult;
    private boolean countdown = false;
    private String endType;
    private String type1;
    private String type_val;
    private Context mContext;
    /**
     * "1" selects the BeautyManage panel for the beautify button.
     */
    private String beautyStats = "0";
    /**
     * Every view added by connectMic is kept here, including ones later hidden by cancel.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();

    public void playAnim(LinearLayoutCompat giftview) {
        // Any breath animation still running is ended before a new set replaces it, so two sets
        // never scale the same view at once.
        if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
            mBreathAnimatorSet.end();
            mBreathAnimatorSet.cancel();
        }
        AnimatorSet breathAnimatorSet = mBreathAnimatorSet;
        if (breathAnimatorSet == null) {
            mBreathAnimatorSet = new AnimatorSet();
        } else {
            if (breathAnimatorSet.isStarted()) {
                mBreathAnimatorSet.end();
                mBreathAnimatorSet.cancel();
            }
            mBreathAnimatorSet = new AnimatorSet();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftview, "scaleX", 1.0f, 0.9f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftview, "scaleY", 1.0f, 0.9f);
        // A repeat count of 4 gives five runs. At 1000 ms each, the pulse lasts about 5 s. The
        // set's duration overrides the children's own durations.
        scaleX.setRepeatCount(4);
        scaleY.setRepeatCount(4);
        mBreathAnimatorSet.playTogether(scaleX, scaleY);
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }

    void activeRankList(List<ContributionBean> data) {
        if (data != null && data.size() > 4) {
            // More than four entries are cut to the first three. Four or fewer are padded up to
            // four, so one entry gets three blanks and exactly four stays as is. The padding is
            // added to the caller's own list, and the raw cast lets strings sit in a list typed
            // for ContributionBean.
            data = data.subList(0, 3);
        } else {
            int count = 4 - (data == null ? 0 : data.size());
            if (data == null) {
                data = new ArrayList<>();
            }
            // pad the list with empty placeholder entries
            for (int i = 0; i < count; i++) {
                ((List) data).add("");
            }
        }
        pk_guardAdapter_active.addList(data);
    }

    void targetRankList(List<ContributionBean> data) {
        if (data != null && data.size() > 4) {
            // Same sizing as activeRankList: more than four keeps three, fewer than four is padded
            // to four. The subList is a view, so the reverse below also reorders those first three
            // items in the caller's list.
            data = data.subList(0, 3);
        } else {
            int count = 4 - (data == null ? 0 : data.size());
            if (data == null) {
                data = new ArrayList<>();
            }
            // pad the list with empty placeholder entries
            for (int i = 0; i < count; i++) {
                ((List) data).add("");
            }
        }
        // Mirrors the order for the opposing side, so [a, b, "", ""] becomes ["", "", b, a] and
        // the blanks come first.
        Collections.reverse(data);
        pk_guardAdapter_target.addList(data);
    }

    private void connectMic(String pullUrl, String headUrl, String userId) {

        final MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(MultiLiveActivity.this);
        // The user id is stored as the tag so this view can be matched to its user.
        moveTXCloudVideoView.setTag(userId);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, headUrl, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        // The params are read after addView, when the parent has given the child
        // LinearLayoutCompat.LayoutParams. Before that, this cast would not hold.
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        params.height = SizeUtils.dp2px(117);
        params.width = SizeUtils.dp2px(166);
        params.topMargin = SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(params);

        // The name comes from activeInfo, not from userId. If activeInfo is null, no name is set.
        if (activeInfo != null) moveTXCloudVideoView.setUserName(activeInfo.getNickname());

        initVideoPlayer(pullUrl, moveTXCloudVideoView.getVideoView(), "");

        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCancelView() {
                // Cancelling only stops and hides the view. It stays in mLConnectVideo and
                // mMoveTXCloudVideoViews. The server is then told to close this user's mic.
                moveTXCloudVideoView.getVideoView().onDestroy();
                moveTXCloudVideoView.getVideoView().onPause();
                moveTXCloudVideoView.setVisibility(View.GONE);
                wsChatService.sendCloseMultiMic(roomId, userId, getUserID());
            }

            @Override
            public void showTXCloudVideoViewDialog() {
            }

            @Override
            public void showTXRefreshVIew() {
                // A refresh restarts playback on the same view with the pull URL captured when the
                // view was made.
                initVideoPlayer(pullUrl, moveTXCloudVideoView.getVideoView(), "");
            }
        });

    }

    private void sixinCheck() {
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(MultiLiveActivity.this, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse bean) {
                showHailiaoPriveLetter();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @OnClick({

            R.id.bt_send_chat,
            R.id.flSendAgain,
            R.id.ic_close,
            R.id.ivSixin,
            R.id.iv_live_beautify,
            R.id.iv_live_close,
            R.id.iv_live_gift,
            R.id.iv_live_mic,
            R.id.iv_live_more,
            R.id.iv_live_send_msg,
            R.id.iv_live_shopping,
            R.id.iv_micphone,
            R.id.iv_music,
            R.id.iv_pkenter,
            R.id.iv_share,
            R.id.l_connect_user_info,
            R.id.layout_gold,
            R.id.layout_hi_chat_lianmai,
            2131364941,
            R.id.rl_beautycontrol,
            R.id.tv_hi_chat_play,

    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_chat:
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
            case R.id.ic_close:
                // While countdown is true, both close buttons do nothing.
                if (!countdown) onClickGoBack();
                break;
            case R.id.ivSixin:
                sixinCheck();
                break;
            case R.id.iv_live_beautify:
                // A beautyStats of "1" uses the BeautyManage panel. Any other value shows the
                // local beauty controls. In both cases the effect panel is hidden.
                if ("1".equals(beautyStats)) {
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                } else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.VISIBLE);
                }
                mEffectControlView.setVisibility(View.GONE);
                break;
            case R.id.iv_live_close:
                if (!countdown) showPW(ivLiveClose);
                break;
            case R.id.iv_live_gift:
                showGiftDialog(0, "");
                break;
            case R.id.iv_live_mic:
                showConnectDetail();
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.iv_live_send_msg:
                changeEditStatus(true, null);
                break;
            case R.id.iv_live_shopping:
                Intent intent = new Intent(MultiLiveActivity.this, LiveStreamingGoodsActivity.class);
                intent.putExtra("roomId", roomId);
                startActivity(intent);
                overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer);
                break;
            case R.id.iv_micphone:
                if (wsChatService != null) {
                    // A mic status of 0 mutes and 1 unmutes. Any other value, or a null service,
                    // does nothing.
                    if (micStatus() == 0) {
                        wsChatService.voiceShutSpeak(roomId, getUserID());
                    } else if (micStatus() == 1) {
                        wsChatService.cancelVoiceSpeak(roomId, getUserID());
                    }
                }
                break;
            case R.id.iv_music:
                if (checkButtonPermission() && mAnchorAudioPanel != null) {
                    mAnchorAudioPanel.show();
                }
                break;
            case R.id.iv_pkenter:
                // The PK end path runs only while a PK is active and no countdown is running. If
                // pkResult exists, the end is sent and applied locally at once. Otherwise the user
                // is asked to confirm first. Any other state opens the PK setup dialog.
                if (isPkstate && !countdown) {
                    if (pkResult != null) {
                        wsChatService.endPk(getUserID(), pk_id);
                        endPK();
                    } else {
                        endpkDialogUp();
                    }
                } else {
                    showPKSetDialog();
                }
                break;
            case R.id.iv_share:
                onShare();
                break;
            case R.id.l_connect_user_info:
                showConnectDetail();
                break;
            case R.id.layout_gold:
                ContributeRankDialogFragment fragment = new ContributeRankDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("anchorUid", anchorUid);
                bundle.putString("roomId", roomId);
                bundle.putString("name", anchorBean.getNickname());
                fragment.setArguments(bundle);
                fragment.show(getSupportFragmentManager(), "");
                break;
            case R.id.layout_hi_chat_lianmai:
                // Outside hi-chat mode this opens the link screen and returns before the seat
                // checks.
                if (!isHiChat) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("room_id", roomId);
                    startActivity(HiChatRadioLinkActivity.class, bundle1);
                    return;
                }
                MyApplication.getInstance().setProperty("click_position", "-2");
                final boolean fullSeat = mVoiceRoomSeatAdapter.isFullSeat();
                // The link screen opens only when a seat is free and seatApply is not 1. A full
                // room or seatApply == 1 goes to the jump-channel screen.
                if (!fullSeat && seatApply != 1) {
                    // The occupied seats are stored as an application property before the link
                    // screen starts.
                    MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("room_id", roomId);
                    startActivity(HiChatRadioLinkActivity.class, bundle1);
                } else {
                    Intent intent1 = new Intent(MultiLiveActivity.this, HiChatJumpChannelActivity.class);
                    intent1.putExtra("roomId", roomId);
                    intent1.putExtra("from", "live");
                    startActivity(intent1);
                }
                break;
            case R.id.rl_beautycontrol:
                // Tapping the overlay hides it if either the beauty or the effect panel is
                // showing.
                if (mBeautyControl.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                if (mEffectControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_hi_chat_play:
                GameIntroductionDialog.INSTANCE.setGameType(GameType.HILIAO).setContext(mthis)
                        .setContents(roomBean.getContent()).setCallBack(content -> {
                    wsChatService.setContentVoice(content, getUserID(), roomId);
                    return null;
                }).show();
                break;
        }
    }

    // only role 20 may use these controls
    protected boolean checkButtonPermission() {
        return mCurrentRole == 20;
    }

    @Override
    protected void sendRedPacket(Map<String, String> data) {
        // The base handling runs first. The packet goes out over the socket only when the chat
        // service is connected.
        super.sendRedPacket(data);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, data);
        }
    }

    @Override
    protected void refuseLimai(Map<String, String> data) {
        super.refuseLimai(data);
        for (String key : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "\u62d2\u7edd\u7533\u8bf7: " + key + "value-->" + mTakeSeatInvitationMap.get(key));
        }
        Log.d("hailiao", "refuseLimai: " + data.get("userId"));
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        // The user is looked up in mMemberEntityMap, so the id must be present there.
        changeChangeList(getTempUserInfo(data.get("userId")), "1", "-");
        changeButtomDate();
        // The rejection is sent only when the mapped invitation value is not "". The entry is
        // removed and the count label refreshed only when the callback reports code 0.
        if (!"".equals(mTakeSeatInvitationMap.get(data.get("userId")))) {
            String keyss = mTakeSeatInvitationMap.get(data.get("userId"));
            mTRTCVoiceRoom.rejectInvitation(keyss, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        Log.d("hailiao", "onCallback: \u4e3b\u64ad\u62d2\u7edd\u4e86\u5165\u5ea7\u7533\u8bf7");
                        mTakeSeatInvitationMap.remove(data.get("userId"));
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                    }
                }
            });
        }
    }

    /**
     * The id must be a key of mMemberEntityMap. Otherwise memberEntity is null and the field reads
     * fail.
     */
    protected TRTCVoiceRoomDef.UserInfo getTempUserInfo(String id) {
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        MemberEntity memberEntity = mMemberEntityMap.get(id);
        userInfo.userId = memberEntity.userId;
        userInfo.userAvatar = memberEntity.userAvatar;
        userInfo.userName = memberEntity.userName;
        return userInfo;
    }

    @Override
    protected void hailiaoMusicSet(String isHiChat) {
        super.hailiaoMusicSet(isHiChat);
        Log.d("hailiao", "hailiaoMusicSet: " + isHiChat);
        // Only "1" opens the audio panel. Other values are just passed to super and logged.
        if ("1".equals(isHiChat)) {
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }
    }

    @Override
    protected void hailiaoMusicEffect(String music) {
        super.hailiaoMusicEffect(music);
        Log.d("hailiao", "hailiaoMusicEffect: " + music);
        // Only "2" opens the audio panel. Other values are just passed to super and logged.
        if ("2".equals(music)) {
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }
    }

    @Override
    protected void hailiaoSetRoomPassword(String password) {
        super.hailiaoSetRoomPassword(password);
        Log.d("hailiao", "hailiaoSetRoomPassword: " + password);
        // "1" prompts for a new password. Any other value asks the user to confirm switching back
        // to mode "0" with an empty password.
        if ("1".equals(password)) {
            Bundle bundle = new Bundle();
            bundle.putString("extra_content", StringUtils.getString(R.string.must_set_password));
            bundle.putString("extra_title", StringUtils.getString(R.string.set_room_password));
            type_val = "";
            bundle.putString("PASSWORD", type_val);
            InputFragment fragment = new InputFragment();
            fragment.setArguments(bundle);
            fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                @Override
                public void onInputFinish(String password) {
                    TLog.error("===============>");
                    Log.d("hailiao", "onInputFinish");
                    // An empty password shows a toast and returns without dismissing, so the input
                    // stays open.
                    if (TextUtils.isEmpty(password)) {
                        MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.password_not_empty));
                        return;
                    }
                    type1 = "1";
                    type_val = password;
                    endType = type1;
                    roomType = roomType;
                    if (wsChatService != null) {
                        // Mode "1" is sent with the entered password. The numeric mRoomId is sent
                        // as a string here, unlike the string roomId used elsewhere.
                        wsChatService.switchRoomMode(String.valueOf(mRoomId), type1, type_val, getUserID());
                    }
                    fragment.dismiss();
                }

                @Override
                public void cancel() {
                    fragment.dismiss();
                }
            });
            fragment.show(getSupportFragmentManager(), "input");
        } else {
            CommonDialog commonDialog = new CommonDialog(mthis);
            commonDialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("hailiao", "onClick: 1");
                    commonDialog.dismiss();
                }
            }).setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("hailiao", "onClick: 2");
                    if (wsChatService != null) {
                        type_val = "";
                        wsChatService.switchRoomMode(String.valueOf(mRoomId), "0", type_val, getUserID());
                    }
                    commonDialog.dismiss();
                }
            });
            commonDialog.show();
            commonDialog.mTvTips.setText(StringUtils.getString(R.string.password_canceled));
            commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
            commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
        }

    }




}
