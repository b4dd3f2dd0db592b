/*
 * Base fragment for a live room screen. It binds the room's views, parses the room description
 * passed in as JSON, and runs the shared parts: the chat list, join-room animations, danmaku, gift
 * effects, luck-gift banners and the PK countdown. Socket traffic comes through the WsChatService
 * set up in startLiveStream. MyChatServerInterface wraps most callbacks in a Handler Message with
 * a numeric what code. onHandle handles the common codes and skips the rest. Local UI actions
 * arrive as EventBus MessageEvents in onMessageEvent and mostly become socket sends or dialogs.
 * Many protected methods are empty hooks, and this class never assigns mHandler, although every
 * socket callback posts to it.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.valnovo.hipraiseanimation.HiPraiseAnimationView;
import com.valnovo.hipraiseanimation.HiPraiseWithCallback;
import com.valnovo.hipraiseanimation.OnDrawCallback;
import com.valnovo.live.R;
import com.valnovo.live.agentWebFile.JsToJumpUtil;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.base.BaseFragment;
import com.valnovo.live.dialog.InterRoomDialog;
import com.valnovo.live.dialog.ShareLiveRoomDialog;
import com.valnovo.live.entity.Guard;
import com.valnovo.live.entity.response.ChortcutBean;
import com.valnovo.live.entity.response.PkParams;
import com.valnovo.live.entity.response.ReportList;
import com.valnovo.live.entity.response.ShareResponse;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.DanMu;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.bean.GuardListBean;
import com.valnovo.live.entity.response.bean.LiveGiftBean;
import com.valnovo.live.entity.response.bean.LiveSetBean;
import com.valnovo.live.entity.response.bean.LiveUserPopBeanV2;
import com.valnovo.live.entity.response.bean.NobleOpen;
import com.valnovo.live.entity.response.bean.OnlineAudienceBean;
import com.valnovo.live.entity.response.bean.SendGiftBean;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.entity.response.socket.ActiveInfo;
import com.valnovo.live.entity.response.socket.AllAudience;
import com.valnovo.live.entity.response.socket.BroadCast;
import com.valnovo.live.entity.response.socket.ChatMsg;
import com.valnovo.live.entity.response.socket.EnterMsg;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.entity.response.socket.LuckGiftMsg;
import com.valnovo.live.entity.response.socket.OnlineTotal;
import com.valnovo.live.entity.response.socket.PkMsg;
import com.valnovo.live.entity.response.socket.ShowGift;
import com.valnovo.live.entity.response.socket.ShowLight;
import com.valnovo.live.entity.response.socket.TargetInfo;
import com.valnovo.live.entity.response.socket.TipMsg;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.event.PayResultEvent;
import com.valnovo.live.listener.GiftSwitchPlayAnimListener;
import com.valnovo.live.service.RecordService;
import com.valnovo.live.ui.adapter.AudienceAdapter;
import com.valnovo.live.ui.adapter.ChatListAdapter;
import com.valnovo.live.ui.adapter.PkGuardAdapter;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.ui.fragment.dialog.InputPKDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveEndAnchorFragmentDialog;
import com.valnovo.live.ui.fragment.dialog.LiveEndUserFragmentDialog;
import com.valnovo.live.ui.fragment.dialog.LiveNiuDanJiDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PkInviteSetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PmDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RecordVideoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SelectPKSetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPKDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.ui.live.entity.AnchorDeleteGoodsBean;
import com.valnovo.live.ui.live.entity.ExplainGoodsBean;
import com.valnovo.live.ui.live.entity.LiveShareBean;
import com.valnovo.live.ui.live.entity.SellGoodsBean;
import com.valnovo.live.ui.live.entity.UserGoodsBean;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.InputMethodUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PaymentHelper;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.valnovo.live.utils.Toasty;
import com.valnovo.live.utils.yyeva.EvaDownloader;
import com.valnovo.live.view.AnchorGiftView;
import com.valnovo.live.view.AwardMsgView;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.ReportViewDialog;
import com.valnovo.live.view.liveview.LiveViewDanmuView;
import com.valnovo.live.view.liveview.LiveViewEnterView;
import com.valnovo.live.view.liveview.LiveViewOpenNobleView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.websocket.ChatBean;
import com.valnovo.live.websocket.WsChatService;
import com.valnovo.live.websocket.listener.ChatServerInterface;
import com.valnovo.live.widget.DanMuControl;
import com.valnovo.live.widget.ManagerPopupWindow;
import com.valnovo.live.widget.MyLinearLayoutManager;
import com.valnovo.live.widget.ShowListPopupWindow;
import com.valnovo.live.widget.SpaceItemDecoration;
import com.valnovo.live.widget.VerticalImageSpan;
import com.valnovo.live.widget.circularPro.CircularProgressButton;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.star.baselibrary.base.BaseEvent;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.interf.IEventBus;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.LogUtils;
import com.star.baselibrary.util.NumberUtils;
import com.star.baselibrary.widget.MySurfaceView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.yy.yyeva.util.EvaVideoEntity;
import com.yy.yyeva.util.ScaleType;
import com.yy.yyeva.view.EvaAnimViewV3;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShowLiveFragmentBase extends BaseFragment implements IEventBus {

    public static final int REQUEST_MEDIA_PROJECTION = 18;

    /**
     * Room description parsed from the "enterRoom" argument in initCreateView. initCreateView and
     * getAudienceList dereference it without a null check, so the argument has to be present.
     */
    protected EnterRoomBean enterRoom;

    protected String title;
    protected String anchorUid;
    /**
     * Compared with "pk_rank" when a fog gift finishes and passed along with PK requests; empty
     * until something sets it.
     */
    protected String pk_type = "";
    /**
     * Room key sent with every socket message and with the room-scoped API requests below.
     */
    protected String roomId;
    /**
     * Fee text shown in the input hint when danmu mode is switched on, for example "10" in the
     * hint "…,10<currency>…".
     */
    protected String barrageFee = "";
    /**
     * Coin balance as a string, refreshed by socket message code 8 and by PayResultEvent.
     */
    protected String coin = "";

    protected String from;
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * While true, addChatMessage appends to msgBeans instead of the visible list, so msgBeans must
     * be non-null whenever this is set.
     */
    protected boolean isHistoryMsg = false;//用于控制历史滚轮消息
    /**
     * Read with equals against "Anchor" and "Consumer" in onConnected, so it must be set before
     * the socket connects.
     */
    protected String userType;//主播或用户
    /**
     * Pending join-room entries. The entry at index 0 is the one being animated and stays in the
     * list until its animation ends; only the add that makes the size 1 starts playback.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    protected DanMuControl danMuControl;
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;
    @BindView(R.id.ll_bottom_menu)
    View llBottomMenu;
    @BindView(R.id.danmakuView)
    IDanmakuView danmakuView;
    @BindView(R.id.view_dot)
    View ViewDot;
    @BindView(R.id.lv_open_view)
    LiveViewOpenNobleView lvOpenNobleiew;
    @BindView(R.id.lv_enter_view)
    LiveViewEnterView lvEnterRoomView;
    @BindView(R.id.lv_danmu_view)
    LiveViewDanmuView lvDanmuView;
    /**
     * Background swaps between open and closed icons in openOrCloseDanMu; English locales use
     * their own image set.
     */
    @BindView(R.id.vtn_danMu)
    Button btnDanMu;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.awardMsgView)
    AwardMsgView awardMsgView;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.hl_room_user_active_list)
    RecyclerView hlRoomUserActiveList;
    @BindView(R.id.hl_room_user_target_list)
    RecyclerView hlRoomUserTargetList;
    @BindView(R.id.ll_view_container)
    LinearLayout ll_view_container;
    /**
     * "N new messages" tip shown while the user reads older chat; tapping it or scrolling to the
     * bottom flushes mChatCache.
     */
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_timetext)
    TextView tvTimetext;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    @BindView(2131366503)
    TextView tvUserId;
    @BindView(R.id.rel_live_content_new_title)
    RelativeLayout relLiveContentNewTitle;
    @BindView(R.id.out_record)
    TextView out_record;
    @BindView(R.id.iv_progressicon)
    ImageView ivProgressicon;
    @BindView(2131363139)
    ProgressBar idProgressbar01;
    @BindView(R.id.iv_timeicon)
    ImageView ivTimeicon;
    @BindView(R.id.screen_shot)
    TextView screen_shot;
    @BindView(R.id.image_level)
    ImageView image_level;
    @BindView(2131363492)
    ImageView ivNoble;

    @BindView(R.id.tv_marquee)
    TextView tvMarquee;

    @BindView(R.id.layout_gold)
    RelativeLayout layoutGold;

    @BindView(R.id.iv_pkRank)
    ImageView ivPkRank;

    @BindView(R.id.iv_shou)
    ImageView ivShou;

    @BindView(R.id.tv_anchor_rank)
    TextView tvAnchorRank;

    @BindView(R.id.per_num)
    TextView per_num;

    @BindView(R.id.tv_yingpiao_num)
    TextView tvTatolGoldNum;

    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;

    @BindView(R.id.tv_attention)
    TextView tvAttention;

    @BindView(R.id.av_gift)
    AnchorGiftView mAvGift;

    @BindView(R.id.av_gift02)
    AnchorGiftView mAvGift02;

    @BindView(R.id.webview_niudanji)
    WebView mWevViewNiuDanji;

    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;

    /**
     * Covers the stream while a fog gift countdown runs; onFogCountDown hides it when the count
     * reaches zero.
     */
    @BindView(R.id.ll_fogShelter)
    LinearLayout llFogShelter;

    @BindView(R.id.tv_pk_progress_left_side)
    TextView tvPkProgressLeftside;

    @BindView(R.id.tv_pk_progress_right_side)
    TextView tvPkProgressRightside;

    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;

    @BindView(R.id.ll_timepanel)
    LinearLayout llTimepanel;

    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;

    @BindView(R.id.rl_pkprogress_panel)
    RelativeLayout rlPkprogressPanel;

    @BindView(R.id.ll_live_room_info)
    LinearLayout llLiveRoomInfo;

    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;

    @BindView(R.id.pk_avatar_my)
    ImageView pkAvatarMy;

    @BindView(R.id.pk_name_my)
    TextView pkNameMy;

    @BindView(R.id.pk_avatar_other)
    ImageView pkAvatarOther;

    @BindView(R.id.pk_name_other)
    TextView pkNameOther;

    @BindView(2131366726)
    TXCloudVideoView videoView;

    @BindView(R.id.video_view02)
    TXCloudVideoView videoView02;

    @BindView(R.id.view_video)
    View viewVideo;

    @BindView(R.id.view_video02)
    View viewVideo02;

    @BindView(R.id.iv_video01_result)
    ImageView ivVideo01Result;

    @BindView(R.id.iv_video02_result)
    ImageView ivVideo02Result;

    @BindView(R.id.ll_videoplay)
    RelativeLayout llVideoplay;

    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;

    /**
     * Shows one frame of arrayId per second during the first ten ticks of createCountdownThread.
     */
    @BindView(R.id.countdown_iv)
    ImageView mCountDownIv;

    @BindView(R.id.time)
    TextView mTvTimer;

    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;

    @BindView(R.id.cons_right)
    ConstraintLayout cons_right;

    @BindView(R.id.tv_info_right)
    TextView tv_info_right;

    @BindView(R.id.cons_left)
    ConstraintLayout cons_left;

    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;

    @BindView(R.id.ic_close)
    ImageView icClose;

    @BindView(R.id.tv_info_left)
    TextView tv_info_left;

    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;

    @BindView(R.id.fl_one)
    FrameLayout mFlOne;

    @BindView(R.id.iv_sun)
    ImageView ivSun;

    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;

    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Surface used by GiftUtil.loadBigGift and loadBigGiftByFog for full-screen gift effects
     * chosen by gift id.
     */
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;

    /**
     * SVGA player for type "2" gifts in switchPlayAnimation.
     */
    @BindView(R.id.giftView)
    SVGAImageView giftView;

    /**
     * SVGA player for type 2 join-room mounts; its onFinished callback (set in initClickListener)
     * advances mJoinRoomAnimationQueue.
     */
    @BindView(R.id.animationView)
    SVGAImageView animationView;

    /**
     * Player for type "3" gifts decoded by EvaDownloader; set to centre-crop in initCreateView.
     */
    @BindView(R.id.evaAnimView)
    EvaAnimViewV3 evaAnimView;

    @BindView(R.id.lottieview)
    LottieAnimationView mLottieView;

    @BindView(R.id.record_layout)
    RelativeLayout record_layout;

    @BindView(R.id.record_progress)
    CircularProgressButton record_progress;


    /**
     * Last PkParams received from a PK settings event; its user_defined part feeds requestPk and
     * its pk_default lists feed the selector dialog.
     */
    protected PkParams params;
    protected int widthPixels;
    /**
     * Socket manager obtained in startLiveStream. Every send checks it for null, so actions before
     * startLiveStream are dropped silently.
     */
    protected WsChatService wsChatService;
    /**
     * Target list for history messages when isHistoryMsg is true; it is never allocated in this
     * class.
     */
    protected List<ChatBean> msgBeans;
    protected MediaProjection mediaProjection;
    protected String publishUrl;
    protected String pull_mix;
    protected String rtc_pull;
    protected PkInviteSetDialogFragment pkInviteSetDialogFragment;//邀请PK设置弹窗
    protected SetPKDialogFragment setPKDialogFragment;//邀请PK弹窗
    protected SetPK_SecDialogFragment setPK_secDialogFragment;//邀请PK弹窗-指定好友内容
    protected UpdatePkEnergy.DataBean pkenergy;
    protected GiftDialogFragment mGiftDialogFragment;//礼物弹窗
    /**
     * Set true by onConnected. sendChat and sendBarrage refuse to send while it is false.
     */
    public boolean mConnectionState = false;
    protected SelectPKSetDialogFragment selectPKSetDialogFragment;//选择PK设置弹窗
    protected InputPKDialogFragment inputPKDialogFragment;//输入PK设置弹窗
    protected PkGuardAdapter pk_guardAdapter_active;
    protected PkGuardAdapter pk_guardAdapter_target;
    protected TargetInfo targetInfo;
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected EnterRoomBean.RoomBean roomInfo;
    protected ActiveInfo activeInfo;
    protected EnterRoomBean.ActivityBean.ActivityUrlBean liveInfo;
    protected LiveRoomLeaderboardDialogFragment liveRoomLeaderboardDialogFragment;
    protected ShareLiveRoomDialog mShareLiveRoomDialog; //分享
    protected boolean mDanMuIsOpen = false;
    protected CreateRoomBean.AnchorBean anchorBean;
    protected EnterRoomBean.UserBean userInfo;
    protected boolean giftAnimationPlayEnd = true;
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected EnterRoomBean.StarBean starBean;
    /**
     * True while a PK is running. It makes the countdown frames show and makes onBeginPk ignore a
     * repeated start.
     */
    protected boolean isPkstate = false;
    /**
     * Current PK id; sent on room entry, with every gift, and used by onConnected to verify an
     * ongoing PK.
     */
    protected String pk_id = "";
    protected String guardId;
    protected Timer mTimer;
    protected TimerTask timerTask;
    /**
     * Guard seats for the PK sides. initCreateView hands these list instances to the two
     * PkGuardAdapters.
     */
    protected ArrayList<GuardListBean> guardListBeans_active = new ArrayList<>();
    protected ArrayList<GuardListBean> guardListBeans_target = new ArrayList<>();

    /**
     * Ten countdown frame images, indexed by the tick value 0 to 9 in createCountdownThread.
     */
    protected int[] arrayId = {R.mipmap.apz, R.mipmap.apy, R.mipmap.apx, R.mipmap.apw, R.mipmap.apv, R.mipmap.apu, R.mipmap.apt, R.mipmap.aps, R.mipmap.apr, R.mipmap.apq};
    /**
     * Friend chosen through the "pkfriend" event; requestPk sends the PK invitation to this id.
     */
    protected String pkfriendId = "";
    private PmDialogFragment pmDialogFragment;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    AudienceAdapter audienceAdapter;
    /**
     * Visible chat messages backing mChatListAdapter; addChatMessage keeps it near 100 entries by
     * dropping the oldest.
     */
    protected List<ChatBean> mListChats = new ArrayList<>();
    /**
     * Messages that arrived while the list was scrolled up; cleared whenever the list jumps to the
     * bottom.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();
    protected List<ChatBean> mHistoryCache = new ArrayList<>();
    /**
     * True until the first successful connect; later connects call joinAgain instead of create or
     * enter.
     */
    protected boolean isFirstConnect = true;
    protected ChatListAdapter mChatListAdapter;
    protected Handler mHandler;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;
    /**
     * True while the last chat item is visible; it decides whether new messages scroll into view
     * or are cached behind the tip.
     */
    private boolean isListViewFlag = true;
    /**
     * Size of mChatCache when scrolling left the bottom, the baseline for the "more than 6 new
     * messages" jump in addChatMessage.
     */
    private int currentChatCache = 0;
    private boolean isSlidingToLast = false;
    /**
     * Set by the hailiao events and passed with chat sends so the server can tell those sends
     * apart.
     */
    public boolean isHiChat = false;
    private List<ReportList> reportLists;
    Intent shotScreenService;
    public static final int RECORD_REQUEST_CODE = 101;
    protected static final int AUDIO_REQUEST_CODE = 103;
    protected static final int STORAGE_REQUEST_CODE = 102;
    protected RecordVideoDialogFragment recordVideoDialogFragment;
    VideoPlayerFragment videoPlayerFragment;
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;
    protected RecordService recordService;

    /**
     * Luck-gift banners for position 0; topGiftQueue2 holds every other position. Each lane plays
     * one banner at a time.
     */
    private LinkedList<LuckGiftMsg> topGiftQueue;
    private LinkedList<LuckGiftMsg> topGiftQueue2;
    /**
     * Created on the first type "3" gift and reused afterwards.
     */
    private EvaDownloader evaDownloader;

    /**
     * Reads the room argument, sets up the chat list, audience row, PK guard rows and danmaku,
     * sizes the chat list, binds the recording service and refreshes the unread-message dot. It
     * dereferences enterRoom and calls recordScreen, so the argument must be present and an
     * Activity must be attached.
     */
    @Override
    public void initCreateView() {
        super.initCreateView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            String roomstring = bundle.getString("enterRoom");
            enterRoom = GsonUtils.getInsatance().jsonTobean(roomstring, EnterRoomBean.class);
        }
        DimensUtil.getInsatance().getwidthPixels(getContext());

        // Keeps the screen on for as long as the window shows the live room.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //保持屏幕常亮
        mChatListAdapter = new ChatListAdapter(mthis, mListChats);
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(mthis, LinearLayoutManager.VERTICAL, false));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(mthis, 3)));
        mChatListAdapter.openLoadAnimation();
        // The first two items skip the alpha-in load animation that openLoadAnimation enables on
        // the next line.
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);
        audienceAdapter = new AudienceAdapter(mthis);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(mthis, RecyclerView.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);
        // Parks the join text and star at twice the screen width so they stay off-screen until
        // startJoinRoomAnimation slides them in from the right edge.
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
        danMuControl = new DanMuControl(mthis);
        danMuControl.setDanmakuView(danmakuView);
        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(mthis);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(mthis);
        ViewGroup.LayoutParams layoutParams = lvLiveRoom.getLayoutParams();
        // The chat list takes 70% of the screen width; on a 1080-px wide screen that is (int)(1080
        // × 0.7) = 756 px.
        layoutParams.width = (int) (mScreenWidth * 0.7f);

        L.INSTANCE.e("hailiao_chanel:----->" + enterRoom.getRoom().getRoom_model());

        // Both branches set the same 300 dp height; the room model only changes the log text.
        if (enterRoom.getRoom().getRoom_model() == 4 || enterRoom.getRoom().getRoom_model() == 1 || enterRoom.getRoom().getRoom_model() == 0) {
            L.INSTANCE.e("语聊");
            layoutParams.height = DimensUtil.getInsatance().dp2px(mthis, 300);
            L.INSTANCE.e("语聊" + layoutParams.height);
        } else {
            L.INSTANCE.e("0电台");
            layoutParams.height = DimensUtil.getInsatance().dp2px(mthis, 300);
        }
        lvLiveRoom.setLayoutParams(layoutParams);

        pk_guardAdapter_active = new PkGuardAdapter();
        pk_guardAdapter_target = new PkGuardAdapter();
        // The target side fills the right-hand seats and the active side the left, matching the
        // two PK halves.
        pk_guardAdapter_target.setLeftSeat(false);
        hlRoomUserTargetList.setLayoutManager(new LinearLayoutManager(mthis, RecyclerView.HORIZONTAL, false));
        hlRoomUserTargetList.setAdapter(pk_guardAdapter_target);
        pk_guardAdapter_target.addList(guardListBeans_target);
        hlRoomUserActiveList.setLayoutManager(new LinearLayoutManager(mthis, RecyclerView.HORIZONTAL, false));
        hlRoomUserActiveList.setAdapter(pk_guardAdapter_active);
        pk_guardAdapter_active.setLeftSeat(true);
        pk_guardAdapter_active.addList(guardListBeans_active);
        recordScreen();
        // Asks the IM SDK for the total unread count; the dot appears only when the count is
        // non-zero. ViewDot is checked because the callback can arrive after the view is gone.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {

            @Override
            public void onSuccess(Long aLong) {
                if (aLong == 0) {
                    if (ViewDot != null)
                        ViewDot.setVisibility(View.GONE);
                } else {
                    if (ViewDot != null)
                        ViewDot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        evaAnimView.setScaleType(ScaleType.CENTER_CROP); // 设置视频显示模式
        // Only "en" replaces the danmu button background; every other language keeps the layout's
        // default image.
        String language = MyApplication.getInstance().getProperty("locallanguage");
        switch (language) {
            case "en":
                btnDanMu.setBackgroundResource(R.drawable.tglbtn_live_danmu_setting_en);
                break;
        }
    }

    /**
     * On API 21 and later, gets the MediaProjectionManager and binds RecordService with
     * BIND_AUTO_CREATE, which starts the service if needed. onDestroyView releases the binding.
     */
    public void recordScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) mthis.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent intent = new Intent(mthis, RecordService.class);
            mthis.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    protected MediaProjectionManager projectionManager;


    /**
     * When RecordService binds, gives it the display's pixel size and density so recordings match
     * the screen. A disconnect leaves recordService as it was.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            RecordService.RecordBinder binder = (RecordService.RecordBinder) iBinder;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };


    /**
     * Wires the audience row, chat rows, gold and rank badges, danmaku taps, chat scroll tracking
     * and the end of mount animations.
     */
    @Override
    protected void initClickListener() {
        super.initClickListener();
        audienceAdapter.setOnItemClickListener((view, position) -> {
            OnlineAudienceBean audienceBean = audienceAdapter.getItem(position);
            // Guard entries call guardJump, which is empty here; other audience entries open the
            // user card only when they carry an id.
            if (audienceBean.isGuard()) {
                guardJump();
            } else {
                if (!TextUtils.isEmpty(audienceBean.getUser_id())) {
                    showUserInfoDialog(audienceBean.getUser_id());
                }
            }
        });
        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatBean chatBean = mChatListAdapter.getItem(position);
            if (chatBean != null) {
                if (TextUtils.isEmpty("" + chatBean.getUserId())) {
                    return;
                }
                // Messages without a sender have user id 0 and do not open a card.
                if (chatBean.getUserId() != 0) {
                    showUserInfoDialog("" + chatBean.getUserId());
                }
            }
        });
        // isSureClick must approve the tap; the rank screen then opens for the anchor, flagged as
        // coming from the live room.
        layoutGold.setOnClickListener(view -> {
            if (!isSureClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("flag", "fromlive");
            bundle.putString("userId", anchorUid);
            gotoActivity(BeanRankActivity.class, false, bundle);
        });
        tvAnchorRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RankActivity.class);
                intent.putExtra("mode", "charm_rank");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // The user hash of the last danmaku in the tapped set picks whose card opens.
                // Returning false leaves the tap unconsumed.
                String uid = danmakus.last().userHash;
                if (!uid.isEmpty()) {
                    showUserInfoDialog(uid);
                }
                return false;
            }

            @Override
            public boolean onDanmakuLongClick(IDanmakus danmakus) {
                return false;
            }

            @Override
            public boolean onViewClick(IDanmakuView view) {
                return false;
            }
        });
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Bottom detection runs only when scrolling stops. The flush below still runs on
                // every state change while the flag stays true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);
                }
                if (isListViewFlag) {
                    if (tvCacheChat != null) {
                        tvCacheChat.setVisibility(View.GONE);
                    }
                    // Back at the bottom: messages cached meanwhile are already in mListChats, so
                    // a refresh plus a jump to the last item shows them and the cache empties.
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                            mChatCache.clear();
                        }
                    }
                } else {
                    // Away from the bottom, records how many cached messages existed at that
                    // moment; addChatMessage counts new arrivals against this baseline.
                    currentChatCache = mChatCache.size();
                }
            }
        });
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {

            }

            // End of a type 2 mount SVGA. The finished head leaves the queue and the next entry,
            // if any, starts.
            @Override
            public void onFinished() {
                //播放结束
                TLog.error("==================================");
                mJoinRoomAnimationQueue.remove(0);
                if (mJoinRoomAnimationQueue.size() != 0) {
                    startJoinRoomAnimation();
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }


    /**
     * True only when at least one child is laid out and the last visible position is the final
     * item. With 20 items, last visible index 19 gives true and 18 gives false. An empty list has
     * no children, so it gives false.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        boolean result = false;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                .getLayoutManager();
        int visibleItemCount = layoutManager.findLastVisibleItemPosition();
        int visibleCount = layoutManager.getChildCount();
        int allItemCount = layoutManager.getItemCount();
        int mScrollState = recyclerView.getScrollState();
        if ((visibleCount > 0
                && visibleItemCount == (allItemCount - 1))) {
            result = true;
        }
        return result;
    }

    /**
     * Flips danmu mode. Opening shows the danmaku layer and, if the input is empty, a hint with
     * barrageFee and the currency name. Closing hides the layer and clears the hint. Then the
     * button image is picked for the new state and the locale.
     */
    protected void openOrCloseDanMu() {
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            danMuControl.show();
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint(StringUtils.getString(R.string.open_barrage) + "," + barrageFee + AppInitDataUtil.Companion.getInstant().getCurrencyName() + StringUtils.getString(R.string.one));
            }
        } else {
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }
        String language = MyApplication.getInstance().getProperty("locallanguage");
        switch (language) {
            case "en":
                btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage_en : R.mipmap.image_live_barrage_down_en);
                break;
            default:
                btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage : R.mipmap.image_live_barrage_down);
                break;
        }
    }

    /**
     * Sends the input as message type "2" (danmu). Blank input or no connection returns early and
     * keeps the text. Otherwise the untrimmed text is sent and the field is cleared even when
     * wsChatService is null.
     */
    protected void sendBarrage() {
        if ((etLiveChatInput.getText().toString().trim().length() == 0) || !mConnectionState) {
            return;
        }
        if (wsChatService != null) {
            wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString(), isHiChat);
        }
        etLiveChatInput.setText("");
    }

    /**
     * Sends the trimmed input as message type "1". The field is cleared before sending; when not
     * connected, the text stays so the user can retry.
     */
    protected void sendChat() {
        String chatMsg = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (mConnectionState && !chatMsg.equals("")) {
            etLiveChatInput.setText("");
            if (wsChatService != null) {
                wsChatService.sendchatMsg(roomId, getUserID(), "1", chatMsg, isHiChat);
            }
        } else {
            TLog.log("onDataAvailable roomid: 未连接");
        }
    }

    /**
     * One handler for the bound click targets. Cases are matched on resource ids, and ids with no
     * case do nothing.
     */
    @OnClick({2131366850, 2131362888, 2131363631, 2131363735, 2131365867, 2131364586, 2131363361})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_send_msg:
                showPmDialog();
                break;
            case R.id.iv_live_head:
                showUserInfoDialog(anchorUid);
                break;
            case R.id.iv_shou:
                showGuardPopwindow();
                break;
            case R.id.per_num:
                showLeaderboardDetail();
                break;
            case R.id.tv_cacheChat:
                // Same flush as reaching the bottom by scrolling: mark the list as at the bottom,
                // refresh, jump to the end and empty the cache.
                tvCacheChat.setVisibility(View.GONE);
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
                        mChatCache.clear();
                    }
                }
                break;
            case R.id.vtn_danMu:
                openOrCloseDanMu();
                break;
        }
    }

    /**
     * Receives app-wide events on the main thread. MessageEvents are matched on their flag:
     * recharge, follow, moderation, gift and PK settings flags become socket sends or dialogs. A
     * PayResultEvent only updates coin. Flags without a case are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent baseEvent) {
        if (baseEvent instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) baseEvent;
            switch (event.flag) {
                case "chortcut_live_room":
                    ChortcutBean chortcutBean = (ChortcutBean) event.object;
                    // A custom amount pays a free price; otherwise a preset recharge item id is
                    // paid.
                    if (chortcutBean.isCustomAmount()) {
                        initCustomPay(chortcutBean.getPayMode(), chortcutBean.getCustomPrice());
                    } else {
                        initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                    }

                    break;
                case "chortcutCallback":
                    onRechargeCallback(event.data);
                    break;
                case "sendRedPacket":
                    Log.e("WWWWWWW", "--ShowLiveFragmentBase----2---------" + event.object);
                    sendRedPacket((Map<String, String>) event.object);
                    break;
                case "vipRecharge":
                    onVipCallback(event.data);
                    break;
                case "chargeCancel":
                    onCancelRecharge("charge");
                    break;
                case "vipCancel":
                    onCancelRecharge("vip");
                    break;
                case "follow":
                    // "1" means the follow went through: tell the room over the socket, mark the
                    // anchor followed and hide the follow button. Any other value shows the button
                    // again.
                    if (event.data.equals("1")) {
                        if (wsChatService != null) {
                            wsChatService.sendFollow(roomId, getUserID());
                            if (anchorInfo != null) {
                                anchorInfo.setIs_follow(1);
                            }
                        }
                        tvAttention.setVisibility(View.GONE);
                    } else {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                    break;
                case "hailiao_share":
                    if ("zb".equals(event.data)) {
                        onShare();
                    }
                    break;
                case "set.manage":
                    if (wsChatService != null) {
                        wsChatService.sendControl(roomId, getUserID(), event.data);
                    }
                    break;
                case "report":

                    // A cached report reason list, stored as JSON in an app property, is reused.
                    // Otherwise reportList() fetches it asynchronously and fills reportLists only
                    // when the request returns, so the dialog below uses whatever reportLists
                    // holds now.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                        reportList();

                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
                    }
                    if (liveRoomLeaderboardDialogFragment != null) {
                        liveRoomLeaderboardDialogFragment.dismiss();
                    }
                    new ReportViewDialog(mthis, event.data, reportLists, "user").showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case "set.kick":
                    if (wsChatService != null) {
                        wsChatService.sendKicking(roomId, getUserID(), event.data);
                    }
                    break;
                case "set.shutUp":
                    if (wsChatService != null) {
                        // The last argument selects the action: "0" mutes the user, and "1" (the
                        // cancel case below) lifts the mute.
                        wsChatService.sendShutup(roomId, getUserID(), event.data, "0");
                        TLog.error("=======>");
                    }
                    break;
                case "set.cancelShutUp":
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), event.data, "1");
                    }
                    break;
                case "giftLive":
                    LiveGiftBean liveGiftBean = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        // The gift targets the room named in the bean, or the current room when
                        // that is empty. The lottery id comes from starBean, or is "" when there
                        // is none.
                        wsChatService.sendGift(com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(liveGiftBean.getRoomId()) ? roomId : liveGiftBean.getRoomId(), getUserID(), liveGiftBean.getId(),
                                liveGiftBean.getGiftNum(), pk_id, "gift", liveGiftBean.getTo_user_id(), liveGiftBean.getIs_all(), starBean != null ? starBean.getOpen_lottery_id() : "");
                    }
                    break;
                case "propsLive":
                    LiveGiftBean liveGiftBeanpropsLive = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        // Same send as "giftLive", tagged "props" instead of "gift".
                        wsChatService.sendGift(com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(liveGiftBeanpropsLive.getRoomId()) ? roomId : liveGiftBeanpropsLive.getRoomId(),
                                getUserID(), liveGiftBeanpropsLive.getId(),
                                liveGiftBeanpropsLive.getGiftNum(), pk_id, "props", liveGiftBeanpropsLive.getTo_user_id(), liveGiftBeanpropsLive.getIs_all(), starBean != null ? starBean.getOpen_lottery_id() : "");
                    }
                    break;
                case "pkfriend":
                    // Closes both invite dialogs, which must already exist, remembers the chosen
                    // friend and opens the invite settings.
                    setPKDialogFragment.dismiss();
                    setPK_secDialogFragment.dismiss();
                    pkfriendId = event.data;
                    pkInviteSetDialogFragment();
                    break;
                case "pkfriend_inputtopic":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                // A selector choice closes the selector and returns the value under the matching
                // input flag, so the settings dialog treats it as typed input.
                case "return_pkfriend_selecttopic":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtopic", event.data);
                    break;
                case "pkfriend_inputpunish":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "return_pkfriend_selectpunish":
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputpunish", event.data);
                    break;
                case "pkfriend_inputtime":
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "return_pkfriend_selecttime":
                    selectPKSetDialogFragment.dismiss();
                    // Durations arrive in seconds and the settings dialog shows minutes: "300"
                    // becomes "5". Text that is not a number throws here.
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtime", String.valueOf(Integer.parseInt(event.data) / 60));
                    break;
                case "select.pkinviteset_friend":
                    params = (PkParams) event.object;
                    if (wsChatService != null) {
                        // Sends the PK request with the user-defined duration, topic and penalty
                        // topic from params, aimed at pkfriendId.
                        wsChatService.requestPk(getUserID(), pkfriendId, params.getUser_defined().getPk_duration(), params.getUser_defined().getPk_topic(), params.getUser_defined().getAc_topic(), pk_type);

                    }
                    break;
                case "pkfriend_selecttopic":
                    params = (PkParams) event.object;
                    // Opens the selector with the server's default topic list; the next two cases
                    // do the same for durations and penalties.
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_topic());
                    break;
                case "pkfriend_selecttime":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_duration());
                    break;
                case "pkfriend_selectpunish":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getAc_topic());
                    break;
                case "fromGift":
                    showRechargeDialog("0");
                    break;
                case "aboutMe":
                    // Prefills the input with "@nickname " and opens the keyboard through
                    // changeEditStatus.
                    String nickname = event.data;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("nickname", nickname);
                        jsonObject.put("isAboutMe", true);
                        changeEditStatus(true, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "hailiao_send_gift":
                    isHiChat = true;
                    // The acting user's id is read from the app property "hailiao_action_id",
                    // which is set outside this class.
                    hailiaoSendGift(MyApplication.getInstance().getProperty("hailiao_action_id"));
                    break;
                case "hailiao_request_limai":
                    Log.d("hailiao", "onMessageEvent: " + (Map) event.object);
                    hailiaoRequestLimai(-1);
                    break;
                case "hailiao_show_usermsg":
                    hailiaoShowMsg();
                    break;
                case "hailiao_private_letter":
                    if ("hpl".equals(event.data)) {
                        showHailiaoPriveLetter();
                    }
                    break;
                case "hailiao_estoppel":
                    isHiChat = true;
                    L.INSTANCE.e("hailiao hailiao_estoppel: " + event.data);
                    hailiaoEstoppel(event.data);
                    break;
                case "hailiao_cheat_down_seat":
                    Log.d("hailiao", "hailiao_cheat_down_seat: " + event.data);
                    if ("cheatDownSeat".equals(event.data)) {
                        hailiaoCheatDownSeat();
                    }
                    break;
                case "hailiao_clear_num":
                    // Clearing only happens after confirmation. The dialog's texts are set after
                    // show().
                    final CommonDialog dialog = new CommonDialog(mthis);
                    dialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                            .setPositiveButton(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    clearIncomeShow();
                                    dialog.dismiss();
                                }
                            });
                    dialog.show();
                    dialog.mTvTips.setText(StringUtils.getString(R.string.clear_mai_number));
                    dialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    dialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                    break;
            }
        } else if (baseEvent instanceof PayResultEvent) {
            PayResultEvent payResultEvent = (PayResultEvent) baseEvent;
            coin = payResultEvent.getBean();
        }
    }

    /**
     * 清除业绩
     */
    private void clearIncomeShow() {
        // Clears the room's score through the API. Only on success does it announce the clear over
        // the socket; errors are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().clearScore(map, new NetObserver<BaseResponse>(getContext(), true) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                if (wsChatService==null)return;

                wsChatService.clearIncodeNum(roomId,getUserID());
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Reused invite settings dialog that toggles: if it is showing it is dismissed, otherwise it
     * opens with a listener that maps each "input" flag to the matching free-input dialog.
     */
    protected void pkInviteSetDialogFragment() {
        if (pkInviteSetDialogFragment == null) {
            pkInviteSetDialogFragment = new PkInviteSetDialogFragment();
        }
        if (pkInviteSetDialogFragment.isAdded()) {
            pkInviteSetDialogFragment.dismiss();
        } else {
            pkInviteSetDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "pkfriend_inputpunish":
                        inputPKDialogFragment("pkfriend_inputpunish");
                        break;
                    case "pkfriend_inputtopic":
                        inputPKDialogFragment("pkfriend_inputtopic");
                        break;
                    case "pkfriend_inputtime":
                        inputPKDialogFragment("pkfriend_inputtime");
                        break;
                }
            });
            pkInviteSetDialogFragment.show(getChildFragmentManager(), "PkInviteSetDialogFragment", true);
        }
    }

    /**
     * Free-input dialog for one PK setting. The type tells the dialog which field it edits, and
     * calling again while it is showing closes it.
     */
    protected void inputPKDialogFragment(String type) {
        if (inputPKDialogFragment == null) {
            inputPKDialogFragment = new InputPKDialogFragment();
        }
        if (inputPKDialogFragment.isAdded()) {
            inputPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            inputPKDialogFragment.setArguments(bundle);
            inputPKDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "select.pkinviteset_friend":
                        break;
                }
            });
            inputPKDialogFragment.show(getChildFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * Shows the choice list for one PK setting; the list is passed through the Bundle as a
     * CharSequence list. Calling again while it is showing closes it.
     */
    protected void SelectPKSetDialogFragment(String type, ArrayList list) {
        if (selectPKSetDialogFragment == null) {
            selectPKSetDialogFragment = new SelectPKSetDialogFragment();
        }
        if (selectPKSetDialogFragment.isAdded()) {
            selectPKSetDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putCharSequenceArrayList("list", list);
            selectPKSetDialogFragment.setArguments(bundle);
            selectPKSetDialogFragment.show(getChildFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * Starts a preset recharge. "alipay" maps to helper code 1 and "wechat" to 2; any other mode
     * does nothing.
     */
    private void initPay(String paymode, String id) {
        PaymentHelper helper = new PaymentHelper(getActivity());
        switch (paymode) {
            case "alipay":
                helper.initPay(id, 1);
                break;
            case "wechat":
                helper.initPay(id, 2);
                break;
        }
    }

    /**
     * Same mode mapping as initPay, but pays a free price instead of a preset item.
     */
    private void initCustomPay(String paymode, String price) {
        PaymentHelper helper = new PaymentHelper(getActivity());
        switch (paymode) {
            case "alipay":
                helper.initCustomPay(price, 1);
                break;
            case "wechat":
                helper.initCustomPay(price, 2);
                break;
        }
    }

    private void showGuardPopwindow() {
        ShowListPopupWindow popupWindow = new ShowListPopupWindow(getActivity(), anchorUid);
        popupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    public void guardJump() {
    }

    protected void showManagePopwindow() {
        ManagerPopupWindow managerPopupWindow = new ManagerPopupWindow(getActivity(), roomId, anchorUid);
        managerPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Rebuilds the audience row with a single guard entry taken from the first element, so
     * dataBean must hold at least one guard.
     */
    private void getAudienceListsh(List<Guard> dataBean) {
        audienceAdapter.clear();
        for (int i = 0; i < 1; i++) {
            Guard model = dataBean.get(i);
            OnlineAudienceBean audienceBean = new OnlineAudienceBean();
            audienceBean.setGuard(true);
            audienceBean.setAvatar(model.getGuard_avatar());
            audienceBean.setUser_id(model.getGuard_uid());
            audienceAdapter.add(audienceBean);
        }
        addAudience();
        Map<String, Object> guardListParams = new HashMap<>();
        guardListParams.put("room_id", roomId);
    }

    private void addAudience() {
    }

    /**
     * Rebuilds the audience row. The first slot is always a guard entry, a blank placeholder when
     * no guard exists, so the guard position stays fixed. Then every audience member follows in
     * server order.
     */
    private void getAudienceList1(List<Guard> dataBean, ChatBean chatBean) {
        audienceAdapter.clear();
        if (dataBean.size() > 0) {
            Guard model = dataBean.get(0);
            OnlineAudienceBean audienceBean = new OnlineAudienceBean();
            audienceBean.setGuard(true);
            audienceBean.setAvatar(model.getGuard_avatar());
            audienceBean.setUser_id(model.getGuard_uid());
            audienceAdapter.add(audienceBean);
        } else {
            OnlineAudienceBean audienceBean = new OnlineAudienceBean();
            audienceBean.setGuard(true);
            audienceBean.setAvatar("");
            audienceBean.setUser_id("");
            audienceAdapter.add(audienceBean);
        }
        List<AllAudience.DataBean> list = chatBean.getAllAudience().getData();
        for (AllAudience.DataBean dataBean1 : list) {
            OnlineAudienceBean audienceBean = new OnlineAudienceBean();
            audienceBean.setAvatar(dataBean1.getAvatar());
            audienceBean.setGuard(false);
            audienceBean.setLevel(dataBean1.getLevel());
            audienceBean.setNickname(dataBean1.getNickname());
            audienceBean.setUser_id(dataBean1.getUser_id().toString());
            audienceBean.setNoble(dataBean1.getNoble());
            audienceBean.setScore(dataBean1.getScore());
            audienceAdapter.add(audienceBean);
        }
        audienceAdapter.notifyDataSetChanged();
    }

    /**
     * Socket listener. Most callbacks copy their payload into a Message with a fixed what code and
     * send it to mHandler, so the work runs on mHandler's looper through onHandle. A few callbacks
     * run their work directly, or post a Runnable or use runOnUiThread.
     */
    public class MyChatServerInterface implements ChatServerInterface {

        @Override
        public void onConnected() {
            // Skips all work while the fragment is being removed.
            if (isRemoving()) {
                return;
            }
            if (isFirstConnect) {
                if (userType.equals("Anchor")) {
                    if (wsChatService != null) {
                        wsChatService.onCreate(roomId, getUserID());
                    }
                } else if (userType.equals("Consumer")) {
                    if (wsChatService != null) {
                        wsChatService.onEnter(roomId, getUserID(), pk_id, from);
                    }
                    if (!TextUtils.isEmpty(pk_id)) {
                        if (wsChatService != null) {
                            wsChatService.verifyPk(pk_id, getUserID());
                        }
                    }
                }
                isFirstConnect = false;
            } else {
                if (wsChatService != null) {
                    wsChatService.joinAgain(roomId, getUserID());
                }
            }
            mConnectionState = true;
            onTimeFee();
            onCacheChatMsg();
        }

        @Override
        public void onTipMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 0;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onSystemMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 1;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onChatMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 2;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onEnterMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 3;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onGiftMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 4;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onLightMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 5;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onShutupMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 6;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onKickingMsg(ChatBean msg) {
            // Uses the system message code 1, so kick notices are shown in the chat like system
            // messages.
            Message msg2 = new Message();
            msg2.what = 1;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onKicking(ChatBean msg) {
            Message msg2 = new Message();
            // Code 7 has no case in this class's onHandle.
            msg2.what = 7;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onCuckooInfo(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 8;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onOnlineTotal(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 9;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);

        }

        /**
         * Uses the unusual code 9001, which onHandle turns into a rebuild of the audience row.
         */
        @Override
        public void onAllAudience(ChatBean allAudienceData) {
            Message msg = Message.obtain();
            msg.what = 9001;
            msg.obj = allAudienceData;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onShowGift(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 10;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onCloseRoom(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 11;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onSuperClose(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 12;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }


        @Override
        public void onExit(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 13;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onBroadCast(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 14;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onShowLight(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 15;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onFollowMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 16;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onControlMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 17;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onRedPacket(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 18;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onKickRoom(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 19;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onSwitchMode(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 20;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onLivePay(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 21;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onAskPk(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 22;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onBeginPk(ChatBean msg) {
            // A repeated PK start is dropped while isPkstate is true; the flag is read on the
            // callback's thread.
            if (!isPkstate) {
                Message msg2 = new Message();
                msg2.what = 23;
                msg2.obj = msg;
                mHandler.sendMessage(msg2);
            }
        }

        @Override
        public void onPking(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 24;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onPkResult(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 25;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onAcing(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 26;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onEndPk(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 27;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onUpdatePkEnergy(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 28;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onPkMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 29;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onWebMsg(ChatBean msg) {

        }

        @Override
        public void inviteLinkMic(ChatBean msg) {
            Message msg2 = Message.obtain();
            msg2.what = 50;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void denyConnect(ChatBean msg) {
            Message msg2 = Message.obtain();
            msg2.what = 51;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void replyLinkMic(ChatBean msg) {
            Message msg2 = Message.obtain();
            msg2.what = 52;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void buildLinkMic(ChatBean msg) {
            Message msg2 = Message.obtain();
            msg2.what = 53;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void finishLinkMic(ChatBean msg) {
            Message msg2 = Message.obtain();
            msg2.what = 54;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void refreshReplyLinkmic(ChatBean msg) {
            Message msg2 = Message.obtain();
            msg2.what = 55;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void refreshRedPacket(ChatBean msg) {
            Message msg2 = Message.obtain();
            msg2.what = 56;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void hailiaoChangeTitle(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 57;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void hailiaoChangeBackGround(ChatBean msg) {
            Message msg2 = new Message();
            msg2.what = 58;
            msg2.obj = msg;
            mHandler.sendMessage(msg2);
        }

        /**
         * Carries the two positions in arg1 and arg2 instead of obj.
         */
        @Override
        public void setPositon(int position, int position1) {
            Message msg2 = new Message();
            msg2.what = 70;
            msg2.arg1 = position;
            msg2.arg2 = position1;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void updateContentVoice(String s) {
            Message msg2 = new Message();
            msg2.what = 60;
            msg2.obj = s;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void hailiaoEnterSeat(EnterSeatBean userInfo) {
            Message msg2 = new Message();
            msg2.what = 61;
            msg2.obj = userInfo;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void setControl(int type) {
            Message msg2 = new Message();
            msg2.what = 62;
            msg2.obj = type;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void hailiaoLevelSeat(String userId) {
            Message msg2 = new Message();
            msg2.what = 63;
            msg2.obj = userId;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void voiceOpenSpeak(VoiceBean voiceBean) {
            Message msg2 = new Message();
            msg2.what = 64;
            msg2.obj = voiceBean;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void voiceCloseSpeakByAnchor(VoiceBean voiceBean) {
            Message msg2 = new Message();
            msg2.what = 71;
            msg2.obj = voiceBean;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void voiceOpenSpeakByAnchor(VoiceBean voiceBean) {
            Message msg2 = new Message();
            msg2.what = 72;
            msg2.obj = voiceBean;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void voiceCloseSpeak(VoiceBean voiceBean) {
            Message msg2 = new Message();
            msg2.what = 65;
            msg2.obj = voiceBean;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void inviteLinkMic(TRTCVoiceRoomDef.UserInfo userInfo) {
            Message msg2 = new Message();
            msg2.what = 66;
            msg2.obj = userInfo;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void voiceSwithPostion(EnterSeatBean userInfo) {
            Message msg2 = new Message();
            msg2.what = 67;
            msg2.obj = userInfo;
            mHandler.sendMessage(msg2);
        }


        @Override
        public void openNobleMsg(NobleOpen noble) {
            Message msg2 = new Message();
            msg2.what = 68;
            msg2.obj = noble;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void isSpeak(Speak isSpeak) {
            Message msg2 = new Message();
            msg2.what = 73;
            msg2.obj = isSpeak;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void cancleLinkMic(String user_id) {
            Message msg2 = new Message();
            msg2.what = 74;
            msg2.obj = user_id;
            mHandler.sendMessage(msg2);
        }

        /**
         * Code 75 carries no payload; user_id is not forwarded.
         */
        @Override
        public void clearIncome(String user_id) {
            Message msg2 = new Message();
            msg2.what = 75;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onLuckGiftMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.obj = msg;
            msg2.what = 76;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onLuckGiftLeftMsg(ChatBean msg) {
            Message msg2 = new Message();
            msg2.obj = msg;
            msg2.what = 77;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void onHostLeaveMsg(ChatBean chatBean) {
            Message msg2 = new Message();
            msg2.obj = chatBean;
            msg2.what = 78;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void buildLinkMicNew(List<LinkMicMsg> userInfo) {
            Message msg2 = new Message();
            msg2.obj = userInfo;
            msg2.what = 79;
            mHandler.sendMessage(msg2);
        }

        //开启or关闭  麦克风
        @Override
        public void openOrCloseLinkMicUserMicrophone(String linkMicId, String audienceUserId, boolean open) {
            mHandler.post(() -> switchMicrophone(audienceUserId, open));
        }

        //开启or关闭  摄像头
        @Override
        public void openOrCloseLinkMicUserCamera(String linkMicId, String audienceUserId, boolean open) {
            mHandler.post(() -> switchCamera(audienceUserId, open));
        }

        @Override
        public void starStoneMsg(EnterRoomBean.StarBean starBean) {
            Message msg = Message.obtain();
            msg.obj = starBean;
            msg.what = 80;
            mHandler.sendMessage(msg);
        }

        @Override
        public void anchorLinkMicStatusChange(int data) {//主播连麦状态变化
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = 81;
            mHandler.sendMessage(msg);
        }

        /**
         * Calls changeScreen directly on the callback's thread instead of going through mHandler.
         */
        @Override
        public void switchScreen(SwitchScreenBean data) {
            changeScreen(data);
        }

        @Override
        public void clearScore(ClearTicketBean clearTicketBean) {
            clearAnchorScore(clearTicketBean);
        }

        @Override
        public void buildLinkMicMulti(List<LinkMicMsg> msg) {
            Message msg2 = Message.obtain();
            msg2.obj = msg;
            msg2.what = 82;
            mHandler.sendMessage(msg2);
        }

        @Override
        public void finishVideoMic(ChatBean msg) {
            //视频结束麦位
            Message msg2 = Message.obtain();
            msg2.obj = msg;
            msg2.what = 83;
            mHandler.sendMessage(msg2);
        }

        /**
         * Passes the raw result to the anchorGoodsResult hook first. It then re-posts the goods
         * list as JSON under ANCHOR_ADD_GOODS; any parse failure is only printed.
         */
        @Override
        public void anchorAddGoodsResult(String message) {
            anchorGoodsResult(message);
            try {
                UserGoodsBean userGoods = com.star.baselibrary.util.GsonUtils.fromJson(message, UserGoodsBean.class);
                MassageEvent<String> massageEvent = new MassageEvent<>();
                massageEvent.setData(com.star.baselibrary.util.GsonUtils.toJson(userGoods.getData().getGoods()));
                massageEvent.setMsg(massageEvent.getANCHOR_ADD_GOODS());
                EventBus.getDefault().post(massageEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Empty text is ignored, unparseable text shows a delete-failed toast, and code 1 shows
         * the server's message. Any other code posts the remaining goods under
         * ANCHOR_DELETE_GOODS_SUCCESS. The next four result handlers follow the same steps with
         * their own event names.
         */
        @Override
        public void anchorDeleteGoodsResult(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            AnchorDeleteGoodsBean addGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(message, AnchorDeleteGoodsBean.class);
            if (addGoodsBean == null) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.delete_failed));
                return;
            }
            if (addGoodsBean.getCode() == 1) {
                MyToast.INSTANCE.show(mthis, addGoodsBean.getMsg());
                return;
            }
            try {
                MassageEvent<String> massageEvent = new MassageEvent<>();
                massageEvent.setData(com.star.baselibrary.util.GsonUtils.toJson(addGoodsBean.getData().getGoods()));
                massageEvent.setMsg(massageEvent.getANCHOR_DELETE_GOODS_SUCCESS());
                EventBus.getDefault().post(massageEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void anchorTopGoodsResult(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            AnchorDeleteGoodsBean addGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(message, AnchorDeleteGoodsBean.class);
            if (addGoodsBean == null) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.tops_failed));
                return;
            }
            if (addGoodsBean.getCode() == 1) {
                MyToast.INSTANCE.show(mthis, addGoodsBean.getMsg());
                return;
            }
            try {
                MassageEvent<String> massageEvent = new MassageEvent<>();
                massageEvent.setData(com.star.baselibrary.util.GsonUtils.toJson(addGoodsBean.getData().getGoods()));
                massageEvent.setMsg(massageEvent.getANCHOR_TOP_GOODS_SUCCESS());
                EventBus.getDefault().post(massageEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void anchorExplainGoodsResult(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            ExplainGoodsBean addGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(message, ExplainGoodsBean.class);

            if (addGoodsBean == null) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.explain_failure_goods));
                return;
            }
            if (addGoodsBean.getCode() == 1) {
                MyToast.INSTANCE.show(mthis, addGoodsBean.getMsg());
                return;
            }
            try {
                MassageEvent<String> massageEvent = new MassageEvent<>();
                // Only the explained goods id is posted, as a string.
                massageEvent.setData("" + addGoodsBean.getData().getGoods_id());
                massageEvent.setMsg(massageEvent.getANCHOR_EXPLAIN_GOODS_SUCCESS());
                EventBus.getDefault().post(massageEvent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void anchorCancelExplainGoodsResult(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            ExplainGoodsBean addGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(message, ExplainGoodsBean.class);
            if (addGoodsBean == null) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.cancel_explain_failure_goods));
                return;
            }
            if (addGoodsBean.getCode() == 1) {
                MyToast.INSTANCE.show(mthis, addGoodsBean.getMsg());
                return;
            }
            try {
                MassageEvent<String> massageEvent = new MassageEvent<>();
                massageEvent.setData(addGoodsBean.getData().getGoods_id() + "");
                massageEvent.setMsg(massageEvent.getANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS());
                EventBus.getDefault().post(massageEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void anchorSetGoodsSellResult(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            SellGoodsBean addGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(message, SellGoodsBean.class);
            if (addGoodsBean == null) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.failed_set_selling_point));
                return;
            }
            if (addGoodsBean.getCode() == 1) {
                MyToast.INSTANCE.show(mthis, addGoodsBean.getMsg());
                return;
            }
            try {
                MassageEvent<Bundle> massageEvent = new MassageEvent<>();
                Bundle bundle = new Bundle();
                // Posts both the goods id and its new selling-point text in a Bundle.
                bundle.putString("id",addGoodsBean.getData().getGoods_id() + "");
                bundle.putString("content",addGoodsBean.getData().getGoods_content());
                massageEvent.setData(bundle);
                massageEvent.setMsg(massageEvent.getANCHOR_SELLING_POINT_GOODS_SUCCESS());
                EventBus.getDefault().post(massageEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void pushToUsersAnchorGoodsList(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            UserGoodsBean addGoodsBean = com.star.baselibrary.util.GsonUtils.fromJson(message, UserGoodsBean.class);
            if (addGoodsBean == null) {
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.get_push_goods_list));
                return;
            }
            if (addGoodsBean.getCode() == 1) {
                MyToast.INSTANCE.show(mthis, addGoodsBean.getMsg());
                return;
            }

            // On a serialisation failure the event still goes out, carrying s as it stood: "" if
            // toJson threw.
            MassageEvent<String> massageEvent = new MassageEvent<>();
            String s = "";
            try {
                s = com.star.baselibrary.util.GsonUtils.toJson(addGoodsBean.getData().getGoods());
                massageEvent.setData(s);
                massageEvent.setMsg(massageEvent.getUSER_GET_GOODS_LIVING());
                EventBus.getDefault().post(massageEvent);
            } catch (Exception e) {
                e.printStackTrace();
                massageEvent.setData(s);
                massageEvent.setMsg(massageEvent.getUSER_GET_GOODS_LIVING());
                EventBus.getDefault().post(massageEvent);
            }
        }

        @Override
        public void pushLottery(String message) {
            // Runs on the UI thread, and only while an Activity is attached.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> pushLiveLottery(message));
            }
        }

        @Override
        public void shopChangePrice(String message) {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> LivePushGoodsDiscount(message));
            }
        }

        @Override
        public void pushGuardianNew(String s) {
            anchorGuardianNew(s);
        }

        @Override
        public void updateGiftRank(String json) {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // Reads the "rank" field and shows it between two localized strings. A missing
            // activity or badge view skips the update.
            String rank = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(json, "rank");
            if (tvAnchorRank != null) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvAnchorRank.setText("");
                            tvAnchorRank.setText(getString(R.string.day_list_no) + rank + getString(R.string.bit));
                        }
                    });
                }
            }
        }

        @Override
        public void updateRedPacketData(String s) {
            // Only refreshes red packets when a video player fragment is set.
            if (videoPlayerFragment != null) {
                videoPlayerFragment.getRoomRedPackage();
            }
        }
    }

    /**
     * Empty hooks that subclasses can override: payment callbacks, cancelled payments, time fees
     * and cached chat replay.
     */
    protected void onVipCallback(String vipId) {

    }

    protected void onRechargeCallback(String rechargeId) {

    }

    protected void onCancelRecharge(String data) {

    }

    protected void onTimeFee() {

    }

    protected void onCacheChatMsg() {

    }

    /**
     * Stores the sender's level when the danmu is the current user's own. Then the danmu is queued
     * in lvDanmuView, and tapping its jump link opens a confirmation dialog; choice 1 follows the
     * link.
     */
    protected void onDanmu(ChatBean chatBean) {
        ChatMsg chatMsg = chatBean.getChatMsg();
        if (TextUtils.equals(chatMsg.getData().getUser_info().getUser_id(), getUserID())) {
            String level = chatMsg.getData().getUser_info().getLevel();
            AppConfig.getAppConfig().set(mthis, "level", level);
        }
        lvDanmuView.addTimes(chatBean);
        lvDanmuView.setJumpClick(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                new InterRoomDialog(mthis, new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        if (integer == 1) {
                            JsToJumpUtil.getInstance().JsTo(s, MyApplication.getInstance().getApplicationContext(), "", false);
                        }
                        return null;
                    }
                }).show();
                return null;
            }
        });
    }

    /**
     * Four danmuType values go straight to the chat list, stamped with the current room id. Other
     * danmu go to the danmu view. Plain chat is added only when its type is "1"; anything else is
     * dropped.
     */
    protected void onChat(ChatBean chatBean) {
        ChatMsg chatMsg = chatBean.getChatMsg();
        if ("sendLuckyBoxMsg".equals(chatMsg.getData().getDanmuType())
                || "sendSweetMsg".equals(chatMsg.getData().getDanmuType())
                || "sendStarMsg".equals(chatMsg.getData().getDanmuType())
                || "sendLotteryMsg".equals(chatMsg.getData().getDanmuType())) {
            chatBean.setRoom_id(roomId);
            addChatMessage(chatBean);
            return;
        }
        if (chatMsg.getData().getIsDanmu()) {
            onDanmu(chatBean);
            return;
        }
        if (TextUtils.equals(chatMsg.getData().getType(), "1")) {
            addChatMessage(chatBean);
        }
    }

    /**
     * The danmaku is added only after the sender's avatar has loaded, circle-cropped; if the load
     * fails, onResourceReady never runs and nothing is added.
     */
    protected void addDanmu(final ChatBean chatBean) {
        new SoftReference<>(chatBean);
        Glide.with(mthis).applyDefaultRequestOptions(RequestOptions.circleCropTransform()).asDrawable()
                .load(chatBean.getChatMsg().getData().getUser_info().getAvatar()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                DanMu danMu = new DanMu(chatBean.getChatMsg().getData().getUser_info().getUser_id(),
                        chatBean.getChatMsg().getData().getUser_info().getNice_name(), chatBean.getChatMsg().getData().getContent(),
                        chatBean.getChatMsg().getData().getUser_info().getLevel(), drawable);
                danMuControl.addDanmu(getContext(), danMu);
            }
        });
    }

    /**
     * Types 1 and 2 queue a join animation and type 0 shows none. A noble with a non-empty entry
     * URL also gets an entry banner titled with nickname plus content. Every entry is added to the
     * chat list.
     */
    protected void onEnter(ChatBean chatBean) {
        EnterMsg enterMsg = chatBean.getEnterMsg();
        if (enterMsg.getData().getType() == 0) {

        } else if (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2) {
            joinRoomAnimation(enterMsg);
        }

        EnterMsg.DataBean.UserInfoBean userInfo = enterMsg.getData().getUser_info();
        if (null != userInfo.getNoble()) {
            if (userInfo.getNoble().is_noble() == 1) {
                if (userInfo.getNoble().getEnter_url() != null) {
                    if (!TextUtils.isEmpty(userInfo.getNoble().getEnter_url())) {
                        userInfo.getNoble().setTitle(enterMsg.getData().getUser_info().getNice_name() + enterMsg.getData().getContent());
                        lvEnterRoomView.addTimes(userInfo.getNoble());
                    }
                }
            }
        }

        addChatMessage(chatBean);
    }

    private void joinRoomAnimation(EnterMsg enterMsg) {
        // The animation starts only when this entry is the only one queued; otherwise the running
        // animation's end picks it up.
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }

    /**
     * Plays the entry animation for the head of mJoinRoomAnimationQueue without removing it. Type
     * 1 slides a level badge and nickname in from the right. Type 2 plays the user's mount as SVGA
     * from a URL. The head is removed when its animation ends: after the delayed reset for type 1,
     * and in the SVGA onFinished callback for type 2, or at once when a type 2 mount cannot be
     * loaded. Each removal starts the next entry if one is waiting.
     */
    private void startJoinRoomAnimation() {
        // joinRoomAnimation only queues types 1 and 2, so every head reaches one of the two
        // branches that remove it.
        EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean userInfoBean = dataBean.getUser_info();
        if (dataBean.getType() == 1) {
            mFlOne.setVisibility(View.VISIBLE);
            SpannableStringBuilder joinRoom = new SpannableStringBuilder("  ");
            // The level badge is drawn 34 × 14 dp into the first of the two leading spaces.
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(userInfoBean.getLevel()));
            drawable.setBounds(0, 0, DimensUtil.getInsatance().dp2px(mthis, 34), DimensUtil.getInsatance().dp2px(mthis, 14));
            joinRoom.setSpan(new VerticalImageSpan(drawable), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            joinRoom.append(userInfoBean.getNice_name() + StringUtils.getString(R.string.enter_room));
            tvLiveJoinRoomAnimation.setText(joinRoom);
            // Text and star slide from one screen width to their place together in 1.5 s.
            ObjectAnimator animator = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(mthis), 0);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(mthis), 0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animator, animator2);
            animatorSet.setDuration(1500);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the slide the star pulses 0.8 → 1.5 → 0.5 → 0.8 every 1.5 s and
                    // repeats without end.
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivStar, scaleX, scaleY);
                    animator.setDuration(1500);
                    animator.setRepeatCount(ValueAnimator.INFINITE);
                    animator.start();
                    if (mHandler == null) {
                        return;
                    }
                    // The text stays for 1.5 s, then both views are parked off-screen again and
                    // the next entry starts. The view check protects against a destroyed view.
                    mHandler.postDelayed(() -> {
                        if (tvLiveJoinRoomAnimation == null) {
                            return;
                        }
                        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
                        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(mthis) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() != 0) {
                            startJoinRoomAnimation();
                        }
                    }, 1500);
                }
            });
        } else if (dataBean.getType() == 2) {
            // A mount entry without a URL is skipped at once so the queue keeps moving.
            if (TextUtils.isEmpty(dataBean.getUser_info().getMount_url())) {
                playNextJoinRoomAnimation();
                return;
            }
            SVGAParser parser = new SVGAParser(mthis);
            try {
                parser.decodeFromURL(new URL(dataBean.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        if (animationView != null) {
                            animationView.setVideoItem(videoItem);
                            animationView.startAnimation();
                        }
                    }

                    @Override
                    public void onError() {
                        playNextJoinRoomAnimation();
                    }
                }, null);
            } catch (Exception e) {
                e.printStackTrace();
                playNextJoinRoomAnimation();
            }
        }
    }

    /**
     * Drops the head and starts the next entry, if any; used when a type 2 mount cannot play.
     */
    private void playNextJoinRoomAnimation() {
        mJoinRoomAnimationQueue.remove(0);
        if (mJoinRoomAnimationQueue.size() != 0) {
            startJoinRoomAnimation();
        }
    }

    /**
     * Rebuilds the audience row from the guards in enterRoom, which anchorGuardianNew keeps
     * current, plus the socket's audience list.
     */
    private void getAudienceList(ChatBean chatBean) {
        getAudienceList1(enterRoom.getNew_activity().getGuard(), chatBean);
    }

    public void clearAnchorScore(ClearTicketBean data) {

    }

    public void changeScreen(SwitchScreenBean switchScreenBean) {

    }

    /**
     * Adds one message and decides whether the list jumps to it. History mode stores it without
     * animation. At the bottom it is shown and scrolled to. Away from the bottom, more than 6
     * messages beyond the baseline force a jump; otherwise the tip shows the cached count. For
     * example, baseline 2 and cache size 9 gives 7 > 6, so the list jumps to the bottom.
     */
    protected void addChatMessage(ChatBean ChatBean) {
        // One removal per call keeps the list at 101 at most: 101 items drop to 100, then the new
        // one makes 101 again.
        if (mListChats.size() > 100) {
            mListChats.remove(0);
        }
        if (isHistoryMsg) {//用于控制历史滚轮消息
            msgBeans.add(ChatBean);
            mChatListAdapter.setDuration(0);
        } else {
            mChatListAdapter.setDuration(300);
            if (isListViewFlag) {//如果在最底部
                tvCacheChat.setVisibility(View.GONE);
                mListChats.add(ChatBean);
                updateChatAdapter();
            } else {//不在最底部
                if (currentChatCache < mChatCache.size()) {//有缓存
                    if ((mChatCache.size() - currentChatCache) > 6) {//超过6条，立即滚到底部
                        tvCacheChat.setVisibility(View.GONE);
                        isListViewFlag = true;
                        mListChats.add(ChatBean);
                        updateChatAdapter();
                    } else {//不超过6条显示滚轮
                        mListChats.add(ChatBean);
                        mChatCache.add(ChatBean);
                        mChatListAdapter.notifyDataSetChanged();
                        tvCacheChat.setText(mChatCache.size() + StringUtils.getString(R.string.new_information));
                        tvCacheChat.setVisibility(View.VISIBLE);
                    }
                } else {
                    mListChats.add(ChatBean);
                    mChatCache.add(ChatBean);
                    mChatListAdapter.notifyDataSetChanged();
                    tvCacheChat.setText(mChatCache.size() + StringUtils.getString(R.string.new_information));
                    tvCacheChat.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Refreshes and scrolls to the last item, then empties the cache and resets the baseline; with
     * no list view, the cache is left as it is.
     */
    public void updateChatAdapter() {
        mChatListAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            lvLiveRoom.scrollToPosition(mChatListAdapter.getItemCount() - 1);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    /**
     * Shows the online total in two places: raw in per_num and formatted with the "people" string
     * in tvLiveNum. A message without a total calls the empty addAudience.
     */
    protected void onOnline(ChatBean chatBean) {
        OnlineTotal onlineTotal = chatBean.getOnlineTotal();
        if (onlineTotal != null && tvLiveNum != null) {
            per_num.setText(String.format(onlineTotal.getData().getTotal()));
            tvLiveNum.setText(String.format("%s" + StringUtils.getString(R.string.people), onlineTotal.getData().getTotal()));
        } else {
            addAudience();
        }
    }

    protected void onLight(ChatBean chatBean) {
        addChatMessage(chatBean);
    }

    /**
     * Follow toggle for the anchor badge or gift views; it never shows the plain user toast.
     */
    protected void getFollow(String userId, boolean isOk) {
        getFollow(userId, isOk, false);
    }

    protected abstract void switchCamera(String audienceUserId, boolean open);

    protected abstract void switchMicrophone(String audienceUserId, boolean open);

    /**
     * Toggles a follow through the API; status 0 means not followed afterwards. With isUser set,
     * the only effect is a toast. Otherwise the follow button follows the status when isOk is
     * true, and a new follow is announced over the socket. When isOk is false, both gift views are
     * updated instead.
     */
    protected void getFollow(String userId, boolean isOk, Boolean isUser) {
        Map<String, Object> getFollowParams = new HashMap<>();
        getFollowParams.put("user_id", userId);
        AppApiService.getInstance().getFollow(getFollowParams, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> entity) {
                if (isUser) {
                    Toasty.info(mthis, entity.getData().getStatus() == 0 ? StringUtils.getString(R.string.cancelled_successfully) : StringUtils.getString(R.string.toast_follow_success)).show();
                } else {
                    if (entity.getData().getStatus() == 0) {
                        if (tvAttention != null) {
                            if (isOk) {
                                tvAttention.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (tvAttention != null) {
                            if (isOk) {
                                tvAttention.setVisibility(View.GONE);
                            }
                        }
                        Toasty.info(mthis, StringUtils.getString(R.string.toast_follow_success)).show();
                        if (wsChatService != null) {
                            wsChatService.sendFollow(roomId, getUserID());
                        }
                        if (anchorInfo != null) {
                            if (anchorInfo.getUser_id().equals(userId)) {

                            }
                        }
                    }
                    if (!isOk) {
                        mAvGift.isFollow(entity.getData().getStatus() == 0 ? false : true);
                        mAvGift02.isFollow(entity.getData().getStatus() == 0 ? false : true);
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Reuses one recharge dialog and opens it only when it is not already added, visible or being
     * removed. isCallback and the "liveRoom" source go in its arguments.
     */
    protected void showRechargeDialog(String isCallback) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (!rechargeDialogFragment.isAdded() && !rechargeDialogFragment.isVisible() && !rechargeDialogFragment.isRemoving()) {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            bundle.putString("from", "liveRoom");
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(mthis);
            rechargeDialogFragment.show(getChildFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Fetches the "film" report reasons and caches them as JSON in the app property that the
     * "report" event reads.
     */
    public void reportList() {
        Map<String, Object> reportListParams = new HashMap<>();
        reportListParams.put("target", "film");
        AppApiService.getInstance().reportList(reportListParams, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> entity) {
                reportLists = entity.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(entity.getData()));

            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Opens the private message dialog once at a time; its callback hides the unread dot when the
     * count reaches 0.
     */
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        if (!pmDialogFragment.isAdded() && !pmDialogFragment.isVisible() && !pmDialogFragment.isRemoving()) {
            pmDialogFragment.setMsg((num) -> {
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
     * Loads the user card for uid in this room, then opens UserInfoDialogFragment with the card,
     * the noble data and the anchor id. A failed request shows a plain "error" toast.
     */
    protected void showUserInfoDialog(String uid) {
        Map<String, Object> userApiParams = new HashMap<>();
        userApiParams.put("room_id", roomId);
        userApiParams.put("user_id", uid);
        AppApiService.getInstance().liveUserPop(userApiParams, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> entity) {
                LiveUserPopBeanV2 userBean = entity.getData();
                UserInfoDialogFragment dialogFragment = new UserInfoDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("roomId", roomId);
                bundle.putString("uid", uid);
                bundle.putString("anchorId", anchorUid);
                bundle.putParcelable("liveUserPopBean", userBean);
                bundle.putParcelable("noble", userBean.getNoble());
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getChildFragmentManager(), "UserInfoDialogFragment", true);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "error").show();
            }
        });
    }

    protected void showLiveEndDialog(String id, String userType) {
        // Matches the lowercase "anchor" passed by the caller, not the userType field's "Anchor".
        if (userType.equals("anchor")) {
            LiveEndAnchorFragmentDialog dialog = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", id);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog dialog = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", id);
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), "liveEndFragmentDialog", false);
        }
    }

    /**
     * Adds one floating like. The icon name is resolved to a drawable, with livelight_1 as the
     * fallback, and cached bitmaps are reused; an empty icon adds nothing.
     */
    protected void showLit(ChatBean chatBean) {
        ShowLight showLight = chatBean.getShowLight();
        if (!showLight.getData().getIcon().isEmpty()) {
            int drawId = 0;
            try {
                drawId = LiveUtils.getDrawResourceID(mthis, showLight.getData().getIcon());
            } catch (Exception e) {
                e.printStackTrace();
                drawId = R.mipmap.livelight_1;
            }
            HiPraiseWithCallback hiPraiseWithCallback = new HiPraiseWithCallback(getHeartBitmap(drawId), new OnDrawCallback() {
                @Override
                public void onFinish() {
                }
            });
            bubbleView.addPraise(hiPraiseWithCallback);
        }
    }

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            Log.i("Info", "progress:" + newProgress);
        }
    };

    /**
     * Sizes and loads a small WebView from a four-part dp list "right,bottom,width,height", for
     * example "10,80,60,60" gives a 60 × 60 dp view with 10 dp right and 80 dp bottom margins.
     * view_height must have at least four comma-separated parts. Both arguments empty or missing
     * leaves the view untouched.
     */
    public void initNiuDanjiWebView(WebView mWeb, String murl, String view_height) {
        if (TextUtils.isEmpty(murl) || TextUtils.isEmpty(view_height)) {
            return;
        }
        String[] view_heights = view_height.split(",");
        String right = view_heights[0];
        String bottom = view_heights[1];
        String width = view_heights[2];
        String height = view_heights[3];
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mWeb.getLayoutParams();
        mLayoutParams.width = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(width));
        mLayoutParams.height = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(height));
        mLayoutParams.rightMargin = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(right));
        mLayoutParams.bottomMargin = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(bottom));
        mWeb.setLayoutParams(mLayoutParams);
        String url = "";
        // user_id and room_id are appended with "&" when the URL already has a query and with "?"
        // otherwise: "page" becomes "page?user_id=…&room_id=…".
        if (murl.contains("?")) {
            url = murl + "&user_id=" + getUserID() + "&room_id=" + roomId;
        } else {
            url = murl + "?user_id=" + getUserID() + "&room_id=" + roomId;
        }
        mWeb.setVerticalScrollBarEnabled(true);
        mWeb.setHorizontalScrollBarEnabled(false);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持js 打开窗口
        mWeb.getSettings().setBuiltInZoomControls(false);//设置内置的缩放控件。
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setDomStorageEnabled(true);
        mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWeb.requestFocus();
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        // Transparent background and fill so the page floats over the stream.
        mWeb.setBackgroundColor(0); // 设置背景色
        mWeb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

        mWeb.loadUrl(url);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links with "&active_type=1" open the dialog version, sized by the link's own
                // view_height parameter; all other links go to JsToJumpUtil. Returning true keeps
                // the WebView itself from navigating.
                if (url.contains("&active_type=1")) {
                    String view_height = Uri.parse(url).getQueryParameter("view_height");
                    openNiuDanjiFragment(url, view_height);
                } else {
                    JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                }
                return true;
            }
        });
    }

    /**
     * Shows the theme activity page, or hides it (keeping its space) when there is no URL. The
     * same user and room parameters are appended as in initNiuDanjiWebView.
     */
    protected void initThemeActivities(WebView mWeb, String murl) {
        if (TextUtils.isEmpty(murl)) {
            mWeb.setVisibility(View.INVISIBLE);
        } else {
            mWeb.setVisibility(View.VISIBLE);
            String url = "";
            if (murl.contains("?")) {
                url = murl + "&user_id=" + getUserID() + "&room_id=" + roomId;
            } else {
                url = murl + "?user_id=" + getUserID() + "&room_id=" + roomId;
            }
            mWeb.getSettings().setJavaScriptEnabled(true);//开启js
            mWeb.getSettings().setUseWideViewPort(true);
            mWeb.getSettings().setLoadWithOverviewMode(true);
            mWeb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            mWeb.getSettings().setSupportZoom(true);

            mWeb.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控件。
            mWeb.getSettings().setDisplayZoomControls(false);
            mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            mWeb.getSettings().setAllowFileAccess(true);
            mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);//支持js 打开窗口

            mWeb.getSettings().setLoadsImagesAutomatically(true);

            mWeb.getSettings().setDefaultTextEncodingName("utf-8");

            // Software rendering on API 19 and later.
            if (Build.VERSION.SDK_INT >= 19) {
                mWeb.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            mWeb.setBackgroundColor(0); // 设置背景色
            mWeb.loadUrl(url);
            mWeb.setWebChromeClient(mWebChromeClient);
            mWeb.setWebViewClient(webViewClient);
        }
    }


    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        // Every link tapped in the theme page opens in AgnetWebViewActivity instead of this
        // WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            gotoActivity(AgnetWebViewActivity.class, false, bundle);
            return true;
        }
    };

    /**
     * Like bitmaps keyed by drawable id. Soft references let the system reclaim them;
     * getHeartBitmap decodes again on a miss.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();

    private Bitmap getHeartBitmap(int id) {
        SoftReference<Bitmap> reference = mBitmapCacheArray.get(id);
        Bitmap bitmap = null;
        if (reference != null) {
            bitmap = reference.get();
        }
        if (null == bitmap) {
            bitmap = BitmapFactory.decodeResource(getResources(), id);
            mBitmapCacheArray.put(id, new SoftReference<>(bitmap));
        }
        return bitmap;
    }

    /**
     * Installs the listener before initWsManager so the first connect and any early messages reach
     * MyChatServerInterface.
     */
    protected void startLiveStream() {
        wsChatService = WsChatService.getWsChatServiceManager();
        if (wsChatService != null) {
            wsChatService.setChatServer(new MyChatServerInterface());
        }
        if (wsChatService != null) {
            wsChatService.initWsManager(mthis);
        }
    }

    protected void changeEditStatus(boolean status, JSONObject jsonObject) {
        if (status) {
            etLiveChatInput.setFocusable(true);
            etLiveChatInput.setFocusableInTouchMode(true);
            etLiveChatInput.requestFocus();
            if (jsonObject != null) {
                try {
                    String nickname = jsonObject.getString("nickname");
                    if (jsonObject.getBoolean("isAboutMe")) {
                        etLiveChatInput.setText("@" + nickname + " ");
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    InputMethodUtils.toggleSoftKeyboardState(mthis);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                InputMethodUtils.toggleSoftKeyboardState(mthis);
            }
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else if (llLiveChatEdit.getVisibility() != View.GONE && InputMethodUtils.isShowSoft(getActivity())) {
            InputMethodUtils.closeSoftKeyboard(getActivity());
            llBottomMenu.setVisibility(View.VISIBLE);
            llLiveChatEdit.setVisibility(View.GONE);
        }
    }

    protected void createCountdownThread() {
        // Ticks every second from 0, counted from this subscription rather than from the PK start.
        // Outside a PK the image is hidden. During a PK, ticks 0 to 9 show arrayId[tick] shrinking
        // from full size to 0 in 500 ms; later ticks change nothing.
        addCompositeDisposable(Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
            if (!isPkstate) {
                if (mCountDownIv != null) {
                    mCountDownIv.setVisibility(View.GONE);
                }
                return;
            }
            if (aLong < 10) {
                if (mCountDownIv != null) {
                    mCountDownIv.setVisibility(View.VISIBLE);
                    mCountDownIv.setImageResource(arrayId[aLong.intValue()]);
                    mCountDownIv.setScaleX(0F);
                    mCountDownIv.setScaleY(0F);
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(mCountDownIv, "scaleX", 1F, 0F);
                    scaleX.setDuration(500);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(mCountDownIv, "scaleY", 1F, 0F);
                    scaleY.setDuration(500);
                    AnimatorSet set = new AnimatorSet();
                    set.playTogether(scaleX, scaleY);
                    set.start();
                }
            }
        }));
    }

    /**
     * Fetches share data and toggles the share dialog. The dialog is created once, so its
     * arguments hold the first response. Its result callback triggers onLiveShare.
     */
    protected void onShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "live");
        params.put("anchor", anchorUid);
        params.put("room_id", roomId);
        AppApiService.getInstance().getShareParams(params, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> entity) {
                LogUtils.wTag("分享成功", new Gson().toJson(entity));
                ShareResponse data = entity.getData();
                if (mShareLiveRoomDialog == null) {
                    mShareLiveRoomDialog = new ShareLiveRoomDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShareResponse", data);
                    mShareLiveRoomDialog.setArguments(bundle);
                }

                if (!mShareLiveRoomDialog.isAdded() && !mShareLiveRoomDialog.isShowing()) {
                    mShareLiveRoomDialog.show(getChildFragmentManager(), ShareLiveRoomDialog.class.getSimpleName(), true);
                } else {
                    mShareLiveRoomDialog.dismiss();
                }
                if (mShareLiveRoomDialog != null) {
                    mShareLiveRoomDialog.setOnCallBackResult(() -> {
                        onLiveShare();
                    });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Fetches live share data, then posts it as a feed entry through shareLive.
     */
    protected void onLiveShare() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "live");
        params.put("anchor", anchorUid);
        params.put("room_id", roomId);
        AppApiService.getInstance().getLiveShareParams(params, new NetObserver<BaseResponse<LiveShareBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LiveShareBean> entity) {
                LogUtils.wTag("分享成功", new Gson().toJson(entity));
                LiveShareBean data = entity.getData();
                shareLive(data);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Builds the feed post: the pull address as content, location as "lng,lat", and a JSON
     * systemplus block naming the room, the audience value and the owner. The numeric type fields
     * go to the API as they stand.
     */
    private void shareLive(LiveShareBean data) {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("content", data.getPull());
        requestParams.put("location", AppConfig.lng + "," + AppConfig.lat);
        requestParams.put("type", 2);
        requestParams.put("msg_type", 1);
        requestParams.put("extend_type", 1);
        requestParams.put("systemtype", 3);
        requestParams.put("render_type", 12);
        requestParams.put("cover_url", data.getCover_url());
        requestParams.put("dynamic_title", data.getTitle());
        requestParams.put("address", "");
        requestParams.put("picture", "");
        requestParams.put("voice", "");
        requestParams.put("video", "");
        requestParams.put("privateid", "");
        Map<String, Object> systemPlus = new HashMap<>();
        systemPlus.put("id", roomId);
        systemPlus.put("comfrom", data.getAudience());
        systemPlus.put("islive", "1");
        systemPlus.put("uid", data.getUser_id());
        requestParams.put("systemplus", GsonUtils.getInsatance().beanToJson(systemPlus));
        requestParams.put("extend_talk", "");
        postDynamic(requestParams);
    }

    /**
     * Posts the feed entry; on success it shows a toast and broadcasts a refresh of the feed list.
     */
    private void postDynamic(Map<String, Object> requestParams) {
        AppApiService.getInstance().postDynamic(requestParams, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                Log.e("postDynamic", "..." + entity);
                MyToast.INSTANCE.show(mthis, StringUtils.getString(R.string.publish_success));
                MassageEvent event = new MassageEvent();
                event.setMsg(event.getREFRESH_DYNAMIC_LIST());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(int code, String msg) {
                Log.e("postDynamic", "..." + code + "/" + msg);
            }
        });
    }

    /**
     * A one-element array so the countdown Runnable can change the remaining seconds. runnable
     * lets a new countdown cancel the old one.
     */
    private int[] time = {20};
    private Runnable runnable = null;

    //开始计时
    protected void startTimer() {
        mTimer = new Timer();
        timerTask = new TimerTask() {
            int cnt = 0;

            @Override
            public void run() {
                getActivity().runOnUiThread(() -> {
                    if (mTvTimer != null) {
                        mTvTimer.setText(getStringTime(cnt++));
                    }
                });
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    //时间转换

    private String getStringTime(int cnt) {
        int hour = cnt / 3600;
        int minute = cnt % 3600 / 60;
        int second = cnt % 60;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second);

    }

    //暂停计时
    protected void stopTimer() {
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Room-type hooks for subclasses. A voice room also carries the receiving anchor's nickname
     * into gift banners.
     */
    protected boolean isVoiceRoom() {
        return false;
    }

    /**
     * Restarts the fog countdown. The first run happens at once and subtracts one, so second = 20
     * yields 19, 18 … and the shelter hides when the value reaches 0, about 19 s later.
     */
    protected void onFogCountDown(int second) {
        TLog.error("==================onFogCountDown=>" + "start");
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
        time = new int[]{second};
        Runnable runnable = this.runnable = new Runnable() {
            @Override
            public void run() {
                time[0] = time[0] - 1;
                TLog.error("==================onFogCountDown=>" + time[0]);
                if (time[0] < 1) {
                    llFogShelter.setVisibility(View.GONE);
                    mHandler.removeCallbacks(this);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        };
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * Toggles the recorded video dialog, passing type 1, the clip duration and the file path.
     */
    public void showRecordVideoDialog(long second, String fileName) {
        if (recordVideoDialogFragment == null) {
            recordVideoDialogFragment = new RecordVideoDialogFragment();
        }
        if (recordVideoDialogFragment.isAdded()) {
            recordVideoDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putLong("duration", second);
            bundle.putString("path", fileName);
            recordVideoDialogFragment.setArguments(bundle);
            recordVideoDialogFragment.show(getChildFragmentManager(), "recordVideoDialogFragment", true);
        }
    }

    /**
     * Toggles the dialog version of the small web page, passing its URL and size list.
     */
    public void openNiuDanjiFragment(String murl, String view_height) {
        if (liveNiuDanJiDialogFragment == null) {
            liveNiuDanJiDialogFragment = new LiveNiuDanJiDialogFragment();
        }
        if (liveNiuDanJiDialogFragment.isAdded()) {
            liveNiuDanJiDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("niudanjiurl", murl);
            bundle.putString("view_height", view_height);
            liveNiuDanJiDialogFragment.setArguments(bundle);
            liveNiuDanJiDialogFragment.show(getChildFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }

    protected void showHailiaoPriveLetter() {

    }

    /**
     * Replaces the guard list inside enterRoom in place, so later audience rebuilds show the new
     * guards; an empty or unparseable list changes nothing.
     */
    protected void anchorGuardianNew(String s) {

        List<Guard> list = GsonUtils.getInsatance().jsonToList(s, Guard.class);

        if (list == null || list.size() <= 0) {
            return;
        }

        if (enterRoom != null && enterRoom.getNew_activity() != null && enterRoom.getNew_activity().getGuard() != null) {
            enterRoom.getNew_activity().getGuard().clear();
            enterRoom.getNew_activity().getGuard().addAll(list);
        }
    }

    protected void LivePushGoodsDiscount(String s) {

    }

    protected void pushLiveLottery(String s) {

    }

    protected void hailiaoCheatDownSeat() {

    }

    protected void hailiaoEstoppel(String s) {

    }

    protected void hailiaoRequestLimai(int index) {

    }

    protected void hailiaoSendGift(String uid) {

    }

    /**
     * When true, luck-gift banners are always treated as belonging to this room.
     */
    protected boolean isHasPos() {
        return false;
    }

    protected void updateSeatIncome(String user_id, String score) {

    }

    protected void systemMsgMarquee(String content) {

    }

    protected void hailiaoShowMsg() {

    }

    protected void anchorGoodsResult(String s) {

    }

    protected void clickUserInfoGiftBtn(String userId, String roomId) {

    }

    protected void showLeaderboardDetail() {

    }

    protected void sendRedPacket(Map<String, String> redId) {

    }

    /**
     * Handles the socket message codes common to every live room. It reads msg.obj as the payload
     * for the code and does nothing while the fragment is being removed. Codes without a case
     * here, such as 7, 11 or 22, do nothing.
     */
    protected void onHandle(Message msg) throws Exception {
        if (isRemoving()) {
            return;
        }
        Log.e("TTTT", "----onHandle----------->" + msg.what);
        switch (msg.what) {
            case 0:
                ChatBean tipMsgObj = (ChatBean) msg.obj;
                TipMsg tipMsg = tipMsgObj.getTipMsg();
                // Tip code 1005 closes the gift dialog and opens quick recharge; other tips show
                // their text as a toast when present.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    showRechargeDialog("0");
                } else {
                    if (!TextUtils.isEmpty(tipMsg.getMsg())) {
                        Toasty.info(mthis, tipMsg.getMsg()).show();
                    }
                }
                break;
            case 1:
                ChatBean SystemMsgObj = (ChatBean) msg.obj;
                addChatMessage(SystemMsgObj);
                if (null != SystemMsgObj && SystemMsgObj.getSystemMsg() != null) {
                    if (null != SystemMsgObj.getSystemMsg().getData()) {
                        systemMsgMarquee(SystemMsgObj.getSystemMsg().getData().getContent());
                    }
                }
                break;
            case 2:
                ChatBean ChatMsgObj = (ChatBean) msg.obj;
                onChat(ChatMsgObj);
                break;
            case 3:
                ChatBean EnterMsgObj = (ChatBean) msg.obj;
                onEnter(EnterMsgObj);
                break;
            case 4:
                ChatBean GiftMsgObj = (ChatBean) msg.obj;
                addChatMessage(GiftMsgObj);
                break;
            case 5:
                ChatBean LightMsgObj = (ChatBean) msg.obj;
                onLight(LightMsgObj);
                break;
            case 6:
                ChatBean ShutupMsgObj = (ChatBean) msg.obj;
                addChatMessage(ShutupMsgObj);
                break;
            case 8:
                ChatBean CuckooInfoObj = (ChatBean) msg.obj;
                // Broadcasts the new coin value as a "coin" event and keeps a copy in coin.
                EventBus.getDefault().post(new MessageEvent("coin", CuckooInfoObj.getInfo().getData().getCuckoo()));
                coin = CuckooInfoObj.getInfo().getData().getCuckoo();
                break;
            case 9:
                ChatBean OnlineTotalObj = (ChatBean) msg.obj;
                onOnline(OnlineTotalObj);
                break;
            case 9001:
                ChatBean AllAudienceObj = (ChatBean) msg.obj;
                getAudienceList(AllAudienceObj);
                break;
            case 10:
                ChatBean ShowGiftObj = (ChatBean) msg.obj;
                ShowGift showGift = ShowGiftObj.getShowGift();
                // The sender's level is stored when the gift is the current user's own; if the
                // gift dialog is open, it is told the send succeeded.
                if (TextUtils.equals(showGift.getData().getUser_info().getUser_id(), getUserID())) {
                    String level = showGift.getData().getUser_info().getLevel();
                    TLog.error("======================level=========>" + level);
                    AppConfig.getAppConfig().set(mthis, "level", level);
                }
                if (TextUtils.equals(ShowGiftObj.getShowGift().getData().getUser_info().getUser_id(), MyApplication.getInstance().getUserId_2())) {
                    if (null != mGiftDialogFragment) {
                        mGiftDialogFragment.sendGiftSuccess(ShowGiftObj.getShowGift());
                    }
                }
                onShowGift(ShowGiftObj);
                break;
            case 14:
                ChatBean BroadCastObj = (ChatBean) msg.obj;
                onBroad(BroadCastObj);
                break;
            case 15:
                ChatBean ShowLightObj = (ChatBean) msg.obj;
                showLit(ShowLightObj);
                break;
            case 16:
                ChatBean FollowMsgObj = (ChatBean) msg.obj;
                addChatMessage(FollowMsgObj);
                break;
            case 17:
                ChatBean ControlMsgObj = (ChatBean) msg.obj;
                addChatMessage(ControlMsgObj);
                break;
            case 29:
                ChatBean PkmsgObj = (ChatBean) msg.obj;
                PkMsg pkMsgFrm = PkmsgObj.getPkMsg();
                if (!TextUtils.isEmpty(pkMsgFrm.getMsg())) {
                    Toasty.info(mthis, pkMsgFrm.getMsg()).show();
                }
                break;
            case 76:
                LuckGiftMsg luckGiftMsg = ((ChatBean) msg.obj).getLuckGiftMsg();
                // Position 0 goes to the first lane and any other position to the second. A banner
                // starts at once only when it is alone in its lane and no banner view with that
                // lane's tag is on screen; otherwise the running banner's end listener picks it
                // up.
                if (luckGiftMsg.getData().getPosition() == 0) {
                    if (topGiftQueue == null) {
                        topGiftQueue = new LinkedList<>();
                    }
                    topGiftQueue.offer(luckGiftMsg);
                    if (topGiftQueue.size() == 1 && !hasLuckGiftView(rlLiveRoot)) {
                        executeNextLuckGift(luckGiftMsg.getData().getPosition());
                    }

                } else {
                    if (topGiftQueue2 == null) {
                        topGiftQueue2 = new LinkedList<>();
                    }
                    topGiftQueue2.offer(luckGiftMsg);
                    if (topGiftQueue2.size() == 1 && !hasLuckGiftView2(rlLiveRoot)) {
                        executeNextLuckGift(luckGiftMsg.getData().getPosition());
                    }
                }
                break;
            case 77:
                awardMsgView.addMsg(((ChatBean) msg.obj).getLuckGiftMsg().getData().getContent());
                break;
            case 57:
                Log.d("hailiao", "onHandle: " + msg.obj);
                break;
            case 58:
                Log.d("hailiao", "onHandle:-->2 " + ((ChatBean) msg.obj).getMhailiaoBackgroundBean().getData().getBackground_url());
                break;
        }
    }

    /**
     * Scans only the direct children of the root for a view tagged "luckGift"; hasLuckGiftView2
     * does the same for "luckGift2".
     */
    private boolean hasLuckGiftView(ViewGroup father) {
        boolean res = false;
        for (int i = 0; i < father.getChildCount(); i++) {
            View child = father.getChildAt(i);
            if ("luckGift".equals(child.getTag())) {
                res = true;
                break;
            }
        }
        return res;
    }

    private boolean hasLuckGiftView2(ViewGroup father) {
        boolean res = false;
        for (int i = 0; i < father.getChildCount(); i++) {
            View child = father.getChildAt(i);
            if ("luckGift2".equals(child.getTag())) {
                res = true;
                break;
            }
        }
        return res;
    }

    /**
     * Plays the next banner of a lane. room_id is read from the banner's jump link, and a
     * different room marks it as from another room unless isHasPos() says otherwise. The end
     * listener calls back here for the same lane, so an empty lane stops until the next offer.
     */
    private void executeNextLuckGift(int position) {
        if (position == 0) {
            if (topGiftQueue == null) {
                return;
            }
            LuckGiftMsg luckGiftMsg = topGiftQueue.poll();
            if (luckGiftMsg != null) {
                final String room_id = Uri.parse(luckGiftMsg.getData().getJump()).getQueryParameter("room_id");
                boolean isOther = !TextUtils.equals(room_id, roomId);
                isOther = isHasPos() ? false : isOther;
                PropertyAnimationUtils.playWithAfter(mthis, isOther, rlLiveRoot, luckGiftMsg, new SimpleAnimatorListener(position));
            }
        } else {
            if (topGiftQueue2 == null) {
                return;
            }
            LuckGiftMsg luckGiftMsg = topGiftQueue2.poll();
            if (luckGiftMsg != null) {
                final String room_id = Uri.parse(luckGiftMsg.getData().getJump()).getQueryParameter("room_id");
                boolean isOther = !TextUtils.equals(room_id, roomId);
                isOther = isHasPos() ? false : isOther;
                PropertyAnimationUtils.playWithAfter(mthis, isOther, rlLiveRoot, luckGiftMsg, new SimpleAnimatorListener(position));
            }
        }
    }

    private void onBroad(ChatBean BroadCastObj) {
        BroadCast broadCast = BroadCastObj.getBroadCast();
        PropertyAnimationUtils.playWithAfter(mthis, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }

    /**
     * Copies the gift message into a SendGiftBean and sends it to the animation path. The anchor's
     * total income is shown as a formatted number, or raw when it is not a number, and the seat
     * income hook is told about the new score.
     */
    protected void onShowGift(ChatBean ShowGiftObj) {
        SendGiftBean mSendGiftInfo = new SendGiftBean();

        ShowGift showGift = ShowGiftObj.getShowGift();
        mSendGiftInfo.setAvatar(showGift.getData().getUser_info().getAvatar());

        mSendGiftInfo.setGiftid(com.valnovo.live.utils.StringUtils.getInsatance().toInt(showGift.getData().getGift_info().getId()));
        String giftPath = showGift.getData().getGift_info().getIcon();
        mSendGiftInfo.setGifticon(giftPath);
        String gSenderNickname = showGift.getData().getUser_info().getNice_name();
        mSendGiftInfo.setNicename(gSenderNickname);
        String giftName = showGift.getData().getGift_info().getName();
        mSendGiftInfo.setGiftname(giftName);
        mSendGiftInfo.setUser_id(com.valnovo.live.utils.StringUtils.getInsatance().toInt(showGift.getData().getUser_info().getUser_id()));
        int giftAmount = showGift.getData().getGift_amount();
        mSendGiftInfo.setGiftcount(giftAmount);

        mSendGiftInfo.setNoble(showGift.getData().getUser_info().getNoble());
        mSendGiftInfo.setAnchorNickName(isVoiceRoom() ? showGift.getData().getAnchor_info().getNickname() : null);
        mSendGiftInfo.setType(showGift.getData().getGift_info().getType());

        mSendGiftInfo.setSvga_url(showGift.getData().getGift_info().getSvga_url());
        mSendGiftInfo.setTotal_multi(showGift.getData().getTotal_multi());
        if (showGift.getData().getGift_info().getShow_params() != null) {
            // A non-empty duration from show_params replaces the frame rate.
            if (!TextUtils.isEmpty(showGift.getData().getGift_info().getShow_params().getDuration())) {
                mSendGiftInfo.setFps(showGift.getData().getGift_info().getShow_params().getDuration());
            }
        }
        showGiftInit(mSendGiftInfo);

        //获取主播总收益金币
        try {
            long isBenArry = Long.parseLong(showGift.getData().getAnchor_income());
            tvTatolGoldNum.setText(NumberUtils.handlerNum(isBenArry));
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(showGift.getData().getAnchor_income());
        }
        updateSeatIncome(showGift.getData().getUser_id(), showGift.getData().getTotal_score());
    }

    /**
     * Types "0", "2" and "3" join GiftUtil's luxury queue and play through switchPlayAnimation;
     * every other type uses the stacked ordinary gift banners.
     */
    protected void showGiftInit(SendGiftBean mSendGiftInfo) {
        int gGiftId = mSendGiftInfo.getGiftid();
        if (TextUtils.equals("0", mSendGiftInfo.getType()) || TextUtils.equals("2", mSendGiftInfo.getType())
                || TextUtils.equals("3", mSendGiftInfo.getType())) {
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(mSendGiftInfo);
            switchPlayAnimation(mSendGiftInfo);
        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(getActivity(), mHandler, llShowGiftAnimator, mSendGiftInfo);
        }
    }

    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }

    //处理各礼物动画结束后模式切换的处理
    protected void switchPlayAnimation(SendGiftBean mSendGiftBean) {


        // Plays one luxury gift by type. Each completion calls switchPlayAnimation again with the
        // bean the callback hands back.
        if (TextUtils.equals("2", mSendGiftBean.getType())) {
            GiftUtil.getInstance().showSvgaGiftAnim(getActivity(), mSendGiftBean, giftView, new GiftSwitchPlayAnimListener() {
                @Override
                public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                    switchPlayAnimation(mSendGiftInfo);
                }
            });
        } else if (TextUtils.equals("3", mSendGiftBean.getType())) {
            // Type "3" takes its video from the svga_url field. A decode error or a malformed URL
            // ends here without calling switchPlayAnimation again.
            if (evaDownloader == null) {
                evaDownloader = new EvaDownloader(getContext());
            }
            try {
                evaDownloader.decodeFromURL(new URL(mSendGiftBean.getSvga_url()), new EvaDownloader.ParseCompletion() {
                    @Override
                    public void onComplete(EvaVideoEntity videoItem) {
                        // 成功回调
                        GiftUtil.getInstance().playMp4GiftAnim(mSendGiftBean, videoItem, evaAnimView, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                                switchPlayAnimation(mSendGiftInfo);
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        // 错误回调
                    }

                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // Type "0" gifts choose their effect by gift id. A missing resource falls back to
            // startAnim with the same listener, so the chain still continues.
            switch (mSendGiftBean.getGiftid()) {
                case 96:
                    GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 97:
                    // Uses the created room's anchor avatar when there is one, else the entered
                    // room's anchor.
                    String avatar = anchorBean != null ? anchorBean.getAvatar() : anchorInfo.getAvatar();
                    GiftUtil.getInstance().showNewCastalAnimation(getActivity(), mHandler, viewLiveContent, avatar, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 98:
                    GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 99:
                    GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 100:
                    GiftUtil.getInstance().showAngelAnimation(getActivity(), mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 101:
                    GiftUtil.getInstance().showCuteGirlAnimation(getActivity(), mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 131:
                case 132:
                    // Ids 131 and 132 share the 131 effect; afterwards the guard badge avatar is
                    // reloaded.
                    mSendGiftBean.setGiftid(131);
                    GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    updateGuard();
                    break;
                case 107:
                    GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 134:
                    GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                case 208:
                    GiftUtil.getInstance().loadBigGiftByFog(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            // A fog gift covers the stream for 20 s, but only for viewers who did
                            // not send it and only in "pk_rank" rooms.
                            if (!TextUtils.equals(userType, "Anchor") && !TextUtils.equals(userId, getUserID())) {
                                if (TextUtils.equals(pk_type, "pk_rank") && giftid == 208) {
                                    llFogShelter.setVisibility(View.VISIBLE);
                                    onFogCountDown(20);
                                }
                            }
                            if (mSendGiftInfo != null) {
                                switchPlayAnimation(mSendGiftInfo);
                            }
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
                default:
                    GiftUtil.getInstance().loadBigGift(getActivity(), mSurfaceView, mSendGiftBean, new GiftSwitchPlayAnimListener() {
                        @Override
                        public void onComplete(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            switchPlayAnimation(mSendGiftInfo);
                        }

                        @Override
                        public void onMissingResource(int giftid, String userId, SendGiftBean mSendGiftInfo) {
                            GiftUtil.getInstance().startAnim(mthis, mSendGiftInfo, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                        }
                    });
                    break;
            }
        }


    }

    /**
     * Loads the anchor's guard list and shows the first guard's avatar in the guard badge; an
     * empty list leaves the badge unchanged.
     */
    private void updateGuard() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(requestParams, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> entity) {
                List<GuardListBean> guardListBeans = entity.getData();
                if (guardListBeans.size() > 0) {
                    String avatar = guardListBeans.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, avatar, ivShou);
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * Remembers which banner lane it belongs to and starts that lane's next banner when the
     * current one ends.
     */
    class SimpleAnimatorListener extends AnimatorListenerAdapter {

        private int positon;

        public SimpleAnimatorListener(int position) {
            this.positon = position;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            executeNextLuckGift(positon);
        }
    }

    /**
     * 抖音效果
     *
     * @param view
     * @param widthDP
     * @param heightDp
     */
    private void shakeAnimation(final View view, int widthDP, int heightDp) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        float mDensity = dm.density;
        Log.e("TAG", "mDensity=" + mDensity);
        final RotateAnimation ra1 = new RotateAnimation(0.2f, -0.2f, widthDP * mDensity / 2, heightDp * mDensity / 2);
        final RotateAnimation ra2 = new RotateAnimation(-0.2f, 0.2f, widthDP * mDensity / 2, heightDp * mDensity / 2);
        ra1.setDuration(200);
        ra2.setDuration(200);
        ra1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra1.reset();
                view.startAnimation(ra2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ra2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ra2.reset();
                view.startAnimation(ra1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(ra1);
    }

    /**
     * Likes and danmaku run only while the screen is visible: they resume here, likes stop in
     * onStop and danmaku pause in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        bubbleView.start();
        danMuControl.resume();
    }

    @Override
    public void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
        danMuControl.pause();
    }

    /**
     * Releases room resources: the danmaku, pending handler messages and runnables (join-animation
     * resets, the fog countdown), the EventBus registration and lane 0 of the luck-gift queue. It
     * also stops the screen-shot service if one was started and unbinds RecordService.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (danMuControl != null) {
            danMuControl.destroy();
        }
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (EventBus.getDefault().isRegistered(mthis)) {
            EventBus.getDefault().unregister(mthis);
        }

        if (topGiftQueue != null) {
            topGiftQueue.clear();
            topGiftQueue = null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shotScreenService != null) {
            mthis.stopService(shotScreenService);
        }

        if (connection != null) {
            // The service is bound only on API 21 and later, which this check covers.
            if (Build.VERSION.SDK_INT > 19) {
                mthis.unbindService(connection);
            }
        }

    }

}
