package com.valnovo.live.ui.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.StarConfigBean;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.ui.fragment.dialog.ContributeRankDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.other.dialog.FirstChargeDialog;
import com.valnovo.live.ui.other.entity.FirstChargeBean;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.DialogUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.MoreLiveDialog;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus,
        TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.flSendAgain)
    View flSendAgain;
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.iv_lianmai)
    ImageView iv_lianmai;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;
    @BindView(R.id.llStar)
    LinearLayout llStar;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;
    @BindView(R.id.tvMoreLive)
    TextView tvMoreLive;

    protected Map<String, Boolean> seatMuetMap;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private FirstChargeBean firstChargeBean;
    private boolean isHiChat;
    private boolean isBeLive;
    private boolean isConnect;
    private String roomType;
    private String roomTypeVideo;
    private TXVodPlayer mTxVodPlayer;
    private String videoLinkId;
    private StarConfigBean starConfigBean;

    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;

    private boolean mVideoGenerate;
    private int seatApply;
    private MoreLiveDialog moreLiveDialog;
    private OnCallBackResult onCallBackResult;

    /**
     * When roomTypeVideo is "1", the pull address from roomInfo is played on demand through a new
     * TXVodPlayer, and url is not used. Any other value plays url live through mLivePlayer. Both
     * paths still need a non-null mLivePlayer and view.
     */
    protected void initVideoPlayer(V2TXLivePlayer mLivePlayer, String url, TXCloudVideoView txCloudVideoView, boolean ispk) {

        // The callback fires before the null checks, so it is notified even when nothing ends up
        // playing.
        if (onCallBackResult != null) {
            onCallBackResult.result();
        }
        if (mLivePlayer == null) {
            return;
        }
        if (txCloudVideoView == null) {
            return;
        }
        txCloudVideoView.setLogMargin(12, 12, 110, 60);
        txCloudVideoView.showLog(false);
        if ("1".equals(roomTypeVideo)) {
            mLConnectVideo.setVisibility(View.GONE);
            txCloudVideoView.setVisibility(View.VISIBLE);
            mTxVodPlayer = new TXVodPlayer(mthis);
            mTxVodPlayer.setPlayerView(txCloudVideoView);
            mTxVodPlayer.setMute(false);
            mTxVodPlayer.startVodPlay(roomInfo.getPull());
            mWevViewNiuDanji.setVisibility(View.VISIBLE);
            mTxVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                    // Only event 2006 triggers a resume; every other event is ignored.
                    if (i == 2006) {
                        txVodPlayer.resume();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });
            mWevViewNiuDanji.setVisibility(View.GONE);
        } else {
            mLivePlayer.setRenderView(txCloudVideoView);
            // Sets the player cache window to a minimum of 1 second and a maximum of 5 seconds.
            mLivePlayer.setCacheParams(1, 5);
            mLivePlayer.setObserver(new LivePlayerObserver());
            mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
            Log.d("playurl", "initVideoPlayer: " + url);
            mLivePlayer.startLivePlay(url);
            // isBeLive is set only on the live path, never for on-demand playback.
            isBeLive = true;
        }
    }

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

    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        // Only room type "3" starts the heartbeat. roomType must already be set when the fee timer
        // fires, because equals is called on it.
        if (roomType.equals("3") && mHandler != null) {
            mHandler.postDelayed(heartbeatTask, 0);
        }
    }

    private Runnable heartbeatTask;

    /**
     * 处理进入房间之前的弹幕消息
     */
    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();
        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;
                        // A cached entry that carries a ChatMsg is rebuilt into a new ChatBean
                        // from its sender fields and formatted text. An entry without one is shown
                        // as it is.
                        ChatBean messageInfo = msgBeans.get(0);
                        ChatMsg chatMsg = messageInfo.getChatMsg();
                        if (chatMsg != null) {
                            ChatBean messageInfo1 = new ChatBean();
                            messageInfo1.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getUser_id()));
                            messageInfo1.setChatMsg(chatMsg);
                            messageInfo1.setAvatar(chatMsg.getData().getUser_info().getAvatar());
                            messageInfo1.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getLevel(), 1));
                            messageInfo1.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(chatMsg.getData().getUser_info().getVip_status(), 0));

                            if (wsChatService != null) {
                                messageInfo1.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(
                                        messageInfo1.getChatMsg().getData().getUser_info().getNice_name(),
                                        messageInfo1.getChatMsg().getData().getUser_info().getLevel(),
                                        messageInfo1.getChatMsg().getData().getUser_info().getVip_status(),
                                        messageInfo1.getChatMsg().getData().getUser_info().getControl_status(),
                                        messageInfo1.getChatMsg().getData().getUser_info().getGuard_status(),
                                        messageInfo1.getChatMsg().getData().getContent(),
                                        messageInfo1.getChatMsg().getData().getUser_info().getMedal(),
                                        messageInfo1.getChatMsg().getData().getUser_info().getNoble(),
                                        messageInfo1.getChatMsg().getData().getUser_info().getPretty_number()
                                ));
                                mListChats.add(messageInfo1);
                                updateChatAdapter();
                            }
                        } else {
                            mListChats.add(messageInfo);
                            updateChatAdapter();
                        }
                        // The head is removed on every pass, even when it was not shown because
                        // wsChatService was null, so each tick always consumes one cached message.
                        msgBeans.remove(0);
                        if (mHandler != null) {
                            // Re-posts itself with a random gap. Math.random() * 70 + 30 lies in
                            // [30, 100), and the int cast gives 30 to 99 ms; for example, 0.5
                            // gives 65 ms.
                            mHandler.postDelayed(this, (int) (Math.random() * 70 + 30));
                        }
                    } else {
                        isHistoryMsg = false;
                        if (mHandler != null) {
                            // An empty queue ends the loop: the runnable is not re-posted and any
                            // pending copy is cleared.
                            mHandler.removeCallbacks(this);
                        }
                    }
                }
            }, 0);
        }
    }

    private void sixinCheck() {
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                // The private-letter panel opens only on a successful check; errors are silently
                // ignored.
                showHailiaoPriveLetter();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getMoreLive() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().getMoreLive(params, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getContext(), true) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> entity) {
                // The dialog is created once and reused across requests. It is shown first, then
                // given the fresh list.
                if (moreLiveDialog == null) {
                    moreLiveDialog = new MoreLiveDialog(getActivity());
                }
                moreLiveDialog.show();
                moreLiveDialog.setData(entity.getData());
            }

            @Override
            public void onError(int code, String msg) {
                // Request failures only show the server message; no dialog opens.
                MyToast.INSTANCE.show(context, msg);
            }
        });

    }

    /**
     * Two entries are raw resource ids. They must stay equal to the numeric case labels in the
     * switch below, or those clicks stop being handled.
     */
    @OnClick({R.id.ic_close, R.id.iv_live_gift, R.id.bt_send_chat, 2131363361,
            R.id.iv_live_more, R.id.iv_hi_chat_voice, R.id.iv_lianmai, R.id.layout_hi_chat_lianmai,
            R.id.tvMoreLive, R.id.img_first_charge,
            R.id.iv_sixin, 2131365834, R.id.flSendAgain, R.id.iv_live_close,
            R.id.text_live_chat, R.id.llStar, R.id.layout_gold, R.id.out_record, R.id.screen_shot, R.id.record_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case 2131365834:
                getFollow(anchorInfo.getUser_id(), true);
                break;
            case R.id.screen_shot:
                // Screen capture is offered only on API 21 and above. The record layout is hidden
                // before permission is requested.
                if (Build.VERSION.SDK_INT >= 21) {
                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    requestCapturePermission();
                } else {
                    Toasty.info(mthis, getString(R.string.app_live_your_phone_no_support)).show();
                }
                break;
            case R.id.layout_gold:
                ContributeRankDialogFragment contributeRankDialogFragment = new ContributeRankDialogFragment();
                Bundle b = new Bundle();
                b.putString("anchorUid", anchorUid);
                b.putString("roomId", roomId);
                b.putString("name", anchorBean.getNickname());
                contributeRankDialogFragment.setArguments(b);
                contributeRankDialogFragment.show(getChildFragmentManager(), "");
                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.record_progress:
                // While mVideoGenerate is true, tapping progress only shows a wait message.
                if (mVideoGenerate) {
                    Toasty.info(mthis, getString(R.string.app_live_handler_video_waite)).show();
                }
                break;
            case R.id.flSendAgain:
                if (mGiftDialogFragment != null) {
                    mGiftDialogFragment.sendGiftAgain();
                }
                break;
            case R.id.iv_sixin:
                sixinCheck();
                break;
            case R.id.tvMoreLive:
                getMoreLive();
                break;
            case R.id.iv_hi_chat_voice:
                if (wsChatService == null) {
                    return;
                }
                // Mic status 0 asks the server to mute and 1 asks it to unmute. -1 (not seated)
                // sends nothing.
                if (micStatus() == 0) {
                    wsChatService.voiceShutSpeak(roomId, getUserID());
                } else if (micStatus() == 1) {
                    wsChatService.cancelVoiceSpeak(roomId, getUserID());
                }
                break;
            case R.id.iv_live_more:
                if (isHiChat) {
                    showHiChatMoreSet();
                } else {
                    initGetTurntableType();
                    showSetDialog();
                }
                break;

            case R.id.iv_live_gift:
                showGiftDialog(0, "", roomId);
                break;

            case R.id.bt_send_chat:
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }
                break;

            case R.id.layout_hi_chat_lianmai:
                if (tvLianMai.getText().equals(StringUtils.getString(R.string.apply_mai))) {
                    // If seatApply is 1 or every seat is taken, the user is sent to the apply
                    // page. Otherwise the first empty seat is requested directly.
                    if (seatApply == 1 || mVoiceRoomSeatAdapter.isFullSeat()) {
                        Intent intent = new Intent(getActivity(), HiChatJumpChannelActivity.class);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("from", "user");
                        startActivity(intent);              //去申请页面
                    } else {
                        hailiaoRequestLimai(mVoiceRoomSeatAdapter.getEmptyPosition());
                    }
                } else {
                    // The label's tag holds the seat index as a decimal string. A null or empty
                    // tag means there is no seat to leave, so nothing happens.
                    if (tvLianMai.getTag() != null && !tvLianMai.getTag().equals("")) {
                        leaveSeat(Integer.parseInt(tvLianMai.getTag().toString()));
                    }
                }
                break;

            case R.id.iv_lianmai:
                // Linking requires both CAMERA and RECORD_AUDIO. If either is missing, both are
                // requested with request code 1001, which the permission result handling must
                // match.
                if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(), "android.permission.CAMERA"
                        , "android.permission.RECORD_AUDIO")) {
                    if (wsChatService != null) {
                        wsChatService.replyConnectMic(roomId, anchorUid);
                    }
                } else {
                    PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, "android.permission.CAMERA"
                            , "android.permission.RECORD_AUDIO");
                }
                break;
            case R.id.img_first_charge:
                FirstChargeDialog.INSTANCE.context(getActivity()).uiData(firstChargeBean).show();
                break;
            case R.id.ic_close:
                for (int i = 0; i < 9; i++) {
                    MultiLiveLinkUser viewByIndex = (MultiLiveLinkUser) customLayout.getChildAt(i);
                    if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(viewByIndex.getUserId())) {
                        if (viewByIndex.getUserId().equals(MyApplication.getInstance().getUserId_2())) {
                            break;
                        }
                    }
                }

                break;

            case 2131363361:
                onShare();
                break;
            case R.id.iv_live_close:
                showPW(ivLiveClose);
                break;
            case R.id.llStar:
                // starConfigBean must be loaded before this click. Confirming opens the gift
                // dialog and preselects item 3 in it.
                DialogUtil.showDialog(getContext(), StringUtils.getString(R.string.star_rules), starConfigBean.getDesc(), StringUtils.getString(R.string.to_attend), StringUtils.getString(R.string.cancel), true, 0.8f, true, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showGiftDialog(0, "", roomId);
                        mGiftDialogFragment.setSelectItem(3);
                    }
                });
                break;
            case R.id.text_live_chat:
                changeEditStatus(true, null);
                break;

        }
    }

    /**
     * Does nothing while a leaderboard dialog is already showing. Otherwise a new dialog is built
     * for this room and anchor each time.
     */
    @Override
    protected void showLeaderboardDetail() {
        if (liveRoomLeaderboardDialogFragment != null && liveRoomLeaderboardDialogFragment.isShowing()) {
            return;
        }
        liveRoomLeaderboardDialogFragment = new LiveRoomLeaderboardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", "fromlive");
        bundle.putString("userId", anchorUid);
        bundle.putString("roomId", roomId);
        // Nine matches the nine child slots of customLayout that are scanned for linked users.
        bundle.putInt("videoNumber", 9);
        liveRoomLeaderboardDialogFragment.setArguments(bundle);

        if (!liveRoomLeaderboardDialogFragment.isAdded() && !liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.show(getChildFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());
        } else {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        }

        if (liveRoomLeaderboardDialogFragment != null) {
            // The click listener is attached after show(); clicks with an empty user id are
            // ignored.
            liveRoomLeaderboardDialogFragment.setOnFragmentClickListener(userId -> {
                if (!TextUtils.isEmpty(userId)){
                    showUserInfoDialog(userId);
                }
            });
        }
    }

    /**
     * 拦截用户点击返回
     */
    private void onClickGoBack() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_goods, null);
        TextView tvGoodsNum = view.findViewById(2131365935);
        TextView tvGoCancel = view.findViewById(com.tencent.liteav.demo.videoediter.R.id.tv_cancel);
        TextView tvSure = view.findViewById(2131366431);

        tvGoodsNum.setText(getString(R.string.iscloseMultiMic));
        tvGoCancel.setText(StringUtils.getString(R.string.cancel));
        tvSure.setText(StringUtils.getString(R.string.confirm));
        BaseDialog.Companion.getInstance().setLayoutView(view).setWindow(0.8, 0).isCancelable(false)
                .setOnSureClickListener(tvSure, dialog -> {
                    // The close-multi-mic message goes out only while linked and with a chat
                    // service present. The activity finishes either way.
                    if (wsChatService != null && isConnect) {
                        wsChatService.sendCloseMultiMic(roomId, videoLinkId, MyApplication.getInstance().getUserId_2());//关闭多人连麦
                    }
                    getActivity().finish();
                }).setOnCancelClickListener(tvGoCancel, dialog -> dialog.dismiss()).showCenter();
    }


    /**
     * Returns -1 if the current user holds no seat, showing a toast in that case, 1 if seatMuetMap
     * marks them muted, and 0 otherwise. seatChangeList must be non-null. A seated user must have
     * an entry in seatMuetMap, because the Boolean is unboxed.
     */
    private int micStatus() {
        Boolean isExist = false;
        // Every entry is scanned with no early exit; a user listed twice still counts as seated
        // once.
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if (info != null && info.userId != null && info.userId.equals(getUserID())) {
                isExist = true;
            }
        }
        if (!isExist) {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_no_in_seat));
            return -1;
        } else if (seatMuetMap.get(getUserID())) {
            return 1;
        }
        return 0;
    }
}
