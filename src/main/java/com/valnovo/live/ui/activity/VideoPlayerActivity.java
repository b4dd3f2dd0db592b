/*
 * Plays one live room for a viewer, or a recorded replay through TXVodPlayer when the roomType
 * extra is "1", from EnterRoomBean JSON passed in the intent extras. initData parses the room,
 * fills the header, starts mLivePlayer on videoView and restores a running PK and any link-mic
 * tiles. After that, socket messages reach mHandler, which routes them by msg.what to PK,
 * link-mic, payment, kick and red-packet branches and passes the rest to onHandle. videoPlayerEnd
 * tears everything down and sets wsChatService and mHandler to null, so many callbacks check those
 * fields first.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.valnovo.live.R;
import com.valnovo.live.anim.TCSwipeAnimationController;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.BuyVipResponse;
import com.valnovo.live.entity.response.LiveAppendInfo;
import com.valnovo.live.entity.response.RedPacketInfo;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.BuildLinkMicMsg;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.FinishLinkMicMsg;
import com.valnovo.live.entity.response.socket.InviteLinkMicMsg;
import com.valnovo.live.entity.response.socket.LivePay;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.event.startShotFinishScreen;
import com.valnovo.live.event.startShotScreen;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.service.ShotScreenService;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.valnovo.live.ui.fragment.dialog.EndConnectVoiceDialog;
import com.valnovo.live.ui.fragment.dialog.FellowInfoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.valnovo.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RoundProgressDialog;
import com.valnovo.live.ui.fragment.dialog.TurntableDialogFragment;
import com.valnovo.live.ui.fragment.dialog.VipRechargeDialogFragment;
import com.valnovo.live.ui.live.activity.LiveProductsActivity;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.ui.live.entity.TurntableType;
import com.valnovo.live.utils.AppManager;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.new_view.LiveWindowView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.circularPro.CircularProgressButton;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Registered through setPlayListener(this) on the main player, the PK player and every guest
 * player, so onPlayEvent and onNetStatus receive events from all of them without being told which
 * player sent each one.
 */
public class VideoPlayerActivity extends ShowLiveActivityBase implements ITXLivePlayListener, IEventBus {

    /**
     * Cover image made visible in initView and again by onLiveStop; onPlayEvent hides it on the
     * first I-frame, and the payment branches hide it when they restart the stream.
     */
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;//背景封面
    /**
     * Bound by ButterKnife, but the click listener and the visibility changes reach the same view
     * through findViewById(R.id.iv_live_goods).
     */
    @BindView(R.id.iv_live_goods)
    ImageView ivLiveGoods;
    /**
     * Link-mic button. Its image changes to the pending icon when a request is sent and back to
     * the request icon when the anchor's refusal (message 51) arrives.
     */
    @BindView(R.id.iv_lianmai)
    ImageView iv_lianmai;
    /**
     * Holds the link-mic tiles. Its child at index i is the same view as
     * mMoveTXCloudVideoViews.get(i): connectMic and initLiveTencentPlay append to both, and the
     * finish branch removes index i from both.
     */
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    /**
     * Replaced with a new config on each live-mode call of the four-argument initVideoPlayer, so
     * after a PK starts it holds the PK player's config. videoPlayerEnd sets it to null.
     */
    private TXLivePlayConfig mPlayConfig; //播放配置
    /**
     * Created only when a build message names the current user, so it stays null for a plain
     * viewer; onDestroy and the finish branch check it before calling stopPublishRtmp.
     */
    TXLivePusher mLivePusher;
    /**
     * Starts at the RTMP type. A URL that is empty, or whose scheme is neither rtmp nor http(s),
     * keeps whatever type the previous call left.
     */
    private int mPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    /**
     * Copied from mPlayType only after mLivePlayer starts, and used when the main stream is
     * restarted after a payment, a VIP purchase or a switch to room type "0".
     */
    private int mMainPlayType = TXLivePlayer.PLAY_TYPE_LIVE_RTMP;
    /**
     * Plays the room's main stream into videoView; created once in initView and reused for every
     * restart.
     */
    private TXLivePlayer mLivePlayer = null;
    /**
     * Plays the PK opponent's stream into videoView02; startPK starts it and endPK and
     * onLiveStopVideo02 stop it.
     */
    private TXLivePlayer mLivePlayer02 = null;
    /**
     * Maps each guest tile's video view to the player created for it. The finish branch removes
     * one entry; onLiveStopConnectMic stops every entry and clears the map.
     */
    private Map<TXCloudVideoView, TXLivePlayer> mGuestPlayers = new HashMap<>();
    /**
     * Two listeners, one per player, so incoming calls mute both the main and the PK stream. They
     * are registered in initListener and unregistered with LISTEN_NONE in onDestroy.
     */
    private TXPhoneStateListener txPhoneStateListener;
    private TXPhoneStateListener txPhoneStateListener02;
    /**
     * Created only in replay mode, where it takes the place of mLivePlayer on videoView.
     */
    private TXVodPlayer mTxVodPlayer;//点播
    /**
     * True once the main stream has been started. Each restart path checks it so startLivePlay is
     * not issued while already playing; onLiveEnd, the low-balance branch and onDownTimer set it
     * back to false.
     */
    private boolean isBeLive = false;
    /**
     * Server room type string. The code below compares it with "0", "2", "3", "4" and "5"; only
     * "3" keeps heartbeatTask running.
     */
    private String roomType = "0";
    /**
     * Text for the payment confirm dialogs, first from the "typeMsg" extra and later from a
     * successful mode switch.
     */
    private String roomMsg = "";
    /**
     * Result of the latest payment or VIP purchase. onDownTimer reads it five seconds after a paid
     * mode starts and stops the stream if it is still false.
     */
    private boolean isPay = false;
// 录屏部分
    private boolean isRecording = false;
    /**
     * Banner for the good currently being explained; livingGoods shows or hides it after each
     * goods event.
     */
    private LiveWindowView lvLiving;
    /**
     * Copied from the "roomJump" extra. When empty, sendSmallWindowPlay does nothing.
     */
    private String roomJump = "";
    /**
     * Translation of ivProgressicon, computed as progresswidth * energy - iconWidth / 2 (integer
     * half). Example: width 600, energy 0.25, icon 40 gives 150 - 20 = 130 px.
     */
    private float currentPosition = 0;//偏移量
    /**
     * Measured once by the global layout listener in fillUi. Before that it is 0, so icon
     * positions computed earlier come out negative or at the left edge.
     */
    private int progresswidth = 0;//进度条总长度
    //PK模式
    String side01 = "";
    /**
     * Label prefixes set by startPK; side01 goes before the active side's energy and side02 before
     * the target side's.
     */
    String side02 = "";
    /**
     * Reset to 0 on each successful startRecord; isMoreFiveSecond subtracts it from endRecordTime.
     */
    private long startRecordTime = 0;//开始录屏时间

    /**
     * Last value passed to onRecordProgress. It also becomes the duration handed to
     * RoundProgressDialog and showRecordVideoDialog.
     */
    private long endRecordTime = 0;

    /**
     * "Y" by default; initGetTurntableType sets "N" when the server returns an empty list. It is
     * passed to PlaySetDialogFragment.
     */
    private String isShowTurntable = "Y";

    /**
     * Supplies the screen-capture intent in requestCapturePermission; its result comes back with
     * REQUEST_MEDIA_PROJECTION.
     */
    private MediaProjectionManager mediaProjectionManager;

    /**
     * JSON array of Good objects, where an empty string means no goods. Each goods event rewrites
     * it, and the goods button sends it to LiveProductsActivity.
     */
    private String goodsListJson = "";

    /**
     * Also makes onDestroy call videoView.onDestroy, because in replay mode onLiveStop never
     * destroys that view.
     */
    private String roomTypeVideo = "0";//是否是点播回放，1-点播回放，0-直播

    /**
     * Red packets from message 56. A "share" packet equal to a listed one only updates that
     * entry's amount; every other packet is appended.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();

    /**
     * Each build message (53) is appended here, for the viewer's own link and for guests alike.
     */
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    /**
     * Parallel to the children of mLConnectVideo, in the same order.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * link_mic_id of the viewer's own tile. The finish branch compares it to decide whether to
     * stop publishing, and onLiveStopConnectMic uses it to find the preview to destroy.
     */
    private String mSelfTag;

    /**
     * Set to 1 by message 52, to 2 when the viewer's own link is built, and back to 0 when it
     * finishes. showSetDialog passes it on and uses it to choose between applying and showing the
     * current link.
     */
    private int mConnectVoiceStatus;//连麦状态，0-未连麦，1-申请连麦中，2-正在连麦中

    private boolean mIsConnectMic;

    /**
     * Milliseconds since the epoch when the viewer's own push started; passed to
     * PersonConnectVoiceDialog as "connectTime".
     */
    private long mConnectTime;

    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;

    private List<TXLivePlayConfig> mTXLivePlayConfigs = new ArrayList<>();

    /**
     * Saved when the viewer's own link is built and passed to personConnectInfo as the link to
     * hang up.
     */
    private String mSelfConnectMicId;

    /**
     * Countdown sound. When the PK clock reads "8" it is created and its completion listener
     * starts it again; it is released at "0", on a playback error, or in videoPlayerEnd.
     */
    private MediaPlayer mMediaPlayer; //MediaPlayer对象

    /**
     * Left and right PK panel data. Left always takes activeInfo and right targetInfo, whichever
     * side the anchor is on.
     */
    private String nameLeft, avatarUrlleft, nameRight, avatarUrlRight;

    /**
     * Set to true when the room switches to type "4" and to false for types "2" and "3". After a
     * successful recharge it decides between opening the VIP dialog and paying the room fee.
     */
    private boolean isVipCallback = false;

    /**
     * Receives every touch on rlLiveRoot; its processEvent result becomes the touch listener's
     * return value.
     */
    private TCSwipeAnimationController mTCSwipeAnimationController;

    /**
     * The most recent payment or mode-switch dialog. onDealWithRoom and message 11 dismiss it
     * before showing anything else.
     */
    private AlertDialog msgDialog;

    /**
     * Created on first use and reused, so a second call while it is attached dismisses it instead
     * of opening a copy.
     */
    private VipRechargeDialogFragment vipRechargeDialogFragment;

    /**
     * True from the first record event until the recording completes, and again while
     * RoundProgressDialog reports it is generating. While true, the record button only shows a
     * wait toast.
     */
    private boolean mVideoGenerate = false;

    /**
     * Sends payByLive for the current room, then reposts itself 60 seconds later on mHandler. The
     * chain stops when removeCallbacks is called for it, or when videoPlayerEnd clears the
     * handler's messages and sets mHandler to null.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (wsChatService != null)
                wsChatService.payByLive(roomId, roomType, getUserID());
            if (mHandler != null)
                mHandler.postDelayed(this, 60 * 1000);
        }
    };
    /**
     * Fog data for a ranked PK. It covers the screen only when it belongs to another user, see
     * initData.
     */
    private EnterRoomBean.Smoke_Data smokeData;

    @Override
    protected void initView() {
        // The base class runs first, then the handler is built before any player exists, so later
        // code posting to mHandler finds it ready.
        super.initView();

        initHandler();

        mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        // Both players are created only when still null, so the same instances are reused across
        // onLiveEnd restarts.
        if (mLivePlayer == null) {
            mLivePlayer = new TXLivePlayer(this);
        }

        if (mLivePlayer02 == null) {
            mLivePlayer02 = new TXLivePlayer(this);
        }


        // The cover stays up until onPlayEvent reports the first I-frame.
        ivBgLoading.setVisibility(View.VISIBLE);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);

        mTCSwipeAnimationController.setAnimationView(viewLiveContent);

        // The screenshot service is started once on API 21 and above and stopped in onDestroy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService == null) {
                shotScreenService = new Intent(VideoPlayerActivity.this, ShotScreenService.class);
                startService(shotScreenService);
            }

        }

        // Hidden until a goods event reports a good being explained.
        lvLiving = findViewById(R.id.lv_living);
        lvLiving.setVisibility(View.GONE);

    }

    /**
     * 打赏服务接口
     */
    private void initGetTurntableType() {
        // Fetches the available turntable types. It runs once from initData and again each time
        // the more menu is tapped. Only an empty list changes anything, setting isShowTurntable to
        // "N"; errors leave the flag as it was.
        AppApiService.getInstance().getTurntableYype(null
                , new NetObserver<BaseResponse<List<TurntableType>>>(VideoPlayerActivity.this, false) {

                    @Override
                    public void disposable(Disposable disposable) {
                        // Hands the subscription to addCompositeDisposable, the method the other
                        // requests in this class also use.
                        addCompositeDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(BaseResponse<List<TurntableType>> entity) {

                        // A successful response with a non-empty list leaves the flag untouched.
                        if (entity.getData().size() == 0){
                            isShowTurntable = "N";
                        }

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }


    @Override
    protected void onLiveEnd() {
        // Resets the room so a later stream can start fresh: payment and PK progress state are
        // cleared and isFirstConnect is set again.
        super.onLiveEnd();
        isBeLive = false;
        isPay = false;
        currentPosition = 0;
        progresswidth = 0;
        isFirstConnect = true;
        // videoPlayerEnd sets mHandler to null, so initHandler must run after it; otherwise later
        // socket messages, the heartbeat and delayed posts would be dropped by the null checks.
        videoPlayerEnd();
        initHandler();
        // Clears the chat list shown by the adapter so old messages do not carry into the next
        // stream.
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        super.initData();
        // Marks this screen as a viewer ("Consumer"), the same type passed to showLiveEndDialog
        // below.
        userType = "Consumer";//进入直播间，设置类型为Consumer
        Bundle bundle = getIntent().getExtras();
        // With no extras, or with JSON that GsonUtils cannot map to EnterRoomBean, the user sees
        // an error toast and the activity finishes before any player starts.
        if (bundle == null) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.room_error_please));
            finish();
            return;
        }
        // Defaults to "0", live mode; only "1" selects replay in initVideoPlayer.
        roomTypeVideo = bundle.getString("roomType", "0");
        String json = bundle.getString("enterRoom");
        EnterRoomBean enterRoomBean = GsonUtils.getInsatance().jsonTobean(json, EnterRoomBean.class);
        if (enterRoomBean == null) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.room_error_please));
            finish();
            return;
        }
        // Filled from the room's history messages; onCacheChatMsg drains it into the chat list one
        // item at a time.
        msgBeans = new ArrayList<>();

        // Guests already linked when the viewer enters. Each one gets a tile after the main stream
        // starts, see below.
        List<EnterRoomBean.RoomBean.LinkMicData> link_mic_data = enterRoomBean.getRoom().getLink_mic_data();

        LogUtils.wTag("连麦人数",new Gson().toJson(link_mic_data));

        anchorInfo = enterRoomBean.getAnchor();
        roomInfo = enterRoomBean.getRoom();
        guardInfo = enterRoomBean.getActivity().getGuard();
        liveInfo = enterRoomBean.getActivity().getActivity_url();
        userInfo = enterRoomBean.getUser();
        smokeData = enterRoomBean.getRoom().getSmoke_data();

        // These values come from the parsed bean and are read by the payment, socket and PK code
        // throughout the class.
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg", "");
        from = bundle.getString("from","");
        roomId = roomInfo.getRoom_id() ;
        title = roomInfo.getTitle();
        publishUrl = roomInfo.getPull();
        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance() ;
        anchorUid = anchorInfo.getUser_id();
        // The guard uid is turned into a string by concatenation, whatever its type.
        guardId = ""+guardInfo.getGuard_uid();
        roomJump = bundle.getString("roomJump", "");
        for (ChatMsg chatMsg : enterRoomBean.getMessage()) {
            ChatBean chatBean = new ChatBean();
            chatBean.setChatMsg(chatMsg);
            msgBeans.add(chatBean);
        }

        //设置Ip地址与端口号
        AppConfig.chat_server = roomInfo.getChat_server();
        // The chat server host and port go into AppConfig's static fields before startLiveStream
        // runs below.
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        // Starts the main stream, or the replay, on videoView.
        initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);//初始化腾讯播放

        fillUi();
        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }

        //如果是PK
        if (roomInfo.getIs_pk() == 1) {

            if (roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time())>5) {

                activeInfo = roomInfo.getPk_data().getActive_info();
                targetInfo = roomInfo.getPk_data().getTarget_info();
                if (guardListBeans_active != null) {
                    guardListBeans_active.removeAll(guardListBeans_active);
                }
                guardListBeans_active.addAll(activeInfo.getGuard_list());

                // The target guard list is added in reverse order, so [a, b, c] from the server is
                // shown as [c, b, a]; message 23 does the same.
                if (targetInfo.getGuard_list().size() > 0) {
                    ArrayList list = new ArrayList<>();
                    for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                        list.add(targetInfo.getGuard_list().get(i));
                    }
                    if (guardListBeans_target != null)
                        guardListBeans_target.removeAll(guardListBeans_target);
                    guardListBeans_target.addAll(list);
                }

                // Used by startPK for the initial progress, and by the layout listener in fillUi
                // once the bar width is known.
                pkenergy = roomInfo.getPk_energy();

                pk_id = roomInfo.getPk_data().getPk_id();
                pk_type = roomInfo.getPk_data().getPk_type();
                if (activeInfo != null && targetInfo != null) {
                    startPK();
                    // The fog cover and its countdown appear only in a ranked PK ("pk_rank") and
                    // only when the smoke data belongs to another user.
                    if (smokeData != null && !TextUtils.equals(smokeData.getUser_id(), getUserID()) && TextUtils.equals(pk_type, "pk_rank")) {
                        llFogShelter.setVisibility(View.VISIBLE);
                        onFogCountDown(com.valnovo.live.utils.StringUtils.getInsatance().toInt(smokeData.getTime()));
                    }
                }

            }

        }


        //开始直播
        startLiveStream();

        // Each existing link gets a tile through connectMic with an empty avatar, after the main
        // stream has started.
        if(null != link_mic_data && link_mic_data.size() >0){
            for (int i = 0; i < link_mic_data.size(); i++) {
                EnterRoomBean.RoomBean.LinkMicData linkMicData = link_mic_data.get(i);
                if (null != linkMicData){
                    connectMic(link_mic_data.get(i).getUser_pull(), "", linkMicData.getLink_mic_id());
                }

            }
        }

        // Starts the follow reminder request, which only runs while the viewer does not follow the
        // anchor.
        getLiveAppendInfo();

        //获取打赏服务
        initGetTurntableType();

    }


    private void fillUi() {
        // Fills the header from anchorInfo, guardInfo and roomInfo. The title animation starts two
        // seconds later through mHandler, and the PK bar width is measured on the first layout
        // pass.
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());
        GlideUtil.getInstance().loadRound(this, anchorInfo.getAvatar(), ivLiveHead);
        GlideUtil.getInstance().loadRound(this, guardInfo.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorInfo.getNickname());
        tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        tvLiveNum.setText(roomInfo.getAudience() + StringUtils.getString(R.string.people));
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
        if (!title.isEmpty()) {//如果直播标题不为空，开启动画
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(this, mHandler, rlLiveRoot, title), 2000);
        }

        idProgressbar01.getViewTreeObserver();
        // The bar's width is 0 until layout, so the measurement waits for the first global layout.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();

                // Removed after the first pass so progresswidth is measured once and later layouts
                // do not move the icon.
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                // Covers a PK restored in initData: startPK ran before the width was known, so the
                // icon is placed again here with the real width.
                if (isPkstate) {
                    if (pkenergy != null) {
                        currentPosition = (progresswidth) * pkenergy.getEnergy() - (ivProgressicon.getWidth() / 2);
                        ivProgressicon.setTranslationX(currentPosition);
                    }
                }

            }
        });

    }


    @Override
    protected void initListener() {
        super.initListener();
        // On ACTION_DOWN the chat editor closes and a light event is sent; every event, including
        // that one, then goes to the swipe controller.
        rlLiveRoot.setOnTouchListener((view, motionEvent) -> {

            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
                if (wsChatService != null)
                    wsChatService.sendLight(roomId, getUserID());
            }
            return mTCSwipeAnimationController.processEvent(motionEvent);

        });

        // Each listener holds its player weakly and mutes it during a ringing or active call.
        txPhoneStateListener = new TXPhoneStateListener(mLivePlayer);
        txPhoneStateListener02 = new TXPhoneStateListener(mLivePlayer02);

        TelephonyManager mTManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        //注册电话状态回调监听器
        mTManager.listen(txPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        // Both listeners watch call state; onDestroy unregisters them.
        mTManager.listen(txPhoneStateListener02, PhoneStateListener.LISTEN_CALL_STATE);

        // Opens the product list with the goods JSON as it stands at the moment of the tap.
        findViewById(R.id.iv_live_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("json", goodsListJson);
                startActivity(LiveProductsActivity.class, bundle);
            }
        });
    }


    /**
     * @param rtmpUrl   拉流地址
     * @param videoView 播放视图
     */
    protected void initVideoPlayer(String rtmpUrl, TXCloudVideoView videoView) {

       // Used only for link-mic tiles. Each call makes a new player and registers it under the
       // tile's video view, so the finish branch and onLiveStopConnectMic can find and stop it.
       TXLivePlayer livePlayer = new TXLivePlayer(this);
        mGuestPlayers.put(videoView, livePlayer);

        videoView.showLog(false);
        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        livePlayer.setPlayerView(videoView);
        // The cache auto-adjusts between 1 and 5, starting at 5, and the connection retries 5
        // times at an interval of 3.
        playConfig.setAutoAdjustCacheTime(true);
        playConfig.setCacheTime(5);
        playConfig.setMaxAutoAdjustCacheTime(5);
        playConfig.setMinAutoAdjustCacheTime(1);

        playConfig.setConnectRetryCount(5);
        playConfig.setConnectRetryInterval(3);

        // Guest players always turn on nearest-IP, while the main and PK path turns it on only for
        // the "tencent" service platform.
        playConfig.setEnableNearestIP(true);
        playConfig.setMaxAutoAdjustCacheTime(5);
        livePlayer.setConfig(playConfig);
        livePlayer.setPlayListener(this);
        livePlayer.setRenderMode(0);
        livePlayer.setRenderRotation(0);
        livePlayer.enableHardwareDecode(true);
        if (!TextUtils.isEmpty(rtmpUrl)) {
            Uri uri = Uri.parse(rtmpUrl);
            String scheme = uri.getScheme();
            String path = uri.getPath();
            // mPlayType is a shared field, so each call leaves it set for the next player to
            // start. The link mic tiles and the PK player also pass through here, while a restart
            // of mLivePlayer with publishUrl uses mMainPlayType, kept for the main stream. An http(s)
            // URL whose extension is neither flv nor m3u8 keeps the previous value. RTMP maps to
            // 0, FLV to 1 and HLS (m3u8) to 7.
            if (TextUtils.equals(scheme, "rtmp")) {
                mPlayType = 0;
            } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                if (path != null) {
                    // Keeps the text after the last dot, so "/live/a.flv" gives "flv". A path with
                    // no dot gives lastIndexOf -1, and substring(0) returns the whole path.
                    path = path.substring(path.lastIndexOf(".") + 1);
                    if (TextUtils.equals(path, "flv")) {
                        mPlayType = 1;
                    } else if (TextUtils.equals(path, "m3u8")) {
                        mPlayType = 7;
                    }
                }
                TLog.error("scheme:" + scheme + ",path:" + path);
            }
        }
        livePlayer.startLivePlay(rtmpUrl, mPlayType);
    }



    protected void initVideoPlayer(TXLivePlayer livePlayer,String rtmpUrl, TXCloudVideoView videoView,boolean ispk) {

        // Serves both the main stream and the PK stream. Replay mode ignores rtmpUrl and plays
        // roomInfo.getPull() on a new TXVodPlayer instead.
        videoView.setLogMargin(12.0f, 12.0f, 110.0f, 60.0f);
        videoView.showLog(false);

        /**
         * 回放获取地址方式
         */
        if ("1".equals(roomTypeVideo)) {
            //录播布局
            mLConnectVideo.setVisibility(View.GONE);
            // The link-mic container is hidden and videoView shown, because a replay has no
            // guests.
            videoView.setVisibility(View.VISIBLE);
            mTxVodPlayer = new TXVodPlayer(this);
            mTxVodPlayer.setPlayerView(videoView);

            mTxVodPlayer.startVodPlay(roomInfo.getPull());

            mWevViewNiuDanji.setVisibility(View.GONE);

            mTxVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
                    // When the replay reports its end event, resume is called on the VOD player.
                    if (i == TXLiveConstants.PLAY_EVT_PLAY_END) {
                        txVodPlayer.resume();
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

                }
            });
        } else { //直播
            // Same cache and retry settings as the guest player, but stored in the mPlayConfig
            // field.
            mPlayConfig = new TXLivePlayConfig();

            livePlayer.setPlayerView(videoView);
            mPlayConfig.setAutoAdjustCacheTime(true);
            mPlayConfig.setCacheTime(5);
            mPlayConfig.setMaxAutoAdjustCacheTime(5);
            mPlayConfig.setMinAutoAdjustCacheTime(1);

            mPlayConfig.setConnectRetryCount(5);
            mPlayConfig.setConnectRetryInterval(3);

            // Nearest-IP is turned on only when service_platform equals "tencent". A null
            // service_platform makes the equals call throw.
            if (roomInfo.getService_platform().equals("tencent")){
                mPlayConfig.setEnableNearestIP(true);
            }else{
                mPlayConfig.setEnableNearestIP(false);
            }
            mPlayConfig.setMaxAutoAdjustCacheTime(5);
            livePlayer.setConfig(mPlayConfig);
            livePlayer.setPlayListener(this);
            livePlayer.setRenderMode(0);
            livePlayer.setRenderRotation(0);
            livePlayer.enableHardwareDecode(true);
            if (!TextUtils.isEmpty(rtmpUrl)) {
                Uri uri = Uri.parse(rtmpUrl);
                String scheme = uri.getScheme();
                String path = uri.getPath();
                if (TextUtils.equals(scheme, "rtmp")) {
                    mPlayType = 0;
                } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
                    if (path != null) {
                        path = path.substring(path.lastIndexOf(".") + 1);
                        if (TextUtils.equals(path, "flv")) {
                            mPlayType = 1;
                        } else if (TextUtils.equals(path, "m3u8")) {
                            mPlayType = 7;
                        }
                    }
                    TLog.error("scheme:" + scheme + ",path:" + path);
                }
            }
            livePlayer.startLivePlay(rtmpUrl, mPlayType);
            if (livePlayer == mLivePlayer) mMainPlayType = mPlayType;

            // Set by every live-mode call, the PK stream included, so restart paths treat the room
            // as playing.
            isBeLive = true;
        }


    }


    @Override
    protected void onTimeFee() {
        super.onTimeFee();

        // For room type "3" the heartbeat starts at once; the payment it sends repeats every 60
        // seconds.
        if (roomType.equals("3")) {
            if (mHandler != null) {
                mHandler.postDelayed(heartbeatTask, 0);
            }

        }

    }

    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();
        // Replays history only when messages are queued and the handler exists.
        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null) {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each run moves the first queued item into the chat, removes it, then
                    // schedules the next run after (int)(random * 70 + 30) ms, which is 30 to 99
                    // ms. Example: random 0.5 gives 65 ms. isHistoryMsg stays true until the queue
                    // is empty.
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;
                        ChatBean bean = msgBeans.get(0);
                        ChatMsg msg = bean.getChatMsg();
                        // Items with a ChatMsg are rebuilt with the user id, avatar, level
                        // (default 1) and VIP state (default 0), and added only when wsChatService
                        // exists; without it the item is still removed but not shown.
                        if (msg != null) {
                            ChatBean chatBean = new ChatBean();
                            chatBean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                            chatBean.setChatMsg(msg);
                            chatBean.setAvatar(msg.getData().getUser_info().getAvatar());
                            int level = com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getLevel(), 1);
                            chatBean.setLevel(level);
                            int isVip = com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getVip_status(), 0);
                            chatBean.setIsVip(isVip);
                            if (wsChatService != null) {
                                chatBean.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(chatBean.getChatMsg().getData().getUser_info().getNice_name()
                                        , chatBean.getChatMsg().getData().getUser_info().getLevel()
                                        , chatBean.getChatMsg().getData().getUser_info().getVip_status()
                                        , chatBean.getChatMsg().getData().getUser_info().getControl_status()
                                        , chatBean.getChatMsg().getData().getUser_info().getGuard_status()
                                        , chatBean.getChatMsg().getData().getContent()
                                        , chatBean.getChatMsg().getData().getUser_info().getMedal()
                                        , chatBean.getChatMsg().getData().getUser_info().getNoble()
                                        , chatBean.getChatMsg().getData().getUser_info().getPretty_number()));
                                mListChats.add(chatBean);
                                updateChatAdapter();
                            }
                        } else {
                            mListChats.add(bean);
                            updateChatAdapter();
                        }
                        msgBeans.remove(0);
                        if (mHandler != null)
                            mHandler.postDelayed(this, (int) (Math.random() * (100 - 30) + 30));
                    } else {
                        isHistoryMsg = false;
                        if (mHandler != null)
                            mHandler.removeCallbacks(this);
                    }
                }
            }, 0);


        }

    }

    @OnClick({R.id.text_live_chat, R.id.bt_send_chat, R.id.iv_live_more, R.id.out_record, R.id.record_progress, R.id.screen_shot, R.id.ll_btn_follow, R.id.iv_lianmai, R.id.iv_live_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_live_chat:
                changeEditStatus(true,null);
                break;
            case R.id.bt_send_chat:
                // The send button sends a barrage when the barrage switch is on, and an ordinary
                // chat otherwise.
                if (mDanMuIsOpen) {
                    sendBarrage();
                } else {
                    sendChat();
                }

                break;
            // The turntable types are requested again, then the settings dialog opens with
            // isShowTurntable as it stands at that moment.
            case R.id.iv_live_more:
                //拉动态打赏接口
                initGetTurntableType();
                //弹出框
                showSetDialog();
                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.record_progress:
                // While a recording or its video generation is in progress, taps only show a wait
                // toast. Otherwise VideoPlayerActivityPermissionsDispatcher checks the permission
                // and runs startRecordByLive.
                if (mVideoGenerate) {
                    MyToast.INSTANCE.show(this, StringUtils.getString(R.string.app_live_handler_video_waite));
                } else {
                    VideoPlayerActivityPermissionsDispatcher.startRecordByLiveWithPermissionCheck(this);
                }
                break;
            case R.id.screen_shot:
                // The record panel closes and the bottom menu returns before the system capture
                // prompt opens; below API 21 only a toast appears.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    record_layout.setVisibility(View.GONE);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    requestCapturePermission();
                } else {
                    MyToast.INSTANCE.show(this, StringUtils.getString(R.string.app_live_your_phone_no_support));
                }
                break;
            case  R.id.ll_btn_follow:
                getFollow(anchorInfo.getUser_id());
                break;
            case R.id.iv_lianmai:
                if (wsChatService != null) {
                    // Sends the link request directly, with no confirm dialog, and shows the
                    // pending icon.
                    wsChatService.replyConnectMic(roomId, anchorUid);
                    iv_lianmai.setImageResource(R.mipmap.icon_live_connect_beauty);
                }
                break;

            case R.id.iv_live_close:
                // Tears the room down before finishing, so the socket leaves the room and every
                // player stops.
                videoPlayerEnd();
                finish();
                break;

            default:
                break;
        }
    }

    private void initRecordListener() {
        // Registered on each successful startRecord. A record event marks generation as busy,
        // progress updates endRecordTime, and completion clears the flag and opens the processing
        // dialog.
        mLivePlayer.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int i, Bundle bundle) {
                mVideoGenerate = true;

            }

            @Override
            public void onRecordProgress(long l) {
                //录制中
                LogUtils.wTag("进度==", "" + l);
                endRecordTime = l;

            }

            @Override
            public void onRecordComplete(TXRecordCommon.TXRecordResult txRecordResult) {
                mVideoGenerate = false;
                TLog.error("==================>" + txRecordResult.videoPath);
                //录制完成，弹出进度条
                showLoadDialog(txRecordResult);
            }
        });
    }

    void startRecordByLive() {
        // A second tap stops the recording only when isMoreFiveSecond is true; a shorter recording
        // gets a toast and keeps running. The first tap starts recording.
        if (isRecording) {
            if (isMoreFiveSecond()) {
                isRecording = false;
                stopRecord();
            } else {
                MyToast.INSTANCE.show(this,StringUtils.getString(R.string.app_live_recording_video_less_five_m));
            }

        } else {
            isRecording = true;
            startRecord();
        }

    }



    public void requestCapturePermission() {
        // The capture intent's result comes back to onActivityResult with
        // REQUEST_MEDIA_PROJECTION.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.app_live_your_phone_no_support));
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (mediaProjectionManager != null) {
                startActivityForResult(
                        mediaProjectionManager.createScreenCaptureIntent(),
                        REQUEST_MEDIA_PROJECTION);
            }

        }
    }


    @Override
    public void onPlayEvent(int event, Bundle param) {
        TLog.error("receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        // The first I-frame from any player hides the cover, including a PK or guest stream.
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (ivBgLoading != null) {
                ivBgLoading.setVisibility(View.GONE);
            }
        }


    }

    protected void showVipDialog() {
        // Toggles the VIP dialog: it is dismissed if already attached and shown otherwise, with an
        // empty argument bundle.
        if (null == vipRechargeDialogFragment) {
            vipRechargeDialogFragment = new VipRechargeDialogFragment();
        }
        if (vipRechargeDialogFragment.isAdded()) {
            vipRechargeDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            vipRechargeDialogFragment.setArguments(bundle);
            vipRechargeDialogFragment.show(getSupportFragmentManager(), "VipRechargeDialogFragment", true);
        }
    }


    private void initHandler() {
        // Builds a new Handler bound to the calling thread's Looper. Each branch casts msg.obj for
        // its own code, a NobleOpen for 68 and a ChatBean for the rest; unmatched codes go to
        // onHandle.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // When the noble entry belongs to the current user, the application-wide
                // "is_noble" property becomes "1" before the banner is queued.
                if (msg.what == 68) {//如果为贵族进场消息
                    NobleOpen nobleMsg = (NobleOpen) msg.obj;
                    nobleMsg.setRoomId(roomId);
                    if (nobleMsg.getUser_id().equals(getUserID())) {//如果提交开通贵族与当前用户相同，则更改Application数据
                        MyApplication.getInstance().setProperty("is_noble", "1");
                    }
                    lvOpenNobleiew.addTimes(nobleMsg);
                } else if (msg.what == 3) {
                    ChatBean chatMsg = (ChatBean) msg.obj;
                    if (chatMsg.getNoble() != null) {
                        chatMsg.getNoble().setTitle(chatMsg.getEnterMsg().getData().getUser_info().getNice_name() + chatMsg.getEnterMsg().getData().getContent());
                        if (chatMsg.getNoble().is_noble() == 1) {
                            lvEnterRoomView.addTimes(chatMsg.getNoble());
                        }
                    }
                } else if (msg.what == 11) {
                    // Closes the products screen and any payment dialog, tears the room down, then
                    // shows the end dialog as a viewer.
                    AppManager.getInstance().finishActivity(LiveProductsActivity.class);
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) {
                    onKick((ChatBean) msg.obj);
                } else if (msg.what == 12) {
                    videoPlayerEnd();
                    ChatBean msgBean = (ChatBean) msg.obj;
                    DialogHelp.getMessageDialog(VideoPlayerActivity.this
                            , msgBean.getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    showLiveEndDialog(roomId, "Consumer");
                                }
                            }).setCancelable(false).show();
                } else if (msg.what == 19) {
                    String tipsMsg = ((ChatBean) msg.obj).getKickRoom().getData().getMsg();
                    videoPlayerEnd();
                    if (tipsMsg.isEmpty() || !tipsMsg.contains(StringUtils.getString(R.string.has_banned))) {
                        ShowCommonDialog(VideoPlayerActivity.this, tipsMsg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else {
                        finish();
                    }
                } else if (msg.what == 20) {
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);
                } else if (msg.what == 21) {
                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();
                    if (TextUtils.equals("0", livePay.getCode())) {//0-付费成功
                        isPay = true;
                        if (!isBeLive) {
                            mLivePlayer.startLivePlay(publishUrl, mMainPlayType);
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }

                    } else if (TextUtils.equals("1005", livePay.getCode())) {
                        // The recharge dialog opens. In room type "3" the heartbeat also stops and
                        // the stream is cut.
                        isPay = false;

                        showRechargeDialog("1");

                        if (roomType.equals("3")) {//水晶剧场，余额不足停止直播
                            if (mHandler != null) {
                                mHandler.removeCallbacks(heartbeatTask);
                            }
                            onLiveStop();
                            isBeLive = false;
                        }

                    } else if (TextUtils.equals("1008", livePay.getCode())) {

                        // The confirm dialog lets the viewer send payByLive again or leave the
                        // room; it cannot be cancelled.
                        isPay = false;

                        DialogHelp.getConfirmDialog(VideoPlayerActivity.this, livePay.getMsg(), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (wsChatService != null) {
                                    wsChatService.payByLive(roomId, roomType, getUserID());
                                }

                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                videoPlayerEnd();
                                finish();
                            }
                        }).setCancelable(false).show();

                    } else {
                        // Any other code only shows the server message as a toast.
                        isPay = false;
                        MyToast.INSTANCE.show(VideoPlayerActivity.this, livePay.getMsg());
                    }

                } else if (msg.what == 23) {//pk开始
                    BeginPk beginPK = ((ChatBean) msg.obj).getBeginPk();

                    pk_id = beginPK.getData().getPk_id();
                    pk_type = beginPK.getData().getPk_type();

                    activeInfo = beginPK.getData().getActive_info();
                    targetInfo = beginPK.getData().getTarget_info();
                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());
                    if (guardListBeans_target != null)
                        guardListBeans_target.removeAll(guardListBeans_target);
                    if (targetInfo.getGuard_list().size() > 0) {
                        ArrayList list = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            list.add(targetInfo.getGuard_list().get(i));
                        }
                        if (guardListBeans_target != null)
                            guardListBeans_target.removeAll(guardListBeans_target);
                        guardListBeans_target.addAll(list);
                    }

                    isPkstate = true;
                    startPK();
                } else if (msg.what == 24) {//PK倒计时时间
                    if (!TextUtils.isEmpty(pk_id)) {
                        Pking pking = ((ChatBean) msg.obj).getPking();
                        String text = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                        tvTimetext.setText("" + text);
                        //设置默认时间的icon
                        ivTimeicon.setVisibility(View.VISIBLE);

                        // The time panel appears only after the Lottie animation in startPK has
                        // shown the target guard list.
                        if (hlRoomUserTargetList.getVisibility() == View.VISIBLE)
                            llTimepanel.setVisibility(View.VISIBLE);
                        // At "8" the sound starts; the completion listener restarts it, so it
                        // repeats until "0" or teardown releases it.
                        if ("8".equals(pking.getData().getTime())) {
                            mMediaPlayer = MediaPlayer.create(VideoPlayerActivity.this, R.raw.doudou);
                            mMediaPlayer.start();
                            mMediaPlayer.setOnCompletionListener(mp -> {
                                TLog.log("MediaPlayer onCompletion:");
                                if (mMediaPlayer != null) mMediaPlayer.start();
                            });
                            // On error the player is released and the field nulled. Returning
                            // false leads MediaPlayer to call the completion listener, which then
                            // finds null and does not restart.
                            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                                TLog.log("MediaPlayer setOnErrorListener:");
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.reset();
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                }
                                return false;
                            });
                        }
                        if ("0".equals(pking.getData().getTime())) {
                            if (mMediaPlayer != null) {
                                mMediaPlayer.stop();
                                mMediaPlayer.release();
                                mMediaPlayer = null;
                            }
                        }
                        // At "10" the countdown image appears and createCountdownThread runs.
                        if ("10".equals(pking.getData().getTime())) {
                            mCountDownIv.setVisibility(View.VISIBLE);
                            createCountdownThread();
                        }
                    }

                } else if (msg.what == 25) {//pk结果
                    if (!TextUtils.isEmpty(pk_id)) {
                        PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
                        if (pkResult.getData().getWin_status().equals("0")) {//平局
                            ivVideo01Result.setImageResource(R.drawable.awb);
                            ivVideo02Result.setImageResource(R.drawable.awb);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                        } else if (pkResult.getData().getWin_status().equals("1")) {
                            ivVideo01Result.setImageResource(R.drawable.b26);
                            ivVideo02Result.setImageResource(R.drawable.toumingtup);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                        } else if (pkResult.getData().getWin_status().equals("-1")) {
                            ivVideo01Result.setImageResource(R.drawable.toumingtup);
                            ivVideo02Result.setImageResource(R.drawable.b26);
                            ivVideo02Result.setVisibility(View.VISIBLE);
                            ivVideo01Result.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (msg.what == 26) {//由PK进入对决
                    if (!TextUtils.isEmpty(pk_id)) {
                        Acing acing = ((ChatBean) msg.obj).getAcing();
                        tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                        tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                        llTimepanel.setVisibility(View.VISIBLE);
                        ivTimeicon.setVisibility(View.GONE);
                        tvTimetext.setVisibility(View.VISIBLE);
                    }
                } else if (msg.what == 27) {//pk结束逻辑
                    if (!TextUtils.isEmpty(pk_id)) {
                        endPK();
                    }
                } else if (msg.what == 28) {//ws通过收到的PK信息，刷新PK进度条的数据
                    UpdatePkEnergy pkUpdate = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = pkUpdate.getData();
                    tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                    tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
                    idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                    currentPosition = (progresswidth) * pkenergy.getEnergy() - (ivProgressicon.getWidth() / 2);
                    ivProgressicon.setTranslationX(currentPosition);
                } else if (msg.what == 50) {
                    InviteLinkMicMsg linkMicDate = ((ChatBean) msg.obj).getLinkMicMsg();
                    if (null != linkMicDate) {
                        InviteLinkMicMsg.InviteLinkMic inviteLinkMic = linkMicDate.getData();
                        if (null != inviteLinkMic) {
                            LogUtils.wTag(StringUtils.getString(R.string.invitation_successful), inviteLinkMic.getContent());
                            new MessageDialog.Builder(VideoPlayerActivity.this)
                                    .setCancel(StringUtils.getString(R.string.reject))
                                    .setCancelColor(0xff00d4c7)
                                    .setCancelable(false)
                                    .setConfirm(StringUtils.getString(R.string.upper_mai))
                                    .setConfirmColor(0xff00d4c7)
                                    .setMessageSize(16)
                                    .setMessageColor("#4A4F4F")
                                    .setMessage(inviteLinkMic.getContent())
                                    .setTitle("")
                                    .setListener(new MessageDialog.OnListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {
                                            if (null != wsChatService) {
                                                wsChatService.allowConnect(anchorUid, roomId, inviteLinkMic.getLink_mic_data().getLink_mic_id());
                                            }
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog) {
                                            if (null != wsChatService) {
                                                wsChatService.denyConnect(anchorUid, roomId, inviteLinkMic.getLink_mic_data().getLink_mic_id());
                                            }
                                        }
                                    }).show();

                        }
                    }
                } else if (msg.what == 51) {
                    // The refusal is shown as a toast and the button icon goes back to the request
                    // state.
                    DenyConnectMsg deny = ((ChatBean) msg.obj).getDenyConnectMsg();
                    MyToast.INSTANCE.show(VideoPlayerActivity.this, deny.getData().getContent());
                    iv_lianmai.setImageResource(R.mipmap.icon_live_connect_sqlx);
                } else if (msg.what == 52) {
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) { // 开始连麦
                    BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
                    BuildLinkMicMsg.BuildLinkMic linkMicData = buildLinkMicMsg.getData();
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData data = linkMicData.getLink_mic_data();
                    mLinkMicMsgs.add(buildLinkMicMsg);
                    if (TextUtils.equals(data.getUser_id(), MyApplication.getInstance().getUserId_2())) {
                        // 拉自己的推流
                        initLiveTencentPlay(data.getUser_push(), data.getLink_mic_id());
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = data.getLink_mic_id();

                    } else {
                        connectMic(data.getUser_pull(), data.getAvatar(), data.getLink_mic_id());
                    }
                } else if (msg.what == 54) {
                    FinishLinkMicMsg finishLinkMicMsg = ((ChatBean) msg.obj).getFinishLinkMicMsg();  // 连麦结束
                    FinishLinkMicMsg.FinishLinkMic data = finishLinkMicMsg.getData();
                    try {
                        for (int i = 0; i < mLConnectVideo.getChildCount(); i++) {
                            MoveTXCloudVideoView cloudVideoView = mMoveTXCloudVideoViews.get(i);
                            String tag = (String) cloudVideoView.getTag();
                            if (TextUtils.equals(tag, data.getLink_mic_data().getLink_mic_id())) {
                                TXLivePlayer guestPlayer = mGuestPlayers.remove(cloudVideoView.getVideoView());
                                if (guestPlayer != null) {
                                    guestPlayer.stopPlay(true);
                                }
                                cloudVideoView.getVideoView().onDestroy();
                                mMoveTXCloudVideoViews.remove(i);
                                mLConnectVideo.removeViewAt(i);
                                // When the finished link is the viewer's own, publishing stops,
                                // the status returns to 0 and the end dialog opens with the finish
                                // data.
                                if (TextUtils.equals(tag, mSelfTag)) {
                                    if (null != mLivePusher) {
                                        // 停止预览
                                        stopPublishRtmp();
                                    }
                                    mConnectVoiceStatus = 0; // 0-未连麦，1-申请连麦中，2-正在连麦中
                                    EndConnectVoiceDialog endConnectVoiceDialog = new EndConnectVoiceDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("FinishLinkMicMsg", data);
                                    endConnectVoiceDialog.setArguments(bundle);
                                    if (!endConnectVoiceDialog.isAdded() && !endConnectVoiceDialog.isShowing()) {
                                        endConnectVoiceDialog.show(getSupportFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                                    } else {
                                        endConnectVoiceDialog.dismiss();
                                        return;
                                    }

                                    return;
                                }
                                return;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while matching tiles is printed and the message is
                        // dropped.
                        e.printStackTrace();
                    }
                } else if (msg.what == 56) {//刷新红包列表
                    RefreshRedPacketMsg refreshRedPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
                    boolean isExit = false;
                    if (refreshRedPacketMsg != null) {
                        RedPacketInfo info = refreshRedPacketMsg.getData().getRedPacket_info();
                        // Merging relies on RedPacketInfo.equals. A matched "share" packet takes
                        // the new amount and is not appended again.
                        if (TextUtils.equals(info.getType(), "share")) {
                            if (mRedPacketInfoList.size() > 0) {
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    RedPacketInfo redPacketInfo = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                    if (redPacketInfo.equals(info)) {
                                        redPacketInfo.setShare_result_amount(info.getShare_result_amount());
                                        isExit = true;
                                        break;
                                    }
                                }
                            }
                            if (!isExit) {
                                mRedPacketInfoList.add(refreshRedPacketMsg);
                            }
                        } else {
                            mRedPacketInfoList.add(refreshRedPacketMsg);
                        }
                    }

                }else {
                    // Codes not handled above go to the base class.
                    onHandle(msg);
                }


            }
        };
    }

    private void stopPublishRtmp() {
        // Stops music, camera preview and screen capture and clears both listeners before
        // stopPusher. mLivePusher must be non-null; both callers check it.
        mLivePusher.stopBGM();
        mLivePusher.stopCameraPreview(true);
        mLivePusher.stopScreenCapture();
        mLivePusher.setPushListener(null);
        mLivePusher.setVideoProcessListener(null);

        mLivePusher.stopPusher();
    }

    private void connectMic(String url, String avatar, String linkMicId) {
        // The tile is tagged with linkMicId so the finish branch can find it.
        MoveTXCloudVideoView txCloudVideoView = new MoveTXCloudVideoView(this);
        txCloudVideoView.setTag(linkMicId);
        txCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, avatar, txCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(txCloudVideoView);
        mMoveTXCloudVideoViews.add(txCloudVideoView);
        // getLayoutParams is read after addView because the container supplies default
        // LinearLayoutCompat params only once the view is added; the cast depends on that parent
        // type. Guest tiles are 80 x 87 dp.
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) txCloudVideoView.getLayoutParams();

        layoutParams.height = SizeUtils.dp2px(87);
        layoutParams.width = SizeUtils.dp2px(80);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        txCloudVideoView.setLayoutParams(layoutParams);
        // Starts a separate guest player for this tile, which also sets the shared mPlayType.
        initVideoPlayer(url, txCloudVideoView.getVideoView());

    }

    void initLiveTencentPlay(String mPublishUrl, String linkMicId) {

        // The tag and start time are recorded first, so the finish branch and
        // PersonConnectVoiceDialog can match this link.
        this.mSelfTag = linkMicId;
        this.mConnectTime = System.currentTimeMillis();
        mLivePusher = new TXLivePusher(this);

        TXLivePushConfig mLivePushConfig = new TXLivePushConfig();

        MoveTXCloudVideoView txCloudVideoView = new MoveTXCloudVideoView(this);
        txCloudVideoView.setTag(linkMicId);
        txCloudVideoView.setIvCollectSelfVisibility(View.VISIBLE);
        GlideUtil.getInstance().loadRoundDefaultBorder(this, MyApplication.getInstance().getAvatar(), txCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(txCloudVideoView);
        mMoveTXCloudVideoViews.add(txCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) txCloudVideoView.getLayoutParams();

        // The viewer's own tile is larger than guest tiles, 166 x 117 dp, and shows the self
        // indicator.
        layoutParams.height = SizeUtils.dp2px(117);
        layoutParams.width = SizeUtils.dp2px(166);
        layoutParams.topMargin = SizeUtils.dp2px(15);
        layoutParams.rightMargin = SizeUtils.dp2px(12);
        txCloudVideoView.setLayoutParams(layoutParams);

        // Push settings: nearest IP, high-resolution capture, AEC off, stereo at 48000 Hz,
        // mirrored encoding, 4 retries at an interval of 10, front camera, fixed bitrate up to 800
        // at 20 fps.
        mLivePushConfig.enableNearestIP(true);
        //  高清录制  录制压缩
        mLivePushConfig.enableHighResolutionCaptureMode(true);
        //  AEC功能
        mLivePushConfig.enableAEC(false);
        //  纯音频推流
        mLivePushConfig.enablePureAudioPush(false);

        mLivePushConfig.enableScreenCaptureAutoRotate(false);    //关闭横竖屏自适应
        mLivePushConfig.enableVideoHardEncoderMainProfile(true); // 打开 H.264 硬件编码
        mLivePushConfig.setAudioChannels(2);                     //立体声：设置2则是双声道。
        mLivePushConfig.setAudioSampleRate(48000);               //音频采样率
        mLivePushConfig.setVideoEncoderXMirror(true);
        mLivePushConfig.setConnectRetryCount(4);
        mLivePushConfig.setConnectRetryInterval(10);
        mLivePushConfig.setFrontCamera(true);                    //设置是否切换至前置模式。
        mLivePushConfig.setTouchFocus(false);                    //是否开启手动点击聚焦。
        mLivePushConfig.setAutoAdjustBitrate(false);
        mLivePushConfig.setMaxVideoBitrate(800);
        mLivePushConfig.setVideoFPS(20);
        mLivePushConfig.setHardwareAcceleration(1);

        //配置推流后台图
        mLivePushConfig.setPauseImg(200, 5);
        //后台暂停时同时暂停视频和音频
        mLivePushConfig.setPauseFlag(TXLiveConstants.PAUSE_FLAG_PAUSE_VIDEO | TXLiveConstants.PAUSE_FLAG_PAUSE_AUDIO);
        // The camera preview renders into the tile before startPusher sends it to mPublishUrl.
        mLivePusher.setConfig(mLivePushConfig);
        mLivePusher.startCameraPreview(txCloudVideoView.getVideoView());
        mLivePusher.setMirror(true);
        mLivePusher.setPushListener(new ITXLivePushListener() {
            @Override
            public void onPushEvent(int i, Bundle bundle) {

            }

            @Override
            public void onNetStatus(Bundle bundle) {

            }
        });
        mLivePusher.startPusher(mPublishUrl);


        mIsConnectMic = true;
    }

    @Override
    protected void onRechargeCallback(String rechargeType) {

        // Only room types "2", "3" and "4" react. On success a VIP room opens the VIP dialog,
        // while others pay the fee and, for "3", restart the heartbeat. On error the fee dialog
        // offers retry or leave.
        switch (rechargeType) {
            case "success":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {//vip直播间跳转充值vip
                        showVipDialog();
                    } else {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }
                        if (TextUtils.equals("3", roomType) && mHandler != null) {
                            mHandler.postDelayed(heartbeatTask, 0);
                        }
                    }

                }

                break;
            case "error":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    //房费、公费
                    msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialogInterface, i) -> {
                        if (isVipCallback) {//vip直播间跳转充值vip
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
                            finish();
                        }
                    }).setCancelable(false).create();
                    // Kept in msgDialog so a later mode switch or live end can dismiss it.
                    msgDialog.show();
                }
                break;
            default:
                break;
        }


    }

    @Override
    protected void onCancelRecharge(String content) {
        // Shows the fee dialog whatever the room type: confirm pays or opens the VIP dialog, and
        // the other button leaves the room.
        super.onCancelRecharge(content);
        msgDialog = DialogHelp.getConfirmDialog(this, roomMsg, (dialogInterface, i) -> {
            if (isVipCallback) {//vip直播间跳转充值vip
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
                finish();
            }
        }).setCancelable(false).create();
        msgDialog.show();
    }

    @Override
    protected void onVipCallback(String vipid) {
        super.onVipCallback(vipid);
        // The chosen VIP id is bought at once.
        chargeVip(vipid);
    }

    /**
     * 购买VIP
     */
    private void chargeVip(String id) {
        // The response is turned back into JSON to read "code". "0" restarts a stopped stream and
        // saves vip_status and vip_expire as application properties, "1005" opens recharge, and
        // other codes do nothing. A parse failure or request error opens recharge.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        AppApiService.getInstance().buyVip(params, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                VideoPlayerActivity.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> entity) {
                String json = GsonUtils.getInsatance().beanToJson(entity);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "0":
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startLivePlay(publishUrl, mMainPlayType);
                                ivBgLoading.setVisibility(View.GONE);
                                isBeLive = true;
                            }
                            BuyVipResponse info = entity.getData();
                            String vip_status = info.getVip_status();
                            String vip_expire_str = info.getVip_expire_str();
                            MyApplication.getInstance().setProperty("vip_status", vip_status);
                            MyApplication.getInstance().setProperty("vip_expire", vip_expire_str);
                            break;
                        case "1005"://1005 余额不足
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showRechargeDialog("1");
                }

            }

            @Override
            public void onError(int code, String msg) {
                showRechargeDialog("1");
            }
        });
    }

    //房间类型切换
    private void onDealWithRoom(SwitchMode switchMode) {
        TLog.error("====SwitchMode==>" + switchMode.toString());
        String switchCode = switchMode.getCode();
        // Only a code of "0" is handled; the new type and message replace roomType and roomMsg,
        // and any open payment dialog closes.
        if (switchCode.equals("0")) {//切换成功
            roomType = switchMode.getData().getType();
            roomMsg = switchMode.getData().getContent();

            if (msgDialog != null && msgDialog.isShowing()) {
                msgDialog.dismiss();
            }

            // Type "5" compares type_val with the stored "level", treating empty values as 0.
            // Example: type_val "10" and level "7" give 10 > 7, so the stream stops after five
            // seconds and a leave-only dialog appears. Non-numeric values make Integer.valueOf
            // throw.
            if (switchMode.getData().getType().equals("5")) {//等级限制

                String typeValue = switchMode.getData().getType_val();
                if (typeValue.isEmpty()) {
                    typeValue = "0";
                }
                String level = AppConfig.getAppConfig().get(this, "level");
                if (level.isEmpty()) {
                    level = "0";
                }
                if (Integer.valueOf(typeValue) > Integer.valueOf(level)) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getMessageDialog(VideoPlayerActivity.this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                // Type "5" stops the heartbeat whether or not the viewer passes the level check.
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);


            } else if (TextUtils.equals("2", switchMode.getData().getType()) || TextUtils.equals("3", switchMode.getData().getType())) {
                // The viewer gets five seconds before the stream stops. Confirming type "2" pays
                // once and stops the heartbeat; confirming type "3" starts the heartbeat, whose
                // first run pays at once.
                isVipCallback = false;
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(VideoPlayerActivity.this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        if (TextUtils.equals("2", switchMode.getData().getType())) {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());
                            }
                            if (mHandler != null)
                                mHandler.removeCallbacks(heartbeatTask);
                        } else if (TextUtils.equals("3", switchMode.getData().getType()) && mHandler != null) {
                            mHandler.postDelayed(heartbeatTask, 0);
                        }

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        videoPlayerEnd();
                        finish();
                    }
                }).setCancelable(false).create();
                msgDialog.show();


            } else if (TextUtils.equals("4", switchMode.getData().getType())) {
                // A viewer whose "vip_status" is not "1" gets the five-second countdown and a
                // dialog leading to the VIP dialog; a VIP keeps watching.
                isVipCallback = true;
                if (!TextUtils.equals("1", AppConfig.getAppConfig().get(VideoPlayerActivity.this, "vip_status"))) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(VideoPlayerActivity.this, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showVipDialog();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            } else if (TextUtils.equals("0", switchMode.getData().getType())) {
                // Type "0" restarts the main stream if it was stopped.
                if (!isBeLive) {
                    mLivePlayer.startLivePlay(publishUrl, mMainPlayType);
                    ivBgLoading.setVisibility(View.GONE);
                    isBeLive = true;
                }
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            } else {
                if (mHandler != null)
                    mHandler.removeCallbacks(heartbeatTask);
            }
        }
    }

    private void onDownTimer() {
        // Waits five seconds, ticking every second with no effect, then stops the main stream only
        // if no payment succeeded in the meantime.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (!isPay) {
                    onLiveStop();
                    isBeLive = false;
                }
            }
        }.start();
    }

    private void videoPlayerEnd() {
        // Can run more than once, for example from the close button and again from onDestroy. The
        // null checks skip parts already released, while the players are stopped again.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (llShowGiftAnimator != null)
            llShowGiftAnimator.removeAllViews();
        GiftUtil.getInstance().onGiftClear();

        // The socket leaves the room and closes before the field is nulled; later branches that
        // need the socket then do nothing.
        if (wsChatService != null) {
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        // Clearing all callbacks stops heartbeatTask, the history replay, the follow reminder and
        // the PK banner animation before the handler is dropped.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null)
            danMuControl.hide();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (mTxVodPlayer != null) {
            mTxVodPlayer.stopPlay(true);
        }


        // Stops the main, PK and guest players in turn; mPlayConfig is cleared after them.
        onLiveStop();
        onLiveStopVideo02();
        onLiveStopConnectMic();

        mPlayConfig = null;
        setResult(1221);
    }


    @Override
    protected void onDestroy() {
        // Publishing stops before teardown so the camera and pusher are released first.
        if (null != mLivePusher) {
            stopPublishRtmp();
        }
        videoPlayerEnd();
        TelephonyManager tManager = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        if (txPhoneStateListener != null)
            tManager.listen(txPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        if (txPhoneStateListener02 != null)
            tManager.listen(txPhoneStateListener02, PhoneStateListener.LISTEN_NONE);
        if (shotScreenService != null) {
            stopService(shotScreenService);
        }
        // In live mode onLiveStop has already destroyed videoView; in replay mode it is destroyed
        // here.
        if ("1".equals(roomTypeVideo) && videoView != null) {
            videoView.onDestroy();
        }

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The base class handles the back press, then the room is torn down and finish is called
        // explicitly.
        super.onBackPressed();
        videoPlayerEnd();
        finish();
    }

    private void onLiveStopConnectMic() {
        // Stops every guest player and clears the map. Only the viewer's own preview view is
        // destroyed here; the other tiles stay in the container and the list.
        for (TXLivePlayer guestPlayer : mGuestPlayers.values()) {
            guestPlayer.stopPlay(true);
        }
        mGuestPlayers.clear();
        if (mMoveTXCloudVideoViews != null)
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView txCloudVideoView = mMoveTXCloudVideoViews.get(i);
                String tag = (String) txCloudVideoView.getTag();
                if (TextUtils.equals(tag, mSelfTag)) {
                    TXCloudVideoView videoView = txCloudVideoView.getVideoView();
                    if (null != videoView) {
                        videoView.onDestroy();
                    }
                }
            }
    }

    private void onLiveStop() {
        // Stops the main player, destroys its view and shows the cover again. The payment paths
        // use it to cut a stream that has not been paid for.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (null != videoView)
            videoView.onDestroy();
        if (ivBgLoading != null) {
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }


    private void onKick(ChatBean bean) {
        // Only a kick aimed at the current user tears the room down and shows the non-cancelable
        // dialog that finishes on tap.
        if (bean.getKicking().getData().getUser_id().equals(getUserID())) {//当前账号

            videoPlayerEnd();

            AlertDialog dialog = DialogHelp.getMessageDialog(this,
                    StringUtils.getString(R.string.app_live_dialog_kick_room), (dialog1, which) -> {
                        if (wsChatService != null) {
                            wsChatService.exitRoom(roomId, getUserID());
                        }
                        finish();

                    }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    /**
     * 关于PK的事情
     */
    private void startPK() {
        // Sets the PK flag and background; the rest lays out the two halves, the energy bar, the
        // guard lists and the VS animation, then starts the opponent's stream.
        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);

        // When the room's anchor started the PK, the left label reads "our" and the right "each
        // other"; otherwise the labels swap, while avatars and names keep the active side on the
        // left.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//是我发起的PK

            side01 = StringUtils.getString(R.string.our) + "\t";
            side02 = StringUtils.getString(R.string.each_other) + "\t";

            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();
            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        } else {//敌方发起PK

            side01 = StringUtils.getString(R.string.each_other) + "\t";
            side02 = StringUtils.getString(R.string.our) + "\t";

            avatarUrlleft = activeInfo.getAvatar();
            avatarUrlRight = targetInfo.getAvatar();

            nameLeft = activeInfo.getNickname();
            nameRight = targetInfo.getNickname();
        }

        // Tapping a guard opens that user's info dialog.
        if (guardListBeans_target != null) {

            pk_guardAdapter_target.addList(guardListBeans_target);
            pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
                @Override
                public void onClick(int pos) {
                    showUserInfoDialog(guardListBeans_target.get(pos).getUser_id());
                }
            });

        }
        if (guardListBeans_active != null) {

            pk_guardAdapter_active.addList(guardListBeans_active);
            pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
                @Override
                public void onClick(int pos) {
                    showUserInfoDialog(guardListBeans_active.get(pos).getUser_id());
                }
            });

        }

        // Without energy data the bar sits at 50 and the icon at the centre, progresswidth / 2 -
        // iconWidth / 2, with both counts at 0.
        if (pkenergy != null) {
            tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
            tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
            idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
            currentPosition = (progresswidth) * pkenergy.getEnergy() - (ivProgressicon.getWidth() / 2);
            ivProgressicon.setTranslationX(currentPosition);
        } else {

            idProgressbar01.setProgress(50);
            ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
            tvPkProgressLeftside.setText(side01 + "0");
            tvPkProgressRightside.setText(side02 + "0");
        }
        rlPkprogressPanel.setVisibility(View.VISIBLE);

        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
        String pkStreamUrl = "";
        // Each stream takes half the screen width with a 3:4 aspect. Example: 1080 x 2340 gives
        // 540 x 720 with the container 585 px from the top.
        int pkWidth = mScreenWidth / 2;
        int pkHeight = pkWidth * 4 / 3;
        RelativeLayout.LayoutParams leftparam = new RelativeLayout.LayoutParams(pkWidth, pkHeight);
        RelativeLayout.LayoutParams rightparam = new RelativeLayout.LayoutParams(pkWidth, pkHeight);

        RelativeLayout.LayoutParams playcontainerlayoutparam = new RelativeLayout.LayoutParams(mScreenWidth, pkHeight);
        playcontainerlayoutparam.setMargins(0, mScreenHeight / 4, 0, 0);
        llVideoplay.setLayoutParams(playcontainerlayoutparam);
        videoView02.setVisibility(View.VISIBLE);
        // The rank badge shows only for "pk_rank".
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }
        //如果是自己发起的PK
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            // When the anchor started the PK, the anchor's stream is on the left and the target's
            // pull URL plays on the right.
            leftparam.setMargins(0, 0, 0, 0);
            rightparam.setMargins(pkWidth, 0, 0, 0);
            videoView.setLayoutParams(leftparam);
            videoView02.setLayoutParams(rightparam);
            pkStreamUrl = targetInfo.getPull_url();
        } else {//敌方发起PK
            // Otherwise the anchor's stream moves to the right half and the active side's pull URL
            // plays on the left.
            rightparam.setMargins(pkWidth, 0, 0, 0);
            leftparam.setMargins(0, 0, pkWidth, 0);
            videoView.setLayoutParams(rightparam);
            videoView02.setLayoutParams(leftparam);
            pkStreamUrl = activeInfo.getPull_url();
        }

        // The VS animation plays once from the "images/" assets.
        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        mLottieView.setImageAssetsFolder("images/");
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();
        //填充数据
        GlideUtil.getInstance().loadRound(mthis, avatarUrlleft, pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);
        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis, avatarUrlRight, pkAvatarMy);
        pkNameMy.setText(nameRight);

        // Both banners are half width minus 60 px. Example: pkWidth 540 gives 480.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        layoutParams.width = pkWidth - 60;
        layoutParams.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        layoutParams1.width = pkWidth - 60;
        layoutParams1.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(layoutParams1);

        //添加进场动画
        ObjectAnimator a1 = ObjectAnimator.ofFloat(cons_left, "translationX", -layoutParams.width, 60, 0);
        // Each banner slides in from its own side, overshoots 60 px past its place and settles at
        // 0 over 500 ms. Example: left runs -480, 60, 0.
        ObjectAnimator a2 = ObjectAnimator.ofFloat(cons_right, "translationX", layoutParams.width, -60, 0);

        final AnimatorSet set = new AnimatorSet();

        set.play(a1).with(a2);
        set.setDuration(500);
        set.start();

        // After 4600 ms both banners slide back out over 300 ms; the post is skipped if the
        // handler is gone.
        if (mHandler != null)
            mHandler.postDelayed(() -> {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -layoutParams.width);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, layoutParams.width);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(animator1, animator2);
                animatorSet1.setDuration(300);
                animatorSet1.start();
            }, 4600);
        // The guard lists appear only after the VS animation ends.
        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {


            }

            @Override
            public void onAnimationEnd(Animator animator) {

                if (hlRoomUserTargetList != null)
                    hlRoomUserTargetList.setVisibility(View.VISIBLE);
                if (hlRoomUserActiveList != null)
                    hlRoomUserActiveList.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Starts the opponent's stream in the other half through the shared setup path.
        initVideoPlayer(mLivePlayer02,pkStreamUrl, videoView02,true);


    }


    private void endPK() {
        // Clearing pk_id makes the clock, result, duel and end branches ignore messages until the
        // next PK starts.
        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        //结果
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        hlRoomUserTargetList.setVisibility(View.GONE);

        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");

        // The main view goes back to full screen and the second view to zero size before its
        // player stops.
        RelativeLayout.LayoutParams leftparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams rightparam = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams playcontainerlayoutparam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        llVideoplay.setLayoutParams(playcontainerlayoutparam);
        videoView.setLayoutParams(leftparam);
        videoView02.setLayoutParams(rightparam);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }

        onLiveStopVideo02();

    }


    private void onLiveStopVideo02() {
        // Stops the PK player and destroys its view; used by endPK and videoPlayerEnd.
        if (mLivePlayer02 != null) {
            mLivePlayer02.stopPlay(true);
        }
        if (null != videoView02)
            videoView02.onDestroy();
    }


    /**
     * 设置弹框
     */
    protected void showSetDialog() {
        // Passes the turntable flag, link status and room type to the settings dialog; its
        // listener routes the chosen flag.
        PlaySetDialogFragment playSetDialogFragment = new PlaySetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("isShowTurntable", isShowTurntable);
        bundle.putInt("connectVoice", mConnectVoiceStatus);
        bundle.putString("roomType", roomType);
        playSetDialogFragment.setArguments(bundle);
        if (playSetDialogFragment.isAdded()) {
            playSetDialogFragment.dismiss();
        } else {
            playSetDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "set.turntable"://打赏
                        showTurntableDialog();
                        break;
                    case "set.tv_share"://分享直播间
                        onShare();
                        break;
                    case "set.tv_record"://录屏
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);

                        break;
                    case "set.connect_voice"://申请连麦，现在改为查看自己是否正在连麦
                        // Status 0 or 1 goes to applying through the permission check; status 2
                        // shows the current link's dialog.
                        if (mConnectVoiceStatus == 0 || mConnectVoiceStatus == 1) {
                            VideoPlayerActivityPermissionsDispatcher.applyConnectVoiceWithPermissionCheck(this);
                        } else {
                            personConnectInfo(mSelfConnectMicId);
                        }
                        break;
                }
            });
            playSetDialogFragment.show(getSupportFragmentManager(), "playSetDialogFragment", true);
        }
    }

    protected TurntableDialogFragment turntableDialogFragment;

    protected void showTurntableDialog() {
        // Created on first use, then toggled between shown and dismissed.
        if (null == turntableDialogFragment) {
            turntableDialogFragment = new TurntableDialogFragment();
        }
        if (turntableDialogFragment.isAdded()) {
            turntableDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            turntableDialogFragment.setArguments(bundle);
            turntableDialogFragment.show(getSupportFragmentManager(), "TurntableDialogFragment", true);
        }
    }


    @Override
    protected void sendRedPacket(Map<String, String> params) {
        // After the base class, the packet goes to the socket for this room when one exists.
        super.sendRedPacket(params);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, params);
        }
    }

    private void personConnectInfo(String connectMicId) {
        // Hanging up only sends finishConnect; the tile is removed later, when the finish message
        // (54) arrives.
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", connectMicId);
        bundle.putString("iv_apply_connect", connectMicId);
        personConnectVoiceDialog.setArguments(bundle);
        personConnectVoiceDialog.setOnCallDownConnectListener(linkMicId -> {
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, linkMicId);
            }
        });
        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible()) {
            personConnectVoiceDialog.show(getSupportFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectVoiceDialog.dismiss();
        }
    }

    void applyConnectVoice() {
        // Confirming sends the same link request as the link-mic button.
        ApplyConnectVoiceDialog applyConnectVoiceDialog = new ApplyConnectVoiceDialog();
        applyConnectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null)
                wsChatService.replyConnectMic(roomId, anchorUid);
        });
        if (!applyConnectVoiceDialog.isAdded() && !applyConnectVoiceDialog.isShowing()) {
            applyConnectVoiceDialog.show(VideoPlayerActivity.this.getSupportFragmentManager(), "voiceDialog", true);
        } else {
            applyConnectVoiceDialog.dismiss();
        }

    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_video_player;
    }

    /**
     * Network statistics from the players are ignored.
     */
    @Override
    public void onNetStatus(Bundle bundle) {

    }

    @Override
    protected void switchCamera(String userId, boolean switchValue) {

    }

    @Override
    protected void switchMicrophone(String userId, boolean switchValue) {

    }

    /**
     * Permission callbacks: rationale and never-ask both open the missing-permission dialog, and a
     * denial shows a toast.
     */
    void showRationaleForCamera(PermissionRequest request) {
        AppManager.getInstance().showMissingPermissionDialog(this, true);

    }

    void showNotAskForStartLive() {
        AppManager.getInstance().showMissingPermissionDialog(this, true);
    }

    void showDeniedByCamera() {
        MyToast.INSTANCE.show(this, StringUtils.getString(R.string.need_permission_nowork));
    }

    public void startRecord() {

        // A return of 0 counts as started. The progress resets, the 30-second ring starts,
        // screenshot and exit buttons hide and the record listener is attached; any other return
        // shows a failure toast.
        if (mLivePlayer.startRecord(1) == 0) {
            startRecordTime = 0;
            record_progress.setProgress(0);
            record_layout.setBackground(getResources().getDrawable(R.color.transparent));
            recordProgress(record_progress);
            screen_shot.setVisibility(View.GONE);
            out_record.setVisibility(View.GONE);
            initRecordListener();
            // 开始成功，可通过 recordEvent 回调获取录制状态
        } else {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.recording_screen_failed_start));
        }


    }

    public void stopRecord() {
        // Stops the recording, cancels the ring and restores the bottom menu, buttons and dimmed
        // panel background.
        mLivePlayer.stopRecord();

        if (widthAnimation.isRunning()) {
            widthAnimation.cancel();
        }
        record_progress.setProgress(0);
        record_layout.setVisibility(View.GONE);
        llBottomMenu.setVisibility(View.VISIBLE);
        screen_shot.setVisibility(View.VISIBLE);
        record_layout.setBackgroundColor(getResources().getColor(R.color.black30));
        out_record.setVisibility(View.VISIBLE);
    }

    /**
     * Set by each recordProgress call, and read by stopRecord to cancel the ring.
     */
    ValueAnimator widthAnimation;


    private void recordProgress(final CircularProgressButton progressButton) {
        // Runs 1 to 100 over 30 seconds with accelerate-decelerate timing. At 99 or above it stops
        // recording, which caps a recording at about 30 seconds.
        widthAnimation = ValueAnimator.ofInt(1, 100);
        widthAnimation.setDuration(30 * 1000);
        widthAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        widthAnimation.addUpdateListener(animation -> {
            Integer now = (Integer) animation.getAnimatedValue();
            progressButton.setProgress(now);
            if (now >= 99) {
                isRecording = false;
                stopRecord();
            }
        });
        widthAnimation.start();

    }


    //判断录制视频时间是否大于5s
    private boolean isMoreFiveSecond() {
        // True only for a gap above 5000. Example: progress 4800 gives false and recording
        // continues, while 5200 gives true.
        if (endRecordTime - startRecordTime > 5000) {
            return true;
        }
        return false;
    }


    /*
     * 显示合成进度条，用户在等待视频合成结束
     */
    private void showLoadDialog(TXRecordCommon.TXRecordResult result) {

        // A retCode of 0 opens the processing dialog with the anchor id, duration and file path;
        // when processing completes, the recorded-video dialog opens. Any other code shows a
        // failure toast.
        if (result.retCode == 0) {
            //将合成进度条显示出来

            RoundProgressDialog dialog = new RoundProgressDialog(this);
            dialog.show();
            dialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);

            dialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    mVideoGenerate = false;
                    dialog.dismiss();
                    showRecordVideoDialog(endRecordTime, result.videoPath);
                }

                @Override
                public void onVideoGenerate() {
                    mVideoGenerate = true;
                }
            });
        } else {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.failed_video));
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen data) {

        // A successful capture shows the bitmap the application holds, if there is one; a failed
        // capture shows a toast.
        if (data.isState()) {
            GlobalScreenshot globalScreenshot = new GlobalScreenshot(this);

            Bitmap bitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (bitmap != null) {
                globalScreenshot.takeScreenshot(bitmap, new GlobalScreenshot.onScreenShotListener() {
                    @Override
                    public void onFinishShot(boolean success) {

                    }

                    @Override
                    public void onStartShot() {

                    }
                }, true, true);
            }
        } else {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.capture_failed_try_again));
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The share dialog sees every result first.
        if (mShareLiveRoomDialog != null) {
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == RECORD_REQUEST_CODE && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mediaProjection = projectionManager.getMediaProjection(
                        resultCode, data);


                startRecord();
                recordService.setMediaProject(mediaProjection);
                recordService.startRecord();
            } else {
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.screen_recording_failed));
            }


        } else if (requestCode == REQUEST_MEDIA_PROJECTION && resultCode == RESULT_OK) {
            // The capture grant goes to ShotScreenService, and posting startShotScreen begins the
            // capture whose finish event onEventMainThread handles.
            if (data != null) {
                // 获取截屏的信息
                ShotScreenService.setResultData(data);
                EventBus.getDefault().post(new startShotScreen());
            }
        }


    }


    /**
     * 获取关注弹窗信息
     */
    private void getLiveAppendInfo() {
        // Asked only while the viewer does not follow the anchor. follow_remind is a comma list;
        // fewer than two parts schedules nothing.
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("room_id", roomId);
            AppApiService.getInstance().getLiveAppendInfo(params, new NetObserver<LiveAppendInfo>(VideoPlayerActivity.this, false) {
                @Override
                public void disposable(Disposable disposable) {

                }

                @Override
                public void onSuccess(LiveAppendInfo entity) {
                    String s = entity.getData().getFollow_remind();
                    String[] times = s.split(",");
                    if (times.length > 1) {
                        firstTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(times[0]);
                        secondTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(times[1]);
                        showFollowDialog();
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }

    /**
     * firstTime is the delay in seconds before the next reminder; secondTime is added after each
     * one.
     */
    private long firstTime = 0, secondTime = 0;

    private void showFollowDialog() {
        if (mHandler != null) {
            // Posts the reminder after firstTime seconds, then adds secondTime. Example: "30,60"
            // shows it at 30 s, and each "continue" waits 90 s, then 150 s.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    showFellowInfoDialogFragment();
                }
            }, firstTime * 1000);
            firstTime += secondTime;
        }
    }

    private FellowInfoDialogFragment infoDialogFragment;

    /**
     * Passed to the dialog's show and dismiss calls, false while paused.
     */
    private boolean isResume = true;

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    private void showFellowInfoDialogFragment() {
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
        // Nothing appears once the anchor is followed. The dialog's anchor JSON is taken when it
        // is first created.
        if (anchorInfo.getIs_follow() != 0) return;
        if (null == infoDialogFragment) {
            infoDialogFragment = new FellowInfoDialogFragment();
            Bundle bundle = new Bundle();
            String json = GsonUtils.getInsatance().beanToJson(anchorInfo);
            bundle.putString("anchorInfo", json);
            infoDialogFragment.setArguments(bundle);
        }
        if (!infoDialogFragment.isAdded()) {
            infoDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String type) {
                    if (type.equals("continue")) {
                        showFollowDialog();
                    }
                }
            });
            infoDialogFragment.show(getSupportFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGetGoodsList(MassageEvent msg) {
        // Each case rewrites goodsListJson and shows the goods button only when it is non-empty;
        // livingGoods then refreshes the banner.
        switch (msg.getMsg()) {
            case "USER_GET_GOODS_LIVING"://商品列表
                // Replaces the whole list with the event's JSON.
                String data = (String) msg.getData();
                if (TextUtils.isEmpty(data)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                this.goodsListJson = data;
                break;
            case "ANCHOR_SELLING_POINT_GOODS_SUCCESS"://商品卖点
                // Sets the selling point text on each good whose id matches.
                Bundle sellingPoint = (Bundle) msg.getData();
                String sellingGoodsId = sellingPoint.getString("id");
                String sellingContent = sellingPoint.getString("content");
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    for (Good good : goods) {
                        if (good.getGoods_id().equals(sellingGoodsId)) {
                            good.setContent(sellingContent);
                        }
                    }
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            // Every good gets live_status 0, then the list is sorted by Good's natural order.
            case "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS"://取消讲解
                String goodsId = (String) msg.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    for (Good good : goods) {
                        if (good.getGoods_id().equals(goodsId)) {
                            good.setLive_status(0);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(goods);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;

            // Only the matching good gets live_status 1, so at most that one is marked as
            // explained; then the list is sorted.
            case "ANCHOR_EXPLAIN_GOODS_SUCCESS"://讲解
                String goodsId2 = (String) msg.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    for (Good good : goods) {
                        if (good.getGoods_id().equals(goodsId2)) {
                            good.setLive_status(1);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(goods);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            // Removes every good whose id appears in the event's list; an empty result becomes ""
            // so the button hides.
            case "ANCHOR_DELETE_GOODS_SUCCESS"://删除商品
                String data3 = (String) msg.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> goods2 = GsonUtils.getInsatance().jsonToList(data3, Good.class);
                    for (Iterator<Good> it = goods.iterator(); it.hasNext(); ) {
                        Good value = it.next();
                        for (Good good : goods2) {
                            if (value.getGoods_id().equals(good.getGoods_id())) {
                                it.remove();
                            }
                        }
                    }
                    if (goods.size() == 0) {
                        goodsListJson = "";
                    } else {
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods);
                    }
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            case "ANCHOR_ADD_GOODS"://添加商品

              // A Bundle payload returns at once and skips livingGoods; otherwise the new list is
              // appended after the old one, or replaces it when there was none.
              Object data1=  msg.getData();
              if(data1  instanceof Bundle){
                  return;
              }
                String data4 = (String) data1;

                if (TextUtils.isEmpty(goodsListJson)) {
                    goodsListJson = data4;
                } else {
                    List oldGoods = GsonUtils.getInsatance().jsonToList(goodsListJson);
                    List newGoods = GsonUtils.getInsatance().jsonToList(data4);
                    oldGoods.addAll(newGoods);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(oldGoods);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            // Sets top_time to now on the good matching the payload's first item, then sorts.
            case "ANCHOR_TOP_GOODS_SUCCESS"://置顶商品
                String data2 = (String) msg.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> goods = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> goods2 = GsonUtils.getInsatance().jsonToList(data2, Good.class);
                    for (Good good : goods) {
                        if (good.getGoods_id().equals(goods2.get(0).getGoods_id())) {
                            good.setTop_time(System.currentTimeMillis());
                            break;
                        }
                    }
                    Collections.sort(goods);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goods);
                }
                if (TextUtils.isEmpty(goodsListJson)) {
                    findViewById(R.id.iv_live_goods).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.iv_live_goods).setVisibility(View.VISIBLE);
                }
                break;
            case "TCSwipeAnimation":

                // Finishes the activity once the swipe animation event arrives.
                finish();

                break;
            default:
                break;
        }
        livingGoods();
    }

    /**
     * 正在讲解中的商品
     */
    private void livingGoods() {
        // Shows the first good whose live_status is 1, or hides the banner when there is none. An
        // empty JSON hides the banner and returns early.
        if (TextUtils.isEmpty(goodsListJson)) {
            lvLiving.setVisibility(View.GONE);
            return;
        }
        List<Good> goods = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
        // A null parse result leaves the banner as the previous call set it.
        if (goods == null) return;
        for (int i = 0; i < goods.size(); i++) {
            Good good = goods.get(i);
            lvLiving.setVisibility(View.GONE);
            if (good.getLive_status() == 1) {
                lvLiving.setVisibility(View.VISIBLE);
                lvLiving.setData(good);
                return;
            }
        }

    }

    private void sendSmallWindowPlay() {
        // Does nothing when roomJump is empty. Otherwise the room detail goes to the swipe
        // controller and is posted as a sticky event, so a subscriber registered later still
        // receives it.
        if (!TextUtils.isEmpty(roomJump)) {//允许跳转
            roomInfo.setRoom_jump(roomJump);
            mTCSwipeAnimationController.setVideoPlayDetail(roomInfo);
            MassageEvent msg = new MassageEvent<>();
            msg.setData(roomInfo);
            msg.setMsg(msg.getTC_SWIPE_ANIMATION_DETAIL());
            EventBus.getDefault().postSticky(msg);
        }
    }

    @Override
    protected void initSwipeBackLayout() {
        super.initSwipeBackLayout();
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        // Swipes from the left, right and bottom edges are tracked; reaching the settling state
        // hands the room to the small window.
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT | SwipeBackLayout.EDGE_RIGHT | SwipeBackLayout.EDGE_BOTTOM);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

                switch (state) {
                    case SwipeBackLayout.STATE_SETTLING:
                        sendSmallWindowPlay();
                        break;
                }

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }

            @Override
            public void onScrollOverThreshold() {

            }
        });
    }

    private class TXPhoneStateListener extends PhoneStateListener {
        /**
         * Held weakly so the listener does not keep a player alive.
         */
        WeakReference<TXLivePlayer> mPlayer;

        public TXPhoneStateListener(TXLivePlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            TXLivePlayer player = mPlayer.get();

            // Ringing and off-hook mute the player; idle unmutes it. A collected player is
            // skipped.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (player != null) {
                        player.setMute(false);
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (player != null) {
                        player.setMute(true);
                    }
                    break;
            }
        }

    }
}
