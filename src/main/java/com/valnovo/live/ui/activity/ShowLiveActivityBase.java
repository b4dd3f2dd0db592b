/*
 * Base activity for a live room. initView builds the chat list, audience list, PK guard lists and
 * danmaku control, and initListener wires the clicks and the chat scroll behaviour.
 * startLiveStream attaches MyChatServerInterface to the shared WsChatService; its callbacks wrap
 * socket payloads in Handler messages with numeric what codes, and onHandle (or an override)
 * processes them on the handler's thread. Outgoing actions run the other way: EventBus
 * MessageEvents reach onMessageEvent, which maps each flag to a wsChatService call, a dialog, or a
 * protected hook that is empty here for a subclass to override. Chat lines, join-room animations,
 * lucky-gift banners and luxury gifts each run through their own queue, so the next one starts
 * when the previous one ends; mHandler must be non-null before the socket connects, and onDestroy
 * tears this state down.
 */
package com.valnovo.live.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.valnovo.live.base.BaseActivity;
import com.valnovo.live.dialog.ShareLiveRoomDialog;
import com.valnovo.live.entity.Guard;
import com.valnovo.live.entity.NewActivityBean;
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
import com.valnovo.live.entity.response.socket.HailiaoBackgroundBean;
import com.valnovo.live.entity.response.socket.HailiaoChangeTtileBean;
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
import com.valnovo.live.listener.DialogListener;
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
import com.valnovo.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PkInviteSetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PlaySetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.PmDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RecordVideoDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ResolutionDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SelectPKSetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPKDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ShortcutRechargeDialogFragment;
import com.valnovo.live.ui.fragment.dialog.UserInfoDialogFragment;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.ui.live.entity.AnchorDeleteGoodsBean;
import com.valnovo.live.ui.live.entity.ExplainGoodsBean;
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
import com.valnovo.live.view.AwardMsgView;
import com.valnovo.live.view.CommonDialog;
import com.valnovo.live.view.PKMatchAlertDialog;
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

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A subclass must implement switchMicrophone and switchCamera, which the socket listener calls on
 * the UI thread. Most other protected methods here are either empty hooks or default handlers that
 * a subclass can override. initView checks for StartLiveActivity when it sizes the chat list, so
 * part of the layout depends on which concrete activity is running.
 */
public abstract class ShowLiveActivityBase extends BaseActivity implements IEventBus {

    protected static final int AUDIO_REQUEST_CODE = 103;

    public static final int RECORD_REQUEST_CODE = 101;
    protected static final int STORAGE_REQUEST_CODE = 102;

    /**
     * PK mode string. It is sent with requestPk, and it is compared with "pk_rank" when a fog gift
     * finishes, so the fog overlay appears only while it holds that value.
     */
    protected String pk_type = "";
    @BindView(R.id.ic_close)
    ImageView icClose;
    @BindView(R.id.iv_live_head)
    ImageView ivLiveHead;
    @BindView(R.id.tv_userNick)
    TextView tvUserNick;
    /**
     * Every callback in MyChatServerInterface posts here, and so do the fog countdown and the
     * join-room reset. It has to be non-null before the socket connects, because those posts do
     * not check for null. onDestroy clears its queue and sets it to null.
     */
    protected Handler mHandler;
    /**
     * Compared with "Anchor" and "Consumer" in onConnected, and with "Anchor" when a fog gift
     * finishes. It must be set before the first connection, because onConnected calls equals on
     * it.
     */
    protected String userType;
    protected String title;
    private DialogListener listener;
    /**
     * Fee shown in the input hint when danmaku mode is switched on. It is concatenated as given,
     * so an empty value gives a hint with no number.
     */
    protected String barrageFee = "";
    /**
     * Latest balance. It is written by cuckoo-info socket messages (code 8) and by PayResultEvent
     * in onMessageEvent.
     */
    protected String coin = "";
    protected int seatApply;
    /**
     * When true, addChatMessage appends to msgBeans instead of the visible list and sets the item
     * animation duration to 0. msgBeans therefore has to exist before this is set.
     */
    protected boolean isHistoryMsg = false;
    /**
     * Set to 0 when a background is chosen through "hailiao_chice_background", and back to 1 by a
     * "changBackground" event whose data is "bjchange".
     */
    protected Integer hailiaoDialog = 1;
    protected CreateRoomBean.RoomBean roomBean;
    protected CreateRoomBean.ActivityBean.GuardBean guardBean;
    protected EnterRoomBean.RoomBean roomInfo;
    protected EnterRoomBean.UserBean userInfo;
    protected EnterRoomBean.VoiceBean voiceBean;

    /*
     * 播放器
     */
    @BindView(R.id.video_view02)
    TXCloudVideoView videoView02;
    @BindView(R.id.iv_video01_result)
    ImageView ivVideo01Result;
    @BindView(R.id.iv_video02_result)
    ImageView ivVideo02Result;

    @BindView(R.id.cons_default_gift)
    ConstraintLayout consDefaultGift;
    @BindView(R.id.fl_default_gift)
    FrameLayout flDefaultGift;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.countdown_iv)
    ImageView mCountDownIv;
    @BindView(R.id.tv_timetext)
    TextView tvTimetext;

    @BindView(R.id.image_level)
    ImageView image_level;
    @BindView(R.id.iv_noble)
    ImageView ivNoble;
    @BindView(R.id.ll_room_info)
    LinearLayout llRoomInfo;

    @BindView(R.id.rl_live_root)
    RelativeLayout rlLiveRoot;

    @BindView(R.id.ll_bottom_menu)
    View llBottomMenu;

    @BindView(R.id.ll_live_chat_edit)
    LinearLayout llLiveChatEdit;

    @BindView(R.id.view_live_content)
    RelativeLayout viewLiveContent;
    @BindView(R.id.ll_view_container)
    LinearLayout ll_view_container;

    @BindView(R.id.record_layout)
    RelativeLayout record_layout;
    @BindView(R.id.out_record)
    TextView out_record;
    @BindView(R.id.screen_shot)
    TextView screen_shot;
    @BindView(R.id.per_num)
    TextView per_num;
    @BindView(R.id.iv_sun)
    ImageView ivSun;
    @BindView(R.id.rl_arrow)
    RelativeLayout rl_arrow;
    @BindView(R.id.layout_gold)
    RelativeLayout layoutGold;

    /*
     * 弹幕和点赞
     */
    @BindView(R.id.vtn_danMu)
    Button btnDanMu;
    @BindView(R.id.bubbleView)
    HiPraiseAnimationView bubbleView;
    @BindView(R.id.lv_live_room)
    RecyclerView lvLiveRoom;
    @BindView(R.id.et_live_chat_input)
    EditText etLiveChatInput;
    @BindView(R.id.bt_send_chat)
    Button btSendChat;
    @BindView(R.id.tv_cacheChat)
    TextView tvCacheChat;
    @BindView(R.id.tv_anchor_rank)
    TextView tvAnchorRank;
    @BindView(R.id.iv_timeicon)
    ImageView ivTimeicon;
    @BindView(R.id.iv_shou)
    ImageView ivShou;
    protected ShareLiveRoomDialog mShareLiveRoomDialog;
    /**
     * Pending join-room entries. Type 1 entries run as a slide-in text with a star, and type 2
     * entries run as an SVGA mount in animationView. Both paths leave the head in place while it
     * plays and remove it when it finishes.
     */
    protected List<EnterMsg.DataBean> mJoinRoomAnimationQueue = new ArrayList<>();
    protected ChatListAdapter mChatListAdapter;
    protected SetDialogFragment setDialogFragment;
    protected AudienceAdapter audienceAdapter;
    /*
     * 房间数据
     */
    protected String streamId;
    protected String publishUrl;
    protected String from;
    protected String roomId;
    protected String anchorUid;
    protected String guardId;
    /**
     * Receives chat messages while isHistoryMsg is true. It is not created in this class, so it
     * must be assigned before history mode is switched on.
     */
    protected List<ChatBean> msgBeans;


    protected EnterRoomBean.ActivityBean.ActivityUrlBean liveInfo;
    protected CreateRoomBean.ActivityBean.ActivityUrlBean liveSlider;
    protected NewActivityBean enterRoom;
    protected EnterRoomBean.AnchorBean anchorInfo;
    protected CreateRoomBean.AnchorBean anchorBean;
    protected EnterRoomBean.ActivityBean.GuardBean guardInfo;
    protected ResolutionDialogFragment resolutionDialogFragment;
    protected PlaySetDialogFragment playSetDialogFragment;
    /**
     * Channel flag from the intent extras. It stays "" when the activity starts without extras,
     * and becomes "0" when the extras exist but lack the key.
     */
    String hailiao_chanel = "";
    @BindView(R.id.animationView)
    SVGAImageView animationView;
    @BindView(R.id.giftView)
    SVGAImageView giftView;
    @BindView(R.id.evaAnimView)
    EvaAnimViewV3 evaAnimView;
    private EvaDownloader evaDownloader;
    @BindView(R.id.webview_niudanji)
    WebView mWevViewNiuDanji;
    protected RecordVideoDialogFragment recordVideoDialogFragment;
    public static final int REQUEST_MEDIA_PROJECTION = 18;
    protected LiveNiuDanJiDialogFragment liveNiuDanJiDialogFragment;
    protected GiftDialogFragment mGiftDialogFragment;
    protected PkInviteSetDialogFragment pkInviteSetDialogFragment;
    protected InputPKDialogFragment inputPKDialogFragment;
    protected SelectPKSetDialogFragment selectPKSetDialogFragment;
    protected PKMatchAlertDialog pkMatchAlertDialog;
    protected PkInviteDialogFragment pkInviteDialogFragment;
    protected SetPKDialogFragment setPKDialogFragment;
    protected SetPK_SecDialogFragment setPK_secDialogFragment;
    protected LiveRoomLeaderboardDialogFragment liveRoomLeaderboardDialogFragment;
    /**
     * Separates the first onConnected, which creates or enters the room, from later reconnects,
     * which call joinAgain instead.
     */
    protected boolean isFirstConnect = true;
    /**
     * Set to true in onConnected. sendChat and sendBarrage send nothing until it is true.
     */
    public boolean mConnectionState = false;
    /**
     * Room mode flag. When true, prop gifts go to the bean's target user instead of "0". Several
     * hailiao and seat events set it to true on arrival.
     */
    public boolean isHiChat = false;
    public boolean roomExist = false;
    /**
     * Backing list of mChatListAdapter. addChatMessage trims it to at most 101 entries.
     */
    protected List<ChatBean> mListChats = new ArrayList<>();
    /**
     * Messages that arrived while the chat list was scrolled away from the bottom. They are
     * already in mListChats as well, and this list is cleared whenever the list jumps back to the
     * bottom.
     */
    protected List<ChatBean> mChatCache = new ArrayList<>();
    protected List<ChatBean> mHistoryCache = new ArrayList<>();
    /**
     * Size of mChatCache when the scroll listener last found the list away from the bottom.
     * addChatMessage measures new arrivals against this baseline.
     */
    private int currentChatCache = 0;
    private boolean isSlidingToLast = false;
    protected boolean mDanMuIsOpen = false;
    protected boolean giftAnimationPlayEnd = true;
    protected WsChatService wsChatService;
    protected RecordService recordService;
    Intent shotScreenService;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int widthPixels;
    protected TargetInfo targetInfo;
    /**
     * True while a PK runs. It suppresses repeated begin-PK messages in onBeginPk and lets
     * createCountdownThread show its frames.
     */
    protected boolean isPkstate = false;
    /**
     * Current PK id. It is sent with gifts and with onEnter, and a non-empty value makes a
     * consumer verify the PK after its first connect.
     */
    protected String pk_id = "";
    protected UpdatePkEnergy.DataBean pkenergy;
    protected MediaProjectionManager projectionManager;
    protected MediaProjection mediaProjection;

    protected PkParams params;
    protected ArrayList<GuardListBean> guardListBeans_active = new ArrayList<>();
    protected ArrayList<GuardListBean> guardListBeans_target = new ArrayList<>();
    protected PkGuardAdapter pk_guardAdapter_active;
    protected PkGuardAdapter pk_guardAdapter_target;
    protected ActiveInfo activeInfo;
    /**
     * Ten countdown frames, indexed by the tick value in createCountdownThread. The t < 10 test
     * there keeps the index within 0 to 9.
     */
    protected int[] arrayId = {R.mipmap.apz, R.mipmap.apy, R.mipmap.apx, R.mipmap.apw, R.mipmap.apv, R.mipmap.apu, R.mipmap.apt, R.mipmap.aps, R.mipmap.apr, R.mipmap.apq};
    /**
     * Friend chosen for a PK invite by the "pkfriend" event. "select.pkinviteset_friend" later
     * sends the request to this id.
     */
    protected String pkfriendId = "";

    @BindView(R.id.lv_danmu_view)
    LiveViewDanmuView lvDanmuView;
    @BindView(R.id.lv_enter_view)
    LiveViewEnterView lvEnterRoomView;
    @BindView(R.id.lv_open_view)
    LiveViewOpenNobleView lvOpenNobleiew;
    @BindView(R.id.tv_live_join_room_animation)
    TextView tvLiveJoinRoomAnimation;
    @BindView(R.id.hl_room_user_list)
    RecyclerView hlRoomUserList;
    @BindView(R.id.iv_star)
    AppCompatImageView ivStar;
    @BindView(R.id.hl_room_user_active_list)
    RecyclerView hlRoomUserActiveList;
    @BindView(R.id.hl_room_user_target_list)
    RecyclerView hlRoomUserTargetList;
    @BindView(R.id.pk_name_my)
    TextView pkNameMy;
    @BindView(R.id.pk_name_other)
    TextView pkNameOther;
    @BindView(R.id.pk_avatar_my)
    ImageView pkAvatarMy;
    @BindView(R.id.pk_avatar_other)
    ImageView pkAvatarOther;
    @BindView(R.id.tv_marquee)
    TextView tvMarquee;
    @BindView(R.id.rl_pkprogress_panel)
    RelativeLayout rlPkprogressPanel;
    @BindView(R.id.cons_left)
    ConstraintLayout cons_left;
    @BindView(R.id.cons_right)
    ConstraintLayout cons_right;
    @BindView(R.id.iv_pkRank)
    ImageView ivPkRank;
    @BindView(R.id.tv_pk_progress_leftside)
    TextView tvPkProgressLeftside;
    @BindView(R.id.tv_pk_progress_rightside)
    TextView tvPkProgressRightside;
    @BindView(R.id.iv_progressicon)
    ImageView ivProgressicon;
    @BindView(R.id.id_progressbar01)
    ProgressBar idProgressbar01;
    @BindView(R.id.tv_info_left)
    TextView tv_info_left;
    @BindView(R.id.tv_info_right)
    TextView tv_info_right;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    @BindView(R.id.danmakuView)
    IDanmakuView danmakuView;
    @BindView(R.id.sv_main)
    MySurfaceView mSurfaceView;

    @BindView(R.id.rel_live_content_new_title)
    RelativeLayout relLiveContentNewTitle;
    @BindView(R.id.tv_live_num)
    TextView tvLiveNum;
    @BindView(R.id.tv_userid)
    TextView tvUserId;
    @BindView(R.id.ll_live_room_info)
    LinearLayout llLiveRoomInfo;

    @BindView(R.id.tv_yingpiao_num)
    TextView tvTatolGoldNum;
    @BindView(R.id.fl_one)
    FrameLayout mFlOne;
    @BindView(R.id.ll_animation)
    LinearLayout mLlAnimation;
    @BindView(R.id.ll_show_gift_animator)
    LinearLayout llShowGiftAnimator;
    @BindView(R.id.lottieview)
    LottieAnimationView mLottieView;
    @BindView(R.id.view_dot)
    View ViewDot;
    private PmDialogFragment pmDialogFragment;
    private ShortcutRechargeDialogFragment rechargeDialogFragment;

    @BindView(R.id.videoview)
    TXCloudVideoView videoView;

    @BindView(R.id.awardMsgView)
    AwardMsgView awardMsgView;

    //迷雾遮挡
    @BindView(R.id.ll_fogShelter)
    LinearLayout llFogShelter;

    protected DanMuControl danMuControl;
    /**
     * Lucky-gift banners for position 0. The first message creates the queue, and onDestroy clears
     * it and sets it to null, which makes executeNextLuckGift return at once.
     */
    private LinkedList<LuckGiftMsg> topGiftQueue;
    /**
     * The same kind of queue for every position other than 0, so two banner chains can run side by
     * side.
     */
    private LinkedList<LuckGiftMsg> topGiftQueue2;

    /**
     * True while the chat list is at its bottom edge. New messages then scroll into view instead
     * of being counted in mChatCache and the badge.
     */
    private boolean isListViewFlag = true;
    @BindView(R.id.ll_videoplay)
    RelativeLayout llVideoplay;

    @BindView(R.id.ll_timepanel)
    LinearLayout llTimepanel;
    @BindView(R.id.record_progress)
    CircularProgressButton record_progress;
    /**
     * Decoded praise bitmaps keyed by drawable resource id. Soft references let the system reclaim
     * the bitmaps under memory pressure; getHeartBitmap then decodes the resource again.
     */
    private SparseArray<SoftReference<Bitmap>> mBitmapCacheArray = new SparseArray<>();
    /**
     * Once the bind from recordScreen completes, this stores the RecordService and configures it
     * with the current display width, height and density in pixels. Disconnects are ignored, so
     * recordService keeps its last value.
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            RecordService.RecordBinder binder = (RecordService.RecordBinder) service;
            recordService = binder.getRecordService();
            recordService.setConfig(metrics.widthPixels, metrics.heightPixels, metrics.densityDpi);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
        }
    };

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * When one lucky-gift banner animation ends, this starts the next banner from the queue of the
     * same position. That keeps the two positions running as separate chains.
     */
    class SimpleAnimatorListener extends AnimatorListenerAdapter {
        private int position;

        public SimpleAnimatorListener(int position) {
            this.position = position;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            //动画结束调用
            executeNextLuckGift(position);
        }
    }

    /**
     * Sets up the views before any room data arrives. It reads the intent extras, builds the chat,
     * audience and PK guard lists, parks the join-room views off screen, starts the record-service
     * bind, queries the unread private-message count and picks the danmaku button art.
     */
    @Override
    protected void initView() {
        super.initView();
        // The extras hold the room JSON under "json", which is parsed into enterRoom. Without
        // extras, enterRoom stays null and hailiao_chanel keeps its "" default.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            String json = bundle.getString("json", "");
            enterRoom = GsonUtils.getInsatance().jsonTobean(json, NewActivityBean.class);
            hailiao_chanel = bundle.getString("hailiao_chanel", "0");

        }
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setSwipeBackEnable(false);
        //初始化聊天室
        mChatListAdapter = new ChatListAdapter(this, mListChats);
        lvLiveRoom.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        lvLiveRoom.addItemDecoration(new SpaceItemDecoration(DimensUtil.dp2px(this, 3)));
        //列表动画初始化
        mChatListAdapter.openLoadAnimation();
        mChatListAdapter.setNotDoAnimationCount(2);
        mChatListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        lvLiveRoom.setAdapter(mChatListAdapter);


        //初始化用户观众列表
        audienceAdapter = new AudienceAdapter(this);
        hlRoomUserList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserList.setAdapter(audienceAdapter);

        //初始化进房动画
        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);
        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(this) * 2);

        //初始化弹幕
        danMuControl = new DanMuControl(this);
        danMuControl.setDanmakuView(danmakuView);
        mScreenWidth = DimensUtil.getInsatance().getwidthPixels(this);
        mScreenHeight = DimensUtil.getInsatance().getheightPixels(this);

        // The chat list gets 70% of the screen width; on a 1080 px wide screen that is 756 px.
        ViewGroup.LayoutParams lv_params = lvLiveRoom.getLayoutParams();
        lv_params.width = (int) (mScreenWidth * 0.7f);
        L.INSTANCE.e("hailiao_chanel:----->" + hailiao_chanel);
        // Only StartLiveActivity gets a fixed height here. Both branches give 300 dp, so the
        // channel value does not change the result, and other subclasses keep the height from the
        // layout.
        if (this instanceof StartLiveActivity) {
            if (!hailiao_chanel.equals("0") && !hailiao_chanel.equals("2")) {
                lv_params.height = DimensUtil.dp2px(mthis, 300);
            } else {
                lv_params.height = DimensUtil.dp2px(mthis, 300);
            }
        }
        lvLiveRoom.setLayoutParams(lv_params);


        //守护列表
        pk_guardAdapter_active = new PkGuardAdapter();
        // The two PK guard adapters differ only in setLeftSeat: the target list on the right
        // passes false and the active list on the left passes true. Each adapter is given its own
        // field list through addList.
        pk_guardAdapter_target = new PkGuardAdapter();
        //pk守护列表，右侧目标方
        hlRoomUserTargetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserTargetList.setAdapter(pk_guardAdapter_target);
        pk_guardAdapter_target.setLeftSeat(false);
        pk_guardAdapter_target.addList(guardListBeans_target);

        //pk守护列表，左侧主动方
        hlRoomUserActiveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        hlRoomUserActiveList.setAdapter(pk_guardAdapter_active);
        pk_guardAdapter_active.setLeftSeat(true);
        pk_guardAdapter_active.addList(guardListBeans_active);

        //绑定录屏服务
        recordScreen();

        // Shows the red dot when the messaging SDK reports at least one unread message and hides
        // it at zero. On error the dot keeps whatever state the layout gave it.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long unreadCount) {
                //unreadCount 未读消息数量
                if (unreadCount == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });

        evaAnimView.setScaleType(ScaleType.CENTER_CROP);

        // Uses the English danmaku button background for "en" and the default one for every other
        // value. A switch on a String throws NullPointerException for null, so the locallanguage
        // property has to be set.
        String mIntent = MyApplication.getInstance().getProperty("locallanguage");
        switch (mIntent) {
            case "en":
                btnDanMu.setBackgroundResource(R.drawable.tglbtn_live_danmu_setting_en);
                break;
            default:
                btnDanMu.setBackgroundResource(R.drawable.tglbtn_live_danmu_setting);
                break;
        }
    }

    /**
     * On API 21 and above this gets the MediaProjectionManager and binds RecordService.
     * BIND_AUTO_CREATE starts the service if it is not running, and the binder arrives through
     * connection. Below API 21 neither step happens.
     */
    public void recordScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            bindService(new Intent(this, RecordService.class), connection, BIND_AUTO_CREATE);
        }
    }


    /**
     * Registers the click handlers for the audience list, chat lines, rank label and danmaku. It
     * also adds the chat scroll listener that flushes cached messages, the SVGA callback that ends
     * type 2 join animations, and the gold-layout click.
     */
    @Override
    protected void initListener() {
        super.initListener();
        // The guard slot calls guardJump, which is an empty hook in this class. Other audience
        // items open the user card, but only when they carry a non-empty id.
        audienceAdapter.setOnItemClickListener((view1, position) -> {
            OnlineAudienceBean item = audienceAdapter.getItem(position);
            if (item.isGuard()) {
                guardJump();
                return;
            }
            if (!TextUtils.isEmpty(item.getUser_id())) {
                showUserInfoDialog(item.getUser_id());
            }
        });
        mChatListAdapter.setOnItemClickListener((adapter, view, position) -> {
            ChatBean item = mChatListAdapter.getItem(position);
            // Lines whose user id is 0, such as system lines, open no card.
            if (item != null && !TextUtils.isEmpty("" + item.getUserId()) && item.getUserId() != 0) {
                showUserInfoDialog("" + item.getUserId());
            }
        });
        tvAnchorRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShowLiveActivityBase.this, RankActivity.class);
                intent.putExtra("mode", "charm_rank");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        danmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
            @Override
            public boolean onDanmakuClick(IDanmakus danmakus) {
                // The last danmaku in the clicked set supplies the user id for the card. An empty
                // userHash opens nothing.
                String details = danmakus.last().userHash;
                if (!details.isEmpty()) {
                    showUserInfoDialog(details);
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

        //列表滚动监听
        lvLiveRoom.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    isListViewFlag = isListViewReachBottomEdge(recyclerView);//是否到了最底部
                if (isListViewFlag) {
                    if (tvCacheChat != null) {
                        tvCacheChat.setVisibility(View.GONE);
                    }
                    // A flush redraws, jumps to the last item and empties mChatCache. The cached
                    // messages are already in mListChats, so nothing is dropped from the list.
                    if (mChatCache.size() > 0) {
                        mChatListAdapter.notifyDataSetChanged();
                        if (lvLiveRoom != null) {
                            int lastVisiblePosition = mChatListAdapter.getItemCount() - 1;
                            lvLiveRoom.scrollToPosition(lastVisiblePosition);
                            mChatCache.clear();
                        }
                    }
                } else {
                    // Records the cache size while the user is away from the bottom. It becomes
                    // the baseline for the more-than-six rule in addChatMessage.
                    currentChatCache = mChatCache.size();
                }
            }
        });
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            // Ends a type 2 join animation: it drops the head of the queue and, if entries remain,
            // starts the next one. Type 1 entries are advanced by their own delayed runnable
            // instead.
            @Override
            public void onFinished() {
                TLog.error("==================================");
                //动画结束调用
                mJoinRoomAnimationQueue.remove(0);
                if (mJoinRoomAnimationQueue.size() != 0) {
                    startJoinRoomAnimation();
                }
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
        setGoldClick();
    }

    /**
     * Opens BeanRankActivity with flag "fromlive" and the anchor's user id. The click returns
     * early when isSureClick() is false.
     */
    public void setGoldClick() {
        layoutGold.setOnClickListener(v -> {
            if (!isSureClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("flag", "fromlive");
            bundle.putString("userId", anchorUid);
            gotoActivity(BeanRankActivity.class, false, bundle);
        });
    }


    /**
     * The list counts as at the bottom when at least one child is laid out and the last visible
     * index equals the last adapter index. With 20 items and item 19 visible it returns true; with
     * item 17 last visible it returns false, and an empty list returns false.
     */
    public boolean isListViewReachBottomEdge(final RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int state = recyclerView.getScrollState();
        return visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1;
    }

    /**
     * 开启、关闭弹幕
     */
    protected void openOrCloseDanMu() {
        mDanMuIsOpen = !mDanMuIsOpen;
        if (mDanMuIsOpen) {
            danMuControl.show();
            //开始弹幕才有弹幕价格提示
            if (etLiveChatInput.getText().toString().equals("")) {
                etLiveChatInput.setHintTextColor(getResources().getColor(R.color.text_input_title));
                etLiveChatInput.setHint(StringUtils.getString(R.string.open_barrage) + "," + barrageFee + AppInitDataUtil.Companion.getInstant().getCurrencyName() + "一条");
            }
        } else {
            danMuControl.hide();
            etLiveChatInput.setHint("");
        }
        String mIntent = MyApplication.getInstance().getProperty("locallanguage");
        switch (mIntent) {
            case "en":
                btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage_en : R.mipmap.image_live_barrage_down_en);
                break;
            default:
                btnDanMu.setBackgroundResource(mDanMuIsOpen ? R.mipmap.icon_live_barrage : R.mipmap.image_live_barrage_down);
                break;
        }
    }

    /**
     * 开始发送弹幕
     */
    protected void sendBarrage() {
        if (etLiveChatInput.getText().toString().trim().length() != 0) {
            if (mConnectionState) {
                if (wsChatService != null) {
                    wsChatService.sendchatMsg(roomId, getUserID(), "2", etLiveChatInput.getText().toString(), isHiChat);
                }
                etLiveChatInput.setText("");
            }
        }
    }

    /**
     * 开始发送聊天内容
     */
    protected void sendChat() {
        String content = etLiveChatInput.getText().toString().trim();
        TLog.log("onDataAvailable roomid:" + roomId);
        if (mConnectionState && !content.equals("")) {
            etLiveChatInput.setText("");
            if (wsChatService != null) {
                wsChatService.sendchatMsg(roomId, getUserID(), "1", content, isHiChat);
            }
        } else {
            TLog.log("onDataAvailable roomid: 未连接");
        }
    }


    /**
     * ButterKnife routes the listed view ids here. Each case opens a dialog, a popup or a user
     * card, except tv_cacheChat, which jumps the chat list to the bottom.
     */
    @OnClick({R.id.tv_cacheChat, R.id.iv_live_head, R.id.iv_shou, R.id.per_num, R.id.tv_attention, R.id.fl_send_msg})
    public void onClick(View v) {
        switch (v.getId()) {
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
            case R.id.vtn_danMu:
                openOrCloseDanMu();
                break;
            case R.id.tv_cacheChat:
                tvCacheChat.setVisibility(View.GONE);
                // Does the same flush as the scroll listener, and also forces isListViewFlag so
                // the next message goes straight into view.
                if (mChatCache.size() > 0) {
                    isListViewFlag = true;
                    mChatListAdapter.notifyDataSetChanged();
                    if (lvLiveRoom != null) {
                        int lastVisiblePosition = mChatListAdapter.getItemCount() - 1;
                        lvLiveRoom.scrollToPosition(lastVisiblePosition);
                        mChatCache.clear();
                    }
                }
                break;
        }
    }

    //activity继承BaseActivity接收EventBus消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEvent msg) {
        if (msg instanceof MessageEvent) {
            MessageEvent event = (MessageEvent) msg;
            Log.d("hailiao", "enentdata: " + event.data);
            Log.d("hailiao", "eventflag: " + event.flag);

            switch (event.flag) {
                case "vipRecharge":
                    onVipCallback(event.data);
                    break;
                case "pkfriend":
                    // Both PK setup dialogs are dismissed without null checks, so they must have
                    // been created before a friend is picked.
                    setPKDialogFragment.dismiss();
                    setPK_secDialogFragment.dismiss();
                    pkfriendId = event.data;
                    pkInviteSetDialogFragment();
                    break;
                case "set.kick":
                    if (wsChatService != null) {
                        // For the set.* flags, event.data carries the user the action applies to.
                        // sendShutup takes "0" to mute and "1" to lift the mute.
                        wsChatService.sendKicking(roomId, getUserID(), event.data);
                    }
                    break;
                case "set.shutUp":
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), event.data, "0");
                        TLog.error("=======>");
                    }
                    break;
                case "set.cancelShutUp":
                    if (wsChatService != null) {
                        wsChatService.sendShutup(roomId, getUserID(), event.data, "1");
                    }
                    break;
                case "set.manage":
                    if (wsChatService != null) {
                        wsChatService.sendControl(roomId, getUserID(), event.data);
                    }
                    break;
                case "propsLive":
                    LiveGiftBean object = (LiveGiftBean) event.object;
                    if (wsChatService != null) {
                        // In hichat mode the prop goes to the bean's target user; otherwise the
                        // target is sent as "0". The kind string is "props", and pk_id goes along.
                        if (isHiChat) {
                            wsChatService.sendGift(roomId, getUserID(), object.getId(), object.getGiftNum(), pk_id, "props", object.getTo_user_id(), object.getIs_all());
                        } else {
                            wsChatService.sendGift(roomId, getUserID(), object.getId(), object.getGiftNum(), pk_id, "props", "0", object.getIs_all());
                        }
                    }
                    break;
                case "giftLive":
                    LiveGiftBean giftLive = (LiveGiftBean) event.object;
                    Log.d("hailiao", "isHiChat:---》 " + isHiChat);
                    if (wsChatService != null) {
                        // Gifts use kind "gift". The bean's target user and pk_id are sent in both
                        // modes.
                        if (isHiChat) {
                            wsChatService.sendGift(roomId, getUserID(), giftLive.getId(), giftLive.getGiftNum(), pk_id, "gift", giftLive.getTo_user_id(), giftLive.getIs_all());
                        } else {
                            wsChatService.sendGift(roomId, getUserID(), giftLive.getId(), giftLive.getGiftNum(), pk_id,
                                    "gift", giftLive.getTo_user_id(), giftLive.getIs_all());
                        }
                    }
                    break;
                case "report":
                    // The report reasons are cached in the reportlistfilm property. The first
                    // time, reportList() runs asynchronously, so the dialog is built with whatever
                    // reportLists holds at this moment. The leaderboard dialog is closed first so
                    // the report popup is not stacked on it.
                    if (TextUtils.isEmpty(MyApplication.getInstance().getProperty("reportlistfilm"))) {
                        reportList();
                    } else {
                        reportLists = GsonUtils.getInsatance().jsonToList(
                                MyApplication.getInstance().getProperty("reportlistfilm"), ReportList.class);
                    }
                    if (liveRoomLeaderboardDialogFragment != null) {
                        liveRoomLeaderboardDialogFragment.dismiss();
                    }
                    ReportViewDialog ms = new ReportViewDialog(this, event.data, reportLists, "user");
                    ms.showAtLocation(rlLiveRoot, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    break;
                case "follow":
                    // Data "1" means the user followed: the room is told, anchorInfo is marked as
                    // followed and the follow button is hidden. Any other value shows the button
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
                case "chargeCancel":
                    //支付取消
                    onCancelRecharge("charge");
                    break;
                case "vipCancel":
                    onCancelRecharge("vip");
                    break;
                case "aboutMe":
                    String nick = event.data;
                    // Builds the JSON shape that changeEditStatus reads, so the input opens
                    // prefilled with "@nick " and the cursor at the end.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("nickname", nick);
                        jsonObject.put("isAboutMe", true);
                        changeEditStatus(true, jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "chortcutCallback":
                    //充值完成回调
                    onRechargeCallback(event.data);
                    break;
                case "fromGift":
                    showRechargeDialog("0");
                    break;

//              pk事件==================================================================
                case "chortcut_live_room":
                    // A custom amount goes through initCustomPay with the typed price; otherwise
                    // initPay gets the preset recharge value. Both start nothing for pay modes
                    // other than alipay and wechat.
                    ChortcutBean chortcutBean = (ChortcutBean) event.object;
                    if (chortcutBean.isCustomAmount()) {
                        initCustomPay(chortcutBean.getPayMode(), chortcutBean.getCustomPrice());
                    } else {
                        initPay(chortcutBean.getPayMode(), chortcutBean.getRecharge());
                    }
                    break;
                case "pkfriend_inputtopic":

                    // The three input flags are forwarded unchanged to the invite settings dialog,
                    // which must exist by then.
                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "pkfriend_inputpunish":

                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;
                case "pkfriend_inputtime":

                    pkInviteSetDialogFragment.setReturnContent(event.flag, event.data);
                    break;

                case "pkfriend_selecttopic":
                    // Each select flag stores the PkParams and opens the option list from its
                    // defaults: topics, punishments or durations.
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_topic());
                    break;
                case "pkfriend_selectpunish":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getAc_topic());
                    break;
                case "pkfriend_selecttime":
                    params = (PkParams) event.object;
                    SelectPKSetDialogFragment(event.flag, params.getPk_default().getPk_duration());
                    break;
                case "select.pkinviteset_friend":
                    params = (PkParams) event.object;
                    if (wsChatService != null) {
                        // Sends the PK request to pkfriendId, which the earlier "pkfriend" event
                        // set, with the user-defined duration, topic and punishment and the
                        // current pk_type.
                        wsChatService.requestPk(getUserID(), pkfriendId, params.getUser_defined().getPk_duration(), params.getUser_defined().getPk_topic(), params.getUser_defined().getAc_topic(), pk_type);
                    }
                    break;
                case "return_pkfriend_selecttopic":
                    //返回pk的话题
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtopic", event.data);
                    break;
                case "return_pkfriend_selectpunish":
                    //返回pk的惩罚
                    selectPKSetDialogFragment.dismiss();
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputpunish", event.data);
                    break;
                case "return_pkfriend_selecttime":
                    //返回pk的时间，秒转分钟
                    selectPKSetDialogFragment.dismiss();
                    // For example, "300" becomes "5" and "90" becomes "1" by integer division; a
                    // value that is not a number throws NumberFormatException.
                    pkInviteSetDialogFragment.setReturnContent("pkfriend_inputtime", Integer.parseInt(event.data) / 60 + "");
                    break;

//              海聊事件============================================================================================
                case "hailiao_set_password":
                    Log.d("hailiao", "hailiao_music_effect: " + event.data);
                    hailiaoSetRoomPassword(event.data);
                    break;
                case "hailiao_chice_background":
                    // Remembers the chosen background, so that a later
                    // "hailiao_chice_activity_finish" with data "1" can apply it through
                    // hailiaoChangeBackground.
                    isHiChat = true;
                    hailiaoDialog = 0;
                    Log.d("hailiao", "onMessageEvent: " + event.data);
                    backgroundId = event.data;
                    changeBackground(backgroundId);
                    break;
                case "changBackground":
                    if ("bjchange".equals(event.data)) {
                        hailiaoDialog = 1;
                    }
                    break;
                case "hailiao_multiplayer_Lock_wheat":
                    if ("hsm".equals(event.data)) {//锁麦
                        lockSeat();
                    }
                    break;
                case "hailiao_multiplayer_invitation_connection":
                    if ("hyqlx".equals(event.data)) {//邀请连线
                        multiplayerInvitationConnection();
                    }
                    break;
                case "hailiao_multiplayer_unLock_wheat":
                    if ("unhsm".equals(event.data)) {//解锁麦
                        unLockSeat();
                    }
                    break;

                case "hailiao_send_gift":
                    isHiChat = true;
                    Log.d("hailiao", "hailiao_send_gift: " + event.data);
                    // The gift action id comes from the hailiao_action_id property, not from
                    // event.data.
                    hailiaoSendGift(MyApplication.getInstance().getProperty("hailiao_action_id"));
                    break;

                case "hailiao_estoppel":
                    isHiChat = true;
                    Log.d("hailiao", "hailiao_estoppel: " + event.data);
                    hailiaoEstoppel();
                    break;
                case "hailiao_music_effect":
                    String expression = event.data;
                    hailiaoMusicEffect(expression);
                    break;
                case "hailiao_show_usermsg":
                    isHiChat = true;
                    hailiaoShowMsg();
                    break;
                case "hailiao_theme":

                    String theme = event.data;
                    if (wsChatService != null)
                        wsChatService.changeTheme(roomId, getUserID(), theme);
                    break;
                case "hailiao_down_seat":
                    isHiChat = true;
                    Log.d("hailiao", "hailiao_down_seat: " + event.data);
                    hailiaoDownSeat();
                    break;
                case "hailiao_chice_activity_finish":

                    Log.d("hailiao", "onMessageEvent: " + backgroundId);
                    if ("1".equals(event.data)) {
                        hailiaoChangeBackground(backgroundId);
                    }
                    break;
                case "hailiao_music_set":
                    String data = event.data;
                    hailiaoMusicSet(data);
                    break;
                case "hailiao_private_letter":
                    //私信
                    if ("hpl".equals(event.data)) {
                        showHailiaoPriveLetter();
                    }
                    break;
                case "hailiao_connection_set":
                    //海聊设置
                    if ("hcs".equals(event.data)) {
                        showHailiaoConnectionSet();
                    }
                    break;
                case "hailiao_share":
                    if ("zb".equals(event.data)) {
                        onShare();
                    }
                    break;
                case "hailiao_host_remove":
                    if ("sk".equals(event.data)) {
                        kickUser();
                    }
                    break;
                case "hailiao_clear_num":
                    // Asks for confirmation first. The positive button clears the seat income
                    // through clearIncomeShow and then closes the dialog; the negative button only
                    // closes it.
                    CommonDialog commonDialog = new CommonDialog(mthis);
                    commonDialog.setNegativeButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            commonDialog.dismiss();
                        }
                    }).setPositiveButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearIncomeShow();
                            commonDialog.dismiss();
                        }
                    });
                    commonDialog.show();
                    commonDialog.mTvTips.setText(StringUtils.getString(R.string.clear_mai_number));
                    commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
                    commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
                    break;
                case "kongchang":
                    showManagePopwindow();
                    break;
                case "refuse_limai":
                    isHiChat = true;
                    // The event object must be a Map, or this cast throws ClassCastException. The
                    // same holds for the other seat events and sendRedPacket below.
                    Map<String, String> map = (Map<String, String>) event.object;
                    refuseLimai(map);
                    break;

                case "agree_limai":
                    isHiChat = true;
                    Map<String, String> maplim = (Map<String, String>) event.object;
                    agreeLimai(maplim);
                    break;
                case "seat_disconnect":
                    isHiChat = true;
                    Map<String, String> dismap = (Map<String, String>) event.object;
                    seatDisconnect(dismap);
                    break;
                case "seat_invite":
                    isHiChat = true;
                    Map<String, String> maps = (Map<String, String>) event.object;
                    seatInvite(maps);
                    break;
                case "hailiao_invite":
                    // Passes the apply id to InviteeRejected, which is an empty hook in this
                    // class.
                    InviteeRejected(event.data);
                    break;
                case "sendRedPacket":
                    //发红包
                    Log.e("WWWWWWW", "--ShowLiveActivityBase----1---------" + event.object);
                    Map<String, String> sendMap = (Map<String, String>) event.object;
                    sendRedPacket(sendMap);
                    break;
            }
        } else if (msg instanceof PayResultEvent) {
            coin = ((PayResultEvent) msg).getBean();
        }
    }

    /**
     * 清空麦位收益
     */
    protected void clearIncomeShow() {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        AppApiService.getInstance().clearScore(params, new NetObserver<BaseResponse>(this, true) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (wsChatService == null) {
                    return;
                }
                wsChatService.clearIncodeNum(roomId, getUserID());
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Only logs the map here. It and the hooks that follow are empty or log-only in this class, so
     * a subclass can override them to act on the events routed above.
     */
    protected void agreeLimai(Map<String, String> map) {
        L.INSTANCE.e("map:" + map);
    }

    protected void refuseLimai(Map<String, String> map) {
    }

    protected void sendRedPacket(Map<String, String> map) {
    }

    /**
     * onConnected calls this after every connect, reconnects included.
     */
    protected void onTimeFee() {
    }


    protected void changeBackground(String backgroundId) {
        L.INSTANCE.e("backgroundId:" + backgroundId);
    }

    protected void hailiaoSendGift(String uDbNum) {
    }

    protected void multiplayerInvitationConnection() {
    }

    protected void unLockSeat() {
    }

    protected void hailiaoSetRoomPassword(String data) {
    }

    protected void lockSeat() {
    }

    protected void onCancelRecharge(String renew) {
    }

    protected void seatInvite(Map<String, String> maps) {
    }

    protected void hailiaoEstoppel() {
    }

    protected void kickUser() {
    }

    protected void showHailiaoPriveLetter() {
    }

    protected void hailiaoMusicEffect(String expression) {
    }

    protected void hailiaoMusicSet(String type) {
    }

    protected void hailiaoShowMsg() {
    }

    protected void changeScreen(SwitchScreenBean data) {
    }

    public void clearAnchorScore(ClearTicketBean data) {

    }

    /**
     * Returns false here, so onShowGift stores no anchor nickname in the gift bean.
     */
    protected boolean isVoiceRoom() {
        return false;
    }

    protected void hailiaoDownSeat() {
    }

    public void hailiaoChangeBackground(String backgroundId) {

    }

    protected void removeUser(Map<String, String> map) {
    }

    protected void seatDisconnect(Map<String, String> map) {
    }

    /**
     * Shows the single PK invite settings dialog, or dismisses it if it is already added. Its
     * listener opens the matching input dialog for the punishment, topic or time row; other flags
     * do nothing.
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
                    default:
                        break;
                }
            });
            pkInviteSetDialogFragment.show(getSupportFragmentManager(), "PkInviteSetDialogFragment", true);
        }
    }

    /**
     * Toggles the reused input dialog in the same way. The type string in its arguments tells it
     * which field is being edited.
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
                    default:
                        break;
                }
            });
            inputPKDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * Toggles the reused option-list dialog, passing the type and the option list in its
     * arguments.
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
            selectPKSetDialogFragment.show(getSupportFragmentManager(), "InputPKDialogFragment", true);
        }
    }

    /**
     * PaymentHelper.initPay gets channel 1 for "alipay" and 2 for "wechat". Any other mode starts
     * no payment.
     */
    private void initPay(String payMode, String recharge) {
        PaymentHelper helper = new PaymentHelper(this);
        switch (payMode) {
            case "alipay":
                helper.initPay(recharge, 1);
                break;
            case "wechat":
                helper.initPay(recharge, 2);
                break;
        }
    }

    /**
     * The same channel mapping, used when the user typed a custom amount.
     */
    private void initCustomPay(String payMode, String recharge) {
        PaymentHelper helper = new PaymentHelper(this);
        switch (payMode) {
            case "alipay":
                helper.initCustomPay(recharge, 1);
                break;
            case "wechat":
                helper.initCustomPay(recharge, 2);
                break;
        }
    }

    /**
     * Sizes and places the WebView from a four-part dp string, then loads activeUrl with the user
     * and room ids appended. Nothing happens when either argument is empty.
     */
    public void initNiuDanjiWebView(WebView mWeb, String activeUrl, String position) {
        if (!TextUtils.isEmpty(activeUrl) && !TextUtils.isEmpty(position)) {
            //position格式：右边距,下边距,宽,高
            String[] positionArray = position.split(",");
            String right = positionArray[0];
            String bottom = positionArray[1];
            String width = positionArray[2];
            String height = positionArray[3];

            // This cast requires the WebView's parent to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWeb.getLayoutParams();
            params.width = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(width));
            params.height = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(height));
            params.rightMargin = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(right));
            params.bottomMargin = DimensUtil.dp2px(mthis, com.valnovo.live.utils.StringUtils.getInsatance().toInt(bottom));
            mWeb.setLayoutParams(params);
            String openUrl;
            // If the address already has a query, the ids are added after "&"; otherwise "?"
            // starts one. For example, "page" becomes "page?user_id=U&room_id=R".
            if (activeUrl.contains("?")) {
                openUrl = activeUrl + "&user_id=" + getUserID() + "&room_id=" + roomId;
            } else {
                openUrl = activeUrl + "?user_id=" + getUserID() + "&room_id=" + roomId;
            }
            mWeb.setVerticalScrollBarEnabled(true);//垂直滚动条
            mWeb.setHorizontalScrollBarEnabled(false);//水平滚动条
            mWeb.getSettings().setSupportZoom(true);
            mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            mWeb.getSettings().setBuiltInZoomControls(false);
            mWeb.getSettings().setJavaScriptEnabled(true);
            mWeb.getSettings().setDomStorageEnabled(true);//开启DOM存储
            mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
            mWeb.requestFocus();
            mWeb.getSettings().setUseWideViewPort(true);
            mWeb.getSettings().setLoadWithOverviewMode(true);
            mWeb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            mWeb.setBackgroundColor(Color.TRANSPARENT); //透明背景
            // setBackgroundColor gives the view a color drawable, so getBackground() returns it
            // here and its alpha can be set to zero.
            mWeb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
            mWeb.loadUrl(openUrl);
            mWeb.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Links containing "&active_type=1" open the in-room dialog sized by their
                    // view_height parameter; other links go to JsToJumpUtil. Returning true stops
                    // the WebView from loading either kind itself.
                    if (url.contains("&active_type=1")) {
                        Uri uri = Uri.parse(url);
                        String view_height = uri.getQueryParameter("view_height");
                        openNiuDanjiFragment(url, view_height);
                    } else {
                        JsToJumpUtil.getInstance().JsTo(url, mthis, "", false);
                    }
                    return true;
                }
            });

        }
    }

    private List<ReportList> reportLists;

    /**
     * Fetches the report reasons for target "film" and stores them in reportLists. It also caches
     * the JSON in the reportlistfilm property, so later reports skip the request.
     */
    public void reportList() {
        Map<String, Object> params = new HashMap<>();
        params.put("target", "film");
        AppApiService.getInstance().reportList(params, new NetObserver<BaseResponse<List<ReportList>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<ReportList>> response) {
                reportLists = response.getData();
                MyApplication.getInstance().setProperty("reportlistfilm", GsonUtils.getInsatance().beanToJson(response.getData()));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    /**
     * Loads the user's card data for this room, then shows UserInfoDialogFragment with the room,
     * user and anchor ids and the parcelable data. A failed request shows a toast instead.
     */
    protected void showUserInfoDialog(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("room_id", roomId);
        params.put("user_id", userId);
        AppApiService.getInstance().liveUserPop(params, new NetObserver<BaseResponse<LiveUserPopBeanV2>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveUserPopBeanV2> response) {
                LiveUserPopBeanV2 data = response.getData();
                UserInfoDialogFragment dialog = new UserInfoDialogFragment();
                Bundle bdl_content = new Bundle();
                bdl_content.putString("roomId", roomId);
                bdl_content.putString("uid", userId);
                bdl_content.putString("anchorId", anchorUid);
                bdl_content.putParcelable("liveUserPopBean", data);
                dialog.setArguments(bdl_content);
                dialog.show(getSupportFragmentManager(), "UserInfoDialogFragment", true);
            }

            @Override
            public void onError(int code, String msg) {
                Toasty.info(mthis, "数据获取错误！").show();
            }
        });
    }


    /**
     * The comparison is case-sensitive against "anchor". A match gets the anchor summary dialog;
     * anything else gets the viewer one, with a different flag in the show call.
     */
    protected void showLiveEndDialog(String roomId, String userType) {
        if (userType.equals("anchor")) {
            LiveEndAnchorFragmentDialog dialog = new LiveEndAnchorFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", true);
        } else {
            LiveEndUserFragmentDialog dialog = new LiveEndUserFragmentDialog();
            Bundle bundle = new Bundle();
            bundle.putString("roomId", roomId);
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), "liveEndFragmentDialog", false);
        }

    }

    /**
     * Turns a show-light message into a floating praise bitmap. The icon name is resolved to a
     * drawable id, livelight_1 is used if that lookup throws, and an empty icon adds nothing.
     */
    protected void showLit(ChatBean chatBean) {
        ShowLight showLightMsg = chatBean.getShowLight();

        if (!showLightMsg.getData().getIcon().isEmpty()) {
            int id = 0;
            try {
                id = LiveUtils.getDrawResourceID(this, showLightMsg.getData().getIcon());
            } catch (Exception e) {
                e.printStackTrace();
                id = R.mipmap.livelight_1;
            }
            HiPraiseWithCallback mCurHiPraise = new HiPraiseWithCallback(getHeartBitmap(id), new OnDrawCallback() {
                @Override
                public void onFinish() {
                }
            });
            bubbleView.addPraise(mCurHiPraise);
        }
    }

    /**
     * Returns the cached bitmap while its soft reference still holds it. Otherwise it decodes the
     * resource and caches it again, so a reclaimed bitmap costs one extra decode.
     */
    private Bitmap getHeartBitmap(int resId) {
        SoftReference<Bitmap> softReference = mBitmapCacheArray.get(resId);
        Bitmap bitmap = null;
        if (softReference != null) {
            bitmap = softReference.get();
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(), resId);
            mBitmapCacheArray.put(resId, new SoftReference<>(bitmap));
        }
        return bitmap;
    }

    protected void onCacheChatMsg() {
    }

    protected void showLeaderboardDetail() {
    }

    /**
     * Both popups are built fresh on every call and anchored at the bottom of the root layout,
     * using the anchor id, plus the room id for the manager popup.
     */
    private void showGuardPopwindow() {
        ShowListPopupWindow showListPopupWindow = new ShowListPopupWindow(this, anchorUid);
        showListPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    protected void showManagePopwindow() {
        ManagerPopupWindow managerPopupWindow = new ManagerPopupWindow(this, roomId, anchorUid);
        managerPopupWindow.showAtLocation(rlLiveRoot, Gravity.BOTTOM, 0, 0);
    }

    public void guardJump() {
    }

    protected void onVipCallback(String payModel) {
    }

    protected void showHailiaoConnectionSet() {
    }

    protected void onRechargeCallback(String recharge) {
    }


    /**
     * Takes the shared socket manager and sets the listener before calling initWsManager, so
     * callbacks from the connection it starts reach MyChatServerInterface. If the manager is null,
     * neither step happens.
     */
    protected void startLiveStream() {
        wsChatService = WsChatService.getWsChatServiceManager();
        Log.d("stairt=>", "startLiveStream: " + wsChatService);
        if (wsChatService != null) {
            Log.d("stairt=>", "startLiveStream:MyChatServerInterface ");
            wsChatService.setChatServer(new MyChatServerInterface());
        }
        if (wsChatService != null) {
            Log.d("stairt=>", "startLiveStream:initWsManager ");
            wsChatService.initWsManager(this);
        }
    }

    /**
     * Socket listener. Most callbacks wrap the payload in a Message with a fixed what code and
     * post it to mHandler, so onHandle does the work. A few call runOnUiThread, a hook or EventBus
     * directly instead.
     */
    public class MyChatServerInterface implements ChatServerInterface {
        /**
         * On the first connect, an Anchor creates the room, and a Consumer enters it and verifies
         * the PK if pk_id is set. Any later connect rejoins through joinAgain. Both paths then
         * mark the connection as up and run onTimeFee and onCacheChatMsg.
         */
        @Override
        public void onConnected() {
            //连接成功
            if (isFirstConnect) {
                Log.d("stairt=>", "isFirstConnect: 1");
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
                Log.d("stairt=>", "重连: " + wsChatService);
                if (wsChatService != null) {
                    wsChatService.joinAgain(roomId, getUserID());
                }
            }
            mConnectionState = true;
            onTimeFee();
            onCacheChatMsg();
        }

        /**
         * Chat, gift, room and PK callbacks use codes 0 to 29. The link-mic, hailiao, seat and
         * voice callbacks further down use 50 to 83, and lucky gifts use 76 and 77.
         */
        @Override
        public void onTipMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 0;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSystemMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 1;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onChatMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 2;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onEnterMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 3;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onGiftMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 4;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLightMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 5;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShutupMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 6;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        /**
         * Posts code 1, the same code as onSystemMsg, so onHandle adds it to chat and checks it
         * for a system marquee.
         */
        @Override
        public void onKickingMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 1;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onKicking(ChatBean msg) {
            Message message = new Message();
            message.what = 7;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCuckooInfo(ChatBean msg) {
            Message message = new Message();
            message.what = 8;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onOnlineTotal(ChatBean msg) {
            Message message = new Message();
            message.what = 9;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onAllAudience(ChatBean msg) {

            // Code 9001 makes onHandle rebuild the audience list from this snapshot.
            Message message = Message.obtain();
            message.what = 9001;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowGift(ChatBean msg) {
            Message message = new Message();
            message.what = 10;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onCloseRoom(ChatBean msg) {
            Message message = new Message();
            message.what = 11;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSuperClose(ChatBean msg) {
            Message message = new Message();
            message.what = 12;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onExit(ChatBean msg) {
            Message message = new Message();
            message.what = 13;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBroadCast(ChatBean msg) {
            Message message = new Message();
            message.what = 14;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onShowLight(ChatBean msg) {
            Message message = new Message();
            message.what = 15;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onFollowMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 16;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onControlMsg(ChatBean msg) {
            Message message = new Message();
            message.what = 17;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onRedPacket(ChatBean msg) {
            Message message = new Message();
            message.what = 18;
            message.obj = msg;
            mHandler.sendMessage(message);
        }


        @Override
        public void onKickRoom(ChatBean msg) {
            Message message = new Message();
            message.what = 19;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onSwitchMode(ChatBean msg) {
            Message message = new Message();
            message.what = 20;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLivePay(ChatBean msg) {
            Message message = new Message();
            message.what = 21;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onAskPk(ChatBean msg) {
            Message message = new Message();
            message.what = 22;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onBeginPk(ChatBean bean) {
            //PK进行中时不再重复处理开始消息
            if (!isPkstate) {
                Message message = new Message();
                message.what = 23;
                message.obj = bean;
                mHandler.sendMessage(message);
            }
        }

        @Override
        public void onPking(ChatBean bean) {
            Message message = new Message();
            message.what = 24;
            message.obj = bean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onPkResult(ChatBean bean) {
            Message message = new Message();
            message.what = 25;
            message.obj = bean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onAcing(ChatBean bean) {
            Message message = new Message();
            message.what = 26;
            message.obj = bean;
            mHandler.sendMessage(message);
        }

        @Override
        public void onEndPk(ChatBean chatBean) {
            Message message = new Message();
            message.what = 27;
            message.obj = chatBean;
            mHandler.sendMessage(message);

        }

        @Override
        public void onUpdatePkEnergy(ChatBean msg) {
            Message message = new Message();
            message.what = 28;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void onPkMsg(ChatBean bean) {

            Message message = new Message();
            message.what = 29;
            message.obj = bean;
            mHandler.sendMessage(message);
        }

        @Override
        public void inviteLinkMic(ChatBean msg) {
            Message message = Message.obtain();
            message.what = 50;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void denyConnect(ChatBean msg) {
            Message message = Message.obtain();
            message.what = 51;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void replyLinkMic(ChatBean msg) {
            Message message = Message.obtain();
            message.what = 52;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void buildLinkMic(ChatBean msg) {
            Message message = Message.obtain();
            message.what = 53;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void finishLinkMic(ChatBean msg) {
            Message message = Message.obtain();
            message.what = 54;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshReplyLinkmic(ChatBean msg) {
            Message message = Message.obtain();
            message.what = 55;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void refreshRedPacket(ChatBean msg) {
            Message message = Message.obtain();
            message.what = 56;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void hailiaoChangeTitle(ChatBean msg) {
            Message message = new Message();
            message.what = 57;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        @Override
        public void hailiaoChangeBackGround(ChatBean msg) {

            Message message = new Message();
            message.what = 58;
            message.obj = msg;
            mHandler.sendMessage(message);
        }

        /**
         * The seat position and the apply state travel in arg1 and arg2; obj stays empty.
         */
        @Override
        public void setPositon(int pos, int seatApply1) {
            Message message = new Message();
            message.what = 70;
            message.arg1 = pos;
            message.arg2 = seatApply1;
            mHandler.sendMessage(message);
        }

        @Override
        public void updateContentVoice(String popup) {
            Message message = new Message();
            message.what = 60;
            message.obj = popup;
            mHandler.sendMessage(message);
        }

        @Override
        public void hailiaoEnterSeat(EnterSeatBean userinfo) {
            Message message = new Message();
            message.what = 61;
            message.obj = userinfo;
            mHandler.sendMessage(message);
        }

        @Override
        public void setControl(int apply) {
            Message message = new Message();
            message.what = 62;
            message.obj = apply;
            mHandler.sendMessage(message);
        }

        @Override
        public void hailiaoLevelSeat(String userId) {
            Message message = new Message();
            message.what = 63;
            message.obj = userId;
            mHandler.sendMessage(message);
        }

        @Override
        public void voiceOpenSpeak(VoiceBean mVoiceBeanOpenSpeak) {
            Message message = new Message();
            message.what = 64;
            message.obj = mVoiceBeanOpenSpeak;
            mHandler.sendMessage(message);
        }

        @Override
        public void voiceCloseSpeak(VoiceBean mVoiceBeanCloseSpeak) {
            Message message = new Message();
            message.what = 65;
            message.obj = mVoiceBeanCloseSpeak;
            mHandler.sendMessage(message);
        }

        @Override
        public void inviteLinkMic(TRTCVoiceRoomDef.UserInfo invitationBean) {
            Message message = new Message();
            message.what = 66;
            message.obj = invitationBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void voiceSwithPostion(EnterSeatBean enterSeatBean) {
            Message message = new Message();
            message.what = 67;
            message.obj = enterSeatBean;
            L.INSTANCE.e("67676767676");
            mHandler.sendMessage(message);
        }

        @Override
        public void openNobleMsg(NobleOpen noble) {
            Message message = new Message();
            message.what = 68;
            message.obj = noble;
            mHandler.sendMessage(message);
        }

        @Override
        public void voiceCloseSpeakByAnchor(VoiceBean mVoiceBean) {
            Message message = new Message();
            message.what = 71;
            message.obj = mVoiceBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void voiceOpenSpeakByAnchor(VoiceBean mVoiceBean) {
            Message message = new Message();
            message.what = 72;
            message.obj = mVoiceBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void isSpeak(Speak isSpeak) {
            Message message = new Message();
            message.what = 73;
            message.obj = isSpeak;
            mHandler.sendMessage(message);
        }

        @Override
        public void cancleLinkMic(String posistion) {
            Message message = new Message();
            message.what = 74;
            message.obj = posistion;
            mHandler.sendMessage(message);
        }

        /**
         * Posts code 75 without the string.
         */
        @Override
        public void clearIncome(String str) {
            Message message = new Message();
            message.what = 75;
            mHandler.sendMessage(message);
        }

        @Override
        public void buildLinkMicNew(List<LinkMicMsg> Data) {
            Message message = new Message();
            message.what = 79;
            message.obj = Data;
            mHandler.sendMessage(message);
        }

        /**
         * Runs the abstract switchMicrophone on the UI thread instead of through mHandler.
         */
        @Override
        public void openOrCloseLinkMicUserMicrophone(String anchorId, String userId, boolean open) {
            runOnUiThread(() -> switchMicrophone(userId, open));
        }

        @Override
        public void anchorLinkMicStatusChange(int status) {
            Message message = Message.obtain();
            message.what = 81;
            message.obj = status;
            mHandler.sendMessage(message);
        }

        /**
         * Calls the hook on the callback's own thread, without mHandler or runOnUiThread. The same
         * holds for clearScore below.
         */
        @Override
        public void switchScreen(SwitchScreenBean mSwitchScreenBean) {
            changeScreen(mSwitchScreenBean);
        }

        @Override
        public void clearScore(ClearTicketBean mClearTicketBean) {
            clearAnchorScore(mClearTicketBean);
        }

        @Override
        public void buildLinkMicMulti(List<LinkMicMsg> linkList) {
            Message message = Message.obtain();
            message.what = 82;
            message.obj = linkList;
            mHandler.sendMessage(message);
        }

        @Override
        public void finishVideoMic(ChatBean chatBean) {
            Message message = Message.obtain();
            message.what = 83;
            message.obj = chatBean;
            mHandler.sendMessage(message);
        }

        @Override
        public void openOrCloseLinkMicUserCamera(String anchorId, String userId, boolean open) {
            Log.e("LiveLinkMic", "openOrCloseLinkMicUserCamera: " + open);
            runOnUiThread(() -> {
                switchCamera(userId, open);
            });
        }

        /**
         * Runs the hook first, then parses the goods result and posts the goods JSON on EventBus
         * under ANCHOR_ADD_GOODS. A parse error is printed and nothing is posted.
         */
        @Override
        public void anchorAddGoodsResult(String message) {
            anchorGoodsResult(message);
            try {
                UserGoodsBean result = com.star.baselibrary.util.GsonUtils.fromJson(message, UserGoodsBean.class);
                MassageEvent<String> event = new MassageEvent();
                event.setData(com.star.baselibrary.util.GsonUtils.toJson(result.getData().getGoods()));
                event.setMsg(event.getANCHOR_ADD_GOODS());
                EventBus.getDefault().post(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The goods results share one pattern: an empty message is ignored, an unparseable one
         * shows a failure toast, code 1 shows the server message, and any other code posts the
         * goods data on EventBus.
         */
        @Override
        public void anchorDeleteGoodsResult(String message) {
            if (!TextUtils.isEmpty(message)) {
                AnchorDeleteGoodsBean result = com.star.baselibrary.util.GsonUtils.fromJson(message, AnchorDeleteGoodsBean.class);
                if (result == null) {
                    MyToast.INSTANCE.show(getApplication(), "删除失败");
                    return;
                }
                if (result.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), result.getMsg());
                    return;
                }
                try {
                    MassageEvent<String> event = new MassageEvent();
                    event.setData(com.star.baselibrary.util.GsonUtils.toJson(result.getData().getGoods()));
                    event.setMsg(event.getANCHOR_DELETE_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Follows the same pattern and posts ANCHOR_TOP_GOODS_SUCCESS.
         */
        @Override
        public void anchorTopGoodsResult(String message) {
            if (!TextUtils.isEmpty(message)) {
                AnchorDeleteGoodsBean result = com.star.baselibrary.util.GsonUtils.fromJson(message, AnchorDeleteGoodsBean.class);
                if (result == null) {
                    MyToast.INSTANCE.show(getApplication(), "置顶失败");
                    return;
                }
                if (result.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), result.getMsg());
                    return;
                }
                try {
                    MassageEvent<String> event = new MassageEvent();
                    event.setData(com.star.baselibrary.util.GsonUtils.toJson(result.getData().getGoods()));
                    event.setMsg(event.getANCHOR_TOP_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Posts only the goods id, as a string, for the explain result.
         */
        @Override
        public void anchorExplainGoodsResult(String message) {
            if (!TextUtils.isEmpty(message)) {
                ExplainGoodsBean result = com.star.baselibrary.util.GsonUtils.fromJson(message, ExplainGoodsBean.class);
                if (result == null) {
                    MyToast.INSTANCE.show(getApplication(), "讲解商品失败");
                    return;
                }
                if (result.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), result.getMsg());
                    return;
                }
                try {
                    MassageEvent<String> event = new MassageEvent();
                    event.setData("" + result.getData().getGoods_id());
                    event.setMsg(event.getANCHOR_EXPLAIN_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void anchorCancelExplainGoodsResult(String message) {
            if (!TextUtils.isEmpty(message)) {
                ExplainGoodsBean result = com.star.baselibrary.util.GsonUtils.fromJson(message, ExplainGoodsBean.class);
                if (result == null) {
                    MyToast.INSTANCE.show(getApplication(), "取消讲解商品失败");
                    return;
                }
                if (result.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), result.getMsg());
                    return;
                }
                try {
                    MassageEvent<String> event = new MassageEvent();
                    event.setData("" + result.getData().getGoods_id());
                    event.setMsg(event.getANCHOR_CANCEL_EXPLAIN_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Posts a Bundle holding the goods id and the selling-point content.
         */
        @Override
        public void anchorSetGoodsSellResult(String message) {
            if (!TextUtils.isEmpty(message)) {
                SellGoodsBean result = com.star.baselibrary.util.GsonUtils.fromJson(message, SellGoodsBean.class);
                if (result == null) {
                    MyToast.INSTANCE.show(getApplication(), "设置商品卖点失败");
                    return;
                }
                if (result.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), result.getMsg());
                    return;
                }
                try {
                    MassageEvent<Bundle> event = new MassageEvent();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", "" + result.getData().getGoods_id());
                    bundle.putString("content", result.getData().getGoods_content());
                    event.setData(bundle);
                    event.setMsg(event.getANCHOR_SELLING_POINT_GOODS_SUCCESS());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * If serializing the goods throws, the event is still posted, carrying the content built
         * so far, which is then still empty.
         */
        @Override
        public void pushToUsersAnchorGoodsList(String message) {
            if (!TextUtils.isEmpty(message)) {
                UserGoodsBean result = com.star.baselibrary.util.GsonUtils.fromJson(message, UserGoodsBean.class);
                if (result == null) {
                    MyToast.INSTANCE.show(getApplication(), "获取推送商品列表");
                    return;
                }
                if (result.getCode() == 1) {
                    MyToast.INSTANCE.show(getApplication(), result.getMsg());
                    return;
                }
                MassageEvent<String> event = new MassageEvent();
                String content = "";
                try {
                    result.getData().getGoods();
                    content = com.star.baselibrary.util.GsonUtils.toJson(result.getData().getGoods());
                    event.setData(content);
                    event.setMsg(event.getUSER_GET_GOODS_LIVING());
                    EventBus.getDefault().post(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    event.setData(content);
                    event.setMsg(event.getUSER_GET_GOODS_LIVING());
                    EventBus.getDefault().post(event);
                }
            }
        }

        @Override
        public void pushLottery(String message) {
            runOnUiThread(() -> {
                pushLiveLottery(message);
            });
        }

        @Override
        public void shopChangePrice(String message) {
            runOnUiThread(() -> {
                LivePushGoodsDiscount(message);
            });
        }

        @Override
        public void pushGuardianNew(String message) {
            anchorGuardianNew(message);
        }

        /**
         * Reads the "rank" key and, on the UI thread, writes the day_list_no text, the rank and
         * the bit text. An empty message changes nothing.
         */
        @Override
        public void updateGiftRank(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            String rank = com.star.baselibrary.util.GsonUtils.getJsonSpecifyKey(message, "rank");
            if (tvAnchorRank != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvAnchorRank.setText("");
                        tvAnchorRank.setText(getString(R.string.day_list_no) + rank + getString(R.string.bit));
                    }
                });
            }
        }

        @Override
        public void updateRedPacketData(String mView) {

        }

        /**
         * Code 76 queues a lucky-gift banner and code 77 adds award text to awardMsgView.
         */
        @Override
        public void onLuckGiftMsg(ChatBean msg) {
            Message message = new Message();
            message.obj = msg;
            message.what = 76;
            mHandler.sendMessage(message);
        }

        @Override
        public void onLuckGiftLeftMsg(ChatBean msg) {
            Message message = new Message();
            message.obj = msg;
            message.what = 77;
            mHandler.sendMessage(message);
        }

        @Override
        public void onWebMsg(ChatBean webMsg) {

        }
    }

    /**
     * Called on the UI thread by the socket listener to turn a link-mic user's microphone on or
     * off.
     */
    protected abstract void switchMicrophone(String id, boolean open);

    /**
     * Called on the UI thread by the socket listener to turn a link-mic user's camera on or off.
     */
    protected abstract void switchCamera(String id, boolean open);

    protected void InviteeRejected(String applyId) {
    }

    protected void anchorGoodsResult(String msg) {
    }

    protected void LivePushGoodsDiscount(String msg) {
    }

    protected void systemMsgMarquee(String content) {

    }

    /**
     * Replaces enterRoom's guard list in place with the pushed guards. An empty or unparseable
     * push, or a missing enterRoom or guard list, leaves the current list as it was.
     */
    protected void anchorGuardianNew(String message) {
        List<Guard> list = GsonUtils.getInsatance().jsonToList(message, Guard.class);
        if (list == null || list.size() <= 0)
            return;
        if (enterRoom == null || enterRoom.getGuard() == null)
            return;
        enterRoom.getGuard().clear();
        enterRoom.getGuard().addAll(list);
    }

    //推送到指定当前用户的抽奖活动
    protected void pushLiveLottery(String message) {
    }

    /**
     * Handles the codes posted by MyChatServerInterface. Codes with no case here do nothing in
     * this method, and an override can handle them.
     */
    protected void onHandle(Message msg) {
        switch (msg.what) {
            case 0:
                ChatBean chatBean = (ChatBean) msg.obj;
                TipMsg tipMsg = chatBean.getTipMsg();
                // Code 1005 closes the gift dialog and opens the recharge dialog. Any other tip
                // with text is shown as a toast.
                if (tipMsg.getCode() == 1005) {
                    hideGiftDialogFragment();
                    showRechargeDialog("0");
                } else {
                    if (!TextUtils.isEmpty(tipMsg.getMsg())) {
                        Toasty.info(this, tipMsg.getMsg()).show();
                    }
                }
                break;
            case 1:
                ChatBean cb = (ChatBean) msg.obj;
                addChatMessage(cb);
                //跑马灯
                if (cb != null && cb.getSystemMsg() != null && cb.getSystemMsg().getData() != null) {
                    String text = cb.getSystemMsg().getData().getContent();
                    systemMsgMarquee(text);
                }
                break;
            case 2:
                onChat((ChatBean) msg.obj);
                break;
            case 3:
                onEnter((ChatBean) msg.obj);
                break;
            case 4:
                addChatMessage((ChatBean) msg.obj);
                break;
            case 5:
                onLight((ChatBean) msg.obj);
                break;
            case 6:
                addChatMessage((ChatBean) msg.obj);
                break;
            case 8:
                // Broadcasts the new cuckoo value as a "coin" MessageEvent and keeps a copy in
                // coin.
                EventBus.getDefault().post(new MessageEvent("coin", ((ChatBean) msg.obj).getInfo().getData().getCuckoo()));
                coin = ((ChatBean) msg.obj).getInfo().getData().getCuckoo();
                break;
            case 9:
                onOnline((ChatBean) msg.obj);
                break;
            case 9001:
                getAudienceList((ChatBean) msg.obj);
                break;
            case 10:
                ChatBean giftBean = (ChatBean) msg.obj;
                ShowGift giftMsg = giftBean.getShowGift();
                // Two different self-checks: getUserID decides whether to save the sender's level,
                // and MyApplication's getUserId_2 decides whether to tell the open gift dialog
                // that the send succeeded.
                if (TextUtils.equals(giftMsg.getData().getUser_info().getUser_id(), getUserID())) {
                    String level = giftMsg.getData().getUser_info().getLevel();
                    TLog.error("======================level=========>" + level);
                    AppConfig.getAppConfig().set(this, "level", level);
                }
                if (TextUtils.equals(((ChatBean) msg.obj).getShowGift().getData().getUser_info().getUser_id(), MyApplication.getInstance().getUserId_2())) {
                    if (mGiftDialogFragment != null) {
                        mGiftDialogFragment.sendGiftSuccess(((ChatBean) msg.obj).getShowGift());
                    }
                }
                onShowGift((ChatBean) msg.obj);
                break;
            case 14:
                ChatBean broadBean = (ChatBean) msg.obj;
                onBroad(broadBean);
                break;
            case 15:
                showLit((ChatBean) msg.obj);
                break;
            case 16:
                addChatMessage((ChatBean) msg.obj);
                break;
            case 17:
                addChatMessage((ChatBean) msg.obj);
                break;
            case 29:
                PkMsg pkMsg = ((ChatBean) msg.obj).getPkMsg();
                if (!TextUtils.isEmpty(pkMsg.getMsg())) {
                    Toasty.info(this, pkMsg.getMsg()).show();
                }
                break;
            case 76:
                LuckGiftMsg luckGiftMsg = ((ChatBean) msg.obj).getLuckGiftMsg();
                //按位置分两个队列依次播放
                if (luckGiftMsg.getData().getPosition() == 0) {
                    // A banner starts only when its queue goes from empty to one entry and no
                    // direct child of rlLiveRoot carries that position's tag. If a second banner
                    // arrives while the first plays, the tagged view is present, so the second
                    // waits until the first one's listener polls it.
                    if (topGiftQueue == null) {
                        //第一次获取直播间礼物特效时，初始化
                        topGiftQueue = new LinkedList<>();
                    }
                    topGiftQueue.offer(luckGiftMsg);
                    if (topGiftQueue.size() == 1) {
                        if (!hasLuckGiftView(rlLiveRoot)) {
                            executeNextLuckGift(luckGiftMsg.getData().getPosition());
                        }
                    }
                } else {

                    if (topGiftQueue2 == null) {
                        //第一次获取直播间礼物特效时，初始化
                        topGiftQueue2 = new LinkedList<>();
                    }
                    topGiftQueue2.offer(luckGiftMsg);
                    if (topGiftQueue2.size() == 1) {
                        if (!hasLuckGiftView2(rlLiveRoot)) {
                            executeNextLuckGift(luckGiftMsg.getData().getPosition());
                        }
                    }
                }
                break;
            case 77:
                awardMsgView.addMsg(((ChatBean) msg.obj).getLuckGiftMsg().getData().getContent());
                break;
            case 60:
                // roomBean must be set, because the new content is written into it directly.
                roomBean.setContent((String) msg.obj);
                break;
            case 57:
                HailiaoChangeTtileBean mhailiaoChangeTtileBeanMsg = ((ChatBean) msg.obj).getMhailiaoChangeTtileBeanMsg();
                Log.d("hailiao", "onHandle:-->1 " + mhailiaoChangeTtileBeanMsg.getData().getTitle());
                if (!TextUtils.isEmpty(mhailiaoChangeTtileBeanMsg.getMsg())) {
                    Toasty.info(this, mhailiaoChangeTtileBeanMsg.getMsg()).show();
                }
                break;
            case 58:
                HailiaoBackgroundBean mhailiaoBackgroundBean = ((ChatBean) msg.obj).getMhailiaoBackgroundBean();
                Log.d("hailiao", "onHandle:-->2 " + mhailiaoBackgroundBean.getData().getBackground_url());
                if (!TextUtils.isEmpty(mhailiaoBackgroundBean.getMsg())) {
                    Toasty.info(this, mhailiaoBackgroundBean.getMsg()).show();
                }
                break;
        }
    }

    protected void systemPushLottery(String str) {
        Log.e("====抽奖消息推送====", str);
    }

    /**
     * Checks only the direct children of rlLiveRoot for the "luckGift" tag. hasLuckGiftView2 does
     * the same for "luckGift2".
     */
    private boolean hasLuckGiftView(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // 检查子视图是否为游戏奖励礼物信息视图
            View childView = parent.getChildAt(i);
            if ("luckGift".equals(childView.getTag())) {
                return true;
            }
        }
        return false;
    }

    private boolean hasLuckGiftView2(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // 检查子视图是否为游戏奖励礼物信息视图
            View childView = parent.getChildAt(i);
            if ("luckGift2".equals(childView.getTag())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the next banner for the position: position 0 uses topGiftQueue and any other value
     * uses topGiftQueue2. An empty queue ends the chain, and a queue set to null by onDestroy
     * returns at once.
     */
    private void executeNextLuckGift(int position) {
        if (position == 0) {
            if (topGiftQueue == null) {
                return;
            }
            LuckGiftMsg luckGiftMsg = topGiftQueue.poll();
            if (luckGiftMsg != null) {
                PropertyAnimationUtils.playWithAfter(mthis, false, rlLiveRoot, luckGiftMsg, new SimpleAnimatorListener(position));//启动下一个动画
            }
        } else {
            if (topGiftQueue2 == null) {
                return;
            }
            LuckGiftMsg luckGiftMsg = topGiftQueue2.poll();
            if (luckGiftMsg != null) {
                PropertyAnimationUtils.playWithAfter(mthis, false, rlLiveRoot, luckGiftMsg, new SimpleAnimatorListener(position));//启动下一个动画
            }
        }
    }


    /**
     * Plays the system broadcast banner over rlLiveRoot with the room id, using mHandler for its
     * timing.
     */
    private void onBroad(ChatBean chatBean) {
        BroadCast broadCast = chatBean.getBroadCast();
        PropertyAnimationUtils.playWithAfter(this, mHandler, rlLiveRoot, broadCast, roomId, "systemBroadCast");
    }


    /**
     * A one-element array, so the countdown runnable can change the count in place.
     */
    private int[] time = {20};  //倒计时间
    /**
     * The fog runnable that is currently posted, kept so a new countdown can remove it first.
     */
    private Runnable runnable = null;

    /**
     * 收到礼物
     *
     * @param chatBean
     */
    protected void onShowGift(ChatBean chatBean) {
        SendGiftBean sendGiftBean = new SendGiftBean();
        ShowGift giftMsg = chatBean.getShowGift();
        sendGiftBean.setAvatar(giftMsg.getData().getUser_info().getAvatar());
        sendGiftBean.setGiftid(com.valnovo.live.utils.StringUtils.getInsatance().toInt(giftMsg.getData().getGift_info().getId()));
        sendGiftBean.setGifticon(giftMsg.getData().getGift_info().getIcon());
        sendGiftBean.setNicename(giftMsg.getData().getUser_info().getNice_name());
        sendGiftBean.setGiftname(giftMsg.getData().getGift_info().getName());
        sendGiftBean.setUser_id(com.valnovo.live.utils.StringUtils.getInsatance().toInt(giftMsg.getData().getUser_info().getUser_id()));
        sendGiftBean.setGiftcount(giftMsg.getData().getGift_amount());
        sendGiftBean.setNoble(giftMsg.getData().getUser_info().getNoble());
        sendGiftBean.setAnchorNickName(isVoiceRoom() ? giftMsg.getData().getAnchor_info().getNickname() : null);
        sendGiftBean.setType(giftMsg.getData().getGift_info().getType());
        sendGiftBean.setSvga_url(giftMsg.getData().getGift_info().getSvga_url());
        sendGiftBean.setTotal_multi(giftMsg.getData().getTotal_multi());
        if (giftMsg.getData().getGift_info().getShow_params() != null &&
                !TextUtils.isEmpty(giftMsg.getData().getGift_info().getShow_params().getDuration())) {
            // The duration is copied as fps only when show params exist and carry a non-empty
            // value.
            sendGiftBean.setFps(giftMsg.getData().getGift_info().getShow_params().getDuration());
        }
        showGiftInit(sendGiftBean);
        try {
            long expend = Long.parseLong(giftMsg.getData().getAnchor_income());
            tvTatolGoldNum.setText(NumberUtils.handlerNum(expend));
        } catch (Exception e) {
            e.printStackTrace();
            tvTatolGoldNum.setText(giftMsg.getData().getAnchor_income());
        }
        updateSeatIncome(giftMsg.getData().getUser_id(), giftMsg.getData().getTotal_score());

    }

    protected void updateSeatIncome(String user_id, String total_score) {

    }


    /**
     * Types "0", "2" and "3" join the luxury queue and start playback. Any other type is shown as
     * an ordinary gift inside llShowGiftAnimator.
     */
    protected void showGiftInit(SendGiftBean sendGiftBean) {
        int gift_id = sendGiftBean.getGiftid();
        if (TextUtils.equals("0", sendGiftBean.getType()) || TextUtils.equals("2", sendGiftBean.getType()) || TextUtils.equals("3", sendGiftBean.getType())) {
            GiftUtil.getInstance().getmLuxuryGiftShowQueue().add(sendGiftBean);
            switchPlayAnimation(sendGiftBean);  //启动下一个动画

        } else {
            GiftUtil.getInstance().showOrdinaryGiftInit(this, mHandler, llShowGiftAnimator, sendGiftBean);
        }
    }


    /**
     * 隐藏礼物弹窗
     */
    private void hideGiftDialogFragment() {
        if (mGiftDialogFragment != null) {
            mGiftDialogFragment.dismiss();
        }
    }


    /**
     * Plays one luxury gift: type "2" as SVGA in giftView, type "3" as an mp4 effect in
     * evaAnimView, and other types by gift id. Each completion callback calls this method again
     * with the bean it receives, so playback continues as a chain through GiftUtil.
     */
    protected void switchPlayAnimation(SendGiftBean sendGiftBean) {

        if (TextUtils.equals("2", sendGiftBean.getType())) {
            GiftUtil.getInstance().showSvgaGiftAnim(this, sendGiftBean, giftView, new GiftSwitchPlayAnimListener() {
                //播放完毕
                @Override
                public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                    switchPlayAnimation(sendGiftBean);
                }
            });
            return;
        }
        if (TextUtils.equals("3", sendGiftBean.getType())) {
            if (evaDownloader == null) {
                evaDownloader = new EvaDownloader(this);
            }
            // A malformed URL or a decode error starts nothing for this gift, and no completion
            // callback follows from it.
            try {
                evaDownloader.decodeFromURL(new URL(sendGiftBean.getSvga_url()), new EvaDownloader.ParseCompletion() {
                    @Override
                    public void onComplete(EvaVideoEntity videoItem) {
                        GiftUtil.getInstance().playMp4GiftAnim(sendGiftBean, videoItem, evaAnimView, new GiftSwitchPlayAnimListener() {
                            @Override
                            public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                                switchPlayAnimation(sendGiftBean);
                            }

                        });
                    }

                    @Override
                    public void onError() {
                    }
                }, null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return;
        }
        // Ids 98, 99 and 96 and the default case use loadBigGift; 100, 97 and 101 use their own
        // GiftUtil animations. When a resource is missing, startAnim plays a fallback in the
        // default gift views and is given the same listener.
        int gift_id = sendGiftBean.getGiftid();
        switch (gift_id) {
            case 98:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 100:
                GiftUtil.getInstance().showAngelAnimation(this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 99:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 96:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 208://迷雾特效
                GiftUtil.getInstance().loadBigGiftByFog(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        //非主播、非送礼人，且处于排位PK时显示迷雾
                        if (!TextUtils.equals(userType, "Anchor")) {
                            if (!TextUtils.equals(userId, getUserID())) {
                                if (TextUtils.equals(pk_type, "pk_rank")) {
                                    if (giftId == 208) {
                                        llFogShelter.setVisibility(View.VISIBLE);
                                        onFogCountDown(20);//迷雾倒计20秒
                                    }
                                }
                            }
                        }
                        if (sendGiftBean != null) {
                            switchPlayAnimation(sendGiftBean);
                        }
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 131:
            case 132:
                // 132 is rewritten to 131 before loading, so both ids play one resource.
                // updateGuard then refreshes the guard avatar.
                sendGiftBean.setGiftid(131);
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                updateGuard();
                break;
            case 97:
                // Takes the avatar from anchorBean when it is set and from anchorInfo otherwise,
                // so one of the two must be non-null.
                String avatar = anchorBean == null ? anchorInfo.getAvatar() : anchorBean.getAvatar();
                GiftUtil.getInstance().showNewCastalAnimation(this, mHandler, viewLiveContent, avatar, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            case 101:
                GiftUtil.getInstance().showCuteGirlAnimation(this, mHandler, viewLiveContent, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
            default:
                GiftUtil.getInstance().loadBigGift(this, mSurfaceView, sendGiftBean, new GiftSwitchPlayAnimListener() {
                    @Override
                    public void onComplete(int giftId, String userId, SendGiftBean sendGiftBean) {
                        switchPlayAnimation(sendGiftBean);
                    }

                    @Override
                    public void onMissingResource(int giftId, String userId, SendGiftBean sendGiftBean) {
                        GiftUtil.getInstance().startAnim(ShowLiveActivityBase.this, sendGiftBean, consDefaultGift, flDefaultGift, ivSun, ivIcon, this);
                    }
                });
                break;
        }
    }


    /**
     * Restarts the fog countdown. It removes any running runnable, then runs once at once and
     * again every second. For start 20, the first run leaves 19, and the twentieth run, about 19
     * seconds later, reaches 0 and hides the fog.
     */
    protected void onFogCountDown(int start) {
        TLog.error("==================onFogCountDown=>start");
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
            runnable = null;
        }
        time = new int[]{
                start
        };
        runnable = new Runnable() {
            @Override
            public void run() {
                time[0]--;//每秒减一
                TLog.error("==================onFogCountDown=>" + time[0]);
                if (time[0] < 1) {  // 当数字到0时停止
                    llFogShelter.setVisibility(View.GONE);
                    mHandler.removeCallbacks(this);//让指定的runnable不再执行
                } else {
                    mHandler.postDelayed(this, 1000);//继续循环
                }
            }
        };
        mHandler.postDelayed(runnable, 0);
    }

    /**
     * 更新守护
     */
    private void updateGuard() {
        // Refetches the anchor's guard list and loads the first guard's avatar, rounded, into
        // ivShou. An empty list leaves the image unchanged.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", anchorUid);
        AppApiService.getInstance().guardList(params, new NetObserver<BaseResponse<List<GuardListBean>>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<List<GuardListBean>> response) {
                List<GuardListBean> allGuard = response.getData();
                if (allGuard.size() > 0) {
                    String avatar = allGuard.get(0).getAvatar();
                    GlideUtil.getInstance().loadRound(mthis, avatar, ivShou);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 加入直播间
     *
     * @param msg
     */

    protected void onEnter(ChatBean msg) {
        // Types 1 and 2 queue a join animation. A noble with a non-empty enter_url also gets a
        // banner titled with the nickname plus the message content. The message is added to the
        // chat in every case.
        EnterMsg enterMsg = msg.getEnterMsg();
        if (enterMsg.getData().getType() != 0
                && (enterMsg.getData().getType() == 1 || enterMsg.getData().getType() == 2)) {
            joinRoomAnimation(enterMsg);
        }
        if (enterMsg.getData().getUser_info().getNoble() != null && enterMsg.getData().getUser_info().getNoble().is_noble() == 1) {
            if (enterMsg.getData().getUser_info().getNoble().getEnter_url() != null && !TextUtils.isEmpty(enterMsg.getData().getUser_info().getNoble().getEnter_url())) {
                enterMsg.getData().getUser_info().getNoble().setTitle(enterMsg.getData().getUser_info().getNice_name() + enterMsg.getData().getContent());
                lvEnterRoomView.addTimes(enterMsg.getData().getUser_info().getNoble());
            }
        }
        addChatMessage(msg);
    }

    private void joinRoomAnimation(EnterMsg enterMsg) {
        // The head of mJoinRoomAnimationQueue stays in the list while it is playing. It is removed
        // only when its animation finishes or fails to load, so a size of 1 right after adding means nothing is
        // playing yet.
        mJoinRoomAnimationQueue.add(enterMsg.getData());
        if (mJoinRoomAnimationQueue.size() == 1) {
            startJoinRoomAnimation();
        }
    }


    /**
     * 开始进房动画
     */
    private void startJoinRoomAnimation() {
        // Plays the head of the queue without removing it. Type 1 slides a level badge and "<nick>
        // entered" text, with the star, in from the right over 1.5 s, then pulses the star; 1.5 s
        // later both views are parked off screen and the next entry starts. Type 2 decodes the
        // mount SVGA, and animationView's callback handles its finish.
        EnterMsg.DataBean dataBean = mJoinRoomAnimationQueue.get(0);
        EnterMsg.DataBean.UserInfoBean mUserInfo = dataBean.getUser_info();
        int enterType = dataBean.getType();
        if (enterType == 1) {//普通进房动画
            mFlOne.setVisibility(View.VISIBLE);
            // The span covers the first of the two spaces, which gives the badge a slot before the
            // name; the badge is scaled to 34 by 14 dp.
            SpannableStringBuilder builder = new SpannableStringBuilder("  ");
            Drawable drawable = getResources().getDrawable(LiveUtils.getLevelRes(mUserInfo.getLevel()));
            int x = DimensUtil.getInsatance().dp2px(this, 34);
            int y = DimensUtil.getInsatance().dp2px(this, 14);
            drawable.setBounds(0, 0, x, y);
            VerticalImageSpan imageSpan = new VerticalImageSpan(drawable);
            builder.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(mUserInfo.getNice_name() + StringUtils.getString(R.string.enter_room));
            tvLiveJoinRoomAnimation.setText(builder);
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(tvLiveJoinRoomAnimation, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(ivStar, "translationX", DimensUtil.getInsatance().getwidthPixels(this), 0);
            AnimatorSet set = new AnimatorSet();
            set.playTogether(animator1, animator2);
            set.setDuration(1500);
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    PropertyValuesHolder pvhx1 = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.5f, 0.5f, 0.8f);
                    PropertyValuesHolder pvhy1 = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.5f, 0.5f, 0.8f);
                    ObjectAnimator mAnimator2 = ObjectAnimator.ofPropertyValuesHolder(ivStar, pvhx1, pvhy1);
                    mAnimator2.setDuration(1500);
                    mAnimator2.setRepeatCount(ObjectAnimator.INFINITE);
                    mAnimator2.start();
                    // After onDestroy, mHandler is null, so the chain stops here.
                    if (mHandler == null) {
                        return;
                    }
                    mHandler.postDelayed(() -> {
                        tvLiveJoinRoomAnimation.setX(DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this) * 2);
                        ivStar.setX(DimensUtil.getInsatance().getwidthPixels(ShowLiveActivityBase.this) * 2);
                        mJoinRoomAnimationQueue.remove(0);
                        if (mJoinRoomAnimationQueue.size() != 0) {
                            startJoinRoomAnimation();
                        }
                    }, 1500);
                }
            });
        } else if (enterType == 2) {//坐骑进房动画
            if (!TextUtils.isEmpty(dataBean.getUser_info().getMount_url())) {
                SVGAParser svgaParser = new SVGAParser(this);
                try {
                    svgaParser.decodeFromURL(new URL(dataBean.getUser_info().getMount_url()), new SVGAParser.ParseCompletion() {
                        @Override
                        public void onComplete(SVGAVideoEntity mParsedFile) {
                            animationView.setVideoItem(mParsedFile);
                            animationView.startAnimation();
                        }

                        @Override
                        public void onError() {
                            // A decode error drops this entry and continues with the next one.
                            mJoinRoomAnimationQueue.remove(0);
                            if (mJoinRoomAnimationQueue.size() != 0) {
                                startJoinRoomAnimation();
                            }
                        }
                    }, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    protected void onLight(ChatBean msg) {
        addChatMessage(msg);
    }

    private void addAudience() {
    }


    /**
     * enterRoom must be non-null here, because its guard list supplies the first slot.
     */
    private void getAudienceList(ChatBean chatBean) {

        getAudienceList1(enterRoom.getGuard(), chatBean);

    }

    /**
     * Clears the adapter, puts one guard slot first, then adds one item per socket audience entry,
     * and redraws once. The loop reads only guards.get(0). With no guards, a placeholder guard
     * with empty avatar and id is added, and tapping it still goes to guardJump.
     */
    private void getAudienceList1(List<Guard> guards, ChatBean chatBean) {
        //清空所有数据
        audienceAdapter.clear();
        if (enterRoom != null && guards.size() > 0) {
            for (int x = 0; x < 1; x++) {
                Guard mGuard = guards.get(x);
                OnlineAudienceBean audienceBean = new OnlineAudienceBean();
                audienceBean.setGuard(true);
                audienceBean.setAvatar(mGuard.getGuard_avatar());
                audienceBean.setUser_id(mGuard.getGuard_uid());
                audienceAdapter.add(audienceBean);
            }
        } else {
            OnlineAudienceBean audienceBean = new OnlineAudienceBean();
            audienceBean.setGuard(true);
            audienceBean.setAvatar("");
            audienceBean.setUser_id("");
            audienceAdapter.add(audienceBean);
        }
        //真实观众
        for (AllAudience.DataBean mAuier : chatBean.getAllAudience().getData()) {
            //设置观众列表
            OnlineAudienceBean mOnlineAudie = new OnlineAudienceBean();
            mOnlineAudie.setAvatar(mAuier.getAvatar());
            mOnlineAudie.setGuard(false);
            mOnlineAudie.setLevel(mAuier.getLevel());
            mOnlineAudie.setNickname(mAuier.getNickname());
            mOnlineAudie.setUser_id(mAuier.getUser_id().toString());
            mOnlineAudie.setNoble(mAuier.getNoble());
            mOnlineAudie.setScore(mAuier.getScore());
            audienceAdapter.add(mOnlineAudie);
        }
        audienceAdapter.notifyDataSetChanged();
    }

    /**
     * Writes the online total to per_num and to tvLiveNum, the latter with "人" appended. Without
     * data, the empty addAudience runs instead.
     */
    protected void onOnline(ChatBean msg) {
        OnlineTotal mOnlineTotal = msg.getOnlineTotal();
        if (mOnlineTotal != null && tvLiveNum != null) {
            per_num.setText(String.format(mOnlineTotal.getData().getTotal()));
            tvLiveNum.setText(String.format("%s人", mOnlineTotal.getData().getTotal()));
        } else {
            addAudience();
        }

    }

    /**
     * 获取关注状态
     */
    protected void getFollow(String uid) {
        // Status 0 shows the follow button. Any other status hides it, shows a success toast,
        // tells the room, and marks anchorInfo as followed when uid is the anchor's id.
        Map<String, Object> params = new HashMap<>();
        params.put("user_id", uid);
        AppApiService.getInstance().getFollow(params, new NetObserver<BaseResponse<LiveSetBean>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<LiveSetBean> response) {
                if (response.getData().getStatus() == 0) {
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (tvAttention != null) {
                        tvAttention.setVisibility(View.GONE);
                    }
                    Toasty.info(mthis, StringUtils.getString(R.string.toast_follow_success)).show();
                    if (wsChatService != null) {
                        wsChatService.sendFollow(roomId, getUserID());
                    }
                    if (anchorInfo != null && anchorInfo.getUser_id().equals(uid)) {
                        anchorInfo.setIs_follow(1);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    protected void onChat(ChatBean msg) {
        // The four listed danmu types go to the chat list, stamped with this room's id. Other
        // messages go to the danmaku view when isDanmu is set, go to the chat when type is "1",
        // and are dropped otherwise.
        ChatMsg chatMsg = msg.getChatMsg();
        if ("sendLuckyBoxMsg".equals(chatMsg.getData().getDanmuType())
                || "sendSweetMsg".equals(chatMsg.getData().getDanmuType())
                || "sendStarMsg".equals(chatMsg.getData().getDanmuType())
                || "sendLotteryMsg".equals(chatMsg.getData().getDanmuType())) {
            msg.setRoom_id(roomId);
            addChatMessage(msg);
        } else {
            if (chatMsg.getData().getIsDanmu()) {
                onDanmu(msg);
            } else {
                if (TextUtils.equals(chatMsg.getData().getType(), "1")) {//type 1 聊天
                    addChatMessage(msg);
                }
            }
        }
    }

    private void onDanmu(ChatBean msg) {
        // Saves the level when this user sent the danmaku. Messages without a user id are not
        // shown.
        ChatMsg chatMsg = msg.getChatMsg();
        String userId = chatMsg.getData().getUser_info().getUser_id();
        if (TextUtils.equals(userId, getUserID())) {
            String level = chatMsg.getData().getUser_info().getLevel();
            AppConfig.getAppConfig().set(this, "level", level);
        }
        if (!TextUtils.isEmpty(userId)) {
            lvDanmuView.addTimes(msg);
        }
    }

    protected void addDanmu(final ChatBean c) {
        // Loads the sender's avatar cropped to a circle. Once it is ready, it builds a DanMu from
        // the sender's id, nickname, content and level and hands it to danMuControl.
        Glide.with(this).applyDefaultRequestOptions(RequestOptions.circleCropTransform()).asDrawable().load(c.getChatMsg().getData().getUser_info().getAvatar()).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                DanMu mDanMu = new DanMu(c.getChatMsg().getData().getUser_info().getUser_id(),
                        c.getChatMsg().getData().getUser_info().getNice_name(),
                        c.getChatMsg().getData().getContent(), c.getChatMsg().getData().getUser_info().getLevel(),
                        resource);
                danMuControl.addDanmu(ShowLiveActivityBase.this, mDanMu);
            }
        });
    }

    protected void addChatMessage(ChatBean c) {
        // A chat line goes to one of three places: msgBeans in history mode; straight into view
        // when the list is at the bottom; or the visible list plus mChatCache, with a "n 条新信息"
        // badge, while the user reads older lines.
        ChatListAdapter adapter = mChatListAdapter;
        List<ChatBean> beans = mListChats;
        //消息超过100条时删除第一条
        if (beans.size() > 100) {
            beans.remove(0);
        }
        if (isHistoryMsg) {
            msgBeans.add(c);
            mChatListAdapter.setDuration(0);
        } else {
            mChatListAdapter.setDuration(300);
            if (isListViewFlag) {
                tvCacheChat.setVisibility(View.GONE);
                beans.add(c);
                updateChatAdapter();
            } else {
                // More than six arrivals since the user stopped scrolling forces a jump to the
                // bottom. With a baseline of 2, the jump happens when the cache already holds 9.
                if (currentChatCache < mChatCache.size()) {
                    if (mChatCache.size() - currentChatCache > 6) {
                        tvCacheChat.setVisibility(View.GONE);
                        isListViewFlag = true;
                        // This path adds c to mListChats only, because the jump clears mChatCache.
                        beans.add(c);
                        updateChatAdapter();
                        return;
                    }
                }
                beans.add(c);
                mChatCache.add(c);
                adapter.notifyDataSetChanged();
                tvCacheChat.setText(mChatCache.size() + " 条新信息");
                tvCacheChat.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Redraws, scrolls to the last item, and resets the cache and its baseline. When the list view
     * is gone, the scroll and the reset are skipped.
     */
    public void updateChatAdapter() {
        mChatListAdapter.notifyDataSetChanged();
        if (lvLiveRoom != null) {
            int lastVisiblePosition = mChatListAdapter.getItemCount() - 1;
            lvLiveRoom.scrollToPosition(lastVisiblePosition);
            mChatCache.clear();
            currentChatCache = 0;
        }
    }

    /**
     * 显示聊天输入框或收起软键盘
     *
     * @param status
     */
    protected void changeEditStatus(boolean status, JSONObject jsonObject) {
        // True focuses the input, prefills "@nick " with the cursor at the end when the JSON asks
        // for it, toggles the keyboard, and shows the edit bar in place of the bottom menu. A JSON
        // missing either key prints the error but still swaps the bars. False restores the menu
        // only when the edit bar is showing and the keyboard is up.
        if (status) {
            etLiveChatInput.setFocusable(true);//设置能够获取焦点
            etLiveChatInput.setFocusableInTouchMode(true);//设置为触摸模式
            etLiveChatInput.requestFocus();
            String nickName;
            try {
                if (jsonObject != null) {
                    nickName = jsonObject.getString("nickname");
                    boolean isAboutMe = jsonObject.getBoolean("isAboutMe");
                    if (isAboutMe) {
                        etLiveChatInput.setText("@".concat(nickName).concat(" "));
                        etLiveChatInput.setSelection(etLiveChatInput.getText().toString().length());
                    }
                    InputMethodUtils.toggleSoftKeyboardState(this);
                } else {
                    InputMethodUtils.toggleSoftKeyboardState(this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            llLiveChatEdit.setVisibility(View.VISIBLE);
            llBottomMenu.setVisibility(View.GONE);
        } else {
            if (llLiveChatEdit.getVisibility() != View.GONE) {
                if (InputMethodUtils.isShowSoft(this)) {
                    InputMethodUtils.closeSoftKeyboard(this);
                    llBottomMenu.setVisibility(View.VISIBLE);
                    llLiveChatEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Praise bubbles and danmaku resume with the page. The bubbles stop in onStop and the danmaku
     * pauses in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        bubbleView.start();
        danMuControl.resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        bubbleView.stop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        danMuControl.pause();
    }

    /**
     * Clears both banner queues so that pending banner listeners stop, destroys the danmaku
     * control, drops all handler callbacks, stops the broadcast timer, unregisters from EventBus,
     * stops the screen-shot service and unbinds the record service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (topGiftQueue != null) {
            topGiftQueue.clear();
            topGiftQueue = null;
        }
        if (topGiftQueue2 != null) {
            topGiftQueue2.clear();
            topGiftQueue2 = null;
        }
        if (danMuControl != null) {
            danMuControl.destroy();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // The broadcast clock stops with the page: leaving a room without closing it finishes the page.
        if (mTimer != null) {
            stopTimer();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService != null) {
                stopService(shotScreenService);
            }
        }
        if (connection != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                unbindService(connection);
            }
        }
    }

    /**
     * Reuses one recharge dialog and does nothing while it is added, visible or being removed.
     * isCallback and from "liveRoom" go into its arguments.
     */
    protected void showRechargeDialog(String isCallback) {
        if (rechargeDialogFragment == null) {
            rechargeDialogFragment = new ShortcutRechargeDialogFragment();
        }
        if (rechargeDialogFragment.isAdded() || rechargeDialogFragment.isVisible() || rechargeDialogFragment.isRemoving()) {
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("isCallback", isCallback);
            bundle.putString("from", "liveRoom");
            rechargeDialogFragment.setArguments(bundle);
            rechargeDialogFragment.onAttach(this);
            rechargeDialogFragment.show(getSupportFragmentManager(), "ShortcutRechargeDialogFragment");
        }
    }

    /**
     * Uses the same reuse rule for the private-message dialog. Its message-count callback shows or
     * hides the red dot.
     */
    protected void showPmDialog() {
        if (pmDialogFragment == null) {
            pmDialogFragment = new PmDialogFragment();
        }
        if (pmDialogFragment.isAdded() || pmDialogFragment.isVisible() || pmDialogFragment.isRemoving()) {
            return;
        } else {
            pmDialogFragment.setMsg(MsgCount -> {
                //消息数量
                if (MsgCount == 0) {
                    ViewDot.setVisibility(View.GONE);
                } else {
                    ViewDot.setVisibility(View.VISIBLE);
                }
            });
            pmDialogFragment.show(getSupportFragmentManager(), "PmDialogFragment");
        }
    }

    /**
     * The broadcast clock from startTimer. mTimer and timerTask are created together.
     */
    protected Timer mTimer;
    protected TimerTask timerTask;

    protected void createCountdownThread() {
        // Ticks once a second, starting from the moment of subscription. Outside PK it hides the
        // countdown image. In PK, ticks 0 to 9 show the matching arrayId frame shrinking from full
        // size to zero over 500 ms, and later ticks do nothing. The disposable is added to the
        // activity's composite.
        Disposable disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    if (!isPkstate) {//非PK状态时隐藏倒计时
                        if (mCountDownIv != null) {
                            mCountDownIv.setVisibility(View.GONE);
                        }
                        return;
                    }
                    if (t < 10) {
                        if (mCountDownIv != null) {
                            mCountDownIv.setVisibility(View.VISIBLE);
                            mCountDownIv.setImageResource(arrayId[t.intValue()]);
                            mCountDownIv.setScaleX(0f);
                            mCountDownIv.setScaleY(0f);
                            ObjectAnimator animator1 = ObjectAnimator.ofFloat(mCountDownIv, "scaleX", 1f, 0f);
                            animator1.setDuration(500);
                            ObjectAnimator animator2 = ObjectAnimator.ofFloat(mCountDownIv, "scaleY", 1f, 0f);
                            animator2.setDuration(500);
                            AnimatorSet animatorSetScale = new AnimatorSet();
                            animatorSetScale.playTogether(animator1, animator2);
                            animatorSetScale.start();
                        }

                    }
                });
        addCompositeDisposable(disposable);
    }

    protected void onShare() {
        // Fetches the share data and toggles the share dialog. The dialog and its arguments are
        // built on the first success only, and later calls reuse them.
        Map<String, Object> params = new HashMap<>();
        params.put("type", "live");
        params.put("anchor", anchorUid);
        params.put("room_id", roomId);
        AppApiService.getInstance().getShareParams(params, new NetObserver<BaseResponse<ShareResponse>>(mthis, false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<ShareResponse> response) {
                LogUtils.wTag("分享成功", new Gson().toJson(response));

                ShareResponse share_info = response.getData();
                if (mShareLiveRoomDialog == null) {
                    mShareLiveRoomDialog = new ShareLiveRoomDialog();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ShareResponse", share_info);
                    bundle.putString("hide", "hide");
                    mShareLiveRoomDialog.setArguments(bundle);
                }

                if (mShareLiveRoomDialog.isAdded() || mShareLiveRoomDialog.isShowing()) {
                    mShareLiveRoomDialog.dismiss();
                } else {
                    mShareLiveRoomDialog.show(getSupportFragmentManager(), ShareLiveRoomDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }


    //开播计时
    protected void startTimer() {
        // Counts elapsed seconds from 0 and writes them on the UI thread once a second; after 3725
        // seconds the label reads 01:02:05.
        mTimer = new Timer();
        timerTask = new TimerTask() {
            int cnt = 0;

            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (mTvTimer != null) {
                        mTvTimer.setText(getStringTime(cnt++));
                    }
                });
            }
        };
        mTimer.schedule(timerTask, 0, 1000);
    }

    @BindView(R.id.time)
    TextView mTvTimer;

    private String getStringTime(int cnt) {
        // Hours do not wrap, so 360000 seconds gives "100:00:00".
        int hour = cnt / 3600;  //秒数 转换小时
        int min = cnt % 3600 / 60;  //秒数 转换分
        int second = cnt % 60; //秒数 转换秒
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hour, min, second);
    }

    protected void stopTimer() {
        // timerTask must be non-null here. Cancelling the task and then the Timer stops any
        // further runs.
        if (!timerTask.cancel()) {
            timerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }


    String backgroundId = "";

    /**
     * Toggles the reused dialog, passing the clicked link and its view_height as arguments.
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
            liveNiuDanJiDialogFragment.show(getSupportFragmentManager(), "LiveNiuDanJiDialogFragment", true);
        }
    }


    /**
     * Toggles the reused record-result dialog, passing type 1, the recording duration and the
     * image path.
     */
    public void showRecordVideoDialog(long stopRecordingTime, String imgPathString) {
        if (recordVideoDialogFragment == null) {
            recordVideoDialogFragment = new RecordVideoDialogFragment();
        }
        if (recordVideoDialogFragment.isAdded()) {
            recordVideoDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            bundle.putLong("duration", stopRecordingTime);
            bundle.putString("path", imgPathString);
            recordVideoDialogFragment.setArguments(bundle);
            recordVideoDialogFragment.show(getSupportFragmentManager(), "recordVideoDialogFragment", true);
        }
    }


    @Override
    public boolean isSetFullScreen() {
        return true;
    }

}
