/*
 * Drives the viewer side of a live room, covering both video rooms and voice rooms. initData
 * parses the EnterRoomBean JSON from the arguments, fills the anchor header, PK panel and seat
 * list, and then starts playback through V2TXLivePlayer, or through TXVodPlayer for replay rooms.
 * Events arrive on mHandler as messages whose what-code selects a branch in initHandler: PK
 * progress, link-mic windows, pay results or voice seat changes. Codes it does not match go to the
 * inherited onHandle. In voice mode seatChangeList is the shared seat model that both seat views
 * render after findNodel. videoPlayerEnd is the common teardown for closing, kicks, failed
 * payments and onDestroyView.
 */
package com.valnovo.live.ui.activity;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;
import com.valnovo.live.R;
import com.valnovo.live.anim.TCSwipeAnimationController;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.FirstOpenWindowDialog;
import com.valnovo.live.dialog.TurntablePayDialog;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.StarConfigBean;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.socket.BuildLinkMicMsg;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.ui.fragment.dialog.FellowInfoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.OneLDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PersonConnectVoiceDialog;
import com.valnovo.live.ui.fragment.dialog.PmDialogFragment;
import com.valnovo.live.ui.fragment.dialog.TenLDialogFragment;
import com.valnovo.live.ui.fragment.dialog.TurntableDialogFragment;
import com.valnovo.live.ui.fragment.dialog.VipRechargeDialogFragment;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.entity.response.bean.MsgEntity;
import com.valnovo.live.ui.live.entity.RoomPackageBean;
import com.valnovo.live.ui.other.RedPackageView;
import com.valnovo.live.ui.other.entity.FirstChargeBean;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkMicSettingDialog;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MoreLiveDialog;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXVodPlayer;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.service.ShotScreenService;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.model.impl.base.TXUserInfo;
import com.valnovo.live.ui.live.entity.TurntableType;
import com.valnovo.live.ui.other.dialog.FirstChargeDialog;
import com.valnovo.live.utils.L;
import com.star.baselibrary.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import android.graphics.Color;
import android.view.ViewGroup;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.valnovo.live.entity.BeautyBean;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.websocket.ChatBean;
import com.star.baselibrary.base.PrefsHelper;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import java.util.LinkedList;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.dialog.GameType;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.util.NumberUtils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.Collections;
import java.util.Iterator;
import butterknife.OnClick;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.listener.GiftDialogListener;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.view.DialogUtil;
import android.content.DialogInterface;
import android.os.Message;
import cn.tillusory.sdk.TiSDKManager;
import com.blankj.utilcode.util.CollectionUtils;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.RedPacketInfo;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.FinishLinkMicMsg;
import com.valnovo.live.entity.response.socket.HailiaoBackgroundBean;
import com.valnovo.live.entity.response.socket.InviteLinkMicMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.entity.response.socket.LivePay;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.ui.fragment.dialog.EndConnectVoiceDialog;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.ui.live.activity.LiveProductsActivity;
import com.valnovo.live.utils.AppManager;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import androidx.appcompat.app.AppCompatActivity;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.entity.response.BuyVipResponse;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.LayoutInflater;
import butterknife.ButterKnife;
import com.valnovo.live.entity.FollowUserBean;
import com.valnovo.live.entity.response.bean.AudienceEntity;
import com.valnovo.live.ui.hichat.dialog.HiChatSetListDialog;
import com.valnovo.live.ui.hichat.dialog.SetType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.VoicePlayer;
import com.tencent.trtc.TRTCCloudDef;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.widget.LiveLinkUser;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.entity.response.LiveAppendInfo;
import com.valnovo.live.event.startShotFinishScreen;
import com.valnovo.live.event.startShotScreen;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.service.FloatWindowService;
import com.valnovo.live.ui.fragment.dialog.ApplyConnectVoiceDialog;
import com.valnovo.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RoundProgressDialog;
import com.valnovo.live.ui.live.entity.TurntableDetail;
import com.tencent.ugc.TXRecordCommon;
import java.io.Serializable;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import androidx.recyclerview.widget.GridLayoutManager;
import com.valnovo.live.entity.response.bean.EarMonitorInstance;
import com.valnovo.live.event.GaoBaiEvent;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.live.entity.LiveGoodsDiscountBean;
import com.valnovo.live.view.DialogLiveGame;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.interf.MessageEvent;
import android.telephony.PhoneStateListener;
import android.view.Gravity;
import com.valnovo.live.event.ApplyEvent;
import com.valnovo.live.event.RoomCloseEvent;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import java.lang.ref.WeakReference;
import permissions.dispatcher.PermissionRequest;

/**
 * Viewer-side room screen: it plays the anchor's stream and, for voice rooms, keeps a seat list
 * where index 0 is the host and index i+1 is server position i.
 */
// Message handler of VideoPlayerFragment, which reacts to chat, live-stream, PK, seat and
// voice-room events, together with the fields it works with.
public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    private final String TAG = "Test-1-1-VideoPlayer";
    /**
     * What-code for the delayed message that clears the seat-taking spinner. showTakingSeatLoading
     * posts it 2000 ms ahead, and its branch in initHandler hides mProgressBar and resets
     * mIsTakingSeat.
     */
    private static final int MSG_DISMISS_LOADING = 1001;
    protected static final String VOICEROOM_ROOM_ID = "room_id";
    protected static final String VOICEROOM_ROOM_NAME = "room_name";
    protected static final String VOICEROOM_USER_ID = "user_id";
    protected static final String VOICEROOM_USER_NAME = "user_name";
    protected static final String VOICEROOM_USER_SIG = "user_sig";
    protected static final String VOICEROOM_USER_AVATAR = "user_avatar";
    protected static final String VOICEROOM_ROOM_COVER = "room_cover";
    protected static final String VOICEROOM_SEAT_COUNT = "seat_count";
    protected static final String VOICEROOM_NEED_REQUEST = "need_request";
    protected static final String VOICEROOM_AUDIO_QUALITY = "audio_quality";

    /**
     * 直播流
     */
    //直播
    private V2TXLivePlayer mLivePlayer;
    /**
     * 直播流
     */
    private V2TXLivePlayer mLivePlayer02;
    /**
     * True once startLivePlay has run on mLivePlayer for a live pull URL. The pay-success paths in
     * message 21, chargeVip and onDealWithRoom test it, so a successful charge starts the stream
     * once. onDownTimer and onLiveEnd set it back to false.
     */
    private boolean isBeLive;//是不是直播
    /**
     * Room pay type, taken from the room data and replaced by SwitchMode messages. "3" is the
     * value that starts heartbeatTask, and "2", "3" and "4" are the values for which the recharge
     * callbacks retry payByLive or open the VIP dialog.
     */
    private String roomType = "0";
    /**
     * Prompt text for the pay confirm dialogs. It starts from the typeMsg argument and is replaced
     * by each SwitchMode content.
     */
    private String roomMsg = "";//提示
    /**
     * 如果购买成功，那么本地status更改为true
     */
    private boolean isPay;
    /**
     * Flipped by startRecordByLive. A second call clears it only when isMoreFiveSecond holds.
     */
    private boolean isRecording;
    private String roomJump = "";
    //进度－》位置
    private float currentPosition;
    /**
     * Measured width of idProgressbar01 in pixels, set once by the layout listener in fillUi.
     * startPK falls back to screen width minus 24 dp while it is still 0.
     */
    private int progresswidth;
    /**
     * Prefix labels placed before the energy numbers on the two ends of the PK bar. startPK sets
     * them and the energy branch of message 28 prepends them.
     */
    String side01 = "";
    String checkSide = "";
    String side02 = "";
    /**
     * Recording bounds in milliseconds. isMoreFiveSecond requires their gap to exceed 5000.
     */
    private long startRecordTime;
    private long endRecordTime;
    /**
     * "Y" until the turntable type list comes back empty, then "N". showSetDialog passes it on to
     * PlaySetDialogFragment.
     */
    private String isShowTurntable = "Y";
    /**
     * Goods list kept as JSON text rather than objects. Each goods event parses it, edits the list
     * and serializes it back, and livingGoods reads it to choose which goods window to show.
     */
    private String goodsListJson = "";
    /**
     * From the roomType argument. "1" makes initVideoPlayer play the room's pull URL through
     * TXVodPlayer instead of the live player, and makes the send-again timer keep the web view
     * hidden.
     */
    private String roomTypeVideo = "0";
    /**
     * Gift target for the PK sides, filled in showGiftDialog for from 1 and 2. It is kept between
     * calls, so a later from 0 call builds the dialog with whatever target was stored last.
     */
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow;
    /**
     * Raw copy of the enterRoom argument JSON.
     */
    private String direct_BroadcastingRoom;
    private String roomNewId = "";
    /**
     * Defaults to false, in which case initCreateView skips all voice chat setup.
     */
    //是否是嗨聊直播间
    private boolean isHiChat;
    /**
     * Maps a user id to its mute flag. updateMuteStatusView writes it and getAudienceList checks
     * it. It is created only in voice mode.
     */
    protected Map<String, Boolean> mSeatUserMuteMap;         //用户的mute状态
    //全部麦上用户(包括队长和普通用户)
    protected Set<String> mSeatUserSet;
    /**
     * Maps a seated user id to a muted flag. It is written by the initData seat loop, message 61,
     * muteMyMicphone and muteSeatByAnchor, and read by micStatus and parseSeatInfoList.
     * initCreateView creates it only when isHiChat is true.
     */
    protected Map<String, Boolean> seatMuetMap;
    //房间id
    protected int mRoomId;                   //房间号
    protected String mRoomName;                         // 房间名称
    private String mSelfTag;
    protected String mUserName;              //自己的用户名
    protected String mUserAvatar;            //自己的头像

    protected String mSelfUserId;            //自己的userId
    //流id
    protected String mStreamId;

    /**
     * onUserVolumeUpdate forwards volume for this id even when no slot in seatChangeList holds it.
     */
    protected String mMainSeatUserId;                  // 目前在主播位上的用户id

    protected int mAudioQuality;             //音频质量
    protected boolean mNeedRequest;                     // 当前房间是否需要管理员审核
    /**
     * Role 20 makes startTakeSeat return at once and makes onInviteeAccepted call moveSeat instead
     * of enterSeat. enterHailiaoRoom sets it to 21.
     */
    protected int mCurrentRole;              //角色，主播或观众
    protected List<MemberEntity> mMemberEntityList;
    protected List<MsgEntity> mMsgEntityList;
    protected Map<String, MemberEntity> mMemberEntityMap;    //用户的id通过map储存

    //TRTC
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private HiChatViewModel hiChatViewModel;
    /**
     * Maps an invitation id to a seat index. onInviteeAccepted removes the entry and takes that
     * seat.
     */
    private Map<String, Integer> mInvitationSeatMap;             //邀请的用户
    // 麦位表
    private Map<Integer, String> mSeatInfoMap;               //seat所处的index和用户的
    private boolean mIsSeatInitSuccess;
    /**
     * 是否正在上麦
     */
    private boolean mIsTakingSeat;
    /**
     * Start time of this user's own link in milliseconds. personConnectInfo passes it to
     * PersonConnectVoiceDialog.
     */
    private long mConnectTime;
    /**
     * Link-mic id of this user's own link, set by messages 53 and 79 and passed to the hang-up
     * dialog.
     */
    private String mSelfConnectMicId;
    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    /**
     * Created in initLiveTencentPlay when this user's own link starts. stopPublishRtmp releases it
     * and sets it to null, so onDestroyView checks for null before stopping it again.
     */
    V2TXLivePusher mLivePusher;
    /**
     * Holds the current pay or level prompt, so onDealWithRoom and message 11 can dismiss it
     * before anything else is shown.
     */
    private AlertDialog msgDialog;//提示

    private FellowInfoDialogFragment infoDialogFragment;


    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;
    private PmDialogFragment pmDialogFragment;
    protected TurntableDialogFragment turntableDialogFragment;

    /**
     * Filled asynchronously by getGame. It may still be null when the more-menu screens receive
     * it.
     */
    private ArrayList<GameBean> gameBeanList;

    /**
     * 连麦邀请弹窗
     */
    private TurntablePayDialog turntablePayDialog;
    /**
     * PK countdown sound. Message 24 creates it when the time reads "8" and releases it at "0";
     * its error listener, endPK and videoPlayerEnd also release it.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Link-mic state. Message 52 sets 1, messages 53 and 79 set 2 when this user's own link
     * starts, and message 54 sets 0 when it ends. showSetDialog passes the value on, and its
     * connect_voice action opens the hang-up dialog for any value other than 0 or 1.
     */
    private int mConnectVoiceStatus;
    /**
     * Host user id, taken from the voice host in initData.
     */
    private String mOwnerId;

    /**
     * Exit popup for voice rooms. It is built on the first showPW call and reused afterwards.
     */
    private PopupWindow pw;
    /**
     * Created in initClickListener with weak references to the two live players.
     */
    TXPhoneStateListener mPhoneListener;
    View pwView;
    private VipRechargeDialogFragment vipRechargeDialogFragment;

    @BindView(R.id.tv_not_live)
    TextView tvNotLive;

    @BindView(R.id.progress_group)
    View mProgressBar;

    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveMore;
    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;
    @BindView(R.id.iv_sixin)
    ImageView ivSixin;
    @BindView(R.id.iv_lianmai)
    ImageView iv_lianmai;

    @BindView(R.id.ivStarCover)
    ImageView ivStarCover;
    @BindView(R.id.ivStarTxt)
    ImageView ivStarTxt;
    @BindView(R.id.tvStarTxt)
    TextView tvStarTxt;
    @BindView(R.id.llStar)
    LinearLayout llStar;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_prompt_information)
    ImageView imgPromptInformation;
    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;

    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;

    @BindView(R.id.rl_pk_list)
    RelativeLayout rlPkList;

    @BindView(R.id.rv_red_package)
    RedPackageView rvRedPackage;

    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;

    @BindView(R.id.liveLinkLayout)
    FrameLayout liveLinkLayout;

    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;//连线的窗口

    @BindView(R.id.view_all)
    View viewAll;

    /**
     * Set by getStarConfig. showGiftDialog shows star gifts only when both is_show and
     * is_show_gift are 1.
     */
    private StarConfigBean starConfigBean;

    @BindView(R.id.videoSpace)
    View videoSpace;

    @BindView(R.id.videoSpace2)
    View videoSpace2;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;


    @BindView(R.id.view_tip_image)
    View viewTipImage;
    /**
     * When set, it is called at the start of every initVideoPlayer(player, url, view, ispk) call,
     * before the null checks.
     */
    private OnCallBackResult onCallBackResult;
    //本次再送

    /**
     * 发送重新按钮
     */
    @BindView(R.id.flSendAgain)
    View flSendAgain;

    @BindView(R.id.sbSendAgain1)
    CircleSeekBar sbSendAgain;

    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.tvMoreLive)
    TextView tvMoreLive;

    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianmai;

    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;//申请连麦

    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;

    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;//话筒开关

    @BindView(R.id.iv_hi_chat_more)
    ImageView ivHiChatMore;

    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;

    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;


    /**
     * Created on the first successful getMoreLive response and reused after that.
     */
    private MoreLiveDialog moreLiveDialog;

    /**
     * Created on first use in startSendAgainTimer and cancelled in onDestroyView.
     */
    private CountDownTimer sendAgainTimer;
    /**
     * Parsed room data. initData finishes the activity when it is null, and later code reads it
     * without further checks.
     */
    private EnterRoomBean enterRoom;

    Unbinder unbinder;

    ValueAnimator widthAnimation;

    private String avatarUrlleft;//左边头像
    private String avatarUrlRight; //右边头像
    private String nameLeft;//左边昵称
    private String nameRight;//右边昵称

    /**
     * Fog record from the enter response. initData shows the fog cover when the record belongs to
     * another user and the PK type is pk_rank.
     */
    private EnterRoomBean.Smoke_Data smokeData;
    /**
     * initData sets this to the position count plus one before initPostion builds the list. For
     * example, 8 positions give 9 slots, with slot 0 for the host.
     */
    protected int MAX_SEAT_SIZE = 9;//麦位总数

    /**
     * 1 sends a seat application through voiceLinkMic or opens HiChatJumpChannelActivity. Other
     * values take the seat directly through upVoice. Message 62 updates it.
     */
    private int seatApply;//提交麦上申请

    /**
     * Seat model shared by reference with VoiceRoomSeatAdapter (set in initPostion) and rendered
     * by hcSeatRadioLink. After initPostion, slots are replaced with set and swap rather than
     * added or removed, so list positions keep matching seat positions.
     */
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();

    private FirstChargeBean firstChargeBean;
    private FirstOpenWindowDialog firstOpenWindowDialog;
    private boolean isInitSeat;

    /**
     * Obtained in initCreateView. requestCapturePermission uses it to build the capture intent.
     */
    private MediaProjectionManager mediaProjectionManager;

    //自己的座位
    private int mSelfSeatIndex = -1;//自己麦位，-1表示没上麦

    /**
     * "1" when room_model is 4 (grid layout in rvSeat), "0" otherwise (hcSeatRadioLink layout). It
     * picks which view redraws, the grid span sizes, and the seat that hailiaoRequestLimai
     * targets.
     */
    private String hailiao_chanel = "0";//海聊频道

    /**
     * Seat index of the pending request. enterHailiaoRoom and message 100 read it after
     * asynchronous steps, so it must keep its value until the seat is taken.
     */
    private int itemPos = 1;//自己在麦下的底部位置
    private boolean isHost;//是否上麦用户（主播）

    private boolean isOwner;//是否房主

    /**
     * Maps a user id to seat user info. findNodel copies noble data from here back onto slots
     * after they are replaced, and onAnchorLeaveSeat removes users from it.
     */
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    /**
     * Switches the private-message icon on the total unread count. initCreateView adds it and
     * onDestroyView removes it.
     */
    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            ivSixin.setImageResource(totalUnreadCount > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
        }
    };
    private TXVodPlayer mTxVodPlayer;


    /**
     * Set by checkBeauty. When true, this user's own link push adds the beauty layer and the
     * settings dialog can open beauty controls.
     */
    private boolean isBeauty = false;

    private boolean isHasSeat;
    /**
     * Retry counter for the TRTC enterSeat in message 100. It goes back to 0 after a result other
     * than a retried -1.
     */
    int times;
    /**
     * Red packets from message 56. "share" packets already present are updated in place by
     * equality; others are appended.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    /**
     * Small video windows for link-mic users. onLiveStopConnectMic looks up this user's own window
     * by comparing tags with mSelfTag.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();//小窗组
    /**
     * Both collections hold the players created for other users' link windows. The map is keyed by
     * link-mic id so a single window's cancel can stop its own player, while the list lets
     * onLiveStopConnectMic stop them together.
     */
    private List<V2TXLivePlayer> micPlayerList = new ArrayList<>();
    private Map<String, V2TXLivePlayer> micPlayerMap = new HashMap<>();
    /**
     * True after a type "4" switch. The recharge callbacks then reopen the VIP dialog instead of
     * paying for the room.
     */
    private boolean isVipCallback;
    //每分钟上报一次直播间付费心跳
    private Runnable heartbeatTask = new Runnable() {
        // The task reposts itself on each run, so it keeps running until
        // removeCallbacks(heartbeatTask) is called or videoPlayerEnd sets mHandler to null.
        // Posting it twice starts two independent chains.
        @Override
        public void run() {
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 60000L);
            }
        }
    };
    /**
     * Time of the last speaking-state report. speakid sends at most one report per 2500 ms.
     */
    private long currentTiem;
    /**
     * 正在编译录制视频请等待
     */
    private boolean mVideoGenerate;
    /**
     * Seconds parsed from follow_remind. firstTime is the next delay, and secondTime is added to
     * it after each scheduling.
     */
    private long firstTime;
    private long secondTime;
    /**
     * Tracks onResume and onPause and is passed to the follow dialog's show and dismiss calls.
     */
    private boolean isResume = true;
    /**
     * Set when message 61 places this user on a seat. startTakeSeat then posts message 100 instead
     * of sending a request to the server.
     */
    private boolean isInvite;
    /**
     * Last tapped seat index, stored in onItemClick. Messages 71 and 72 pass it to
     * muteSeatByAnchor.
     */
    private int itemPosTemp = 1;

    public void setOnCallBackResult(OnCallBackResult onCallBackResult) {
        this.onCallBackResult = onCallBackResult;
    }

    @Override
    protected boolean isVoiceRoom() {

        // Voice mode is simply the isHiChat flag from the arguments.
        return isHiChat;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        Log.d("hailiao", "managerArguments: " + arguments);
        isHiChat = arguments.getBoolean("isHiChat", false);
        Log.d("hailiao", "isHiChat: " + isHiChat);
        // Passing !isHiChat turns swiping between rooms off in voice mode and on otherwise.
        isScroll(!isHiChat);
    }

    public static VideoPlayerFragment getInstance(Bundle b) {
        VideoPlayerFragment f = new VideoPlayerFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * true resumes an existing player, or builds one and starts publishUrl on videoView when there
     * is none. false pauses video and audio but keeps the player, so a later true resumes it
     * without rebuilding.
     */
    public void setPlaying(boolean playing) {
        if (playing) {
            if (mLivePlayer != null) {
                mLivePlayer.resumeAudio();
                mLivePlayer.resumeVideo();
                return;
            }
            mLivePlayer = new V2TXLivePlayerImpl(mthis);
            initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);
            return;
        }
        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
        }
    }

    @Override
    protected void initView() {
        // First-charge eligibility is requested only when the feature flag invoke returns true.
        // isBackGround is then set on the application.
        if ((Boolean) AppStatsUtil.INSTANCE.isFirstCharge().invoke()) {
            isGetFirstChargeStats();
        }
        MyApplication.getInstance().isBackGround = true;
    }

    /**
     * 获取直播间红包列表
     */
    public void getRoomRedPackage() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().getRoomRedPackage(map, new NetObserver<BaseResponse<RoomPackageBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<RoomPackageBean> entity) {
                Log.d("获取房间红包=====", GsonUtils.getInsatance().beanToJson(entity));
                // The red-packet view shows only when the response has a non-empty red list. Null
                // data or an empty list hides it.
                if (entity != null && entity.getData() != null && entity.getData().getRedList() != null && entity.getData().getRedList().size() > 0) {
                    rvRedPackage.setVisibility(View.VISIBLE);
                    rvRedPackage.updateUI(entity.getData());
                } else {
                    rvRedPackage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    /**
     * The server returns a bare number as data. It is round-tripped through JSON into an Integer,
     * and 0 shows the first-charge icon. getFirstCharge then pops its dialog only when that icon
     * is visible.
     */
    private void isGetFirstChargeStats() {
        AppApiService.getInstance().isFirstCharge(new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                try {
                    String s = GsonUtils.getInsatance().beanToJson(entity.getData());
                    Log.e("是否能首充====", s);
                    // A null or non-numeric payload throws during parsing or unboxing. The catch
                    // below then leaves the icon unchanged and skips getFirstCharge.
                    int i = GsonUtils.getInsatance().jsonTobean(s, Integer.class);
                    boolean canRecharge = (i == 0);
                    imgFirstCharge.setVisibility(canRecharge ? View.VISIBLE : View.GONE);
                    getFirstCharge();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    @Override
    protected void updateSeatIncome(String user_id, String total_score) {
        // Finds the first slot whose user id matches and stores the new score. Layout "0" redraws
        // the whole radio-link view, while the grid refreshes just that adapter row. Outside voice
        // mode or before any slots exist it returns at once.
        if (!isHiChat)
            return;
        if (seatChangeList == null || seatChangeList.size() == 0)
            return;
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
            if (userInfo == null)
                continue;
            if (TextUtils.equals(userInfo.getUserId(), user_id)) {
                seatChangeList.get(i).setTotal_score(total_score);
                if ("0".equals(hailiao_chanel)) {
                    hcSeatRadioLink.updateUI(seatChangeList);
                } else {
                    mVoiceRoomSeatAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    private void getFirstCharge() {
        AppApiService.getInstance().firstCharge(new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                String jsonBean = GsonUtils.getInsatance().beanToJson(entity.getData());
                if (!TextUtils.isEmpty(jsonBean)) {
                    firstChargeBean = GsonUtils.getInsatance().jsonTobean(jsonBean, FirstChargeBean.class);
                    // The dialog shows once per install. firstChargeJoinRoom starts true and is
                    // set false right after the dialog is shown.
                    boolean first = SPUtils.getInstance().getBoolean("firstChargeJoinRoom", true);
                    if (VideoPlayerFragment.this.isVisible() && imgFirstCharge != null && imgFirstCharge.getVisibility() == View.VISIBLE && first) {
                        if (isVisible()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // isVisible and the activity state are checked again because
                                    // the fragment or activity can change during the 2000 ms
                                    // delay.
                                    if (isVisible() && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                        FirstChargeDialog.INSTANCE.context(getActivity()).uiData(firstChargeBean).show();
                                        //当前已经是第一次加入直播间显示过了
                                        SPUtils.getInstance().put("firstChargeJoinRoom", false);
                                    }
                                }
                            }, 2000);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    @Override
    public void initCreateView() {
        //语聊房
        hiChatViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(HiChatViewModel.class);
        hiChatViewModel.getUserData(getUserID(), true);
        super.initCreateView();
        try {
            // Replaces mHandler with the what-code dispatcher. The try only covers initHandler's
            // declared exception.
            initHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("哈哈哈哈========", "我又来了");
        if (isHiChat) {
            // These maps and lists exist only in voice mode. Code that reads seatMuetMap, such as
            // micStatus, therefore depends on isHiChat being true.
            mSeatUserMuteMap = new HashMap<>();
            seatMuetMap = new HashMap<>();
            mSeatInfoMap = new HashMap<>();
            mSelfUserId = getUserID();

            mMsgEntityList = new ArrayList<>();
            mMemberEntityList = new ArrayList<>();
            mMemberEntityMap = new HashMap<>();
            mNeedRequest = true;
            mInvitationSeatMap = new HashMap<>();
            MyApplication.getInstance().setProperty("hailiao_ischeact", "1");
            mWevViewNiuDanji.setVisibility(View.GONE);
            llVideoplay.setVisibility(View.GONE);
            rlPkList.setVisibility(View.GONE);
            layoutHiChatLianmai.setVisibility(View.VISIBLE);
            ivHiChatVoice.setSelected(true);
            img_share.setVisibility(View.GONE);
            ivHiChatMore.setVisibility(View.GONE);
            Log.e("tag", "hailiao_chanel:" + hailiao_chanel);


            if (hcSeatRadioLink != null) {
                L.INSTANCE.e("hcSeatRadioLink");
                // Taps in the radio-link layout go through the same onItemClick as grid taps, so
                // both layouts share one click path.
                hcSeatRadioLink.setClickListen(integer -> {
                    onItemClick(integer);
                    L.INSTANCE.e("setClickListen integer" + integer);
                    return null;
                });
            } else {
                L.INSTANCE.e("hcSeatRadioLink");
            }

            iv_live_goods.setVisibility(View.GONE);
        }
        // Players are created only when missing. mLivePlayer02 is later used by startPK for the
        // other PK side's stream, and its audio is paused here.
        if (mLivePlayer == null) {
            mLivePlayer = new V2TXLivePlayerImpl(mthis);
        }

        if (mLivePlayer02 == null) {
            mLivePlayer02 = new V2TXLivePlayerImpl(mthis);
            mLivePlayer02.pauseAudio();
        }
        mediaProjectionManager = (MediaProjectionManager) mthis.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        ivBgLoading.setVisibility(View.VISIBLE);
        L.INSTANCE.e("ivBgLoading");
        mTCSwipeAnimationController = new TCSwipeAnimationController(mthis);
        mTCSwipeAnimationController.setAnimationView(viewLiveContent);
        // The screenshot service starts once per fragment and is stopped in onDestroyView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shotScreenService == null) {
            shotScreenService = new Intent(mthis, ShotScreenService.class);
            mthis.startService(shotScreenService);
        }
        tvHiChatPlay.setVisibility(isHiChat ? View.VISIBLE : View.GONE);

        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // The callback can arrive after the view is gone, so attachment and ivSixin are
                // checked before the icon is set.
                if (getActivity() == null || !isAdded() || ivSixin == null) {
                    return;
                }
                ivSixin.setImageResource(aLong > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        getGame();

    }

    @Override
    protected void hailiaoCheatDownSeat() {
        super.hailiaoCheatDownSeat();
        MyApplication.getInstance().getProperty("hailiao_action_id");

    }

    @Override
    protected void hailiaoShowMsg() {
        super.hailiaoShowMsg();
        // Opens the user info dialog for the id that onItemClick stored under hailiao_action_id.
        String id = MyApplication.getInstance().getProperty("hailiao_action_id");
        showUserInfoDialog(id);
    }

    @Override
    protected void switchCamera(String userId, boolean camera) {
        liveLinkView.startCameraByUserId(userId,camera);
    }

    @Override
    protected void switchMicrophone(String userId, boolean microphone) {
        liveLinkView.startMicrophoneByUserId(userId,microphone);
    }

    @Override
    protected void hailiaoRequestLimai(int item) {
        super.hailiaoRequestLimai(item);
        // When applications are required (seatApply 1) or every seat is full, the user is sent to
        // the channel screen instead of taking a seat.
        if (seatApply == 1 || mVoiceRoomSeatAdapter.isFullSeat()) {
            Intent intent = new Intent(getActivity(), HiChatJumpChannelActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("from", "user");
            startActivity(intent);
        } else {
            // Layout "0" targets slot 1. The grid uses the tapped index, or for -1 the adapter's
            // first empty position.
            if (hailiao_chanel.equals("0")) {
                itemPos = 1;
            } else {
                if (item == -1) {
                    //随机上麦
                    itemPos = mVoiceRoomSeatAdapter.getEmptyPosition();
                } else {
                    itemPos = item;
                }
            }
            L.INSTANCE.e("itemPos:" + itemPos);
            L.INSTANCE.e("seatChangeList:" + seatChangeList);
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(itemPos);
            // A taken slot stops the request unless it belongs to the host. userInfo is then read
            // again for isClose, and initPostion filled every index with a non-null entry.
            if (userInfo != null && userInfo.isUsed() && !userInfo.isHost()) {
                return;
            }
            if (userInfo.isClose()) {
                //不可连麦
                return;
            }

            // With microphone permission granted, role 20 only logs, and every other role calls
            // startTakeSeat for itemPos. A denied permission does nothing.
            PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
                @Override
                public void onGranted(List<String> granted) {
                    //用户有权限
                    if (mCurrentRole == 20) {
                        Log.d("hailiao", "onGranted:1 ");
                    } else {
                        //请求连麦
                        Log.d("hailiao", "onGranted:2 " + itemPos);
                        startTakeSeat(itemPos);
                    }
                }

                @Override
                public void onDenied(List<String> deniedForever, List<String> denied) {
                }
            }).request();
        }

    }

    /**
     * 显示/隐藏 上麦进度
     */
    private void showTakingSeatLoading(boolean isShowloading) {
        // Showing the spinner also posts MSG_DISMISS_LOADING 2000 ms ahead, so a request that gets
        // no answer clears itself. Hiding it removes that pending message.
        mIsTakingSeat = isShowloading;
        mProgressBar.setVisibility(isShowloading ? View.VISIBLE : View.GONE);
        if (isShowloading) {
            mHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOADING, 2000);
        } else {
            mHandler.removeMessages(MSG_DISMISS_LOADING);
        }
    }

    private void enterHailiaoRoom() {
        // The button switches to the disconnect state before the room is entered, and the tag
        // keeps itemPos so a later tap on the button leaves that seat.
        tvLianMai.setText(StringUtils.getString(R.string.disconnect));
        tvLianMai.setTag("" + itemPos);
        ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
        mIsSeatInitSuccess = false;
        mCurrentRole = 21;
        mTRTCVoiceRoom.setSelfProfile(mUserName, mUserAvatar, null);
        //进入房间
        mRoomId = Integer.valueOf(roomId);
        L.INSTANCE.e("hailiao1----enterHailiaoRoom");
        // On enter code 0 the audio quality is set and startTakeSeat runs with the same itemPos.
        // Any other code is only logged.
        mTRTCVoiceRoom.enterRoom(mRoomId, mStreamId, (code, message) -> {
            L.INSTANCE.e("hailiao-----enterHailiaoRoomonCallback: " + code + message);
            if (code == 0) {
                // 设置音质
                mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
                TXUserInfo info = new TXUserInfo();
                info.userId = getUserID();
                info.userName = MyApplication.getInstance().getUserName();
                info.avatarURL = MyApplication.getInstance().getAvatar();
                startTakeSeat(itemPos);

            } else {
                L.INSTANCE.e("hailiaoonCallback: " + code + message);
            }
        });
    }

    private void initGetTurntableType() {
        AppApiService.getInstance().getTurntableYype(null, new NetObserver<BaseResponse<List<TurntableType>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TurntableType>> entity) {
                // An empty type list hides the turntable. showSetDialog passes isShowTurntable to
                // the settings dialog.
                if (entity.getData().size() == 0) {
                    isShowTurntable = "N";
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }


    public void onLiveEnd() {
        // Clears pay and PK bar state and marks the next connection as first, then runs the full
        // teardown in videoPlayerEnd and empties the chat list.
        isBeLive = false;
        isPay = false; //付费直播结束标识
        currentPosition = 0;
        progresswidth = 0;
        isFirstConnect = true;
        videoPlayerEnd();
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
        super.initData();
        userType = "Consumer";
        Bundle bundle = getArguments();

        // Marks that a room was joined. The tv_3 exit option in showPW sets this back to false.
        SPUtils.getInstance().put("isJoinLiveRoom", true);

        // A missing bundle or room JSON that parses to null shows an error toast and finishes the
        // activity before any field is read.
        if (null == bundle) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }
        roomTypeVideo = bundle.getString("roomType","0");
        String js_json = bundle.getString("enterRoom");
        if(js_json !=null){
            direct_BroadcastingRoom = bundle.getString("enterRoom");
            Log.e("Test-1-1-VideoPlayer", "js_json :" + direct_BroadcastingRoom);
        }
        enterRoom = GsonUtils.getInsatance().jsonTobean(js_json, EnterRoomBean.class);
        L.INSTANCE.e("json:------>"+js_json);
        if (null == enterRoom) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }

        enterRoom.setRoomTypeVideo(roomTypeVideo);
        // Rank 0 or a missing anchor both show the "not on list" text. Otherwise the day rank is
        // shown between two labels.
        if (enterRoom.getAnchor()!=null&&enterRoom.getAnchor().getRank()!=0){
            tvAnchorRank.setText(getString(R.string.day_list_no)+enterRoom.getAnchor().getRank()+getString(R.string.bit));
        }else {
            tvAnchorRank.setText(StringUtils.getString(R.string.anchor_not_on));
        }
        Good activty_goods = enterRoom.getActivty_goods();
        goodsListJson = GsonUtils.getInsatance().beanToJson(activty_goods);
        msgBeans = new ArrayList<>();
        List<EnterRoomBean.RoomBean.LinkMicData> link_mic_data = enterRoom.getRoom().getLink_mic_data();

        LogUtils.wTag("连麦人数", new Gson().toJson(link_mic_data));

        starBean = enterRoom.getStar();
        anchorInfo = enterRoom.getAnchor();
        roomInfo = enterRoom.getRoom();
        // getActivity, getRoom, getAnchor and getUser are dereferenced without checks, so the JSON
        // must carry all of these blocks.
        guardInfo = enterRoom.getActivity().getGuard();
        liveInfo = enterRoom.getActivity().getActivity_url();
        userInfo = enterRoom.getUser();
        smokeData = enterRoom.getRoom().getSmoke_data();
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg", "");

        from = bundle.getString("from", "");
        roomId = roomInfo.getRoom_id();
        title = roomInfo.getTitle();
        rtc_pull = roomInfo.getUser_pull();
        publishUrl = roomInfo.getPull();
        pull_mix = roomInfo.getPull_mix();
        mStreamId = roomInfo.getStream();

        barrageFee = roomInfo.getBarrage();
        coin = userInfo.getAct_balance();
        anchorUid = anchorInfo.getUser_id();
        guardId = "" + guardInfo.getGuard_uid();
        roomJump = bundle.getString("roomJump", "");
        seatApply = roomInfo.getSeat_apply();
        L.INSTANCE.e("seat_apply:" + roomInfo.getSeat_apply());
        L.INSTANCE.e("getPull_mix:" + roomInfo.getPull_mix());
        // Room model 4 uses the grid rvSeat and every other model uses hcSeatRadioLink. Both size
        // the list as the voice position count plus one host slot, so the voice block must be
        // present.
        if (roomInfo.getRoom_model() == 4) {
            hailiao_chanel = "1";
            MAX_SEAT_SIZE = enterRoom.getVoice().getPostion().size() + 1;

            rvSeat.setVisibility(View.VISIBLE);
            hcSeatRadioLink.setVisibility(View.GONE);
        } else {
            rvSeat.setVisibility(View.GONE);
            hcSeatRadioLink.setVisibility(View.VISIBLE);
            hailiao_chanel = "0";
            MAX_SEAT_SIZE = enterRoom.getVoice().getPostion().size() + 1;
        }
        // An empty pull URL shows the not-live text.
        if (com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(roomInfo.getPull())){
            tvNotLive.setVisibility(View.VISIBLE);
        }

        // Clearing before initPostion keeps the list at exactly MAX_SEAT_SIZE entries if initData
        // runs again.
        if (seatChangeList != null) seatChangeList.clear();
        initPostion();  // 把语音直播的位置给 初始化了
        videoPlayerFragment = this;

        if ((boolean) AppStatsUtil.INSTANCE.isRedPacketStatus().invoke()) {
            getRoomRedPackage();
        }

        // Cached messages from the enter response are queued in msgBeans. onCacheChatMsg drains
        // them into the chat list later.
        for (ChatMsg chatMsg : enterRoom.getMessage()) {
            ChatBean chatBean = new ChatBean();
            chatBean.setChatMsg(chatMsg);
            msgBeans.add(chatBean);
        }
        Log.e("Test-1-1-VideoPlayer", "存储的数据:  json : " + js_json + "  | roomJump : " + roomJump);
        enterRoom.setChat(isHiChat);
        if (isHiChat) {
            // Voice rooms use the user stream id for TRTC login instead of the room stream.
            mStreamId = roomInfo.getUser_stream();
        }
        String roomJson = GsonUtils.getInsatance().beanToJson(enterRoom);
        L.INSTANCE.e("roomJson---->" + isHiChat + roomJson);
        onWindStatus(roomJson);

        // The chat server address goes into static AppConfig fields that the socket connection
        // reads.
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();
        fillUi();
        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }

        // The goods icon stays visible only when shop_type is 1 and the room is not in voice mode.
        if (enterRoom.getRoom().getShop_type() != 1 || isHiChat) {
            iv_live_goods.setVisibility(View.GONE);
        }

        // PK state from the enter response is restored only when is_pk is 1 and pk_time is above
        // 5. pk_time must parse as an int, or parseInt throws.
        if (roomInfo != null && roomInfo.getIs_pk() == 1 && Integer.parseInt(roomInfo.getPk_time()) > 5) {
            activeInfo = roomInfo.getPk_data().getActive_info();
            targetInfo = roomInfo.getPk_data().getTarget_info();
            pkenergy = roomInfo.getPk_energy();
            pk_id = roomInfo.getPk_data().getPk_id();
            pk_type = roomInfo.getPk_data().getPk_type();
            if (activeInfo != null && targetInfo != null) {
                startPK();
                // The fog cover appears when the smoke record belongs to another user and the PK
                // type is pk_rank, with the smoke time as the countdown value.
                if (smokeData != null && !TextUtils.equals(smokeData.getUser_id(), getUserID()) && TextUtils.equals(pk_type, "pk_rank")) {
                    llFogShelter.setVisibility(View.VISIBLE);
                    onFogCountDown(com.valnovo.live.utils.StringUtils.getInsatance().toInt(smokeData.getTime()));
                }
            }

            // When the anchor is the target side, the two rank lists are swapped, so the active
            // adapter holds the anchor's side in both cases. Message 28 uses the same swap.
            if (anchorInfo != null && activeInfo != null) {
                if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getTarget_rank() != null) {
                    if (!activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                        targetRankList(roomInfo.getPk_energy().getActive_rank());
                    } else {
                        targetRankList(roomInfo.getPk_energy().getTarget_rank());
                    }
                }
                if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getActive_rank() != null) {
                    if (activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                        activeRankList(roomInfo.getPk_energy().getActive_rank());
                    } else {
                        activeRankList(roomInfo.getPk_energy().getTarget_rank());
                    }
                }

            }
        }
        // The live stream starts from a Handler post 100 ms later, after the rest of this method
        // has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startLiveStream();
            }
        }, 100);
        getLiveAppendInfo();
        initGetTurntableType();
        getStarConfig();

        // The prompt overlay shows on the first room entry per install and hides after 3000 ms if
        // the fragment and views still exist.
        if (SPUtils.getInstance().getBoolean("first_window_tip", true)) {
            SPUtils.getInstance().put("first_window_tip", false);
            imgPromptInformation.setVisibility(View.VISIBLE);
            viewTipImage.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisible()&&null!=imgPromptInformation&&null!=viewTipImage){
                        imgPromptInformation.setVisibility(View.GONE);
                        viewTipImage.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

        // Slots are filled only when the voice block has a host user. The host goes into slot 0
        // and counts as muted when is_speak is "1".
        if (enterRoom.getVoice() != null && enterRoom.getVoice().getHost_user() != null) {
            EnterRoomBean.HostUser hostUser = enterRoom.getVoice().getHost_user();
            TRTCVoiceRoomDef.UserInfo homeOwner = new TRTCVoiceRoomDef.UserInfo(hostUser.getUser_id(), hostUser.getNickname(),
                    hostUser.getAvatar(), hostUser.getTotal_score(), hostUser.getGender(), true, true);
            homeOwner.setNoble(enterRoom.getAnchor_noble());
            homeOwner.setUserMute(("1".equals(enterRoom.getVoice().getHost_user().getIs_speak())));
            homeOwner.setIs_exit(hostUser.getIs_exit());
            seatChangeList.set(0, homeOwner);
            mOwnerId = homeOwner.userId;
            allSeatUser.put(homeOwner.getUserId(), homeOwner);
            // list_2 holds the adapter's non-empty seats as text. It is rewritten after each seat
            // change here and in the mute and enter paths.
            MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());

            // Fill the seats after the host seat
            for (int i = 0; i < enterRoom.getVoice().getPostion().size(); i++) {
                // For example, the third position (i = 2) fills slot 3. A seated user counts as
                // muted when either is_speak or is_anchor_speak is "1".
                EnterRoomBean.Postion postion = enterRoom.getVoice().getPostion().get(i);
                if (postion.getHas_user() == 1) {
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(postion.getUser().getUser_id(), postion.getUser().getNickname(),
                            postion.getUser().getAvatar(), postion.getUser().getTotal_score(), postion.getUser().getGender(), true, false);
                    userInfo.setNoble(postion.getUser().getNoble());
                    userInfo.setUserMute(("1".equals(postion.getUser().getIs_speak())||"1".equals(postion.getUser().getIs_anchor_speak())));

                    allSeatUser.put(postion.getUser().getUser_id(), userInfo);

                    seatChangeList.set(i + 1, userInfo);
                    // micStatus and parseSeatInfoList read this user's entry; the map exists in
                    // voice chat mode only.
                    if (seatMuetMap != null) {
                        seatMuetMap.put(userInfo.getUserId(), userInfo.isUserMute());
                    }
                }
                // A postion_type of "2" closes the slot whether or not a user sits there. Message
                // 70 also treats status 2 as closed.
                if (postion.getPostion_type().equals("2")) {
                    seatChangeList.get(i + 1).setClose(true);
                }

            }
            // This runs after the position loop above, so the positions from this response are
            // already placed. If the current user is found, TRTC is rejoined and the seat index is
            // kept as a string tag.
            for (int j = 0; j < seatChangeList.size(); j++) {
                TRTCVoiceRoomDef.UserInfo one = seatChangeList.get(j);
                if (getUserID().equals(one.getUserId())) {
                    L.INSTANCE.e("----------loginTRTC------");
                    loginTRTC();
                    tvLianMai.setText(StringUtils.getString(R.string.disconnect));
                    tvLianMai.setTag(j + "");
                    ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
                    break;
                }
            }
            // Copies noble data onto the slots and redraws whichever seat view is visible.
            findNodel();

            if (isHiChat) {
                L.INSTANCE.e("ivBgLoading");
                GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), enterRoom.getRoom().getBackground_url(), ivBgLoading,R.mipmap.image_placeholder_long_2);
            }
            // Voice rooms play the mixed pull stream, and other rooms play the anchor's pull URL.
            if (isHiChat) {
                initVideoPlayer(mLivePlayer,pull_mix, videoView, isPkstate);

            } else {
                initVideoPlayer(mLivePlayer,publishUrl, videoView, isPkstate);
            }
        }

        lvDanmuView.setRoomId(roomId);
        // Voice rooms hide the link view and the more-live tag. Other rooms size the link area for
        // link-mic windows and load the current links.
        if (isHiChat) {
            liveLinkView.setVisibility(View.GONE);
            tvMoreLive.setVisibility(View.GONE);
        } else {
            tvMoreLive.setVisibility(View.VISIBLE);
            tvMoreLive.setText(enterRoom.getAgent_info().getName());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) liveLinkLayout.getLayoutParams();
            // The height is 16:9 of the screen width, with top padding 200/720 and right padding
            // 15/720 of the width. For example, a 720 px wide screen gives 1280 px height, 200 px
            // top padding and 15 px right padding.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1.7777778F);
            liveLinkLayout.setPadding(0,(int)(ScreenUtils.getScreenWidth(getContext()) / 720f * 200),(int)(ScreenUtils.getScreenWidth(getContext()) / 720f * 15),0);
            liveLinkLayout.setLayoutParams(layoutParams);
            liveLinkView.setLiveLinkViewListener(this);
            // The add-link button shows only when link_mic_status is 1.
            liveLinkView.setShowAdd(roomInfo.getLink_mic_status() == 1);
            getLinkMicUser();

            checkBeauty();
        }
    }
    private void checkBeauty() {
        AppApiService.getInstance()
        .beautyStats(new NetObserver<BeautyBean>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BeautyBean entity) {
                // Stores the beauty key in preferences. isBeauty becomes true for any
                // beauty_status other than "0".
                if (null != entity && null!=entity.getData() && null!=entity.getData().getBeauty()) {
                    SPUtils.getInstance().put("beauty_key" ,
                            entity.getData().getBeauty().getBeauty_android_key());
                    isBeauty = !"0".equals(entity.getData().getBeauty().getBeauty_status());
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void getStarConfig(){
        AppApiService.getInstance()
        .getStarConfigInfo(new NetObserver<BaseResponse<StarConfigBean>>(getContext(),false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<StarConfigBean> entity) {
                starConfigBean = entity.getData();
                // Both is_show and is_show_gift must be 1 for the star entry to show.
                if(entity.getData().getIs_show() == 1 && entity.getData().getIs_show_gift() == 1){
                    llStar.setVisibility(View.VISIBLE);
                }else{
                    llStar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });


        // Runs at once with the starBean from initData, without waiting for the config response
        // above.
        setStarState(starBean);
    }

    private void setStarState(EnterRoomBean.StarBean starBean){
        if(starBean != null){
            this.starBean = starBean;
            // Status 0 and 1 show the two stone images, and 2 shows the gift image with the star
            // name in its color. Other values leave the views unchanged, but the gift dialog still
            // receives the bean below.
            switch (starBean.getStatus()){

                case 0:

                    ivStarCover.setImageResource(R.mipmap.icon_star_stone_1);
                    ivStarTxt.setImageResource(R.mipmap.icon_star_stone_txt_1);
                    ivStarTxt.setVisibility(View.VISIBLE);
                    tvStarTxt.setVisibility(View.GONE);

                    break;
                case 1:

                    ivStarCover.setImageResource(R.mipmap.icon_star_stone_2);
                    ivStarTxt.setImageResource(R.mipmap.icon_star_stone_txt_2);
                    ivStarTxt.setVisibility(View.VISIBLE);
                    tvStarTxt.setVisibility(View.GONE);

                    break;
                case 2:

                    Glide.with(getContext()).load(starBean.getGift_image()).into(ivStarCover);

                    ivStarTxt.setVisibility(View.GONE);
                    tvStarTxt.setVisibility(View.VISIBLE);

                    tvStarTxt.setText(starBean.getName());
                    tvStarTxt.setTextColor(Color.parseColor(starBean.getColor()));

                    if( mGiftDialogFragment != null ){
                        mGiftDialogFragment.updateStarStoneGift();
                    }

                    break;
            }
        }
        if( mGiftDialogFragment != null ){
            mGiftDialogFragment.setStarBean(starBean);
        }
    }


    private void getLiveGoodsList() {
        Map<String, Object> params = new HashMap<>();
        // Requests page 1 with up to 100 goods, stores them as JSON and refreshes the goods
        // windows.
        params.put("page", 1);
        params.put("pageSize", 100);
        params.put("room_id", roomId);
        params.put("anchor_id", anchorUid);
        AppApiService.getInstance()
                .getAllLiveGoods(params, new NetObserver<BaseResponse<LinkedList<Good>>>(getContext(), false) {

                    @Override
                    public void disposable(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(BaseResponse<LinkedList<Good>> goods) {
                        goodsListJson = GsonUtils.getInsatance().beanToJson(goods.getData());
                        livingGoods();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {

                    }
                });
    }

    private void onWindStatus(String s){
        // Saves the room JSON and roomJump through PrefsHelper, with status "sure" when the
        // isFirst preference is already "sure" and "true" otherwise. An empty string returns
        // early; showPW passes a single space, which is not empty and so is saved.
        if (s.isEmpty()){
            return;
        }
        PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        String status = "true";
        String statuss = prefsHelper.getPreferences().get("isFirst");
        if (statuss.equals("sure")){
            status = "sure";
        }
        try {
            L.INSTANCE.e("----------------->json:"+s+"    roomJump:"+roomJump+"  windStatus:"+status);
            prefsHelper.save(s,roomJump,true,status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Observer attached to each live player in this class. Both overrides only call the base
     * implementation.
     */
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

    private void activeRankList(List<ContributionBean> active_rank) {

        // Keeps exactly four slots. Longer lists are cut to the first four, and shorter ones are
        // padded in place with empty strings through a raw List cast. For example, [a, b] becomes
        // [a, b, "", ""]. showPkRankDataFormation strips the String padding again.
        if (active_rank.size() > 4) {
            active_rank = active_rank.subList(0, 4);
        } else {
            // pad to four slots with empty placeholders
            int missing = 4 - active_rank.size();
            for (int i = 0; i < missing; i++) {
                ((List) active_rank).add("");
            }
        }
        pk_guardAdapter_active.addList(active_rank);
    }

    private void targetRankList(List<ContributionBean> target_rank) {
        // Uses the same four-slot rule, then reverses the list so the top contributor sits at the
        // far end. For example, [a, b] becomes [a, b, "", ""] and then ["", "", b, a].
        if (target_rank.size() > 4) {
            target_rank = target_rank.subList(0, 4);
        } else {
            int missing = 4 - target_rank.size();
            for (int i = 0; i < missing; i++) {
                ((List) target_rank).add("");
            }
        }
        Collections.reverse(target_rank);
        pk_guardAdapter_target.addList(target_rank);
    }


    private void fillUi() {
        L.INSTANCE.e("ivBgLoading");
        // Fills the header from anchorInfo, guardInfo and roomInfo. A noble headwear icon shows
        // only when is_noble is 1 and the icon URL is not empty.
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());
        if (enterRoom.getAnchor_noble().is_noble() == 1 && !TextUtils.isEmpty(enterRoom.getAnchor_noble().getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, enterRoom.getAnchor_noble().getHeadwear_icon(), ivNoble);
        } else
            ivNoble.setVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, anchorInfo.getAvatar(), ivLiveHead);
        GlideUtil.getInstance().loadRound(mthis, guardInfo.getGuard_avatar(), ivShou);
        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke() + anchorInfo.getUser_id());
        tvUserNick.setText(anchorInfo.getNickname());
        try {
            // A total_millet that does not parse as a long falls back to the raw text.
            long totalgsjb = Long.parseLong(anchorInfo.getTotal_millet());
            tvTatolGoldNum.setText(NumberUtils.handlerNum(totalgsjb));
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        }
        tvLiveNum.setText(roomInfo.getAudience() + StringUtils.getString(R.string.people));
        try {
            image_level.setImageResource(LiveUtils.getLevelRes(anchorInfo.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (anchorInfo.getIs_follow() == 0) {

            tvAttention.setVisibility(View.VISIBLE);
        } else {

            tvAttention.setVisibility(View.GONE);

        }
        if (!title.isEmpty()) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(title);
        }


        idProgressbar01.getViewTreeObserver();
        // Measures the PK bar once after layout and removes the listener. The width becomes
        // progresswidth, which places the progress icon.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (idProgressbar01 == null) return;
                        progresswidth = idProgressbar01.getMeasuredWidth();
                        //移除监听器,防止重复回调onGlobalLayout
                        idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });


    }

    public EnterRoomBean.RoomBean getDetail() {
        return enterRoom.getRoom();
    }

    @Override
    protected void initClickListener() {
        super.initClickListener();
        L.INSTANCE.e("enterRoom.getRoom().getContent()"+enterRoom.getRoom().getContent());
        // The play button shows the game introduction text from the room. Message 60 updates that
        // text.
        tvHiChatPlay.setOnClickListener(v -> {
            GameIntroductionDialog.INSTANCE.setGameType(GameType.OTHER).setContents(enterRoom.getRoom().getContent()).setContext(getContext()).show();
        });
        // A touch-down sends a like and closes the input. Outside PK and voice mode the event also
        // goes to the swipe controller, whose result tells Android whether the touch was consumed.
        viewAll.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    changeEditStatus(false, null);
                    if (wsChatService != null) {
                        wsChatService.sendLight(roomId, getUserID());// 发送点赞
                    }
                    break;
                }
            }
            if (!isPkstate && !isHiChat) return mTCSwipeAnimationController.processEvent(event);
            else return false;
        });
        videoView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    changeEditStatus(false, null);
                    if (wsChatService != null) {
                        wsChatService.sendLight(roomId, getUserID());// 发送点赞
                    }
                    break;
                }
            }
            if (!isPkstate && !isHiChat) return mTCSwipeAnimationController.processEvent(event);
            else return false;
        });
        // Weak references keep the phone listener from holding the players that exist at this
        // moment.
        mPhoneListener = new TXPhoneStateListener(mLivePlayer, mLivePlayer02);//电话接听
        pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(true);
            }
        });
        pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(false);
            }
        });
        // Tapping either half of the PK video during PK highlights it and opens the gift dialog.
        // videoSpace uses from 1 with our anchor's room id, and videoSpace2 uses from 2 with the
        // opponent's room id.
        videoSpace.setOnClickListener(v -> {
            if (!isPkstate) {
                return;
            }
            viewVideo02.setVisibility(View.VISIBLE);
            viewVideo.setVisibility(View.GONE);
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主动挑战者
                showGiftDialog(1, "", activeInfo.getRoom_id());
            } else
                showGiftDialog(1, "", targetInfo.getRoom_id());
        });
        videoSpace2.setOnClickListener(v -> {
            if (!isPkstate) {
                return;
            }
            viewVideo02.setVisibility(View.GONE);
            viewVideo.setVisibility(View.VISIBLE);
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主动挑战者
                showGiftDialog(2, "", targetInfo.getRoom_id());
            } else
                showGiftDialog(2, "", activeInfo.getRoom_id());
        });
    }

    private void showPkRankDataFormation(boolean isUs) {
        // Skips when the pk_list_show property is "1". Otherwise it copies both adapter lists,
        // removes the String padding, reverses the target list back to rank order and passes both
        // lists as JSON.
        String id = MyApplication.getInstance().getProperty("pk_list_show");
        if (TextUtils.equals(id, "1"))
            return;
        List target_rank = new ArrayList<>();
        target_rank.addAll(pk_guardAdapter_target.getList());
        for (Iterator iterator = target_rank.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        Collections.reverse(target_rank);//本来是逆序排列，为了靠前显示是名次靠前的，所以要再反向一次

        String targetJson = GsonUtils.getInsatance().beanToJson(target_rank);

        List active_rank = new ArrayList<>();
        active_rank.addAll(pk_guardAdapter_active.getList());
        for (Iterator iterator = active_rank.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        String activeJson = GsonUtils.getInsatance().beanToJson(active_rank);
        showPkRankDialog(activeJson, targetJson, isUs);
    }


    protected void initVideoPlayer(String url, TXCloudVideoView mLinkViewList, String micId) {//成员播放
        // Player for another user's link window. It is registered in both micPlayerList and
        // micPlayerMap under the link id, so it can be stopped on its own or together with the
        // rest. Its audio is paused.
        final V2TXLivePlayer mLivePlayer = new V2TXLivePlayerImpl(mthis);
        mLinkViewList.showLog(false);
        micPlayerList.add(mLivePlayer);
        micPlayerMap.put(micId, mLivePlayer);
        mLivePlayer.pauseAudio();//暂停接收声音
        mLivePlayer.setRenderView(mLinkViewList);
        mLivePlayer.setCacheParams(1, 5);
        mLivePlayer.setObserver(new LivePlayerObserver());
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        mLivePlayer.startLivePlay(url);
    }

    protected void initVideoPlayer(V2TXLivePlayer mLivePlayer, String url, TXCloudVideoView videoView, boolean ispk) {
        // The callback fires before the null checks. Replay rooms ("1") play the room's pull URL
        // through a new TXVodPlayer and hide the link column. Other rooms bind the given live
        // player to videoView, start url and set isBeLive.
        if (onCallBackResult != null) {
            onCallBackResult.result();
        }
        if (mLivePlayer == null) return;
        if (videoView == null) return;
        videoView.setLogMargin(12, 12, 110, 60);
        videoView.showLog(false);
        if ("1".equals(roomTypeVideo)) {
            mLConnectVideo.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            mTxVodPlayer = new TXVodPlayer(mthis);
            mTxVodPlayer.setPlayerView(videoView);
            mTxVodPlayer.setMute(false);
            mTxVodPlayer.startVodPlay(roomInfo.getPull());
            mWevViewNiuDanji.setVisibility(View.VISIBLE);

            mTxVodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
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
            mLivePlayer.setRenderView(videoView);
            mLivePlayer.setCacheParams(1, 5);
            mLivePlayer.setObserver(new LivePlayerObserver());
            mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
            mLivePlayer.startLivePlay(url);
            isBeLive = true;
        }
    }

    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        // For room type "3" the heartbeat starts at once and then repeats every 60 s.
        if (roomType.equals("3") && mHandler != null) {
            mHandler.postDelayed(heartbeatTask, 0);
        }
    }

    @Override
    protected void onCacheChatMsg() {
        super.onCacheChatMsg();
        // Drains msgBeans one message per post, with a random delay of 30 to 99 ms between posts.
        // The formula random × 70 + 30 is truncated to an int. isHistoryMsg stays true until the
        // queue is empty.
        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;
                        ChatBean chatBean = msgBeans.get(0);
                        ChatMsg msg = chatBean.getChatMsg();
                        // Entries with a ChatMsg are rebuilt from its user fields and are added
                        // only while wsChatService exists. Entries without one are added as they
                        // are.
                        if (msg != null) {
                            ChatBean bean = new ChatBean();
                            bean.setUserId(com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getUser_id()));
                            bean.setChatMsg(msg);
                            bean.setAvatar(msg.getData().getUser_info().getAvatar());
                            bean.setLevel(com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getLevel(), 1));
                            bean.setIsVip(com.valnovo.live.utils.StringUtils.getInsatance().toInt(msg.getData().getUser_info().getVip_status(), 0));
                            if (wsChatService != null) {
                                bean.setSendChatMsg(wsChatService.getDealAfterByMessageAvatar(bean.getChatMsg().getData().getUser_info().getNice_name(), bean.getChatMsg().getData().getUser_info().getLevel(), bean.getChatMsg().getData().getUser_info().getVip_status(), bean.getChatMsg().getData().getUser_info().getControl_status(), bean.getChatMsg().getData().getUser_info().getGuard_status(), bean.getChatMsg().getData().getContent(), bean.getChatMsg().getData().getUser_info().getMedal(), bean.getChatMsg().getData().getUser_info().getNoble(), bean.getChatMsg().getData().getUser_info().getPretty_number()));
                                mListChats.add(bean);
                                updateChatAdapter();
                            }
                        } else {
                            mListChats.add(chatBean);
                            updateChatAdapter();
                        }
                        msgBeans.remove(0);

                        if (mHandler != null) {
                            mHandler.postDelayed(this, (int) ((Math.random() * (100 - 30) + (30))));
                        }
                    } else {
                        isHistoryMsg = false;
                        if (mHandler != null) {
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
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                // The private-message dialog opens only when the check succeeds. Errors are
                // ignored.
                showHailiaoPriveLetter();
            }
        });


    }

    private void getMoreLive() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);

        AppApiService.getInstance().getMoreLive(map, new NetObserver<BaseResponse<List<HotLiveListBean>>>(getContext(), true) {

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<HotLiveListBean>> baseResponse) {
                // The dialog is created once and then shown with each new list.
                if (moreLiveDialog == null) {
                    moreLiveDialog = new MoreLiveDialog(getActivity());
                }
                moreLiveDialog.show();
                moreLiveDialog.setData(baseResponse.getData());


            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }


    @OnClick({R.id.iv_live_close,  R.id.bt_send_chat, R.id.flSendAgain, R.id.layout_hi_chat_lianmai, R.id.llStar, R.id.tvMoreLive, R.id.iv_live_more, R.id.iv_live_gift, R.id.iv_sixin, R.id.iv_hi_chat_voice, R.id.iv_lianmai, R.id.screen_shot, R.id.iv_follow, R.id.iv_share, R.id.text_live_chat, R.id.img_first_charge, R.id.record_progress, R.id.out_record, R.id.iv_live_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_send_chat:
                // Sends a barrage when the danmu switch is on, and a normal chat message
                // otherwise.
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
            case R.id.iv_live_goods:
                Bundle goods = new Bundle();
                goods.putString("roomId", roomId);
                goods.putString("anchorId", anchorUid);
                startActivity(LiveProductsActivity.class, goods);
                break;
            case R.id.iv_hi_chat_voice:
                if (wsChatService == null) {
                    return;
                }
                // micStatus 0 (mic open) asks the server to mute, and 1 asks it to unmute. -1,
                // meaning not seated, shows a toast inside micStatus and sends nothing.
                if (micStatus() == 0) {
                    wsChatService.voiceShutSpeak(roomId, getUserID());
                } else if (micStatus() == 1) {
                    wsChatService.cancelVoiceSpeak(roomId, getUserID());
                }
                break;
            case R.id.iv_lianmai:
                // With camera and audio permission it asks to link with the anchor. Otherwise it
                // requests them under code 1001, which onRequestPermissionsResult handles.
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
                // Voice rooms open the more-functions screen. Other rooms refresh the turntable
                // flag before opening the settings dialog.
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
            case R.id.iv_sixin:
                sixinCheck();
                break;
            case R.id.layout_hi_chat_lianmai:
                // The label text decides the action. The apply label takes the first empty seat
                // when no application is needed and seats remain, and otherwise opens the channel
                // screen. Any other label leaves the seat index stored in the tag.
                if (tvLianMai.getText().equals(StringUtils.getString(R.string.apply_mai))) {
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
                // Confirming the star rules opens the gift dialog on item 3.
                DialogUtil.showDialog(getContext(), StringUtils.getString(R.string.star_rules), starConfigBean.getDesc(),
                        StringUtils.getString(R.string.to_attend), StringUtils.getString(R.string.cancel), true, 0.8f, true,
                        (dialog, which) -> {
                            showGiftDialog(0, "", roomId);
                            mGiftDialogFragment.setSelectItem(3);
                        });
                break;
            case R.id.out_record:
                record_layout.setVisibility(View.GONE);
                llBottomMenu.setVisibility(View.VISIBLE);
                break;
            case R.id.record_progress:
                if (mVideoGenerate) {
                    Toasty.info(mthis, getString(R.string.app_live_handler_video_waite)).show();
                }
                break;
            case R.id.screen_shot:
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

    private int micStatus() {
        // Returns -1 with a toast when this user holds no slot, 1 when seatMuetMap marks them
        // muted, and 0 otherwise. Boolean.TRUE.equals treats a missing entry as unmuted.
        Boolean inseat = false;
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if (info != null && info.userId != null && info.userId.equals(getUserID())) {
                inseat = true;
            }
        }
        if (!inseat) {//不在麦上
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_no_in_seat));
            return -1;
        }
        if (Boolean.TRUE.equals(seatMuetMap.get(getUserID()))) {
            return 1;
        }
        return 0;
    }

    private void muteMyMicphone(int micStatus, String uid) {
        boolean isOpen;
        // 1 means the mic is open and anything else means it is closed. Message 64 passes 1 and
        // message 65 passes 0.
        if (micStatus == 1) {
            isOpen = true;
        } else {
            isOpen = false;
        }


        // For this user it shows a toast, sets the mic button and mutes or unmutes local TRTC
        // audio. For any user it then records the flag and marks matching slots.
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
        if (mTRTCVoiceRoom != null && uid.equals(getUserID())) {

            mTRTCVoiceRoom.muteLocalAudio(!isOpen);
        }
        // Outside voice mode the map is null, so the slot update and redraw are skipped.
        if (seatMuetMap == null) {
            return;
        }
        seatMuetMap.put(uid, !isOpen);
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if (info != null && info.userId != null && info.userId.equals(uid)) {
                info.setUserMute(!isOpen);
                L.INSTANCE.e("isUserMute" + (isOpen));
                info.anchorUid = anchorUid;
            }
        }
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        // Pushes the updated list to the view model before redrawing.
        hiChatViewModel.gethiChatSeatList(seatChangeList);
        L.INSTANCE.e("updateUI");
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Shows a toast when any permission from request 1001 failed.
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
            // isManage is true when the user identity is above 1.
            bundle.putBoolean("isManage", enterRoom.getUser().getIdentity() > 1 ? true : false);
            startActivity(HiChatMoreFunActivity.class, bundle);
        }
    }

    //打赏窗口
    private void showGiftDialog(int from, String receiverId, String roomId) {
        Log.e("Test-1-1-VideoPlayer", "showGiftDialog: roomId => " + roomId);
        // Stores the seated users as text before the dialog opens.
        MyApplication.getInstance().setProperty("list_hailiao", mVoiceRoomSeatAdapter.getOnSeatList().toString());
        // from 1 targets our PK anchor and from 2 targets the opponent, and both need all three PK
        // infos. from 0 keeps the current target fields.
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
        // The dialog is built once with the values at hand. Later calls update the target fields
        // only for from 1 or 2, but update room, receiver and star flags on every call.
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
                    sbSendAgain.setCurProcess(0);
                    startSendAgainTimer();
                }
            });
        }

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
        boolean isShowStar = false;
        if (starConfigBean != null) {
            int isShowStars = starConfigBean.getIs_show();
            if (isShowStars == 1 && starConfigBean.getIs_show_gift() == 1) {
                isShowStar = true;
            }
        }
        mGiftDialogFragment.setShowStar(isShowStar);
        // Closing the dialog hides both PK highlight overlays after a PK-side gift.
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
            // A 5000 ms countdown ticking every 100 ms, whose progress is the elapsed time. For
            // example, 3200 ms left sets progress to 1800. Cancelling and then starting restarts
            // it from 0 on each gift.
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long l) {
                    sbSendAgain.setCurProcess((int) (5000 - l));
                }

                @Override
                public void onFinish() {
                    // When the timer ends the send-again button hides, and the web view returns
                    // except in replay rooms.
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
        sendAgainTimer.cancel();
        sendAgainTimer.start();
    }

    //开始视频录制5秒之后可用
    void startRecordByLive() {
        // The first call starts recording. A later call stops it only when more than five seconds
        // were recorded, and otherwise shows a toast.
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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(mthis, getString(R.string.app_live_your_phone_no_support)).show();
        } else {
            if (mediaProjectionManager != null) {
                // The result comes back in onActivityResult under REQUEST_MEDIA_PROJECTION.
                startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
            }
        }
    }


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

    /**
     * 开通会员
     */
    protected void showVipDialog() {

        // Calling this while the dialog is added dismisses it; otherwise it shows it.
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

    private void initHandler() throws Exception {
        // Handler on the looper of the thread that calls initHandler. Each branch casts msg.obj to
        // the type that its what-code carries, so senders must match it. Codes not listed go to
        // onHandle, whose exceptions are caught.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                L.INSTANCE.e("---initHandler---handleMessage------>" + msg.what);
                // Closes the products screen and any pay prompt, tears down playback and shows the
                // end dialog.
                if (msg.what == 11) {
                    AppManager.getInstance().finishActivity(LiveProductsActivity.class);
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                    videoPlayerEnd();
                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 7) {//踢出房间
                    onKick((ChatBean) msg.obj);
                } else if (msg.what == 12) {//系统关闭
                    videoPlayerEnd();
                    // After teardown a non-cancellable message shows the close text. Confirming it
                    // opens the end dialog.
                    DialogHelp.getMessageDialog(mthis, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int witch) {
                            showLiveEndDialog(roomId, "Consumer");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 19) {//踢出房间
                    // Playback ends. The activity finishes only when the message text contains the
                    // banned string.
                    String msg_string = ((ChatBean) msg.obj).getKickRoom().getData().getMsg();
                    videoPlayerEnd();
                    if (!msg_string.isEmpty() && msg_string.contains(StringUtils.getString(R.string.has_banned))) {
                        getActivity().finish();
                    }

                } else if (msg.what == 20) {//房间开关(房间改变)
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);

                } else if (msg.what == 21) {//扣费
                    // Code "0" starts the stream once. "1005" in a type "3" room stops the
                    // heartbeat and finishes the activity, and the recharge dialog is requested in
                    // all "1005" cases. "1008" offers to pay again or leave. Other codes only show
                    // a toast.
                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();
                    if (TextUtils.equals("0", livePay.getCode())) {//扣费成功
                        isPay = true;
                        if (!isBeLive) {
                            mLivePlayer.startLivePlay(publishUrl);
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }
                    } else if (TextUtils.equals("1005", livePay.getCode())) {//余额不足
                        isPay = false;
                        if (roomType.equals("3"))
                        {
                            if (mHandler != null) {
                                mHandler.removeCallbacks(heartbeatTask);
                            }
                            onLiveStop();
                            videoPlayerEnd();
                            getActivity().finish();
                            isBeLive = false;
                        }
                        showRechargeDialog("1");
                    } else if (TextUtils.equals("1008", livePay.getCode())) {
                        isPay = false;
                        DialogHelp.getConfirmDialog(mthis, livePay.getMsg(), new DialogInterface.OnClickListener() {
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
                                getActivity().finish();
                            }
                        }).setCancelable(false).show();
                    } else {
                        isPay = false;
                        Toasty.info(mthis, livePay.getMsg()).show();
                    }

                } else if (msg.what == 23) {
                    // Stores the new PK ids and sides and replaces the guard lists, filling the
                    // target list in reverse order, before startPK switches the layout.
                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    pk_type = beginPk.getData().getPk_type();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();
                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    if (targetInfo.getGuard_list().size() > 0) {
                        List guardListBeans = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            guardListBeans.add(targetInfo.getGuard_list().get(i));
                        }

                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                        }
                        guardListBeans_target.addAll(guardListBeans);
                    }
                    isPkstate = true;
                    startPK();

                } else if (msg.what == 24) {

                    // Ticks are ignored without a PK id. At "8" the sound starts and replays on
                    // completion, at "0" it is released, and at "10" the countdown animation
                    // starts.
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    String time = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()) + 0);
                    if (tvTimetext == null) {
                        return;
                    }
                    tvTimetext.setText(time + "");
                    ivTimeicon.setVisibility(View.VISIBLE);
                    // The time panel shows only while the red and blue rank lists are visible.
                    if (hlRoomUserTargetList.getVisibility() == View.VISIBLE) {//判断红蓝列表是否显示中
                        llTimepanel.setVisibility(View.VISIBLE);
                    }
                    if ("8".equals(pking.getData().getTime())) {
                        mMediaPlayer = MediaPlayer.create(mthis, R.raw.doudou);
                        mMediaPlayer.start();
                        // 设置播放结束监听
                        mMediaPlayer.setOnCompletionListener(mp -> {
                            TLog.log("MediaPlayer onCompletion:");
                            mMediaPlayer.start();
                        });

                        // 设置播放错误监听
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
                    if ("0".equals(pking.getData().getTime()) && mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                    if ("10".equals(pking.getData().getTime())) {
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                    }

                } else if (msg.what == 25) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
                    // Needs activeInfo to tell which image belongs to our anchor. The left image
                    // is our anchor and the right image the opponent.
                    if (activeInfo == null) {
                        return;
                    }
                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);
                    if (pkResult.getData().getWin_status().equals("0")) {//平局
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                    } else if (pkResult.getData().getWin_status().equals("1")) {//胜利
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主播A获得胜利
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {//主播B获得胜利
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {//失败
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {//主播A获得失败
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        } else {//主播B获得失败
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        }
                    }

                } else if (msg.what == 26) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    Acing acing = ((ChatBean) msg.obj).getAcing();
                    // Shows the text with the formatted time in blue and hides the clock icon.
                    tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime()) + 0));
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    tvTimetext.setVisibility(View.VISIBLE);
                    llTimepanel.setVisibility(View.VISIBLE);

                } else if (msg.what == 27) {
                    if (TextUtils.isEmpty(pk_id)) {
                        return;
                    }
                    endPK();
                } else if (msg.what == 28) {
                    // Energy is the active side's fraction. With our anchor active, progress is
                    // energy × 100 and the icon center sits at progresswidth × energy. For
                    // example, energy 0.3, width 1000 px and icon width 40 px give progress 30 and
                    // x = 280. Otherwise the bar is mirrored with 1 − energy.
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();

                    if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {

                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);//设置图标的坐标
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());

                    } else {

                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);//设置图标的坐标
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }
                    // The rank lists are swapped when our anchor is the target side, matching
                    // initData.
                    if (updatePkEnergy.getData() != null) {
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                            if (updatePkEnergy.getData().getTarget_rank() != null) {

                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {

                                activeRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        } else {
                            if (updatePkEnergy.getData().getTarget_rank() != null) {
                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if (updatePkEnergy.getData().getActive_rank() != null) {
                                targetRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }

                    }
                } else if (msg.what == 50) {
                    // Invitation from the anchor. It shows the accept or reject dialog with the
                    // link id.
                    InviteLinkMicMsg linkMicMsg = ((ChatBean) msg.obj).getLinkMicMsg();
                    if (linkMicMsg == null) {
                        return;
                    }
                    InviteLinkMicMsg.InviteLinkMic data = linkMicMsg.getData();
                    if (data == null) {
                        return;
                    }
                    LogUtils.wTag(StringUtils.getString(R.string.invitation_successful), data.getContent());
                    showNewTipDialog(anchorUid, roomId, data.getLink_mic_data().getLink_mic_id());
                } else if (msg.what == 51) {//连麦被拒绝

                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    Toasty.info(mthis, denyConnectMsg.getData().getContent()).show();
                } else if (msg.what == 52) {//连麦开始
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) {
                    // This user's own link starts pushing and clears the danmu room id. Another
                    // user's link gets a small player window.
                    BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = buildLinkMicMsg.getData().getLink_mic_data();
                    mLinkMicMsgs.add(buildLinkMicMsg);
                    if (TextUtils.equals(link_mic_data.getUser_id(), MyApplication.getInstance().getUserId_2())) {//自己
                        initLiveTencentPlay(link_mic_data.getUser_push(), link_mic_data.getLink_mic_id());
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = link_mic_data.getLink_mic_id();
                        L.INSTANCE.e("lajflasdfjalsdf");
                        lvDanmuView.setRoomId("");
                    } else {//别人
                        connectMic(link_mic_data.getUser_pull(), link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
                    }
                } else if (msg.what == 54) {
                    Log.e("关闭连麦===", "=========");
                    // Removes the link window. When it was this user's link, beauty stops, swiping
                    // returns, the status resets and the end dialog shows. The play URL is then
                    // chosen again.
                    FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
                    liveLinkView.removeUser(data.getLink_mic_data().getLink_mic_id());
                    if (TextUtils.equals(getUserID(), data.getLink_mic_data().getUser_id())) {//自己的
                        BeautyManage.getInstance().onDestroy();
                        isScroll(true);
                        mConnectVoiceStatus = 0;

                        EndConnectVoiceDialog dialog = new EndConnectVoiceDialog();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FinishLinkMicMsg", data);
                        dialog.setArguments(bundle);
                        //保证一次只弹出一个dialog
                        if (dialog.isAdded() || dialog.isShowing()) {
                            dialog.dismiss();
                        } else {
                            dialog.show(getChildFragmentManager(), EndConnectVoiceDialog.class.getSimpleName(), true);
                        }
                    }
                    switchAnchorPlayUrl();
                } else if (msg.what == 56) {
                    // A "share" packet already in the list only updates its share amount. New
                    // share packets and other packet types are appended.
                    RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();

                    if (redPacketMsg != null) {
                        RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                        if (TextUtils.equals(redPacket_info.getType(), "share")) {
                            boolean isContainTheData = false;
                            if (mRedPacketInfoList.size() > 0) {

                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {

                                    RedPacketInfo mRedPacketInfo = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                    if (mRedPacketInfo.equals(redPacket_info)) {//找到该袋红包
                                        mRedPacketInfo.setShare_result_amount(redPacket_info.getShare_result_amount());
                                        isContainTheData = true;
                                        break;
                                    }
                                }
                            }
                            if (!isContainTheData) {
                                mRedPacketInfoList.add(redPacketMsg);
                            }

                        } else {

                            mRedPacketInfoList.add(redPacketMsg);
                        }
                    }
                } else if (msg.what == MSG_DISMISS_LOADING) {
                    Log.d("hailiao", "handleMessage: 111001");
                    mHandler.removeMessages(MSG_DISMISS_LOADING);
                    mProgressBar.setVisibility(View.GONE);
                    mIsTakingSeat = false;
                } else if (msg.what == 58) {
                    Log.e("TTTT", "----onHandle----------->58");
                    //背景变更
                    HailiaoBackgroundBean mhailiaoBackgroundBean = ((ChatBean) msg.obj).getMhailiaoBackgroundBean();
                    Log.d("hailiao", "onHandle:-->21" + mhailiaoBackgroundBean.getData().getBackground_url());
                    GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), mhailiaoBackgroundBean.getData().getBackground_url(), ivBgLoading, R.mipmap.image_placeholder_long_2);
                    L.INSTANCE.e("ivBgLoading");
                } else if (msg.what == 60) {
                    //游戏介绍变更
                    enterRoom.getRoom().setContent((String) msg.obj);
                    GameIntroductionDialog.INSTANCE.updateContents(enterRoom.getRoom().getContent());
                } else if (msg.what == 61) {
                    // A user was placed on a slot and recorded as unmuted. When it is this user,
                    // isInvite is set and loginTRTC runs, whose chain ends in startTakeSeat
                    // posting message 100. The slot at the server position is then replaced.
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(obj.getUser_id(), obj.getNickname(), obj.getAvatar(),
                            obj.getTotal_score(), obj.getGender(), true, false);
                    userInfo.setPosition(obj.getPosition());
                    seatMuetMap.put(userInfo.getUserId(), false);
                    allSeatUser.put(obj.getUser_id(), userInfo);
                    if (obj != null) {
                        if (obj.getNoble() != null) {
                            userInfo.setNoble(obj.getNoble());
                        }
                    }
                    L.INSTANCE.e("allSeatUser.size():" + userInfo.getUserId());
                    L.INSTANCE.e("allSeatUser.size():" + getUserID());
                    if (userInfo.getUserId().equals(getUserID())) {//进房
                        isInvite = true;
                        L.INSTANCE.e("allSeatUser.size():");

                        loginTRTC();

                    }
                    enterSeat(userInfo.getPosition(), userInfo);
                    L.INSTANCE.e("allSeatUser.size():" + getUserID() + " --" + new Gson().toJson(userInfo));
                } else if (msg.what == 62) {
                    // Stores the new application rule for later seat requests.
                    seatApply = (int) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                } else if (msg.what == 63) {

                    String obj = (String) msg.obj;
                    L.INSTANCE.e("leaveSeat:" + obj);
                    // When this user left, the TRTC seat and room are left. The slot is cleared
                    // for any user.
                    if (obj.equals(getUserID())) {
                        L.INSTANCE.e(" 真正的离开 2179" + "9999999");
                        leaveSeat();
                    }
                    removeUser(obj);
                } else if (msg.what == 64) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteMyMicphone(1, obj.getUser_id());
                } else if (msg.what == 65) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteMyMicphone(0, obj.getUser_id());

                } else if (msg.what == 66) {
                    // Shows the dialog to accept or reject the pick-seat invitation.
                    TRTCVoiceRoomDef.UserInfo obj = (TRTCVoiceRoomDef.UserInfo) msg.obj;
                    L.INSTANCE.e("micId:" + obj.getVoice_link_mic_id());
                    invitePickSeat(obj.getVoice_link_mic_id(), obj.getContent());
                } else if (msg.what == 67) {
                    // Gives the user's entry the new position and swaps it with the slot at that
                    // position. For example, a user in slot 2 moving to 5 swaps slots 2 and 5, so
                    // the empty entry from 5 ends up at 2. The tag keeps the new index for
                    // leaving.
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    int index = -1;
                    for (int i = 0; i < seatChangeList.size(); i++) {
                        TRTCVoiceRoomDef.UserInfo mEnterSeatBean = seatChangeList.get(i);
                        if (mEnterSeatBean != null && mEnterSeatBean.getUserId() != null && !TextUtils.isEmpty(mEnterSeatBean.userId) && mEnterSeatBean.getUserId().equals(obj.getUser_id())) {
                            index = i;
                            mEnterSeatBean.setPosition(obj.getPosition());
                            break;
                        }
                    }
                    if (index != -1) {
                        tvLianMai.setTag("" + obj.getPosition());
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        Collections.swap(seatChangeList, obj.getPosition(), index);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                    }
                    findNodel();
                } else if (msg.what == 68) {

                    NobleOpen obj = (NobleOpen) msg.obj;
                    // Sets the is_noble property when the opener is this user, then queues the
                    // noble-open animation.
                    obj.setRoomId(roomId);
                    if (obj.getUser_id().equals(getUserID())) {
                        MyApplication.getInstance().setProperty("is_noble", "1");
                    }
                    lvOpenNobleiew.addTimes(obj);
                } else if (msg.what == 70) {
                    int temp = msg.arg1;
                    int status = msg.arg2;
                    // arg1 is the slot index and arg2 the status. Status 2 closes the slot and any
                    // other value opens it.
                    seatChangeList.get(temp).setClose(status == 2);
                    findNodel();

                } else if (msg.what == 72) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    // 72 passes false and 71 passes true to muteSeatByAnchor, with the last tapped
                    // slot as the position argument.
                    muteSeatByAnchor(itemPosTemp, false, obj.getUser_id(), obj.getHandle_user());
                } else if (msg.what == 71) {
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, true, obj.getUser_id(), obj.getHandle_user());
                } else if (msg.what == 73) {
                    Speak obj = (Speak) msg.obj;
                    // The server position is used directly as the list index.
                    seatChangeList.get(obj.getPos()).setIsSpeak(obj.getStatus());
                    findNodel();
                } else if (msg.what == 75) {
                    if (mVoiceRoomSeatAdapter != null) {
                        // Clears the score of every occupied slot and redraws the grid.
                        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
                            if (userInfo.isUsed()) {
                                userInfo.setTotal_score("");
                            }
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 100) {
                    L.INSTANCE.e("hailiaoonCallback:------->>>>>>>> " + changeSeatIndexToModelIndex(itemPos));
                    // Takes the TRTC seat at itemPos. A result of -1 leaves the seat and retries
                    // after 1000 ms, up to three times, and any non-zero code hides the spinner.
                    // If the mic button is off, local audio is muted after entering.
                    mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(itemPos), (code, msgs) -> {
                        L.INSTANCE.e("hailiaoonCallback: " + code + msg);
                        isHasSeat = true;

                        if (!ivHiChatVoice.isSelected()) {
                            mTRTCVoiceRoom.muteLocalAudio(true);
                        }

                        // retry taking the seat up to three times
                        if (code == -1 && times < 3) {
                            times += 1;
                            mTRTCVoiceRoom.leaveSeat(null);
                            L.INSTANCE.e("----------loginTRTC------");
                            sendEmptyMessageDelayed(100, 1000);
                        } else {
                            times = 0;
                        }

                        if (code != 0) {
                            showTakingSeatLoading(false);
                        }
                    });
                } else if (msg.what == 101) {
                    // msg.obj is the mute flag passed straight to local audio.
                    boolean open = (boolean) msg.obj;
                    mTRTCVoiceRoom.muteLocalAudio(open);
                } else if (msg.what == 78) {//房主退出房间的消息
                    ChatBean chatBean = (ChatBean) msg.obj;
                    // Copies the host's exit flag onto slot 0 and clears its mute and speaking
                    // state.
                    String isExit = chatBean.getHostLeaveMsg().getData().getIs_exit();
                    TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(0);
                    userInfo.setIs_exit(isExit);

                    userInfo.setUserMute(false);
                    userInfo.setSeatMute(false);
                    userInfo.setIsSpeak("0");
                    mVoiceRoomSeatAdapter.notifyItemChanged(0);

                } else if (msg.what == 79) {
                    // When this user appears in the list and has no link yet, their entry is added
                    // as a pusher, with beauty when enabled. Otherwise the first link not yet
                    // shown is added as a player. One user is added per message.
                    List<LinkMicMsg> linkMicMsgs = (List<LinkMicMsg>) msg.obj;
                    if (CollectionUtils.isEmpty(linkMicMsgs)) {
                        return;
                    }

                    //是否是自己连马
                    String selfUid = getUserID();
                    if (!liveLinkView.isLinkMicWithUid(selfUid) && isContainSelf(linkMicMsgs)) {
                        for (LinkMicMsg linkMicMsg : linkMicMsgs) {
                            if (TextUtils.equals(linkMicMsg.getUser_id(), selfUid)) {

                                if (isBeauty) {
                                    //开启美颜
                                    BeautyManage.getInstance().addContentView(getContext(), true);
                                    TiSDKManager.getInstance().setTrackerHandlerEnabled(true);

                                }

                                liveLinkView.addPusherUser(linkMicMsg, isBeauty);
                                isScroll(false);
                                mConnectVoiceStatus = 2; // linked: the more-menu's 连麦互动 hangs up this link
                                mSelfConnectMicId = linkMicMsg.getLink_mic_id();
                                mConnectTime = System.currentTimeMillis();
                                break;

                            }
                        }
                    } else {
                        for (LinkMicMsg linkMicMsg : linkMicMsgs) {
                            if (!liveLinkView.isLinkMic(linkMicMsg.getLink_mic_id())) {
                                liveLinkView.addPlayerUser(linkMicMsg);
                                break;
                            }
                        }
                    }
                    switchAnchorPlayUrl();

                } else if (msg.what == 80) {

                    // Refreshes the star display with the new bean.
                    setStarState((EnterRoomBean.StarBean) msg.obj);

                } else if (msg.what == 81) {
                    // 1 shows the add-link button and other values hide it.
                    liveLinkView.setShowAdd(((int) msg.obj) == 1);
                } else {
                    try {
                        onHandle(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    private void switchAnchorPlayUrl() {
        // With any link user the RTC pull URL is played; without one, publishUrl is played. The
        // player is stopped and rebound to videoView in both cases.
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

    private boolean isContainSelf(List<LinkMicMsg> list) {
        String my_user_id = getUserID();
        for (LinkMicMsg msg : list) {
            if (TextUtils.equals(msg.getUser_id(), my_user_id)) {
                return true;
            }
        }
        return false;
    }

    private void showNewTipDialog(String anchor_id, String room_id, String link_mic_id) {
        // Agree sends allowConnect and reject sends denyConnect, each with the anchor, room and
        // link ids from message 50.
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
        // Shows the system text in the marquee while the fragment is visible.
        if (isVisible() && tvMarquee != null) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(msg);
        }
    }
    private void stopPublishRtmp() {
        // Stops capture and music before stopping the push and releasing the pusher. The field is
        // then set to null, so the caller needs a non-null pusher.
        mLivePusher.stopMicrophone();
        mLivePusher.getAudioEffectManager().stopPlayMusic(10);
        mLivePusher.stopCamera();
        mLivePusher.stopScreenCapture();
        mLivePusher.setObserver(null);
        mLivePusher.stopPush();
        mLivePusher.release();
        mLivePusher = null;
    }
    private void isScroll(boolean bool) {
        // Swiping is switched only when the host activity is VideoPlayNewActivity.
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
        // Adds an 80 × 87 dp window, tagged with the link id, to the link column for another
        // user's stream.
        moveTXCloudVideoView.setTag(tag);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, avatar, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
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
                // Cancel stops and unregisters this window's player, destroys the view and tells
                // the server to close the link.
                V2TXLivePlayer micPlayer = micPlayerMap.remove(tag);
                if (micPlayer != null) {
                    micPlayer.stopPlay();
                    micPlayerList.remove(micPlayer);
                }
                TXCloudVideoView livePlayer = moveTXCloudVideoView.getVideoView();
                livePlayer.onPause();  // mCloudVideoView 为 SDK 提供的播放器画面承载控件
                livePlayer.onDestroy();

                moveTXCloudVideoView.setVisibility(View.GONE);

                wsChatService.sendCloseMic(roomId, tag, getUserID());
            }

            @Override
            public void showTXRefreshVIew() {
                // Refresh creates a new player for the same window and link id.
                initVideoPlayer(pull, moveTXCloudVideoView.getVideoView(), tag);
            }
        });


    }

    /**
     * 创建自己的连麦窗口,并开始推流
     */
    void initLiveTencentPlay(String publishRtmp, String tag) {
        // Starts this user's own link. mSelfTag marks the window so onLiveStopConnectMic can find
        // it, and mConnectTime starts the session clock.
        isScroll(false);
        mSelfTag = tag;
        mConnectTime = System.currentTimeMillis();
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
                // Cancel restores swiping, destroys the view, releases the pusher and tells the
                // server to close the link.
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
        // The pusher renders into the 166 × 117 dp window and pushes at 960 × 540 with
        // music-quality audio, using the front camera with mirrored encoding.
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
        // A new fragment is created on each call unless one is showing. Its click listener opens
        // the user info dialog for non-empty ids.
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
        switch (msg) {
            case "success":
                // After a successful recharge in room types "2" to "4", the VIP flow reopens the
                // VIP dialog. Otherwise it pays for the room again and, for type "3", restarts the
                // heartbeat.
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType) || TextUtils.equals("4", roomType)) {
                    if (isVipCallback) {
                        showVipDialog();
                    } else {
                        if (wsChatService != null) {
                            wsChatService.payByLive(roomId, roomType, getUserID());
                        }
                        if (TextUtils.equals("3", roomType) && mHandler != null){
                            mHandler.postDelayed(heartbeatTask, 0);
                        }
                    }
                }
                // Any successful recharge removes the first-charge icon and dialog.
                imgFirstCharge.setVisibility(View.GONE);
                dismissFirstChargeDialog();
                break;
            case "error":
                if (TextUtils.equals("2", roomType) || TextUtils.equals("3", roomType)
                        || TextUtils.equals("4", roomType)) {
                    // After a failed recharge in those room types, a non-cancellable prompt offers
                    // to pay again or to leave.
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
        // Cancelling a recharge shows the same pay-or-leave prompt as a failed recharge.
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
                // Rebuilds link windows from page 1 of the server list. Camera and mic follow
                // is_video and is_speak being "1", and the play URL is then chosen.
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
                switchAnchorPlayUrl();
            }

            @Override
            public void onError(int code, String errorMsg) {
                MyToast.INSTANCE.show(context, errorMsg);
            }
        });
    }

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
                // The response is serialized back to JSON to read its code. "0" starts the stream
                // once and stores VIP status and expiry. "1005", a JSON error or a request error
                // opens recharge. Other codes do nothing.
                String data = GsonUtils.getInsatance().beanToJson(response);
                try {
                    JSONObject json = new JSONObject(data);
                    String code = json.getString("code");
                    switch (code) {
                        case "0":
                            //充值成功
                            isPay = true;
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

    /**
     * 处理房间切换 涉及到开 关 直播
     *
     * @param switchMode
     */
    private void onDealWithRoom(SwitchMode switchMode) {
        TLog.error("====SwitchMode==>" + switchMode.toString());
        // Only switches with code "0" are handled. They replace roomType and roomMsg and dismiss
        // any open prompt.
        if (switchMode.getCode().equals("0")) {
            roomType = switchMode.getData().getType();
            roomMsg = switchMode.getData().getContent();
            if (msgDialog != null && msgDialog.isShowing()) msgDialog.dismiss();
            if (switchMode.getData().getType().equals("5")) {//用户等级不够
                String type_val = switchMode.getData().getType_val();
                String level = AppConfig.getAppConfig().get(mthis, "level");
                // Empty strings count as 0. For example, type_val 10 with level 8 closes the room
                // after the message and starts the 5 s pay timer, while level 10 passes.
                if (Integer.valueOf(type_val.isEmpty() ? "0" : type_val) > Integer.valueOf(level.isEmpty() ? "0" : level)) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getMessageDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            videoPlayerEnd();
                            getActivity().finish();
                        }
                    }).setCancelable(false).create();
                    msgDialog.show();
                }
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else if (TextUtils.equals("2", switchMode.getData().getType()) || TextUtils.equals("3", switchMode.getData().getType())) {
                //弹窗付费
                isVipCallback = false;
                isPay = false;
                onDownTimer();
                msgDialog = DialogHelp.getConfirmDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (TextUtils.equals("2", switchMode.getData().getType())) {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, switchMode.getData().getType(), getUserID());
                            }
                            if (null != mHandler) {
                                mHandler.removeCallbacks(heartbeatTask);
                            }
                        } else if (TextUtils.equals("3", switchMode.getData().getType())) {
                            if (null != mHandler) mHandler.postDelayed(heartbeatTask, 0);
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
            } else if (TextUtils.equals("4", switchMode.getData().getType())) {
                //弹窗开通VIP
                isVipCallback = true;
                // The VIP prompt is skipped when the stored vip_status is "1".
                if (!TextUtils.equals("1", AppConfig.getAppConfig().get(mthis, "vip_status"))) {
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(mthis, switchMode.getData().getContent(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                             showVipDialog();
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
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else if (TextUtils.equals("0", switchMode.getData().getType())) {
                // Type "0" resumes the stream if it is not playing.
                if (!isBeLive) {
                    mLivePlayer.startLivePlay(publishUrl);
                    ivBgLoading.setVisibility(View.GONE);
                    isBeLive = true;
                }
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            } else {
                if (null != mHandler) {
                    mHandler.removeCallbacks(heartbeatTask);
                }
            }
        }
    }

    /**
     * 倒计时交费时间5s
     */
    private void onDownTimer() {
        // Five seconds after a prompt, the stream stops if isPay is still false. A payment that
        // succeeds in time keeps playback going.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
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

    /**
     * 结算自己的座位下标
     *
     * @return
     */
    private int resultSelfSeatIndex() {
        // Returns the first slot holding this user's id, or -1. TextUtils.equals tolerates null
        // ids in empty slots.
        for (int index = 0; index < seatChangeList.size(); index++) {
            TRTCVoiceRoomDef.UserInfo entity = seatChangeList.get(index);
            if (TextUtils.equals(entity.getUserId(), getUserID())) {
                return index;
            }
        }
        return -1;
    }

    private void videoPlayerEnd() {
        if (wsChatService != null) {
            // In voice mode, exitVoice is sent with this user's slot index before exitRoom.
            // wsChatService is then nulled, so later socket calls in this class skip.
            if(isHiChat){
                int index = resultSelfSeatIndex();
                if (index != -1) {
                    wsChatService.exitVoice(roomId, String.valueOf(index), getUserID());
                }
            }
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        if (mGiftDialogFragment != null && mGiftDialogFragment.isShowing()) {
            mGiftDialogFragment.dismiss();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (this.liveLinkView != null) {
            this.liveLinkView.removeAllUser();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        VoicePlayer.getInstance().release();
        // Nulling mHandler drops queued messages and stops heartbeatTask, since that task reposts
        // only while mHandler exists.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (mTxVodPlayer != null) {
            mTxVodPlayer.setMute(true);
            mTxVodPlayer.stopPlay(true);
        }
        // Stops the main stream, the PK stream and the link-mic players in turn, then sets the
        // activity result to 1221.
        onLiveStop();
        onLiveStopVideo02();
        onLiveStopConnectMic();
        getActivity().setResult(1221);
    }

    @Override
    public void onDestroyView() {
        // videoPlayerEnd runs again here after the exit paths, so most of its steps check for null
        // first.
        videoPlayerEnd();
        TiSDKManager.getInstance().destroy();
        super.onDestroyView();

        Log.d("hailiao", "onDestroyView: --->11");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if(mTRTCVoiceRoom!=null){
            mTRTCVoiceRoom.exitRoom(null);
        }
        if(mLivePusher != null){
            stopPublishRtmp();
        }

        if (null != shotScreenService) {
            mthis.stopService(shotScreenService);
        }
        if("1".equals(roomTypeVideo) && videoView != null){
            videoView.onDestroy();
        }

        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();

        if (null != sendAgainTimer) {
            sendAgainTimer.cancel();
            sendAgainTimer = null;
        }
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        }
    }

    public void onBackPressed() {
        videoPlayerEnd();
    }

    private void onLiveStopConnectMic() {
        // Destroys only the video view of this user's own window, found by mSelfTag. It then stops
        // and removes every player in micPlayerList.
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), mSelfTag)) {
                    TXCloudVideoView videoView = moveTXCloudVideoView.getVideoView();
                    if (null != videoView) {
                        videoView.onDestroy();
                    }
                }
            }
        }
        for (Iterator<V2TXLivePlayer> iterator = micPlayerList.iterator(); iterator.hasNext();){
            V2TXLivePlayer v2TXLivePlayer = iterator.next();
            v2TXLivePlayer.pauseAudio();
            v2TXLivePlayer.stopPlay();
           iterator.remove();
        }
    }

    private void onLiveStop() {
        // Stops the main player, destroys videoView and shows the loading background again.
        if (null != mLivePlayer) {
            mLivePlayer.pauseAudio();
            mLivePlayer.stopPlay();
        }
        if(null != videoView){
            videoView.onDestroy();
        }
        if (ivBgLoading != null) {
            L.INSTANCE.e("ivBgLoading");
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }

        public void setFollow(String roomId, String authorId, boolean follow) {
            // Hides the follow button for the anchor and updates the PK follow flags and the
            // opponent card. The follow is sent only when the socket exists.
            if (authorId.equals(anchorInfo.getUser_id())) {
                tvAttention.setVisibility(follow ? View.GONE : View.VISIBLE);
            }
            if (targetInfo != null && authorId.equals(targetInfo.getUser_id()))
                targetInfo.setIs_follow(follow ? 1 : 0);

            if (activeInfo != null && authorId.equals(activeInfo.getUser_id()))
                activeInfo.setIs_follow(follow ? 1 : 0);

            if (targetInfo != null)
                mAvGift02.isFollow(targetInfo.getIs_follow() == 1);

        if (wsChatService == null) {
            return;
        }
        wsChatService.sendFollow(roomId, authorId);
    }

    /**
     * 查询关注状态后弹出主播头像操作框
     */
    public void isFollow(String userId) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", userId);
        AppApiService.getInstance().getFollowUser(map, new NetObserver<BaseResponse<FollowUserBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }
            @Override
            public void onSuccess(BaseResponse<FollowUserBean> baseResponse) {
                // Shows the avatar action sheet with the current follow state. Option 1 follows
                // the user.
                HiChatSetListDialog.INSTANCE.isFollow(baseResponse.getData().is_follow() == 1)
                        .setGameType(SetType.CLICK_THE_ANCHOR_AVATAR)
                        .setContext(mthis)
                        .setCallBack((setType, pos) -> {
                            if (pos == 1) getFollow(userId, true, true);
                            return null;
                        }).show();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });
    }
    public void sendTabLiveRoom(){
        if (wsChatService == null) {
            return;
        }
        wsChatService.sendTabLiveRoom(roomId, getUserID(), pk_id, from);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        Log.d("hailiao", "onError: " + errorMsg);
    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {
        Log.d("hailiao", "onWarning: " + warningMsg);
    }

    @Override
    public void onDebugLog(String log) {
        Log.d("hailiao", "onDebugLog: " + log);
    }

    @Override

    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        Log.d("hailiao", "onRoomInfoChange: " + roomInfo);
        // Stores the request flag and room name from the TRTC room.
        mNeedRequest = roomInfo.needRequest;
        mRoomName = roomInfo.roomName;
        L.INSTANCE.e("ivBgLoading");

    }
    protected void getAudienceList() {
        // Adds each TRTC room user except this user once to mMemberEntityMap and
        // mMemberEntityList. Ids already in the map are skipped.
        mTRTCVoiceRoom.getUserInfoList(null, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> list) {
                if (code == 0) {
                    Log.d("hailiao", "getAudienceList list size:" + list.size());
                    for (TRTCVoiceRoomDef.UserInfo userInfo : list) {
                        Log.d("hailiao", "getAudienceList userInfo:" + userInfo);
                        if (!mSeatUserMuteMap.containsKey(userInfo.userId)) {
                            AudienceEntity audienceEntity = new AudienceEntity();
                            audienceEntity.userAvatar = userInfo.userAvatar;
                            audienceEntity.userId = userInfo.userId;
                        }
                        if (userInfo.userId.equals(mSelfUserId)) {
                            continue;
                        }
                        MemberEntity entity = new MemberEntity();
                        entity.userId = userInfo.userId;
                        entity.userAvatar = userInfo.userAvatar;
                        entity.userName = userInfo.userName;
                        entity.type = 0;
                        if (!mMemberEntityMap.containsKey(entity.userId)) {
                            mMemberEntityMap.put(entity.userId, entity);
                            mMemberEntityList.add(entity);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorEnterSeat:--> ");
        // Records which user holds each TRTC seat, and this user's own index when it is theirs.
        mSeatInfoMap.put(index, user.userId);
        if (user.userId.equals(mSelfUserId)) {
            mSelfSeatIndex = index;
        }


    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorLeaveSeat:--> ");
        // Removing the user stops findNodel from copying their noble data back.
        allSeatUser.remove(user.getUserId());
        L.INSTANCE.e("allSeatUser.size():"+allSeatUser.size());
    }

    @Override
    public void onSeatMute(int index, boolean mute) {
        Log.d("hailiao", "onSeatMute:--> "+index+mute);
        MsgEntity entity = new MsgEntity();
        entity.type = 0;

        TRTCVoiceRoomDef.UserInfo entity1 = findSeatEntityFromUserId(index);
        if (null == entity1) {
            return;
        }

        if (mSelfSeatIndex == index) {
        }
    }


    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(int index) {
        // Matches on the slot's index field from initPostion, not on list position. After a swap
        // in message 67 the two can differ. -1 returns null.
        if (index == -1) return null;
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo entity : seatChangeList) {
                if (index == entity.getIndex()) return entity;
            }
        }
         return null;
    }
    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        L.INSTANCE.e("hailiaoonUserMicrophoneMute:--> "+userId+"mute"+mute);
    }

    private void updateMuteStatusView(String userId, boolean mute) {
        if (userId == null) return;
        // Sets the mute flag on the user's slot and redraws. The flag is recorded in
        // mSeatUserMuteMap even when no slot matches.
        TRTCVoiceRoomDef.UserInfo userInfo = findSeatEntityFromUserId(userId);
        if (userInfo != null) {
            userInfo.setUserMute(mute);
            findNodel();
            MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        }
        // 不需要更改自己的麦克风状态
        if (userId.equals(mSelfUserId)) {
        }

        mSeatUserMuteMap.put(userId, mute);
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Log.d("hailiao", "onSeatClose:--> "+index+"mute"+isClose);

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onAudienceEnter " + userInfo);

    }
    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "onAudienceExit " + userInfo);
    }

    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {

        // Forwards the volume to speakid for the main seat user or for anyone found in a slot.
        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            if (info != null) {
                int volume = info.volume;
                if (info.userId.equals(mMainSeatUserId)) {
                    speakid(info.userId, volume);
                } else if (findSeatEntityFromUserId(info.userId) != null) {
                   speakid(info.userId, volume);
                }
            }
        }

    }

    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(String userId) {
        // userId must be non-null, because equals is called on it.
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo entity : seatChangeList) {
                if (userId.equals(entity.getUserId())) return entity;
            }
        }
        return null;
    }

    private void speakid(String userId, int volume) {
        // Volume above 30 marks the slot "1" and anything lower marks it "0". For this user the
        // state goes to the server at most once per 2500 ms; for example, reports at 0 and 1000 ms
        // send only the first. The list is then pushed to the view model.
        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
            if (userId.equals(userInfo.userId)) {
                if (volume > 30) {
                    userInfo.isSpeak = "1";
                } else {
                    userInfo.isSpeak = "0";
                }
                if (userId.equals(getUserID())) {
                 if(!TextUtils.isEmpty(userInfo.isSpeak)){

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
        // Only pickSeat invitations open the accept dialog.
        if (cmd.equals("pickSeat")) {
            recvPickSeat(id, cmd, content);
        }

    }

    @Override
    public void onInviteeAccepted(String id, String invitee) {
        //invitee 被邀请的用户id
        Log.d("hailiao", "onInviteeAccepted: " + id + "invitee" + invitee);

        // When the invitation maps to a free slot and no request is pending, the spinner shows and
        // role 20 moves seat while other roles enter it. Failures hide the spinner; success leaves
        // it for the 2 s timeout.
        Integer seatIndex = mInvitationSeatMap.remove(id);
        Log.d("hailiao", "onInviteeAcceptedseatIndex: " + seatIndex);

        if (seatIndex != null && !seatChangeList.get(seatIndex).isUsed()) {
            if (mIsTakingSeat) {
                return;
            }

            showTakingSeatLoading(true);
            if (mCurrentRole == 20) {
                mTRTCVoiceRoom.moveSeat(changeSeatIndexToModelIndex(seatIndex), new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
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
        // Tapping this user's own window opens link settings. Hang-up closes the link, and the
        // camera and mic buttons send the opposite of their selected state. Beauty needs isBeauty.
        // Tapping another user opens their info dialog.
        if (TextUtils.equals(msg.getUser_id(), getUserID())) {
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
        // Same path as the link button: it asks the anchor when camera and audio are allowed, and
        // otherwise requests them under code 1001.
        if (PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        } else {
            PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    private void onKick(ChatBean obj) {
        // Acts only when the kicked id is this user. videoPlayerEnd nulls wsChatService first, so
        // the dialog's exitRoom call is skipped by its null check.
        if (obj.getKicking().getData().getUser_id().equals(getUserID())) {
            videoPlayerEnd();
            AlertDialog dialog = DialogHelp.getMessageDialog(mthis, getString(R.string.app_live_dialog_kick_room), (dialogInterface, i) -> {
                if (wsChatService != null) {
                    wsChatService.exitRoom(roomId, getUserID());
                }
                getActivity().finish();
            }).create();
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }


    private void startPK() {
        //隐藏连麦
        liveLinkView.setVisibility(View.GONE);
        // Switches to the split PK layout and closes the goods, coupon and discount windows of
        // VideoPlayNewActivity.
        isPkstate = true;
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        if (getActivity() != null && getActivity() instanceof VideoPlayNewActivity) {
            if (!getActivity().isFinishing()) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
            }
        }

        // Labels and avatars are arranged so the left side is always our anchor: the active side
        // when the anchor started the PK, and the target side otherwise.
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
            // Before the bar is measured, the width falls back to the screen width minus 24 dp.
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(getContext()) - DensityUtil.dip2px(getContext(), 24);
        }
        // Without energy data the bar sits at 50 with the icon centered and both counts at "0".
        if (pkenergy != null) {

            //正常计算
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                tvPkProgressLeftside.setText(pkenergy.getActive_energy());
                tvPkProgressRightside.setText(pkenergy.getTarget_energy());
                idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));

                currentPosition = progresswidth * pkenergy.getEnergy() - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;


                ivProgressicon.setTranslationX(currentPosition);


            } else {

                tvPkProgressLeftside.setText(pkenergy.getTarget_energy());
                tvPkProgressRightside.setText(pkenergy.getActive_energy());
                idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                //偏移位置
                currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;

                ivProgressicon.setX(currentPosition);
            }
        } else {
            idProgressbar01.setProgress(50);
            ivProgressicon.setTranslationX(progresswidth / 2 - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
            tvPkProgressLeftside.setText("0");
            tvPkProgressRightside.setText("0");
        }
        rlPkprogressPanel.setVisibility(View.VISIBLE);


        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
        // Each half is half the screen width wide and width/1.5 tall, with a top margin of
        // height/4.5. For example, 1080 × 2340 gives 540 × 720 halves and a 520 px margin.
        int half = this.mScreenWidth / 2;
        int half2 = this.mScreenWidth / 2;
        int half3 = this.mScreenWidth;

        RelativeLayout.LayoutParams pullLayoutParams = new RelativeLayout.LayoutParams(half, (int) ((double) half3 / 1.5));
        RelativeLayout.LayoutParams pushLayoutParams = new RelativeLayout.LayoutParams(half, (int) ((double) half3 / 1.5));
        RelativeLayout.LayoutParams maxViewLayoutParams = new RelativeLayout.LayoutParams(half3, (int) ((double) half3 / 1.5));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(half3, (int) ((double) half3 / 1.5));

        layoutParams2.setMargins(0, (int) ((double) mScreenHeight / 4.5), 0, 0);
        llVideoplay.setLayoutParams(layoutParams2);
        videoView02.setVisibility(View.GONE);

        videoSpace.setVisibility(View.VISIBLE);
        videoSpace2.setVisibility(View.VISIBLE);
        videoSpace.setLayoutParams(pullLayoutParams);
        videoSpace2.setLayoutParams(pushLayoutParams);

        if (TextUtils.equals(pk_type, "pk_rank")) {//如果是PK排行榜 显示图标

            ivPkRank.setVisibility(View.VISIBLE);
        }

        String pull_url;
        // In both branches the second half starts at half the screen width, and the opponent's
        // pull URL is chosen for the second stream.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            pullLayoutParams.setMargins(0, 0, 0, 0);
            pushLayoutParams.setMargins(half2, 0, 0, 0);
            viewVideo.setLayoutParams(pullLayoutParams);
            viewVideo02.setLayoutParams(pushLayoutParams);
            videoView.setLayoutParams(maxViewLayoutParams);
            pull_url = targetInfo.getPull_url();
            mAvGift02.setVisibility(View.VISIBLE);
            mAvGift02.uiVisibleLeft(false);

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
        consparmas.width = half - 60;
        consparmas.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(consparmas);
        RelativeLayout.LayoutParams consparmas2 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        consparmas2.width = half - 60;
        consparmas2.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(consparmas2);

        // The cards slide in from off-screen past 60 px and back to 0 over 500 ms. After 4600 ms
        // they slide out over 300 ms if mHandler still exists.
        ObjectAnimator consleftobj = ObjectAnimator.ofFloat(cons_left, "translationX", -consparmas.width, 60, 0);
        ObjectAnimator consrightobj = ObjectAnimator.ofFloat(cons_right, "translationX", consparmas2.width, -60, 0);

        AnimatorSet setconstraint = new AnimatorSet();

        setconstraint.play(consleftobj).with(consrightobj);
        setconstraint.setDuration(500);
        setconstraint.start();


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

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {


            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // The rank lists appear once the VS animation ends.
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
        // The game list is requested for voice rooms with 1 and for other rooms with 0.
        fields.put("is_voice", isHiChat ? 1 : 0);//是否为语音房间
        AppApiService.getInstance().getGameList(fields, new NetObserver<BaseResponse<ArrayList<GameBean>>>(getContext(), false) {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(BaseResponse<ArrayList<GameBean>> entity) {
                gameBeanList = entity.getData();
            }

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }
        });
    }

    //显示PK排行榜
    private void showPkRankDialog(String active_score, String target_score, boolean isUs) {
        // room_id2 is the opponent's room taken from the enter response's pk_data, so that block
        // must be present.
        Bundle bundle = new Bundle();
        bundle.putString("json1", active_score);
        bundle.putString("json2", target_score);
        bundle.putBoolean("isUs", isUs);
        bundle.putString("room_id", roomId);//当前房间
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getTarget_info().getRoom_id());
        } else {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getActive_info().getRoom_id());
        }

        bundle.putString("pk_id", pk_id);//pkid
        startActivity(PkContributionActivity.class, bundle);
    }

    //PK房间结束
    private void endPK() {
        // Clears PK state, returns the bar to 50, restores the full-screen layout, hides the PK
        // views and stops the second stream.
        liveLinkView.setVisibility(View.VISIBLE);
        //PK音乐结束
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);//进度条回到初始值
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));

        ivVideo01Result.setVisibility(View.GONE);//结果变回
        ivVideo02Result.setVisibility(View.GONE);//结果变回

        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//非pk状态下占满全屏
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(0, 0);//非pk状态下另一个画面宽度为0
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//非pk状态下占满全屏
        llVideoplay.setLayoutParams(params2);//消除中间的左右两个布局间距
        videoView.setLayoutParams(params);//占满全屏
        videoView02.setLayoutParams(params1);//宽高0
        videoView02.setVisibility(View.GONE);
        viewVideo02.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);
        videoSpace.setVisibility(View.GONE);
        videoSpace2.setVisibility(View.GONE);
        mAvGift02.setVisibility(View.GONE);
        mAvGift.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank"))
            ivPkRank.setVisibility(View.GONE);
        onLiveStopVideo02();
    }

    private void onLiveStopVideo02() {
        // Pauses audio and stops the second player, then destroys its view.
        if (mLivePlayer02 != null) {
            mLivePlayer02.pauseAudio();
            mLivePlayer02.stopPlay();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    protected void showSetDialog() {
        // A new fragment is built on each call. The listener handles games and menu actions.
        PlaySetDialogFragment playSetDialogFragment = new PlaySetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameBean", gameBeanList);
        bundle.putString("isShowTurntable", isShowTurntable);
        bundle.putInt("connectVoice", mConnectVoiceStatus);
        bundle.putString("roomType", roomType);
        bundle.putString("roomId", roomId);
        playSetDialogFragment.setArguments(bundle);
        if (playSetDialogFragment.isAdded()) {
            playSetDialogFragment.dismiss();
            return;
        }
        playSetDialogFragment.setListener(new DialogListener() {
            @Override
            public void onComplete(Object object) {
                if (object instanceof GameBean) {
                    GameBean gameBean = (GameBean) object;
                    String url = gameBean.getUrl();
                    // The nobility entry opens the noble page with the token and room. Other games
                    // append token, access_token and room to their URL and open it in the web
                    // dialog.
                    if (StringUtils.getString(R.string.trtcvoiceroom_nobility).equals(gameBean.getTitle())) {
                        String noble_url = String.format("%s?access_token=%s&room_id=%s",
                                MyApplication.getInstance().getProperty("noble_url"),
                                MyApplication.getInstance().getAccessToken(), roomId);
                        JsToJumpUtil.getInstance().JsTo(noble_url, getContext(), "noble", false);
                    } else {
                        String format = String.format("%s&token=%s&access_token=%s&room_id=%s",
                                url, MyApplication.getInstance().getAccessToken(),
                                MyApplication.getInstance().getAccessToken(), roomId);
                        showGaobaoDialog(format);
                    }
                }
            }

            @Override
            public void onComplete(String object) {
                switch (object) {
                    case "set.turntable"://转盘
                        showTurntableDialog();
                        break;
                    case "set.sen_mess"://私信
                        showPmDialog();
                        break;
                    case "set.gaobai"://告白墙
                        StringBuilder stringBuilder1 = new StringBuilder(MyApplication.getInstance().getProperty("sweet_url")).
                                append("&access_token=").append(MyApplication.getInstance().getAccessToken()).append("&room_id=").append(roomId);
                        showGaobaoDialog(stringBuilder1.toString());
                        break;
                    case "set.baoxiang"://宝箱
                        StringBuilder boxBuilder = new StringBuilder(MyApplication.getInstance().getProperty("luckybox_url")).append("&access_token=").append(MyApplication.getInstance().getAccessToken());
                        showGaobaoDialog(boxBuilder.toString());
                        break;
                    case "set.tv_share"://分享
                        onShare();
                        break;
                    case "set.tv_record":
                        llBottomMenu.setVisibility(View.INVISIBLE);
                        record_layout.setVisibility(View.VISIBLE);
                        break;
                    case "set.connect_voice":
                        // Only link status 2, this user's own active link, opens the hang-up
                        // dialog.
                        if (!(mConnectVoiceStatus == 0 || mConnectVoiceStatus == 1)) {
                            personConnectInfo(mSelfConnectMicId);
                        }
                        break;
                }
            }
        });
        playSetDialogFragment.show(getChildFragmentManager(), "playSetDialogFragment", true);
    }

    protected void showTurntableDialog() {
        // The fragment is created once and shown or dismissed on each call. The lottery listener
        // is set again each time.
        if (turntableDialogFragment == null) {
            turntableDialogFragment = new TurntableDialogFragment();
        }
        if (turntableDialogFragment.isAdded()) {
            turntableDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            turntableDialogFragment.setArguments(bundle);
            turntableDialogFragment.show(getChildFragmentManager(), "TurntableDialogFragment", true);
        }
        turntableDialogFragment.setDialogListener(new TurntableDialogFragment.showLotteryDialogListener() {
            @Override
            public void showOneDialog(String item_id, String type) {
                showOneLDialogFragment(item_id, type);
            }

            @Override
            public void showTenDialog(List<TurntableDetail.LotteryGiftBean> data) {
                showTenLDialogFragment(data);
            }
        });
    }

    private void showOneLDialogFragment(String item_id, String type) {
        // Dismisses the dialog when it is added. Otherwise it shows the dialog with fresh url and
        // name arguments.
        if (oneLDialogFragment == null) {
            oneLDialogFragment = new OneLDialogFragment();
            Bundle bundle = new Bundle();
            oneLDialogFragment.setArguments(bundle);
        }
        if (!oneLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", item_id);
            bundle.putString("name", type);
            oneLDialogFragment.setArguments(bundle);
            oneLDialogFragment.show(getChildFragmentManager(), "OneLDialogFragment", false);
        } else {
            oneLDialogFragment.dismiss(false);
        }
    }

    private void showTenLDialogFragment(List<TurntableDetail.LotteryGiftBean> data) {
        // Dismisses the dialog when it is added. Otherwise it shows the dialog with the new result
        // list.
        if (tenLDialogFragment == null) {
            tenLDialogFragment = new TenLDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);
        }
        if (!tenLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", (Serializable) data);
            tenLDialogFragment.setArguments(bundle);
            tenLDialogFragment.show(getChildFragmentManager(), "TenLDialogFragment", false);
        } else {
            tenLDialogFragment.dismiss(false);
        }
    }


    @Override
    protected void sendRedPacket(Map<String, String> map) {
        super.sendRedPacket(map);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, map);
        }
    }

    @Override
    protected void hailiaoSendGift(String effect_id) {
        super.hailiaoSendGift(effect_id);
        // The id passed in becomes the gift receiver. onItemClick passes a seated user's id.
        showGiftDialog(0, effect_id, roomId);
    }

    private void personConnectInfo(String mSelfConnectMicId) {
        // Hanging up sends finishConnect with the anchor, the room and the link id passed back by
        // the dialog.
        PersonConnectVoiceDialog personConnectInfo = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", mSelfConnectMicId);
        bundle.putString("iv_apply_connect", mSelfConnectMicId);
        personConnectInfo.setArguments(bundle);
        personConnectInfo.setOnCallDownConnectListener((uid) -> {
            if (this.wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, uid);
            }
        });
        if ((!personConnectInfo.isAdded() && !personConnectInfo.isVisible())) {
            personConnectInfo.show(this.getChildFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectInfo.dismiss();
        }
    }

    void applyConnectVoice() {
        // Confirming sends a link request to the anchor.
        ApplyConnectVoiceDialog applyConnectVoiceDialog = new ApplyConnectVoiceDialog();
        applyConnectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });
        if (!applyConnectVoiceDialog.isAdded() && !applyConnectVoiceDialog.isShowing()) {
            applyConnectVoiceDialog.show(getChildFragmentManager(), "voiceDialog", true);
        } else {
            applyConnectVoiceDialog.dismiss();
        }
    }

    private boolean isMoreFiveSecond() {
        // The gap must exceed 5000 ms, so exactly 5000 returns false.
        return endRecordTime - startRecordTime > 5 * 1000;
    }

    private void showLoadDialog(TXRecordCommon.TXRecordResult result) {
        // Only a retCode of 0 opens the processing dialog. mVideoGenerate marks the processing,
        // and completion opens the recorded-video dialog.
        if (result.retCode == 0) {
            RoundProgressDialog progressDialog = new RoundProgressDialog(getActivity());
            progressDialog.show();
            progressDialog.setVideoInfo(anchorUid, 1, endRecordTime, result.videoPath);
            progressDialog.setOnDealVideoCommplete(new RoundProgressDialog.OnDealVideoComplete() {
                @Override
                public void onDealVideoComplete() {
                    mVideoGenerate = false;
                    progressDialog.dismiss();
                    showRecordVideoDialog(endRecordTime, result.videoPath);
                }

                @Override
                public void onVideoGenerate() {
                    mVideoGenerate = true;
                }
            });
        } else {
            Toasty.info(mthis, StringUtils.getString(R.string.failed_video)).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        // A successful capture shows the screenshot from the bitmap held by the application. A
        // failure shows a toast.
        if (event.isState()) {
            GlobalScreenshot screenshot = new GlobalScreenshot(mthis);
            Bitmap bitmap = ((MyApplication) getActivity().getApplication()).getmScreenCaptureBitmap();
            if (bitmap != null) {
                screenshot.takeScreenshot(bitmap, new GlobalScreenshot.onScreenShotListener() {
                    @Override
                    public void onStartShot() {
                    }

                    @Override
                    public void onFinishShot(boolean success) {
                    }
                }, true, true);
            }
        } else {
            Toasty.info(mthis, StringUtils.getString(R.string.capture_failed_try_again)).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share dialog sees every result first, then the recording and capture requests are
        // handled.
        if (mShareLiveRoomDialog != null)
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORD_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    recordService.setMediaProject(mediaProjection);
                    recordService.startRecord();
                } else {
                    Toasty.info(mthis, StringUtils.getString(R.string.screen_recording_failed)).show();
                }
            }
        } else if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ShotScreenService.setResultData(data);
                EventBus.getDefault().post(new startShotScreen());
            }
        }
    }


    // get appendInfo
    private void getLiveAppendInfo() {
        // Runs only for users who do not follow. follow_remind "a,b" gives the first delay a and
        // the step b in seconds. For example, "30,60" shows the dialog after 30 s, and each
        // "continue" schedules the next one 90 s, then 150 s, later.
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            AppApiService.getInstance().getLiveAppendInfo(map, new NetObserver<LiveAppendInfo>(mthis, false) {
                @Override
                public void onSuccess(LiveAppendInfo entity) {
                    String followRemind = entity.getData().getFollow_remind();
                    String[] split = followRemind.split(",");
                    if (split.length > 1) {
                        firstTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(split[0]);
                        secondTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(split[1]);
                        showFollowDialog();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void disposable(Disposable disposable) {
                }
            });
        }
    }


    private void showFollowDialog() {
        // Posts the dialog after firstTime seconds, then grows firstTime by secondTime for the
        // next call.
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showFellowInfoDialogFragment();
                }
            }, firstTime * 1000);
            firstTime += secondTime;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        Intent intent = new Intent(getActivity(), FloatWindowService.class);
        // Returning to the room stops the floating window service.
        getActivity().stopService(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private boolean requestAlertWindowPermission() {
        // Returns true when the overlay setting had to be opened, in which case the float window
        // is not started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getContext().getPackageName()));
                startActivityForResult(intent, 1);
                return true;
            }
        }
        return false;
    }

    public void onOpenFloatWindow() {
        Log.e("Test-1-1-VideoPlayer", "onOpenFloatWindow");
        if (!requestAlertWindowPermission()) {
            Intent intent = new Intent(getContext(), FloatWindowService.class);
            getActivity().startService(intent);
        }
    }

    private void showFellowInfoDialogFragment() {
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
        // Shows only while the anchor is not followed. Choosing "continue" schedules the next
        // reminder.
        if (anchorInfo.getIs_follow() != 0) {
            return;
        }
        if (infoDialogFragment == null) {
            infoDialogFragment = new FellowInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("anchorInfo", GsonUtils.getInsatance().beanToJson(anchorInfo));
            infoDialogFragment.setArguments(bundle);
        }
        if (!infoDialogFragment.isAdded()) {
            infoDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(String object) {
                    if (object.equals("continue")) {
                        showFollowDialog();
                    }
                }
            });
            infoDialogFragment.show(getChildFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }

    @Override
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        // Shows the dialog when it is not already present. The unread total controls the red dot.
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            pmDialogFragment.setMsg(total -> {
                if (total == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getChildFragmentManager(), "PmDialogFragment");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onUserGetGoodsList(MassageEvent event){
        // Each goods event edits goodsListJson, and livingGoods refreshes the windows at the end.
        // A Bundle payload for ADD_GOODS and the cancel-explain case return before that refresh.
        switch (event.getMsg()){
            case "ANCHOR_ADD_GOODS":
                if(event.getData() instanceof Bundle){
                    return;
                }else{
                    String topSeatsJson = (String) event.getData();
                    if(TextUtils.isEmpty(goodsListJson)){
                        goodsListJson = topSeatsJson;
                    }else{
                        // New goods are appended to the stored list and the list is serialized
                        // again.
                        List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson);
                        List<Good> top = GsonUtils.getInsatance().jsonToList(topSeatsJson);
                        goodLists.addAll(top);
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                    }
                    if(TextUtils.isEmpty(goodsListJson)){
                        getView();
                    }else{
                        getView();
                    }
                }

                break;
            case "ANCHOR_SELLING_POINT_GOODS_SUCCESS"://卖点
                Bundle data = (Bundle) event.getData();
                String goodsId = data.getString("id");
                String sellDiancontent = data.getString("content");
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodList = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    for(Good good : goodList){
                        // Sets the selling-point text on the matching goods id.
                        if(good.getGoods_id().equals(goodsId)){
                            good.setContent(sellDiancontent);
                        }
                    }
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodList);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    if (getView() != null && getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }else{
                    getView();
                }

                break;
            case "USER_GET_GOODS_LIVING"://当前正在讲解的商品
                String jsonGoodLiving = (String) event.getData();
                if(TextUtils.isEmpty(jsonGoodLiving)){
                    getView();
                }else{
                    getView();
                }
                goodsListJson = jsonGoodLiving;
                break;
            case "GUARD_GIFT": //点击送礼物
               // Sends the guard gift id as a single gift.
               int guard_id = (int) event.getData();
                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), ""+guard_id, "1",pk_id,"gift");
                }
                break;
            case "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS"://主播端取消单列讲解
                String good_id2 = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    // Sets live_status 0 on every good, then sorts and stores the list.
                    for(Good good : goodLists){
                        if(good.getGoods_id().equals(good_id2)){
                            good.setLive_status(0);
                        }else{
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(goodLists);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                    if (getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }
                return;
            case "ANCHOR_DELETE_GOODS_SUCCESS":
                String topGoods = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    List<Good> top = GsonUtils.getInsatance().jsonToList(topGoods,Good.class);
                    Iterator<Good> iterator = goodLists.iterator();//各种数据修改
                    while (iterator.hasNext()){
                        Good good = iterator.next();
                        for(Good topSeat : top){
                            // Removes every good whose id appears in the deleted list. An emptied
                            // list is stored as an empty string.
                            if(good.getGoods_id().equals(topSeat.getGoods_id())){
                                iterator.remove();
                            }
                        }
                    }
                    if(goodLists.size()==0){
                        goodsListJson = "";
                    }else{
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                    }
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                }
                break;
            case "ANCHOR_EXPLAIN_GOODS_SUCCESS"://主播端开始单列讲解
                String good_id3 = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    for(Good good : goodLists){
                        // Marks the explained good 1 and the rest 0, then sorts.
                        if(good.getGoods_id().equals(good_id3)){
                            good.setLive_status(1);
                        }else{
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(goodLists);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                }

                break;
            case "ANCHOR_TOP_GOODS_SUCCESS"://将商品置顶
                String topGoodJson = (String) event.getData();
                if(!TextUtils.isEmpty(goodsListJson)){
                    List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
                    List<Good> topGoodLists = GsonUtils.getInsatance().jsonToList(topGoodJson,Good.class);
                    for(Good good : goodLists){
                        // Stamps the first good matching the topped id with the current time, then
                        // sorts.
                        if(good.getGoods_id().equals(topGoodLists.get(0).getGoods_id())){
                            good.setTop_time(System.currentTimeMillis());
                            break;
                        }
                    }
                    Collections.sort(goodLists);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(goodLists);
                }
                if(TextUtils.isEmpty(goodsListJson)){
                    getView();
                }else{
                    getView();
                }

                break;
        }
       livingGoods();

    }

    private void livingGoods(){
        // During PK the goods, coupon and discount windows are closed.
        if(isPkstate){
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
            }
            return;
        }

        List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
        if(TextUtils.isEmpty(goodsListJson)||goodLists==null){
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
            }
            return;
        }
        // Each good gets the pull URL, room, anchor and cover. The first with live_status 1 shows
        // the live window, and earlier goods without it dismiss the window.
        for (int i =0;i<goodLists.size();i++){
            Good good = goodLists.get(i);
            good.setUrl(publishUrl);
            good.setRoom_id(roomId);
            good.setAnchorId(anchorUid);
            try{
                good.setCover_url(enterRoom.getRoom().getCover_url());
            }catch (NullPointerException e){
                e.printStackTrace();
            }
            if (getActivity() instanceof VideoPlayNewActivity) {
                if(good.getLive_status() == 1) {
                    ((VideoPlayNewActivity) getActivity()).showLiveWindow(good);
                    break;
                }else{
                    ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                }
            }
        }
        // The first good whose activity has promotion_type 1 shows the discount. Goods with
        // another type dismiss it.
        for (int i =0;i<goodLists.size();i++){
            Good good = goodLists.get(i);
            if (getActivity() instanceof VideoPlayNewActivity) {
                if(good.getGoods_activty()!=null){
                    if(good.getGoods_activty().getPromotion_type()==1) {
                        ((VideoPlayNewActivity) getActivity()).showLiveDiscount(good,anchorUid);
                        break;
                    }else{
                        ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                    }
                }
            }
        }
    }
    @Override
    public void guardJump(){
        Bundle bundle = new Bundle();
        bundle.putString("user_id",anchorUid);
        startActivity(GuardGiftActivity.class,bundle);
    }

    @Override
    public void onMessageEvent(BaseEvent eventBase) {
        super.onMessageEvent(eventBase);
    }

    private void dismissFirstChargeDialog() {
        FirstChargeDialog.INSTANCE.dismiss();
    }




    @Override
    protected void pushLiveLottery(String jsonStr) {
        // Shows the lottery content in the marquee while the fragment is visible.
        if (!isVisible()||tvMarquee == null) {
            return;
        }
        String content = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(jsonStr, "content");
        tvMarquee.setText(content);
    }



    @Override
    protected void LivePushGoodsDiscount(String json) {
        LiveGoodsDiscountBean lotteryBean = GsonUtils.getInsatance().jsonTobean(json,LiveGoodsDiscountBean.class);
       if(lotteryBean==null){
           return;
       }
       if(lotteryBean.getContent()==null){
           return;
       }
        // msg_type 0 shows the text in the marquee. Other types update the matching goods discount
        // by sku id and refresh the windows, and notify the products screen when it is on top.
        if(lotteryBean.getContent().getMsg_type()==0){
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText( lotteryBean.getContent().getMsg());
        }else{//更新数据

            List<Good> goodLists = GsonUtils.getInsatance().jsonToList(goodsListJson,Good.class);
            if(goodLists!=null){
                try {
                    for(int i=0;i<goodLists.size();i++){
                        if((""+lotteryBean.getContent().getSku_id()).equals(goodLists.get(i).getGoods_id())){
                            goodLists.get(i).getDetail().setDiscount_price(lotteryBean.getContent().getDiscount_price());
                            break;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            goodsListJson =GsonUtils.getInsatance().beanToJson(goodLists);
            livingGoods();
            if(AppManager.getInstance().isActivityTop(LiveProductsActivity.class,getContext())){//如果购物车界面存在
                MassageEvent massageEvent = new MassageEvent();
                massageEvent.setMsg(massageEvent.getUPDATED_LIVE_GOODS_DATA());
                massageEvent.setData(goodsListJson);
                EventBus.getDefault().post(massageEvent);
            }

        }
    }

    protected int changeSeatIndexToModelIndex(int srcSeatIndex) {
        // Returns the index unchanged in both layouts, so seat index and TRTC model index are the
        // same.
        if ("0".equals(hailiao_chanel)) {
        }
        return srcSeatIndex;
    }

    private void exitHailiaoRoom() {

        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {

            }
        });
    }
    @Override
    protected void showHailiaoPriveLetter() {
        super.showHailiaoPriveLetter();

        showPmDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent ev) {
        // The more_zhuanpan flag opens the turntable dialog.
        if ("more_zhuanpan".equals(ev.flag)) {
            showTurntableDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN )
    public void onGameEvent(GaoBaiEvent ev) {
        showGaobaoDialog(ev.getUrl());
    }
    private void showGaobaoDialog(String url) {
        // Opens the URL in a game web dialog.
        DialogLiveGame dialogLiveGame = new DialogLiveGame(getContext());
        dialogLiveGame.show();
        dialogLiveGame.setUrl(url);
    }


    private void initPostion() {
        // Adds MAX_SEAT_SIZE empty entries with index i, then binds the adapter to the same list.
        // The grid has 4 spans: layout "0" gives each item 2, otherwise slot 0 takes all 4 and
        // others 1. For example, 9 slots form a host row plus two rows of four.
        for (int i = 0; i < MAX_SEAT_SIZE; i++) {
            final TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
            userInfo.setIndex(i);
            seatChangeList.add(userInfo);
        }
        mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(requireActivity(), seatChangeList,this);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hailiao_chanel.equals("0")) return 2;
                if (position == 0) return 4;
                return 1;
            }
        });
        rvSeat.setLayoutManager(layoutManager);
        rvSeat.setAdapter(mVoiceRoomSeatAdapter);
    }

    private void startTakeSeat(int itemPos) { //上麦
        // 20: anchor role
        if (mCurrentRole == 20) {
            return;
        }

        // After an invite the flag is cleared and message 100 is posted 2000 ms later to take the
        // TRTC seat.
        if (isInvite) {
            isInvite = false;
            L.INSTANCE.e(" sendEmptyMessageDelayed ");
            mHandler.sendEmptyMessageDelayed(100, 2000L);
        } else {
            L.INSTANCE.e(" sendEmptyMessageDelayed ");
            // seatApply 1 sends an application. Otherwise upVoice asks the server directly, unless
            // a seat request is pending or the socket is missing.
            if (seatApply == 1) {//管理后台是否需要申请
                wsChatService.voiceLinkMic(roomId, ""+itemPos, getUserID());
                L.INSTANCE.e("String.valueOf(changeSeatIndexToModelIndex(itemPos):" + String.valueOf(changeSeatIndexToModelIndex(itemPos)));
            } else {
                L.INSTANCE.e("getUserID");
                if (mIsTakingSeat) {
                    L.INSTANCE.e("getUserID");
                    return;
                }
                if (wsChatService != null) {
                    if (roomId == null) {
                        L.INSTANCE.e("getUserID");
                    }
                    if (getUserID() == null) {
                        L.INSTANCE.e("getUserID");
                    }
                    L.INSTANCE.e("getUserID");
                    wsChatService.upVoice(roomId, ""+itemPos, getUserID());
                } else {
                    L.INSTANCE.e("getUserID");
                }
            }
        }
    }

    @Override
    protected   boolean isHasPos()         {
        // True when any slot holds this user's id.
        if(seatChangeList!=null){
            for (int i=0;i<seatChangeList.size();i++){
                if(seatChangeList.get(i).userId!=null&&seatChangeList.get(i).userId.equals(getUserID())){
                    return  true;
                }
            }
        }


        return  false;
    }
    @Override
    public void onItemClick(int position) {
        // Stores the tapped slot's user id and index for the handlers that read them later.
        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(position);
        //查看自己是否已在麦位上
        boolean isSelf=false;
        for(TRTCVoiceRoomDef.UserInfo user : seatChangeList){
            if(user!=null && user.userId != null){
                if(user.userId.equals(getUserID())){
                    isSelf= true;
                }
            }
        }
        MyApplication.getInstance().setProperty("hailiao_action_id",seatEntity.userId);
        itemPosTemp = position;
        if (seatEntity.isUsed()) {//麦位上有人
            L.INSTANCE.e("isUsed");
            boolean isMute = seatEntity.isSeatMute() || seatEntity.isUserMute();
            // Tapping this user's own slot opens a menu whose option 1 leaves the seat.
            if(seatEntity.getUserId().equals(getUserID())){
                HiChatSetListDialog
                        .INSTANCE
                        .isMute(isMute)
                        .setGameType(SetType.MULTIPLAYER_CLICK_OWN)
                        .setContext(mthis)
                        .setCallBack((type, post) -> {
                    L.INSTANCE.e("post:" + post);
                    if(post.intValue() == 1){
                      leaveSeat(position);
                    }
                    return  null; })
                        .show();
                L.INSTANCE.e("如果是自己");
            }else {
                // Another user's slot opens the gift dialog for them when this user is not seated,
                // and the follow sheet when this user is seated.
                if (!isSelf) {
                    hailiaoSendGift(seatEntity.userId);
                } else {
                    L.INSTANCE.e("是其他人");
                    isFollow(seatEntity.userId);
                }
            }
        } else {
            // A closed empty slot shows a toast. Otherwise a seated user moves to it and an
            // unseated user requests it.
            if (seatEntity.isClose()) {
                MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.the_wheat_locked));
            } else {
                if(isHasPos()){
                   L.INSTANCE.e("isHasPos");
                    moveSeat(position);
                }else{
                    hailiaoRequestLimai(itemPosTemp);//连麦
                    L.INSTANCE.e(" 没有上麦点击 麦位 ");
                }


            }
        }
    }

    private void leaveSeat() {
        // Resets the button and turns off ear monitoring, then leaves the TRTC seat and exits the
        // TRTC room whatever the result code.
        tvLianMai.setText(StringUtils.getString(R.string.apply_mai));
        tvLianMai.setTag("");
        if (mTRTCVoiceRoom == null) {
            return;
        }
        if (EarMonitorInstance.getInstance().ismEarMonitorOpen()) {
            EarMonitorInstance.getInstance().updateEarMonitorState(false);
            mTRTCVoiceRoom.setVoiceEarMonitorEnable(false);
        }
        mTRTCVoiceRoom.leaveSeat((code, message) -> {
            L.INSTANCE.e("code:" + code +"msg:"+message);
            if (code == 0) {
                exitTRTCRoom();
            } else {
                exitTRTCRoom();
            }
        });
    }

    private void leaveSeat(int pos) {
        // Only asks the server to free the seat. The TRTC seat is left when message 63 arrives for
        // this user.
        wsChatService.exitVoice(roomId, ""+pos, getUserID());
        tvLianMai.setText(StringUtils.getString(R.string.apply_mai));
        tvLianMai.setTag("");
       ivHiChatLianmai.setImageResource(R.mipmap.icon_chat_application);
    }

    private void closeSeat(int position) {

        // Flips the lock and sends 0 to unlock a locked seat or 2 to lock an open one.
        boolean isLock = seatChangeList.get(position).isLock();
        seatChangeList.get(position).setLock(!isLock);
        wsChatService.setPositon(roomId, ""+position, isLock ? 0 : 2, getUserID());//锁麦
        mVoiceRoomSeatAdapter.notifyDataSetChanged();
    }

    private void moveSeat(int position) {
        // Asks the server to move this user to the tapped slot. Message 67 applies the move.
        wsChatService.swithPositionVoice(roomId, position, getUserID());//切换麦位
    }

    private void muteRemoteAudio(String userId, boolean mute) {
        mTRTCVoiceRoom.muteRemoteAudio(userId, mute);
    }



    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> infoList, Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap) {
        // For each listed seat after the first whose user is known, copies name, avatar and mute
        // onto the matching slot; layout "0" checks only slot 1. seatMuetMap.get is unboxed, so
        // each such user needs an entry.
        for (int i = 0; i < infoList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = userInfoMap.get(infoList.get(i).userId);
            if (seatInfo != null) {
                boolean userMute = seatMuetMap.get(seatInfo.userId);
                if (i != 0) {
                    if (hailiao_chanel.equals("0")) {
                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(1);
                        if (seatInfo.userId.equals(seatEntity.getUserId())) {
                            seatEntity.setUserName(seatInfo.userName);
                            seatEntity.setUserAvatar(seatInfo.userAvatar);
                            seatEntity.setSeatMute(userMute);
                        }
                    } else {
                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(i);
                        L.INSTANCE.e("seatEntity:" + seatEntity.userId);
                        if (seatInfo.userId.equals(seatEntity.getUserId())) {//判断uid
                            seatEntity.setSeatMute(userMute);//是否关闭话筒
                            seatEntity.setUserName(seatInfo.userName);//名称
                            seatEntity.setUserAvatar(seatInfo.userAvatar);//头像
                        }
                    }
                }
            }
        }

        //自己上麦话筒初始化
        if (seatMuetMap.containsKey(getUserID()) && ivHiChatVoice != null) {
            boolean userMute = seatMuetMap.get(getUserID());
           ivHiChatVoice.setSelected(!userMute);
        }
        findNodel();
        MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
    }

    private int findEmptyPosition() {
        // Returns the first slot with no user id, or 1 when none is found.
        if (seatChangeList != null && seatChangeList.size() > 0) {
            for (int i = 0; i < seatChangeList.size(); i++) {
                if (seatChangeList.get(i).getUserId() == null || "".equals(seatChangeList.get(i).getUserId())) {
                    return i;
                }
            }
        }
        return 1;
    }

    private void enterSeat(int postion, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Copies userInfo's fields into the existing slot and carries the slot's closed flag onto
        // userInfo, then puts userInfo into the list in place of that slot.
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

        userInfo.setClose(seatInfo.isClose());
        MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        seatChangeList.set(postion, userInfo);


        findNodel();
        boolean isHai = false;
        for(TRTCVoiceRoomDef.UserInfo info:seatChangeList){
            if(info.userId != null && info.userId.equals(getUserID())){
                isHai = true;
            }
        }
        // When this user holds a slot, the mic button shows and the live player is paused.
        // Otherwise the button hides.
        if(!isHai){
            ivHiChatVoice.setVisibility(View.GONE);
        }else {
            ivHiChatVoice.setVisibility(View.VISIBLE);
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
        // Toggles the microphone the same way as the mic button.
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
        dismissDialog();
        CommonDialog dialog = new CommonDialog(mthis);
        // Reject sends denyLic and accept sends allowLic with this user's id for both user
        // arguments.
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
        // content must be numeric, because it is parsed with parseInt and formatted into the
        // invitation text. Accepting or rejecting goes through TRTC.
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

    private void findNodel() {
        // Restores noble data from allSeatUser onto each occupied slot, then redraws whichever
        // seat view is visible.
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

    private void exit() {
        // Runs the teardown, exits the TRTC room in voice mode and finishes the activity.
        videoPlayerEnd();
        if (isHiChat && mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.exitRoom(null);
        }
        getActivity().finish();
    }

    private void showPW(View arch) {
        // Non-voice rooms exit at once. Voice rooms toggle a popup placed 102 dp left of and 110
        // dp above the anchor view.
        if (!isHiChat) {
            exit();
            return;
        }
        if (pw == null) {
            pwView = View.inflate(getActivity(), R.layout.view_hi_chat_user_out, null);
            pw = new PopupWindow(pwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // A seated user must confirm before exiting.
            pwView.findViewById(R.id.tv_1).setOnClickListener((v -> {
                pw.dismiss();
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
            pwView.findViewById(R.id.tv_3).setOnClickListener((v -> {
                pw.dismiss();
                // tv_3 also clears isJoinLiveRoom and overwrites the saved room with a single
                // space. A seated user must confirm.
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
            pw.showAtLocation(arch, Gravity.NO_GRAVITY, location[0] - (int) ScreenUtils.dp2px(getActivity(), 102.0F), location[1] - (int) ScreenUtils.dp2px(getActivity(), 110.0F));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRoomEvent(RoomCloseEvent ev) {
        // A room-close event opens the same exit path as the close button.
        showPW(ivLiveClose);
    }

    private void loginTRTC() {
        // Pauses the live player and clears the danmu room id. It then fetches the user signature,
        // logs in with the SDK app id, sets the profile, requests the microphone and calls
        // enterHailiaoRoom. Each step continues only on success, and an empty signature stops the
        // chain.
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
                // The SDK app id must be numeric, because it is parsed with parseInt.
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

    private void exitTRTCRoom() {
        // Restores the danmu room id, and once the exit returns, resumes the live player.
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
        // Clears the id, used and mute flags of the matching slots and hides the mic button when
        // the user is this user. Other slot fields are kept.
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
            if (info != null && info.getUserId() != null && !TextUtils.isEmpty(info.getUserId()) && info.getUserId().equals(userId)) {
                info.setUserId("");
                info.setUsed(false);
                info.setSeatMute(false);
                info.setUserMute(false);

            }
        }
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
        // Records the mute in seatMuetMap and sets both seat and user mute on the matching slots.
        seatMuetMap.put(userId, isMute);
        L.INSTANCE.e("muteSeatByAnchor:" + String.valueOf(seatMuetMap.get(userId)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
            if (info != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(info));
            }
            if (info != null && !TextUtils.isEmpty(info.userId) && !TextUtils.isEmpty(userId) && info.userId.equals(userId)) {
                seatChangeList.get(i).setSeatMute(isMute);
                seatChangeList.get(i).setUserMute(isMute);
            }
            if (info != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(info));
            }
        }
        // The local mic is switched only when the muted user is this user. userId must be
        // non-null, because equals is called on it.
        if (userId.equals(getUserID())) {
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
        // An open application is cancelled. Otherwise a new application is sent.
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

    /**
     * Pauses audio on both players during a call and resumes it when the line is idle. It holds
     * the players weakly, so released players are skipped.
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
            V2TXLivePlayer player = mPlayer01.get();
            V2TXLivePlayer player1 = mPlayer02.get();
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
