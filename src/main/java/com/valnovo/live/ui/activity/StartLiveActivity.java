/*
 * Runs the anchor's side of a live broadcast in one of two modes, chosen by the isHiChat extra. In
 * camera mode, V2TXLivePusher pushes the camera stream, with PK battles and co-host video tiles on
 * top. In voice-room mode, TRTCVoiceRoom carries the audio and seats are drawn by
 * VoiceRoomSeatAdapter or HiChatRadioLinkView2. initView and initData read the launch Bundle into
 * fields inherited from ShowLiveActivityBase, then start initLiveTencentPlay or
 * initVideoTencentPlay; socket messages reach the Handler built in initHandler and are dispatched
 * by msg.what. seatChangeList is the shared seat model that socket handlers, mute and kick actions
 * edit in place, and findNodel redraws whichever seat view is visible. Closing goes through
 * onClickGoBack or showPW, then videoPlayerEnd, which stops players, the pusher and the socket
 * room.
 */
package com.valnovo.live.ui.activity;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.dialog.DetailConnectVoiceDialog;
import com.valnovo.live.dialog.LianmaiDialog;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.response.bean.AudienceEntity;
import com.valnovo.live.entity.response.bean.CloseRoomBean;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.entity.response.bean.MsgEntity;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.entity.response.socket.PkResult;
import com.valnovo.live.entity.response.socket.RefreshRedPacketMsg;
import com.valnovo.live.entity.response.socket.RefreshReplyLinkmicMsg;
import com.valnovo.live.service.ShotScreenService;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.BeautyStickersDialogFragment;
import com.valnovo.live.ui.fragment.dialog.RoomSetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SettingSoundEffectDialog;
import com.valnovo.live.ui.fragment.dialog.SongAgainDialog;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.hichat.widget.AudioEffectPanel;
import com.valnovo.live.ui.hichat.widget.ConnectionSettPanel;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.utils.AppInitDataUtil;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.MoveTXCloudVideoView;
import com.valnovo.live.view.RecordLrcView;
import com.valnovo.live.view.new_view.LiveGoodsCouponWindowView;
import com.valnovo.live.view.new_view.LiveGoodsWindowView;
import com.valnovo.live.widget.CircleSeekBar;
import com.valnovo.live.widget.LiveLinkMicSettingDialog;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.widget.EffectControlView;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePushListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.text.TextUtils;
import android.util.Log;
import androidx.recyclerview.widget.GridLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.config.Constants;
import com.valnovo.live.entity.GoodsCouponModel;
import com.valnovo.live.entity.response.bean.BeautyParams;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.new_view.MyToast;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import java.io.File;
import org.greenrobot.eventbus.EventBus;
import android.annotation.SuppressLint;
import android.app.Service;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import com.google.gson.Gson;
import com.valnovo.live.entity.response.bean.EarMonitorInstance;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.hichat.model.VoiceRoomManager;
import com.valnovo.live.utils.FilterUtils;
import com.tencent.trtc.TRTCCloudDef;
import java.lang.ref.WeakReference;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import com.valnovo.live.widget.LiveLinkUser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.view.ViewTreeObserver;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.bean.AckLive;
import com.valnovo.live.entity.response.bean.JoinAgainAck;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.DeviceUtils;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import io.reactivex.disposables.Disposable;
import java.math.BigDecimal;
import android.content.DialogInterface;
import android.os.Message;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.RedPacketInfo;
import com.valnovo.live.entity.response.bean.Speak;
import com.valnovo.live.entity.response.socket.Acing;
import com.valnovo.live.entity.response.socket.BeginPk;
import com.valnovo.live.entity.response.socket.BuildLinkMicMsg;
import com.valnovo.live.entity.response.socket.DenyConnectMsg;
import com.valnovo.live.entity.response.socket.FinishLinkMicMsg;
import com.valnovo.live.entity.response.socket.Pking;
import com.valnovo.live.entity.response.socket.SwitchMode;
import com.valnovo.live.entity.response.socket.UpdatePkEnergy;
import com.valnovo.live.event.InviteEvent;
import com.valnovo.live.ui.fragment.dialog.PkInviteDialogFragment;
import com.valnovo.live.ui.hichat.dialog.GameIntroductionDialog;
import com.valnovo.live.ui.hichat.model.EnterSeatBean;
import com.valnovo.live.ui.hichat.model.VoiceBean;
import com.valnovo.live.websocket.ChatBean;
import com.star.baselibrary.util.LogUtils;
import java.util.Collections;
import android.animation.ObjectAnimator;
import butterknife.OnClick;
import com.valnovo.live.entity.ContributionBean;
import com.valnovo.live.ui.fragment.dialog.InputFragment;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.activity.HiChatRadioLinkActivity;
import com.valnovo.live.ui.hichat.dialog.GameType;
import com.valnovo.live.ui.live.activity.LiveStreamingGoodsActivity;
import com.valnovo.live.utils.BraetheInterpolator;
import com.valnovo.live.view.CommonDialog;
import com.star.baselibrary.util.SizeUtils;
import com.valnovo.live.callback.OnLianMaiResult;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.view.Gravity;
import com.valnovo.live.entity.LrcRow;
import com.valnovo.live.entity.response.MusicRespone;
import com.valnovo.live.event.GaoBaiEvent;
import com.valnovo.live.listener.DialogListener;
import com.valnovo.live.ui.fragment.dialog.ResolutionDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SongLrcFeekBackDialog;
import com.valnovo.live.ui.hichat.activity.HiChatMoreFunActivity;
import com.valnovo.live.utils.MD5Util;
import com.valnovo.live.utils.lrc.DefaultLrcBuilder;
import com.valnovo.live.view.DialogLiveGame;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadListener;
import com.star.baselibrary.dialog.MessageDialog;
import com.tencent.liteav.audio.TXAudioEffectManager;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Random;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.animation.Animator;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import com.valnovo.live.event.RecordAvailableEvent;
import com.valnovo.live.listener.PKDialogListener;
import com.valnovo.live.ui.fragment.dialog.SetPKDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.utils.Util;
import com.valnovo.live.utils.VoicePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ListView;
import androidx.annotation.Nullable;
import com.valnovo.live.entity.response.socket.AskPk;
import com.valnovo.live.event.startShotScreen;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.MixStreamUtil;
import com.valnovo.live.view.PKMatchAlertDialog;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import java.util.Iterator;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.event.AcceptEvent;
import com.valnovo.live.event.CallDownEvent;
import com.valnovo.live.event.ConnectVoiceEvent;
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.event.startShotFinishScreen;
import com.valnovo.live.listener.GiftDialogListener;
import com.valnovo.live.ui.fragment.dialog.GiftDialogFragment;
import com.valnovo.live.ui.hichat.dialog.HiChatSetListDialog;
import com.valnovo.live.ui.hichat.dialog.SetType;
import com.valnovo.live.ui.live.entity.LiveGoodsDiscountBean;
import com.valnovo.live.ui.live.entity.SAnchorAddGoodsBean;
import cn.tillusory.sdk.TiSDKManager;
import cn.tillusory.sdk.bean.TiRotation;
import com.valnovo.live.entity.response.ActivityConnectVoice;
import com.valnovo.live.event.ApplyNum;
import com.valnovo.live.event.ApplyQueueEvent;
import com.tencent.live2.V2TXLivePusherObserver;

/**
 * Anchor-side live room screen. It handles the bottom toolbar, beauty panels, PK entry, co-host
 * video tiles and, in HiChat mode, the TRTC voice room seats and seat invitations.
 */
// Live-room activity: seat invitations, microphone muting, seat kicks, connection details and the lyrics view.
/**
 * Host-side live screen: countdown and stream start, PK setup and teardown, hi-chat rooms, and
 * closing the live.
 */
//主播开播界面
/**
 * 启动直播界面
 */
/**
 * Anchor-side live room screen: video pushing, voice room seats, link mic and lyrics.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    private static final String TAG = StartLiveActivity.class.getSimpleName();

    private static final int[] MESSAGE_USERNAME_COLOR_ARR = {R.color.trtcvoiceroom_color_msg_1,
            R.color.trtcvoiceroom_color_msg_2,
            R.color.trtcvoiceroom_color_msg_3,
            R.color.trtcvoiceroom_color_msg_4,
            R.color.trtcvoiceroom_color_msg_5,
            R.color.trtcvoiceroom_color_msg_6,
            R.color.trtcvoiceroom_color_msg_7};

    protected String mUserName;
    protected String mUserAvatar;
    protected int mAudioQuality;
    protected String mSelfUserId;
    protected TRTCVoiceRoom mTRTCVoiceRoom;// 语音聊天室部分
    /**
     * Parsed from the string roomId in initVideoTencentPlay, so voice-room mode needs a numeric
     * room id. The same number is the TRTC room, the VoiceRoomManager group, and, as a string, the
     * room sent with switchRoomMode and hailiaoChangeBackGround.
     */
    protected int mRoomId;                     //房间id
    /**
     * onTRTCRoomCreateSuccess treats this error code from VoiceRoomManager.createRoom as success.
     * The anchor stays in the room when the chat group for this room id already exists; any other
     * error ends the activity.
     */
    public static final int ERROR_ROOM_ID_EXIT = -1301;

    /**
     * Bundle keys that match the literal keys read in the voice-room branch of initData.
     */
    protected static final String VOICEROOM_ROOM_NAME = "room_name";
    protected static final String VOICEROOM_ROOM_COVER = "room_cover";
    protected static final String VOICEROOM_NEED_REQUEST = "need_request";
    protected static final String VOICEROOM_AUDIO_QUALITY = "audio_quality";

    protected String mRoomName;
    protected String mRoomCover;               //房间封面

    @BindView(R.id.rv_seat)
    RecyclerView mRvSeat;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveSet;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;//美颜
    //连麦
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.iv_micphone)
    ImageView iv_micphone;      //切换麦克风
    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;
    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianMai;

    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;

    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;
    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;

    /**
     * Read from the "need_request" extra and handed to TRTCVoiceRoom as roomParam.needRequest when
     * createRoom builds a new room.
     */
    protected boolean mNeedRequest;
    /**
     * Set to 20 in initVideoTencentPlay. checkButtonPermission tests for that value, so the music
     * button opens the audio panel only after voice-room setup has begun.
     */
    protected int mCurrentRole;
    protected AudioEffectPanel mAnchorAudioPanel;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    /**
     * Looked up by user id in recvTakeSeat, getTempUserInfo and seatInvite. When an id has no
     * entry, those methods fall back to the bare user id: the applicant's name becomes the id, and
     * seatInvite sends a fresh pickSeat invitation.
     */
    protected Map<String, MemberEntity> mMemberEntityMap;//当前房间或私聊成员集合
    protected List<MemberEntity> mMemberEntityList;

    protected List<MsgEntity> mMsgEntityList;   //评论列表

    protected ConnectionSettPanel mconnectionSettPanel;
    /**
     * 选择成员弹窗
     */
    protected SelectMemberView mViewSelectMember;

    protected LinkedList<AudienceEntity> mAudienceEntityList;
    /**
     * Keys and values are both the applicant's user id; the map size is the applicant count shown
     * on screen.
     */
    //申请上麦数据集合
    //申请消息
    private Map<String, String> mTakeSeatInvitationMap;/***上麦申请**/

    /**
     * Written by updateMuteStatusView. It is created only in the voice-room branch of initData.
     */
    protected Map<String, Boolean> mSeatUserMuteMap;

    protected String mMainSeatUserId;       //主播用户id

    protected Set<String> mSeatUserSet;
    protected RoomSetDialogFragment setRoomDialogFragment;
    /**
     * User id to muted flag. micStatus and muteSeate unbox the looked-up Boolean into a primitive,
     * so the user being checked must already have an entry. setAnchorSeatInfo, setAllSeatInfo and
     * the what 61 seat-enter handler add entries as users take seats; muteMyMicphone(int) and
     * muteSeatByAnchor update them.
     */
    protected Map<String, Boolean> seatMuetMap;
    /**
     * Replaced in initData: 2 when hailiao_chanel is "0", otherwise 9. It fixes both the number of
     * pre-built entries in seatChangeList and the seatCount passed to createRoom.
     */
    protected int MAX_SEAT_SIZE = 9;
    private boolean mIsMainSeatMute; // 主位麦克风是否静音
    /**
     * Cleared by internalCreateRoom, then set only when takeMainSeat's enterSeat(0) call returns
     * code 0.
     */
    private boolean mIsSeatInitSuccess;
    private boolean isInitSeat;
    private boolean mIsEnterRoom;
    private String mOwnerId;

    private boolean isHost;
    private String avatarUrlleft;
    private String nameLeft;
    private String nameRight;
    private String avatarUrlRight;

    private int mSelfSeatIndex = -1;
    /**
     * User ids with a pending seat application. recvTakeSeat adds each id once; refuseLimai and
     * enterSeat remove it. The whole list is sent to getUserInfoList, and the result replaces the
     * "list_1" property.
     */
    private List<String> lmapplyids = new ArrayList<>();
    private List<TRTCVoiceRoomDef.UserInfo> listmember = new ArrayList<>();

    /**
     * Sent to DetailConnectVoiceDialog each time it opens. The dialog's changeLinkMicStatus
     * callback updates it, so the next opening shows the status last chosen.
     */
    private int anchorLinkMicStatus;
    private DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    private LianmaiDialog lianmaiDialog;
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    /**
     * Latest link-mic application data from socket message 55. showConnectDetail passes it to the
     * detail dialog as a Serializable.
     */
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;

    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;

    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;

    /**
     * "0", "1" and "2" select 640x360, 960x540 and 1280x720 in onPush. Any other value leaves the
     * pusher's video quality as it was.
     */
    private String sharpness = "1";

    private int mBeautyStyle = 0; //0:光滑，1:自然，2:朦胧 美颜风格默认光滑磨皮
    private int mBeautyLevel = 5; //slide 0~9
    private int mWhiteningLevel = 3; //slide 0~9
    private int mRuddyLevel = 2; //slide 0~9
    private int mFilterIdx = 0; // 滤镜 0自然 1美白
    private int mFilterMixLevel = 5; // 滤镜程度 取值范围0 - 10; 0 为无滤镜效果，10 为最大滤镜效果
    /**
     * Flipped only while the front camera is active (set.mirroring). tabCameraSwitch pushes false
     * to the encoder for the back camera but keeps this field, so returning to the front camera
     * restores the earlier choice.
     */
    private boolean isMirroring = true;
    private boolean isFrontCamera = true;

    /**
     * Handed to RoomSetDialogFragment and replaced by the type its listener reports before
     * switchRoomMode is sent.
     */
    private String roomType = "0";
    /**
     * Stays "0" unless taking seat 0 fails in takeMainSeat. While it is "0", takeMainSeat's
     * callback calls cleanProperty and wipes the cached seat lists.
     */
    private String alreadyInHailiaoRoom = "0";
    protected String room_model;

    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.sbSendAgain)
    CircleSeekBar sbSendAgain;

    @BindView(R.id.flSendAgain)
    View flSendAgain;
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;//背景图
    @BindView(R.id.ivSixin)
    ImageView ivSixin;
    @BindView(2131363278)
    CircleImageView mImgHead;

    //麦位列表
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();//改变的数据集合
    /**
     * User id to seat info, filled by setAllSeatInfo and the what 61 seat-enter message. findNodel
     * copies each seated user's noble badge from here into seatChangeList before redrawing.
     */
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();/** 房间所有麦位用户 */
    /**
     * Measured width of idProgressbar01, taken once by the global-layout listener in fillUI.
     * startPK falls back to the screen width minus 24 dp while it is still 0. Socket message 28
     * multiplies it by the energy fraction to place ivProgressicon.
     */
    private int progresswidth = 0;

    //推流对象
    private V2TXLivePusher mLivePusher;
    //家族pk 播放器对象
    private V2TXLivePlayer mLivePlayer2 = null;
    private V2TXLivePlayer mLivePlayer = null;
    /**
     * True from initLiveTencentPlay until stopPublishRtmp. onKeyDown only turns Back or Home into
     * a close prompt while it is true.
     */
    private boolean mVideoPublish;

    private boolean isBeLive = false;

    /**
     * Labels set by startPK ("our" and "each other" followed by a tab). Socket message 28 puts
     * them in front of the energy numbers on each side of the PK bar.
     */
    String side01 = "";
    String checkSide = "";
    String side02 = "";
    /**
     * True while startAnimation's 3-2-1 countdown runs. While it is set, the close buttons, the
     * back key, the settings close entry and the end-PK shortcut are ignored.
     */
    private boolean countdown = false;

    /**
     * Filled from the "beauty" extra. initLiveTencentPlay applies it only when beautyStats is "0".
     */
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();

    private boolean mOnFirstCreate = true;
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();

    /**
     * Set by socket message 25 and cleared by endPK. While it is set, the PK button ends the PK at
     * once; while it is null, endpkDialogUp asks the anchor to confirm first.
     */
    PkResult pkResult;

    /**
     * Inflated once from mViewStubLrc by setLrcView. mRecordLrcView inside it shows the lyrics and
     * drives the backing track.
     */
    private View mLrcView;
    private RecordLrcView mRecordLrcView;
    /**
     * Kept current by the lyrics listener's isPlaying callback. setMusic reads it to decide
     * whether to confirm before leaving the current song.
     */
    private boolean mIsPlaying = false;
    /**
     * Horizontal translation of ivProgressicon computed by socket message 28.
     */
    private float currentPosition;

    @BindView(R.id.ll_chat)
    LinearLayout llchat;

    private int mScreenWidth;
    /**
     * Values for the room password mode: type1 becomes "1" and type_val the password entered in
     * hailiaoSetRoomPassword.
     */
    private String type_val, type1;
    /**
     * Set from each SingSongEvent and sent by musicLrcReport when the anchor reports wrong lyrics.
     */
    private String musicId;
    private String mMusicLink;
    //歌词路径、音乐链接、音乐id
    private String mMusicLrc;
    /**
     * Download manager for lyric files. initData points it at a "music_lrc" folder and limits it
     * to one core thread.
     */
    private OkDownload mOkDownload;
    //下载lrc任务管理器
    private DownloadTask mDownloadTask;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;
    private BeautyDialogFragment beautyDialogFragment;
    private BeautyStickersDialogFragment beautyStickersDialogFragment;
    //pop美颜
    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    /**
     * Beauty option popup built by showBeautyDialog; onPopClick dismisses it.
     */
    private PopupWindow myPop;
    /**
     * Close-menu popup that showPW builds on first use; pwView holds its layout.
     */
    private PopupWindow pw;
    View pwView;

    /**
     * Pulses mLConnectUserInfo while viewers are waiting to link. playAnim replaces it, and socket
     * message 53 ends it once a link is built.
     */
    AnimatorSet mBreathAnimatorSet;
    /**
     * 美颜手动操作记录
     */
    private String beautyStats = "0";//美颜是否打开
    /**
     * Countdown sound for the last ten seconds of a PK. Socket message 24 creates it and restarts
     * it on completion so it loops; the end of the countdown, message 26, endPK and videoPlayerEnd
     * release it.
     */
    MediaPlayer mMediaPlayer;

    /**
     * 主播信息
     */
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow = false;
    private List<GameBean> gameBeanList;
    private String roomNewId = "";
    /**
     * Voice-room layout switch from the "hailiao_chanel" extra. "0" means two seats in
     * HiChatRadioLinkView2, approval always required (seatApply forced to 1), and a close button
     * that closes the room directly. Other values use nine seats in the grid RecyclerView and
     * offer a leave-or-close popup; "2" is the only value for which updateMuteStatusView changes
     * seat icons.
     */
    private String hailiao_chanel = "0";
    private String auto_invitation = "0";
    private String endType;
    private Noble noble;

    /**** 連麥 **/
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;

    @BindView(R.id.img_hi_chat_icon)
    ImageView imgHiChatIcon;

    @BindView(R.id.tv_hi_chat_play)
    TextView tv_hi_chat_play;
    /**
     * AndroidViewModelFactory.create builds a new instance instead of fetching one kept by the
     * activity's ViewModelStore. Other screens reach seat data through the MyApplication list
     * properties and the refresh calls on this model.
     */
    private HiChatViewModel hiChatViewModel;

    private String mPullUrl;
    private Context mContext;
    private int mMessageColorIndex;
    /**
     * Read from the "ConnectionIsApproved" property in recvTakeSeat; an empty property counts as
     * "1". "0" makes a two-seat room agree to each application automatically.
     */
    private String ConnectionIsApproved = "1";
    /**
     * Five-second CountDownTimer with 100 ms ticks that fills sbSendAgain and then hides the
     * send-again button.
     */
    private CountDownTimer sendAgainTimer;
    /**
     * Seat index last tapped in onItemClick, default 1. muteSeate also writes it. lockSeat,
     * unLockSeat, hailiaoEstoppel and the mute messages use it.
     */
    private int itemPosTemp = 1;

    /**
     * Set false by the "leave" entry in showPW and true by its "close" entry. videoPlayerEnd sends
     * the socket onClose only while it is true, so leaving keeps the room open for the audience.
     */
    private boolean destroyRoom = true;
    /**
     * Switches the private-message icon between its checked and unchecked images whenever the
     * unread total changes. initData registers it and onDestroy removes it.
     */
    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            ivSixin.setImageResource(totalUnreadCount > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
        }
    };
    /**
     * currentTiem and lastSpeakStatus throttle speakid. The anchor's speaking flag is sent at most
     * once every 2.5 seconds, and only when it differs from the last flag sent.
     */
    private long currentTiem = 0;
    private String lastSpeakStatus = "0";
    private int mRvAudienceScrollPosition;

    @BindView(2131364243)
    LiveGoodsCouponWindowView lvGoodsCouponWindow;
    @BindView(2131364244)
    LiveGoodsWindowView lvGoodsWindow;
    @BindView(2131366243)
    TextView mTvName;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(2131363664)
    ImageView mIvManagerMute;
    @BindView(2131363760)
    ImageView mIvManagerTalk;
    @BindView(R.id.iv_live_send_msg)
    ImageView iv_live_send_msg;
    @BindView(R.id.iv_live_shopping)
    ImageView iv_live_shopping;
    private boolean isNetLog = false;
    private int logNum = 0;
    @BindView(R.id.iv_music)
    ImageView iv_music;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    /**
     * Red packets received in this room. A "share" packet whose red_id is already listed only
     * updates that entry's shared amount instead of being added again.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    /**
     * Co-host tiles and their players. initVideoPlayer(url, view, id) appends each new player to
     * mTXLivePlayers.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    private List<V2TXLivePlayer> mTXLivePlayers = new ArrayList<>();

    @BindView(R.id.view_stub_lrc)
    ViewStub mViewStubLrc;
    private boolean mIsMusicReset = true;

    // Handles the buttons of the lyrics view: error report, sound effect, sing again and end song
    private RecordLrcView.LrcControllerListener mLrcControllerListener = new RecordLrcView.LrcControllerListener() {
        @Override
        public void onClickLrcError() {
            musicLrcReport();
        }

        @Override
        public void onClickSoundEffect() {
            // The snapshot result arrives in LivePusherObserver.onSnapshotComplete, which opens
            // the sound-effect dialog with that bitmap as its background.
            mLivePusher.snapshot();
        }

        @Override
        public void onClickSongAgain() {
            SongAgainDialog dialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            dialog.setArguments(bundle);
            dialog.setAgainListener(() -> {
                // Singing again hands the same music link back to the lyrics view, which restarts
                // the track on the pusher.
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                dialog.dismiss();
            });
            if (dialog.isAdded()) {
                dialog.dismiss();
            } else {
                dialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void onClickSongEnd() {
            SongAgainDialog dialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            dialog.setArguments(bundle);
            dialog.setAgainListener(() -> {
                // Ending the song frees the local player, hides the lyrics and stops pusher music
                // id 10, the id every music call in this class uses. It then drops any pending
                // lyric download.
                MediaPlayerUtils.getInstance().release();
                if (mRecordLrcView != null) {
                    mRecordLrcView.setVisibility(View.GONE);
                    mRecordLrcView.isPlaying(false);
                }
                mIsMusicReset = true;
                mLivePusher.getAudioEffectManager().stopPlayMusic(10);
                if (mDownloadTask != null) {
                    mDownloadTask.remove();
                }
                dialog.dismiss();
            });
            if (dialog.isAdded()) {
                dialog.dismiss();
            } else {
                dialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void isPlaying(boolean isPlaying) {
            mIsPlaying = isPlaying;
        }

        @Override
        public void playFinish() {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView() {
        // Builds mHandler, starts the screenshot service and creates the maps that initData and
        // the invitation callbacks write into.
        super.initView();
        initHandler();
        mVideoPublish = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ShotScreenService is started once, only on API 21 or later; the screen-capture flow
            // in requestCapturePermission and onActivityResult depends on it.
            if (shotScreenService == null) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);
            }
        }
        // The shopping button appears only when shop stats equals 1, no PK is running and the
        // goods-window switch is on. endPK recomputes it from the same shop check once the PK flag
        // clears.
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate &&
                AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);
        hiChatViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(HiChatViewModel.class);
        mMsgEntityList = new ArrayList<>();
        mMemberEntityList = new ArrayList<>();
        mMemberEntityMap = new HashMap<>();

        mTakeSeatInvitationMap = new HashMap<>();

        // Signaling id from sendInvitation to SeatInvitation; onInviteeAccepted reads it back.
        mPickSeatInvitationMap = new HashMap<>();

        iv_micphone.setImageResource(R.mipmap.icon_live_say);
    }

    /**
     * Seat position recorded by onConnectVoice when an invite goes out. Socket message 52 posts it
     * in an InviteEvent and resets it to -1.
     */
    int mInvitePosition = -1;

    /**
     * One pending seat invitation from the anchor: which user was invited and which UI seat index
     * they were offered.
     */
    // 上麦邀请 麦位号和麦位成员的实体类
    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }

    /**
     * 座位信息集合
     */
    private Map<Integer, String> mSeatInfoMap;
    /** 上麦邀请记录 Map：invitationId - SeatInvitationInfo */
    private Map<String, SeatInvitation> mPickSeatInvitationMap;

    @Override
    protected void initData() {
        // Reads the launch Bundle and prepares one of the two modes. A missing Bundle or a missing
        // "createRoom" parcel shows the start error and finishes the activity before anything else
        // is set. Both branches copy room, anchor, guard, push and pull data into fields of
        // ShowLiveActivityBase. The shared tail sets up the lyric downloader, fillUI, the unread
        // badge and the game list.
        super.initData();

        float width = DensityUtils.INSTANCE.getWidthInPx(this);
        Log.e("android屏幕===", width + "/n" + DensityUtils.INSTANCE.px2dip(this, width));
        // userType marks this screen as the anchor for the base class.
        userType = "Anchor";
        Bundle bundle = getIntent().getExtras();
        Log.d("hailiao", "bundle" + bundle);
        if (bundle == null) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.startliveerror));
            localLog("557");
            finish();
            return;
        }
        String json = bundle.getString("json", "");
        L.INSTANCE.e("json----->\u00ac:" + json);
        beautyStats = bundle.getString("beautyNewStats", "0");
        isHiChat = bundle.getBoolean("isHiChat", false);
        roomExist = bundle.getBoolean("roomExist", false);
        Log.d(TAG, "isHiChat=> " + isHiChat);
        layoutHiChatLianMai.setVisibility(isHiChat ? View.VISIBLE : View.GONE);
        if (!isHiChat) {
            // beautyStats "1" adds the BeautyManage layer to the window; "2" only shows the beauty
            // button below.
            if ("1".equals(beautyStats)) {
                BeautyManage.getInstance().addContentView(this);
            }else if ("2".equals(beautyStats)) {
            }

            ivLiveMeiYan.setVisibility("2".equals(beautyStats) || "1".equals(beautyStats) ? View.VISIBLE : View.GONE);
            CreateRoomBean data = bundle.getParcelable("createRoom");
            if (data == null) {
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.startliveerror));
                localLog("592");
                finish();
                return;
            }
            noble = data.getNoble();
            mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
            mPullUrl = data.getRoom().getPull();
            pk_conf = data.getPk_conf();

            // Camera-mode options: room mode, the sharpness code used by onPush and which camera
            // to open first.
            roomType = bundle.getString("roomType", "0");
            sharpness = bundle.getString("sharpness", "1");
            isFrontCamera = bundle.getBoolean("isFrontCamera");

            roomBean = data.getRoom();
            anchorBean = data.getAnchor();
            coin = anchorBean.getAct_balance();
            guardBean = data.getActivity().getGuard();
            liveSlider = data.getActivity().getActivity_url();

            roomId = roomBean.getRoom_id();
            publishUrl = data.getRoom().getPush();
            streamId = data.getRoom().getStream();

            anchorUid = anchorBean.getUser_id();
            barrageFee = roomBean.getBarrage();
            title = roomBean.getTitle();
            guardId = guardBean.getGuard_uid();

            mRoomName = roomBean.getTitle();
            // A fixed cover image address is used when the "backgroundcover" extra is missing.
            mRoomCover = bundle.getString("backgroundcover",
                    "https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover2.png");
            // seatApply is mirrored into the "auto_invitation" property as a string so other
            // screens can read the seat mode.
            seatApply = roomBean.getSeat_apply();
            L.INSTANCE.e("seatApply" + seatApply);
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));
            // Each value from the "beauty" extra is stored twice: in mBeautyParams, which
            // initLiveTencentPlay applies, and in the level fields that onBeautyParamsChange
            // reapplies.
            BeautyParams params = bundle.getParcelable("beauty");
            if (params != null) {
                mBeautyParams.mBeautyProgress = params.mBeautyProgress;
                mBeautyLevel = params.mBeautyProgress;
                mBeautyParams.mRuddyProgress = params.mRuddyProgress;
                mRuddyLevel = params.mRuddyProgress;
                mBeautyParams.mWhiteProgress = params.mWhiteProgress;
                mWhiteningLevel = params.mWhiteProgress;
                mBeautyParams.mFilterIdx = params.mFilterIdx;
                mFilterIdx = params.mFilterIdx;
                mBeautyParams.mFilterMixLevel = params.mFilterMixLevel;
                mFilterMixLevel = params.mFilterMixLevel;
            }
            // Both goods windows start hidden. showGrassWindow and showCoupon show them only for
            // valid data, and any exception from parsing or filling them is printed while startup
            // continues.
            lvGoodsWindow.setVisibility(View.GONE);
            lvGoodsCouponWindow.setVisibility(View.GONE);
            String goosActivity = bundle.getString("goods_activity", "");
            String couponActivity = bundle.getString("coupon_activity", "");
            Good goodBean = GsonUtils.fromJson(goosActivity, Good.class);
            GoodsCouponModel.GoodsCouponDataModel couponDataModel = GsonUtils.fromJson(couponActivity, GoodsCouponModel.GoodsCouponDataModel.class);
            try {
                showGrassWindow(goodBean, data.getAnchor().getUser_id());
                showCoupon(couponDataModel);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The chat server host and port are written to the global AppConfig for the socket
            // connection.
            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();
            iv_live_gift.setVisibility(View.GONE);
            // Starts the camera and the push; the link view then reports co-host taps back through
            // clickUser and clickAdd. Socket message 81 turns the add button on later.
            initLiveTencentPlay();
            liveLinkView.setLiveLinkViewListener(this);
            liveLinkView.setShowAdd(false);
        }else {
            liveLinkView.setVisibility(View.GONE);
            mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
            CreateRoomBean data = bundle.getParcelable("createRoom");
            if (data == null) {
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.startliveerror));
                localLog("650");
                finish();
                return;
            }
            noble = data.getNoble();
            mNeedRequest = bundle.getBoolean("need_request", false);
            mPullUrl = data.getRoom().getPull();
            pk_conf = data.getPk_conf();
            roomType = bundle.getString("roomType", "0");
            sharpness = bundle.getString("sharpness", "1");
            roomBean = data.getRoom();
            voiceBean = data.getVoice();
            anchorBean = data.getAnchor();
            coin = anchorBean.getAct_balance();
            guardBean = data.getActivity().getGuard();
            liveSlider = data.getActivity().getActivity_url();

            roomId = roomBean.getRoom_id();
            publishUrl = data.getRoom().getPush();
            mPullUrl = data.getRoom().getPull();
            streamId = data.getRoom().getStream();
            seatApply = data.getRoom().getSeat_apply();
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));

            anchorUid = anchorBean.getUser_id();
            barrageFee = roomBean.getBarrage();
            title = roomBean.getTitle();
            guardId = guardBean.getGuard_uid();

            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();

            // Audio quality from the extra, default 3, handed to setAudioQuality after entering or
            // creating the room.
            mAudioQuality = bundle.getInt("audio_quality", 3);
            mRoomName = bundle.getString("room_name", roomId + "room");
            mRoomCover = bundle.getString("room_cover",
                    "https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover1.png");
            hailiao_chanel = bundle.getString("hailiao_chanel", "0");

            mSeatUserMuteMap = new HashMap<>();
            seatMuetMap = new HashMap<>();
            //初始化麦坑
            seatChangeList = new ArrayList<>();
            mSeatInfoMap = new HashMap<>();
            // Two seats when hailiao_chanel is "0", nine otherwise. Each entry is pre-built with
            // its index so later code can fill seats in place.
            if (hailiao_chanel.equals("0")) {
                MAX_SEAT_SIZE = 2;
            } else {
                MAX_SEAT_SIZE = 9;
            }
            for (int i = 0; i < MAX_SEAT_SIZE; i++) {
                TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
                info.setIndex(i);
                seatChangeList.add(info);
            }

            // An existing room copies the seated users from voiceBean through setAllSeatInfo; a
            // new room gets only the anchor in seat 0.
            if (roomExist) {
                setAllSeatInfo();
            }else {
                setAnchorSeatInfo();
            }


            // isHost is true when the anchor record belongs to the signed-in user. onItemClick
            // then shows the user card when the anchor taps their own seat.
            isHost = isHost((anchorBean.getUser_id()));
            //设置连接麦
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));
            mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(this, seatChangeList, this);
            // Four spans per row. With hailiao_chanel "0" each seat spans 2, giving two seats side
            // by side. Otherwise seat 0 spans all 4 and each other seat spans 1, so nine seats lay
            // out as 1, then 4, then 4.
            GridLayoutManager manage = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
            manage.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (hailiao_chanel.equals("0")) {
                        return 2;
                    } else {
                        if (position == 0) return 4;
                        return 1;
                    }
                }
            });
            mRvSeat.setLayoutManager(manage);
            mRvSeat.setAdapter(mVoiceRoomSeatAdapter);
            // "list_2" holds the seat list as a string for other screens, and the
            // "refresh_seat_user" event tells them to reload it.
            MyApplication.getInstance().setProperty("list_2", seatChangeList.toString());
            EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
            GlideUtil.getInstance().loadLiveUrlNoDefaultImg(this, mRoomCover, ivBgLoading, R.mipmap.image_placeholder_long_2);
            if ("2".equals(hailiao_chanel)) {
                hcSeatRadioLink.setVisibility(View.GONE);
                mRvSeat.setVisibility(View.VISIBLE);
            }
            // Two-seat rooms force seatApply to 1, so each application waits for approval instead
            // of being allowed at once by socket message 66. Taps on the radio-link view go to
            // onItemClick like grid taps.
            if (hailiao_chanel.equals("0")) {
                seatApply = 1;
                MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(1));
                mRvSeat.setVisibility(View.GONE);
                hcSeatRadioLink.setVisibility(View.VISIBLE);
                hcSeatRadioLink.setClickListen(integer -> {
                    onItemClick(integer);
                    return null;
                });
            }
            // Camera-only controls are hidden and voice-room controls shown. liveSlider is cleared
            // so the activity web view below is not loaded.
            mWevViewNiuDanji.setVisibility(View.GONE);
            mLConnectUserInfo.setVisibility(View.GONE);
            liveSlider = null;
            ivPkenter.setVisibility(View.GONE);
            ivLiveMeiYan.setVisibility(View.GONE);
            mIvShare.setVisibility(View.GONE);
            iv_live_shopping.setVisibility(View.GONE);
            iv_micphone.setVisibility(View.VISIBLE);
            iv_live_gift.setVisibility(View.VISIBLE);
            tv_hi_chat_play.setVisibility(View.VISIBLE);
            initVideoTencentPlay();
        }

        // Lyric files are saved under the app's inner path in a "music_lrc" folder, with one
        // download thread at a time.
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "music_lrc");
        mOkDownload.getThreadPool().setCorePoolSize(1);
        mOkDownload.addOnAllTaskEndListener(this);

        mScreenWidth = (int) DensityUtils.INSTANCE.getWidthInPx(this);
        // fillUI reads noble, anchorBean, guardBean and title, so it must run after the branch
        // that sets them.
        fillUI();
        if (liveSlider != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveSlider.getUrl(), liveSlider.getPosition());
        }
        // Closing a tab in the beauty control hides the whole beauty overlay.
        mBeautyControl.setOnUpdateTabUIListener(() -> {
            rl_beautycontrol.setVisibility(View.GONE);
            mBeautyControl.setVisibility(View.GONE);
        });
        // Sets the private-message icon once from the current unread total; conversationListener
        // keeps it current after that.
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long l) {
                ivSixin.setImageResource(l > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
            }

            @Override
            public void onError(int i, String s) {

            }


        });
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        getGame();
    }

    private void showCoupon(GoodsCouponModel.GoodsCouponDataModel couponBean) {
        // A null model or a site id of 0 hides the coupon window; any other value shows it with
        // that data.
        if (couponBean == null || couponBean.getSite_id() == 0) {
            lvGoodsCouponWindow.setVisibility(View.GONE);
        } else {
            lvGoodsCouponWindow.setVisibility(View.VISIBLE);
            lvGoodsCouponWindow.setData(couponBean);
        }

    }

    private void showGrassWindow(Good goodBean, String anchorUid) {
        // Posted to the UI thread so anchorGoodsResult can call it too. Only goods with
        // promotion_type 1 show the window; anything else returns and leaves the window as it was,
        // which is why initData hides it first.
        this.runOnUiThread(() -> {
            if (goodBean == null || goodBean.getGoods_activty() == null || goodBean.getGoods_activty().getPromotion_type() != 1) {
                return;
            }
            lvGoodsWindow.setVisibility(View.VISIBLE);
            lvGoodsWindow.setData(goodBean);
            lvGoodsWindow.setAnchorBean(anchorUid);

        });
    }

    /**
     * 点击排行榜
     */
    @Override
    protected void showLeaderboardDetail() {
        // Returns while a leaderboard is showing; otherwise a new fragment is built with this
        // anchor and room and shown. Tapping a user in it opens that user's card.
        if (liveRoomLeaderboardDialogFragment != null && liveRoomLeaderboardDialogFragment.isShowing()) {
            return;
        }
        liveRoomLeaderboardDialogFragment = new LiveRoomLeaderboardDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString("flag", "fromlive");
        bundle.putString("userId", anchorUid);
        bundle.putString("roomId", roomId);
        bundle.putInt("videoNumber", 1);
        liveRoomLeaderboardDialogFragment.setArguments(bundle);

        if (!liveRoomLeaderboardDialogFragment.isAdded() && !liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.show(getSupportFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());

        } else {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        }

        if (liveRoomLeaderboardDialogFragment != null) {
            liveRoomLeaderboardDialogFragment.setOnFragmentClickListener(uid -> {
                if (!TextUtils.isEmpty(uid)) {
                    showUserInfoDialog(uid);
                }
            });
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initListener() {
        // Touch listeners on the root and the chat list collapse the text input on ACTION_DOWN.
        // They return false so the touch still reaches child views.
        super.initListener();

        rlLiveRoot.setOnTouchListener((v, event) -> {
            Log.d("touch_>", "initListener: " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
        llchat.setOnTouchListener((v, event) -> {
            Log.d("touch_>", "initListener3: " + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });

        // The phone listener pauses or resumes the pusher held at this point, through a weak
        // reference.
        TXPhoneStateListener phoneListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);


        //打开PK排行榜本方排行
        pk_guardAdapter_active.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                //打开本方榜
                showPkRankDataFormation(true);
            }
        });


        //打开PK排行榜对方排行
        pk_guardAdapter_target.setOnItemClickListener(new BaseAdapter.OnClickListener() {
            @Override
            public void onClick(int position) {
                showPkRankDataFormation(false);
            }
        });

        lvGoodsCouponWindow.setClickCallBack(integer -> null);


    }


    @Override
    public void onBeautyParamsChange(BeautyDialogFragment.BeautyParams params, int key) {
        switch (key) {
            case 1:
                mBeautyLevel = params.mBeautyProgress;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
                    mLivePusher.getBeautyManager().setBeautyLevel(mBeautyLevel);
                    mLivePusher.getBeautyManager().setWhitenessLevel(mWhiteningLevel);
                    mLivePusher.getBeautyManager().setRuddyLevel(mRuddyLevel);
                }
                break;
            case 2:
                mWhiteningLevel = params.mWhiteProgress;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
                    mLivePusher.getBeautyManager().setBeautyLevel(mBeautyLevel);
                    mLivePusher.getBeautyManager().setWhitenessLevel(mWhiteningLevel);
                    mLivePusher.getBeautyManager().setRuddyLevel(mRuddyLevel);
                }
                break;
            case 4:
                mRuddyLevel = params.mRuddyProgress;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
                    mLivePusher.getBeautyManager().setBeautyLevel(mBeautyLevel);
                    mLivePusher.getBeautyManager().setWhitenessLevel(mWhiteningLevel);
                    mLivePusher.getBeautyManager().setRuddyLevel(mRuddyLevel);
                }
                break;
            case 3:
                mFilterIdx = params.mFilterIdx;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), params.mFilterIdx));
                }
                break;
            case 6:
                mFilterMixLevel = params.mFilterMixLevel;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setFilterStrength((float) params.mFilterMixLevel / 10);
                }
                break;
        }
    }

    /**
     * 注销 海聊房间
     **/
    private void destroyRoom() {

        // Ear monitoring is switched off, both in the shared state and on the room, before the
        // room is destroyed.
        if (EarMonitorInstance.getInstance().ismEarMonitorOpen()) {
            EarMonitorInstance.getInstance().updateEarMonitorState(false);
            mTRTCVoiceRoom.setVoiceEarMonitorEnable(false);
        }

        // Destroys both the TRTC room and the VoiceRoomManager group; both callbacks only log. The
        // delegate is cleared last so later room events no longer reach this activity.
        mTRTCVoiceRoom.destroyRoom((code, msg) -> {
            Log.d("hailiao", "IM destroy room " + code + msg);
            if (code == 0) {
                Log.d(TAG, "IM destroy room success");
            } else {
                Log.d(TAG, "IM destroy room failed:" + msg);
            }
        });

        VoiceRoomManager.getInstance().destroyRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
        mTRTCVoiceRoom.setDelegate(null);
    }

    // 海聊变更

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        L.INSTANCE.e("hailiao roomInfo->: " + roomInfo);
        // Keeps the room owner's id from TRTC room updates.
        mOwnerId = roomInfo.ownerId;
    }

    @Override
    protected boolean isVoiceRoom() {
        // Tells the base class whether this screen runs a voice room.
        return isHiChat;
    }

    @Override
    protected void updateSeatIncome(String user_id, String total_score) {
        if (!isHiChat) {
            return;
        }
        if (seatChangeList != null && seatChangeList.size() != 0) {
            for (int x = 0; x < seatChangeList.size(); x++) {
                TRTCVoiceRoomDef.UserInfo bean = seatChangeList.get(x);
                if (bean != null && TextUtils.equals(bean.getUserId(), user_id)) {
                    seatChangeList.get(x).setTotal_score(total_score);
                    if ("0".equals(hailiao_chanel)) {
                        hcSeatRadioLink.updateUI(seatChangeList);
                    } else {
                        mVoiceRoomSeatAdapter.notifyItemChanged(x);
                    }
                    break;
                }
            }
        }
    }


    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        // Only logs; seat state here comes from the socket messages handled in initHandler (61,
        // 63, 67, 70 and 73), not from TRTC seat callbacks.
        L.INSTANCE.e("onSeatListChange->: " + new Gson().toJson(seatInfoList));
    }

    @Override
    public void onAnchorEnterSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        Log.d("hailiao", "onAnchorEnterSeat: 入座" + index + user);
    }

    @Override
    public void onAnchorLeaveSeat(int index, TRTCVoiceRoomDef.UserInfo user) {
        L.INSTANCE.e("hailiao onAnchorLeaveSeat: 离开" + index + user);
    }

    @Override
    public void onUserMicrophoneMute(String userId, boolean mute) {
        L.INSTANCE.e("hailiaoonUserMicrophoneMute userId:" + userId + " mute:" + mute);
    }

    private void updateMuteStatusView(String userId, boolean mute) {

        if (userId == null) {
            return;
        }
        if (hailiao_chanel.equals("2")) {
            if (userId.equals(mMainSeatUserId)) {
                mIvManagerMute.setVisibility(mute ? View.VISIBLE : View.GONE);
                if (mute) {
                    mIvManagerTalk.setVisibility(View.GONE);
                }
                mIsMainSeatMute = mute;
                Log.d("hailiao", "mute: " + mute);
            } else {
                TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(userId);
                Log.d("hailiao", "seatEntity: " + seatEntity);
                if (seatEntity != null) {
                    seatEntity.setUserMute(mute);
                    L.INSTANCE.e("setUserMute:" + mute);
                    findNodel();
                    MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
                }
            }
        }
        userId.equals(mSelfUserId);
        mSeatUserMuteMap.put(userId, mute);
    }


    /**
     * Linear search of seatChangeList that returns the first entry with this user id, or null.
     * userId must not be null, since equals is called on it.
     */
    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(String userId) {
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo entity : seatChangeList) {
                if (userId.equals(entity.getUserId())) {
                    return entity;
                }
            }
        }
        return null;
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Log.d("hailiao", "closeseate:" + index);
    }

    //更新状态信息
    private void changeButtomDate() {
        // Posts CHANGE_HAILIAO_LIANMAI with the current user id after a 500 ms delay, asking the
        // seat-list screens to refresh.
        MassageEvent event = new MassageEvent<>();
        Bundle bundle = new Bundle();
        bundle.putString("userId", getUserID());
        event.setData(bundle);
        event.setMsg(event.getCHANGE_HAILIAO_LIANMAI());
        new Handler().postDelayed(() -> EventBus.getDefault().post(event), 500);
    }

    /**
     * st picks one cached list ("0" seated viewers, "1" link applications, "2" linked users). Any
     * other value applies the change to all three. "+" adds the user and any other status removes
     * them; for example, ("x", "-") removes the user from list_0, list_1 and list_2.
     */
    private void changeChangeList(TRTCVoiceRoomDef.UserInfo userInfo, String st, String status) {

        switch (st) {
            case "0":
                if ("+".equals(status)) {
                    addCacheList(userInfo, st);
                } else {
                    reduceCacheList(userInfo, st);
                }
                break;
            case "1":
                if ("+".equals(status)) {
                    addCacheList(userInfo, st);
                } else {
                    reduceCacheList(userInfo, st);
                }
                break;
            case "2":
                if ("+".equals(status)) {
                    addCacheList(userInfo, st);
                } else {
                    reduceCacheList(userInfo, st);
                }
                break;
            default:
                if ("+".equals(status)) {
                    addCacheList(userInfo, "0");
                    addCacheList(userInfo, "1");
                    addCacheList(userInfo, "2");
                } else {
                    reduceCacheList(userInfo, "0");
                    reduceCacheList(userInfo, "1");
                    reduceCacheList(userInfo, "2");
                }
                break;
        }

    }

    //删除
    private void reduceCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String st) {
        // Reads list_<st> as JSON, removes every entry with this user id (stepping i back after
        // each removal so the next element is not skipped), writes the list back and asks the view
        // model to reload it. st must be numeric for Integer.valueOf.
        List<TRTCVoiceRoomDef.UserInfo> tempLists = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_" + st), TRTCVoiceRoomDef.UserInfo.class);
        for (int i = 0; i < tempLists.size(); i++) {
            if (userInfo.userId.equals(tempLists.get(i).userId)) {
                tempLists.remove(i);
                i--;
            }
        }
        Log.d("hailiao", "reduceCacheList: " + tempLists + "type" + st);
        String json = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(tempLists);
        MyApplication.getInstance().setProperty("list_" + st, json);

        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(st));
    }

    //添加到缓冲的lists中
    private void addCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String st) {
        // Adds the user only if the list does not already hold that id and the user is not the
        // anchor, then saves the list and asks the view model to reload it.
        List<TRTCVoiceRoomDef.UserInfo> tempLists = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("list_" + st), TRTCVoiceRoomDef.UserInfo.class);
        if (!checkAlreadyIn(tempLists, userInfo) && !userInfo.userId.equals(anchorUid)) {
            tempLists.add(userInfo);
        }
        String json = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(tempLists);
        MyApplication.getInstance().setProperty("list_" + st, json);

        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(st));
    }

    /**
     * 判断用户是否已在 popSelLists 中
     */
    private boolean checkAlreadyIn(List<TRTCVoiceRoomDef.UserInfo> popSelLists, TRTCVoiceRoomDef.UserInfo userInfo) {
        // Matches by userId with equals, so each cached entry needs a non-null id.
        for (TRTCVoiceRoomDef.UserInfo tempUserInfo : popSelLists) {
            if (tempUserInfo.userId.equals(userInfo.userId)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (TRTCCloudDef.TRTCVolumeInfo info : userVolumes) {
            if (info == null) {
                continue;
            }
            int volume = info.volume;
            if (info.userId.equals(mMainSeatUserId)) {
                speakid(info.userId, volume);
            } else {
                TRTCVoiceRoomDef.UserInfo tempCacheInfo = findSeatEntityFromUserId(info.userId);
                if (tempCacheInfo != null) {
                    speakid(info.userId, volume);
                }
            }
        }
    }

    /**
     * A volume above 30 marks the seat as speaking: 31 gives "1", while 30 or less gives "0". For
     * the anchor, a change is sent only when more than 2.5 s have passed since the last send. For
     * example, flips to "1" at 0 s (sent), to "0" at 1 s (not sent, last stays "1") and "0" again
     * at 3 s (sent). The full seat list is handed to the view model on every call.
     */
    private void speakid(String userId, int volume) {
        L.INSTANCE.e("volume:" + volume + "    userId:" + userId);

        for (TRTCVoiceRoomDef.UserInfo bean : seatChangeList) {
            if (userId.equals(bean.userId)) {
                if (volume > 30) {
                    bean.isSpeak = "1";
                } else {
                    bean.isSpeak = "0";
                }
                if (userId.equals(getUserID()) && !TextUtils.isEmpty(bean.isSpeak) && wsChatService != null) {
                    if ((System.currentTimeMillis() - currentTiem) > 2500 && !lastSpeakStatus.equals(bean.isSpeak)) {
                        lastSpeakStatus = bean.isSpeak;
                        currentTiem = System.currentTimeMillis();
                        wsChatService.isSpeak(roomId, bean.getPosition(), getUserID(), bean.isSpeak);
                    }
                }
            }
        }

        hiChatViewModel.gethiChatSeatList(seatChangeList);
    }

    @Override
    public void onRecvRoomTextMsg(String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "3------>");
    }

    @Override
    public void onRecvRoomCustomMsg(String cmd, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "4------>");
    }

    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        Log.d("hailiao", "5------>");
        if (cmd.equals("takeSeat")) {
            recvTakeSeat(id, inviter, content);
        }
    }

    /**
     * 来电电话状态监听
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        /**
         * The weak reference keeps this listener, which TelephonyManager holds, from keeping the
         * pusher alive. Idle resumes audio and video; off-hook and ringing pause them.
         */
        WeakReference<V2TXLivePusher> mPusher;

        TXPhoneStateListener(V2TXLivePusher pusher) {
            super();
            mPusher = new WeakReference<V2TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            V2TXLivePusher pusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE: {
                    if (pusher != null){
                        pusher.resumeAudio();
                        pusher.resumeVideo();
                    }
                    break;
                }
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (pusher != null){
                        pusher.pauseVideo();
                        pusher.pauseAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (pusher != null){
                        pusher.pauseVideo();
                        pusher.pauseAudio();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 收到观众上麦申请
     */
    private void recvTakeSeat(String invitationId, final String userId, String seatIndex) {
        // Records an audience request to take a seat. The user is marked type 2 (waiting), which
        // seatInvite checks, and the invitation id is stored by user id for acceptInvitation or
        // rejectInvitation. Profiles of every pending applicant are fetched and written to list_1.
        // Two-seat rooms refresh the seat lists and auto-agree only when ConnectionIsApproved is
        // "0". Other rooms accept the invitation at once through onAgreeClick. seatIndex must be
        // numeric for parseInt.
        Log.d("hailiao", "6------>" + mMemberEntityMap);
        Log.d("hailiao", "7------>" + invitationId + "inviter" + userId + "content" + seatIndex);
        MemberEntity entity = mMemberEntityMap.get(userId);
        String username = entity != null ? entity.userName : userId;
        final MsgEntity msgEntity = new MsgEntity();
        msgEntity.userId = userId;
        msgEntity.invitedId = invitationId;
        msgEntity.userName = username;
        msgEntity.type = 1;
        // parseInt throws when the invitation content is not a number.
        final int seat = Integer.parseInt(seatIndex);
        if (entity != null) {
            entity.type = 2;
        }
        mTakeSeatInvitationMap.put(userId, invitationId);
        if(!lmapplyids.contains(userId)){
            lmapplyids.add(userId);
        }
        mTRTCVoiceRoom.getUserInfoList(lmapplyids, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String msg, List<TRTCVoiceRoomDef.UserInfo> list) {
                // if user leave this room,do nothing
                if (isFinishing()) {
                    return;
                }
                // The fetched profiles replace list_1 as a whole, so the cached application list
                // always matches lmapplyids at the time of the request.
                Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap = new HashMap<>();
                for (TRTCVoiceRoomDef.UserInfo info : list) {
                    userInfoMap.put(info.userId, info);
                }
                Log.d("hailiao","usermessage->: "+userInfoMap);
                String hailiaoList = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(list);
                MyApplication.getInstance().setProperty("list_1",hailiaoList);
                hiChatViewModel.getHiChatRadioLink(1);// 请求连麦申请
            }
        });
        Log.d("hailiao", "recvTakeSeat: " + mTakeSeatInvitationMap);
        for (String str : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "上麦申请: " + str + "value-->" + mTakeSeatInvitationMap.get(str));
        }
        String applyNum = StringUtils.getString(R.string.person_apply);
        // The label shows the pending count followed by the "person_apply" string.
        String userCount = mTakeSeatInvitationMap.size() + applyNum;
        TakeSeatInvitationMap.setText(userCount);
        if (hailiao_chanel.equals("0")){
            changeButtomDate();// 刷新观众区域
            showImMsg(msgEntity);
            // An empty property counts as "1", which leaves applications waiting for the anchor.
            ConnectionIsApproved = TextUtils.isEmpty(MyApplication.getInstance().getProperty("ConnectionIsApproved"))?"1":MyApplication.getInstance().getProperty("ConnectionIsApproved");
            if ("0".equals(ConnectionIsApproved)){
                Map<String, String> params = new HashMap<>();
                params.put("userId", userId);
                agreeLimai(params);
            }
        } else {
            onAgreeClick(seat, msgEntity);
        }
    }
    protected void showImMsg(final MsgEntity msgEntity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("hailiao", "run: " + msgEntity);
            }
        });
    }
    private void onAgreeClick(final int seatIndex, final MsgEntity msgEntity) {
        // Without an invitation id nothing is sent; after acceptInvitation succeeds the message
        // entry is marked type 2.
        final String invitationId = msgEntity.invitedId;
        if (invitationId == null) {
            return;
        }
        mTRTCVoiceRoom.acceptInvitation(invitationId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    msgEntity.type = 2;
                }
            }
        });
    }

    @Override
    public void onInviteeAccepted(String invitation, final String userId) {
        Log.d("hailiao", "6------>" + invitation + "invitee" + userId);
        final SeatInvitation seatInvitation = mPickSeatInvitationMap.get(invitation);
        if (seatInvitation != null) {
            if (seatChangeList.get(seatInvitation.seatIndex).isUsed()){
                ToastUtils.showLong(StringUtils.getString(R.string.get_off_first));
                Log.e(TAG, "seat " + seatInvitation.seatIndex + " already used");
                return;
            }
            mTRTCVoiceRoom.pickSeat(changeSeatIndexToModelIndex(seatInvitation.seatIndex), seatInvitation.inviteUserId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                        userInfo = getTempUserInfo(seatInvitation.inviteUserId);
                        changeChangeList(userInfo, "2", "+");
                        changeButtomDate();// 刷新在座观众区域
                    }
                }
            });
        } else {
            Log.e(TAG, "onInviteeAccepted: " + invitation + " user:" + userId + " not this people");
        }
    }
    /**
     * 點擊連麥用戶
     */
    @Override
    public void clickUser(final LiveLinkUser linkUser, final LinkMicMsg msg) {
        Log.e(TAG, "clickUser: " + msg.getUser_id() + "," + msg.getNickname());
        if (liveLinkMicSettingDialog == null) {
            liveLinkMicSettingDialog = new LiveLinkMicSettingDialog(this, true);
        }
        liveLinkMicSettingDialog.show();
        liveLinkMicSettingDialog.setUserName(msg.getNickname());
        liveLinkMicSettingDialog.setCameraOn(linkUser.isCameraOn());
        liveLinkMicSettingDialog.setMircophoneOn(linkUser.isMircophoneOn());
        liveLinkMicSettingDialog.setListener(new LiveLinkMicSettingDialog.LiveLinkMicSettingDialogListener() {
            @Override
            public void onClick(View v, LiveLinkMicSettingDialog.LiveLinkMicSettingEnum liveLinkMicSettingEnum) {
                switch (liveLinkMicSettingEnum) {
                    case LINKOFF://下麦
                        if (wsChatService != null) {
                            wsChatService.sendCloseMic(roomId, msg.getLink_mic_id(), getUserID());// 断开连麦
                        }
                        break;
                    case CAMERA://关闭摄像头
                        if (wsChatService != null) {
                            wsChatService.closeCameraByAnchor(roomId, getUserID(), msg.getUser_id(), !v.isSelected());
                        }
                        break;
                    case MICROPHONE://闭麦
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByAnchor(roomId, getUserID(), msg.getUser_id(), !v.isSelected());
                        }
                        break;
                    case USER_INFO://用户主页
                        Log.e(TAG, "USER_INFO: " + msg.getUser_id() + "," + msg.getNickname());
                        showUserInfoDialog(msg.getUser_id());
                        break;
                }
            }
        });
    }

    /**
     * 加號
     */
    @Override
    public void clickAdd() {
        showConnectDetail();// 连麦设置
    }

    private void initVideoTencentPlay() {
        // A new room plays the 3-2-1 countdown, which ends in startLiveStream because no PK is
        // running; a room that already exists starts the stream at once.
        if (!roomExist) {// 房间未存在时先播放动画
            startAnimation(3);
        } else {
            startLiveStream();//开启视频推流
        }
        /**
         * 開播時候 沒加入海聊房間 設置此本地參數為0
         */
        MyApplication.getInstance().setProperty("hailiao_ischeact", "0");

        // Joining runs as a chain: getUsersig, login, setSelfProfile, the microphone permission
        // and then internalCreateRoom. Each step goes on only when the one before returns code 0
        // or a non-empty signature, and any failure stops the chain without a message.
        final UserModel userModel = UserModelManager.getInstance().getUserModel();
        userModel.userAvatar = anchorBean.getAvatar();
        mRoomId = Integer.valueOf(roomId);
        // This role value is the one checkButtonPermission accepts.
        mCurrentRole = 20;
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);

        // The activity becomes the room delegate, so invitation, volume and seat callbacks arrive
        // in the methods below.
        mTRTCVoiceRoom.setDelegate(this);
        mAnchorAudioPanel = new AudioEffectPanel(this);
        mAnchorAudioPanel.setAudioEffectManager(mTRTCVoiceRoom.getAudioEffectManager());
        mAnchorAudioPanel.setTRTCVoiceRoom(mTRTCVoiceRoom);
        mconnectionSettPanel = new ConnectionSettPanel(this);
        mconnectionSettPanel.setListener(new ConnectionSettPanel.OnCheckedChangeListener() {
            @Override
            public void onInvitationCheckedChange(int id) {
            }

            @Override
            public void onConnentCheckedChange(int id) {
                // The connection panel's choice is sent to the socket as the room's link-control
                // setting.
                wsChatService.setControl(roomId, id, getUserID());
            }
        });
        // The SDK app id is stored as text and must parse as an integer.
        final int appId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());
        hiChatViewModel.getUsersig(mRoomId + "", new Function1<String, Unit>() {
            @Override
            public Unit invoke(String getUsersig) {
                if (getUsersig != null){
                    if (!getUsersig.equals("")){
                        userModel.userId = getUserID();
                        userModel.userName = MyApplication.getInstance().getUserName();
                        userModel.userAvatar = MyApplication.getInstance().getAvatar();
                        L.INSTANCE.e("etUserID():" + getUserID());
                        L.INSTANCE.e("appId():" + appId);
                        userModel.userSig = getUsersig;
                        L.INSTANCE.e("getUsersig: received");
                        mTRTCVoiceRoom.login(appId, userModel.userId, userModel.userSig, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
                            @Override
                            public void onCallback(int code, String msg) {
                                L.INSTANCE.e("hailiao1loging--->" + code + msg);
                                if (code == 0) {
                                    mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar,
                                            new TRTCVoiceRoomCallback.ActionCallback() {
                                                @Override
                                                public void onCallback(int code, String msg) {
                                                    if (code == 0) {
                                                        L.INSTANCE.e("hailiaocrearte--->success");
                                                        PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
                                                            @Override
                                                            public void onGranted(List<String> permissionsGranted) {
                                                                internalCreateRoom();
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
                }
                return null;
            }
        });
    }

    /**
     * 开始 创建房间 如果房间存在时候进房
     */
    private void internalCreateRoom() {
        // Redraws the seats and publishes list_2 before joining. mIsSeatInitSuccess is reset so
        // only a new enterSeat(0) success can set it again.
        findNodel();
        MyApplication.getInstance().setProperty("list_2",mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        mIsSeatInitSuccess = false;
        if (roomExist) {// 房间已建立
            enterRoom();
        } else{
            createRoom();
        }
    }
private void enterRoom() {
    // A failed enterRoom is only logged; nothing retries it.
    mTRTCVoiceRoom.enterRoom(mRoomId, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
        @Override
        public void onCallback(int code, String msg) {
            Log.d("txenterroom", "onCallback: " + code);
            if (code == 0) {
                onTRTCRoomEnterSuccess();
            }
        }
    });
}
    private void createRoom() {
        // The new room takes its name, cover, approval setting and seat count from initData.
        TRTCVoiceRoomDef.RoomParam roomParam = new TRTCVoiceRoomDef.RoomParam();
        roomParam.roomName = mRoomName;
        roomParam.needRequest = mNeedRequest;
        roomParam.seatCount = MAX_SEAT_SIZE;
        roomParam.coverUrl = mRoomCover;
        mTRTCVoiceRoom.createRoom(mRoomId, roomParam, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("hailiaoonTRTCRoomCreatecode: " + code + msg);
                if (code == 0) {
                    onTRTCRoomCreateSuccess();
                }
            }
        });
    }

    private void onTRTCRoomEnterSuccess() {
        // Tells the socket the host has come back ("0"); the leave path in showPW sends "1".
        mIsEnterRoom = true;
        wsChatService.hostEnterOrLeave(roomId, getUserID(), "0");
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();
    }
    private void onTRTCRoomCreateSuccess() {
        // After creating the room the anchor takes seat 0, then the IM group for the room is
        // created.
        mIsEnterRoom = true;
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();
        // 创建房间聊天IM群，-1301 视为已存在
        VoiceRoomManager.getInstance().createRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                L.INSTANCE.e("hailiaolist344:-->success");
            }

            @Override
            public void onError(final int errorCode, final String message) {
                if (errorCode == ERROR_ROOM_ID_EXIT) {
                    onSuccess();
                } else {
                    ToastUtils.showLong("create room failed[" + errorCode + "]:" + message);
                    localLog("1828");
                    finish();
                }
            }
        });
    }
    /**
     * Clears the three cached lists, tells listeners to reload all seats, refreshes each list in
     * the view model and resets the password flag to "0".
     */
    private void cleanProperty() {/** 清除数据 */
        MyApplication.getInstance().setProperty("list_0", null);//当前在座观众
        MyApplication.getInstance().setProperty("list_1", null);// 连麦申请列表
        MyApplication.getInstance().setProperty("list_2", null);//连麦列表
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));/** 广播刷新所有麦位 **/
        hiChatViewModel.getHiChatRadioLink(0);//在座观众
        hiChatViewModel.getHiChatRadioLink(1);// 连麦申请列表
        hiChatViewModel.getHiChatRadioLink(2); //连麦列表
        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");
    }
    private void takeMainSeat() {
        // Puts the anchor in seat 0. Success marks the seat ready; failure marks the anchor as
        // already in the room, and only when neither happened does the callback clear the cached
        // lists.
        mTRTCVoiceRoom.enterSeat(0, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("hailiaoonCallback: " + code +"msg->"+msg);
                if (code == 0) {
                    mIsSeatInitSuccess = true;
                } else {
                    // A failed seat take marks the anchor as already in the room, so the cached
                    // lists below are kept.
                    alreadyInHailiaoRoom = "1";
                }
                L.INSTANCE.e("hailiaoalreadyInHailiaoRoom:" + alreadyInHailiaoRoom);
                // 若没加入过海聊房间则清除本地存储数据
                if ("0".equals(alreadyInHailiaoRoom)) {
                    cleanProperty();
                }
            }
        });
    }

    /**
     * 主播进入直播后初始化后进房回调 纠正麦位信息
     */
    private void setAllSeatInfo() {
        // Server position i goes to seat i + 1 because seat 0 belongs to the anchor; for example
        // position 0 fills seatChangeList[1]. The server list can hold at most MAX_SEAT_SIZE - 1
        // positions. A seat counts as muted when either is_speak or is_anchor_speak is "1".
        // Position type "2" locks the seat whether or not it holds a user.
        setAnchorSeatInfo();
        if (voiceBean != null){
            for (int i = 0; i < voiceBean.getPostion().size(); i++) {
                EnterRoomBean.Postion postion = voiceBean.getPostion().get(i);
                if (postion.getHas_user() == 1){
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(
                            postion.getUser().getUser_id(),
                            postion.getUser().getNickname(),
                            postion.getUser().getAvatar(),
                            postion.getUser().getTotal_score(),
                            postion.getUser().getGender(),
                            true, false);
                    userInfo.setNoble(postion.getUser().getNoble());
                    userInfo.setUserMute("1".equals(postion.getUser().getIs_speak()) || "1".equals(postion.getUser().getIs_anchor_speak()));
                    userInfo.setSeatMute("1".equals(postion.getUser().getIs_speak()) || "1".equals(postion.getUser().getIs_anchor_speak()));
                    allSeatUser.put(postion.getUser().getUser_id(), userInfo);
                    seatChangeList.set(i+1, userInfo);
                    seatMuetMap.put(userInfo.getUserId(), userInfo.isSeatMute());
                }
                if (postion.getPostion_type().equals("2")) {/** 麦位锁定 */
                    seatChangeList.get(i+1).setClose(true);
                }
            }
        }
    }

    /**
     * 主播进入直播后初始化后进房回调
     */
    private void setAnchorSeatInfo() {
        // Fills seat 0 with the anchor, unmuted. The gender text must be numeric for parseInt. The
        // radio-link view redraws only when it is already visible.
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(
                anchorBean.getUser_id(),
                anchorBean.getNickname(),
                anchorBean.getAvatar(),
                anchorBean.getTotal_score(),
                Integer.parseInt(anchorBean.getGender()),
                true, true);
        userInfo.setNoble(noble);
        userInfo.setSeatMute(false);
        seatChangeList.set(0,userInfo);
        seatMuetMap.put(userInfo.userId,userInfo.isSeatMute());
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility()==View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }
    }

    private void initLiveTencentPlay() {
        // Order matters here: the pusher is created in RTC mode, quality is set from sharpness,
        // the camera is configured and started, beauty is set and the observer attached before
        // startPush. The microphone starts and ack 1 is sent only when startPush returns 0. The
        // 3-2-1 countdown runs in every case.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        onPush(false, "");
        mLivePusher.getDeviceManager().switchCamera(isFrontCamera);
        mLivePusher.getDeviceManager().enableCameraAutoFocus(true);
        mLivePusher.setRenderView(videoView);
        mLivePusher.startCamera(isFrontCamera);
        mLivePusher.setEncoderMirror(isMirroring);   //视频编码镜像

        // Any engine other than "0" turns on custom texture processing so
        // LivePusherObserver.onProcessVideoFrame can replace frames. The built-in beauty levels
        // are set to 0 so they add nothing on top.
        if (!"0".equals(beautyStats)) {
            // 美颜参数
            mLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            mLivePusher.getBeautyManager().setBeautyStyle(1);
            mLivePusher.getBeautyManager().setBeautyLevel(0.0f);
            mLivePusher.getBeautyManager().setWhitenessLevel(0.0f);
            mLivePusher.getBeautyManager().setRuddyLevel(0.0f);
        } else {
            //美颜参数start
            mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
            mLivePusher.getBeautyManager().setBeautyLevel(mBeautyParams.mBeautyProgress);
            mLivePusher.getBeautyManager().setWhitenessLevel(mBeautyParams.mWhiteProgress);
            mLivePusher.getBeautyManager().setRuddyLevel(mBeautyParams.mRuddyProgress);
            mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
        }
        //推流事件回调，通过V2TXLivePusherObserver通知
        mLivePusher.setObserver(new LivePusherObserver());
        mVideoPublish = true;
        if (mLivePusher.startPush(publishUrl) == 0) {
            mLivePusher.startMicrophone();
            onAckLive(1);
        }
        startAnimation(3);
    }

    /**
     * 根据清晰度设置推流的视频与音频质量，isHint 为 true 时提示 pushType
     */
    private void onPush(boolean isHint, String pushType) {
        // Also called after a resolution change; every choice uses music-grade audio, and the
        // toast appears only when isHint is true.
        switch (sharpness) {
            case "0": {
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            }
            case "1": {
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            }
            case "2": {
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            }
            default:
                break;
        }
        if (isHint) {
            MyToast.INSTANCE.show(this, pushType);
        }
    }

    @Override
    public void onPushEvent(int event, Bundle param) {
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        String msg = param.getString("EVT_MSG");
        L.INSTANCE.e("--------> " + msg + "   event--->" + event);
        switch (event) {
            case -1307:
                //网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流
                L.INSTANCE.e("livev" + "网络断连,且经三次抢救无效,可以放弃治疗,更多重试请自行重启推流");
                onAckLive(0);
                if (!isFinishing()) {
                    this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    localLog("2170");
                                    finish();
                                }
                            });
                        }
                    });
                }
                break;
            case -1301:
                L.INSTANCE.e("livev" + "打开摄像头失败");
                 this.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.camera_failed_please_restart), new View.OnClickListener() {
                             @Override
                             public void onClick(View view) {
                                 dismissCommonDialog();
                                 videoPlayerEnd();
                                 localLog("2115");
                                 finish();
                             }
                         });
                     }
                 });
                //停止推流
                stopPublishRtmp();
                break;
            case -1302:
                L.INSTANCE.e("livev" + "打开麦克风失败");
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.mai_failed_please_restart), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCommonDialog();
                                videoPlayerEnd();
                                localLog("2135");
                                finish();
                            }
                        });
                    }
                });
                break;
            case -1303:
                //视频编码失败
                L.INSTANCE.e("livev" + "视频编码失败");
                break;
            case -1304:
                //音频编码失败
                L.INSTANCE.e("livev" + "音频编码失败");
                break;
            case -1305:
                //不支持的视频分辨率
                L.INSTANCE.e("livev" + "不支持的视频分辨率");
                break;
            case -1306:
                //不支持的音频采样率
                L.INSTANCE.e("livev" + "不支持的音频采样率");
                break;
            case 1103:
                //硬编码启动失败，采用软编码
                L.INSTANCE.e("livev" + "硬编码启动失败，采用软编码");
                break;
            case 1101:
                //网络状况不佳：上行带宽太小，上传数据受阻
                L.INSTANCE.e("livev" + "网络状况不佳：上行带宽太小，上传数据受阻");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_status_is_poor));
                isNetLog = true;
                break;
            case 1102:
                //网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)
                L.INSTANCE.e("livev" + "网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_disconnected));
                break;
            case 3001:
                //RTMP -DNS解析失败（会触发重试流程）
                L.INSTANCE.e("livevRTMP -DNS解析失败（会触发重试流程）");
                break;
            case 3002:
                //RTMP服务器连接失败（会触发重试流程）
                L.INSTANCE.e("livevRTMP服务器连接失败（会触发重试流程）");
                break;
            case 3003:
                //RTMP服务器握手失败（会触发重试流程）
                L.INSTANCE.e("livevRTMP服务器握手失败（会触发重试流程）");
                break;
            case 3004:
                //RTMP服务器主动断开连接（会触发重试流程）
                onAckLive(0);
                L.INSTANCE.e("livevRTMP服务器主动断开连接（会触发重试流程）");
                break;
            case 1002:
                //一切正常，准备开始推流
                L.INSTANCE.e("livev" + ",一切正常，准备开始推流");
                onAckLive(1);
                break;
            case 1003:
                //推流器已成功打开摄像与服务器握手完毕头（Android部分手机这个过程需要1-2秒）
                L.INSTANCE.e("livev" + "推流器已成功打开摄像与服务器握手完毕头（Android部分手机这个过程需要1-2秒）");
                break;
            case 1001:
                //已经成功连接到腾讯云推流服务器
                L.INSTANCE.e("livev" + "已经成功连接到腾讯云推流服务器");
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetStatus(Bundle param) {
        TLog.log(TAG,
            "Current status, CPU:" + param.getString("CPU_USAGE") + ", RES:" + param
                .getInt("VIDEO_WIDTH") + "*" + param.getInt("VIDEO_HEIGHT")
                + ", SPD:" + param.getInt("NET_SPEED") + "Kbps" + ", FPS:" + param
                .getInt("VIDEO_FPS") + ", ARA:" + param
                .getInt("AUDIO_BITRATE") + "Kbps" + ", VRA:" + param
                .getInt("VIDEO_BITRATE") + "Kbps");
        if (isNetLog) {
            netLog(param);
        }
    }


    private void netLog(Bundle param) {
        // logNum counts the reports sent during this live and goes with each one; download_rate is
        // sent as "0". isNetLog is cleared at the end, so each poor-network warning leads to one
        // report.
        logNum++;
        Map<String, Object> map = new HashMap<>();
        map.put("scene", "live");
        map.put("upload_rate", param.getInt("NET_SPEED"));
        map.put("download_rate", "0");
        map.put("network_status", DeviceUtils.getAPNType(this));
        map.put("num", logNum);
        AppApiService.getInstance().networkStatusLog(map, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                TLog.log(TAG, entity.getCode() + ",msg:" + entity.getMsg() + ",upload_rate:" + param.getInt("NET_SPEED"));
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
        isNetLog = false;
    }

    private void fillUI() {
        // The noble headwear is shown only when is_noble is 1 and an icon URL exists.
        if (noble.is_noble() == 1 && !TextUtils.isEmpty(noble.getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            L.INSTANCE.e("getHeadwear_icon::::" + noble.getHeadwear_icon());
            GlideUtil.getInstance().loadUrlNoDefaultImg(StartLiveActivity.this, noble.getHeadwear_icon(), ivNoble);
        } else {
            ivNoble.setVisibility(View.GONE);
        }
        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivLiveHead);

        // 主播头像下麦图标
        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        // 视频连麦按钮布局
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));

        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke()+anchorBean.getUser_id());
        GlideUtil.getInstance().loadRound(this, guardBean.getGuard_avatar(), ivShou);

        //主播昵称
        tvUserNick.setText(anchorBean.getNickname());
        // Totals above 10000 are shown in units of ten thousand, rounded half up to two places:
        // 123456 shows as 12.35 followed by the "wan" string, and 10000 itself shows as "10000". A
        // value that is not an integer is shown as the raw text.
        try {
            int tatolGoldNun = Integer.parseInt(anchorBean.getTotal_millet());
            if (tatolGoldNun > 10000) {
                // divide without a scale cannot throw here, because any integer divided by 10000
                // has a terminating decimal.
                double tatolNun = new BigDecimal(tatolGoldNun).divide(new BigDecimal(10000)).
                        setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvTatolGoldNum.setText(tatolNun + StringUtils.getString(R.string.wan));
            } else {
                tvTatolGoldNum.setText("" + tatolGoldNun);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (anchorBean != null)
                tvTatolGoldNum.setText(anchorBean.getTotal_millet());
        }
        try {
            image_level.setImageResource(LiveUtils.getLevelRes(anchorBean.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvLiveNum.setText("0" + StringUtils.getString(R.string.people));
        tvAttention.setVisibility(View.GONE);
        // Message alerts are switched on by default at the start of each live.
        AppConfig.getAppConfig().set(this, "set.liveMute", "1");//开启消息提示默认为打开
        if (!title.isEmpty()) {
            // The title animation starts two seconds after the UI fills, and only for a non-empty
            // title.
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(StartLiveActivity.this, mHandler, rlLiveRoot, title), 2000);
        }
        idProgressbar01.getViewTreeObserver();
        // The listener removes itself after the first layout, so progresswidth is measured once.
        idProgressbar01.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        startTimer();
    }

    /**
     * 通知服务器
     */
    private void onAckLive(final int ack) {
        // Reports the push state to the server: 1 for pushing, 0 for a lost stream. After a
        // successful ack 1 the app also asks getJoinAgainAck; a status of 0 there shows the
        // network dialog that ends the live. Request errors are ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("ack", ack);
        AppApiService.getInstance().getAckLive(map, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> entity) {
                if (ack == 1) {
                    Map<String, Object> ackMap = new HashMap<>();
                    ackMap.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(ackMap, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> entity) {
                            if (entity.getData().getStatus() == 0) {
                                ShowCommonDialog(StartLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dismissCommonDialog();
                                        videoPlayerEnd();
                                        localLog("2292");
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(int code, String errorMsg) {

                        }
                    });
                }
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    //公告
    @Override
    protected void systemMsgMarquee(String msg) {
        // A TextView only scrolls a marquee while selected, hence focus and selection before the
        // text.
        if (!isDestroyed()) {
            if (tvMarquee != null) {
                tvMarquee.setFocusable(true);
                tvMarquee.setFocusableInTouchMode(true);
                tvMarquee.setSelected(true);
                tvMarquee.setText(msg);
            }
        }
    }


    // Dispatches live-room socket messages: PK flow, link-mic, red packets and voice-room seats
    private void initHandler() {
        // msg.what picks the message. 11 ends playback. 12 is a ban: a dialog that cannot be
        // cancelled, then the end screen. 20 updates the password flag. 22 to 28 run the PK flow.
        // 51 to 56 cover video linking and red packets. 60 to 75 update voice-room seats. 79 and
        // 81 manage co-host tiles. Any other code goes to the base class's onHandle.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                L.INSTANCE.e("hailiaomsg.what: " + msg.what);
                if (msg.what == 11) {
                    videoPlayerEnd();
                } else if (msg.what == 12) {
                    //封禁踢出
                    videoPlayerEnd();
                    DialogHelp.getMessageDialog(StartLiveActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showLiveEndDialog(roomId, "anchor");
                        }
                    }).setCancelable(false).show();
                } else if (msg.what == 20) {
                    //切换模式消息
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();
                    TLog.error("====SwitchMode==>" + switchMode.toString());

                    MyToast.INSTANCE.show(StartLiveActivity.this, switchMode.getMsg());
                    // With code "0", type_val "0" clears the password flag and a type_val longer
                    // than two characters sets it. A one- or two-character value other than "0"
                    // leaves the flag as it was.
                    if (switchMode.getData().getType_val().equals("0") && switchMode.getCode().equals("0")) {
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");
                    }
                    if (switchMode.getData().getType_val().length() > 2 && switchMode.getCode().equals("0")) {
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "1");
                    }

                } else if (msg.what == 22) {
                    // The invite dialog is created once and shown only when it is not already on
                    // screen.
                    if (pkInviteDialogFragment == null) {
                        pkInviteDialogFragment = new PkInviteDialogFragment();
                    }
                    if (!pkInviteDialogFragment.isShowing()) {
                        showinvitPKDialog(((ChatBean) msg.obj).getAskPk());
                    }

                } else if (msg.what == 23) {
                    //开始对战
                    if (setPK_secDialogFragment != null) {
                        // Begin-PK: every PK dialog is closed, the PK id and both sides are
                        // stored, and the guard lists are refilled. The opponent's guards are
                        // copied in reverse order. isPkstate is set before startAnimationpk, whose
                        // countdown then calls startPK.
                        setPK_secDialogFragment.dismiss();
                    }
                    if (setPKDialogFragment != null) {
                        setPKDialogFragment.dismiss();
                    }
                    if (pkInviteDialogFragment != null) {
                        pkInviteDialogFragment.dismiss();
                    }

                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();

                    activeInfo = beginPk.getData().getActive_info();//对战人1
                    targetInfo = beginPk.getData().getTarget_info();//对战人2

                    if (guardListBeans_active != null) {
                        guardListBeans_active.removeAll(guardListBeans_active);
                    }
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    if (targetInfo.getGuard_list().size() > 0) {
                        ArrayList guardListBean1 = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            guardListBean1.add(targetInfo.getGuard_list().get(i));
                        }
                        if (guardListBeans_target != null) {
                            guardListBeans_target.removeAll(guardListBeans_target);
                        }
                        guardListBeans_target.addAll(guardListBean1);
                    }

                    isPkstate = true;
                    startAnimationpk(StringUtils.getString(R.string.match_match_successfully_start_pk));
                } else if (msg.what == 24) {

                    // A tick after the PK has ended only hides the timer panel.
                    if (!isPkstate) {//PK已结束时隐藏计时面板
                        llTimepanel.setVisibility(View.GONE);
                        return;
                    }
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    String time_d = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                    tvTimetext.setText("" + time_d);
                    ivTimeicon.setVisibility(View.VISIBLE);
                    if (ivTimeicon.getVisibility() != View.VISIBLE) {
                        ivTimeicon.setVisibility(View.VISIBLE);
                    }


                    // At exactly "10" seconds the countdown view appears and the looping sound
                    // starts; at "0" the sound stops. The time text must be numeric for parseInt.
                    if ("10".equals(pking.getData().getTime())) {//倒计时
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                        mMediaPlayer = MediaPlayer.create(StartLiveActivity.this, R.raw.doudou);
                        mMediaPlayer.start();
                        mMediaPlayer.setOnCompletionListener(mp -> {
                            TLog.log("MediaPlayer onCompletion:");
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
                    if ("0".equals(pking.getData().getTime())) {//倒计时结束
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }

                } else if (msg.what == 25) {

                    //对战结果
                    pkResult = ((ChatBean) msg.obj).getPkResult();
                    // Result images are relative to this anchor: win_status "1" means the active
                    // side won, "-1" that it lost and "0" a draw. For example, when this anchor is
                    // the target and win_status is "1", the left (own) image shows failure and the
                    // right one victory.
                    if (activeInfo == null) return;


                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);

                    if (pkResult.getData().getWin_status().equals("0")) {//平局
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);
                    } else if (pkResult.getData().getWin_status().equals("1")) {//赢
                        if (getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {//输

                        if (!getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);
                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    }

                } else if (msg.what == 26) {
                    Acing acing = ((ChatBean) msg.obj).getAcing();
                    // Overtime ("acing") replaces the timer text with the server text plus the
                    // time, in blue, and stops the countdown sound.
                    tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                } else if (msg.what == 27) {
                    //隐藏对战
                    endPK();

                } else if (msg.what == 28) {
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    // Energy is the active side's share from 0 to 1. With energy 0.7, a 600 px bar
                    // and a 40 px icon, the active anchor sees progress 70 and the icon at
                    // 600*0.7-20 = 400 px. The target anchor sees progress 30 and the icon at
                    // 600*0.3-20 = 160 px. The number labels and rank lists are swapped the same
                    // way, so this anchor's side is always on the left.
                    pkenergy = updatePkEnergy.getData();
                    if (getUserID().equals(activeInfo.getUser_id())) {
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * pkenergy.getEnergy() - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressLeftside.setText(side01 + pkenergy.getActive_energy());
                        tvPkProgressRightside.setText(side02 + pkenergy.getTarget_energy());
                    } else {
                        idProgressbar01.setProgress(100 - (int) (pkenergy.getEnergy() * 100));
                        currentPosition = progresswidth * (1 - pkenergy.getEnergy()) - ivProgressicon.getWidth() / 2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText(side02 + pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText(side01 + pkenergy.getTarget_energy());
                    }

                    if (updatePkEnergy.getData() != null) {
                        if (getUserID().equals(activeInfo.getUser_id())) {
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
                    // nothing to do for this message
                } else if (msg.what == 51) {

                    // The server's deny text is shown as a toast.
                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    MyToast.INSTANCE.show(StartLiveActivity.this, denyConnectMsg.getData().getContent());
                } else if (msg.what == 52) {
                    EventBus.getDefault().post(new InviteEvent(mInvitePosition));
                    mInvitePosition = -1;
                } else if (msg.what == 53) {
                    // A link has been built: the applicant pulse stops and a tile starts playing
                    // the co-host's stream under its link-mic id.
                    if (mBreathAnimatorSet != null && mBreathAnimatorSet.isStarted()) {
                        mBreathAnimatorSet.end();
                        mBreathAnimatorSet.cancel();
                    }
                    //推流地址
                    BuildLinkMicMsg.BuildLinkMic.LinkMicData link_mic_data = ((ChatBean) msg.obj).getBuildLinkMicMsg().getData().getLink_mic_data();
                    connectMic(link_mic_data.getUser_pull(), link_mic_data.getAvatar(), link_mic_data.getLink_mic_id());
                } else if (msg.what == 54) {
                    FinishLinkMicMsg.FinishLinkMic data = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
                    LogUtils.wTag("结束连麦", data.getContent());
                    // The tile for the ended link is removed by its link-mic id.
                    liveLinkView.removeUser(data.getLink_mic_data().getLink_mic_id());

                } else if (msg.what == 55) {
                    // Application refresh: with applicants, the label shows the total and the
                    // first avatar, and the pulse starts; without any, it shows the waiting text.
                    // An open detail dialog gets the same data.
                    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData link_mic_data = ((ChatBean) msg.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
                    mLinkMicData = link_mic_data;
                    final List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> data = link_mic_data.getData();
                    if (data != null && data.size() > 0) {
                        mTvApplyConnectVoice.setText(link_mic_data.getReply_total() + StringUtils.getString(R.string.person_apply));
                        Glide.with(StartLiveActivity.this).load(data.get(0).getAvatar()).apply(RequestOptions.centerCropTransform().placeholder(R.mipmap.ic_launcher)).into(mIvApplyConnect);
                        mIvApplyConnect.setVisibility(View.VISIBLE);
                        mIvApplyConnectNo.setVisibility(View.GONE);
                        playAnim(mLConnectUserInfo);
                    } else {
                        mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_application));
                        mIvApplyConnectNo.setVisibility(View.VISIBLE);
                        mIvApplyConnect.setVisibility(View.GONE);
                    }
                    if (mDetailConnectVoiceDialog != null) {
                        mDetailConnectVoiceDialog.refreshManagerTitle(link_mic_data);
                    }
                } else if (msg.what == 56) {
                    RefreshRedPacketMsg redPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();

                    if (redPacketMsg != null) {
                        RedPacketInfo redPacket_info = redPacketMsg.getData().getRedPacket_info();
                        // Share packets already in the list only take the new share amount; any
                        // other packet is appended.
                        if (TextUtils.equals(redPacket_info.getType(), "share")) {
                            boolean share = false;
                            RedPacketInfo mlateshare_info;
                            if (mRedPacketInfoList.size() > 0) {
                                LogUtils.wTag("share", "" + mRedPacketInfoList.size());
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    mlateshare_info = mRedPacketInfoList.get(i).getData().getRedPacket_info();
                                    String red_id = mlateshare_info.getRed_id();
                                    LogUtils.wTag("share", "" + red_id);
                                    if (red_id.equals(redPacket_info.getRed_id())) {
                                        mlateshare_info.setShare_result_amount(redPacket_info.getShare_result_amount());
                                        share = true;
                                    }
                                }

                            }
                            if (!share) {
                                mRedPacketInfoList.add(redPacketMsg);
                                LogUtils.wTag("share", "false");
                            }


                        } else {
                            mRedPacketInfoList.add(redPacketMsg);
                        }


                    }


                } else if (msg.what == 59) {

                } else if (msg.what == 60) {
                    // The new room notice is stored on roomBean and pushed into the game
                    // introduction dialog.
                    roomBean.setContent((String) msg.obj);
                    //更新公告
                    GameIntroductionDialog.INSTANCE.updateContents(roomBean.getContent());
                } else if (msg.what == 61) {
                    //有人上麦
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    // A user took a seat at obj's position, which is used as the seatChangeList
                    // index. They start unmuted, and their info is kept in allSeatUser for noble
                    // badges.
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(obj.getUser_id(), obj.getNickname(), obj.getAvatar(), obj.getTotal_score(), obj.getGender(), true, false);
                    if (obj != null && obj.getNoble() != null) {
                        userInfo.setNoble(obj.getNoble());
                    }
                    seatMuetMap.put(userInfo.getUserId(), false);
                    allSeatUser.put(obj.getUser_id(), userInfo);
                    enterSeat(obj.getPosition(), userInfo);
                } else if (msg.what == 62) {
                    //上麦模式
                    seatApply = (int) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                    MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));

                } else if (msg.what == 63) {
                    //有人下麦
                    String user_id = (String) msg.obj;
                    removeUser(user_id);
                } else if (msg.what == 64) {
                    //有人静音
                    VoiceBean obj = (VoiceBean) msg.obj;
                    // 64 leaves the user's audio on: the anchor's own id goes to
                    // muteMyMicphone(1), which unmutes local audio, and any other id is stored as
                    // not muted. 65 does the reverse.
                    if (obj.getUser_id().equals(getUserID())) {
                        muteMyMicphone(1);
                    } else {
                        muteSeatByAnchor(itemPosTemp, false, obj.getUser_id());
                    }
                } else if (msg.what == 65) {
                    //有人取消静音
                    VoiceBean obj = (VoiceBean) msg.obj;

                    if (obj.getUser_id().equals(getUserID())) {
                        muteMyMicphone(0);
                    } else {
                        muteSeatByAnchor(itemPosTemp, true, obj.getUser_id());

                    }
                } else if (msg.what == 66) {
                    //上麦申请
                    TRTCVoiceRoomDef.UserInfo userInfo = (TRTCVoiceRoomDef.UserInfo) msg.obj;
                    L.INSTANCE.e("invite" + userInfo);
                    L.INSTANCE.e("seatApply:" + seatApply);
                    //直接上麦
                    if (seatApply == 0) {
                        wsChatService.allowLic(roomId, userInfo.getVoice_link_mic_id(), userInfo.userId, getUserID());
                    } else {//不是直接上麦
                        mTakeSeatInvitationMap.put(userInfo.getUserId(), userInfo.getUserId());
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                    }

                } else if (msg.what == 67) {
                    //上麦位置反转
                    EnterSeatBean obj = (EnterSeatBean) msg.obj;
                    // Moves a seated user to obj's position: if they sit at 3 and the position is
                    // 1, entries 1 and 3 trade places, empty or not. When the user is not found,
                    // only the redraw runs.
                    int position = -1;
                    for (int i = 0; i < seatChangeList.size(); i++) {
                        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
                        if (null != info && info.getUserId() != null && !TextUtils.isEmpty(info.userId)) {
                            String user_id = info.getUserId();
                            if (user_id.equals(obj.getUser_id())) {
                                position = i;
                                break;
                            }
                        }
                    }
                    if (position != -1) {
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        Collections.swap(seatChangeList, obj.getPosition(), position);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                    }
                    findNodel();
                } else if (msg.what == 71) {
//                   全员静音
                    VoiceBean obj = (VoiceBean) msg.obj;
                    // 71 and 72 apply the all-mute switch to the user id carried in obj.
                    muteSeatByAnchor(itemPosTemp, true, obj.getUser_id());
                } else if (msg.what == 72) {
//                   取消全员静音
                    VoiceBean obj = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, false, obj.getUser_id());
                } else if (msg.what == 70) {
//                   麦位开关
                    int position = msg.arg1;
                    int status = msg.arg2;
                    seatChangeList.get(position).setClose(status == 2 ? true : false);

                    findNodel();
                } else if (msg.what == 73) {
                    //麦位说话
                    Speak speak = (Speak) msg.obj;
                    // Sets the speaking flag of the seat at speak's position and redraws.
                    L.INSTANCE.e("status:" + seatChangeList.get(speak.getPos()).isSpeak + "   speak.status:" + speak.getStatus());
                    seatChangeList.get(speak.getPos()).setIsSpeak(speak.getStatus());
                    findNodel();
                } else if (msg.what == 74) {
                    // Drops one applicant, keyed by the user id in obj, and updates the count.
                    String name = (String) msg.obj;
                    mTakeSeatInvitationMap.remove(name);
                    TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                } else if (msg.what == 75) {
                    // Clears the shown income of every occupied seat; only the grid adapter is
                    // refreshed.
                    if (mVoiceRoomSeatAdapter != null) {
                        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
                            if (info.isUsed()) {
                                info.setTotal_score("");
                            }
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }
                } else if (msg.what == 79) {
                    //收到连麦信息，只添加第一个尚未连麦的用户
                    List<LinkMicMsg> mList = (List<LinkMicMsg>) msg.obj;
                    for (LinkMicMsg user : mList) {
                        if (!liveLinkView.isLinkMic(user.getLink_mic_id())) {
                            liveLinkView.addPlayerUser(user);
                            return;
                        }
                    }
                } else if (msg.what == 81) {
                    // obj 1 shows the add button on the link view; any other value hides it.
                    liveLinkView.setShowAdd((int) msg.obj == 1 ? true : false);
                } else {
                    onHandle(msg);
                }
            }
        };
    }

    public void playAnim(final LinearLayoutCompat giftview){
        // Any running pulse is ended and a fresh AnimatorSet replaces it. Both scales go from 1 to
        // 0.9 over 1000 ms and repeat 4 times, so one call pulses five times, about five seconds
        // in all.
        if ((mBreathAnimatorSet!=null)&&mBreathAnimatorSet.isStarted()){
            mBreathAnimatorSet.end();
            mBreathAnimatorSet.cancel();
        }
        if (mBreathAnimatorSet==null){
            mBreathAnimatorSet=new AnimatorSet();
        }else {
            if (mBreathAnimatorSet.isStarted()){
                mBreathAnimatorSet.end();
                mBreathAnimatorSet.cancel();
            }
            mBreathAnimatorSet=new AnimatorSet();
        }
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(giftview, "scaleX", 1F, 0.9F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(giftview, "scaleY", 1F, 0.9F);
        scaleX.setRepeatCount(4);
        scaleY.setRepeatCount(4);

        mBreathAnimatorSet.playTogether(scaleX,scaleY);
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }

    // pads the list with empty entries up to four, or trims a longer one
    void activeRankList(List<ContributionBean> active_rank){
        // Lists are padded to exactly four: a list of 2 gets two "" entries added to the caller's
        // list, while a longer list is cut to a subList view of its first four.
        // showPkRankDataFormation removes the String padding again.
        if (active_rank!=null&&active_rank.size()>4){
            active_rank=active_rank.subList(0,4);
        }else {
            int count=4-(active_rank==null?0:active_rank.size());
            for (int i=0;i<count;i++){
                ((List) active_rank).add("");
            }
        }
        pk_guardAdapter_active.addList(active_rank);
    }

    /**
     * Same four-slot rule as activeRankList. The result is then reversed, so the opponent's top
     * contributor sits at the far end of the strip.
     */
    void targetRankList(List<ContributionBean> target_rank){
        if (target_rank!=null&&target_rank.size()>4){
            target_rank=target_rank.subList(0,4);
        }else {
            int count=4-(target_rank==null?0:target_rank.size());
            for (int i=0;i<count;i++){
                ((List) target_rank).add("");
            }
        }
        Collections.reverse(target_rank);
        pk_guardAdapter_target.addList(target_rank);
    }

    private void connectMic(String upLiveUrl,String avatar,String audio){
        // Each co-host tile is tagged with its link-mic id so liveLinkView lookups and the close
        // message can name it. It is sized to 166x117 dp with a 15 dp top margin. The name comes
        // from activeInfo when a PK record exists.
        MoveTXCloudVideoView moveTXCloudVideoView=new MoveTXCloudVideoView(this);
        moveTXCloudVideoView.setTag(audio);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis,avatar,moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams params= (LinearLayoutCompat.LayoutParams)moveTXCloudVideoView.getLayoutParams();
        params.height= SizeUtils.dp2px(117);
        params.width= SizeUtils.dp2px(166);
        params.topMargin= SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(params);
        if (activeInfo!=null){
            moveTXCloudVideoView.setUserName(activeInfo.getNickname());
        }
        initVideoPlayer(upLiveUrl,moveTXCloudVideoView.getVideoView(),"");

        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCloudVideoViewDialog() {
            }

            @Override
            public void showTXCancelView() {
                // Cancelling stops the tile's video view, hides the tile and tells the socket to
                // close that link-mic id.
                moveTXCloudVideoView.getVideoView().onDestroy();
                moveTXCloudVideoView.getVideoView().onPause();
                moveTXCloudVideoView.setVisibility(View.GONE);
                wsChatService.sendCloseMic(roomId,audio,getUserID());
            }

            @Override
            public void showTXRefreshVIew() {
                // Refreshing starts a new player on the same view, which is added to
                // mTXLivePlayers.
                initVideoPlayer(upLiveUrl,moveTXCloudVideoView.getVideoView(),"");
            }
        });
    }

    private void sixinCheck(){
        // The private-message list opens only when the server check succeeds.
        AppApiService.getInstance().checkSixin(new NetObserver<BaseResponse>(this, false) {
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

    @OnClick({R.id.iv_live_send_msg, R.id.bt_send_chat,
            R.id.ic_close,
            R.id.iv_micphone, R.id.iv_live_beautify, R.id.layout_hi_chat_lianmai, R.id.rl_beautycontrol,
            R.id.iv_live_shopping, R.id.iv_live_gift, R.id.iv_music, R.id.iv_share,R.id.iv_live_close,R.id.l_connect_user_info,
            R.id.iv_live_more, R.id.flSendAgain, R.id.tv_hi_chat_play, R.id.iv_pkenter,R.id.ivSixin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flSendAgain:
                if (mGiftDialogFragment != null) {
                    mGiftDialogFragment.sendGiftAgain();
                }
                break;
            case R.id.iv_live_close:
                {
                    // The close button is ignored while the start countdown runs; showPW decides
                    // between closing and the leave-or-close menu.
                    if (!countdown) {
                        showPW(ivLiveClose);
                    }
                }
                break;
            case R.id.iv_live_shopping: //打开购物车界面
                Intent intent = new Intent(this, LiveStreamingGoodsActivity.class);
                intent.putExtra("roomId",roomId);
                startActivity(intent);
                overridePendingTransition(R.anim.dialog_activity_start, R.anim.dialog_activity_cencer);
                break;
            case R.id.l_connect_user_info:
                showConnectDetail();
                break;
            case R.id.ic_close:
                {
                    if (!countdown) {
                        onClickGoBack();
                    }
                }
                break;
            case R.id.iv_music:  //设置背景音乐
                // The audio panel opens only after initVideoTencentPlay has set the voice-room
                // role.
                if (checkButtonPermission()) {
                    if (mAnchorAudioPanel != null) {
                        mAnchorAudioPanel.show();
                    }
                }
                break;
            case R.id.iv_share:
                onShare();
                break;
            case R.id.bt_send_chat:
                // With bullet comments switched on the text is sent as a paid barrage, otherwise
                // as plain chat.
                if (mDanMuIsOpen) {
                    sendBarrage();
                }else{
                    sendChat();
                }
                break;
            case R.id.iv_live_send_msg:
                changeEditStatus(true, null);
                break;
            case R.id.iv_micphone:
                if (wsChatService!=null){
                    // micStatus returns 0 when the anchor is seated and not muted, so this mutes;
                    // 1 unmutes; -1 (not seated) sends nothing.
                    if (micStatus()==0){
                        wsChatService.voiceShutSpeak(roomId, getUserID());
                    }else if (micStatus()==1){
                        wsChatService.cancelVoiceSpeak(roomId,getUserID());
                    }
                }
                break;
            case R.id.iv_live_gift:
                showGiftDialog(0, "");
                break;
            case R.id.iv_live_more:
                showSetDialog();
                break;
            case R.id.iv_pkenter:
                // During a PK the button ends it, at once if the result is already known and after
                // confirmation otherwise; outside a PK it opens PK setup.
                if (isPkstate&&!countdown){
                    if (pkResult!=null){
                        wsChatService.endPk(getUserID(),pk_id);
                        endPK();
                    }else {
                        endpkDialogUp();
                    }
                }else {
                    showPKSetDialog();
                }


                break;
            case R.id.layout_hi_chat_lianmai: //HiChat 连麦
                // Camera mode opens the link screen directly. In a voice room, click_position is
                // set to "-2". The link screen opens while a seat is free and seatApply is not 1;
                // otherwise the jump-channel screen opens.
                if(!isHiChat) {
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id",roomId);
                    startActivity(HiChatRadioLinkActivity.class,bundle);
                    return;
                }
                MyApplication.getInstance().setProperty("click_position", "-2");
                if (!mVoiceRoomSeatAdapter.isFullSeat() && seatApply!=1) {
                    MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
                    Bundle bundle = new Bundle();
                    bundle.putString("room_id",roomId);
                    startActivity(HiChatRadioLinkActivity.class,bundle);
                } else {
                    Intent intent1=new Intent(StartLiveActivity.this,HiChatJumpChannelActivity.class);
                    intent1.putExtra("roomId",roomId);
                    intent1.putExtra("from","live");
                    startActivity(intent1);

                }
                break;
            case R.id.rl_beautycontrol:
                // Tapping the dim overlay hides it while either the beauty or the effect panel is
                // showing.
                if (mBeautyControl.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                if (mEffectControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_live_beautify:
                // Engine "1" toggles the BeautyManage layout; the others show the built-in beauty
                // control.
                if ("1".equals(beautyStats)) {
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                } else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.VISIBLE);
                }
                mEffectControlView.setVisibility(View.GONE);
                break;
            case R.id.tv_hi_chat_play:  //玩法介绍
                // The introduction dialog shows the room content, and text edited there is sent to
                // the socket as the new voice-room notice.
                GameIntroductionDialog.INSTANCE
                        .setGameType(GameType.HILIAO)
                        .setContext(mthis)
                        .setContents(roomBean.getContent())
                        .setCallBack(s -> {
                            wsChatService.setContentVoice(s,getUserID(),roomId);
                            return null;
                        })
                        .show();
                break;
            case R.id.ivSixin:
                sixinCheck();
                break;
            default:
                break;
        }
    }

    protected boolean checkButtonPermission() {
        // True only once voice-room setup has set mCurrentRole.
        return mCurrentRole == 20;
    }

    @Override
    protected void sendRedPacket(Map<String,String> map){
        // After the base class handles the red packet it is also sent over the socket when one
        // exists.
        super.sendRedPacket(map);
        if(wsChatService != null ){
            wsChatService.sendRedPacket(roomId,map);
        }
    }

    @Override
    protected void refuseLimai(Map<String, String> map) {
        super.refuseLimai(map);
        for (String key : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "拒绝申请: " + key + "value-->" + mTakeSeatInvitationMap.get(key));
        }
        Log.d("hailiao", "refuseLimai: " + map.get("userId"));
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        changeChangeList(getTempUserInfo(map.get("userId")), "1", "-");
        lmapplyids.remove(map.get("userId"));
        changeButtomDate();
        if (("").equals(mTakeSeatInvitationMap.get(map.get("userId")))) {

        } else {
            String InvitationId = mTakeSeatInvitationMap.get(map.get("userId"));
            mTRTCVoiceRoom.rejectInvitation(InvitationId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {


                        Log.d("hailiao", "onCallback: 主播拒绝了入座申请");
                        mTakeSeatInvitationMap.remove(map.get("userId"));
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));

                    }
                }
            });
        }
    }

    protected TRTCVoiceRoomDef.UserInfo getTempUserInfo(String userId){
        // Builds a UserInfo from mMemberEntityMap; a user missing from it gets only the id, with
        // no name or avatar.
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        MemberEntity model = mMemberEntityMap.get(userId);
        if (model == null) {
            userInfo.userId = userId;
            return userInfo;
        }
        userInfo.userId = model.userId;
        userInfo.userAvatar = model.userAvatar;
        userInfo.userName = model.userName;
        return userInfo;
    }

    @Override
    protected void hailiaoMusicSet(String type) {
        // hailiaoMusicSet with type "1" and hailiaoMusicEffect with type "2" both open the same
        // audio panel.
        super.hailiaoMusicSet(type);
        Log.d("hailiao", "hailiaoMusicSet: "+type);
        if("1".equals(type)){
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }

    }

    @Override
    protected void hailiaoMusicEffect(final String type) {
        super.hailiaoMusicEffect(type);
        Log.d("hailiao", "hailiaoMusicEffect: "+type);
        if("2".equals(type)){
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }

    }

    @Override
    protected void hailiaoSetRoomPassword(final String type) {
        super.hailiaoSetRoomPassword(type);
        Log.d("hailiao", "hailiaoSetRoomPassword: "+type);
        if("1".equals(type)) { //设置房间密码
            Bundle bundle = new Bundle();
            bundle.putString("extra_content",StringUtils.getString(R.string.must_set_password));
            bundle.putString("extra_title", StringUtils.getString(R.string.set_room_password));
            type_val = "";
            bundle.putString("PASSWORD", type_val);
            InputFragment fragment = new InputFragment();
            fragment.setArguments(bundle);
            fragment.setPaySuccessCallBack(new InputFragment.InputCallBack() {
                @Override
                public void onInputFinish(String result) {

                    TLog.error("===============>" + result);
                    Log.d("hailiao", "onInputFinish: " + result);
                    if (TextUtils.isEmpty(result)) {
                        MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.password_not_empty));
                        return;
                    }

                    type1 = "1";
                    type_val = result;
                    endType = type1 ;

                    roomType = roomType ;
                    if (wsChatService != null) {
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
        }else{
            CommonDialog commonDialog = new CommonDialog(mthis);
            commonDialog.setNegativeButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d("hailiao", "onClick: 1");
                    commonDialog.dismiss();
                }
            }).setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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

    @Override
    public void hailiaoChangeBackground(String backgroundId) {
        super.hailiaoChangeBackground(backgroundId);
        // hailiaoDialog stays 1 while the confirmation is open, so repeated calls do not stack
        // dialogs; both buttons reset it to 0.
        if(hailiaoDialog == 1){
            return;
        }
        hailiaoDialog = 1;
        final CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hailiaoDialog = 0;
                commonDialog.dismiss();
                Log.d("hailiao", "onClick: 1");
            }
        }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("hailiao", "backgroundid: " + backgroundId);
                if (wsChatService != null) {
                    // The request carries the current mRoomCover; changeBackground is what
                    // replaces that cover.
                    wsChatService.hailiaoChangeBackGround(String.valueOf(mRoomId),getUserID(), mRoomCover);
                }
                hailiaoDialog = 0;
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.update_room_background));
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    @Override
    protected void agreeLimai(Map<String, String> map) {
        super.agreeLimai(map);
        // Allows the link over the socket. map.remove both takes the user id out of map and
        // supplies it as the key removed from mTakeSeatInvitationMap.
        wsChatService.allowLic(roomId, map.get("voice_link_mic_id"),map.get("userId"),getUserID());
        L.INSTANCE.e("hailiao mTakeSeatInvitationMap: " + mTakeSeatInvitationMap.get(map.get("userId")));
        mTakeSeatInvitationMap.remove(map.remove("userId"));
    }

    @Override
    protected void hailiaoEstoppel() {
        super.hailiaoEstoppel();
        // The block-speech action mutes or unmutes the user stored in hailiao_action_id;
        // itemPosTemp is recorded for the mute messages.
        muteSeate(itemPosTemp);
        L.INSTANCE.e("hailiaoEstoppelhailiaoEstoppel");
    }

    @Override
    protected void hailiaoDownSeat() {
        super.hailiaoDownSeat();
        if ("0".equals(hailiao_chanel)) {
            zbkickSeat(1);
            zbkickSeat(2);
        }
    }

    private void muteMyMicphone(int muteStatus) {
        // 1 turns the anchor's audio on and any other value turns it off. The toast and icon
        // change, local audio follows, and seatMuetMap and the anchor's seat entries record the
        // new state. The seat list then goes to the view model, the views redraw and list_2 is
        // republished with a refresh event.
        boolean muteState = muteStatus == 1 ? true : false;
        if (muteState) {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_say);
        } else {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
        }
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        seatMuetMap.put(getUserID(),!muteState);
        L.INSTANCE.e("userid:" + getUserID());
        Log.d("hailiao", "muteState--->!" + !muteState);
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if(info != null && info.userId != null && info.userId.equals(getUserID())){
                L.INSTANCE.e("userid:" + info.userId);
                info.setUserMute(!muteState);
                L.INSTANCE.e("setUserMute:" + muteState);
                info.anchorUid = anchorUid;
            }
        }
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        hiChatViewModel.gethiChatSeatList(seatChangeList);
        L.INSTANCE.e("updateUI");
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
    }

    private int micStatus(){
        // -1 with a toast when the anchor holds no seat, 1 when seatMuetMap marks them muted, 0
        // when they can talk.
        Boolean seated = false;
        for (TRTCVoiceRoomDef.UserInfo info : seatChangeList) {
            if(info != null && info.userId != null && info.userId.equals(getUserID())){
                seated = true;
            }
        }
        if(seated == false){
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_no_in_seat));
            return -1;
        }
        boolean muteState = seatMuetMap.get(getUserID());
        L.INSTANCE.e("userid:"+getUserID());
        if(muteState){
            return 1;
        }else {
            return 0;
        }
    }

    private void muteMyMicphone() {
        boolean muteState = seatMuetMap.get(mMainSeatUserId);
        Log.d("hailiao", "muteState--->" + muteState);
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        mTRTCVoiceRoom.muteSeat(0, !muteState, (code, msg) -> {
            if (code == 0) {
                if (!muteState) {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_say);
                } else {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
                }
            } else {
                String string = "静音失败:" + msg;
                Log.d(TAG, string);
            }
        });
    }

    private void muteSeate(int postion) {
        // Remembers the tapped seat and toggles the user in hailiao_action_id: a user who can talk
        // is muted, a muted one is unmuted. Nothing changes locally here; the server's reply comes
        // back as message 64, 65, 71 or 72.
        itemPosTemp = postion;
        String userid =  MyApplication.getInstance().getProperty("hailiao_action_id");
        boolean muteState = seatMuetMap.get(userid);
        L.INSTANCE.e("userid:" + userid+"muteState:" + muteState);
        if(!muteState){
            L.INSTANCE.e("关闭用户麦克风");
            wsChatService.voiceShutSpeakByAnchor(roomId,userid, getUserID());
        }else{
            L.INSTANCE.e("主播取消用户的麦克风");
            wsChatService.cancelVoiceSpeakByAnchor(roomId,userid, getUserID());
        }
    }

    private void muteSeatByAnchor(int postion, boolean isMute, String userId) {
        // Records the state in seatMuetMap and sets both seat and user mute on every seat holding
        // that id; the position argument is not read. When the id is the anchor's own, local audio
        // follows.
        L.INSTANCE.e("muteSeatByAnchor:" + isMute);
        seatMuetMap.put(userId,isMute);
        L.INSTANCE.e("muteSeatByAnchor:" + String.valueOf(seatMuetMap.get(userId)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(i);
            if(info != null && !TextUtils.isEmpty(info.userId) && !TextUtils.isEmpty(userId) && info.userId.equals(userId)) {
                seatChangeList.get(i).setSeatMute(isMute);
                seatChangeList.get(i).setUserMute(isMute);
            }
        }
        findNodel();
        if(userId.equals(getUserID())){
            mTRTCVoiceRoom.muteLocalAudio(isMute);
        }
    }

    private void zbkickSeat(int index) {
        L.INSTANCE.e("zbkickSeat");
    }


    @Override
    protected void showHailiaoConnectionSet() {
        super.showHailiaoConnectionSet();
        if (mconnectionSettPanel != null) {
            mconnectionSettPanel.show();
        }
    }

    @Override
    protected void showHailiaoPriveLetter() {
        super.showHailiaoPriveLetter();
        showPmDialog();
    }

    @Override
    protected void hailiaoShowMsg() {
        super.hailiaoShowMsg();
        // Opens the card of the user last tapped on a seat, read from hailiao_action_id.
        String userid =  MyApplication.getInstance().getProperty("hailiao_action_id");
        L.INSTANCE.e("hailiao_action_id:"+ userid);
        showUserInfoDialog(userid);
    }

    @Override
    protected void hailiaoSendGift(String uid) {
        super.hailiaoSendGift(uid);
        showGiftDialog(0, uid);
    }

    @Override
    protected void changeBackground(String backgroundid) {
        super.changeBackground(backgroundid);
        Log.d("hailiao", "changeBackground: "+backgroundid);
        List<String> driverGradeList = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("hailiaobackImgList"), String.class);
        mRoomCover = driverGradeList.get(Integer.valueOf(backgroundid));
        GlideUtil.getInstance()
                .loadLiveUrlNoDefaultImg(StartLiveActivity.this,
                        mRoomCover,
                        ivBgLoading,
                        R.mipmap.image_placeholder_long_2);
    }

    @Override
    protected void seatInvite(final Map<String, String> map) {
        super.seatInvite(map);
        final MemberEntity memberEntity = mMemberEntityMap.get(map.get("userId"));
        L.INSTANCE.e("hailiao 邀请用户的数据: " + memberEntity);
        // Seat 1 must be free and seatChangeList needs at least two entries. A user missing from
        // mMemberEntityMap is sent a new invitation.
        if(seatChangeList.get(1).isUsed() == true){
            return;
        }
        // An applicant already waiting (type 2) is accepted with their stored signaling id.
        // Success moves them from the cached application list to the linked list and lowers the
        // count; failure resets them to type 0. The message entries are marked type 2 before the
        // callback arrives.
        if (memberEntity != null && memberEntity.type == 2) {
            L.INSTANCE.e("MemberEntity.TYPE_WAIT_AGREE");
            String signalingId = mTakeSeatInvitationMap.get(memberEntity.userId);
            // Without a stored signaling id the user is reset to type 0 and no call is made.
            if (signalingId == null) {
                memberEntity.type = 0;
                return;
            }
            mTRTCVoiceRoom.acceptInvitation(signalingId, new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code == 0) {
                        for (MsgEntity entity : mMsgEntityList) {
                            if(entity.userId != null && entity.userId.equals(memberEntity.userId)){
                                entity.type = 2;
                                break;
                            }
                        }
                        TRTCVoiceRoomDef.UserInfo temp = new TRTCVoiceRoomDef.UserInfo();
                        temp = getTempUserInfo(map.get("userId"));
                        changeChangeList(temp,"1","-");
                        changeChangeList(temp,"2","+");
                        changeButtomDate();
                        mTakeSeatInvitationMap.remove(map.get("userId"));
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                    } else {
                        memberEntity.type = 0;
                    }
                }
            });
            for (MsgEntity entity : mMsgEntityList) {
                if(entity.userId != null && entity.userId.equals(memberEntity.userId)){
                    entity.type = 2;
                    mTakeSeatInvitationMap.remove(entity.invitedId);
                }
            }

            return;
        } else {
            // Anyone else gets a pickSeat invitation for seat 1. The returned signaling id is
            // stored so onInviteeAccepted can place them when they accept.
            SeatInvitation seatInvitation = new SeatInvitation();
            seatInvitation.inviteUserId = map.get("userId");
            seatInvitation.seatIndex = 1;
            Log.d(TAG, "seatInvite: " + seatInvitation.inviteUserId + "seatindex" + seatInvitation.seatIndex);
            String signalingId = mTRTCVoiceRoom.sendInvitation(
                    "pickSeat",
                    seatInvitation.inviteUserId,
                    String.valueOf(1),
                    new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code != 0) {
                                Log.d(TAG, "seatInvite: error" + code + "msg" + msg);
                            }
                        }
                    });
            mPickSeatInvitationMap.put(signalingId, seatInvitation);
        }
    }

    @Override
    protected void seatDisconnect(final Map<String, String> map) {
        super.seatDisconnect(map);
        MemberEntity memberEntity = mMemberEntityMap.get(map.get("userId"));
        Log.d("hailiao", "踢人用户id: " + mTakeSeatInvitationMap.get(map.get("userId")));
        zbkickSeat(1);
        zbkickSeat(2);
    }


    private void kickSeat(int position) {
        mTRTCVoiceRoom.kickSeat(position, (code, msg) -> {

            Log.d("hailiao", "\u5254\u9664\u6210\u529f" + code + msg);
            if (code == 0) {
                MyApplication.getInstance().setProperty("list_2", null);
                hiChatViewModel.getHiChatRadioLink(2);
                changeButtomDate();

            } else {
                String string = "\u5254\u9664\u5931\u8d25:" + position + msg;
                Log.d(TAG, string);
            }
        });
    }

    private void showConnectDetail() {
        // One dialog is reused, with fresh arguments on each call; a call while it is showing
        // closes it instead. Its callbacks deny a link with the mic id the dialog passes, or store
        // and send a new link-mic status for the next opening.
        if (mDetailConnectVoiceDialog == null) {
            mDetailConnectVoiceDialog = new DetailConnectVoiceDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("anchorLinkMicStatus", anchorLinkMicStatus);
        bundle.putSerializable("linkMicData", mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);
        if (!mDetailConnectVoiceDialog.isAdded() && !mDetailConnectVoiceDialog.isVisible() ) {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());
        } else {
            mDetailConnectVoiceDialog.dismissDialog();
        }
        if (mDetailConnectVoiceDialog != null) {
            mDetailConnectVoiceDialog.setResult(new OnLianMaiResult() {
                @Override
                public void result(String anchorId, String roomId, String micId) {
                    if (wsChatService != null) {
                        wsChatService.denyConnect(anchorUid,roomId,micId);
                    }
                }

                @Override
                public void changeLinkMicStatus(int status) {
                    anchorLinkMicStatus = status;
                    if (wsChatService != null) {
                        wsChatService.anchorChangeLinkMicStatus(getUserID(), roomId, String.valueOf(status));
                    }
                }
            });
        }
    }

    private void setLrcView() {
        // A ViewStub can be inflated only once, so mLrcView guards the inflate; later calls just
        // make the lyrics visible again.
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
        }
        if(mRecordLrcView != null && mRecordLrcView.getVisibility() == View.GONE)
            mRecordLrcView.setVisibility(View.VISIBLE);
    }


    private void initDownLrcTask(MusicRespone respone) {
        // No music link: a toast, the view hidden, nothing played. An empty lyric URL plays the
        // track with a "no lyrics" note. Otherwise the lyric file is downloaded under the MD5 of
        // its URL, replacing any earlier task. Finishing plays the track with the parsed lines;
        // failure plays it without lyrics. A lyric value that is not an http URL sets the "no
        // lyrics" note first.
        this.mMusicLink = respone.getLink();
        this.mMusicLrc = respone.getLrc();
        if ((TextUtils.isEmpty(mMusicLrc) || !mMusicLrc.startsWith("http")) && mRecordLrcView != null) {
            mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
        }
        if (TextUtils.isEmpty(mMusicLink)) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.music_address_error));
            mRecordLrcView.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(mMusicLrc) && !TextUtils.isEmpty(mMusicLink)) {
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
            }
            return;
        }
        GetRequest<File> request = OkGo.get(mMusicLrc);
        String fileName = MD5Util.encode(mMusicLrc);
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        }
        mDownloadTask = OkDownload.request("lrc", request).save().register(new DownloadListener("lrc") {
            @Override
            public void onStart(Progress progress) {

            }

            @Override
            public void onProgress(Progress progress) {

            }

            @Override
            public void onError(Progress progress) {
                if (mRecordLrcView != null) {
                    mRecordLrcView.setVisibility(View.VISIBLE);
                    mRecordLrcView.setTvEmpty(StringUtils.getString(R.string.no_lyrics));
                    mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                }
                LogUtils.wTag("event", "onError");
            }

            @Override
            public void onFinish(File file, Progress progress) {
                // Lines with empty text are dropped from a copy so the view only scrolls through
                // lines that show words.
                String content = getFileContent(file);
                List<LrcRow> lrcRows = new DefaultLrcBuilder().getLrcRows(content);
                List<LrcRow> newRows = new ArrayList<>(lrcRows);
                for (LrcRow row : lrcRows) {
                    if (TextUtils.isEmpty(row.content)) {
                        newRows.remove(row);
                    }
                }
                mRecordLrcView.setVisibility(View.VISIBLE);
                mRecordLrcView.setLrcRows(newRows);
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                LogUtils.wTag("event", "onFinish");
            }

            @Override
            public void onRemove(Progress progress) {

            }
        }).fileName(fileName).save();
        mDownloadTask.start();
    }

    public static String getFileContent(File file) {
        // Reads the file with the platform default charset and adds "\n" after each line. After an
        // I/O error it returns whatever was read so far, which may be empty.
        String content = "";
        try (InputStream instream = new FileInputStream(file);
             InputStreamReader inputreader
                    = new InputStreamReader(instream);
             BufferedReader buffreader = new BufferedReader(inputreader)) {
            String line;
            //分行读取
            while ((line = buffreader.readLine()) != null) {
                content += line + "\n";
            }
            return content;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.toString();
        }
        return content;
    }

    private void musicLrcReport() {
        // Reports the current music id as having wrong lyrics; a success opens the feedback
        // dialog.
        Map<String, Object> params = new HashMap<>();
        params.put("music_id", musicId);
        AppApiService.getInstance().getMusicLrcReport(params, new NetObserver<BaseResponse>(mthis,false) {
            @Override
            public void disposable(Disposable disposable) {
                StartLiveActivity.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                SongLrcFeekBackDialog dialog = new SongLrcFeekBackDialog();
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }else {
                    dialog.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    //@$ 互动游戏 start @$

    private void getGame() {
        // Asks for voice-room games when isHiChat is set and camera-mode games otherwise; the list
        // is stored for the settings screens.
        Map<String, Object> params = new HashMap<>();
        params.put("is_voice", isHiChat ? 1 : 0);
        AppApiService.getInstance().getGameList(params,
                new NetObserver<BaseResponse<ArrayList<GameBean>>>(this,false) {
                    @Override
                    public void disposable(Disposable d) {
                        StartLiveActivity.this.addCompositeDisposable(d);
                    }

                    @Override
                    public void onSuccess(BaseResponse<ArrayList<GameBean>> entity) {
                        gameBeanList = entity.getData();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEvent(GaoBaiEvent event) {
        showGaobaoDialog(event.getUrl());
    }

    private void showGaobaoDialog(String url) {
        DialogLiveGame dialogLiveGame = new DialogLiveGame(this);
        dialogLiveGame.show();
        dialogLiveGame.setUrl(url);
    }

    //@$ 互动游戏 end @$

    protected void showSetDialog() {
        // Voice rooms open the more-functions screen instead. In camera mode the settings fragment
        // toggles, and its flags are handled below.
        if (isHiChat) {
            Bundle bundle=new Bundle();
            bundle.putSerializable("gameBean", (Serializable) gameBeanList);
            bundle.putString("room_id", roomId);
            startActivity(HiChatMoreFunActivity.class,bundle);
            return;
        }
        if (setDialogFragment == null) {
            setDialogFragment = new SetDialogFragment();
        }
        if (setDialogFragment.isAdded()) {
            setDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("gameBean", (Serializable) gameBeanList);
            bundle.putString("userType", "Anchor");
            bundle.putBoolean("connectVoice", new Random().nextInt(2) == 0);
            bundle.putBoolean("isHiChat", isHiChat);
            bundle.putString("roomId", roomId);
            setDialogFragment.setArguments(bundle);
            setDialogFragment.setListener(new DialogListener() {
                @Override
                public void onComplete(Object obj) {
                    // 选中游戏后带上令牌和房间号打开游戏页
                    if (obj instanceof GameBean) {
                        // The format starts with "&", so the game's anchor URL must already hold a
                        // query string. token and access_token both carry the user's access token,
                        // followed by the room id.
                        String url = String.format("%s&token=%s&access_token=%s&room_id=%s",
                                ((GameBean) obj).getAnchor_url(), MyApplication.getInstance().getAccessToken(),
                                MyApplication.getInstance().getAccessToken(), roomId);
                        showGaobaoDialog(url);
                    }
                }

                @Override
                public void onComplete(String flag) {
                    switch (flag) {
                        case "set.cameraSwitch":
                            tabCameraSwitch();
                            break;
                        case "set.resolution":
                            showResolutionDialog();
                            break;
                        case "set.mirroring":
                            if (mLivePusher != null) {
                                // Mirroring can only be switched for the front camera; the back
                                // camera gets a toast instead.
                                if (isFrontCamera) {
                                    isMirroring = !isMirroring;
                                    mLivePusher.setEncoderMirror(isMirroring);
                                    if (isMirroring) {
                                        MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.as_what_you_see));
                                    } else {
                                        MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.opposite_what_you_see));
                                    }
                                } else {
                                    MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.camera_cannot_mirroring));
                                }
                            }
                            break;
                        case "set.share":
                            onShare();
                            break;
                        case "set.roomSet":
                            showRoomSetDialog();
                            break;
                        case "set.manage":
                            showManagePopwindow();
                            break;
                        case "set.flashlight":
                            // Both switches read the value the settings fragment saved: "1" turns
                            // the torch on or resumes audio, "0" turns it off or pauses audio, and
                            // anything else does nothing.
                            String flashlight = AppConfig.getAppConfig().get(StartLiveActivity.this, "set.flashlight");
                            if (!TextUtils.isEmpty(flashlight) && flashlight.equals("1")) {
                                if (mLivePusher != null) {
                                    mLivePusher.getDeviceManager().enableCameraTorch(true);
                                }
                            } else if (!TextUtils.isEmpty(flashlight) && flashlight.equals("0")) {
                                if (mLivePusher != null) {
                                    mLivePusher.getDeviceManager().enableCameraTorch(false);
                                }
                            }
                            break;
                        case "set.liveMute":
                            String liveMute = AppConfig.getAppConfig().get(StartLiveActivity.this, "set.liveMute");
                            if (!TextUtils.isEmpty(liveMute) && liveMute.equals("1")) {
                                if (mLivePusher != null) {
                                    mLivePusher.resumeAudio();
                                }
                            } else if (!TextUtils.isEmpty(liveMute) && liveMute.equals("0")) {
                                if (mLivePusher != null) {
                                    mLivePusher.pauseAudio();
                                }
                            }
                            break;
                        case "set.connect":
                            showLianmaiDialog();
                            break;
                        case "set.tv_send_msg":
                            showPmDialog();
                            break;
                        case "set.music":
                            setMusic();
                            break;
                        case "set.sound_effect": {
                            // The snapshot callback opens the sound-effect dialog, as in the
                            // lyrics listener.
                            mLivePusher.snapshot();
                        }
                        break;
                        case "set.closeLive":
                            if (!countdown) {
                                onClickGoBack();
                            }
                            break;
                        case "set.tv_shotscreen":
                            requestCapturePermission();
                            break;
                        default:
                            break;
                    }
                }
            });
            setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
        }
    }

    private void setMusic() {
        // While a song plays, the anchor must confirm. The track (music id 10) then stops and the
        // lyrics hide before the song picker opens. The chosen song comes back as a SingSongEvent.
        if (mIsPlaying) {
            new MessageDialog.Builder(this)
                    .setGravity(Gravity.CENTER)
                    .setCancelColor(0xFF808080)
                    .setWidth((int) (mScreenWidth * 0.9))
                    .setConfirm(StringUtils.getString(R.string.confirm))
                    .setCancel(StringUtils.getString(R.string.cancel))
                    .setTitle(StringUtils.getString(R.string.notifyTitle))
                    .setMessage(StringUtils.getString(R.string.quit_and_reselect_song))
                    .setListener(new MessageDialog.OnListener() {
                        @Override
                        public void onConfirm(Dialog dialog) {
                            dialog.dismiss();
                            mLivePusher.getAudioEffectManager().stopPlayMusic(10);
                            if (mRecordLrcView != null) {
                                mRecordLrcView.setVisibility(View.GONE);
                            }
                            startActivity(new Intent(StartLiveActivity.this, KSingActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else {
            startActivity(new Intent(this, KSingActivity.class));
        }
    }

    private void tabCameraSwitch() {
        // Switching to the back camera forces the encoder mirror off; returning to the front
        // camera restores isMirroring.
        if (mLivePusher != null) {
            this.isFrontCamera = !isFrontCamera;
            mLivePusher.getDeviceManager().switchCamera(this.isFrontCamera);
            if (isFrontCamera) {
                mLivePusher.setEncoderMirror(isMirroring);
            } else {
                mLivePusher.setEncoderMirror(false);
            }
        }
    }


    private void showLianmaiDialog() {
        // A new link dialog is built on every call, so it is shown each time.
        lianmaiDialog = new LianmaiDialog();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        lianmaiDialog.setArguments(bundle);
        if (!lianmaiDialog.isAdded() && !lianmaiDialog.isVisible()) {
            lianmaiDialog.show(getSupportFragmentManager(), LianmaiDialog.class.getSimpleName());
        } else {
            lianmaiDialog.dismissAllowingStateLoss();

        }
    }

    /*切换清晰度*/
    protected void showResolutionDialog() {
        // "sd", "hd" and "fhd" map to sharpness "0", "1" and "2". The quality is reapplied through
        // onPush with a toast and saved under "sharpness" for the next live.
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(bundle);
            resolutionDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "sd":
                        sharpness = "0";
                        onPush(true,StringUtils.getString(R.string.change_sd_su));
                        AppConfig.getAppConfig().set(this, "sharpness",sharpness);
                        break;
                    case "hd":
                        sharpness = "1";
                        onPush(true,StringUtils.getString(R.string.change_hd_su));
                        AppConfig.getAppConfig().set(this, "sharpness",sharpness);
                        break;
                    case "fhd":
                        sharpness = "2";
                        onPush(true,StringUtils.getString(R.string.change_sur_su));
                        AppConfig.getAppConfig().set(this, "sharpness",sharpness);
                        break;
                }
            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }



    private void showSoundEffectDialog(Bitmap bitmap) {
        // Seek values arrive as 0..1 and volumes are scaled to 0..100, so 0.35 becomes 35; pitch
        // passes the raw value. All three act on music id 10 or the voice capture. Showing the
        // dialog clears mIsMusicReset.
        if (mSettingSoundEffectDialog == null) {
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        }
        if (mSettingSoundEffectDialog.isAdded()) {
            mSettingSoundEffectDialog.dismiss();
        } else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String tag, float progressFloat) {
                    if (mLivePusher != null) {
                        switch (tag) {
                            case "bmg":
                                mLivePusher.getAudioEffectManager().setMusicPlayoutVolume(10,(int) (progressFloat * 100));
                                break;
                            case "mic":
                                mLivePusher.getAudioEffectManager().setVoiceCaptureVolume((int) (progressFloat * 100));
                                break;
                            case "pitch":
                                mLivePusher.getAudioEffectManager().setMusicPitch(10,progressFloat);
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(TXAudioEffectManager.TXVoiceReverbType reverbType) {
                    if (mLivePusher != null) {
                        mLivePusher.getAudioEffectManager().setVoiceReverbType(reverbType);
                    }
                }
            });
            mSettingSoundEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, bitmap);
            mIsMusicReset = false;
        }
    }

    public void requestCapturePermission() {
        // Screen capture needs API 21. The permission result is handled in onActivityResult.
        if (Build.VERSION.SDK_INT < 21) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.app_live_your_phone_no_support));
            return;
        }
        MediaProjectionManager mMediaProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(mMediaProjectionManager.createScreenCaptureIntent(), REQUEST_MEDIA_PROJECTION);
    }

    protected void showRoomSetDialog() {
        // The chosen room mode is stored in roomType before being sent to the socket.
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(bundle);
            setRoomDialogFragment.setListener((type, type_val) -> {
                this.roomType = type;
                if(wsChatService!=null){
                    wsChatService.switchRoomMode(roomId,type,type_val,getUserID());
                }
            });
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }

    // Counts down 3-2-1 in the middle of the screen, then starts the PK or the live stream
    private void startAnimation(final int num) {
        // Each digit scales from 5x to 1x over one second and is then removed; 3 leads to 2, and 2
        // to 1, so the whole countdown takes three seconds. countdown is cleared only after "1",
        // once startPK or startLiveStream has been called depending on isPkstate.
        countdown = true;
        final TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(num + "");
        tvNum.setTextSize(30);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(tvNum, "scaleX", 5, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(tvNum, "scaleY", 5, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlLiveRoot == null) return;
                rlLiveRoot.removeView(tvNum);
                if (num == 1) {
                    mTvTimer.setVisibility(View.VISIBLE);
                    /**********pk判断开始PK倒计************/
                    if(isPkstate){
                        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1&&!isPkstate ? View.VISIBLE : View.GONE);
                        startPK();
                    }else{
                        //直播倒计时结束，开始推流
                        TLog.error("============>startLiveStream,isPkstate->false");
                        startLiveStream();
                    }
                    countdown = false;
                } else {
                    startAnimation(num == 3 ? 2 : 1);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(1000).start();
    }

    private void exitRoom() {
        // The exit result is not checked.
        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {

                }
            });
        }
    }

    // Hi-chat hosts on their own channel may leave the room without closing it
    private void showPW(View arch) {
        // Only voice rooms whose channel is not "0" get the menu; everything else goes straight to
        // the close prompt.
        if(!(isHiChat&&!"0".equals(hailiao_chanel))){
            onClickGoBack();
            return;
        }
        if (pw == null) {
            pwView = View.inflate(StartLiveActivity.this, R.layout.layout_view_host_close, null);
            pw = new PopupWindow(pwView, -2, -2);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            // "Leave" keeps the room open: destroyRoom is set false, and after confirmation the
            // socket hears that the host left ("1"). The TRTC room is exited but not destroyed
            // before the activity finishes. Without a socket the confirmation does nothing.
            pwView.findViewById(R.id.tv_1).setOnClickListener(v -> {
                pw.dismiss();
                destroyRoom=false;
                CommonDialog dialog = new CommonDialog(mthis);
                dialog.setNegativeButton(vv -> {
                    dialog.dismiss();
                }).setPositiveButton(v1 -> {
                    if(wsChatService!=null){
                            dialog.dismiss();
                            Log.d("txenterroom","enter: 1");
                            wsChatService.hostEnterOrLeave(roomId,getUserID(),"1");
                    }else{
                        return;
                    }
                    exitRoom();
                    finish();
                });
                dialog.show();
                dialog.mTvTips.setText(StringUtils.getString(R.string.sure_leave_room));
                dialog.mTxtCancel.setText(StringUtils.getString(R.string.cancel));
                dialog.mTxtSure.setText(StringUtils.getString(R.string.confirm));

            });
            // "Close" sets destroyRoom true so videoPlayerEnd also sends the socket close.
            pwView.findViewById(R.id.tv_3).setOnClickListener(v -> {
                pw.dismiss();
                destroyRoom=true;
                onClickGoBack();
            });
        }
        if (pw.isShowing()) {
            pw.dismiss();
        } else {
            int[] location = new int[2];
            arch.getLocationOnScreen(location);
            // The menu appears 102 dp left of and 110 dp above the button.
            pw.showAtLocation(arch, 0, location[0] - (int) ScreenUtils.dp2px(this, 102),
                    location[1] - (int) ScreenUtils.dp2px(this, 110));
        }
    }

    private void onClickGoBack() {
        // In voice rooms the anchor exits and then destroys the TRTC room. The timer stops, then
        // the room is closed on the server when a network is present. Online success, online error
        // and offline all tear down and show the end screen.
        DialogHelp.getConfirmDialog(this, getString(R.string.iscloselive), (dialogInterface, i) -> {

                        if (isHiChat) {
                            exitRoom();

                            destroyRoom();
                        }

                        Map<String, Object> pmap = new HashMap<>();
                        pmap.put("room_id", roomId);

                        stopTimer();
                        if (Util.checkNetwork(this)) {
                            AppApiService.getInstance().getCloseRoom(pmap, new NetObserver<BaseResponse<List<CloseRoomBean>>>(mthis, false) {
                                @Override
                                public void disposable(Disposable disposable) {
                                    addCompositeDisposable(disposable);
                                }

                                @Override
                                public void onSuccess(BaseResponse<List<CloseRoomBean>> entity) {
                                    // Online, success and error both run teardown and the end
                                    // dialog, so the end screen appears even if the request fails.
                                    videoPlayerEnd();
                                    showLiveEndDialog(roomId, "anchor");
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    videoPlayerEnd();
                                    showLiveEndDialog(roomId, "anchor");
                                }
                            });
                        } else {
                            videoPlayerEnd();
                            showLiveEndDialog(roomId, "anchor");
                        }

        }).setCancelable(false).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(wsChatService!=null){
            wsChatService.change(roomId,getUserID(),"1");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(wsChatService!=null){
            wsChatService.change(roomId,getUserID(),"0");
        }
    }

    private void onLiveStop() {
        // Stops both stream players and releases the local and second video views.
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay();
        }
        if(mLivePlayer2 != null){
            mLivePlayer2.stopPlay();
        }
        if (videoView != null) {
            videoView.onDestroy();
        }
        if (videoView02 != null) {
            videoView02.onDestroy();
        }
    }

    /**
     * Tears down in order: the PK sound, co-host players, players and views, the push, chat,
     * animations, gifts and voice playback. The socket close is sent only when destroyRoom is
     * true. mHandler is emptied and nulled so socket messages arriving later are no longer
     * handled. onDestroy runs this again after a close path; the nulled fields make those steps
     * no-ops on the second pass.
     */
    final void videoPlayerEnd() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if(liveLinkView!=null){
            liveLinkView.release();
        }
        onLiveStop();
        stopPublishRtmp();
        mListChats.clear();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
        }
        if (llShowGiftAnimator != null) {
            llShowGiftAnimator.removeAllViews();
        }
        GiftUtil.getInstance().onGiftClear();
        VoicePlayer.getInstance().release();

        if (wsChatService != null&&destroyRoom) {
            wsChatService.onClose(roomId, getUserID(),  "1",pk_id);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
    }



    private void stopPublishRtmp() {
        // The observer is detached before stopPush so no push callbacks arrive while the pusher
        // shuts down.
        mVideoPublish = false;
        if (mLivePusher != null) {
            mLivePusher.getAudioEffectManager().stopPlayMusic(10);
            mLivePusher.stopCamera();
            mLivePusher.stopScreenCapture();
            mLivePusher.stopMicrophone();
            mLivePusher.setObserver(null);
            mLivePusher.stopPush();
        }
    }

    @Subscribe
    public void redord(RecordAvailableEvent event) {
        // Recording becoming available pauses the pushed audio.
        if (mLivePusher != null) {
            mLivePusher.pauseAudio();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);
        }
        if (!mVideoPublish) {
            return super.onKeyDown(keyCode, event);
        }
        if (!countdown) {
            onClickGoBack();
        }
        return true;
    }

    public void endpkDialogUp() {
        // Confirming forfeits the PK: the socket end is sent and the local PK view is torn down at
        // once.
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setNegativeButton(v -> {
            commonDialog.dismiss();
        }).setPositiveButton(v -> {
            wsChatService.endPk(getUserID(), pk_id);
            endPK();
            commonDialog.dismiss();
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.this_competition_lost));
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));
    }

    private void endPK() {
        // Undoes startPK: the sound stops, the link controls return and the PK fields reset. The
        // local video fills the screen again and the opponent view shrinks to 0x0 and hides. The
        // panels hide, the opponent player stops and the mixed-stream config is cleared.
        // mLivePusher must exist, which holds in camera mode, the only mode that shows the PK
        // button.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        liveLinkView.setVisibility(View.VISIBLE);
        mLConnectUserInfo.setVisibility(View.VISIBLE);
        pkResult = null;
        tvTimetext.setText("");
        pk_id = "";
        isPkstate = false;
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1&&!isPkstate ? View.VISIBLE : View.GONE);
        tvTimetext.setTextColor(getResources().getColor(R.color.white));
        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);
        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_send);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams params02 = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams params03 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(params);
        videoView02.setLayoutParams(params02);
        llVideoplay.setLayoutParams(params03);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);
        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.GONE);
        }
        videoPlayerPKEnd();
        mLivePusher.setMixTranscodingConfig(null);
    }

    protected void initVideoPlayer(String url, TXCloudVideoView view,String liveId) {
        // Each call creates a new player with a cache between 1 and 5 seconds and keeps it in
        // mTXLivePlayers. liveId is not read.
        V2TXLivePlayer livePlayer = new V2TXLivePlayerImpl(this);
        view.showLog(false);
        mTXLivePlayers.add(livePlayer);
        livePlayer.setRenderView(view);
        livePlayer.setCacheParams(1.0f, 5.0f);
        livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        livePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        Log.e("play====", "" + livePlayer.startLivePlay(url));
    }

    private void initVideoPlayer(String url) {
        // One opponent player is reused across PKs and bound to videoView02 for each new URL.
        if (mLivePlayer2 == null) {
            mLivePlayer2 = new V2TXLivePlayerImpl(this);
        }
        videoView02.setLogMargin(12.0f, 12.0f, 110.0f, 60.0f);
        videoView02.showLog(false);
        mLivePlayer2.setRenderView(videoView02);
        mLivePlayer2.setCacheParams(5.0f, 1.0f);
        mLivePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        mLivePlayer2.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        Log.e("=============pk", "" + mLivePlayer2.startLivePlay(url));
        isBeLive=true;
    }

    protected void showPKSetDialog() {
        // Each option opens the second PK dialog with its own action type: info 1, record 2, all
        // 3, friend 4 and rank 5. The options that start a PK first store the chosen pk_type.
        if (setPKDialogFragment == null) {
            setPKDialogFragment = new SetPKDialogFragment();
        }
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("userType", "Anchor");
            bundle.putParcelableArrayList("pkconf", (ArrayList<? extends Parcelable>) pk_conf);
            setPKDialogFragment.setArguments(bundle);
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() {
                @Override
                public void onCompleteTwo(String type, CreateRoomBean.PkConf pkConf) {
                    /**
                     * 信息规则
                     */
                    switch (type) {
                        case "select.info_rule":
                            showPKSecSetDialog(1, null);
                            break;
                        /**
                         * 挑战战绩
                         */
                        case "select.pk_record":
                            showPKSecSetDialog(2, null);
                            break;
                        /**
                         * 向所有人发起
                         */
                        case "select.pk_allpeople":
                            pk_type= pkConf.getPk_type();
                            showPKSecSetDialog(3, pkConf);
                            break;
                        //pk_rank
                        case "select.pk_rank":
                            pk_type= pkConf.getPk_type();
                            showPKSecSetDialog(5, pkConf);
                            break;
                        /**
                         * 邀请指定好友
                         */
                        case "select.pk_friend":
                            pk_type= pkConf.getPk_type();
                            showPKSecSetDialog(4, pkConf);
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    protected void showPKSecSetDialog(int type,CreateRoomBean.PkConf pkConf) {
        // "select.pk_startall" asks the server to match and shows the matching dialog, which
        // closes after two seconds. An empty flag starts the PK directly with its banner. pkConf
        // is null for the info and record types.
        if (setPK_secDialogFragment == null) {
            setPK_secDialogFragment = new SetPK_SecDialogFragment();
        }
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("action_type", type);
            bundle.putString("anchorUid",anchorUid);
            bundle.putParcelable("pkConf",pkConf);

            setPK_secDialogFragment.setArguments(bundle);
            setPK_secDialogFragment.setListener(flag -> {
                switch (flag) {
                    /**
                     * 开始匹配
                     */
                    case "select.pk_startall":
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        wsChatService.systemMatch(getUserID(),pkConf.getPk_type());
                        showmatchDialog();
                        new    Handler().postDelayed(()->{
                            if (pkMatchAlertDialog != null && pkMatchAlertDialog.isShowing()) {
                                try {
                                    pkMatchAlertDialog.dismiss();
                                    pkMatchAlertDialog = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        },2000);
                        break;
                    case "":
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                        isPkstate=true;
                        startAnimationpk( StringUtils.getString(R.string.match_match_successfully_start_pk));
                        startPK();
                        break;
                }
            });
            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }


    /**
     * pk开始 及动画显示
     */
    private void startPK() {

        // Needs activeInfo and targetInfo from the begin-PK message. The local anchor is always on
        // the left: labels, avatars and names swap depending on whether they started the PK.
        liveLinkView.setVisibility(View.GONE);
        mLConnectUserInfo.setVisibility(View.GONE);
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);

        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())) {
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
        if (null != guardListBeans_target) {
            targetRankList(new ArrayList<>());
        }
        if (null != guardListBeans_active) {
            activeRankList(new ArrayList<>());
        }

        // The bar starts at 50, and the icon is centred on the bar width, measured or estimated.
        idProgressbar01.setProgress(50);// pk进度条最开始半分半结
        if (progresswidth == 0) {
            progresswidth = (int) DensityUtils.INSTANCE.getWidthInPx(this) - DensityUtil.dip2px(this, 24);

        }
        ivProgressicon.setTranslationX(progresswidth / 2 - DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0] / 2);
        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);
        // 显示pk 背景
        Drawable drawable = getResources().getDrawable(R.drawable.at7);
        rlLiveRoot.setBackground(drawable);


        String pull_url = "";
        // Each video takes half the screen width at a 3:4 ratio, for example 540x720 px on a 1080
        // px screen. The row sits a quarter and a bit down the screen (height divided by 4.5).
        int width = mScreenWidth / 2;
        int height = width * 4 / 3;
        RelativeLayout.LayoutParams params01 = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams params02 = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams params03 = new RelativeLayout.LayoutParams(mScreenWidth, height);
        params03.setMargins(0, (int) (mScreenHeight / 4.5), 0, 0);
        llVideoplay.setLayoutParams(params03);
        videoView02.setVisibility(View.VISIBLE);

        if (TextUtils.equals(pk_type, "pk_rank")) {
            ivPkRank.setVisibility(View.VISIBLE);
        }

        // The opponent's pull URL is chosen by side, the other side's stream in either case; both
        // layouts put the local video on the left.
        if (getUserID().equals(activeInfo.getUser_id())) {
            params01.setMargins(0, 0, 0, 0);
            params02.setMargins((width + 0), 0, 0, 0);
            videoView.setLayoutParams(params01);
            videoView02.setLayoutParams(params02);
            pull_url = targetInfo.getPull_url();


        } else {
            params01.setMargins(0, 0, 0, 0);
            params02.setMargins((width + 0), 0, 0, 0);
            videoView.setLayoutParams(params01);
            videoView02.setLayoutParams(params02);
            pull_url = activeInfo.getPull_url();
        }
        tvPkProgressLeftside.setText(side01 + "0");
        tvPkProgressRightside.setText(side02 + "0");
        mLottieView.setVisibility(View.VISIBLE);
        rl_arrow.setVisibility(View.VISIBLE);
        llVideoplay.setId((R.id.ll_videoplay));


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


        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cons_left.getLayoutParams();
        // 修改布局宽高
        params.width = width - 60;
        params.height = DimensUtil.dp2px(mthis, 50);
        cons_left.setLayoutParams(params);

        RelativeLayout.LayoutParams paramsRight = (RelativeLayout.LayoutParams) cons_right.getLayoutParams();
        // 修改布局宽高
        paramsRight.width = width - 60;
        paramsRight.height = DimensUtil.dp2px(mthis, 50);
        cons_right.setLayoutParams(paramsRight);

        // The name banners slide in over 500 ms, overshooting 60 px, and slide back out 4.6
        // seconds later over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(cons_left, "translationX", -params.width, 60, 0);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(cons_right, "translationX", params.width, -60, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator).with(animator2);
        animatorSet.setDuration(500);

        animatorSet.start();
        // 4.6秒后启动 消失动画
        if (null != mHandler) {
            mHandler.postDelayed(() -> {
                ObjectAnimator end1 = ObjectAnimator.ofFloat(cons_left, "translationX", 0, -params.width);
                ObjectAnimator end2 = ObjectAnimator.ofFloat(cons_right, "translationX", 0, params.width);
                AnimatorSet endAnimator = new AnimatorSet();
                endAnimator.playTogether(end1, end2);
                endAnimator.setDuration(300);
                endAnimator.start();
            }, 4600);
        }



        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // The timer and rank strips appear only after the VS animation ends.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (null != llTimepanel) {
                    llTimepanel.setVisibility(View.VISIBLE);
                }
                hlRoomUserTargetList.setVisibility(View.VISIBLE);
                hlRoomUserActiveList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //播放地址
        initVideoPlayer(pull_url);

        String streamId = "";
        String user_id = "";
        String otheruser_id = "";

        // The mix config combines this anchor's stream with the opponent's stream id so viewers
        // see both halves.
        if (getUserID().equals(activeInfo.getUser_id())) {
            streamId = targetInfo.getStreamId();
            user_id = activeInfo.getUser_id();
            otheruser_id = targetInfo.getUser_id();
        } else {
            streamId = activeInfo.getStreamId();
            user_id = targetInfo.getUser_id();
            otheruser_id = activeInfo.getUser_id();
        }


        mLivePusher.setMixTranscodingConfig(MixStreamUtil.createPkMixStreamConfig(user_id, otheruser_id, streamId));
    }

    //展示pk 家族排行数据
    private void showPkRankDataFormation(boolean isUs) {
        // Does nothing while the "pk_list_show" property is "1". Otherwise both strips are
        // stripped of their "" padding; the target list is reversed back to rank order. The active
        // list then goes out as json1 and the target list as json2.
        if (TextUtils.equals(MyApplication.getInstance().getProperty("pk_list_show"), "1")) {
            return;
        }
        //去掉字符串项后倒序
        List guardListBeans_target = new ArrayList<>();
        guardListBeans_target.addAll(pk_guardAdapter_target.getList());
        for (Iterator iterator = guardListBeans_target.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        Collections.reverse(guardListBeans_target);
        String json1 = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(guardListBeans_target);

        //去掉字符串项
        List guardListBeans_active = new ArrayList<>();
        guardListBeans_active.addAll(pk_guardAdapter_active.getList());
        for (Iterator iterator = guardListBeans_active.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof String) {
                iterator.remove();
            }
        }
        String json2 = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(guardListBeans_active);

        L.INSTANCE.e("json1--->:" + json2);

        //展示弹框
        showPkRankDialog(json2, json1, isUs);
    }

    private void showPkRankDialog(String json1, String json2, boolean isUs) {
        // isUs tells the contribution screen which side was tapped.
        Bundle bundle = new Bundle();
        bundle.putString("json1", json1);
        bundle.putString("json2", json2);
        bundle.putBoolean("isUs", isUs);
        startActivity(PkContributionActivity.class, bundle);
    }

    //展示pk 开始数字缩放动画，3s后结束
    private void startAnimationpk(String string) {
        // The banner text scales from 5x to 1x over three seconds, then the 3-2-1 countdown
        // starts. Since isPkstate is already set, the countdown ends in startPK, about six seconds
        // after the begin message.
        TextView tvNum = new TextView(StartLiveActivity.this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(string);
        tvNum.setTextSize(10);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(params);

        ObjectAnimator xscale = ObjectAnimator.ofFloat(tvNum, "scaleX", 5f, 1f);
        ObjectAnimator yscale = ObjectAnimator.ofFloat(tvNum, "scaleY", 5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(xscale, yscale);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (null == rlLiveRoot) return;
                rlLiveRoot.removeView(tvNum);
                startAnimation(3);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.setDuration(3000);
        animatorSet.start();
    }

    //关闭家族pk播放对象
    private void videoPlayerPKEnd() {
        // Audio and video are paused before stopPlay. The player is dropped, so the next PK builds
        // a new one, and the opponent view is released and hidden.
        if (null != mLivePlayer2) {
            mLivePlayer2.pauseAudio();
            mLivePlayer2.pauseVideo();
            mLivePlayer2.stopPlay();
            mLivePlayer2 = null;
        }
        if (null != videoView02) {
            videoView02.onPause();
            videoView02.onDestroy();
            videoView02.setVisibility(View.GONE);
        }
    }

    //家族pk 邀请弹框
    protected void showinvitPKDialog(AskPk askPk) {
        // Refusing tells the inviter through the socket. Agreeing sends startPk with both anchors
        // and the PK type, after which the server's begin-PK message (22 leads to 23) starts the
        // battle.
        if (null == pkInviteDialogFragment) {
            pkInviteDialogFragment = new PkInviteDialogFragment();
        }
        if (pkInviteDialogFragment.isAdded()) {
            pkInviteDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("avatar", askPk.getData().getActive_info().getAvatar());
            bundle.putString("gender", askPk.getData().getActive_info().getGender());
            bundle.putInt("level", askPk.getData().getActive_info().getLevel());
            bundle.putString("nickname", askPk.getData().getActive_info().getNickname());
            bundle.putString("vip_status", askPk.getData().getActive_info().getVip_status());

            bundle.putString("pk_duration", askPk.getData().getPk_duration());
            bundle.putString("pk_topic", askPk.getData().getPk_topic());
            bundle.putString("ac_topic", askPk.getData().getAc_topic());
            bundle.putString("pk_type", askPk.getData().getPk_type());

            pkInviteDialogFragment.setArguments(bundle);
            pkInviteDialogFragment.setListener(flag -> {
                switch (flag) {
                    case "select.pk_btn_refuse": {
                        wsChatService.refusePk(getUserID(), askPk.getData().getActive_info().getUser_id());
                        pkInviteDialogFragment.dismiss();
                        break;
                    }
                    case "select.pk_btn_agree": {
                        wsChatService.startPk(getUserID(), askPk.getData().getActive_info().getUser_id(),
                                askPk.getData().getTarget_info().getUser_id(), askPk.getData().getPk_type());
                        pkInviteDialogFragment.dismiss();
                        break;
                    }
                }
            });
            pkInviteDialogFragment.show(StartLiveActivity.this.getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }
    }


    private PKMatchAlertDialog showmatchDialog() {
        // One matching dialog is reused; the caller closes it after two seconds.
        if (null == pkMatchAlertDialog) {
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
        }
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;

    }


    /**
     * 显示新美颜功能弹框
     */
    private void showNewBeautyDialog() {
        if (null == beautyStickersDialogFragment) {
            beautyStickersDialogFragment = new BeautyStickersDialogFragment();
        }
        if (beautyStickersDialogFragment.isAdded()) {
            beautyStickersDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            beautyStickersDialogFragment.setArguments(bundle);
            beautyStickersDialogFragment.setListener(flag -> {
                rl_beautycontrol.setVisibility(View.VISIBLE);
                switch (flag) {
                    case "select.stickers": {
                        mBeautyControl.setVisibility(View.GONE);
                        mEffectControlView.setVisibility(View.VISIBLE);
                        break;
                    }
                    case "select.baeuty": {
                        if ("1".equals(beautyStats)) {
                            BeautyManage.getInstance().setBeautyLayoutVisible();
                        } else {
                            rl_beautycontrol.setVisibility(View.VISIBLE);
                            mBeautyControl.setVisibility(View.GONE);
                        }
                        mEffectControlView.setVisibility(View.GONE);
                        break;
                    }
                }
            });
            beautyStickersDialogFragment.show(StartLiveActivity.this.getSupportFragmentManager(), "BeautyStickersDialogFragment", true);
        }
    }

    //pop 美颜相关
    private void showBeautyDialog() {
        View inflate_view = LayoutInflater.from(StartLiveActivity.this).inflate(R.layout.dialogment_beauty_popwindow, null, false);
        ListView listView = inflate_view.findViewById(R.id.listview);
        livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis);
        listView.setAdapter(livePopBeautyListAdapter);
        livePopBeautyListAdapter.setOnPopClickListener(this);

        myPop = new PopupWindow(inflate_view, DimensUtil.dp2px(mthis, 105),
                DimensUtil.dp2px(mthis, 250));

        myPop.setBackgroundDrawable(new ColorDrawable());
        // 外部是否可以点击
        myPop.setOutsideTouchable(true);
        // 设置获取焦点
        myPop.setFocusable(true);
        // 测量View的宽高
        myPop.getContentView().measure(0, 0);

        myPop.showAsDropDown(ivLiveMeiYan, -(DimensUtil.dp2px(mthis, 30)), 0);
    }

    /**
     * pop美颜
     */
    @Override
    public void onPopClick(int position) {

        if (null != myPop && myPop.isShowing()) {
            myPop.dismiss();
        }
        switch (position) {
            case 0: {
                if ("1".equals(beautyStats)) {
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                } else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.GONE);
                }
                mEffectControlView.setVisibility(View.GONE);
                break;
            }
            case 1: {
                rl_beautycontrol.setVisibility(View.VISIBLE);
                mBeautyControl.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        //停止观众端播放
        videoPlayerEnd();
        if (mLottieView != null) {
            mLottieView.cancelAnimation();
            mLottieView = null;
        }

        if (null != conversationListener) {
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);
        }
        if (null != wsChatService) {
            wsChatService.closeWebSocket();
        }

        if (sendAgainTimer != null) {
            sendAgainTimer.cancel();
            sendAgainTimer = null;
        }
        if (mOkDownload != null) {
            mOkDownload.removeOnAllTaskEndListener(this);
        }
        super.onDestroy();
    }


    @Override
    protected void switchCamera(String otherStreamId, boolean useCamera) {
        liveLinkView.startCameraByUserId(otherStreamId, useCamera);

    }


    @Override
    protected void switchMicrophone(String otherStreamId, boolean useMic) {
        liveLinkView.startMicrophoneByUserId(otherStreamId, useMic);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 录屏授权结果
        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ShotScreenService.setResultData(data);
                EventBus.getDefault().post(new startShotScreen());
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ("1".equals(beautyStats)) {
            if (!isSureClick()) return false;
            BeautyManage.getInstance().setBeautyLayoutGone();
            return false;
        } else {
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) throws FileNotFoundException {
        if (event.isState()) {
            GlobalScreenshot screenshot = new GlobalScreenshot(this);
            Bitmap mScreenCaptureBitmap = ((MyApplication) getApplication()).getmScreenCaptureBitmap();
            if (mScreenCaptureBitmap != null) screenshot.takeScreenshot(mScreenCaptureBitmap, new GlobalScreenshot.onScreenShotListener() {
                @Override
                public void onStartShot() {

                }

                @Override
                public void onFinishShot(boolean isSuccess) {

                }
            }, true, true);
        } else {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.capture_failed_try_again));
        }
    }

    @Subscribe
    public void onEvent(SingSongEvent event) {
        if (event == null) return;
        MusicRespone musicRespone = event.getMusicRespone();
        musicId = musicRespone.getMusic_id();
        // 设置歌词
        setLrcView();
        LogUtils.wTag("event", musicRespone.getLrc());
        initDownLrcTask(musicRespone);
    }

    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent event) {
        // 连接中进行连麦
        if (mConnectionState) {
            if (wsChatService != null) {
                wsChatService.inviteConnectMic(roomId, event.getUserId());
                // 被邀请者邀请位置
                mInvitePosition = event.getPosition();
                if (mDetailConnectVoiceDialog!=null) mDetailConnectVoiceDialog.dismiss();
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    @Subscribe
    public void onAcceptVoice(AcceptEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    wsChatService.allowConnect(event.getApplyConnect().getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    /**
     * 挂断
     *
     * @param event
     */
    @Subscribe
    public void callDownEvent(CallDownEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    localLog("5180");
                    wsChatService.finishConnect(applyConnect.getUser_id(), roomId, applyConnect.getLink_mic_id());
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorGoodsStatsEvent(MassageEvent event) {
        // Each goods action becomes a socket message keyed by live_status. A String payload for
        // ANCHOR_ADD_GOODS is ignored; only a Bundle carries the add request. GUARD_GIFT sends one
        // gift at the given guard position within the current PK id.
        Map<String, String> map;
        switch (event.getMsg()) {
            case "ANCHOR_DELETE_GOODS":  //删除商品
                Bundle bundle = (Bundle) event.getData();
                String goodsId = bundle.getString("id", "");
                String goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", goodsId);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "-1");
                wsChatService.sendAnchorDoGoodsMsg(map);
                // One of the deleted ids, joined by commas, must equal the window's sku id.
                if (("," + goodsId + ",").contains("," + lvGoodsWindow.getSkuId() + ","))
                    lvGoodsWindow.setVisibility(View.GONE);
                break;
            case "ANCHOR_ADD_GOODS":   //添加商品
                if (event.getData() instanceof String) return;
                Bundle bundle1 = (Bundle) event.getData();
                int id = bundle1.getInt("id", 0);
                String goodsType1 = bundle1.getString("goodsType", "0");
                String SITE_ID = bundle1.getString("SITE_ID", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", id + "");
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType1);
                map.put("room_id", roomId);
                map.put("site_id", SITE_ID);
                map.put("live_status", "0");
                wsChatService.sendAnchorAddGoodsMsg(map);
                break;
            case "ANCHOR_EXPLAIN_GOODS":  //商品讲解
                Bundle bundle2 = (Bundle) event.getData();
                String goodsId1 = bundle2.getString("id", "");
                String goodsType2 = bundle2.getString("goodsType", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", goodsId1 + "");
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType2);
                map.put("room_id", roomId);
                map.put("live_status", "1");
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_SELLING_POINT_GOODS":  //商品卖点
                Bundle bundle3 = (Bundle) event.getData();
                String id_ = bundle3.getString("id");
                String goodsType3 = bundle3.getString("goodsType", "0");
                String sell = bundle3.getString("sell");
                map = new HashMap<String, String>();
                map.put("goods_id", id_ + "");//主播商品id
                map.put("user_id", MyApplication.getInstance().getUserId_2());//用户id
                map.put("goods_type", goodsType3);
                map.put("room_id", roomId);//房间号
                map.put("content", sell);//卖点文字
                map.put("live_status", "3");//状态 0添加商品 1商品讲解 2商品取消讲解 3商品卖点 4商品置顶 -1删除商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_CANCEL_EXPLAIN_GOODS":  //商品取消讲解
                Bundle bundle4 = (Bundle) event.getData();
                String goodsId2 = bundle4.getString("id", "");
                String goodsType4 = bundle4.getString("goodsType", "0");
                map = new HashMap<String, String>();
                map.put("goods_id", goodsId2 + "");//主播商品id
                map.put("user_id", MyApplication.getInstance().getUserId_2());//用户id
                map.put("goods_type", goodsType4);
                map.put("room_id", roomId);//房间号
                map.put("live_status", "2");//状态 0添加商品 1商品讲解 2商品取消讲解 3商品卖点 4商品置顶 -1删除商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
                case "ANCHOR_TOP_GOODS": //商品置顶
                    Bundle topBundle = (Bundle) event.getData();
                    String topGoodsId = topBundle.getString("id", "");
                    String type = topBundle.getString("goodsType", "0");
                    map = new HashMap<String, String>();
                    map.put("goods_id", topGoodsId + "");//主播商品id
                    map.put("user_id", MyApplication.getInstance().getUserId_2());//用户id
                    map.put("goods_type", type);
                    map.put("room_id", roomId);//房间号
                    map.put("live_status", "4");//状态 0添加商品 1商品讲解 2商品取消讲解 3商品卖点 4商品置顶 -1删除商品
                    wsChatService.sendAnchorDoGoodsMsg(map);
                    break;
            case "GUARD_GIFT":
                final int guardPos = (Integer) event.getData();
                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), guardPos + "", "1", pk_id, "gift");
                }
                break;
        }
    }

    @Override
    protected void anchorGoodsResult(String message) {
        Log.d("主播添加商品===", message);
        SAnchorAddGoodsBean response = GsonUtils.fromJson(message,SAnchorAddGoodsBean.class);
        if (response==null) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.failed_to_add));
            return;
        }
        if (response.getCode()==1) {
            MyToast.INSTANCE.show(this, response.getMsg());
            return;
        }
        try {
            String s = GsonUtils.toJson(response.getData().getGoods().get(0));
            MassageEvent event = new MassageEvent();
            event.setData(s);
            event.setMsg(event.getANCHOR_ADD_GOODS_SUCCESS());
            EventBus.getDefault().post(event);
            if (response.getData().getGoods().get(0).getGoods_activty().getPromotion_type() == 1) {  //是否展示限时
                    showGrassWindow(response.getData().getGoods().get(0),anchorUid);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void systemPushLottery(String message) {
        if (isDestroyed()) return;
        if (tvMarquee==null) return;
        String result = GsonUtils.getJsonSpecifyKey(message, "content");
        tvMarquee.setText(result);
    }

    @Override
    public void guardJump() {
        Bundle bundle=new Bundle();
        bundle.putString("user_id",anchorUid);
        startActivity(GuardGiftActivity.class,bundle);
    }

    @Override
    protected void pushLiveLottery(String message) {
        if (isDestroyed()) return;
        if (tvMarquee==null) return;
        String result = GsonUtils.getJsonSpecifyKey(message, "content");
        tvMarquee.setText(result);
    }

    @Override
    protected void LivePushGoodsDiscount(String message) {
        //折扣推送
        LiveGoodsDiscountBean bean = com.valnovo.live.utils.GsonUtils.getInsatance().jsonTobean(message, LiveGoodsDiscountBean.class);
        if (bean == null) return;
        if (bean.getContent()==null) return;
        if (bean.getContent().getMsg_type() == 0) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(bean.getContent().getMsg());
            return;
        }
        try {
            lvGoodsWindow.setGoodsMoney(bean.getContent().getDiscount_price());
            MassageEvent event = new MassageEvent();
            event.setMsg(event.getUPDATED_LIVE_GOODS_DATA());
            Bundle bundle = new Bundle();
            bundle.putString("id", bean.getContent().getSku_id() + "");
            bundle.putString("money", bean.getContent().getDiscount_price());
            event.setData(bundle);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Publishes the seated list for the gift dialog, builds the dialog once, then sets the
     * receiver (empty for the anchor's own choice) on every call. After a gift is sent, the
     * send-again button shows the gift image and starts its five-second timer.
     */
    private void showGiftDialog(int uId, String mRemoteUId) {
        MyApplication.getInstance().setProperty("list_hailiao",mVoiceRoomSeatAdapter.getOnSeatList().toString());
        if (mGiftDialogFragment == null) {
            mGiftDialogFragment = new GiftDialogFragment(this, true, liveAvatar, liveUserName, liveUserId, roomNewId, liveFollow, 0, isHiChat, "Host", "", coin);
            mGiftDialogFragment.setGiftDialogListener(new GiftDialogListener() {
                @Override
                public void showSendAgainBtn(String giftUrl) {
                    Glide.with(StartLiveActivity.this).load(giftUrl).into(ivSendAgain);
                    flSendAgain.setVisibility(View.VISIBLE);
                    sbSendAgain.setCurProcess(0);
                    startSendAgainTimer();
                }

                @Override
                public void sendFollow(String roomId, String guardUId, boolean guardFollow) {

                }
            });
        }
        mGiftDialogFragment.setReceiverId(mRemoteUId);
        mGiftDialogFragment.show();
    }

    private void startSendAgainTimer() {
        // Cancelling before start restarts a running timer. Progress is the elapsed time in ms:
        // with 3200 ms left the bar is at 1800 of 5000.
        if (sendAgainTimer == null) {
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sbSendAgain.setCurProcess((int) (5000 - millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    flSendAgain.setVisibility(View.GONE);
                    sbSendAgain.setCurProcess(0);
                }
            };
        }
        sendAgainTimer.cancel();
        sendAgainTimer.start();
    }

    /**
     * 是否在坐位
     *
     * @param targetId
     * @return
     */
    protected boolean isInSeat(String targetId) {
        // Empty ids are never in a seat; otherwise every seat in mSeatInfoMap is checked for the
        // id.
        if (TextUtils.isEmpty(targetId)) {
            return false;
        }
        for (Map.Entry<Integer, String> info : mSeatInfoMap.entrySet()) {
            if (targetId.equals(info.getValue())) {
                return true;
            }
        }
        return false;
    }


    /**
     * 多人连麦对于对方发起邀请（多人连麦、指定某一个房间内的主播连麦）
     */
    @Override
    protected void multiplayerInvitationConnection() {
        // The member picker is built once and refreshed on later calls; the choice comes back
        // through onSelected.
        super.multiplayerInvitationConnection();
        if (mViewSelectMember == null) {
            mViewSelectMember = new SelectMemberView(this, roomId);
            mViewSelectMember.setOnSelectedCallback(this);
        } else {
            mViewSelectMember.refreshData();
        }
        mViewSelectMember.show();
    }

    /**
     * 选择管理位置
     *
     * @param index
     */
    @Override
    public void onItemClick(final int index) {
        // Stores the tapped index in click_position, and for occupied seats the user in
        // hailiao_action_id, for the base-class actions that follow. For another user's seat,
        // option 3 removes them through the socket and kicks the TRTC seat. For the anchor's own
        // seat, a host sees their card; otherwise option 2 leaves the seat. Empty seats show a
        // dialog whose lock choice returns through lockSeat or unLockSeat.
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(index);
        itemPosTemp = index;
        MyApplication.getInstance().setProperty("click_position",index+"");
        // 已有人，上麦、邀请上麦，踢人、禁言、取消
         if (info.isUsed()) {
             MyApplication.getInstance().setProperty("hailiao_action_id",info.getUserId());
            boolean mute = info.isSeatMute();
            if (!info.getUserId().equals(getUserID())) {  //连麦不可查看的操作
                L.INSTANCE.e("hailiao_action_id:" + info.getUserId());
                HiChatSetListDialog.INSTANCE.isMute(!info.isSeatMute()).setGameType(SetType.MULTIPLAYER_CLICK_SET_SEATS).setContext(mthis)
                        .setCallBack((setType, o) -> {
                            L.INSTANCE.e("post:" + o);
                            switch (o) {
                                case 3:
                                    wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(index), info.userId, getUserID());
                                    mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(index), null);
                                    break;
                            }
                            return null;
                        }).show();
            } else {            //连麦可操作的操作
                if (isHost) {   //查看个人信息

                    showUserInfoDialog(info.getUserId());
                } else {
                    HiChatSetListDialog.INSTANCE.isMute(mute).setGameType(SetType.MULTIPLAYER_HOST_CLICK_OWN).setContext(mthis)
                            .setCallBack((setType, o) -> {
                                L.INSTANCE.e("post:" + o);
                                switch (o) {
                                    case 2:
                                        wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(index), info.userId, getUserID());
                                        mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(index), null);
                                        break;
                                }
                                return null;
                            }).show();
                }
            }
        } else {    //没有
            //没人的操作：上麦、邀请上麦、锁麦
            HiChatSetListDialog.INSTANCE.isClose(info.isClose()).setGameType(SetType.MULTIPLAYER_CLICK_EMPTY_SEATS).setContext(mthis)
                    .setCallBack((setType, o) -> {
                        L.INSTANCE.e("integer--->:" + o);
                        return null;
                    }).show();
        }
    }


    /**
     * 锁麦
     */
    @Override
    protected void lockSeat() {
        // Lock and unlock both toggle the tapped seat through onCloseSeatClick.
        super.lockSeat();
        onCloseSeatClick(itemPosTemp);
        L.INSTANCE.e(" suomai ");
    }


    @Override
    protected void unLockSeat() {
        super.unLockSeat();
        onCloseSeatClick(itemPosTemp);
        L.INSTANCE.e(" un suomai ");
    }
    private boolean isHost(String remoteUId) {
        // True when the given id belongs to the signed-in user.
        return remoteUId.equals(getUserID());
    }

    private boolean isOwner(String remoteUId) {
        return remoteUId.equals(getUserID());
    }

    /**
     * 切换麦位锁定状态
     *
     * @param index 入座索引
     */
    private void onCloseSeatClick(int index) {
        // Sends 2 to close an open seat and 0 to open a closed one. The local flag changes only
        // when socket message 70 comes back.
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(index);
        if (info == null) {
            return;
        }
        boolean close = info.isClose();
        wsChatService.setPositon(roomId, "" + changeSeatIndexToModelIndex(index), !close ? 2 : 0, getUserID());
    }


    private void enterSeat(int itemPos,TRTCVoiceRoomDef.UserInfo userEntity){
        // Copies the new user's fields into the existing seat entry so every view keeps drawing
        // the same object. The entry keeps its own close flag, which is copied back to the new
        // user. The user stops counting as an applicant, and the label returns to the waiting text
        // once none remain.
        userEntity.setUsed(true);
        TRTCVoiceRoomDef.UserInfo sUserInfo = seatChangeList.get(itemPos);
        sUserInfo.setNoble(userEntity.getNoble());
        sUserInfo.setLock(userEntity.isLock());
        sUserInfo.setOwn(userEntity.isOwn());
        sUserInfo.setHost(userEntity.isHost());
        sUserInfo.setGender(userEntity.getGender());
        sUserInfo.setTalk(userEntity.isTalk());
        sUserInfo.setUserMute(userEntity.isUserMute());
        sUserInfo.setSeatMute(userEntity.isSeatMute());
        sUserInfo.setUsed(userEntity.isUsed());
        sUserInfo.setTotal_score(userEntity.getTotal_score());
        sUserInfo.setIndex(userEntity.getIndex());
        sUserInfo.anchorUid = userEntity.anchorUid;
        sUserInfo.isSpeak = userEntity.isSpeak;
        sUserInfo.userAvatar = userEntity.userAvatar;
        sUserInfo.userName = userEntity.userName;
        sUserInfo.userId = userEntity.userId;
        userEntity.setClose(sUserInfo.isClose());
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        mTakeSeatInvitationMap.remove(sUserInfo.userId);
        lmapplyids.remove(sUserInfo.userId);
        if (mTakeSeatInvitationMap.size() == 0){
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));
        }
    }


    @Override
    public void onInviteeRejected(String id, String invitee) {
        Log.d("hailiao","7------>");

    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {
        Log.d("hailiao","8------>");
    }


    @Override
    protected void InviteeRejected(String id) {
        super.InviteeRejected(id);
        int postion = Integer.parseInt(MyApplication.getInstance().getProperty("click_position"));
        wsChatService.anchorInviteUser(roomId,id,postion,getUserID());
    }
    @Override
    public void onSelected(int seatIndex, ActivityConnectVoice.ActivityConnect memberEntity) {
        L.INSTANCE.e("hailiao 9------>" +seatIndex+memberEntity);
        if (memberEntity.getIs_link_mic() != 0){
            for(int i = 0 ; i<seatChangeList.size();i ++){
                TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
                if (null != roomEntity && null != roomEntity.userId && !roomEntity.userId.equals("") && roomEntity.getUserId().equals(memberEntity.getUser_id())) {
                    wsChatService.removeUser(roomId,""+i, memberEntity.getUser_id(), getUserID());
                }
            }

        }else {
            int postion = Integer.parseInt(MyApplication.getInstance().getProperty("click_position"));
            wsChatService.anchorInviteUser(roomId,memberEntity.getUser_id(),postion,getUserID());
        }
    }


    @Override
    public void onCancel() {
        Log.d("hailiao","10------>");
    }

    @Override
    public void onCloseButtonClick(int index) {
        Log.d("hailiao","11------>"+index);
        onCloseSeatClick(index);

    }
    /**
     * 切麦
     */
    @Override
    protected void kickUser(){
        super.kickUser();

        // Only one request is sent. It uses the index of the slot held by the stored action user
        // id, and that id.
        String hailiao_action_id = MyApplication.getInstance().getProperty("hailiao_action_id");
        for(int i = 0 ; i<seatChangeList.size();i ++){
            TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
            if (null != roomEntity && null != roomEntity.getUserId() && !TextUtils.isEmpty(roomEntity.getUserId()) && roomEntity.getUserId().equals(hailiao_action_id)) {
               wsChatService.removeUser(roomId,""+i,hailiao_action_id,getUserID());
                return;
            }
        }
    }
    /**
     * Copies noble badges from allSeatUser onto the occupied seats, then redraws whichever seat
     * view is visible; both may redraw if both are shown.
     */
    private void findNodel(){
        for(int i = 0 ; i<seatChangeList.size();i ++){
            TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
            if (null != roomEntity && null != roomEntity.getUserId() && !TextUtils.isEmpty(roomEntity.getUserId())) {
                if (null != allSeatUser.get(roomEntity.getUserId()) &&null != allSeatUser.get(roomEntity.getUserId()).getNoble() ){
                    seatChangeList.get(i).setNoble(allSeatUser.get(roomEntity.getUserId()).getNoble());
                }
            }
        }
        if (null != hcSeatRadioLink && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }

        if (null != mRvSeat && mRvSeat.getVisibility() == View.VISIBLE) {
            if (null != mVoiceRoomSeatAdapter)
            mVoiceRoomSeatAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Empties every seat holding the id and clears its mute flags. Name and avatar stay on the
     * entry until the seat is filled again. Without an adapter (camera mode) the list is not
     * republished.
     */
    private void removeUser(String userId ){
        L.INSTANCE.e("levelUid" +userId);
        for(int i = 0 ; i<seatChangeList.size();i ++){
            TRTCVoiceRoomDef.UserInfo roomEntity = seatChangeList.get(i);
            if (null != roomEntity && null != roomEntity.getUserId() && !TextUtils.isEmpty(roomEntity.getUserId())) {
                if (roomEntity.getUserId().equals(userId)) {
                    roomEntity.setUserId("");
                    roomEntity.setUsed(false);
                    roomEntity.setSeatMute(false);
                    roomEntity.setUserMute(false);
                }
            }
        }

        if (null == mVoiceRoomSeatAdapter){
            return;
        }

        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        findNodel();
    }


    @Subscribe
    public void applyEvent(ApplyQueueEvent event){
        if (event.isApply()){
            allowLic(event.getMicId(),event.getApplyUserId());
        }else {
            denly(event.getMicId());
        }

    }


    @Subscribe
    public void applyNum(ApplyNum android_event){
        TakeSeatInvitationMap.setText( android_event.getNum() + StringUtils.getString(R.string.person_apply));
    }


    private void denly(String micId){
        wsChatService.denyLic(roomId,micId,getUserID());
    }
    private void allowLic(String micId,String userId){
        wsChatService.allowLic(roomId,micId,userId,getUserID());
    }

    /** 添加事件监听 */

    class LivePusherObserver extends V2TXLivePusherObserver {
        /**
         * A snapshot, requested by the lyrics listener or the settings entry, opens the
         * sound-effect dialog with the bitmap as background; a null bitmap is only logged.
         */
        @Override
        public void onSnapshotComplete(Bitmap bitmap) {
            super.onSnapshotComplete(bitmap);
            if (bitmap != null) {
                LogUtils.wTag("截图",""+bitmap.getHeight());
                showSoundEffectDialog(bitmap);

            } else {
                LogUtils.wTag("截图","0");
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
            super.onError(errorCode, errorMsg, extraInfo);

        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
            switch (warningCode){
                case 1101:
                    L.INSTANCE.e("livev网络状况不佳：上行带宽太小，上传数据受阻");
                    MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.network_status_is_poor));
                    isNetLog = true;
                    break;
                case -6:
                    L.INSTANCE.e("livev网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                    MyToast.INSTANCE.show(StartLiveActivity.this, StringUtils.getString(R.string.network_disconnected));
                    break;
                case -8:
                    onAckLive(0);
                    break;
                case -1301: //打开摄像头失败


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this,StringUtils.getString(R.string.camera_failed_please_restart ), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    localLog("2115");
                                    finish();
                                }
                            });
                        }
                    });
                    stopPublishRtmp();
                    break;
                case -1302: //打开麦克风失败


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(StartLiveActivity.this,StringUtils.getString(R.string.mai_failed_please_restart ), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dismissCommonDialog();
                                    videoPlayerEnd();
                                    localLog("2135");
                                    finish();
                                }
                            });
                        }
                    });
                    break;
            }
        }

        @Override
        public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
            super.onPushStatusUpdate(status, msg, extraInfo);
        }

        @Override
        public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame, V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
            if ("1".equals(beautyStats)){
                dstFrame.texture.textureId = TiSDKManager.getInstance().renderTexture2D(srcFrame.texture.textureId, srcFrame.width, srcFrame.height, TiRotation.CLOCKWISE_ROTATION_0, isMirroring);
            }
            return super.onProcessVideoFrame(srcFrame, dstFrame);
        }

        @Override
        public void onGLContextDestroyed() {
            super.onGLContextDestroyed();
            if ("1".equals(beautyStats)){
                TiSDKManager.getInstance().destroy();
            }
        }
    }

    @Override
    protected void removeUser(Map<String,String> map) {
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onWarning(int warningCode, String warningMsg) {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onAllTaskEnd() {
    }
    @Override
    public void onDebugLog(String log) {
    }


    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_start_live;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    /**
     * Seat indexes in the UI and in the TRTC room are the same, so the index passes through
     * unchanged; a subclass can override the mapping.
     */
    protected int changeSeatIndexToModelIndex(int seatIdex){
        return seatIdex;
    }
    public void onTrackingStatusChanged(int status) {
    }

    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList,Map<String,TRTCVoiceRoomDef.UserInfo> map) {
    }

    @Override
    public void onSeatMute(int index,boolean mute) {
    }
    private void localLog(String content) {
    }
}
