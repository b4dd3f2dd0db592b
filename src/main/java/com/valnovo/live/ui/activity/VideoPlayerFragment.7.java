package com.valnovo.live.ui.activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.dialog.TurntablePayDialog;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.entity.response.BuyVipResponse;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Player side of a live room. It plays the anchor stream, shows link-mic windows (one for our own
 * push, small ones for others), and handles paid-room recharge and VIP purchase callbacks.
 */
public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;

    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;

    V2TXLivePusher mLivePusher;
    private String mSelfTag;
    private long mConnectTime;
    private boolean isBeLive;//是不是直播
    private V2TXLivePlayer mLivePlayer;
    private String roomType;
    private String roomMsg;
    private AlertDialog msgDialog;
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews;//小窗组
    private boolean isVipCallback;
    private Runnable heartbeatTask;

    /**
     * The one mLivePlayer is reused. It is stopped, re-bound to videoView and restarted on
     * rtc_pull while any link user exists, otherwise on publishUrl. This does nothing if the
     * player has not been created.
     */
    private void switchAnchorPlayUrl() {
        if(mLivePlayer == null){
            return;
        }
        if (liveLinkView.isHasLinkUser()) {
            //播放腾讯连麦
            mLivePlayer.stopPlay();
            mLivePlayer.setRenderView(videoView);
            mLivePlayer.startLivePlay(rtc_pull);
        } else {
            //播放主播pull流
            mLivePlayer.stopPlay();
            mLivePlayer.setRenderView(videoView);
            mLivePlayer.startLivePlay(publishUrl);
        }
    }

    /**
     * Matches by user id with TextUtils.equals, so null ids are compared without throwing. An
     * empty list returns false.
     */
    private boolean isContainSelf(List<LinkMicMsg> list) {
        String my_user_id = getUserID();
        for (LinkMicMsg msg : list) {
            if (TextUtils.equals(msg.getUser_id(), my_user_id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 连麦邀请弹窗
     */
    private TurntablePayDialog turntablePayDialog;

    /**
     * Each call builds a new dialog and overwrites turntablePayDialog. Agree sends allowConnect
     * and reject sends denyConnect, both with the same three ids. Neither is sent when
     * wsChatService is null.
     */
    private void showNewTipDialog(String anchor_id, String room_id, String link_mic_id) {
        turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(), getString (R.string.app_live_anchor_you_mike));
        turntablePayDialog.setTextOrButton(true, "#282828", StringUtils.getString(R.string.reject), StringUtils.getString(R.string.agree), 16);
        turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
            @Override
            public void onSureListener() {
                if (wsChatService != null) {
                    wsChatService.allowConnect(anchor_id, room_id, link_mic_id);
                }
            }

            @Override
            public void onCancelListener() {
                if (wsChatService != null) {
                    wsChatService.denyConnect(anchor_id, room_id, link_mic_id);
                }
            }
        });
        turntablePayDialog.show();
    }

    @Override
    protected void systemMsgMarquee(String msg) {
        // A TextView only scrolls as a marquee while it is selected and focusable. Text is dropped
        // while the fragment is not visible.
        if (isVisible() && tvMarquee != null) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(msg);
        }
    }
    /**
     * Capture is stopped first, then the observer is detached so no callbacks arrive during
     * teardown, then push stops and the pusher is released. mLivePusher must be non-null here.
     */
    private void stopPublishRtmp() {
        mLivePusher.stopMicrophone();
        mLivePusher.getAudioEffectManager().stopPlayMusic(10);
        mLivePusher.stopCamera();
        mLivePusher.stopScreenCapture();
        mLivePusher.setObserver(null);
        mLivePusher.stopPush();
        mLivePusher.release();
    }
    /**
     * This only has an effect when hosted by VideoPlayNewActivity. It is turned off while our own
     * link window is up and turned back on when it is cancelled.
     */
    private void isScroll(boolean bool) {
        if (getActivity() instanceof VideoPlayNewActivity) {
            VideoPlayNewActivity activity = (VideoPlayNewActivity) getActivity();
            activity.canScroll(bool);
        }
    }
    /**
     * 已接听,初始化
     */
    private void connectMic(String pull, String avatar, String tag) {

        //新增tag
        MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(mthis);
        // The tag identifies this window and is sent back in sendCloseMic.
        moveTXCloudVideoView.setTag(tag);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, avatar, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        // Remote windows are 80x87 dp, smaller than our own 166x117 dp window.
        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(layoutParams);
        //初始化播放器UI
        initVideoPlayer(pull, moveTXCloudVideoView.getVideoView(), tag);

        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCloudVideoViewDialog() {
            }

            @Override
            public void showTXCancelView() {
                TXCloudVideoView livePlayer = moveTXCloudVideoView.getVideoView();
                livePlayer.onPause();  // mCloudVideoView 为 SDK 提供的播放器画面承载控件
                livePlayer.onDestroy();

                // The window is only hidden. It stays in mLConnectVideo and
                // mMoveTXCloudVideoViews.
                moveTXCloudVideoView.setVisibility(View.GONE);

                wsChatService.sendCloseMic(roomId, tag, getUserID());
            }

            @Override
            public void showTXRefreshVIew() {
                // Refresh re-runs player setup with the same pull url and tag.
                initVideoPlayer(pull, moveTXCloudVideoView.getVideoView(), tag);
            }
        });


    }

    /**
     * 创建自己的连麦窗口,并开始推流
     */
    void initLiveTencentPlay(String publishRtmp, String tag) {
        // Page scrolling is blocked while we are pushing, so the room cannot change under an
        // active link.
        isScroll(false);
        mSelfTag = tag;
        mConnectTime = System.currentTimeMillis();
        // RTC mode is used for link-mic pushing. mConnectTime records when this link started.
        mLivePusher = new V2TXLivePusherImpl(mthis, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        mLivePusher.getDeviceManager().enableCameraAutoFocus(true);

        //新增tag
        final MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(mthis);
        moveTXCloudVideoView.setTag(tag);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRoundDefaultBorder(mthis, MyApplication.getInstance().getAvatar(), moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(117);
        layoutParams.width = SizeUtils.dp2px(166);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(layoutParams);


        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCloudVideoViewDialog() {
            }

            @Override
            public void showTXCancelView() {
                isScroll(true);

                TXCloudVideoView videoView = moveTXCloudVideoView.getVideoView();
                videoView.onPause();  // mCloudVideoView 为 SDK 提供的播放器画面承载控件
                videoView.onDestroy();

                moveTXCloudVideoView.setVisibility(View.GONE);

                stopPublishRtmp();
                if (wsChatService != null) {
                    wsChatService.sendCloseMic(roomId, tag, getUserID());
                }
            }

            @Override
            public void showTXRefreshVIew() {
                //恢复采集
                mLivePusher.resumeVideo();
                mLivePusher.resumeAudio();
            }
        });

        //视频质量
        mLivePusher.setVideoQuality(new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540));
        //音频质量
        mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
        //转换摄像头
        mLivePusher.getDeviceManager().switchCamera(true);
        // Quality, camera side and render view are set before startCamera, and startPush comes
        // last. This way the stream starts with these encoder settings.
        mLivePusher.setRenderView(moveTXCloudVideoView.getVideoView());
        //开启摄像头和麦克风
        mLivePusher.startCamera(true);
        mLivePusher.startMicrophone();
        //镜像
        mLivePusher.setEncoderMirror(true);
        //开始push
        mLivePusher.startPush(publishRtmp);
    }

    @Override
    protected void showLeaderboardDetail() {
        // A leaderboard that is already showing is left alone. Otherwise a fresh fragment is built
        // with the current anchor and room.
        if (liveRoomLeaderboardDialogFragment != null && liveRoomLeaderboardDialogFragment.isShowing()) {
            return;
        }
        liveRoomLeaderboardDialogFragment = new LiveRoomLeaderboardDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", "fromlive");
        bundle.putString("userId", anchorUid);
        bundle.putString("roomId", roomId);
        liveRoomLeaderboardDialogFragment.setArguments(bundle);
        if (!liveRoomLeaderboardDialogFragment.isAdded() && !liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.show(getChildFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());
        } else {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        }
        if (liveRoomLeaderboardDialogFragment != null) {
            liveRoomLeaderboardDialogFragment.setOnFragmentClickListener(userId -> {
                if (!TextUtils.isEmpty(userId)) {
                    showUserInfoDialog(userId);
                }
            });
        }
    }

    /**
     * 充值回调
     */
    @Override
    protected void onRechargeCallback(String msg) {
        // Only room types "2", "3" and "4" act on the result. With a VIP callback pending, the VIP
        // dialog is reopened; otherwise the room fee is paid over the socket. The first-charge
        // entry is hidden on any success.
        switch (msg) {
            case "success":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }
                        if (TextUtils.equals("3", roomType) && mHandler != null){
                            // Room type "3" also starts heartbeatTask at once.
                            mHandler.postDelayed(heartbeatTask, 0);
                        }
                    }
                }
                imgFirstCharge.setVisibility(View.GONE);
                dismissFirstChargeDialog();
                break;
            case "error":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType)
                        || TextUtils.equals("4", roomType)) {
                    // The dialog cannot be cancelled, so the user must either retry payment or
                    // leave. Leaving ends playback and finishes the activity.
                    msgDialog = DialogHelp.getConfirmDialog(mthis, roomMsg, (dialog, which) -> {
                        if (isVipCallback) {
                            showVipDialog();
                        } else {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, roomType, getUserID());
                            }
                        }

                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            getActivity().finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCancelRecharge(String type) {
        super.onCancelRecharge(type);
        // This is shown for any room type. Its choices are the same as in the recharge "error"
        // case.
        msgDialog = DialogHelp.getConfirmDialog(mthis, roomMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (isVipCallback) {
                    showVipDialog();
                } else {
                    if (wsChatService != null) {
                        wsChatService.payByLive(roomId, roomType, getUserID());
                    }
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                videoPlayerEnd();
                getActivity().finish();
            }
        }).setCancelable(false).create();
        msgDialog.show();
    }

    @Override
    protected void onVipCallback(String vid) {
        super.onVipCallback(vid);
        chargeVip(vid);
    }


    /**
     * Only page 1 of link users is requested. Each user is added, and their camera and mic state
     * is set, where "1" means on.
     */
    private void getLinkMicUser() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("p", 1);
        AppApiService.getInstance().getLinkMicList(params, new NetObserver<ApplyConnectVoice>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(ApplyConnectVoice agora) {
                if (!CollectionUtils.isEmpty(agora.getData())) {
                    for (ApplyConnectVoice.ApplyConnect data : agora.getData()) {
                        LinkMicMsg linkMicMsg = new LinkMicMsg();
                        linkMicMsg.setLink_mic_id(data.getLink_mic_id());
                        linkMicMsg.setNickname(data.getNickname());
                        linkMicMsg.setUser_id(data.getUser_id());
                        linkMicMsg.setAvatar(data.getAvatar());
                        linkMicMsg.setUser_pull(data.getUser_pull());
                        liveLinkView.addPlayerUser(linkMicMsg);
                        liveLinkView.startCamera(data.getLink_mic_id(), "1".equals(data.getIs_video()), null);
                        liveLinkView.startMicrophone(data.getLink_mic_id(), "1".equals(data.getIs_speak()), null);
                    }
                }
                // This runs even when the list is empty, so the player falls back to publishUrl.
                // On error the play url is not switched.
                switchAnchorPlayUrl();
            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(context, errorMsg);
            }
        });
    }

    /**
     * 如果购买成功，那么本地status更改为true
     */
    private boolean isPay;

    /**
     * The response is re-serialized to JSON so "code" can be read as a string. "0" is success, and
     * "1005" opens recharge type "1". Other codes do nothing. A parse failure or network error
     * also opens recharge type "1".
     */
    private void chargeVip(String vip_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", vip_id);
        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> response) {
                String data = GsonUtils.getInsatance().beanToJson(response);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    switch (code) {
                        case "0":
                            //充值成功
                            isPay = true;
                            // isBeLive makes playback start only once after a purchase. Later
                            // purchases just update the VIP properties.
                            if (!isBeLive) {
                                mLivePlayer.startLivePlay(publishUrl);
                                ivBgLoading.setVisibility(View.GONE);
                                L.INSTANCE.e("ivBgLoading");
                                isBeLive = true;
                            }
                            //do vip
                            BuyVipResponse vipResponse = response.getData();
                            String vip_status = vipResponse.getVip_status();
                            String vip_expire_str = vipResponse.getVip_expire_str();
                            MyApplication.getInstance().setProperty("vip_status", vip_status);
                            MyApplication.getInstance().setProperty("vip_expire", vip_expire_str);
                            break;
                        case "1005":
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRechargeDialog("1");
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                showRechargeDialog("1");
            }
        });
    }
}
