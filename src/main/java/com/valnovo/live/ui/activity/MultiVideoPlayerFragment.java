/*
 * Plays one live room for a viewer, either a video room whose anchor and linked guests fill nine
 * slots of customLayout (slot 0 is the anchor) or, when the isHiChat argument is set, a voice room
 * whose seats live in seatChangeList. initData parses the enterRoom JSON from the arguments into
 * room, anchor, PK and seat state, then starts the pull players. initHandler installs mHandler,
 * which turns numbered messages into seat, PK, payment, red packet and link-mic updates, and
 * passes unknown codes to onHandle. Seat state is shared by seatChangeList, allSeatUser and
 * seatMuetMap, and most seat changes end in findNodel, which copies noble data back and redraws
 * the visible seat view. Taking a voice seat runs loginTRTC, then enterHailiaoRoom, then
 * startTakeSeat, and message 100 performs the TRTC enterSeat with retries. videoPlayerEnd tears
 * down players, chat service and handler, and the back, close, kick, ban and end-of-live paths all
 * reach it.
 */
package com.valnovo.live.ui.activity;

import android.animation.ValueAnimator;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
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
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkMicSettingDialog;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MoreLiveDialog;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.shuyu.gsyvideoplayer.listener.OnCallBackResult;
import com.star.baselibrary.entity.BaseResponse;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.qcloud.tuikit.tuicallkit.utils.DisplayUtils;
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
import android.text.TextUtils;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.service.ShotScreenService;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.model.impl.base.TXUserInfo;
import com.valnovo.live.ui.live.entity.TurntableType;
import com.valnovo.live.ui.other.dialog.FirstChargeDialog;
import com.valnovo.live.utils.L;
import com.star.baselibrary.util.NumberUtils;
import com.star.baselibrary.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import android.Manifest;
import android.app.Dialog;
import cn.tillusory.sdk.TiSDKManager;
import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.fragment.dialog.ContributeRankDialogFragment;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.PermissionsMUtil;
import com.valnovo.live.utils.ToastUtil;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.websocket.ChatBean;
import com.star.baselibrary.dialog.MessageDialog;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import com.bumptech.glide.Glide;
import com.valnovo.live.base.BaseDialog;
import com.valnovo.live.entity.BeautyBean;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.entity.response.bean.LinkUserCardBean;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.dialog.GameType;
import com.valnovo.live.ui.hichat.dialog.MultiChatSetListDialog;
import com.valnovo.live.utils.LiveUtils;
import com.star.baselibrary.base.PrefsHelper;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import android.content.DialogInterface;
import butterknife.OnClick;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.entity.response.bean.HotLiveListBean;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.valnovo.live.view.DialogUtil;
import com.valnovo.live.view.new_view.MyToast;
import com.tencent.rtmp.ITXVodPlayListener;
import com.valnovo.live.listener.GiftDialogListener;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.valnovo.live.utils.TLog;
import com.tencent.rtmp.TXLiveConstants;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.os.Message;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.FinishVideoMicMsg;
import com.valnovo.live.entity.response.RedPacketInfo;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.HailiaoBackgroundBean;
import com.valnovo.live.entity.response.socket.InviteLinkMicMsg;
import com.valnovo.live.entity.response.socket.LivePay;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.ui.live.activity.LiveProductsActivity;
import com.valnovo.live.utils.AppManager;
import androidx.appcompat.app.AppCompatActivity;
import com.valnovo.live.entity.response.MultiMicUserBean;
import com.valnovo.live.entity.response.bean.LiveUserPopBeanV2;
import com.valnovo.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.valnovo.live.utils.FilterUtils;
import com.star.baselibrary.util.SizeUtils;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import android.app.Service;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import butterknife.ButterKnife;
import com.valnovo.live.entity.FollowUserBean;
import com.valnovo.live.entity.response.BuyVipResponse;
import com.valnovo.live.entity.response.bean.AudienceEntity;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.ui.hichat.dialog.HiChatSetListDialog;
import com.valnovo.live.ui.hichat.dialog.SetType;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.VoicePlayer;
import org.json.JSONException;
import org.json.JSONObject;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.utils.DimensUtil;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import com.tencent.trtc.TRTCCloudDef;
import kotlin.jvm.functions.Function0;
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
import com.valnovo.live.event.ApplyEvent;
import com.valnovo.live.event.RoomCloseEvent;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import java.lang.ref.WeakReference;
import permissions.dispatcher.PermissionRequest;

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

    /**
     * The what code that showTakingSeatLoading posts with a 2000 ms delay. When it arrives,
     * handleMessage hides mProgressBar and clears mIsTakingSeat, so a seat attempt whose callback
     * never comes still unblocks the seat buttons after two seconds.
     */
    private static final int MSG_DISMISS_LOADING = 1001;
    protected static final String VOICEROOM_AUDIO_QUALITY = "audio_quality";
    protected static final String VOICEROOM_NEED_REQUEST = "need_request";
    protected static final String VOICEROOM_ROOM_COVER = "room_cover";
    protected static final String VOICEROOM_ROOM_ID = "room_id";
    protected static final String VOICEROOM_ROOM_NAME = "room_name";
    protected static final String VOICEROOM_SEAT_COUNT = "seat_count";
    protected static final String VOICEROOM_USER_AVATAR = "user_avatar";
    protected static final String VOICEROOM_USER_ID = "user_id";
    protected static final String VOICEROOM_USER_NAME = "user_name";
    protected static final String VOICEROOM_USER_SIG = "user_sig";
    private final String TAG = "Test-1-1-VideoPlayer";
    Unbinder unbinder;
    @BindView(R.id.rv_seat)
    RecyclerView rvSeat;
    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;
    @BindView(R.id.iv_hi_chat_more)
    ImageView ivHiChatMore;
    /**
     * Selected means the local microphone is open. muteMyMicphone, muteSeatByAnchor, enterSeat and
     * parseSeatInfoList set the state, and message 100 reads it to decide whether local audio is
     * muted right after a seat is entered.
     */
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;//麦的状态
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.videoSpace)
    View videoSpace;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.view_all)
    View viewAll;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianmai;
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;
    @BindView(R.id.videoSpace2)
    View videoSpace2;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveMore;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;
    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;
    @BindView(R.id.rv_red_package)
    RedPackageView rvRedPackage;
    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;
    @BindView(R.id.img_prompt_information)
    ImageView imgPromptInformation;
    @BindView(R.id.view_tip_image)
    View viewTipImage;
    @BindView(R.id.sbSendAgain1)
    CircleSeekBar sbSendAgain;
    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.flSendAgain)
    View flSendAgain;
    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;
    @BindView(R.id.rl_pk_list)
    RelativeLayout rlPkList;
    @BindView(R.id.ivStarCover)
    ImageView ivStarCover;
    @BindView(R.id.ivStarTxt)
    ImageView ivStarTxt;
    @BindView(R.id.tvStarTxt)
    TextView tvStarTxt;
    @BindView(R.id.llStar)
    LinearLayout llStar;
    @BindView(R.id.iv_lianmai)
    ImageView iv_lianmai;
    /**
     * Cover image shown while no video frame is on screen: onPlayEvent hides it on the first
     * I-frame, onLiveStop shows it again, the payment paths hide it when playback starts, and
     * hi-chat rooms load the room background into it.
     */
    @BindView(R.id.iv_bgLoading1)//加载头像背景
    LoadUrlImageView ivBgLoading;// 背景
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.iv_sixin)
    ImageView ivSixin;
    /**
     * Holds the MultiLiveLinkUser slots; child 0 is the anchor, and the loops here index children
     * 0 to 8 and cast each to MultiLiveLinkUser, so the layout must contain at least nine such
     * children.
     */
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.tvMoreLive)
    TextView tvMoreLive;
    /**
     * Seat-taking spinner; showTakingSeatLoading and the MSG_DISMISS_LOADING branch are the only
     * places that change it.
     */
    @BindView(R.id.progress_group)
    View mProgressBar;
    /**
     * Built in initClickListener around both pull players; onDestroyView passes it to
     * TelephonyManager.listen with LISTEN_NONE.
     */
    TXPhoneStateListener mPhoneListener;
    /**
     * Created by initLiveTencentPlay when message 53 builds this viewer's own voice link;
     * stopPublishRtmp stops and releases it, and onDestroyView calls that only while it is
     * non-null.
     */
    V2TXLivePusher mLivePusher;
    View pwView;
    protected String mRoomName;
    protected String mUserAvatar;
    protected String mUserName;
    ValueAnimator widthAnimation;
    /**
     * --------以下是连麦相关，语音房--------
     */
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected Set<String> mSeatUserSet;
    /**
     * Maps a seat user id to its muted flag. It is created only in hi-chat rooms; message 61
     * writes false for a new seat user, messages 64, 65, 71 and 72 write through the mute helpers,
     * and micStatus and parseSeatInfoList unbox the stored values.
     */
    protected Map<String, Boolean> seatMuetMap;
    /**
    * 录屏
    */
    private boolean isRecording;
    //正在连麦
    private boolean mIsTakingSeat; // 标识用户是否在座位上
    // 用户开始连麦的时间戳
    private long mConnectTime;
    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;
    /**
     * Voice link state: 0 at start, 1 after message 52, 2 after message 53 builds this viewer's
     * own link. showSetDialog passes it on, and set.connect_voice opens personConnectInfo only
     * when it is 2.
     */
    private int mConnectVoiceStatus = 0;
    /**
     * User id of the host placed in seat 0 by initData; muteSeatByAnchor changes local audio
     * whenever the handling user equals this id.
     */
    private String mOwnerId;
    /**
     * Seat index to user id, filled by onAnchorEnterSeat in hi-chat rooms.
     */
    private Map<Integer, String> mSeatInfoMap;
    /**
     * Invitation id to seat index; onInviteeAccepted removes the entry for the accepted invitation
     * and takes that seat.
     */
    private Map<String, Integer> mInvitationSeatMap;
    /**
     * Link-mic id from message 53 when the built link belongs to this viewer; set.connect_voice
     * passes it to personConnectInfo.
     */
    private String mSelfConnectMicId;
    /**
     * Built by initPostion over seatChangeList itself, so changing list entries and then notifying
     * the adapter is how grid seats are redrawn.
     */
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    /**
     * enterHailiaoRoom sets 21. The value 20 makes startTakeSeat return at once and makes
     * onInviteeAccepted move seats instead of entering one.
     */
    protected int mCurrentRole;
    /**
     * Tag of this viewer's own floating link view; onLiveStopConnectMic destroys only the video
     * view whose tag equals it.
     */
    private String mSelfTag;
    private boolean mIsSeatInitSuccess;
    /**
     * Passed to setAudioQuality after enterRoom on the voice room returns code 0.
     */
    protected int mAudioQuality;
    /**
     * Copied from getUserID during hi-chat setup in initCreateView; getAudienceList skips this id
     * and onAnchorEnterSeat records mSelfSeatIndex when the seated user matches it.
     */
    protected String mSelfUserId;
    /**
     * A volume report for this id goes straight to speakid, without the seat lookup that other ids
     * must pass in onUserVolumeUpdate.
     */
    protected String mMainSeatUserId;
    /**
     * Starts true in hi-chat setup and then follows needRequest from onRoomInfoChange.
     */
    protected boolean mNeedRequest;
    /**
     * Integer form of roomId made in enterHailiaoRoom; Integer.valueOf throws
     * NumberFormatException if roomId is not a decimal number.
     */
    protected int mRoomId;
    /**
     * Index (0 to 8) of the customLayout child last tapped. connectMultiMic sends it plus one as
     * the slot, and messages 79 and 82 store it on this viewer's own link entry.
     */
    private int selectMicIndex;
    private String micLickId;
    /**
     * Video link-mic id of this viewer's own link, set when message 79 or 82 switches this viewer
     * to pushing; onClickGoBack sends it with the close request.
     */
    private String videoLinkId;
    /**
     * Keyed by user id so that getAudienceList adds each member to mMemberEntityList once, however
     * often the list is fetched.
     */
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected List<MemberEntity> mMemberEntityList;
    protected List<MsgEntity> mMsgEntityList;
    /**
     * Room stream from initData, replaced by the user stream in hi-chat rooms; both the TRTC login
     * and enterRoom on the voice room use it.
     */
    protected String mStreamId;
    /**
     * Fog data of the room; during a pk_rank PK it makes initData show llFogShelter and count down
     * its time for every viewer except the fog's own user.
     */
    private EnterRoomBean.Smoke_Data smokeData;
    /**
     * Payment or room-mode dialog; message 11 and onDealWithRoom dismiss a showing one before
     * anything else, and the recharge callbacks replace it.
     */
    private AlertDialog msgDialog;
    private String nameLeft;
    private String nameRight;
    private String avatarUrlleft;
    private String avatarUrlRight;
    /**
     * Created on the first successful getMoreLive and reused for later calls.
     */
    private MoreLiveDialog moreLiveDialog;
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    /**
     * Five-second countdown for the send-again button, created once by startSendAgainTimer and
     * cancelled and cleared in onDestroyView.
     */
    private CountDownTimer sendAgainTimer;
    /**
     * Stays null until a player is created; setPlaying treats null as "not started yet" and
     * initializes playback instead of resuming.
     */
    //============================================视频拉流业务逻辑==============================================
    private V2TXLivePlayer mLivePlayer = null;//拉流播放器
    /**
     * Second puller, used for the PK opponent: it is created in initCreateView with audio paused,
     * startPK feeds it the opponent URL, and onLiveStopVideo02 stops it.
     */
    private V2TXLivePlayer mLivePlayer02 = null;      // 小窗直播的拉流界面
    /**
     * True once mLivePlayer has been told to play. The payment, VIP and mode-0 handlers start
     * publishUrl only while it is false, so a repeated success does not restart playback.
     */
    private boolean isBeLive = false;//是否直播了
    /**
     * Charging mode of the room. onDealWithRoom treats 5 as a level check, 2 and 3 as
     * pay-or-leave, 4 as VIP-only and 0 as free; 3 is also the type that runs heartbeatTask.
     */
    private String roomType = "0";
    /**
     * Parsed in initData from the enterRoom argument; nearly every later step reads its room,
     * anchor, user and voice parts, so it must be non-null after initData.
     */
    private EnterRoomBean enterRoom;
    /**
     * Message from the typeMsg argument or from the latest mode switch, shown in the recharge
     * dialogs.
     */
    private String roomMsg = "";//提示信息
    /**
     * Whether the current paid mode has been paid; onDownTimer stops playback when it is still
     * false five seconds after a mode change.
     */
    private boolean isPay = false;//是否已付费
    private String direct_BroadcastingRoom;
    /**
     * From the roomJump argument; onWindStatus saves it together with the room JSON.
     */
    private String roomJump = "";
    /**
     * Player used instead of the live player when roomTypeVideo is 1.
     */
    private TXVodPlayer mTxVodPlayer;
    /**
     * PK countdown sound: created when the PK time reaches 8, replayed on each completion, and
     * stopped and released at time 0, in endPK and in videoPlayerEnd.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * X offset of the PK progress icon, computed as bar width times the energy share minus half
     * the icon width.
     */
    private float currentPosition = 0;
    /**
     * Measured width of idProgressbar01; fillUi records it after the first layout, and startPK
     * falls back to screen width minus 24 dp while it is still 0.
     */
    private int progresswidth = 0;
    /**
     * Labels placed before the two PK energy values; startPK fills them from string resources.
     */
    String side01 = "", checkSide = "", side02 = "";
    /**
     * isMoreFiveSecond compares the difference of these two times with 5000 ms.
     */
    private long startRecordTime = 0, endRecordTime = 0;
    /**
     * True while this viewer pushes video in the multi-link grid. Messages 79 and 82 set it,
     * message 83 clears it, and slot taps and onClickGoBack read it.
     */
    private boolean isConnect = false;
    /**
     * Stays Y unless initGetTurntableType gets an empty type list; the settings dialog receives
     * it.
     */
    private String isShowTurntable = "Y";
    /**
     * JSON list of the room's goods. Each goods event rebuilds it and livingGoods reads it; an
     * empty string stands for no goods.
     */
    private String goodsListJson = "";
    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;
    /**
     * One-based slot sent with open_large_screen and reused by close_large_screen, so closing
     * targets the slot that was last enlarged.
     */
    private int lastPo;
    private PmDialogFragment pmDialogFragment;
    protected TurntableDialogFragment turntableDialogFragment;
    private VipRechargeDialogFragment vipRechargeDialogFragment;
    private FellowInfoDialogFragment infoDialogFragment;
    /**
     * From the roomType argument; 1 plays the room's pull URL as video on demand through
     * TXVodPlayer instead of a live stream.
     */
    private String roomTypeVideo = "0";
    /**
     * Invoked at the start of each four-argument initVideoPlayer, before the null checks, so it
     * fires even when nothing is played.
     */
    private OnCallBackResult onCallBackResult;
    /**
     * Receiver shown by the gift dialog. showGiftDialog fills these from the anchor for index 1 or
     * from the PK opponent for index 2, and index 0 keeps their last values.
     */
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow = false;
    /**
     * Holds the invite-to-link dialog built by showNewTipDialog; each invite replaces it.
     */
    private TurntablePayDialog turntablePayDialog;
    /**
     * Obtained in initCreateView; requestCapturePermission asks it for the screen capture intent.
     */
    private MediaProjectionManager mediaProjectionManager;
    private String roomNewId = "";
    //是否是嗨聊
    //===================================聊天视频业务逻辑============================================
    //是否嗨聊
    private boolean isHiChat = false;//是否是语音直播，是的话，直接进入语音房不是视频房
    /**
     * Seat count for initPostion. initData sets it to the number of voice positions plus one, the
     * extra entry being the host at index 0; with 8 positions the list has 9 seats.
     */
    protected int MAX_SEAT_SIZE = 9;
    /**
     * When 1, seat requests go through voiceLinkMic or the apply page instead of taking a seat
     * directly. initData sets it from the room and message 62 updates it.
     */
    private int seatApply = 0;
    // 连麦模式
    /**
     * The index in this list is the seat number the user occupies.
     */
    //处理座位信息,需要判断自己的位置
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();//座位列表
    /**
     * Seat index recorded by onAnchorEnterSeat for this user; -1 until then.
     */
    private int mSelfSeatIndex = -1;
    /**
     * Shared voice room instance fetched by the first loginTRTC. It stays null for a viewer who
     * never logs in, so the branches that call it directly rely on loginTRTC having run.
     */
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * 0 selects the radio-link seat view hcSeatRadioLink, 1 (room_model 4) selects the rvSeat
     * grid. It also picks the grid spans, the seat redraw in updateSeatIncome and the target seat
     * in hailiaoRequestLimai.
     */
    private String hailiao_chanel = "0";
    /**
     * Seat index this viewer is trying to take. hailiaoRequestLimai sets it, and enterHailiaoRoom,
     * startTakeSeat and message 100 use it.
     */
    private int itemPos = 1;
    /**
     * isHost is true when the host user in the room's voice data is this viewer.
     */
    private boolean isHost = false, isOwner = false;
    private FirstOpenWindowDialog firstOpenWindowDialog;
    /**
     * Beauty style and levels applied to mLivePusher in initLiveTencentPlay when isBeauty is true.
     */
    private int mBeautyStyle = 0;
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    /**
     * User id to seat UserInfo; findNodel copies the noble data stored here back into the seat
     * entries, and onAnchorLeaveSeat removes users from it.
     */
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();
    /**
     * Swaps the private-message icon between its checked and unchecked image when the unread total
     * changes; added in initCreateView and removed in onDestroy.
     */
    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            ivSixin.setImageResource(totalUnreadCount > 0 ? R.mipmap.icon_sixin_check :
                    R.mipmap.icon_sixin_uncheck);
        }
    };
    /**
     * Set by checkBeauty: any status other than "0" turns it on. While it is false, tapping an
     * empty slot shows the plain voice-or-video prompt instead of the beauty panel.
     */
    private boolean isBeauty = false;
    /**
     * Set true in the enterSeat callback of message 100.
     */
    private boolean isHasSeat = false;
    /**
     * Retry count for message 100: a -1 result leaves the seat and retries after 1000 ms while
     * fewer than three retries have run, and any other result resets it to 0.
     */
    int times = 0;
    /**
     * Built from the application factory in initCreateView; it supplies the user sig for loginTRTC
     * and receives the seat list after mute and speaking changes.
     */
    private HiChatViewModel hiChatViewModel;
    /**
     * Red packets from message 56; a share packet equal to a stored one only updates that entry's
     * share amount.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    /**
     * Every link payload from message 53, appended in arrival order.
     */
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    /**
     * Floating link views added by connectMic and initLiveTencentPlay; onLiveStopConnectMic scans
     * them for this viewer's own tag.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    /**
     * Players made by the three-argument initVideoPlayer; onLiveStopConnectMic pauses, stops and
     * removes all of them.
     */
    private List<V2TXLivePlayer> micPlayerList = new ArrayList<>();
    private PopupWindow pw;
    //游戏列表
    private ArrayList<GameBean> gameBeanList;
    /**
     * From getFirstCharge; the first-charge button and the delayed dialog show it.
     */
    private FirstChargeBean firstChargeBean;
    /**
     * Set true by mode 4 and false by modes 2 and 3; the recharge callbacks then open the VIP
     * dialog instead of paying for the live.
     */
    private boolean isVipCallback = false;
    /**
     * From getStarConfig; the star tap reads its description and showGiftDialog reads its two show
     * flags.
     */
    private StarConfigBean starConfigBean;
    private boolean isInitSeat;
    /**
     * Calls payByLive and reposts itself every 60 000 ms while mHandler exists. It starts for room
     * type 3 and is removed by mode changes, failed payment and the handler teardown in
     * videoPlayerEnd.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }
            if (mHandler != null) {
                mHandler.postDelayed(this, 1000 * 60L);
            }
        }
    };
    /**
     * Time of the last speaking report; speakid sends at most one report every 2500 ms.
     */
    private long currentTiem = 0;
    /**
     * True while RoundProgressDialog generates the recorded video; a tap on the record progress
     * then shows a wait message.
     */
    private boolean mVideoGenerate = false;
    // 第一次提醒关注
    // 第二次提醒关注的间隔时间
    private long firstTime = 0, secondTime = 0;
    /**
     * Passed to the follow dialog's show and dismiss calls; true between onResume and onPause.
     */
    private boolean isResume = true;
    /**
     * Set by message 61 when this viewer is the user placed in a seat. startTakeSeat then clears
     * it and posts message 100 after 2000 ms instead of sending another seat request.
     */
    private boolean isInvite = false;
    /**
     * Seat last tapped in onItemClick; messages 71 and 72 pass it to muteSeatByAnchor.
     */
    private int itemPosTemp = 1;

    /**
     * Stores the callback that each four-argument initVideoPlayer call invokes first.
     */
    public void setOnCallBackResult(OnCallBackResult onCallBackResult) {
        this.onCallBackResult = onCallBackResult;

    }

    /**
     * Creates the fragment with its arguments; managerArguments and initData later read isHiChat,
     * enterRoom, roomType, typeMsg, from and roomJump from this bundle.
     */
    public static MultiVideoPlayerFragment getInstance(Bundle bundle) {
        MultiVideoPlayerFragment fragmentGift = new MultiVideoPlayerFragment();
        fragmentGift.setArguments(bundle);
        return fragmentGift;
    }

    /**
     * Reports the isHiChat flag read from the arguments.
     */
    @Override
    protected boolean isVoiceRoom() {
        return isHiChat;
    }

    /**
     * A bundle without isHiChat opens a video room, since the default is false. A
     * VideoPlayNewActivity host is told it may scroll.
     */
    @Override
    protected void managerArguments(Bundle bundle) {
        Log.d("hailiao", "managerArguments: " + bundle);
        isHiChat = bundle.getBoolean("isHiChat", false);
        Log.d("hailiao", "isHiChat: " + isHiChat);
        if (getActivity() != null) {
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).canScroll(true);
            }
        }
    }

    /**
     * Resumes both tracks of mLivePlayer for true and pauses them for false; false with no player
     * does nothing.
     */
    public void setPlaying(boolean b) {
        if (b) {
            if (mLivePlayer != null) {
                mLivePlayer.resumeAudio();
                mLivePlayer.resumeVideo();
            } else {
                initVideoPlayer(mLivePlayer, publishUrl, videoView, isPkstate);
            }
        } else {
            if (mLivePlayer != null) {
                mLivePlayer.pauseVideo();
                mLivePlayer.pauseAudio();
            }
        }
    }

    /**
     * The anchor's camera flag goes to child 0 directly; any other user is looked up in
     * customLayout by user id.
     */
    @Override
    protected void switchCamera(String userId, boolean isOpen) {
        if (userId.equals(anchorUid)) {
            // the anchor's view is always the first child
            MultiLiveLinkUser anchorView = (MultiLiveLinkUser) customLayout.getChildAt(0);
            anchorView.startCamera(isOpen);
        } else {
            customLayout.startCameraByUserId(userId, isOpen);
        }
    }

    /**
     * Same routing as switchCamera, for the microphone flag.
     */
    @Override
    protected void switchMicrophone(String userId, boolean isOpen) {
        if (userId.equals(anchorUid)) {
            MultiLiveLinkUser anchorView = (MultiLiveLinkUser) customLayout.getChildAt(0);
            anchorView.setMircophoneOn(isOpen);
        } else {
            customLayout.startMicrophoneByUserId(userId, isOpen);
        }
    }

    /**
     * Marks the application as in the background state and, when first charge is enabled, asks
     * whether this user may take it. It then sizes the chat list to the space left below the
     * video.
     */
    @Override
    protected void initView() {
        if (AppStatsUtil.INSTANCE.isFirstCharge().invoke()){
            //这里是获取是否有资格首充
            isGetFirstChargeStats();
        }
        MyApplication.getInstance().isBackGround = true;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) lvLiveRoom.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth(getActivity());
        int statusBarHeight = DensityUtils.INSTANCE.dip2px(getActivity(),70);
        // Video height keeps a 375:332 frame: a 1080 px wide screen gives 1080 * 332 / 375 = 956
        // px after integer division.
        int videoHeight = screenWidth * 332 / 375;
        // Chat list height is screen height minus 70 dp, the video height and 75 dp; at 3x density
        // on a 2340 px screen that is 2340 - 210 - 956 - 225 = 949 px.
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity()) - statusBarHeight - videoHeight- DisplayUtils.dip2px(getActivity(), 75);
        lvLiveRoom.setLayoutParams(layoutParams);
    }

    /**
     * Shows rvRedPackage only when the response has a non-empty red list and hides it for an empty
     * one; errors leave it as it was.
     */
    public void getRoomRedPackage() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().getRoomRedPackage(map, new NetObserver<BaseResponse<RoomPackageBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<RoomPackageBean> entity) {
                Log.d("获取房间红包=====", GsonUtils.getInsatance().beanToJson(entity));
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
            public void disposable(Disposable d) {

            }
        });
    }

    /**
     * The response data is serialised and read back as an Integer: 0 means eligible, so the button
     * shows, and any other value hides it. getFirstCharge follows in both cases, but a parse
     * failure is caught before reaching it.
     */
    private void isGetFirstChargeStats() {
        AppApiService.getInstance().isFirstCharge(new NetObserver<BaseResponse<Object>>(this.getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                try {
                    String json = GsonUtils.getInsatance().beanToJson(entity.getData());
                    Log.e("是否能首充====", json);

                    int isStatus = 0;
                    int isCharge = GsonUtils.getInsatance().jsonTobean(json, Integer.class);

                    if (isCharge == 0)
                        isStatus = 1;

                    imgFirstCharge.setVisibility(isStatus == 0 ? View.GONE : View.VISIBLE);

                    getFirstCharge();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String errMsg) {
            }
        });
    }

    @Override
    protected void updateSeatIncome(String user_id, String total_score) {
        MultiLiveLinkUser childByUserId = customLayout.getChildByUserId(user_id);
        // total_score must parse as a float. A user with a child in the layout gets the converted
        // amount on both the hot label and the child's total score before the layout refreshes its
        // hot values; a voice-room seat user has no child, and only the seat list below changes.
        if (childByUserId != null) {
            childByUserId.tvHot.setText(NumberUtils.amountConversion(Float.parseFloat(total_score)));
            childByUserId.setTotalScore(NumberUtils.amountConversion(Float.parseFloat(total_score)));
            customLayout.refreshHotValue();
        }

        // Seat lists exist only in hi-chat rooms. The first seat with the matching id takes the
        // new score and is redrawn through the radio-link view when the channel is 0, or as one
        // adapter item otherwise.
        if (!isHiChat) return;
        if (seatChangeList == null || seatChangeList.size() == 0) return;

        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo item = seatChangeList.get(i);
            if (item != null && TextUtils.equals(item.getUserId(), user_id)) {
                seatChangeList.get(i).setTotal_score(total_score);
                if ("0".equals(hailiao_chanel)) {
                    hcSeatRadioLink.updateUI(seatChangeList);
                } else {
                    mVoiceRoomSeatAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }
    //首冲弹框
    private void getFirstCharge(){
        // Parses the first-charge offer and, when the fragment is visible, the button is showing
        // and the firstChargeJoinRoom flag is still true, shows the dialog 2000 ms later; the flag
        // is then set false, so it shows once per install.
        AppApiService.getInstance().firstCharge(new NetObserver<BaseResponse<Object>>(getContext(),false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                String beanToJson = GsonUtils.getInsatance().beanToJson(entity.getData());

                if (!TextUtils.isEmpty(beanToJson)) {

                    firstChargeBean = GsonUtils.getInsatance().jsonTobean(beanToJson, FirstChargeBean.class);

                    boolean isJoinRoom = SPUtils.getInstance().getBoolean("firstChargeJoinRoom", true);

                    if (isVisible() && imgFirstCharge!=null && imgFirstCharge.getVisibility() == View.VISIBLE && isJoinRoom && isVisible()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Rechecked after the delay because the fragment or activity may
                                // have gone during those two seconds.
                                if ((isVisible()) && !getActivity().isDestroyed() && !getActivity().isFinishing()) {
                                    FirstChargeDialog.INSTANCE.context(getActivity())
                                            .uiData(firstChargeBean)
                                            .show();
                                    SPUtils.getInstance().put("firstChargeJoinRoom",false);
                                }
                            }
                        },2000);

                    }

                }
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }



    /**
     * Builds the view model and asks it for this user's data before the base setup, then creates
     * mHandler; initHandler runs inside a try block, so a failure there is only printed.
     */
    @Override
    public void initCreateView() {
        hiChatViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(HiChatViewModel.class);
        hiChatViewModel.getUserData(getUserID(), true);

        super.initCreateView();

        try {
            initHandler();
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("哈哈哈哈========","我又来了");

        // Hi-chat rooms create the seat maps and lists here and switch the UI to voice controls;
        // video rooms keep these fields null, which is why later seat code checks seatMuetMap for
        // null.
        if (isHiChat) {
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
                // Radio-link seat taps go through the same onItemClick as grid taps; returning
                // null satisfies the Kotlin Unit result.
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

        // Both players are created once per fragment; the second starts with its audio paused and
        // is used for the PK opponent.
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

        // The screenshot service is started once on API 21 and above, and onDestroyView stops it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService == null) {
                shotScreenService = new Intent(mthis, ShotScreenService.class);
                mthis.startService(shotScreenService);
            }
        }
        tvHiChatPlay.setVisibility(isHiChat ? View.VISIBLE : View.GONE);
        // Sets the private-message icon from the current unread total before the listener starts
        // reporting changes.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                if (aLong>0){
                    ivSixin.setImageResource(R.mipmap.icon_sixin_check);
                }else {
                    ivSixin.setImageResource(R.mipmap.icon_sixin_uncheck);
                }
            }

            @Override
            public void onError(int code, String desc) {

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

    /**
     * Opens the info dialog for the user stored as hailiao_action_id by the last seat tap.
     */
    @Override
    protected void hailiaoShowMsg() {
        super.hailiaoShowMsg();
        showUserInfoDialog(MyApplication.getInstance().getProperty("hailiao_action_id"), false);
    }

    /**
     * With seat applying on or every seat full, opens the apply page and stops. Channel 0 targets
     * seat 1; in channel 1 a pos of -1 asks the adapter for an empty seat. A seat held by a
     * non-host user or closed is skipped, and the microphone permission gate runs before
     * startTakeSeat.
     */
    @Override
    protected void hailiaoRequestLimai(int pos) {
        super.hailiaoRequestLimai(pos);

        if (seatApply == 1 || mVoiceRoomSeatAdapter.isFullSeat()) {
            Intent intent = new Intent(getActivity(), HiChatJumpChannelActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("from", "user");
            startActivity(intent);
            return;
        }

        if (hailiao_chanel.equals("0")) {
            itemPos = 1;
        } else {
            if (pos == -1) {
                itemPos = mVoiceRoomSeatAdapter.getEmptyPosition();
            } else {
                itemPos = pos;
            }
        }
        L.INSTANCE.e("itemPos:" + itemPos);
        L.INSTANCE.e("seatChangeList:" + seatChangeList);
        // The chosen index reads seatChangeList directly, so it must lie inside the list.
        TRTCVoiceRoomDef.UserInfo seat = seatChangeList.get(itemPos);

        if (seat != null && seat.isUsed() && !seat.isHost()) {
            return;
        }
        if (seat.isClose()) {
            return;
        }

        PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

                // Role 20 only logs here; any other role takes the seat.
                if (mCurrentRole == 20) {
                    Log.d("hailiao", "onGranted:1 ");
                } else {
                    Log.d("hailiao", "onGranted:2 " + itemPos);
                    startTakeSeat(itemPos);
                }
            }

            @Override
            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {

            }
        }).request();

    }

    /**
     * Sets the busy flag and the spinner together. Showing also schedules MSG_DISMISS_LOADING 2000
     * ms later as a fallback, and hiding cancels that message.
     */
    private void showTakingSeatLoading(boolean loading) {
        mIsTakingSeat = loading;
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        if (loading) mHandler.sendEmptyMessageDelayed(MSG_DISMISS_LOADING, 2000);
        else mHandler.removeMessages(MSG_DISMISS_LOADING);
    }

    /**
     * Marks the link button as disconnect with the target seat as its tag, sets role 21 and enters
     * the voice room on mStreamId. Only a 0 result goes on to apply audio quality and call
     * startTakeSeat; loginTRTC reaches this method after the microphone permission is granted.
     */
    private void enterHailiaoRoom() {
        tvLianMai.setText(StringUtils.getString(R.string.disconnect));
        tvLianMai.setTag(itemPos + "");
        ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
        mIsSeatInitSuccess = false;
        mCurrentRole = 21;
        mTRTCVoiceRoom.setSelfProfile(mUserName, mUserAvatar, null);
        mRoomId = Integer.valueOf(roomId);
        L.INSTANCE.e("hailiao1----enterHailiaoRoom");
        mTRTCVoiceRoom.enterRoom(mRoomId, mStreamId, (code, msg) -> {
            L.INSTANCE.e("hailiao-----enterHailiaoRoomonCallback: " + code + msg);
            if (code == 0) {
                mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
                TXUserInfo txUserInfo = new TXUserInfo();
                txUserInfo.userId = getUserID();
                txUserInfo.userName = MyApplication.getInstance().getUserName();
                txUserInfo.avatarURL = MyApplication.getInstance().getAvatar();
                startTakeSeat(itemPos);
            } else {
                L.INSTANCE.e("hailiaoonCallback: " + code + msg);
            }
        });
    }

    /**
     * An empty type list switches isShowTurntable to N; a failed request keeps the previous value.
     */
    private void initGetTurntableType() {
        AppApiService.getInstance().getTurntableYype(null, new NetObserver<BaseResponse<List<TurntableType>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TurntableType>> entity) {

                if (entity.getData().size() == 0)
                    isShowTurntable = "N";
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    /**
     * Resets payment, PK progress and first-connect state, runs videoPlayerEnd and empties the
     * chat list.
     */
    public void onLiveEnd() {
        isBeLive = false;
        isPay = false;
        currentPosition = 0;
        progresswidth = 0;
        isFirstConnect = true;
        videoPlayerEnd();
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }

    /**
     * A missing bundle or enterRoom JSON that does not parse shows a toast and finishes the
     * activity. Otherwise room, anchor, user and PK fields are copied, the seat list is sized and
     * seeded, a running PK is rebuilt, the anchor player starts and the nine slot taps are wired.
     */
    @Override
    protected void initData() {
        super.initData();
        userType = "Consumer";
        Bundle bundle = getArguments();
        SPUtils.getInstance().put("isJoinLiveRoom", true);
        if (bundle == null) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }
        roomTypeVideo = bundle.getString("roomType", "0");
        String json = bundle.getString("enterRoom");

        if (json != null) {
            direct_BroadcastingRoom = bundle.getString("enterRoom");
            Log.e("Test-1-1-VideoPlayer", "js_json :" + direct_BroadcastingRoom);
        }
        enterRoom = GsonUtils.getInsatance().jsonTobean(json, EnterRoomBean.class);
        L.INSTANCE.e("json:------>" + json);
        if (enterRoom == null) {
            Toasty.info(mthis, StringUtils.getString(R.string.room_error_please)).show();
            getActivity().finish();
            return;
        }

        enterRoom.setRoomTypeVideo(roomTypeVideo);
        // Rank 0 or a missing anchor shows the not-on-list text; otherwise the day-list text, the
        // rank and its unit are joined.
        if(enterRoom.getAnchor()!=null&&enterRoom.getAnchor().getRank()!=0){
            tvAnchorRank.setText(getString(R.string.day_list_no)+enterRoom.getAnchor().getRank()+getString(R.string.bit));
        }else {
            tvAnchorRank.setText(StringUtils.getString(R.string.anchor_not_on));
        }
        Good goodsBean = enterRoom.getActivty_goods();
        goodsListJson = GsonUtils.getInsatance().beanToJson(goodsBean);
        msgBeans = new ArrayList<>();
        List<EnterRoomBean.RoomBean.LinkMicData> linkMicDatas = enterRoom.getRoom().getLink_mic_data();
        LogUtils.wTag("连麦人数", new Gson().toJson(linkMicDatas));
        starBean = enterRoom.getStar();
        anchorInfo = enterRoom.getAnchor();
        roomInfo = enterRoom.getRoom();
        guardInfo = enterRoom.getActivity().getGuard();
        liveInfo = enterRoom.getActivity().getActivity_url();
        userInfo = enterRoom.getUser();
        smokeData = enterRoom.getRoom().getSmoke_data();
        roomType = roomInfo.getType();
        roomMsg = bundle.getString("typeMsg","");
        from = bundle.getString("from","");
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
        // Room model 4 uses the grid seat list and channel 1; any other model uses the radio-link
        // view and channel 0. Both take the position count plus one as seat count.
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
        // Clearing first keeps a reused fragment from stacking a second set of empty seats in
        // initPostion.
        if (seatChangeList != null) {
            seatChangeList.clear();
        }
        initPostion();
        if (AppStatsUtil.INSTANCE.isRedPacketStatus().invoke()) {
            getRoomRedPackage();
        }
        getLiveGoodsList();

        // Messages from before entry are queued in msgBeans; onCacheChatMsg replays them.
        for (ChatMsg msg : enterRoom.getMessage()) {
            ChatBean bean = new ChatBean();
            bean.setChatMsg(msg);
            msgBeans.add(bean);
        }

        Log.e("Test-1-1-VideoPlayer", "存储的数据:  json : " + json + "  | roomJump : " + roomJump);

        enterRoom.setChat(isHiChat);
        // Hi-chat rooms use the user stream, which loginTRTC and enterHailiaoRoom later pass to
        // the voice room.
        if (isHiChat) {
            mStreamId = roomInfo.getUser_stream();
        }
        String roomJson = GsonUtils.getInsatance().beanToJson(enterRoom);
        L.INSTANCE.e("roomJson---->" + isHiChat + roomJson);
        // Saves the room JSON, with the chat flag set, through onWindStatus.
        onWindStatus(roomJson);
        //聊天
        AppConfig.chat_server = roomInfo.getChat_server();
        AppConfig.chat_server_port = roomInfo.getChat_server_port();

        fillUi();
        if (liveInfo != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveInfo.getUrl(), liveInfo.getPosition());
        }
        // The goods entry is hidden unless the shop type is 1, and in every hi-chat room.
        if (enterRoom.getRoom().getShop_type() != 1 || isHiChat) {
            iv_live_goods.setVisibility(View.GONE);
        }

        if (roomInfo != null) {
            // A PK already running is rebuilt only when more than 5 seconds remain; pk_time must
            // be a decimal integer or parseInt throws.
            if (roomInfo.getIs_pk() == 1) {
                if (Integer.parseInt(roomInfo.getPk_time()) > 5) {

                    activeInfo = roomInfo.getPk_data().getActive_info();
                    targetInfo = roomInfo.getPk_data().getTarget_info();
                    pkenergy = roomInfo.getPk_energy();
                    pk_id = roomInfo.getPk_data().getPk_id();
                    pk_type = roomInfo.getPk_data().getPk_type();
                    if (activeInfo != null && targetInfo != null) {
                        startPK();
                        if(smokeData != null){
                            // Fog shows only to viewers other than the fog's own user, and only in
                            // pk_rank PKs.
                            if(!TextUtils.equals(smokeData.getUser_id(),getUserID())){
                                if(TextUtils.equals(pk_type,"pk_rank")){
                                    llFogShelter.setVisibility(View.VISIBLE);
                                    onFogCountDown(com.valnovo.live.utils.StringUtils.getInsatance().toInt(smokeData.getTime()));
                                }

                            }
                        }
                    }
                    // Each adapter gets the rank list of the side it shows: when the anchor
                    // started the PK, active ranks feed the active adapter and target ranks the
                    // target adapter; otherwise the two swap.
                    if (anchorInfo != null && activeInfo != null) {
                        if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getTarget_rank() != null) {
                            if (!activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                                targetRankList(roomInfo.getPk_energy().getActive_rank());
                            }else {
                                targetRankList(roomInfo.getPk_energy().getTarget_rank());
                            }
                        }
                        if (roomInfo.getPk_energy() != null && roomInfo.getPk_energy().getActive_rank() != null) {
                            if (activeInfo.getUser_id().equals(anchorInfo.getUser_id())) {
                                activeRankList(roomInfo.getPk_energy().getActive_rank());
                            }else {
                                activeRankList(roomInfo.getPk_energy().getTarget_rank());
                            }
                        }
                    }

                }
            }
        }

        startLiveStream();
        getLiveAppendInfo();
        initGetTurntableType();
        getStarConfig();

        // The tip overlay shows on the first room entry after install and hides after 3000 ms if
        // its views still exist.
        if (SPUtils.getInstance().getBoolean("first_window_tip", true)) {
            SPUtils.getInstance().put("first_window_tip", false);
            imgPromptInformation.setVisibility(View.VISIBLE);
            viewTipImage.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isVisible() && imgPromptInformation != null && viewTipImage != null) {
                        imgPromptInformation.setVisibility(View.GONE);
                        viewTipImage.setVisibility(View.GONE);
                    }
                }
            }, 3000);
        }

        // Seeds the seats from the voice data: the host goes to index 0, the user of occupied
        // position i to index i + 1, and positions of type 2 are closed.
        if (enterRoom.getVoice() != null) {
            if (enterRoom.getVoice().getHost_user() != null) {
                EnterRoomBean.HostUser hostUser = enterRoom.getVoice().getHost_user();
                /**
                 * 麦上主播信息
                 */
                TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(hostUser.getUser_id(), hostUser.getNickname(), hostUser.getAvatar(), hostUser.getTotal_score(), hostUser.getGender(), true, true);

                userInfo.setNoble(enterRoom.getAnchor_noble());
                userInfo.setUserMute("1".equals(enterRoom.getVoice().getHost_user().getIs_speak()) ? true : false);
                userInfo.setIs_exit(hostUser.getIs_exit());

                // seatChangeList.set needs the entries that initPostion created above.
                seatChangeList.set(0, userInfo);
                mOwnerId = userInfo.userId;
                allSeatUser.put(userInfo.getUserId(), userInfo);

                isHost = hostUser.getUser_id().equals(getUserID()) ? true : false;
                MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());

                // Runs before the positions loop below, so only the host entry at index 0 can
                // match here; on a match it logs in to TRTC and shows the disconnect button.
                for (int i = 0; i < seatChangeList.size(); i++) {
                    TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
                    if (getUserID().equals(info.getUserId())) {
                        L.INSTANCE.e("----------loginTRTC------");
                        loginTRTC();
                        tvLianMai.setText(StringUtils.getString(R.string.disconnect));
                        tvLianMai.setTag(i + "");
                        ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
                        break;
                    }
                }
                for (int i = 0; i < enterRoom.getVoice().getPostion().size(); i++) {
                    EnterRoomBean.Postion postion = enterRoom.getVoice().getPostion().get(i);

                    if (postion.getHas_user() == 1) {
                        TRTCVoiceRoomDef.UserInfo userInfo2 = new TRTCVoiceRoomDef.UserInfo(postion.getUser().getUser_id(), postion.getUser().getNickname(), postion.getUser().getAvatar(), postion.getUser().getTotal_score(), postion.getUser().getGender(), true, false);
                        userInfo2.setNoble(postion.getUser().getNoble());
                        // A seat user counts as muted if either the user's own speak flag or the
                        // anchor's speak flag for them is "1".
                        userInfo2.setUserMute("1".equals(postion.getUser().getIs_speak()) || "1".equals(postion.getUser().getIs_anchor_speak()) ? true : false);
                        allSeatUser.put(postion.getUser().getUser_id(), userInfo2);
                        seatChangeList.set(i + 1, userInfo2);
                        // micStatus and parseSeatInfoList unbox this user's entry; the map exists
                        // in hi-chat rooms only.
                        if (seatMuetMap != null) {
                            seatMuetMap.put(userInfo2.getUserId(), userInfo2.isUserMute());
                        }
                    }
                    // Type "2" closes the seat whether or not a user sits there.
                    if (postion.getPostion_type().equals("2")) {
                        seatChangeList.get(i + 1).setClose(true);
                    }
                }
                findNodel();

                if (isHiChat) {
                    L.INSTANCE.e("ivBgLoading");
                    GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), enterRoom.getRoom().getBackground_url(), ivBgLoading, R.mipmap.image_placeholder_long_2);
                }

                // Child 0 takes the anchor's data and camera and mic flags and is enlarged by
                // type_set; it plays pull_mix in hi-chat rooms and rtc_pull otherwise, and only
                // when voice and host data exist.
                MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(0);
                multiLiveLinkUser.setData(anchorInfo.getAvatar(), anchorInfo.getNickname(), anchorInfo.getUser_id(), anchorInfo.getTotal_score());
                customLayout.refreshHotValue();
                multiLiveLinkUser.startCamera(anchorInfo.getIs_video().equals("1"));
                multiLiveLinkUser.setMircophoneOn(anchorInfo.getIs_speak().equals("1"));
                customLayout.inLargeChild(0, roomInfo.getType_set());
                if (isHiChat) {
                    initVideoPlayer(mLivePlayer, pull_mix, multiLiveLinkUser.getVideoView(),isPkstate);
                } else {
                    initVideoPlayer(mLivePlayer, rtc_pull, multiLiveLinkUser.getVideoView(),isPkstate);
                }
            }
        }

        lvDanmuView.setRoomId(roomId);
        if (isHiChat) {
            customLayout.setVisibility(View.GONE);
            tvMoreLive.setVisibility(View.GONE);
        } else {
            tvMoreLive.setVisibility(View.GONE);

            tvMoreLive.setText(enterRoom.getAgent_info().getName());

            // Existing video links are replayed into customLayout as LinkMicMsg entries with their
            // camera and mic flags. With type_set "1" the slot at the room's one-based position is
            // enlarged, so position "3" enlarges child 2; is_video and position must be decimal
            // strings.
            if (!CollectionUtils.isEmpty(enterRoom.getRoom().getVideo_link_mic_data())) {
                for (EnterRoomBean.RoomBean.VideoLinkMicData data : enterRoom.getRoom().getVideo_link_mic_data()) {
                    LinkMicMsg linkMicMsg = new LinkMicMsg();
                    linkMicMsg.setVideo_link_mic_id(data.getVideo_link_mic_id());
                    linkMicMsg.setNickname(data.getNickname());
                    linkMicMsg.setUser_id(data.getUser_id());
                    linkMicMsg.setAvatar(data.getAvatar());
                    linkMicMsg.setPosition(data.getPosition());
                    linkMicMsg.setUser_pull(data.getUser_pull());
                    linkMicMsg.setType(Integer.parseInt(data.getIs_video()));
                    linkMicMsg.setTotal_score(data.getTotal_score());
                    customLayout.addPlayerUser(linkMicMsg, enterRoom.getUser().getUsersig());
                    customLayout.startCamera(data.getVideo_link_mic_id(),"1".equals(data.getIs_video()), null);
                    customLayout.startMicrophone(data.getVideo_link_mic_id(), "1".equals(data.getIs_speak()), null);
                }
                if (enterRoom.getRoom().getType_set().equals("1")) {
                    customLayout.inLargeChild(Integer.parseInt(enterRoom.getRoom().getPosition()) - 1, enterRoom.getRoom().getType_set());
                }


            }
            checkBeauty();
        }

        iv_live_gift.setVisibility(View.VISIBLE);

        // Each of the nine slots gets a tap handler: an occupied slot loads the user card, an
        // empty one offers voice or video linking when not already linked and camera and audio are
        // granted, and otherwise permission request 1001 is made.
        for (int i = 0; i < 9; i++) {
            customLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) v;
                    // The tapped child's index is found by identity and kept in selectMicIndex for
                    // connectMultiMic.
                    for (int j = 0; j < 9; j++) {
                        if (v == customLayout.getChildAt(j)) {
                            selectMicIndex = j;
                            break;
                        }
                    }

                    if (multiLiveLinkUser.getUserId() != null) {
                        getLinkUserCard(multiLiveLinkUser);
                    } else if (!isConnect && PermissionsMUtil.INSTANCE.isWhetherTherePermission(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {

                        // With beauty off, a plain dialog maps cancel to voice (0) and confirm to
                        // video (1); with beauty on, the beauty panel's two buttons carry the same
                        // choice.
                        if (!isBeauty) {
                            ToastUtil.showToast(v.getContext(), StringUtils.getString(R.string.not_supported_beauty));
                            MessageDialog.Builder dialog = new MessageDialog.Builder(getActivity());
                            dialog.setMessage("申请连线？");
                            dialog.setCancel("语音连线");
                            dialog.setConfirm("视频连线");
                            dialog.setListener(new MessageDialog.OnListener() {
                                @Override
                                public void onConfirm(Dialog dialog) {

                                    showTipDialog(1);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    showTipDialog(0);
                                }

                            });
                            dialog.show();
                            return;
                        }
                        // The beauty panel is added once and reused; its button labels and
                        // listeners are reset on every tap.
                        if (BeautyManage.getInstance().mTiPanelLayout == null) {
                            BeautyManage.getInstance().addContentView(getContext(), true);
                            TiSDKManager.getInstance().setTrackerHandlerEnabled(true);
                        }
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setText("申请语音连线");
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setText("申请视频连线");
                        BeautyManage.getInstance().setBeautyLayoutVisible();
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTipDialog(0);
                            }
                        });
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showTipDialog(1);
                            }
                        });

                    } else {
                        PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
                    }
                }
            });
        }

        // Opens the contribution ranking with the anchor id, name and room.
        layoutGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ContributeRankDialogFragment contributeRankDialogFragment=new ContributeRankDialogFragment();
                Bundle bundle=new Bundle();
                bundle.putString("anchorUid",anchorUid);
                bundle.putString("name",anchorBean.getNickname());
                bundle.putString("roomId",roomId);
                contributeRankDialogFragment.setArguments(bundle);
                contributeRankDialogFragment.show(getChildFragmentManager(),"");
            }
        });

    }


    /**
     * Observer attached to every live player started here; both overrides defer to the base
     * observer.
     */
    class LivePlayerObserver extends V2TXLivePlayerObserver {
        @Override
        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            super.onVideoPlaying(player, firstPlay, extraInfo);
        }

        @Override
        public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
            super.onVideoResolutionChanged(player, width, height);
            //视频分辨率变化
        }
    }

    //连麦选项弹窗
    private void showMultiSetDialog(List<LinkUserCardBean.AllowDTO> list, MultiLiveLinkUser userView) {
       // Finds the tapped view's child index for the large-screen options; it stays 0 when no
       // child matches.
       int indexChild=0;
       for (int i=0;i<customLayout.getChildCount();i++){
           View view=customLayout.getChildAt(i);
           if (view.equals(userView)){
               indexChild=i;
               break;
           }
       }
        int finalIndexChild = indexChild;
        // Each operation from the card's allowed list maps to one chat-service call, with isMySelf
        // telling whether the target is this viewer. A view with no LinkMicMsg tag gets a new one
        // holding only its user id.
        MultiChatSetListDialog.INSTANCE
                .setGameType(list, userView.getUserName())
                .setContext(mthis)
                .setCallBack(operation -> {

                    boolean isMySelf = userView.getUserId().equals(MyApplication.getInstance().getUserId_2());
                    LinkMicMsg linkMicMsg = (LinkMicMsg) userView.getTag();
                    if (linkMicMsg==null){
                        linkMicMsg=new LinkMicMsg();
                        linkMicMsg.setUser_id(userView.getUserId());
                    }
                    if (operation.equals("open_mike")) {
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true,isMySelf);
                        }
                    } else if (operation.equals("mute")) {
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false,isMySelf);
                        }

                    } else if (operation.equals("open_camera")) {
                        if (wsChatService != null) {
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true,isMySelf);
                        }


                    } else if (operation.equals("off_camera")) {
                        if (wsChatService != null) {
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false,isMySelf);
                        }


                    }
                    else if (operation.equals("open_large_screen")) {
                        //打开大屏幕
                        if (wsChatService != null) {
                            // The slot sent is one-based, so child index 2 sends "3", and lastPo
                            // keeps it for close_large_screen.
                            lastPo=finalIndexChild+1;
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(),"1",finalIndexChild +1+"");
                        }

                    } else if (operation.equals("close_large_screen")) {
                        //从大屏幕 切换为小屏幕，就是打开大屏幕的逻辑，跟它反着来
                        if (wsChatService != null) {
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(),"0",lastPo+"");
                        }

                    }
                    else if (operation.equals("beauty_set")) {
                        //打开美颜设置
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setText("\u53d6\u6d88");
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setText("\u786e\u5b9a");
                        BeautyManage.getInstance().mTiPanelLayout.tvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeautyManage.getInstance().setBeautyLayoutVisible();

                            }
                        });
                        BeautyManage.getInstance().mTiPanelLayout.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeautyManage.getInstance().setBeautyLayoutVisible();

                            }
                        });


                        BeautyManage.getInstance().setBeautyLayoutVisible();
                    } else if (operation.equals("disconnect_connection")) {
                        //断开连接
                        if (wsChatService != null) {
                            wsChatService.sendCloseMultiMic(roomId, linkMicMsg.getVideo_link_mic_id(), MyApplication.getInstance().getUserId_2());
                        }
                    } else if (operation.equals("clearing_tickets")) {
                        // 清除用户见票
                        clearVideoScore(userView);
                    }



                    return null;
                })
                .show();

    }

    /**
     * 点击加入连麦弹窗
     *
     * @param type
     */
    private void showTipDialog(int type) {
        // Confirming hides the beauty panel and calls connectMultiMic with type 0 for voice or 1
        // for video; the dialog cannot be cancelled outside its buttons.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_goods, null);
        TextView mTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView mCancel = (TextView) view.findViewById(com.tencent.liteav.demo.videoediter.R.id.tv_cancel);
        TextView mSure = (TextView) view.findViewById(R.id.tv_sure);
        mTitle.setText(StringUtils.getString(R.string.whether_join_mic));
        mCancel.setText(StringUtils.getString(R.string.fou));
        mSure.setText(StringUtils.getString(R.string.shi));
        BaseDialog.Companion
                .getInstance()
                .setLayoutView(view)
                .setWindow(0.8, 0.0)
                .isCancelable(false)
                .setOnSureClickListener(mSure, dialog -> {
                    BeautyManage.getInstance().setBeautyLayoutGone();
                    dialog.dismiss();
                    connectMultiMic(type);
                })
                .setOnCancelClickListener(mCancel, dialog -> {
                    dialog.dismiss();
                })
                .showCenter();
    }

    /**
     * Stores the Android beauty key and turns isBeauty on for any status other than "0"; a
     * response without a beauty block leaves both unchanged.
     */
    private void checkBeauty() {
        AppApiService.getInstance().beautyStats(new NetObserver<BeautyBean>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BeautyBean entity) {
                if (entity != null) {
                    if (entity.getData() != null && entity.getData().getBeauty() != null) {
                        SPUtils.getInstance().put("beauty_key", entity.getData().getBeauty().getBeauty_android_key());
                        isBeauty = !"0".equals(entity.getData().getBeauty().getBeauty_status());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * The star entry shows only when is_show and is_show_gift are both 1. setStarState runs right
     * away with the room's star data, without waiting for the request.
     */
    private void getStarConfig() {
        AppApiService.getInstance().getStarConfigInfo(new NetObserver<BaseResponse<StarConfigBean>>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<StarConfigBean> entity) {
                starConfigBean = entity.getData();
                if (entity.getData().getIs_show() == 1 && entity.getData().getIs_show_gift() == 1) {
                    llStar.setVisibility(View.VISIBLE);
                } else {
                    llStar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });

        setStarState(starBean);
    }

    /**
     * Status 0 and 1 show fixed stone images, 2 loads the gift image with its name and colour, and
     * other values change no images. The colour must be a string Color.parseColor accepts, such as
     * #FF8800, or it throws; an existing gift dialog receives the bean even when it is null.
     */
    private void setStarState(EnterRoomBean.StarBean bean) {
        if (bean != null) {
            starBean = bean;
            switch (bean.getStatus()) {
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
                    Glide.with(getContext()).load(bean.getGift_image()).into(ivStarCover);
                    ivStarTxt.setVisibility(View.GONE);
                    tvStarTxt.setVisibility(View.VISIBLE);
                    tvStarTxt.setText(bean.getName());
                    tvStarTxt.setTextColor(Color.parseColor(bean.getColor()));

                    if (mGiftDialogFragment != null) {
                        mGiftDialogFragment.updateStarStoneGift();
                    }
                    break;
            }
        }

        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.setStarBean(bean);
        }
    }


    /**
     * Asks for the first page of up to 100 goods; success replaces goodsListJson and refreshes the
     * floating goods through livingGoods.
     */
    private void getLiveGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("pageSize", 100);
        map.put("room_id", roomId);
        map.put("anchor_id", anchorUid);
        AppApiService.getInstance().getAllLiveGoods(map, new NetObserver<BaseResponse<LinkedList<Good>>>(getContext(), false) {


            @Override
            public void onSuccess(BaseResponse<LinkedList<Good>> entity) {
                goodsListJson = GsonUtils.getInsatance().beanToJson(entity.getData());
                livingGoods();
            }

            @Override
            public void disposable(Disposable d) {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }

    /**
     * An empty JSON is skipped. Otherwise the JSON and roomJump are saved with a state of sure
     * when the stored isFirst value is sure, and true in any other case.
     */
    private void onWindStatus(String json) {

        if (json.isEmpty()) {
            return;
        }
        PrefsHelper prefsHelper = new PrefsHelper(getActivity());
        String isFirst = prefsHelper.getPreferences().get("isFirst");
        String isFirstState = "true";
        if (isFirst.equals("sure")) {
            isFirstState = "sure";
        }

        try {
            L.INSTANCE.e("----------------->" + "" + "json:" + json + "    roomJump:" + roomJump + "  windStatus:" + isFirstState);
            prefsHelper.save(json, roomJump, true, isFirstState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 填充PK贡献榜数据，不足4条时补空位
     */
    private void activeRankList(List<ContributionBean> list) {
        if (list.size() > 4) {
            list = list.subList(0, 4);
        } else {
            // Short lists are padded with empty strings through a raw List, so the list holds
            // mixed types; a list of 1 gets 3 blanks, and showPkRankDataFormation removes them
            // again.
            int lastSize = 4 - list.size();
            for (int i = 0; i < lastSize; i++) {
                ((List) list).add("");
            }
        }
        pk_guardAdapter_active.addList(list);
    }

    /**
     * 填充PK贡献榜数据，不足4条时补空位，并倒序
     */
    private void targetRankList(List<ContributionBean> list) {
        // Longer lists are cut to their first four entries.
        if (list.size() > 4) {
            list = list.subList(0, 4);
        } else {
            int lastSize = 4 - list.size();
            for (int i = 0; i < lastSize; i++) {
                ((List) list).add("");
            }
        }
        // Padding comes before the reverse, so two entries A and B end up as blank, blank, B, A.
        Collections.reverse(list);
        pk_guardAdapter_target.addList(list);
    }

    /**
     * Fills the header from anchorInfo, guardInfo and roomInfo, starts the title marquee and
     * records the PK bar width.
     */
    private void fillUi() {
        L.INSTANCE.e("ivBgLoading");
        ivBgLoading.setImageLoadUrl(anchorInfo.getAvatar());

        if (enterRoom.getAnchor_noble().is_noble() == 1 && !TextUtils.isEmpty(enterRoom.getAnchor_noble().getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadUrlNoDefaultImg(mthis, enterRoom.getAnchor_noble().getHeadwear_icon(), ivNoble);
        } else {
            ivNoble.setVisibility(View.GONE);
        }

        //头像
        GlideUtil.getInstance().loadRound(mthis, anchorInfo.getAvatar(), ivLiveHead);
        //守护头像
        GlideUtil.getInstance().loadRound(mthis, guardInfo.getGuard_avatar(), ivShou);
        //id
        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke() + anchorInfo.getUser_id());
        //用户名
        tvUserNick.setText(anchorInfo.getNickname());
        //金币总数
        try {
            // A total that does not parse as a long is shown as its raw text.
            long total_millet = Long.parseLong(anchorInfo.getTotal_millet());
            tvTatolGoldNum.setText(NumberUtils.handlerNum(total_millet));
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(anchorInfo.getTotal_millet());
        }
        //直播间人数
        tvLiveNum.setText("" + roomInfo.getAudience() + StringUtils.getString(R.string.people));
        //等级
        try {
            image_level.setImageResource(LiveUtils.getLevelRes("" + anchorInfo.getLevel()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        //设置关注
        if (anchorInfo.getIs_follow() == 0) {
            tvAttention.setVisibility(View.VISIBLE);
        } else {
            tvAttention.setVisibility(View.GONE);
        }
        //设置跑马灯
        if (!title.isEmpty()) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(title);
        }
        //设置PK框宽度
        idProgressbar01.getViewTreeObserver();
        // Measures the PK bar once after layout and removes the listener, giving startPK and
        // message 28 a width to position the icon.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (idProgressbar01 == null) {
                    return;
                }
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    public EnterRoomBean.RoomBean getDetail() {
        return enterRoom.getRoom();
    }

    //点击事件集合
    @Override
    protected void initClickListener() {
        // Wires the rules dialog, like taps, PK rank lists and the two PK video halves on top of
        // the base class listeners.
        super.initClickListener();
        L.INSTANCE.e("enterRoom.getRoom().getContent()" + enterRoom.getRoom().getContent());
        tvHiChatPlay.setOnClickListener(view -> {

            GameIntroductionDialog.INSTANCE
                    .setGameType(GameType.OTHER)
                    .setContents(enterRoom.getRoom().getContent())
                    .setContext(getContext())
                    .show();
        });
        //全部的时候
        viewAll.setOnTouchListener((view, motionEvent) -> {
            // A touch-down closes the input and sends a like. The event is consumed only outside
            // PK and hi-chat; during either it is returned unconsumed so other views can take it.
            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                changeEditStatus(false,null);
                if (wsChatService != null) {//点赞
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            return !isPkstate && !isHiChat;
        });
        //非全部的时候
        videoView.setOnTouchListener((view, motionEvent) -> {
            // Same like handling on the single video view.
            if (motionEvent.getAction()==MotionEvent.ACTION_DOWN){
                changeEditStatus(false,null);
                if (wsChatService != null) {//点赞
                    wsChatService.sendLight(roomId, getUserID());
                }
            }
            return !isPkstate && !isHiChat;

        });
        //监听来电状态
        mPhoneListener = new TXPhoneStateListener(mLivePlayer,mLivePlayer02);
        // Tapping any entry of either rank list opens the PK ranking; true marks the active
        // adapter's side.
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
        //1号位：PK时切换视频视图并打开送礼弹窗
        videoSpace.setOnClickListener(view->{
            // Ignored outside PK. During PK the left half highlights its view and opens the gift
            // dialog at index 1 for the room of the side the anchor is on.
            if (!isPkstate) {
                return;
            }

            viewVideo02.setVisibility(View.VISIBLE);
            viewVideo.setVisibility(View.GONE);
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())){
                showGiftDialog(1,"",activeInfo.getRoom_id());
            }else{
                showGiftDialog(1,"",targetInfo.getRoom_id());
            }


        });
        //2号
        videoSpace2.setOnClickListener(view->{
            // The right half mirrors the left with index 2 and the opponent's room.
            if (!isPkstate) {
                return;
            }
            viewVideo02.setVisibility(View.GONE);
            viewVideo.setVisibility(View.VISIBLE);
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())){
                showGiftDialog(2,"",targetInfo.getRoom_id());
            }else{
                showGiftDialog(2,"",activeInfo.getRoom_id());
            }
        });
    }

    /**
     * Returns while pk_list_show is "1". Both adapter lists are copied, the padding strings
     * removed and the target list reversed back to its received order before both go to the dialog
     * as JSON.
     */
    private void showPkRankDataFormation(boolean isUs) {


        if (TextUtils.equals(MyApplication.getInstance().getProperty("pk_list_show"), "1")) {
            return;
        }
        List<Object> mList_target = new ArrayList<>();
        mList_target.addAll(pk_guardAdapter_target.getList());
        Iterator<Object> iterator2 = mList_target.iterator();
        while (iterator2.hasNext()) {
            Object bean = iterator2.next();
            if (bean instanceof String) {
                iterator2.remove();
            }
        }
        Collections.reverse(mList_target);
        String target = GsonUtils.getInsatance().beanToJson(mList_target);

        List<Object> mList_active = new ArrayList<>();
        mList_active.addAll(pk_guardAdapter_active.getList());

        Iterator<Object> iterator1 = mList_active.iterator();
        while (iterator1.hasNext()) {
            Object bean = iterator1.next();
            if (bean instanceof String) {
                iterator1.remove();
            }
        }
        String active = GsonUtils.getInsatance().beanToJson(mList_active);
        showPkRankDialog(active, target,isUs);
    }

    /**
     * Each call creates a fresh player kept in micPlayerList for teardown; it starts with audio
     * paused, a 1 to 5 second cache, fill mode and no rotation.
     */
    protected void initVideoPlayer(String liveUrl, final TXCloudVideoView view, String videoLinkMicId) {
        V2TXLivePlayer txLivePlayer02 =new V2TXLivePlayerImpl(mthis);
        view.showLog(false);
        micPlayerList.add(txLivePlayer02);
        txLivePlayer02.pauseAudio();
        txLivePlayer02.setRenderView(view);
        txLivePlayer02.setCacheParams(1.0f, 5.0f);
        txLivePlayer02.setObserver(new LivePlayerObserver());
        txLivePlayer02.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        txLivePlayer02.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        txLivePlayer02.startLivePlay(liveUrl);
    }

    /**
     * With roomTypeVideo "1" the room's pull URL plays through TXVodPlayer and url is not used;
     * otherwise the given live player renders into the view, starts url and sets isBeLive. A null
     * player or view returns after the callback.
     */
    protected void initVideoPlayer(V2TXLivePlayer mLivePlayer, String url, TXCloudVideoView txCloudVideoView, boolean ispk) {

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
            mLivePlayer.setCacheParams(1, 5);
            mLivePlayer.setObserver(new LivePlayerObserver());
            mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
            Log.d("playurl", "initVideoPlayer: " + url);
            mLivePlayer.startLivePlay(url);
            isBeLive = true;
        }
    }

    /**
     * For room type 3 the heartbeat starts at once and then repeats every minute.
     */
    @Override
    protected void onTimeFee() {
        super.onTimeFee();
        if (roomType.equals("3") && mHandler != null) {
            mHandler.postDelayed(heartbeatTask, 0);
        }
    }

    /**
     * 处理进入房间之前的弹幕消息
     */
    @Override
    protected void onCacheChatMsg() {
        // Replays queued messages one per tick with a random 30 to 99 ms gap, keeping isHistoryMsg
        // true while draining. A message with chat data is rebuilt with the sender's fields and
        // formatted text and is dropped if the chat service is gone; others go in unchanged.
        super.onCacheChatMsg();
        if (msgBeans != null && msgBeans.size() > 0 && mHandler != null) {
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (msgBeans.size() > 0) {
                        isHistoryMsg = true;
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
                        msgBeans.remove(0);
                        if (mHandler != null) {
                            mHandler.postDelayed(this, (int) (Math.random() * 70 + 30));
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

    /**
     * Opens the private-message dialog only when the check succeeds.
     */
    private void sixinCheck() {
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(getContext(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                showHailiaoPriveLetter();
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Shows the shared more-live dialog with the returned list, or a toast on error.
     */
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
                if (moreLiveDialog == null) {
                    moreLiveDialog = new MoreLiveDialog(getActivity());
                }
                moreLiveDialog.show();
                moreLiveDialog.setData(entity.getData());
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }
        });

    }

    /**
     * One dispatcher for all bound ids; each case below reacts to one view.
     */
    @OnClick({R.id.ic_close, R.id.iv_live_gift, R.id.bt_send_chat, 2131363361,
            R.id.iv_live_more, R.id.iv_hi_chat_voice, R.id.iv_lianmai, R.id.layout_hi_chat_lianmai,
            R.id.tvMoreLive, R.id.img_first_charge,
            R.id.iv_sixin, 2131365834, R.id.flSendAgain, R.id.iv_live_close,
            R.id.text_live_chat, R.id.llStar, R.id.layout_gold, R.id.out_record, R.id.screen_shot, R.id.record_progress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This id follows the anchor through getFollow with true.
            case 2131365834:
                getFollow(anchorInfo.getUser_id(), true);
                break;
            // Leaves record mode and requests screen capture on API 21 and above; older devices
            // get a not-supported toast.
            case R.id.screen_shot:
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
            // Mic button: status 0 (open) sends shut-speak and 1 (muted) sends cancel; micStatus
            // shows a toast when this viewer has no seat.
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

            // While the button shows the apply text, it opens the apply page when applying is on
            // or seats are full, or requests the first empty seat; otherwise its tag holds the
            // current seat index, which is left.
            case R.id.layout_hi_chat_lianmai:
                if (tvLianMai.getText().equals(StringUtils.getString(R.string.apply_mai))) {
                    if (seatApply == 1 || mVoiceRoomSeatAdapter.isFullSeat()) {
                        Intent intent = new Intent(getActivity(), HiChatJumpChannelActivity.class);
                        intent.putExtra("roomId", roomId);
                        intent.putExtra("from", "user");
                        startActivity(intent);              //去申请页面
                    } else {
                        hailiaoRequestLimai(mVoiceRoomSeatAdapter.getEmptyPosition());
                    }
                } else {
                    if (tvLianMai.getTag() != null && !tvLianMai.getTag().equals("")) {
                        leaveSeat(Integer.parseInt(tvLianMai.getTag().toString()));
                    }
                }
                break;

            // Needs camera and audio; with both granted, a link request goes to the anchor,
            // otherwise request 1001 asks for them.
            case R.id.iv_lianmai:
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
            // Closes through showPW, which asks for confirmation only when this viewer occupies a
            // slot.
            case R.id.iv_live_close:
                showPW(ivLiveClose);
                break;
            // starConfigBean must have loaded; confirming opens the gift dialog and selects item
            // 3.
            case R.id.llStar:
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
     * Returns while a leaderboard is showing; otherwise a new dialog with nine video slots is
     * shown and a picked user id opens the info dialog.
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
        bundle.putInt("videoNumber", 9);
        liveRoomLeaderboardDialogFragment.setArguments(bundle);

        if (!liveRoomLeaderboardDialogFragment.isAdded() && !liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.show(getChildFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());
        } else {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        }

        if (liveRoomLeaderboardDialogFragment != null) {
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
        // Confirming sends the multi-link close with videoLinkId while linked and then finishes
        // the activity; numeric view ids are looked up in the inflated layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_add_goods, null);
        TextView tvGoodsNum = view.findViewById(2131365935);
        TextView tvGoCancel = view.findViewById(com.tencent.liteav.demo.videoediter.R.id.tv_cancel);
        TextView tvSure = view.findViewById(2131366431);

        tvGoodsNum.setText(getString(R.string.iscloseMultiMic));
        tvGoCancel.setText(StringUtils.getString(R.string.cancel));
        tvSure.setText(StringUtils.getString(R.string.confirm));
        BaseDialog.Companion.getInstance().setLayoutView(view).setWindow(0.8, 0).isCancelable(false)
                .setOnSureClickListener(tvSure, dialog -> {
                    if (wsChatService != null && isConnect) {
                        wsChatService.sendCloseMultiMic(roomId, videoLinkId, MyApplication.getInstance().getUserId_2());//关闭多人连麦
                    }
                    getActivity().finish();
                }).setOnCancelClickListener(tvGoCancel, dialog -> dialog.dismiss()).showCenter();
    }


    /**
     * Returns -1 with a toast when no seat holds this user, 1 when seatMuetMap marks the user
     * muted and 0 when open; a seated user needs an entry in seatMuetMap.
     */
    private int micStatus() {
        Boolean isExist = false;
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

    /**
     * mute 1 marks the mic as opened and any other value as closed. For this viewer it toasts and
     * sets the button; the closed flag then goes into seatMuetMap and every seat entry with that
     * id before the list is pushed to the view model and redrawn.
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

        // Only this viewer's own local audio is toggled; other users change only in the seat data.
        if (mTRTCVoiceRoom != null && uid.equals(getUserID())) {
            mTRTCVoiceRoom.muteLocalAudio(!opened);
        }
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


    /**
     * Request 1001 results go through PermissionsMUtil, which passes a non-empty message when
     * something was denied.
     */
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
        // Opens the more-functions screen with the room, game list and isManage true when the
        // user's identity is above 1.
        if (isHiChat) {
            Bundle bundle = new Bundle();
            bundle.putString("room_id", roomId);
            bundle.putSerializable("gameBean", gameBeanList);
            bundle.putBoolean("isManage", enterRoom.getUser().getIdentity() > 1);
            startActivity(HiChatMoreFunActivity.class, bundle);
        }

    }
    /**
     * 打赏的礼物框
     */
    private void showGiftDialog(int index, String receiverId, String roomId) {

        // Builds the seat list from occupied slots with one-based positions and stores it as
        // list_hailiao for the gift dialog.
        Log.e("Test-1-1-VideoPlayer", "showGiftDialog: roomId => " + roomId);
        List<TRTCVoiceRoomDef.UserInfo> mVoList = new ArrayList<>();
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
        // Index 1 targets the anchor and index 2 the PK opponent, only while PK data exists; index
        // 0 keeps the previous receiver fields.
        if (activeInfo != null && targetInfo != null && anchorInfo != null) {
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

        // The dialog is created once; later calls update index and receiver fields only for a
        // non-zero index, and star, room and receiver every time.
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

                // Shows the send-again button with the gift image in place of the web view and
                // restarts its countdown.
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
        mGiftDialogFragment.setOnDismissListener((dialogInterface) -> {
            // Closing a PK-side gift dialog hides both side highlights.
            if (index != 0) {
                viewVideo.setVisibility(View.GONE);
                viewVideo02.setVisibility(View.GONE);
            }
        });
    }

    // 超过5s下架再发btn
    private void startSendAgainTimer() {
        // One timer is reused, and cancel followed by start restarts the countdown after each
        // send.
        if (sendAgainTimer == null) {
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each 100 ms tick shows elapsed milliseconds, so with 1200 ms left the bar
                    // reads 3800 of 5000; finishing hides the button and restores the web view for
                    // live rooms.
                    sbSendAgain.setCurProcess((int) (5000 - millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    mWevViewNiuDanji.setVisibility("1".equals(roomTypeVideo) ? View.GONE : View.VISIBLE);//根据房间类型控制
                    flSendAgain.setVisibility(View.GONE);
                    sbSendAgain.setCurProcess(0);
                }
            };
        }
        sendAgainTimer.cancel();
        sendAgainTimer.start();
    }

    /**
     * Stopping needs more than five seconds of recording; a shorter recording only shows a toast,
     * and starting just sets the flag.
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

    /**
     * The capture result comes back in onActivityResult under REQUEST_MEDIA_PROJECTION.
     */
    public void requestCapturePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Toasty.info(mthis, getString(R.string.app_live_your_phone_no_support)).show();
            return;
        }

        if (mediaProjectionManager != null) {
            startActivityForResult(mediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
        }
    }


    /**
     * Hides the cover once the first I-frame arrives.
     */
    @Override
    public void onPlayEvent(int event, Bundle param) {
        TLog.error("receive event: " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
            if (ivBgLoading != null) {
                ivBgLoading.setVisibility(View.GONE);
            }

        }
    }
    // 开通vip
    protected void showVipDialog() {
        // A call while the dialog is added dismisses it, so repeated calls toggle it.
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





    /**
     * Creates mHandler on the looper of the calling thread and routes each what code below;
     * unknown codes go to onHandle, whose exceptions are printed.
     */
    private void initHandler() throws Exception {

        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {

                super.handleMessage(msg);

                L.INSTANCE.e("---initHandler---handleMessage------>" + msg.what);

                // Anchor ended: closes the products screen and any mode dialog, tears down
                // playback, then shows the end dialog.
                if (msg.what == 11) {//主播结束直播
                    AppManager.getInstance().finishActivity(LiveProductsActivity.class);
                    if (msgDialog != null && msgDialog.isShowing()) {
                        msgDialog.dismiss();
                    }
                    videoPlayerEnd();

                    showLiveEndDialog(roomId, "Consumer");
                } else if (msg.what == 12) {//后台关闭直播
                    // Closed from outside: playback ends first, and the end dialog follows only
                    // when the message dialog's button is pressed.
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    videoPlayerEnd();

                    DialogHelp.getMessageDialog(mthis, chatBean.getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            showLiveEndDialog(roomId, "Consumer");

                        }
                    }).setCancelable(false).show();

                } else if (msg.what == 7) {//踢人
                    // Kick handling is in onKick, which acts only when this viewer is the one
                    // kicked.
                    ChatBean chatBean = (ChatBean) msg.obj;

                    onKick(chatBean);
                } else if (msg.what == 19) {//禁播
                    // Ban: playback ends, and the activity finishes only when the message contains
                    // the banned text.
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    String str = chatBean.getKickRoom().getData().getMsg();

                    videoPlayerEnd();

                    if (!str.isEmpty() && str.contains(StringUtils.getString(R.string.has_banned))) {
                        getActivity().finish();
                    }


                } else if (msg.what == 20) {

                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    onDealWithRoom(switchMode);

                } else if (msg.what == 21) {

                    // Payment result: code 0 starts publishUrl if not yet live; 1005 ends a type 3
                    // room and offers recharge; 1008 asks to pay again or leave; any other code
                    // shows its message.
                    LivePay livePay = ((ChatBean) msg.obj).getLivePay();
                    if (TextUtils.equals("0", livePay.getCode())) {
                        isPay = true;
                        if (!isBeLive) {
                            mLivePlayer.startLivePlay(publishUrl);
                            ivBgLoading.setVisibility(View.GONE);
                            isBeLive = true;
                        }
                    } else if (TextUtils.equals("1005", livePay.getCode())) {

                        isPay = false;

                        if (roomType.equals("3")) {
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


                } else if (msg.what == 23) {//开始PK

                    // Begin PK: both guard lists are replaced, the target one reversed and only
                    // when the opponent has guards, then startPK runs.
                    final BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    pk_type = beginPk.getData().getPk_type();
                    activeInfo = beginPk.getData().getActive_info();

                    targetInfo = beginPk.getData().getTarget_info();

                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());
                    if (targetInfo.getGuard_list().size() > 0) {
                        ArrayList guardListBeans = new ArrayList<>();

                        // Reverse copy, so guards A, B, C become C, B, A.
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
                    // PK tick: shows the remaining time, starts the looping sound at 8, releases
                    // it at 0 and starts the countdown image at 10; the time must be a decimal
                    // integer.
                    if (!TextUtils.isEmpty(pk_id)) {
                        Pking pking = ((ChatBean) msg.obj).getPking();
                        String time = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                        if(tvTimetext==null)
                            return;
                        tvTimetext.setText("" + time);
                        ivTimeicon.setVisibility(View.VISIBLE);
                        if (hlRoomUserTargetList.getVisibility() == View.VISIBLE) {
                            llTimepanel.setVisibility(View.VISIBLE);
                        }

                        if ("8".equals(pking.getData().getTime())) {
                            mMediaPlayer = MediaPlayer.create(mthis, R.raw.doudou);
                            mMediaPlayer.start();
                            mMediaPlayer.setOnCompletionListener((mp) -> {
                                TLog.log("MediaPlayer onCompletion:");
                                // Restarting on completion keeps the sound looping until time 0 or
                                // endPK stops it.
                                mMediaPlayer.start();
                            });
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
                    }

                } else if (msg.what == 25) {
                    // Result: win_status 0 is a draw, 1 means the active side won and -1 the
                    // target side; the left image is always the anchor's side, so 1 with the
                    // anchor active shows victory on the left.
                    if (!TextUtils.isEmpty(pk_id)) {
                        PkResult pkResult = ((ChatBean) msg.obj).getPkResult();
                        if(activeInfo==null)
                            return;
                        ivVideo01Result.setVisibility(View.VISIBLE);
                        ivVideo02Result.setVisibility(View.VISIBLE);
                        if (pkResult.getData().getWin_status().equals("0")) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        } else if (pkResult.getData().getWin_status().equals("1")) {

                            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            } else {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            }


                        } else if (pkResult.getData().getWin_status().equals("-1")) {
                            if (!anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            } else {
                                ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                                ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            }

                        }
                    }

                } else if(msg.what==26){

                    // Overtime text: the label, then the formatted time in blue, with the clock
                    // icon hidden.
                    if (!TextUtils.isEmpty(pk_id)) {
                        Acing acing = ((ChatBean) msg.obj).getAcing();
                        tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                        tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                        ivTimeicon.setVisibility(View.GONE);
                        tvTimetext.setVisibility(View.VISIBLE);
                        llTimepanel.setVisibility(View.VISIBLE);

                    }
                }else if (msg.what == 27) {
                    // Ends the PK only while a PK id is set.
                    if (!TextUtils.isEmpty(pk_id)) {
                        endPK();
                    }

                } else if (msg.what == 28) {

                    // Energy is the active side's share from 0 to 1. With the anchor active the
                    // bar shows it directly; otherwise 100 minus it, so 0.3 becomes 70 and the
                    // icon sits at 70% of the bar width minus half the icon.
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    pkenergy = updatePkEnergy.getData();

                    if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100.0F));
                        currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());


                    } else {
                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100.0F));
                        currentPosition = progresswidth * (1.0F - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }


                    // Rank lists follow the same side mapping as initData.
                    if (updatePkEnergy.getData() != null) {
                        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                            if (updatePkEnergy.getData().getTarget_rank() != null)
                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            if (updatePkEnergy.getData().getActive_rank() != null)

                                activeRankList(updatePkEnergy.getData().getActive_rank());
                        } else {
                            if (updatePkEnergy.getData().getTarget_rank() != null)

                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            if (updatePkEnergy.getData().getActive_rank() != null)

                                targetRankList(updatePkEnergy.getData().getActive_rank());

                        }

                    }
                } else if (msg.what == 50) {//连麦 邀请连麦
                    // Invite to link: returns unless both the message and its data exist; the
                    // dialog answers allow or deny for that link id.
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    InviteLinkMicMsg linkMicMsg = chatBean.getLinkMicMsg();

                    if(linkMicMsg==null){
                        return;
                    }

                    InviteLinkMicMsg.InviteLinkMic inviteLinkMic = linkMicMsg.getData();

                    if(inviteLinkMic==null){
                        return;
                    }

                    LogUtils.wTag("邀请成功",inviteLinkMic.getContent());

                    showNewTipDialog(anchorUid, roomId, inviteLinkMic.getLink_mic_data().getLink_mic_id());

                } else if (msg.what == 51) {
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    DenyConnectMsg denyConnectMsg = chatBean.getDenyConnectMsg();

                    Toasty.info(mthis, denyConnectMsg.getData().getContent()).show();

                } else if (msg.what == 52) {
                    mConnectVoiceStatus = 1;
                } else if (msg.what == 53) {

                    // A built link is stored. If it belongs to this viewer a pusher starts on its
                    // push URL and the danmu room id is cleared; otherwise a small view plays that
                    // user's pull URL.
                    final BuildLinkMicMsg buildLinkMicMsg = ((ChatBean) msg.obj).getBuildLinkMicMsg();

                    BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = buildLinkMicMsg.getData().getLink_mic_data();

                    mLinkMicMsgs.add(buildLinkMicMsg);
                    if (TextUtils.equals(linkMicData.getUser_id(), MyApplication.getInstance().getUserId_2())) {
                        initLiveTencentPlay(linkMicData.getUser_push(), linkMicData.getLink_mic_id());
                        mConnectVoiceStatus = 2;
                        mSelfConnectMicId = linkMicData.getLink_mic_id();
                        L.INSTANCE.e("lajflasdfjalsdf");
                        lvDanmuView.setRoomId("");

                    } else {
                        connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(), linkMicData.getLink_mic_id());
                    }

                } else if (msg.what == 56) {
                    // Share packets are matched with equals against stored ones; a match only
                    // takes the new share amount, otherwise the packet is appended. Packets of
                    // other types are appended in every case.
                    boolean isHas = false;
                    final ChatBean chatBean = (ChatBean) msg.obj;

                    RefreshRedPacketMsg bean = chatBean.getRedPacketMsg();

                    if (bean != null) {
                        RedPacketInfo redPacketInfo = bean.getData().getRedPacket_info();
                        if (TextUtils.equals(redPacketInfo.getType(), "share")) {//分享红包

                            if (mRedPacketInfoList.size() > 0) {

                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {

                                    RedPacketInfo redPacketInfo1 = mRedPacketInfoList.get(i).getData().getRedPacket_info();

                                    if (redPacketInfo1.equals(redPacketInfo)) {
                                        redPacketInfo1.setShare_result_amount(redPacketInfo.getShare_result_amount());
                                        isHas = true;
                                        break;
                                    }

                                }
                            }

                            if (!isHas) {
                                mRedPacketInfoList.add(bean);
                            }

                        } else {//非分享红包
                            mRedPacketInfoList.add(bean);
                        }

                    }

                }
                else if (msg.what == MSG_DISMISS_LOADING) {
                    // Fallback from showTakingSeatLoading: hides the spinner and clears the busy
                    // flag.
                    Log.d("hailiao", "handleMessage: 111001");
                    mHandler.removeMessages(MSG_DISMISS_LOADING);
                    mProgressBar.setVisibility(View.GONE);
                    mIsTakingSeat = false;
                }
                else if(msg.what==58){
                    Log.e("TTTT", "----onHandle----------->58");
                    // Loads the new room background into the cover image.
                    HailiaoBackgroundBean mhailiaoBackgroundBean = ((ChatBean) msg.obj).getMhailiaoBackgroundBean();
                    Log.d("hailiao", "onHandle:-->21"+mhailiaoBackgroundBean.getData().getBackground_url());
                    GlideUtil.getInstance().loadLiveUrlNoDefaultImg(getContext(), mhailiaoBackgroundBean.getData().getBackground_url(), ivBgLoading, R.mipmap.image_placeholder_long_2);
                    L.INSTANCE.e("ivBgLoading");
                } else if(msg.what==60){//修改游戏规则
                    // Stores the new rules text and updates an open rules dialog.
                    enterRoom.getRoom().setContent((String)msg.obj);

                    GameIntroductionDialog.INSTANCE.updateContents(enterRoom.getRoom().getContent());

                } else if (msg.what == 61) {//进入座位 或者上麦
                    // Someone took a seat: the user is recorded unmuted, with noble data if sent.
                    // When it is this viewer, isInvite is set and loginTRTC starts the chain that
                    // posts message 100; enterSeat then places the user at the sent position.
                    EnterSeatBean bean = (EnterSeatBean) msg.obj;

                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(bean.getUser_id(), bean.getNickname(), bean.getAvatar(), bean.getTotal_score(), bean.getGender(), true, false);

                    userInfo.setPosition(bean.getPosition());

                    seatMuetMap.put(userInfo.getUserId(),false);
                    allSeatUser.put(bean.getUser_id(), userInfo);

                    if (bean != null && bean.getNoble() != null) {
                        userInfo.setNoble(bean.getNoble());
                    }
                    L.INSTANCE.e("allSeatUser.size():" + userInfo.userId);
                    L.INSTANCE.e("allSeatUser.size():" + getUserID());
                    if (userInfo.userId.equals(getUserID())) {
                        isInvite = true;
                        L.INSTANCE.e("allSeatUser.size():");

                        loginTRTC();

                    }

                    enterSeat(userInfo.getPosition(), userInfo);

                    L.INSTANCE.e("allSeatUser.size():" + getUserID()+" --"+new Gson().toJson(userInfo));

                } else if (msg.what == 62) {//上麦申请
                    // The payload is the new seat-apply flag as an Integer.
                    seatApply = (Integer) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                } else if (msg.what == 63) {//主播移除用户 或者用户删除用户

                    // A user left a seat: when it is this viewer the voice seat and room are left
                    // first, then every seat with that id is cleared.
                    String userId = (String) msg.obj;

                    L.INSTANCE.e("leaveSeat:" + userId);

                    if(userId.equals(getUserID())){


                        L.INSTANCE.e(" 真正的离开 21799999999");

                        leaveSeat();


                    }

                    removeUser(userId);

                } else if (msg.what == 64) {//停止上麦

                    // Passes 1, which muteMyMicphone treats as opened.
                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    muteMyMicphone(1, voiceBean.getUser_id());

                } else if (msg.what == 65) {//允许上麦

                    // Passes 0, which muteMyMicphone treats as closed.
                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    muteMyMicphone(0, voiceBean.getUser_id());

                } else if (msg.what == 66) {//邀请上麦 指定麦位

                    // Asks this viewer to accept the invite carried in the user info.
                    TRTCVoiceRoomDef.UserInfo userInfo = (TRTCVoiceRoomDef.UserInfo) msg.obj;

                    L.INSTANCE.e("micId:" + userInfo.getVoice_link_mic_id());

                    invitePickSeat(userInfo.getVoice_link_mic_id(), userInfo.getContent());

                } else if (msg.what == 67) {//换麦

                    // Seat move: the moved user's entry takes the new position and is swapped with
                    // the entry at that index, so a move from 2 to 5 exchanges entries 2 and 5;
                    // the link button's tag takes the new position.
                    EnterSeatBean enterSeatBean = (EnterSeatBean) msg.obj;

                    int index = -1;

                    for (int i = 0; i < seatChangeList.size(); i++) {

                        TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);

                        if (userInfo != null && userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.userId) && userInfo.getUserId().equals(enterSeatBean.getUser_id())) {

                            userInfo.setPosition(enterSeatBean.getPosition());
                            index = i;
                            break;

                        }
                    }


                    if (index != -1) {
                        tvLianMai.setTag(enterSeatBean.getPosition() + "");

                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        Collections.swap(seatChangeList, enterSeatBean.getPosition(), index);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));


                    }


                    findNodel();

                } else if (msg.what == 68) {//开通贵族

                    NobleOpen noble = (NobleOpen) msg.obj;

                    noble.setRoomId(roomId);

                    if(noble.getUser_id().equals(getUserID())){
                        MyApplication.getInstance().setProperty("is_noble", "1");
                    }

                    lvOpenNobleiew.addTimes(noble);


                } else if (msg.what == 70) {//锁麦 解锁麦 异常下麦

                    // Lock change: arg1 is the seat index, and arg2 2 locks while any other value
                    // unlocks.
                    int index = msg.arg1;
                    int flag = msg.arg2;
                    TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(index);

                    boolean islock = flag == 2 ? true : false;

                    userInfo.setClose(islock);

                    findNodel();

                } else if (msg.what == 72) {//允许对麦上人员说话

                    // Uses the seat last tapped, while muteSeatByAnchor matches seats by user id.
                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    muteSeatByAnchor(itemPosTemp, false, voiceBean.getUser_id(), voiceBean.getHandle_user());

                } else if (msg.what == 71) {//禁止对麦上人员说话

                    VoiceBean voiceBean = (VoiceBean) msg.obj;

                    muteSeatByAnchor(itemPosTemp, true, voiceBean.getUser_id(), voiceBean.getHandle_user());

                } else if (msg.what == 73) {//闭麦

                    // Sets the speaking flag of the seat at the sent position.
                    Speak userInfo = (Speak) msg.obj;

                    seatChangeList.get(userInfo.getPos()).setIsSpeak(userInfo.getStatus());

                    findNodel();

                } else if (msg.what == 75) {//清空麦上用户的分数


                    // Clears the score of every used seat and redraws the grid adapter.
                    if (mVoiceRoomSeatAdapter != null) {
                        for (TRTCVoiceRoomDef.UserInfo seatInfo : seatChangeList) {
                            if (seatInfo.isUsed()) {
                                seatInfo.setTotal_score("");
                            }
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }

                } else if (msg.what == 100) {
                    // Enters the TRTC seat. Unless the mic button is selected, local audio is
                    // muted first. A -1 result leaves and retries after 1000 ms up to three times,
                    // and any non-zero result hides the spinner.
                    L.INSTANCE.e("hailiaoonCallback:------->>>>>>>> "+changeSeatIndexToModelIndex(itemPos));
                    mTRTCVoiceRoom.enterSeat(changeSeatIndexToModelIndex(itemPos), (code, msgs) -> {
                        L.INSTANCE.e("hailiaoonCallback: " + code + msg);
                        isHasSeat=true;

                        if(!ivHiChatVoice.isSelected())
                        mTRTCVoiceRoom.muteLocalAudio(true);

                        if (code == -1&&times<3) {
                            times++;
                            mTRTCVoiceRoom.leaveSeat(null);
                            L.INSTANCE.e("----------loginTRTC------");
                            sendEmptyMessageDelayed(100, 1000L);
                        } else {
                            times=0;
                        }
                        if (code != 0) {
                            showTakingSeatLoading(false);
                        }

                    });


                }else if (msg.what == 101) {

                    // The payload is the local mute flag as a Boolean.
                    boolean isMute=(boolean) msg.obj;
                    mTRTCVoiceRoom.muteLocalAudio(isMute);

                }else if (msg.what == 78) {//房主退出

                    // Host left: seat 0 takes the exit flag and is shown unmuted and silent.
                    String isExit=((ChatBean) msg.obj).getHostLeaveMsg().getData().getIs_exit();

                    TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(0);
                    seatInfo.setIs_exit(isExit);
                    seatInfo.setUserMute(false);
                    seatInfo.setSeatMute(false);
                    seatInfo.setIsSpeak("0");
                    mVoiceRoomSeatAdapter.notifyItemChanged(0);


                }
             else if (msg.what == 79||msg.what == 82) {

                    // Link list update; an empty list is ignored.
                    List<LinkMicMsg> linkMicMags = (List<LinkMicMsg>) msg.obj;

                    if (CollectionUtils.isEmpty(linkMicMags)) {
                        return;
                    }

                    String selfUserId = getUserID();

                    // If this viewer already pushes or is not in the list, the first entry not yet
                    // in the layout is added and the loop stops, so one entry joins per message.
                    if (customLayout.isLinkMicWithUid(selfUserId) || !isContainSelf(linkMicMags)) {//在内部是推流状态或者在连麦列表中没有发现自己的连麦信息 不符合切流条件
                            for (LinkMicMsg linkMicMag : linkMicMags) {
                                if (!customLayout.isLinkMic(linkMicMag.getVideo_link_mic_id())) {//没有在布局中找到就添加一个
                                    customLayout.addPlayerUser(linkMicMag, enterRoom.getUser().getUsersig());
                                    break;
                                }
                            }

                    } else {
                        LinkMicMsg linkMicMsg = null;

                            for (LinkMicMsg linkMicMag : linkMicMags) {
                                if (TextUtils.equals(linkMicMag.getUser_id(), selfUserId)) {
                                    linkMicMsg = linkMicMag;
                                    break;
                                }
                            }

                        if (linkMicMsg == null) {
                            return;
                        }

                        linkMicMsg.setIndex(selectMicIndex);


                        // Otherwise the main player switches to a trtc play address built from the
                        // room stream, app id, this user id and user sig, the layout turns to
                        // TRTC, this viewer's pusher is added, scrolling stops and isConnect and
                        // videoLinkId are set.
                        mLivePlayer.switchStream("trtc://cloud.tencent.com/play/" + roomInfo.getStream() + "?sdkappid=" +MyApplication.getInstance().getSdkAppid() + "&userId=" + MyApplication.getInstance().getUserId_2() + "&usersig=" + enterRoom.getUser().getUsersig() + "&appscene=live");

                            customLayout.changeMicToTRTC(true,enterRoom.getUser().getUsersig());

                           customLayout.addPusherUser(linkMicMsg,isBeauty);
                           isScroll(false);//不允许滚动了
                            isConnect=true;
                            videoLinkId=linkMicMsg.getVideo_link_mic_id();


                    }

                } else if (msg.what == 80) {
                    // Star state update routed to setStarState.
                    EnterRoomBean.StarBean starBean = (EnterRoomBean.StarBean) msg.obj;
                    setStarState(starBean);

                }else if (msg.what == 81) {
                } else if(msg.what==83){

                    // Link finished: the slot is removed; when it was this viewer, beauty is torn
                    // down, scrolling returns and the main player switches back to rtc_pull.
                    FinishVideoMicMsg finishVideoMicMsg = ((ChatBean) msg.obj).getFinishVideoMicMsg();

                    customLayout.removeUser(""+finishVideoMicMsg.getData().getVideoLinkMicData().getVideoLinkMicId());

                    if(TextUtils.equals(getUserID(),""+finishVideoMicMsg.getData().getVideoLinkMicData().getUserId())){

                        BeautyManage.getInstance().onDestroy();
                        isScroll(true);//允许滚动
                        isConnect=false;
                        mLivePlayer.switchStream(rtc_pull);

                        customLayout.changeMicToTRTC(false,enterRoom.getUser().getUsersig());
                    }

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

  /**
   * True when any entry's user id equals this viewer's id.
   */
  private boolean isContainSelf( List<LinkMicMsg> linkMicMsg) {
    boolean isContainSelf = false;
    String userID = getUserID();
    for (LinkMicMsg item : linkMicMsg) {
      String userId = item.getUser_id();
      //自己在连麦中
      if (TextUtils.equals(userId, userID)) {
        isContainSelf = true;
        break;
      }
    }
    return isContainSelf;
  }
  /**
   * Builds a new dialog each invite; agreeing sends allowConnect and refusing sends denyConnect
   * for that link id.
   */
  private void showNewTipDialog(String anchorUid, String roomId, String link_mic_id){
    turntablePayDialog = new TurntablePayDialog((AppCompatActivity) getActivity(),getString(R.string.app_live_anchor_you_mike));
    turntablePayDialog.setTextOrButton(true,"#282828", StringUtils.getString(R.string.reject), StringUtils.getString(R.string.agree),16);
    turntablePayDialog.setDialogListener(new TurntablePayDialog.onCustomDialogListener() {
      @Override
      public void onSureListener() {
        //同意
        if (wsChatService != null){
          wsChatService.allowConnect(anchorUid, roomId, link_mic_id);
        }
      }

      @Override
      public void onCancelListener() {
        //拒绝
        if (wsChatService != null){
          wsChatService.denyConnect(anchorUid, roomId, link_mic_id);
        }
      }
    });
    turntablePayDialog.show();
  }
  /**
   * If the allowed operations include show_user_detail, the info dialog opens with gift buttons;
   * otherwise the operations dialog lists what this viewer may do to that slot.
   */
  private void getLinkUserCard( MultiLiveLinkUser multiLiveLinkUser){
    HashMap<String, Object> map = new HashMap<>();
    map.put( "room_id", roomId );
    map.put( "user_id", multiLiveLinkUser.getUserId() );
    AppApiService.getInstance().getLinkUserCard( map, new NetObserver<BaseResponse<LinkUserCardBean>>( mthis, false ) {
      @Override
      public void disposable(Disposable disposable) {
        addCompositeDisposable( disposable );
      }

      @Override
      public void onSuccess(BaseResponse<LinkUserCardBean> entity) {
        List<LinkUserCardBean.AllowDTO> allow = entity.getData().getAllow();
        boolean isShowUserDetail = false;
        for (LinkUserCardBean.AllowDTO allowDTO : allow){
          if (allowDTO.getIdentify().equals("show_user_detail")){
            isShowUserDetail = true;
            break;
          }
        }
        if (isShowUserDetail) {
          showUserInfoDialog( multiLiveLinkUser.getUserId(), true );
        }else{
          showMultiSetDialog(allow,multiLiveLinkUser);
        }
      }

      @Override
      public void onError(int code, String msg) {
        MyToast.INSTANCE.show( context, msg );
      }
    } );
  }
  /**
   * Runs on every resume: each slot 1 to 8 whose user is missing from the returned list is removed
   * by the video link id in its tag. Slot 0, the anchor, is not checked.
   */
  private void getLinkMicUser() {
    HashMap<String, Object> map = new HashMap<>();
    map.put( "room_id", roomId );
    map.put( "offset", 0 );
    AppApiService.getInstance().getVideoLinkMicList( map, new NetObserver<BaseResponse<List<MultiMicUserBean>>>( mthis, false ) {
      @Override
      public void disposable(Disposable disposable) {
        addCompositeDisposable( disposable );
      }

      @Override
      public void onSuccess(BaseResponse<List<MultiMicUserBean>> listBaseResponse) {
        List<MultiMicUserBean> data = listBaseResponse.getData();
        List<String> uid = new ArrayList<>();
        if (data != null) {
          for (MultiMicUserBean bean : data) {
            uid.add(bean.getUserId()+"");
          }
          for (int i = 1; i < 9; i++) {
            MultiLiveLinkUser childAt = (MultiLiveLinkUser)customLayout.getChildAt(i);
            //如果本地连麦列表里面有uid，就不移除
            if (childAt.getUserId() != null){
              if (!uid.contains(childAt.getUserId())){
                LinkMicMsg tag = (LinkMicMsg)childAt.getTag();
                String link_mic_id = tag.getVideo_link_mic_id();
                customLayout.removeUser(link_mic_id);
              }
            }
          }
        }
      }

      @Override
      public void onError(int code, String msg) {
        MyToast.INSTANCE.show( context, msg );
      }
    } );
  }
  /**
   * Loads the user card and shows the info dialog; with show true, 500 ms later it reveals the
   * gift and ranking buttons, which relies on the dialog's views being created by then.
   */
  protected void showUserInfoDialog(String uid, boolean show) {
    Map<String, Object> map = new HashMap<>();
    map.put( "room_id", roomId );
    map.put( "user_id", uid );
    AppApiService.getInstance().liveUserPop( map, new NetObserver<BaseResponse<LiveUserPopBeanV2>>( mthis, false ) {
      @Override
      public void disposable(Disposable disposable) {
        addCompositeDisposable( disposable );
      }

      @Override
      public void onSuccess(BaseResponse<LiveUserPopBeanV2> entity) {
        LiveUserPopBeanV2 info = entity.getData();
        UserInfoDialogFragment userInfoDialog = new UserInfoDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString( "roomId", roomId );
        bundle.putString( "uid", uid );
        bundle.putString( "anchorId", anchorUid );
        bundle.putParcelable( "liveUserPopBean", info );
        bundle.putParcelable( "noble", info.getNoble() );
        userInfoDialog.setArguments( bundle );
        userInfoDialog.show( getChildFragmentManager(), "UserInfoDialogFragment", true );
        if (show) {
          // 等弹窗视图创建后再显示送礼和贡献榜入口
          new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
              userInfoDialog.tvGiftBtn.setVisibility( View.VISIBLE );
              userInfoDialog.llContributionRank.setVisibility( View.VISIBLE );
              userInfoDialog.tvGiftBtn.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  userInfoDialog.dismiss();
                  clickUserInfoGiftBtn( uid, roomId );
                }
              } );
              userInfoDialog.llContributionRank.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                  userInfoDialog.dismiss();
                  ContributeRankDialogFragment fragment = new ContributeRankDialogFragment();
                  Bundle rankBundle = new Bundle();
                  rankBundle.putString( "anchorUid", uid );
                  rankBundle.putString( "name", info.getUser().getNickname() );
                  rankBundle.putString( "roomId", roomId );
                  fragment.setArguments( rankBundle );
                  fragment.show( getChildFragmentManager(), "" );
                }
              } );
            }
          }, 500 );
        }
      }

      @Override
      public void onError(int code, String msg) {
        Toasty.info( mthis, "error" ).show();
      }
    } );
  }
  @Override
  protected void clickUserInfoGiftBtn(String userId, String roomId) {
    // Base handling first, then the gift dialog aimed at that user in that room.
    super.clickUserInfoGiftBtn( userId, roomId );
    showGiftDialog( 0, userId, roomId );
  }
  /**
   * Stops microphone, music id 10, camera and screen capture, drops the observer, then stops and
   * releases; mLivePusher must exist.
   */
  private void stopPublishRtmp() {
    // 停止推流
    mLivePusher.stopMicrophone();
    mLivePusher.getAudioEffectManager().stopPlayMusic( 10 );
    mLivePusher.stopCamera();
    mLivePusher.stopScreenCapture();
    mLivePusher.setObserver( null );
    mLivePusher.stopPush();
    mLivePusher.release();
  }
  /**
   * Adds an 80 by 87 dp floating view tagged with the link id and plays the other user's pull URL
   * in it. Cancel destroys the view and sends the close with that tag; refresh starts another
   * player for the same URL, adding another entry to micPlayerList.
   */
  private void connectMic(String url, String avatar,String tag) {
    MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView( mthis );
    moveTXCloudVideoView.setTag( tag );
    moveTXCloudVideoView.setIvCollectSelfVisibility( View.GONE );
    GlideUtil.getInstance().loadRound( mthis, avatar, moveTXCloudVideoView.getIvUserHeader() );
    mLConnectVideo.addView( moveTXCloudVideoView );
      mMoveTXCloudVideoViews.add( moveTXCloudVideoView );
      LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams)moveTXCloudVideoView.getLayoutParams();
      lp.height = SizeUtils.dp2px( 87 );
      lp.width = SizeUtils.dp2px( 80 );
      lp.topMargin = SizeUtils.dp2px( 15 );
      moveTXCloudVideoView.setLayoutParams( lp );
    initVideoPlayer( url, moveTXCloudVideoView.getVideoView(),tag );
    moveTXCloudVideoView.setShowTXCloudVideoViewDialog( new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
      @Override
      public void showTXCancelView() {
        //取消连麦
        moveTXCloudVideoView.getVideoView().onPause();
        moveTXCloudVideoView.getVideoView().onDestroy();
        moveTXCloudVideoView.setVisibility( View.GONE );
        wsChatService.sendCloseMultiMic(roomId,tag,getUserID());
      }

      @Override
      public void showTXRefreshVIew() {
        //刷新连麦
        initVideoPlayer( url, moveTXCloudVideoView.getVideoView(),tag );
      }

      @Override
      public void showTXCloudVideoViewDialog() {
      }
    } );
  }

  /**
   * 根据是否有连麦用户切换主播拉流地址
   */
  private void switchAnchorPlayUrl() {
    // Restarts the main player in videoView on rtc_pull while any link user exists and on
    // publishUrl otherwise.
    if (mLivePlayer == null) {
      return;
    }
    if (customLayout.isHasLinkUser()) {
      mLivePlayer.stopPlay();
      mLivePlayer.setRenderView( videoView);
      mLivePlayer.startLivePlay( rtc_pull );
    } else {
      mLivePlayer.stopPlay();
      mLivePlayer.setRenderView( videoView );
      mLivePlayer.startLivePlay( publishUrl );
    }
  }

    /**
     * Only a VideoPlayNewActivity host receives the scroll flag.
     */
    private void  isScroll(boolean isScroll){
        if (getActivity() instanceof VideoPlayNewActivity){
            ((VideoPlayNewActivity) getActivity()).canScroll(isScroll);
        }
    }
  /**
   * Starts this viewer's own RTC push: records tag and start time, adds a 166 by 117 dp floating
   * view, renders the front camera into slot 0 and pushes 960x540 video with music-quality audio
   * to url. Cancel stops and releases the pusher and sends the close; refresh resumes both tracks.
   */
  void initLiveTencentPlay(String url,String tag) {
      isScroll(true);
      mSelfTag = tag;
      mConnectTime = System.currentTimeMillis();
      mLivePusher = new V2TXLivePusherImpl( mthis, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC );
      mLivePusher.getDeviceManager().enableCameraAutoFocus( true );
      MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView( mthis );
    moveTXCloudVideoView.setTag( tag );
    moveTXCloudVideoView.setIvCollectSelfVisibility( View.GONE );
    GlideUtil.getInstance().loadRoundDefaultBorder( mthis, MyApplication.getInstance().getAvatar(), moveTXCloudVideoView.getIvUserHeader() );
    mLConnectVideo.addView( moveTXCloudVideoView );
      mMoveTXCloudVideoViews.add( moveTXCloudVideoView );
    LinearLayoutCompat.LayoutParams lp = (LinearLayoutCompat.LayoutParams)moveTXCloudVideoView.getLayoutParams();
    lp.height = SizeUtils.dp2px( 117 );
    lp.width = SizeUtils.dp2px( 166 );
    lp.topMargin = SizeUtils.dp2px( 15 );
    moveTXCloudVideoView.setLayoutParams( lp );
    moveTXCloudVideoView.setShowTXCloudVideoViewDialog( new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
      @Override
      public void showTXCancelView() {
        //取消连麦
          isScroll(true);
          moveTXCloudVideoView.getVideoView().onPause();
          moveTXCloudVideoView.getVideoView().onDestroy();
          moveTXCloudVideoView.setVisibility( View.GONE );
          stopPublishRtmp();
          if (wsChatService != null) {
            wsChatService.sendCloseMultiMic(roomId,tag,getUserID());
          }
      }

      @Override
      public void showTXRefreshVIew() {
        //刷新连麦
        mLivePusher.resumeVideo();
        mLivePusher.resumeAudio();
      }

      @Override
      public void showTXCloudVideoViewDialog() {
      }
    } );
    mLivePusher.setVideoQuality( new V2TXLiveDef.V2TXLiveVideoEncoderParam( V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540 ) );
    mLivePusher.setAudioQuality( V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic );
    mLivePusher.getDeviceManager().switchCamera( true );
      MultiLiveLinkUser childAt = (MultiLiveLinkUser)customLayout.getChildAt( 0 );
      childAt.startCamera(true);
      mLivePusher.setRenderView( childAt.getVideoView());
    mLivePusher.startCamera( true );
    mLivePusher.startMicrophone();
    // Without beauty, custom texture processing is enabled with style 1 and all levels 0; with
    // beauty, the saved style, levels and filter apply.
    if (!isBeauty){
      mLivePusher.enableCustomVideoProcess(true , V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
      // 美颜
      mLivePusher.getBeautyManager().setBeautyStyle( 1 );
      mLivePusher.getBeautyManager().setBeautyLevel( 0 );
      mLivePusher.getBeautyManager().setWhitenessLevel( 0 );
      mLivePusher.getBeautyManager().setRuddyLevel( 0 );
    }else {
      mLivePusher.getBeautyManager().setBeautyStyle( mBeautyStyle );
      mLivePusher.getBeautyManager().setBeautyLevel( mBeautyParams.mBeautyProgress );
      mLivePusher.getBeautyManager().setWhitenessLevel( mBeautyParams.mWhiteProgress );
      mLivePusher.getBeautyManager().setRuddyLevel( mBeautyParams.mRuddyProgress );
      mLivePusher.getBeautyManager().setFilter( FilterUtils.getFilterUtilsManager().getFilterBitmap(
              getResources(), mBeautyParams.mFilterIdx ) );
    }
    mLivePusher.startPush( url );
  }
  /**
   * success: in modes 2 to 4 it reopens the VIP dialog or pays again and, for type 3, restarts the
   * heartbeat; the first-charge button and dialog then close. error: in those modes a dialog
   * offers paying again or leaving.
   */
  @Override
  protected void onRechargeCallback( String type){
    switch (type) {
      case "success":
        if (TextUtils.equals( "2", roomType ) || TextUtils.equals( "3", roomType ) || TextUtils.equals( "4", roomType )) {
          if (isVipCallback){
            showVipDialog();
          }else {
            if (wsChatService != null)
              wsChatService.payByLive( roomId, roomType, getUserID() );
            if (TextUtils.equals( "3", roomType )) {
              if (mHandler != null)
                mHandler.postDelayed( heartbeatTask, 0 );
            }
          }

        }
        // 首冲按钮的隐藏
        imgFirstCharge.setVisibility( View.GONE );
        dismissFirstChargeDialog();
        break;
      case "error":
        if (TextUtils.equals( "2", roomType ) || TextUtils.equals( "3", roomType ) || TextUtils.equals( "4", roomType )) {
          msgDialog = DialogHelp.getConfirmDialog( mthis, roomMsg, (dialog, which) -> {
            if (isVipCallback){
              showVipDialog();
            }else {
              if (wsChatService != null)
                wsChatService.payByLive( roomId, roomType, getUserID() );
            }

          }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              videoPlayerEnd();
              getActivity().finish();
            }
          } ).setCancelable( false ).create();
          msgDialog.show();
        }
        break;
    }
  }
  /**
   * Cancelling recharge shows the pay-again-or-leave dialog whatever the room type.
   */
  @Override
  protected void onCancelRecharge(String type){
    super.onCancelRecharge( type );
    {
      msgDialog = DialogHelp.getConfirmDialog( mthis, roomMsg, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              if (isVipCallback) {
                showVipDialog();
              }else {
                if (wsChatService != null)
                  wsChatService.payByLive( roomId, roomType, getUserID() );
              }

            }
          }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              videoPlayerEnd();
              getActivity().finish();
            }
          } ).setCancelable( false )
          .create();
      msgDialog.show();
    }
  }
  /**
   * Buys the chosen VIP id after the base handling.
   */
  @Override
  protected void onVipCallback( String id) {
    super.onVipCallback( id );
    chargeVip(id);

  }
  /**
   * Shows the system message in the marquee only while the fragment is visible.
   */
  @Override
  protected void systemMsgMarquee(String contnet) {
    if (isVisible()) {
      if (tvMarquee != null) {
        tvMarquee.setFocusable( true );
        tvMarquee.setFocusableInTouchMode( true );
        tvMarquee.setSelected( true );
        tvMarquee.setText( contnet );
      }
    }
  }

    /**
     * 清除收益
     */
    private void clearVideoScore(MultiLiveLinkUser multiLiveLinkUser) {
        // After the request succeeds, sendClearTicket goes out with the room, the target user and
        // this user; clearAnchorScore updates the slot.
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("to_user_id", multiLiveLinkUser.getUserId());
        AppApiService.getInstance().clearVideoScore(map, new NetObserver<BaseResponse<ClearTicketBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ClearTicketBean> entity) {
                wsChatService.sendClearTicket(roomId,multiLiveLinkUser.getUserId(),MyApplication.getInstance().getUserId_2());
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context, msg);
            }

        });

    }
    /**
     * The response is serialised to read its code: "0" starts playback if not live and stores the
     * VIP status and expiry, "1005" offers recharge, and a parse failure or request error also
     * offers recharge.
     */
    private void chargeVip(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        AppApiService.getInstance().buyVip(map, new NetObserver<BaseResponse<BuyVipResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<BuyVipResponse> entity) {
                String entityJson = GsonUtils.getInsatance().beanToJson(entity);
                try {
                    JSONObject jsonObject = new JSONObject(entityJson);
                    String code = jsonObject.getString("code");
                    switch (code) {
                        case "0":
                            isPay = true;
                            if (!isBeLive) {
                                mLivePlayer.startLivePlay(publishUrl);
                                ivBgLoading.setVisibility(View.GONE);
                                L.INSTANCE.e("ivBgLoading");
                                isBeLive = true;
                            }
                            BuyVipResponse data = entity.getData();
                            String vip_status = data.getVip_status();
                            String vip_expire_time = data.getVip_expire_str();
                            MyApplication.getInstance().setProperty("vip_status", vip_status);//存到本地
                            MyApplication.getInstance().setProperty("vip_expire", vip_expire_time);//存到本地
                            break;
                        case "1005":
                            isPay = false;
                            showRechargeDialog("1");
                            break;
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    showRechargeDialog("1");
                }
            }

            @Override
            public void onError(int code, String msg) {
                showRechargeDialog("1");
            }

        });
    }
    /**
     * Adds each listed user except this user to mMemberEntityList once, keyed by id.
     */
    protected void getAudienceList() {
        mTRTCVoiceRoom.getUserInfoList(null, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> list) {
                if(code == 0) {
                    Log.d("hailiao", "getAudienceList list size:" + list.size());
                    for (TRTCVoiceRoomDef.UserInfo userInfo : list) {
                        Log.d("hailiao", "getAudienceList userInfo:" + userInfo);
                        if (!mSeatUserMuteMap.containsKey(userInfo.userId)) {
                            AudienceEntity entity = new AudienceEntity();
                            entity.userAvatar = userInfo.userAvatar;
                            entity.userId = userInfo.userId;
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
    /**
     * Only code "0" is acted on; it stores the new type and message and closes any showing mode
     * dialog before branching on the type.
     */
    private void onDealWithRoom(SwitchMode info) {
        TLog.error("====SwitchMode==>" + info.toString());
        String code = info.getCode();
        switch (code) {
            case "0":
                roomType = info.getData().getType();
                roomMsg = info.getData().getContent();
                if (msgDialog != null && msgDialog.isShowing()) {
                    msgDialog.dismiss();
                }
                // Type 5 compares type_val with the stored level, treating empty as 0; a
                // requirement of 10 against level 6 starts the pay timer and a leave-only dialog.
                if (info.getData().getType().equals("5")) {
                    String type_val = info.getData().getType_val();
                    type_val = type_val.isEmpty() ? "0" : type_val;
                    String level = AppConfig.getAppConfig().get(mthis, "level");
                    level = !level.isEmpty() ? level : "0";
                    if (Integer.valueOf(type_val) > Integer.valueOf(level)) {
                        isPay = false;
                        onDownTimer();
                        msgDialog = DialogHelp.getMessageDialog(mthis, info.getData().getContent(), (dialog, which) -> {
                                    videoPlayerEnd();
                                    getActivity().finish();
                                }
                        ).setCancelable(false).create();
                        msgDialog.show();
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                } else if (TextUtils.equals("2", info.getData().getType()) || TextUtils.equals("3", info.getData().getType())) {
                    // Types 2 and 3 ask to pay or leave: confirming type 2 pays at once and stops
                    // the heartbeat, confirming type 3 starts the heartbeat.
                    isVipCallback = false;
                    isPay = false;
                    onDownTimer();
                    msgDialog = DialogHelp.getConfirmDialog(mthis, info.getData().getContent(), (dialog, which) -> {
                        if (TextUtils.equals("2", info.getData().getType())) {
                            if (wsChatService != null) {
                                wsChatService.payByLive(roomId, info.getData().getType(), getUserID());
                            }
                            if (mHandler != null)
                                mHandler.removeCallbacks(heartbeatTask);
                        } else if (TextUtils.equals("3", info.getData().getType())) {
                            if (mHandler != null) {
                                mHandler.postDelayed(heartbeatTask, 0);
                            }
                        }
                    }, (dialog, which) -> {
                        videoPlayerEnd();
                        getActivity().finish();
                    }).setCancelable(false).create();
                    msgDialog.show();
                } else if (TextUtils.equals("4", info.getData().getType())) {
                    // Type 4 asks for VIP unless vip_status is "1".
                    isVipCallback = true;
                    if (!TextUtils.equals("1", AppConfig.getAppConfig().get(mthis, "vip_status"))) {
                        isPay = false;
                        onDownTimer();
                        msgDialog = DialogHelp.getConfirmDialog(mthis, info.getData().getContent(), (dialog, which) -> {
                                    showVipDialog();
                                }, (dialog, which) -> {
                                    videoPlayerEnd();
                                    getActivity().finish();
                                }).setCancelable(false)
                                .create();
                        msgDialog.show();
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                } else if (TextUtils.equals("0", info.getData().getType())) {
                    // Type 0 starts free playback if not already live.
                    if (!isBeLive) {
                        mLivePlayer.startLivePlay(publishUrl);
                        ivBgLoading.setVisibility(View.GONE);
                        isBeLive = true;
                    }
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                } else {
                    if (mHandler != null) {
                        mHandler.removeCallbacks(heartbeatTask);
                    }
                }
                break;
        }
    }

    /**
     * Gives five seconds to pay: if isPay is still false then, playback stops and isBeLive clears;
     * the ticks do nothing.
     */
    private void onDownTimer() {
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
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
        };
        countDownTimer.start();
    }


    /**
     * Index of the first seat holding this user, or -1.
     */
    private int resultSelfSeatIndex() {
        int seat = -1;
        for (int index = 0; index < seatChangeList.size(); index++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(index);
            if (TextUtils.equals(userInfo.getUserId(), getUserID())) {
                seat = index;
                break;
            }

        }
        return seat;
    }

    /**
     * Tears down in order: gift dialog, PK sound, layout, gift animations, music, chat service,
     * handler, danmu, Lottie, VOD and the three player groups, then sets result 1221 on the
     * activity. The chat service and handler become null, so later calls skip those steps.
     */
    private void videoPlayerEnd() {
        if (mGiftDialogFragment != null && mGiftDialogFragment.isShowing()) {
            mGiftDialogFragment.dismiss();
        }
        if(mMediaPlayer!=null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (customLayout != null) {
            customLayout.release();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        //音乐
        VoicePlayer.getInstance().release();
        //webSocket
        if (wsChatService != null) {
            // The seat exit is sent before exitRoom and closeWebSocket, while the service is still
            // in use.
            if (isHiChat) {
                int seat = resultSelfSeatIndex();
                if (seat != -1) {
                    wsChatService.exitVoice(roomId, String.valueOf(seat), getUserID());
                }
            }
            wsChatService.exitRoom(roomId, getUserID());
            wsChatService.closeWebSocket();
            wsChatService = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if(danMuControl != null){
            danMuControl.hide();
        }

        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (mTxVodPlayer != null) {
            mTxVodPlayer.setMute(true);
            mTxVodPlayer.stopPlay(true);
        }
        onLiveStop();
        onLiveStopVideo02();
        onLiveStopConnectMic();
        getActivity().setResult(1221);
    }

    /**
     * Clears handler work, destroys the beauty SDK, leaves the voice room and ends playback, then
     * releases the pusher, screenshot service, VOD view, bindings, phone listener and send-again
     * timer.
     */
    @Override
    public void onDestroyView() {
        Log.d("hailiao", "onDestroyView: --->11");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        TiSDKManager.getInstance().destroy();
        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.exitRoom(null);
        }
        videoPlayerEnd();
        super.onDestroyView();
        if (mLivePusher != null) {
            stopPublishRtmp();
        }
        if (shotScreenService != null) {
            mthis.stopService(shotScreenService);
        }
        if ("1".equals(roomTypeVideo) && videoView != null)
            videoView.onDestroy();
        super.onDestroy();
        unbinder.unbind();
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) mthis.getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);//来电事件的监听解除
        }
        if (sendAgainTimer != null) {
            sendAgainTimer.cancel();
            sendAgainTimer = null;
        }
    }

    /**
     * Back press runs the same teardown as ending the live.
     */
    public void onBackPressed() {
        videoPlayerEnd();
    }

    /**
     * Destroys only this viewer's own floating view, the one whose tag equals mSelfTag, then
     * pauses, stops and removes every extra player.
     */
    private void onLiveStopConnectMic() {
        if (mMoveTXCloudVideoViews != null) {
            for (int i = 0; i < mMoveTXCloudVideoViews.size(); i++) {
                MoveTXCloudVideoView moveTXCloudVideoView = mMoveTXCloudVideoViews.get(i);
                if (TextUtils.equals((String) moveTXCloudVideoView.getTag(), mSelfTag)) {
                    TXCloudVideoView viewRemoteStream = moveTXCloudVideoView.getVideoView();
                    if (viewRemoteStream != null)
                        viewRemoteStream.onDestroy();
                }
            }
        }
        Iterator<V2TXLivePlayer> mit = micPlayerList.iterator();
        while (mit.hasNext()) {
            V2TXLivePlayer txLivePlayer = mit.next();
            txLivePlayer.pauseAudio();
            txLivePlayer.stopPlay();
            mit.remove();
        }
    }

    /**
     * Stops the main player, destroys videoView and shows the cover again.
     */
    private void onLiveStop() {
        if (mLivePlayer != null) {
            mLivePlayer.pauseAudio();
            mLivePlayer.stopPlay();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (ivBgLoading != null) {
            L.INSTANCE.e("ivBgLoading");
            ivBgLoading.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragmentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, myFragmentView);
        return myFragmentView;
    }

    @Override
    public void onError(int i, String s) {
        Log.d("hailiao", "onError: "+s);
    }

    @Override
    public void onWarning(int i, String s) {
        Log.d("hailiao", "onWarning: "+s);
    }

    @Override
    public void onDebugLog(String s) {
        Log.d("hailiao", "onDebugLog: "+s);
    }

    /**
     * Keeps the room's need-request flag and name.
     */
    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        Log.d("hailiao", "onRoomInfoChange: " + roomInfo);
        mNeedRequest = roomInfo.needRequest;
        mRoomName = roomInfo.roomName;
        L.INSTANCE.e("ivBgLoading");
    }

    /**
     * Updates the follow flag on the anchor button and on whichever PK side matches, refreshes the
     * opponent card, then sends the follow when the chat service exists.
     */
    public void setFollow(String room_id,String to_user_id,boolean status) {
        if(to_user_id.equals(anchorInfo.getUser_id())){
            tvAttention.setVisibility(status?View.GONE:View.VISIBLE);
        }

        if(targetInfo != null) {
            if(to_user_id.equals(targetInfo.getUser_id())){
                targetInfo.setIs_follow(status ? 1 : 0);
            }
        }

        if(activeInfo != null) {
            if(to_user_id.equals(activeInfo.getUser_id())){
                activeInfo.setIs_follow(status ? 1 : 0);
            }
        }

        if (targetInfo != null)
            mAvGift02.isFollow(targetInfo.getIs_follow() == 1);
        if (wsChatService == null) {
            return;
        }
        wsChatService.sendFollow(room_id, to_user_id);
    }
    /**
     * Fetches whether this user follows uid and shows the seat user menu; option 1 follows them.
     */
    public void isFollow(String uid){
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", uid);
        AppApiService.getInstance().getFollowUser(map,new NetObserver<BaseResponse<FollowUserBean>>(getContext(),false){

            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<FollowUserBean> entity) {
                HiChatSetListDialog.INSTANCE
                        .isFollow(entity.getData().is_follow() == 1)
                        .setGameType(SetType.CLICK_THE_ANCHOR_AVATAR)
                        .setContext(mthis)
                        .setCallBack((setType,pos)->{
                                    if(pos==1){
                                        getFollow(uid, true,true);
                                    }
                                   return null;
                                }
                        )
                        .show();
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }

        });
    }

    /**
     * Sends the tab-room report with the current PK id and the from argument.
     */
    public void sendTabLiveRoom() {
        if (wsChatService == null) {
            return;
        }
        wsChatService.sendTabLiveRoom(roomId, getUserID(),pk_id,from);
    }


    //主播上麦，记录麦位
    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        // Records the seat owner and, for this user, mSelfSeatIndex.
        Log.d("hailiao", "onAnchorEnterSeat:--> " );
        mSeatInfoMap.put(index, user.userId);
        if (user.userId.equals(mSelfUserId)) {
            mSelfSeatIndex = index;
        }

    }

    //下麦
    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        // Dropping the user from allSeatUser stops findNodel from restoring their noble data.
        Log.d("hailiao", "onAnchorLeaveSeat:--> " );

        allSeatUser.remove(user.getUserId());

        L.INSTANCE.e("allSeatUser.size():" + allSeatUser.size());

    }

    //禁麦状态改变
    @Override
    public void onSeatMute(int index, boolean isMute) {
        Log.d("hailiao", "onSeatMute:--> "+index+isMute );
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.type = 0;
        TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(index);
        if (seatEntity == null) return;

        if (index == mSelfSeatIndex) {
        }
    }

    /**
     * Returns the first seat whose index field equals index; -1 or no match gives null.
     */
    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(int index) {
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

        // The change may arrive off the main thread, so it is posted to the UI thread; position is
        // one-based, so "1" enlarges child 0.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customLayout.inLargeChild(Integer.parseInt(data.getPosition())-1,data.getType_set());
            }
        });


    }

    //来自远端用户的静音状态
    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        L.INSTANCE.e("hailiaoonUserMicrophoneMute:--> "+userId +"mute"+mute);

    }

    /**
     * Sets the mute flag on the matching seat and redraws, then records it in mSeatUserMuteMap; a
     * null id returns at once.
     */
    private void updateMuteStatusView(String userId, boolean mute) {
        if (userId == null) return;
        TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(userId);
        if (seatEntity != null) {
            seatEntity.setUserMute(mute);
            findNodel();
            MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        }
        if (userId.equals(mSelfUserId)) {
        }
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

        // A report for a seated user, or for mMainSeatUserId, goes to speakid.
        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            if(info != null){
                int volume = info.volume;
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
     * First seat whose user id equals userId, or null; userId must not be null.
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
    /**
     * Volume above 30 sets speaking to "1", otherwise "0". For this viewer the state is sent at
     * most once every 2500 ms, and the seat list then goes to the view model.
     */
    private void speakid(String userid, int spekNum) {
        for (TRTCVoiceRoomDef.UserInfo it : seatChangeList) {
            if (userid.equals(it.userId)) {

                if (spekNum > 30) {
                    it.isSpeak = "1";
                } else {
                    it.isSpeak = "0";
                }
                if (userid.equals(getUserID())) {
                    if(!TextUtils.isEmpty(it.isSpeak)){
                        if(wsChatService != null  && System.currentTimeMillis() - currentTiem > 2500) {
                            currentTiem = System.currentTimeMillis();
                            wsChatService.isSpeak(roomId,it.getPosition(),getUserID(),it.isSpeak);
                        }

                    }
                }
            }
        }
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
        // Only pickSeat invitations are handled; recvPickSeat gets the id, the command and the
        // content, which must be the seat number.
        Log.d("hailiao", "onReceiveNewInvitation " + id+"invitercmd"+cmd+"content"+content);
        if (cmd.equals("pickSeat")) {
            //这里就是主播收到了 上麦的申请 然后进行上麦
            recvPickSeat(id, cmd, content);
        }
    }

    //邀请被接受，上对应的麦位
    @Override
    public void onInviteeAccepted(String id, String invitee) {
        // Takes the seat saved for this invitation if it is still free and no seat attempt is
        // running; role 20 moves seats and other roles enter. A non-zero result hides the spinner,
        // and success leaves it to MSG_DISMISS_LOADING.
        Log.d("hailiao", "onInviteeAccepted: "+ id+ "invitee"+invitee);
        Integer seatIndex = mInvitationSeatMap.remove(id);
        Log.d("hailiao", "onInviteeAcceptedseatIndex: "+ seatIndex);
        if (seatIndex != null) {
            TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(seatIndex);
            if (!seatEntity.isUsed()) {
                if (mIsTakingSeat) return;
                showTakingSeatLoading(true);
                if (mCurrentRole == 20) {
                    //已在麦上，换麦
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

    /**
     * Sends the request with the one-based slot and type 0 for voice or 1 for video, so
     * selectMicIndex 3 sends "4"; without camera and audio it asks for them with request 1001.
     */
    public void connectMultiMic(int type) {

        //判断权限是否有摄像头和录音的权政且都已开启
        //是：走下面逻辑
        //否：则弹授权框
        PermissionsMUtil mPermissionsMUtil = PermissionsMUtil.INSTANCE;
        if (mPermissionsMUtil.isWhetherTherePermission(getContext(), Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            if (wsChatService != null) {
                wsChatService.replyMultiConnectMic(roomId,
                        MyApplication.getInstance().getUserId_2(),
                        "" + (selectMicIndex + 1),
                        "" + type);
            }
        } else {
            PermissionsMUtil.INSTANCE.applyPermission(getActivity(), 1001, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }

    }


    /**
     * 踢出房间
     * @param obj
     */
    private void onKick(ChatBean obj) {

        // Acts only when the kicked id is this user: playback ends and a dialog that cannot be
        // dismissed leads out of the activity.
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


    //开始PK
    private void startPK() {

        // Switches to the two-half PK layout: hides the link grid and shopping windows, sets
        // labels and avatars by which side the anchor is on, places the progress icon, sizes both
        // halves, plays the VS animation and starts mLivePlayer02 on the opponent URL.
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

        // Before the bar has been measured, its width falls back to screen width minus 24 dp.
        if (progresswidth == 0) {
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(getContext())- DensityUtil.dip2px(getContext(),24);

        }

        // With no energy the bar sits at 50 and both values read 0. With energy e the icon goes to
        // width * e when the anchor is active, or width * (1 - e) otherwise, minus half the icon.
        if (pkenergy != null) {
            if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
                //主动方
                tvPkProgressLeftside.setText(pkenergy.getActive_energy());
                tvPkProgressRightside.setText(pkenergy.getTarget_energy());
                idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));

                currentPosition = progresswidth * pkenergy.getEnergy();
                currentPosition = currentPosition - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;
                ivProgressicon.setTranslationX(currentPosition);
            } else {
                //被动方
                tvPkProgressLeftside.setText(pkenergy.getTarget_energy());
                tvPkProgressRightside.setText(pkenergy.getActive_energy());
                idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));

                currentPosition = progresswidth * (1.0f - pkenergy.getEnergy());
                currentPosition = currentPosition - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2;
                ivProgressicon.setX(currentPosition);
            }

        } else {
            idProgressbar01.setProgress(50);

            ivProgressicon.setTranslationX(progresswidth / 2 - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
            tvPkProgressLeftside.setText("0");
            tvPkProgressRightside.setText("0");
        }

        rlPkprogressPanel.setVisibility(View.VISIBLE);//PK能量值
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        // Each half is half the screen wide and width / 1.5 high, so a 1080 px screen gives 540 by
        // 720 px halves, with the video block placed screen height / 4.5 from the top.
        int consWidth = mScreenWidth / 2;
        int marginLeft = mScreenWidth / 2;
        int mScreenWidth2 = mScreenWidth;
        int mScreenHeight2 = (int) (mScreenWidth/1.5);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mScreenWidth2 / 2, mScreenHeight2);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(mScreenWidth2 / 2, mScreenHeight2);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(mScreenWidth2, mScreenHeight2);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(mScreenWidth2, mScreenHeight2);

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


        // Info bars are half the screen minus 60 px wide and 50 dp high; they slide in over 500 ms
        // with a 60 px overshoot.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        layoutParams.width = consWidth - 60;
        layoutParams.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        layoutParams1.width = consWidth - 60;
        layoutParams1.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(layoutParams1);

        float offSetLeft = layoutParams.width;
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(cons_left, "translationX", -offSetLeft, 60, 0);
        float offSetRight = layoutParams.width;
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(cons_right, "translationX", offSetRight, -60, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator1).with(animator3);
        animatorSet.setDuration(500);
        animatorSet.start();

        // After 4600 ms the bars slide back out over 300 ms.
        if (mHandler != null) {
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


        // The guard lists appear once the VS animation ends.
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

        // The opponent stream plays in videoView02 through the second player.
        initVideoPlayer(mLivePlayer02, pull_url, videoView02, true);


    }

    /**
     * 获取游戏列表
     */
    private void getGame() {
        // is_voice 1 asks for the games of voice rooms.
        Map<String, Object> map = new HashMap<>();
        map.put("is_voice", isHiChat ? 1 : 0);
        AppApiService.getInstance()
                .getGameList(map, new NetObserver<BaseResponse<ArrayList<GameBean>>>(getContext(), false) {
                    @Override
                    public void disposable(Disposable d) {
                        addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<GameBean>> baseResponse) {

                        gameBeanList = baseResponse.getData();
                    }


                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 显示pk贡献榜
     */
    private void showPkRankDialog(String px, String px02, boolean isleft) {
        // 跳转到PK贡献榜
        Bundle bundle = new Bundle();
        bundle.putString("json1", px);
        bundle.putString("json2", px02);
        bundle.putBoolean("isUs", isleft);
        bundle.putString("room_id", roomId);
        // room_id2 is the opponent's room, read from the PK data parsed at entry.
        if (anchorInfo.getUser_id().equals(activeInfo.getUser_id())) {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getTarget_info().getRoom_id());

        } else {
            bundle.putString("room_id2", enterRoom.getRoom().getPk_data().getActive_info().getRoom_id());

        }
        bundle.putString("pk_id", pk_id);
        startActivity(PkContributionActivity.class, bundle);
    }

    /**
     * 结束PK
     */
    private void endPK() {
        // Undoes startPK: clears PK id, flag and energy, resets the bar to 50, restores full-size
        // video and hides both halves, the cards and the PK panels, then stops the opponent
        // player.
        customLayout.setVisibility(View.VISIBLE);
        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        pk_id = "";
        isPkstate = false;
        pkenergy = null;
        idProgressbar01.setProgress(50);
        ivProgressicon.setTranslationX(progresswidth / 2 - ivProgressicon.getWidth() / 2);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        tvTimetext.setText("");

        RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        RelativeLayout.LayoutParams mLayoutParams02 = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams mLayoutParams03 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);


        llVideoplay.setLayoutParams(mLayoutParams03);
        videoView.setLayoutParams(mLayoutParams);
        videoView02.setLayoutParams(mLayoutParams02);

        videoView02.setVisibility(View.GONE);
        viewVideo02.setVisibility(View.GONE);
        viewVideo.setVisibility(View.GONE);

        videoSpace.setVisibility(View.GONE);
        videoSpace2.setVisibility(View.GONE);

        mAvGift02.setVisibility(View.GONE);
        mAvGift.setVisibility(View.GONE);

        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        onLiveStopVideo02();
    }

    /**
     * Pauses and stops the opponent player and destroys its view.
     */
    private void onLiveStopVideo02() {
        if (mLivePlayer02 != null) {
            mLivePlayer02.pauseAudio();
            mLivePlayer02.stopPlay();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    /**
     * 显示设置dialog
     */
    protected void showSetDialog() {
        // Passes game list, turntable flag, link state, room type and id to a new dialog and
        // handles what it returns.
        PlaySetDialogFragment mPlaySetDialogFragment = new PlaySetDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("gameBean", gameBeanList);
        bundle.putString("isShowTurntable", isShowTurntable);
        bundle.putInt("connectVoice", mConnectVoiceStatus);
        bundle.putString("roomType", roomType);
        bundle.putString("roomId", roomId);
        mPlaySetDialogFragment.setArguments(bundle);
        if (mPlaySetDialogFragment.isAdded()) {
            mPlaySetDialogFragment.dismiss();
        } else {
            mPlaySetDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(Object data) {
                    if (data instanceof GameBean) {
                        GameBean gameBean = (GameBean) data;
                        String url = gameBean.getUrl();
                        if (StringUtils.getString(R.string.trtcvoiceroom_nobility).equals(gameBean.getTitle())) {//贵族
                            // The noble page URL is noble_url with access_token and room_id
                            // appended as query parameters.
                            String nobleUrl = String.format("%s?access_token=%s&room_id=%s",
                                    MyApplication.getInstance().getProperty("noble_url"),
                                    MyApplication.getInstance().getAccessToken(), roomId);
                            JsToJumpUtil.getInstance().JsTo(nobleUrl, getContext(), "noble", false);
                        } else {// 游戏中心的其他游戏
                            // Game URLs already carry a query, so token, access_token and room_id
                            // are appended with &; token and access_token carry the same value.
                            url = String.format("%s&token=%s&access_token=%s&room_id=%s", url,
                                    MyApplication.getInstance().getAccessToken(),
                                    MyApplication.getInstance().getAccessToken(), roomId);
                            showGaobaoDialog(url);
                        }
                    }

                }

                @Override
                public void onComplete(String data) {
                    switch (data) {
                        case "set.gaobai"://告白
                            StringBuilder sb = new StringBuilder(MyApplication.getInstance().getProperty("sweet_url"));
                            sb.append("&access_token=");
                            sb.append(MyApplication.getInstance().getAccessToken());
                            sb.append("&room_id=");
                            sb.append(roomId);
                            showGaobaoDialog(sb.toString());
                            break;
                        case "set.tv_share"://分享
                            onShare();
                            break;
                        case "set.sen_mess"://私信
                            showPmDialog();
                            break;
                        case "set.tv_record":// 录屏
                            llBottomMenu.setVisibility(View.INVISIBLE);
                            record_layout.setVisibility(View.VISIBLE);
                            break;
                        case "set.baoxiang"://宝箱
                            StringBuilder sb2 = new StringBuilder(MyApplication.getInstance().getProperty("luckybox_url"));
                            sb2.append("&access_token=");
                            sb2.append(MyApplication.getInstance().getAccessToken());
                            showGaobaoDialog(sb2.toString());
                            break;
                        case "set.connect_voice":// 连麦
                            // Link info opens only in state 2, after this viewer's own link was
                            // built.
                            if (mConnectVoiceStatus != 0 && mConnectVoiceStatus != 1) {
                                personConnectInfo(mSelfConnectMicId);
                            }
                            break;
                        case "set.turntable"://转盘
                            showTurntableDialog();
                            break;
                    }
                }
            });
            mPlaySetDialogFragment.show(getChildFragmentManager(), "playSetDialogFragment", true);

        }
    }

    /**
     * Toggles a single reused dialog and rebinds its listener so a single result opens the
     * one-draw dialog and a list opens the ten-draw dialog.
     */
    protected void showTurntableDialog() {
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
            public void showOneDialog(String url, String name) {
                showOneLDialogFragment(url, name);
            }

            @Override
            public void showTenDialog(List<TurntableDetail.LotteryGiftBean> list) {

                showTenLDialogFragment(list);

            }
        });
    }

    /**
     * 显示单次抽奖结果dialog
     */
    private void showOneLDialogFragment(String type, String count) {
        // Shows the result with the given url and name when not added, otherwise dismisses it.
        if (oneLDialogFragment == null) {
            oneLDialogFragment = new OneLDialogFragment();
            Bundle bundle = new Bundle();
            oneLDialogFragment.setArguments(bundle);
        }

        if (!oneLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putString("url", type);
            bundle.putString("name", count);
            oneLDialogFragment.setArguments(bundle);

            oneLDialogFragment.show(getChildFragmentManager(), "OneLDialogFragment", false);
        } else {
            oneLDialogFragment.dismiss(false);
        }
    }

    /**
     * 显示十连抽结果dialog
     */
    private void showTenLDialogFragment(List<TurntableDetail.LotteryGiftBean> type) {
        // Shows the list result when not added, otherwise dismisses it.
        if (tenLDialogFragment == null) {
            tenLDialogFragment = new TenLDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",  (Serializable)type);
            tenLDialogFragment.setArguments(bundle);
        }

        if (!tenLDialogFragment.isAdded()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",  (Serializable) type);
            tenLDialogFragment.setArguments(bundle);

            tenLDialogFragment.show(getChildFragmentManager(), "TenLDialogFragment", false);
        } else {
            tenLDialogFragment.dismiss(false);
        }
    }

    /**
     * 发送红包
     */
    @Override
    protected void sendRedPacket(Map<String, String> data) {
        // Sends the packet data for this room after the base handling.
        super.sendRedPacket(data);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, data);
        }
    }

    /**
     * position is used as the gift receiver id; onItemClick passes a seat user id here.
     */
    @Override
    protected void hailiaoSendGift(String position) {
        super.hailiaoSendGift(position);
        showGiftDialog(0, position, roomId);
    }


    /**
     * 连麦用户信息（当前连麦）
     */
    private void personConnectInfo(String userId) {
        // A new dialog every call with the link start time and id; hanging up sends finishConnect
        // for that link.
        PersonConnectVoiceDialog personConnectVoiceDialog = new PersonConnectVoiceDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("connectTime", mConnectTime);
        bundle.putString("connectMicId", userId);
        bundle.putString("iv_apply_connect", userId);
        personConnectVoiceDialog.setArguments(bundle);
        personConnectVoiceDialog.setOnCallDownConnectListener(connectMicId -> {
            if (wsChatService != null) {
                wsChatService.finishConnect(anchorUid, roomId, connectMicId);
            }
        });
        if (!personConnectVoiceDialog.isAdded() && !personConnectVoiceDialog.isVisible()) {
            personConnectVoiceDialog.show(getChildFragmentManager(), PersonConnectVoiceDialog.class.getSimpleName());
        } else {
            personConnectVoiceDialog.dismiss();
        }
    }

    /**
     * 主动连麦
     */
    void applyConnectVoice() {
        // A new dialog every call; its confirm sends a link request to the anchor.
        final ApplyConnectVoiceDialog connectVoiceDialog = new ApplyConnectVoiceDialog();

        connectVoiceDialog.setConnectListener(() -> {
            if (wsChatService != null) {
                wsChatService.replyConnectMic(roomId, anchorUid);
            }
        });

        if (!connectVoiceDialog.isAdded() && !connectVoiceDialog.isShowing()) {
            connectVoiceDialog.show(getChildFragmentManager(), "voiceDialog", true);
        } else {
            connectVoiceDialog.dismiss();
        }
    }

    /**
     * True only when more than 5000 ms separate the record times; exactly 5000 gives false.
     */
    private boolean isMoreFiveSecond() {
        if (endRecordTime - startRecordTime > 5 * 1000) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * retCode 0 opens the progress dialog, marks generation while it works and then shows the
     * recorded video; any other code shows a failure toast.
     */
    private void showLoadDialog(final TXRecordCommon.TXRecordResult result) {
        if (result.retCode == 0) {
            final RoundProgressDialog dialog = new RoundProgressDialog(getActivity());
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
            Toasty.info(mthis, StringUtils.getString(R.string.failed_video)).show();
        }
    }

    /**
     * 截屏成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) {
        // A successful capture with a stored bitmap runs the screenshot animation; a failed one
        // shows a retry toast.
        if (event.isState()) {
            GlobalScreenshot mScreenshot = new GlobalScreenshot(mthis);
            Bitmap mScreenBitmap = ((MyApplication) getActivity().getApplication()).getmScreenCaptureBitmap();

            if (mScreenBitmap != null) {
                mScreenshot.takeScreenshot(mScreenBitmap, new GlobalScreenshot.onScreenShotListener() {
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

    /**
     * 分享、录屏和截屏授权的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Share results go to the share dialog first.
        if (mShareLiveRoomDialog != null) {
            mShareLiveRoomDialog.onActivityResult(requestCode, resultCode, data);
        }

        // 录屏授权
        if (requestCode == RECORD_REQUEST_CODE) {
            // Recording with RESULT_OK (-1) hands the projection to the record service and starts
            // it.
            if (resultCode == -1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mediaProjection = projectionManager.getMediaProjection(resultCode, data);
                    recordService.setMediaProject(mediaProjection);
                    recordService.startRecord();
                } else {
                    Toasty.info(mthis, StringUtils.getString(R.string.screen_recording_failed)).show();
                }

            }
        }

        // 截屏授权
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            // Capture with RESULT_OK stores the intent in ShotScreenService and posts
            // startShotScreen.
            if (resultCode == -1) {
                if (data != null) {
                    ShotScreenService.setResultData(data);

                    EventBus.getDefault().post(new startShotScreen());
                }
            }
        }
    }

    /**
     * 获取关注提醒的间隔时间
     */
    private void getLiveAppendInfo() {
        // Only for viewers not following the anchor. follow_remind holds two comma-separated
        // second counts such as 30,60; fewer than two parts schedules nothing.
        if (anchorInfo.getIs_follow() == 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("room_id", roomId);
            AppApiService.getInstance()
                    .getLiveAppendInfo(map, new NetObserver<LiveAppendInfo>(mthis, false) {
                        @Override
                        public void onSuccess(LiveAppendInfo data) {
                            String time = data.getData().getFollow_remind();
                            String[] arr = time.split(",");
                            if (arr.length > 1) {

                                firstTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(arr[0]);
                                secondTime = com.valnovo.live.utils.StringUtils.getInsatance().toLong(arr[1]);
                                showFollowDialog();
                            }


                        }

                        @Override
                        public void disposable(Disposable d) {

                        }

                        @Override
                        public void onError(int errorCode, String msg) {

                        }

                    });
        }
    }

    /**
     * 延迟一定的时间弹出关注弹框
     */
    private void showFollowDialog() {

        // Posts the reminder firstTime seconds ahead and then adds secondTime, so with 30 and 60
        // the first shows at 30 s and a continue schedules the next 90 s later.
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


    /**
     * Re-syncs the link slots and stops the floating window service.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        getLinkMicUser();
        //悬浮窗
        Intent intent = new Intent(getActivity(), FloatWindowService.class);
        getActivity().stopService(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * 申请悬浮窗权限
     *
     * @return 是否发起了申请
     */
    private boolean requestAlertWindowPermission() {
        // On API 23 and above without overlay rights, opens the overlay settings with request 1
        // and returns true; otherwise returns false.
        boolean needRequestPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
            needRequestPermission = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + getContext().getPackageName()));
            startActivityForResult(intent, 1);
        }
        return needRequestPermission;
    }

    /**
     * 开启悬浮窗
     */
    public void onOpenFloatWindow() {
        // Starts the floating window only when no permission request was needed.
        Log.e("Test-1-1-VideoPlayer", "onOpenFloatWindow");
        if (!requestAlertWindowPermission()) {
            Intent intent = new Intent(getContext(), FloatWindowService.class);
            getActivity().startService(intent);
        }
    }

    /**
     * 关注提醒
     */
    private void showFellowInfoDialogFragment() {
        // Skips viewers already following; the dialog is built once, and its continue result
        // schedules the next reminder.
        Log.e("VideoPlayerActivity", "showFellowInfoDialogFragment: " + anchorInfo.getIs_follow());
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
                public void onComplete(String data) {
                    if (data.equals("continue")) {
                        showFollowDialog();
                    }
                }
            });

            infoDialogFragment.show(getChildFragmentManager(), "FellowInfoDialogFragment", isResume);
        } else {
            infoDialogFragment.dismiss(isResume);
        }
    }

    /**
     * Shows only when not added, visible or being removed; its unread count toggles the red dot.
     */
    @Override
    protected void showPmDialog() {
        if (pmDialogFragment == null)
            pmDialogFragment = new PmDialogFragment();
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            pmDialogFragment.setMsg(num -> {
                if (num == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getChildFragmentManager(), "PmDialogFragment");
        }
    }

    /**
     * Updates goodsListJson per event and then refreshes through livingGoods; the cancel-explain
     * case returns before that refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserGetGoodsList(MassageEvent event) {
        switch (event.getMsg()) {
            case "USER_GET_GOODS_LIVING": { //已开播的商品数据
                String goodfromsever = (String) event.getData();
                if (TextUtils.isEmpty(goodfromsever)) {
                    getView();
                } else {
                    getView();
                }
                goodsListJson = goodfromsever;
            }
            break;
            case "ANCHOR_ADD_GOODS"://添加商品
                // A Bundle payload is ignored and returns before livingGoods.
                if (event.getData() instanceof Bundle) {
                    return;
                } else {
                    String datajson = (String) event.getData();
                    if (TextUtils.isEmpty(goodsListJson)) {
                        goodsListJson = datajson;
                    } else {
                        // Added goods are appended to the stored list and the combined list is
                        // serialised again.
                        List localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson);
                        localGoodsList.addAll(GsonUtils.getInsatance().jsonToList(datajson));
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                    }

                    if (TextUtils.isEmpty(goodsListJson)) {
                        getView();
                    } else {
                        getView();
                    }
                }
                break;

            case "ANCHOR_SELLING_POINT_GOODS_SUCCESS"://卖点
                Bundle bundle = (Bundle) event.getData();
                String id = bundle.getString("id");
                String content = bundle.getString("content");
                if (!TextUtils.isEmpty(goodsListJson)) {
                    // The good with the matching id takes the new selling point.
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);

                    for (Good good : localGoodsList) {
                        if (good.getGoods_id().equals(id)) {
                            good.setContent(content);
                        }
                    }

                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);

                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    if (getView() != null && getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                } else {
                    getView();
                }

                break;
            case "ANCHOR_EXPLAIN_GOODS_SUCCESS":
                String explaingoodsid = (String) event.getData();

                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);

                    // Exactly one good ends up explained: the matching id gets status 1 and every
                    // other 0, then Good's own ordering sorts them.
                    for (Good good : localGoodsList) {
                        if (good.getGoods_id().equals(explaingoodsid)) {
                            good.setLive_status(1);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(localGoodsList);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                }

                break;
            case "ANCHOR_TOP_GOODS_SUCCESS":
                String topgoodsjson = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    // Only the first good of the top payload counts; it gets the current time as
                    // top_time before sorting.
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> topGoodlist = GsonUtils.getInsatance().jsonToList(topgoodsjson, Good.class);
                    for (Good good : localGoodsList) {
                        if (good.getGoods_id().equals(topGoodlist.get(0).getGoods_id())) {
                            good.setTop_time(System.currentTimeMillis());
                            break;
                        }
                    }
                    Collections.sort(localGoodsList);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                }
                break;

            case "ANCHOR_DELETE_GOODS_SUCCESS":
                String deletegoodsJson = (String) event.getData();
                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
                    List<Good> tempretiveList = GsonUtils.getInsatance().jsonToList(deletegoodsJson, Good.class);
                    // Removes every local good whose id appears in the deleted list; when none
                    // remain the JSON becomes empty so livingGoods hides the windows.
                    Iterator<Good> in = localGoodsList.iterator();
                    while (in.hasNext()) {
                        Good good = in.next();
                        for (Good good2tempre : tempretiveList) {
                            if (good.getGoods_id().equals(good2tempre.getGoods_id())) {
                                in.remove();
                            }
                        }
                    }
                    if (localGoodsList.size() == 0) {
                        goodsListJson = "";
                    } else {
                        goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                    }
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                }
                break;

            case "ANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS":
                String canceldegoodsid = (String) event.getData();

                if (!TextUtils.isEmpty(goodsListJson)) {
                    List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);

                    // Both branches set status 0, so every good leaves the explained state.
                    for (Good good : localGoodsList) {
                        if (good.getGoods_id().equals(canceldegoodsid)) {
                            good.setLive_status(0);
                        } else {
                            good.setLive_status(0);
                        }
                    }
                    Collections.sort(localGoodsList);
                    goodsListJson = com.star.baselibrary.util.GsonUtils.toJson(localGoodsList);
                }

                if (TextUtils.isEmpty(goodsListJson)) {
                    getView();
                } else {
                    getView();
                    if (getActivity() instanceof VideoPlayNewActivity) {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }
                return;

            case "GUARD_GIFT": {
                // The payload is the guard gift id as an int; it is sent as one gift with the
                // current PK id.
                int guard_id = (int) event.getData();
                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), guard_id + "", "1", pk_id, "gift");
                }
            }

            break;


        }

        livingGoods();
    }

    /**
     * 取第一个已开播的商品，在左边浮窗展示
     */
    private void livingGoods() {

        // During PK every goods window closes and nothing else happens.
        if (isPkstate) {
            //pk时不展示商品
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
            }
            return;
        }
        // Empty JSON or a list that fails to parse closes all goods windows.
        List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
        if (TextUtils.isEmpty(goodsListJson) || localGoodsList == null) {
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                ((VideoPlayNewActivity) getActivity()).disLiveCoupon();
            }
        } else {
            for (int i = 0; i < localGoodsList.size(); i++) {
                Good good = localGoodsList.get(i);
                good.setUrl(publishUrl);
                good.setRoom_id(roomId);
                good.setAnchorId(anchorUid);
                try {
                	good.setCover_url(enterRoom.getRoom().getCover_url());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // The first good with live_status 1 shows in the live window; each earlier good
                // dismisses it, so a list with none ends with the window dismissed.
                if (getActivity() instanceof VideoPlayNewActivity) {
                    if (good.getLive_status() == 1) {
                        ((VideoPlayNewActivity) getActivity()).showLiveWindow(good);
                        break;
                    } else {
                        ((VideoPlayNewActivity) getActivity()).dismissLiveWindow();
                    }
                }
            }

            // The first good whose promotion type is 1 shows in the discount window.
            for (int i = 0; i < localGoodsList.size(); i++) {
                Good good = localGoodsList.get(i);
                if (getActivity() instanceof VideoPlayNewActivity && good.getGoods_activty() != null) {
                    if (good.getGoods_activty().getPromotion_type() == 1) {
                        ((VideoPlayNewActivity) getActivity()).showLiveDiscount(good, anchorUid);
                        break;
                    } else {
                        ((VideoPlayNewActivity) getActivity()).disLiveDiscount();
                    }
                }
            }

        }
    }

    /**
     * The score is cleared on the UI thread for to_user_id.
     */
    @Override
    public void clearAnchorScore(ClearTicketBean data) {
        super.clearAnchorScore(data);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customLayout.clearTicket(data.getTo_user_id());
            }
        });
    }

    /**
     * Opens the guard gift page for the anchor.
     */
    @Override
    public void guardJump() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", anchorUid);
        startActivity(GuardGiftActivity.class, bundle);
    }

    @Override
    public void onMessageEvent(BaseEvent eventBase) {
        super.onMessageEvent(eventBase);
    }

    private void dismissFirstChargeDialog() {
        FirstChargeDialog.INSTANCE.dismiss();
    }


    @Override
    protected void pushLiveLottery(String data) {
        // Shows the content field of the lottery JSON while visible.
        if (isVisible() && tvMarquee != null) {
            String content = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(data, "content");
            tvMarquee.setText(content);
        }
    }

    @Override
    protected void LivePushGoodsDiscount(String data) {
        // Returns when the payload or its content fails to parse.
        LiveGoodsDiscountBean liveGoodsDiscountBean = GsonUtils.getInsatance().jsonTobean(data, LiveGoodsDiscountBean.class);
        if (liveGoodsDiscountBean == null) return;
        if (liveGoodsDiscountBean.getContent() == null) return;

        // msg_type 0 only shows the message in the marquee.
        if (liveGoodsDiscountBean.getContent().getMsg_type() == 0) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(liveGoodsDiscountBean.getContent().getMsg());
            return;
        }

        final List<Good> localGoodsList = GsonUtils.getInsatance().jsonToList(goodsListJson, Good.class);
        if (localGoodsList != null) {
            try {
                for (int i = 0; i < localGoodsList.size(); i++) {
                    // The good whose id equals the sku id takes the new discount price; errors are
                    // printed and the list is still saved.
                    if (("" + liveGoodsDiscountBean.getContent().getSku_id()).equals(localGoodsList.get(i).getGoods_id())) {
                        localGoodsList.get(i).getDetail().setDiscount_price(liveGoodsDiscountBean.getContent().getDiscount_price());
                        break;
                    }
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        goodsListJson = GsonUtils.getInsatance().beanToJson(localGoodsList);
        livingGoods();

        // An open products screen is sent the updated list.
        if (AppManager.getInstance().isActivityTop(LiveProductsActivity.class, getContext())) {
            MassageEvent event = new MassageEvent<String>();
            event.setMsg(event.getUPDATED_LIVE_GOODS_DATA());
            event.setData(goodsListJson);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Returns the seat index unchanged in both channels.
     */
    protected int changeSeatIndexToModelIndex(int srcSeatIndex) {
        int modelIndex = srcSeatIndex;
        if ("0".equals(hailiao_chanel)) {
        }
        return modelIndex;
    }

    private void exitHailiaoRoom() {
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
            }
        });
    }

    @Override
    protected void showHailiaoPriveLetter() {
        super.showHailiaoPriveLetter();
        showPmDialog();
    }

    /**
     * Removes the unread listener added in initCreateView.
     */
    @Override
    public void onDestroy() {
        Log.d("hailiao", "playerfragment->onDestroy:-----> ");
        if (conversationListener != null) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent ev) {
        // more_zhuanpan opens the turntable.
        if ("more_zhuanpan".equals(ev.flag)) {
            showTurntableDialog();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEvent(GaoBaiEvent ev) {
        showGaobaoDialog(ev.getUrl());
    }

    /**
     * Shows the web game dialog, then loads url into it.
     */
    private void showGaobaoDialog(String url) {
        DialogLiveGame gameDialog = new DialogLiveGame(getContext());
        gameDialog.show();
        gameDialog.setUrl(url);
    }

    private void initPostion() {
        // Appends MAX_SEAT_SIZE empty seats, each knowing its index.
        for (int i = 0; i < MAX_SEAT_SIZE; i++) {
            final TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
            userInfo.setIndex(i);
            seatChangeList.add(userInfo);
        }

        mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(requireActivity(), seatChangeList, this);

        // Four-column grid: channel 0 gives every seat two columns, two per row, while channel 1
        // gives seat 0 a full row and the rest one column, so 9 seats make rows of 1, 4 and 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4, RecyclerView.VERTICAL, false);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (hailiao_chanel.equals("0")) {
                    return 2;
                } else {
                    if (position == 0) {
                        return 4;
                    }
                    return 1;
                }


            }
        });

        rvSeat.setLayoutManager(gridLayoutManager);
        rvSeat.setAdapter(mVoiceRoomSeatAdapter);
    }

    /**
     * 开始登台
     *
     * @param itemPos 要上麦的位置
     */
    private void startTakeSeat(int itemPos) {
        // Role 20 returns. After an invite, which message 61 marks for this viewer, message 100 is
        // posted after 2000 ms; seat applying sends voiceLinkMic, and otherwise upVoice is sent
        // unless a seat attempt is running.
        if (mCurrentRole == 20) {
            return;
        }
        if (isInvite) { //接受别人邀请
            isInvite = false;
            L.INSTANCE.e(" sendEmptyMessageDelayed ");
            mHandler.sendEmptyMessageDelayed(100, 2000);
            return;
        }

        L.INSTANCE.e(" sendEmptyMessageDelayed ");
        // Applying needs wsChatService to exist.
        if (seatApply == 1) {
            wsChatService.voiceLinkMic(roomId, String.valueOf(itemPos), getUserID());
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
                wsChatService.upVoice(roomId, String.valueOf(itemPos), getUserID());
            } else {
                L.INSTANCE.e("getUserID");

            }

        }
    }


    /**
     * True when any seat holds this user.
     */
    @Override
    protected boolean isHasPos() {

        if (seatChangeList != null) {
            for (int i = 0; i < seatChangeList.size(); i++) {
                if (seatChangeList.get(i).userId != null && seatChangeList.get(i).userId.equals(getUserID())) {
                    return true;

                }
            }
        }
        return false;
    }
    @Override
    public void onItemClick(int position) {
        // Remembers the tapped user and seat, then acts on the seat state.
        TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(position);

        boolean ishas = false;
        boolean isforbid = false;

        for (TRTCVoiceRoomDef.UserInfo userInfo1 :
                seatChangeList) {
            if (userInfo1 != null) {
                if (userInfo1.userId != null && userInfo1.userId.equals(getUserID())) {
                    ishas = true;
                }
            }

        }

        // hailiaoShowMsg reads this id.
        MyApplication.getInstance().setProperty("hailiao_action_id", userInfo.userId);

        itemPosTemp = position;

        // A used seat opens the own menu, where option 1 leaves; for another user it opens the
        // gift dialog when this viewer holds no seat, or the follow menu when seated.
        if (userInfo.isUsed()) {
            L.INSTANCE.e("isUsed");
            if (userInfo.isSeatMute() || userInfo.isUserMute()) {
                isforbid = true;
            }

            if (userInfo.getUserId().equals(getUserID())) { //是自己
                HiChatSetListDialog.INSTANCE
                        .isMute(isforbid)
                        .setGameType(SetType.MULTIPLAYER_CLICK_OWN)
                        .setContext(mthis)
                        .setCallBack((setType, post) -> {
                            L.INSTANCE.e("post:" + post);

                            if (post == 1) {
                                leaveSeat(position);
                            }
                            return null;
                        })
                        .show();
                L.INSTANCE.e("如果是自己");
            } else { //其他人
                if (!ishas) { //给礼物
                    hailiaoSendGift(userInfo.userId);

                } else {//是其他人,可以关注
                    L.INSTANCE.e("是其他人");
                    isFollow(userInfo.userId);
                }
            }

        } else if (userInfo.isClose()) { //麦位被关闭
            MyToast.INSTANCE.show(getActivity(), StringUtils.getString(R.string.the_wheat_locked));
        } else { //空的麦位

            // An empty seat moves a seated viewer there or requests it for an unseated one.
            if (isHasPos()) { //已上麦  移动
                L.INSTANCE.e("isHasPos");
                moveSeat(position);
            } else { //没上麦
                hailiaoRequestLimai(itemPosTemp);
                L.INSTANCE.e(" 没有上麦点击 麦位 ");


            }
        }
    }

    private void leaveSeat() {
        // Resets the button, turns ear monitoring off if on, then leaves the TRTC seat; both
        // results exit the TRTC room, which resumes the pull player.
        tvLianMai.setText(StringUtils.getString(R.string.apply_mai));
        tvLianMai.setTag("");
        if (mTRTCVoiceRoom == null) {
            return;
        }
        if (EarMonitorInstance.getInstance().ismEarMonitorOpen()) {
            EarMonitorInstance.getInstance().updateEarMonitorState(false);
            mTRTCVoiceRoom.setVoiceEarMonitorEnable(false);
        }
        mTRTCVoiceRoom.leaveSeat(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("code:" + code + "msg:" + msg);
                if (code == 0) {
                    exitTRTCRoom();
                } else {
                    exitTRTCRoom();
                }
            }
        });
    }


    private void leaveSeat(int pos) {
        // Sends the seat exit and resets the button; message 63 for this user later leaves the
        // TRTC side.
        wsChatService.exitVoice(roomId, String.valueOf(pos), getUserID());
        tvLianMai.setText(StringUtils.getString(R.string.apply_mai));
        tvLianMai.setTag("");
        ivHiChatLianmai.setImageResource(R.mipmap.icon_chat_application);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_multi_video_player;
    }

    @Override
    public boolean isLiveView() {
        return true;
    }

    /**
     * 闭麦
     */
    @Override
    protected void hailiaoEstoppel(String mic) {
        // Toggles this viewer's seat speaking: status 0 sends shut-speak, 1 sends cancel.
        super.hailiaoEstoppel(mic);
        if (micStatus() == 0) {//关闭 对应点亮麦(开着麦)
            wsChatService.voiceShutSpeak(roomId, getUserID());
        } else if (micStatus() == 1) {//开启对应暗的麦
            wsChatService.cancelVoiceSpeak(roomId, getUserID());
        }
        L.INSTANCE.e("hailiaoEstoppelhailiaoEstoppel");

    }
    private void closeSeat(int position) {
        // Flips the lock flag and sends 2 for locked or 0 for unlocked, then redraws the grid.
        boolean isClose = seatChangeList.get(position).isLock();
        seatChangeList.get(position).setLock(!isClose);
        wsChatService.setPositon(roomId, position + "", !isClose ? 2 : 0, getUserID());
        mVoiceRoomSeatAdapter.notifyDataSetChanged();
    }

    private void moveSeat(int position) {
        // Asks to move this viewer to the tapped empty seat.
        wsChatService.swithPositionVoice(roomId, position, getUserID());
    }

    private void muteRemoteAudio(final String remoteUid, final boolean isMute) {
        // Mutes or unmutes one remote user's audio in the voice room.
        mTRTCVoiceRoom.muteRemoteAudio(remoteUid, isMute);

    }



    /**
     * 获取接口座位列表
     * 初始化麦位列表
     */
    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList, Map<String, TRTCVoiceRoomDef.UserInfo> herd) {

        // Copies name, avatar and mute from herd into matching seats, skipping index 0. Channel 0
        // compares only with seat 1, channel 1 with the same index; each matched user needs a
        // seatMuetMap entry.
        for (int i = 0; i < seatInfoList.size(); i++) {


            TRTCVoiceRoomDef.UserInfo userInfo = herd.get(seatInfoList.get(i).userId);

            if (userInfo != null) {
                boolean isMute = seatMuetMap.get(userInfo.userId);
                if (i != 0) {//i大于0 为 麦位
                    if (hailiao_chanel.equals("0")) {


                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(1);
                        if (userInfo.userId.equals(seatEntity.getUserId())) {
                            seatEntity.setUserName(userInfo.userName);
                            seatEntity.setUserAvatar(userInfo.userAvatar);
                            seatEntity.setSeatMute(isMute);
                        }
                    } else {
                        TRTCVoiceRoomDef.UserInfo seatEntity = seatChangeList.get(i);
                        L.INSTANCE.e("seatEntity:" + seatEntity.userId);
                        //防止空位置取第一个位置
                        if (userInfo.userId.equals(seatEntity.getUserId())) {
                            seatEntity.setSeatMute(isMute);
                            seatEntity.setUserName(userInfo.userName);
                            seatEntity.setUserAvatar(userInfo.userAvatar);

                        }
                    }


                }


            }
        }

        // 初始化操作按钮图标
        if (seatMuetMap.containsKey(getUserID()) && ivHiChatVoice != null) {
            // The mic button shows selected when this user is not muted.
            boolean isMute = seatMuetMap.get(getUserID());
            ivHiChatVoice.setSelected(!isMute);
        }

        //更新麦位排序
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());


    }


    /**
     * 找到连麦的空位置
     *
     * @return 第一个空位置，没有则为 1
     */
    private int findEmptyPosition() {
        // Seat 0 counts too when its id is empty; a fully used list returns 1.
        if (seatChangeList != null && seatChangeList.size() > 0) {

            for (int i = 0; i < seatChangeList.size(); i++) {
                if (seatChangeList.get(i).getUserId() == null || "".equals(seatChangeList.get(i).getUserId())) {
                    return i;
                }

            }
        }
        return 1;
    }

    /**
     * 进入麦位
     *
     * @param itemPos
     */
    private void enterSeat(int itemPos, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Copies the user's fields onto the existing seat object and carries the seat's closed
        // flag back to the user.
        userInfo.setUsed(true);
        TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(itemPos);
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
        seatInfo.setIndex(userInfo.getIndex());//序号
        seatInfo.anchorUid = userInfo.anchorUid;
        seatInfo.isSpeak = userInfo.isSpeak;
        seatInfo.userAvatar = userInfo.userAvatar;
        seatInfo.userName = userInfo.userName;
        seatInfo.userId = userInfo.userId;
        userInfo.setClose(seatInfo.isClose());
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        // The user object itself then replaces the seat entry. The mic button hides when this
        // viewer has no seat; when seated, the pull player's audio and video pause.
        seatChangeList.set(itemPos, userInfo);
        findNodel();
        boolean isContain = false;
        for (TRTCVoiceRoomDef.UserInfo seatInfo1 : seatChangeList) {
            if (seatInfo1.userId != null && seatInfo1.userId.equals(getUserID())) {
                isContain = true;
            }
        }
        if (!isContain) {
            ivHiChatVoice.setVisibility(View.GONE);
        } else {
            ivHiChatVoice.setVisibility(View.VISIBLE);
            if (userInfo.userId.equals(getUserID())) {
                ivHiChatVoice.setSelected(true);
            }
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
    }

    /**
     * 用户请求互动
     *
     * @param userId 连麦 ID
     * @param photo  提示内容
     */
    private void invitePickSeat(String userId, final String photo) {
        // The buttons send denyLic or allowLic for that link id; photo is the prompt text.
        dismissDialog();
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setNegativeButton(view -> {
                    wsChatService.denyLic(roomId, userId, getUserID());
                    Log.d("hailiao", "onClick: 2");
                    commonDialog.dismiss();
                }
        ).setPositiveButton(view -> {
            wsChatService.allowLic(roomId, userId, getUserID(), getUserID());
            Log.d("hailiao", "onClick: 1");
            commonDialog.dismiss();
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(photo);
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    //收到对方请求时 弹出框
    private void recvPickSeat(String userId, final String photo, String idIndex) {


        // idIndex must be an integer string; it becomes the seat number in the prompt.
        dismissDialog();
        int index = Integer.parseInt(idIndex);
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setNegativeButton(view -> {
                    mTRTCVoiceRoom.rejectInvitation(userId, (code, msg) -> {
                        Log.d("Test-1-1-VideoPlayer", "rejectInvitation callback:" + code);
                        ToastUtils.showShort(R.string.trtcvoiceroom_msg_you_refuse_to_chat);
                    });
                    Log.d("hailiao", "onClick: 2");
                    commonDialog.dismiss();
                }
        ).setPositiveButton(view -> {

            mTRTCVoiceRoom.acceptInvitation(userId, (code, msg) -> Log.d("Test-1-1-VideoPlayer", "acceptInvitation callback:" + code));
            Log.d("hailiao", "onClick: 1");
            commonDialog.dismiss();
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(getString(R.string.trtcvoiceroom_msg_invite_you_to_chat, index));
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));


    }

    /**
     * 补全麦位用户的贵族信息并刷新麦位
     */
    private void findNodel() {
        // Copies noble data from allSeatUser into each occupied seat.
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);

            if (userInfo != null && userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.getUserId())) {
                if (allSeatUser.get(userInfo.getUserId()) != null && allSeatUser.get(userInfo.getUserId()).getNoble() != null) {
                    seatChangeList.get(i).setNoble(allSeatUser.get(userInfo.getUserId()).getNoble());

                }
            }


        }

        // Then redraws whichever seat view is visible, the radio-link view or the grid.
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }
        if (rvSeat != null && rvSeat.getVisibility() == View.VISIBLE) {
            if (mVoiceRoomSeatAdapter != null) {
                mVoiceRoomSeatAdapter.notifyDataSetChanged();
            }
        }
    }


    private void showPW(View view) {
        // If this viewer occupies none of the nine slots the activity finishes at once; a linked
        // viewer must confirm through onClickGoBack.
        boolean booleanClick = false;


        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(i);
            if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(multiLiveLinkUser.getUserId()) && multiLiveLinkUser.getUserId().equals(MyApplication.getInstance().getUserId_2())) {
                booleanClick = true;
                break;
            }
        }
        if (!booleanClick) {
            getActivity().finish();
            return;
        }
        onClickGoBack();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFloatEvent(MessageEvent eventBase) {

    }

    // 域播界面关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseRoomEvent(RoomCloseEvent event) {
        // Room-close events take the same path as the close button.
        showPW(ivLiveClose);

    }

    private void exit() {
        // Ends playback, leaves the voice room in hi-chat rooms and finishes the activity.
        videoPlayerEnd();

        if (isHiChat) {
            if (mTRTCVoiceRoom != null) {
                mTRTCVoiceRoom.exitRoom(null);
            }

        }

        getActivity().finish();

    }

    private void loginTRTC() {
        // Clears the danmu room, pauses the pull player, fetches the shared voice room and sets
        // this fragment as delegate before asking for the user sig.
        lvDanmuView.setRoomId("");

        if (mLivePlayer != null) {
            mLivePlayer.pauseVideo();
            mLivePlayer.pauseAudio();
        }


        if (mTRTCVoiceRoom == null) {
            this.mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(getContext());
        }
        mTRTCVoiceRoom.setDelegate(this);


        // With a non-empty sig it logs in on mStreamId, sets the profile, asks for the microphone
        // and then calls enterHailiaoRoom; an empty sig or a non-zero result ends the chain there.
        hiChatViewModel.getUsersig(roomId, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (s != null && !s.equals("")) {
                    UserModel userModel = UserModelManager.getInstance().getUserModel();
                    userModel.userId = getUserID();
                    userModel.userName = MyApplication.getInstance().getUserName();
                    userModel.userAvatar = MyApplication.getInstance().getAvatar();
                    L.INSTANCE.e("etUserID():" + getUserID());
                    // The app id must be a decimal string or parseInt throws.
                    int sdkAppId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());
                    userModel.userSig = s;
                    L.INSTANCE.e("getUsersig");
                    mTRTCVoiceRoom.login(sdkAppId, userModel.userId, userModel.userSig, mStreamId, new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            L.INSTANCE.e("hailiao1loging--->" + code + msg);
                            // 登录成功后，设置用户的userName和avatar
                            if (code == 0) {
                                mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {

                                            L.INSTANCE.e("hailiao1crearte--->success");
                                            PermissionUtils.permission("MICROPHONE")
                                                    .callback(new PermissionUtils.FullCallback() {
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
                                                    })
                                                    .request();


                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                return null;
            }

        });


    }

    /**
     * 退出语音房，恢复拉流播放
     */
    private void exitTRTCRoom() {
        // Restores the danmu room id, exits the voice room and resumes the pull player in the exit
        // callback.
        lvDanmuView.setRoomId(roomId);
        mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e(" \u771f\u6b63\u7684\u79bb\u5f00 21799999999:" + code + " msg:" + msg);
                if (mLivePlayer != null) {
                    mLivePlayer.resumeAudio();
                    mLivePlayer.resumeVideo();
                }
            }
        });
        L.INSTANCE.e(" \u771f\u6b63\u7684\u79bb\u5f00 21799999999");
    }

    /**
     * 用户下麦，清空对应麦位
     */
    private void removeUser(String levelUid) {
        // Empties every seat with that id but keeps its object and closed flag; hides the mic
        // button when it was this viewer.
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
            if (userInfo != null && userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.getUserId())
                    && userInfo.getUserId().equals(levelUid)) {
                userInfo.setUserId("");
                userInfo.setUsed(false);
                userInfo.setSeatMute(false);
                userInfo.setUserMute(false);
            }
        }
        if (levelUid.equals(getUserID())) {
            ivHiChatVoice.setVisibility(View.GONE);
        }
        findNodel();
    }

    /**
     * 主播禁麦/解禁麦位
     */
    private void muteSeatByAnchor(int postion, boolean mute, String uid, String handleId) {
        // Stores the mute flag and sets both seat and user mute on seats matching uid.
        L.INSTANCE.e("muteSeatByAnchor:" + mute + "uid:" + uid + " handleId" + handleId + " getUserID:" + getUserID());
        seatMuetMap.put(uid, mute);
        L.INSTANCE.e("muteSeatByAnchor:" + String.valueOf(seatMuetMap.get(uid)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
            if (userInfo != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(userInfo));
            }
            if (userInfo != null && !TextUtils.isEmpty(userInfo.userId) && !TextUtils.isEmpty(uid) && userInfo.userId.equals(uid)) {
                seatChangeList.get(i).setSeatMute(mute);
                seatChangeList.get(i).setUserMute(mute);
            }
            if (userInfo != null) {
                L.INSTANCE.e("userinfo:" + new Gson().toJson(userInfo));
            }
        }
        // Local audio and the mic button change when the target is this viewer or when the
        // handling user is the seat 0 host.
        if (uid.equals(getUserID()) || handleId.equals(mOwnerId)) {
            mTRTCVoiceRoom.muteLocalAudio(mute);
            ivHiChatVoice.setSelected(!mute);
        }
        findNodel();
    }

    // 申请/取消连麦
    @Subscribe
    public void applyEvent(ApplyEvent event) {
        // true cancels a pending link application and false sends one; wsChatService must exist.
        if (event.isApply()) {
            wsChatService.cancelLinkMic(roomId, getUserID());
        } else {
            wsChatService.voiceLinkMic(roomId, getUserID());
        }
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


    void showRationaleForCamera(final PermissionRequest request) {
    }


    void showNotAskForStartLive() {
    }


    /**
     * Holds both players weakly so the listener does not keep them alive.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<V2TXLivePlayer> mPlayer01;
        WeakReference<V2TXLivePlayer> mPlayer02;

        public TXPhoneStateListener(V2TXLivePlayer player01, V2TXLivePlayer player02) {
            mPlayer01 = new WeakReference<>(player01);
            mPlayer02 = new WeakReference<>(player02);
        }

        /**
         * Idle resumes both players' audio; ringing or off-hook pauses it.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            V2TXLivePlayer tx01 = mPlayer01.get();
            V2TXLivePlayer tx02 = mPlayer02.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: //空闲状态，没有任何活动
                    if (tx01 != null) {
                        tx01.resumeAudio();
                    }
                    if (tx02 != null) {
                        tx02.resumeAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK: //摘机状态，至少有个电话活动，该活动或者处于拨号或者通话状态
                case TelephonyManager.CALL_STATE_RINGING: //来电状态
                    if (tx01 != null) {
                        tx01.pauseAudio();
                    }
                    if (tx02 != null) {
                        tx02.pauseAudio();
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
