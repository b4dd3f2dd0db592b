/*
 * Runs the anchor's side of a multi-party live room in one of two modes, picked by the "isHiChat"
 * extra. Video mode builds a camera pusher and publishes to the room's push address. Voice mode
 * logs into TRTCVoiceRoom, creates or re-enters the room and takes seat 0. Seat state lives in
 * seatChangeList and is mirrored into the application properties "list_0", "list_1" and "list_2",
 * which the view model and the "refresh_seat_user" event re-read. Socket messages reach mHandler
 * as numbered codes that change seats, PK panels and link-mic views. videoPlayerEnd tears
 * everything down, either from onDestroy or from an error dialog.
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
import android.widget.FrameLayout;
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
import com.valnovo.live.dialog.LianmaiDialog;
import com.valnovo.live.dialog.MultiLiveRequestDialog;
import com.valnovo.live.entity.GameBean;
import com.valnovo.live.entity.response.bean.AudienceEntity;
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
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.MediaPlayerUtils;
import com.valnovo.live.utils.ScreenUtils;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.CustomRelativeLayout;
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
import com.tencent.qcloud.tuikit.tuicallkit.utils.DisplayUtils;
import com.tencent.rtmp.ITXLivePushListener;

import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.app.Service;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import androidx.recyclerview.widget.GridLayoutManager;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.config.Constants;
import com.valnovo.live.entity.GoodsCouponModel;
import com.valnovo.live.entity.response.bean.BeautyParams;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.fragment.dialog.ContributeRankDialogFragment;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import java.io.File;
import java.lang.ref.WeakReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import android.os.Handler;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.valnovo.live.entity.response.bean.EarMonitorInstance;
import com.valnovo.live.event.MassageEvent;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomCallback;
import com.valnovo.live.ui.hichat.model.VoiceRoomManager;
import com.valnovo.live.utils.FilterUtils;
import com.star.baselibrary.util.NumberUtils;
import com.tencent.trtc.TRTCCloudDef;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valnovo.live.entity.response.bean.EnterRoomBean;
import com.valnovo.live.entity.response.socket.LinkMicMsg;
import com.valnovo.live.viewModel.UserModel;
import com.valnovo.live.viewModel.UserModelManager;
import com.valnovo.live.widget.LiveLinkUser;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import android.view.ViewTreeObserver;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.entity.response.bean.AckLive;
import com.valnovo.live.entity.response.bean.ClearTicketBean;
import com.valnovo.live.entity.response.bean.JoinAgainAck;
import com.valnovo.live.entity.response.bean.LinkUserCardBean;
import com.valnovo.live.ui.hichat.dialog.MultiChatSetListDialog;
import com.valnovo.live.utils.AppStatsUtil;
import com.valnovo.live.utils.LiveUtils;
import com.valnovo.live.utils.PropertyAnimationUtils;
import com.valnovo.live.utils.TLog;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.DeviceUtils;
import io.reactivex.disposables.Disposable;
import java.math.BigDecimal;
import android.content.DialogInterface;
import android.os.Message;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valnovo.live.dialog.DialogHelp;
import com.valnovo.live.entity.response.FinishVideoMicMsg;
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
import com.valnovo.live.dialog.DetailConnectVoiceDialog;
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
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.valnovo.live.event.RecordAvailableEvent;
import com.valnovo.live.listener.PKDialogListener;
import com.valnovo.live.ui.fragment.dialog.SetPKDialogFragment;
import com.valnovo.live.ui.fragment.dialog.SetPK_SecDialogFragment;
import com.valnovo.live.utils.GiftUtil;
import com.valnovo.live.utils.Util;
import com.valnovo.live.utils.VoicePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.ListView;
import com.valnovo.live.entity.response.socket.AskPk;
import com.valnovo.live.event.SingSongEvent;
import com.valnovo.live.event.startShotFinishScreen;
import com.valnovo.live.event.startShotScreen;
import com.valnovo.live.utils.DimensUtil;
import com.valnovo.live.utils.MixStreamUtil;
import com.valnovo.live.view.PKMatchAlertDialog;
import com.tencent.liteav.demo.common.utils.DensityUtil;
import java.util.Iterator;
import com.valnovo.live.entity.response.ApplyConnectVoice;
import com.valnovo.live.entity.response.bean.SwitchScreenBean;
import com.valnovo.live.event.AcceptEvent;
import com.valnovo.live.event.CallDownEvent;
import com.valnovo.live.event.ConnectVoiceEvent;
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
 * desc 多人在线
 */
/**
 * 语音聊天室，开播页
 */
public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate,
        VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    /**
     * Pairs an invited user with the seat offered to them. seatInvite stores one of these per
     * invitation id returned by sendInvitation, and onInviteeAccepted looks it up by that id to
     * pick the user onto the seat; an accepted id with no entry is only logged.
     */
    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }

    /**
     * Compared only against the error code from VoiceRoomManager.createRoom, where this value is
     * handled as success and the activity stays open. The -1301 case in onPushEvent is a separate
     * literal on a different event stream and does not refer to this constant.
     */
    public static final int ERROR_ROOM_ID_EXIT = -1301;
    private static final String TAG = "MultiLiveActivity";
    /**
     * Bundle key names for the voice room extras; initData reads the same four strings as literals
     * rather than through these constants.
     */
    protected static final String VOICEROOM_ROOM_NAME = "room_name";
    protected static final String VOICEROOM_ROOM_COVER = "room_cover";
    protected static final String VOICEROOM_NEED_REQUEST = "need_request";
    protected static final String VOICEROOM_AUDIO_QUALITY = "audio_quality";
    private static final int[] MESSAGE_USERNAME_COLOR_ARR = new int[]{R.color.trtcvoiceroom_color_msg_1,
            R.color.trtcvoiceroom_color_msg_2,
            R.color.trtcvoiceroom_color_msg_3,
            R.color.trtcvoiceroom_color_msg_4,
            R.color.trtcvoiceroom_color_msg_5,
            R.color.trtcvoiceroom_color_msg_6,
            R.color.trtcvoiceroom_color_msg_7};
    /**
     * Seat count for voice mode. initData sets it to 2 when hailiao_chanel is "0" and to 9
     * otherwise, fills seatChangeList with that many placeholder entries, and createRoom passes it
     * as the room's seatCount, so the local list length and the room size come from the same
     * value.
     */
    protected int MAX_SEAT_SIZE = 9;
    @BindView(R.id.rv_seat)
    RecyclerView mRvSeat;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.view_stub_lrc)
    ViewStub mViewStubLrc;
    @BindView(R.id.ivSixin)
    ImageView ivSixin;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveSet;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;//礼物
    @BindView(R.id.iv_live_shopping)
    ImageView iv_live_shopping;//商品按钮
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    @BindView(R.id.iv_music)
    ImageView iv_music;
    @BindView(R.id.img_hi_chat_icon)
    ImageView imgHiChatIcon;
    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianMai;
    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.flSendAgain)
    View flSendAgain;
    @BindView(R.id.sbSendAgain)
    CircleSeekBar sbSendAgain;
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;
    /**
     * Looping countdown sound for the last seconds of a PK round. It is created on the "10" tick
     * of message 24 and stopped and released on the "0" tick, on message 26, in endPK and in
     * videoPlayerEnd; every stop site sets it to null so a later site skips it.
     */
    MediaPlayer mMediaPlayer;
    protected LinkedList<AudienceEntity> mAudienceEntityList;
    protected RoomSetDialogFragment setRoomDialogFragment;
    protected String mRoomName;
    protected String mUserName;
    protected String mUserAvatar;
    protected int mRoomId;
    /**
     * Mute flag per seated user id. micStatus and muteSeate unbox the value straight from get, so
     * an entry must exist for that id before they run; entries come from setAnchorSeatInfo,
     * setAllSeatInfo, message 61 and the mute paths. The map is created only in the voice branch
     * of initData.
     */
    protected Map<String, Boolean> seatMuetMap;
    protected String room_model;
    protected List<MsgEntity> mMsgEntityList;
    protected AudioEffectPanel mAnchorAudioPanel;
    protected int mAudioQuality;
    protected String mRoomCover;//当前直播间的封面
    protected boolean mNeedRequest;
    protected List<MemberEntity> mMemberEntityList;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    /**
     * Set to 20 in initVideoTencentPlay and compared with 20 by checkButtonPermission. It keeps
     * its default until that method runs, and only the voice branch of initData calls it, so the
     * music panel button stays inert in video mode.
     */
    protected int mCurrentRole;
    @BindView(R.id.tv_hi_chat_play)
    TextView tv_hi_chat_play;
    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    protected Set<String> mSeatUserSet;
    protected String mSelfUserId;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected ConnectionSettPanel mconnectionSettPanel;
    /**
     * Last mute state reported per user id by updateMuteStatusView. Created only in the voice
     * branch of initData, so updateMuteStatusView needs voice mode to have started.
     */
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected SelectMemberView mViewSelectMember;
    /**
     * Compared in updateMuteStatusView and onUserVolumeUpdate to single out the main seat, and
     * used as the key by the no-argument muteMyMicphone when it reads seatMuetMap.
     */
    protected String mMainSeatUserId;
    AnimatorSet mBreathAnimatorSet;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;

    @BindView(R.id.iv_apply_connect)
    CircleImageView mIvApplyConnect;
    @BindView(R.id.iv_apply_connect_no)
    ImageView mIvApplyConnectNo;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.iv_micphone)
    ImageView iv_micphone;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;

    @BindView(R.id.tv_mic_dot)
    TextView tvMicDot;
    /**
     * Latest PK result from message 25, cleared by endPK. While it is set, the PK button ends the
     * PK at once; while it is null, the button goes through the endpkDialogUp confirmation first.
     */
    PkResult pkResult;

    @BindView(2131363664)
    ImageView mIvManagerMute;
    @BindView(2131363760)
    ImageView mIvManagerTalk;

    private HiChatViewModel hiChatViewModel;
    private Context mContext;
    /**
     * Camera pusher, created only by initLiveTencentPlay, so it stays null in voice mode.
     * TXPhoneStateListener keeps a weak reference to whatever value this field holds at the moment
     * initListener runs.
     */
    private V2TXLivePusher mLivePusher;  //推流界面使用
    private String mPullUrl;
    private String musicId;
    private CountDownTimer sendAgainTimer;

    private String mOwnerId;
    private boolean isHost;
    private View mLrcView;
    private RecordLrcView mRecordLrcView;

    /**
     * Anchor's link-mic switch state. It is put into the request dialog's arguments every time
     * that dialog opens, and the dialog's changeLinkMicStatus callback updates it before telling
     * the socket.
     */
    private int anchorLinkMicStatus;

    @BindView(R.id.imgHead)
    CircleImageView mImgHead;
    @BindView(R.id.tvName)
    TextView mTvName;
    private Noble noble;
    private OkDownload mOkDownload;

    /**
     * Mirrors the lyrics view's playing flag through the isPlaying callback; setMusic asks for
     * confirmation before leaving a song while this is true.
     */
    private boolean mIsPlaying = false;

    private DownloadTask mDownloadTask;
    private String mMusicLrc;

    /**
     * One-based layout position of the user last enlarged through "open_large_screen";
     * "close_large_screen" sends this same value so the server shrinks the slot it enlarged.
     */
    private int lastPo;
    /**
     * Ids of users with a pending seat request. The whole list goes to getUserInfoList so "list_1"
     * is rebuilt with every applicant at once. recvTakeSeat adds an id only once; refuseLimai and
     * enterSeat remove it.
     */
    private List<String> lmapplyids = new ArrayList<>();

    private int mMessageColorIndex;
    private List<TRTCVoiceRoomDef.UserInfo> listmember = new ArrayList<>();
    private int mScreenWidth;

    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;

    /**
     * Defaults below apply when the bundle carries no value or no beauty parameters.
     */
    // 清晰度 0 标清 1 高清 2 超清
    private String sharpness = "1";//默认推流视频清晰度
    /**
     * Created on the first clickUser and reused afterwards, so its listener is replaced on every
     * click and always refers to the last tapped user.
     */
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    private String type_val;
    private String type1;
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;
    private LianmaiDialog lianmaiDialog;
    private int mBeautyStyle = 0;//默认美颜方式
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    // 是否镜像
    private boolean isMirroring = true;//默认开启镜像
    private boolean isFrontCamera = true;//默认开启前置摄像头
    // 房间类型
    private String roomType = "0";
    private boolean isInitSeat;
    /**
     * Set to "1" when taking seat 0 fails. onTRTCRoomEnterSuccess and onTRTCRoomCreateSuccess
     * clear the cached seat lists only while it still reads "0".
     */
    private String alreadyInHailiaoRoom = "0";
    private boolean mIsMainSeatMute;
    /**
     * One entry per seat, with index 0 for the anchor. The entries are placeholders made in
     * initData and are mostly changed in place (enterSeat, removeUser, the mute paths). The seat
     * adapter holds this same list and the radio-link view receives it in updateUI, so both show a
     * change once findNodel refreshes them. Message 67 swaps two entries.
     */
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    /**
     * Seated users keyed by id, filled from the room snapshot in setAllSeatInfo and from message
     * 61; findNodel copies each user's noble from here onto the seat entries.
     */
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();//存储麦位用户信息

    /**
     * Measured width of the PK progress bar, read once by fillUI's layout listener. startPK falls
     * back to the screen width minus 24dp while it is still 0, and message 28 scales the marker
     * position by it.
     */
    private int progresswidth = 0;
    private String mMusicLink;
    private V2TXLivePlayer mLivePlayer2 = null;

    /**
     * True from just before startPush in initLiveTencentPlay until stopPublishRtmp. While it is
     * false, onKeyDown hands the back and home keys to the system.
     */
    private boolean mVideoPublish;
    private V2TXLivePlayer mLivePlayer = null;
    private boolean isBeLive = false;

    /**
     * Set to false before entering or creating the room and to true once seat 0 has been taken in
     * takeMainSeat.
     */
    private boolean mIsSeatInitSuccess;

    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    private BeautyStickersDialogFragment beautyStickersDialogFragment;

    private float currentPosition;

    private boolean mIsEnterRoom;

    /**
     * Shows how many seat applicants are pending. enterSeat resets it to the waiting text when the
     * last one has been seated.
     */
    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    /**
     * Label prefixes for the two sides of the PK energy bar. startPK fills them, and message 28
     * puts them in front of the energy numbers.
     */
    String side01 = "";
    String checkSide = "";
    String side02 = "";
    /**
     * True while the three-step countdown of startAnimation runs. The close buttons, the back key,
     * the PK button and "set.closeLive" ignore taps until the last step clears it.
     */
    private boolean countdown = false;

    /**
     * Beauty values carried from the launch bundle; initLiveTencentPlay applies them to the pusher
     * when beautyStats is "0".
     */
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    private BeautyDialogFragment beautyDialogFragment;
    private boolean mOnFirstCreate = true;
    private PopupWindow myPop;
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();
    @BindView(R.id.iv_live_send_msg)
    ImageView iv_live_send_msg;

    private PopupWindow pw;
    View pwView;
    /**
     * Layout position of the user just invited to link. onConnectVoice sets it, and message 52
     * posts it in an InviteEvent and resets it to -1.
     */
    int mInvitePosition = -1;

    /**
     * Any value other than "0" turns on custom frame processing in initLiveTencentPlay, with
     * built-in beauty set to zero. Only "1" routes frames through TiSDKManager and uses the
     * BeautyManage layout; for other values the beautify button opens the built-in control panel.
     */
    private String beautyStats = "0"; //0是关 1是开
    private String endType;
    /**
     * Auto-approve switch, read from the "ConnectionIsApproved" property in recvTakeSeat. "0"
     * agrees to each request at once, and an empty property counts as "1".
     */
    private String ConnectionIsApproved = "1";
    private List<GameBean> gameBeanList;

    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow = false; //是否关注

    private String roomNewId = "";
    /**
     * Voice layout selector from the launch bundle. "0" gives two seats in the radio-link view,
     * forced approval and two-column grid items. "2" shows the seat grid and enables the mute
     * badge updates. Any other value keeps nine seats.
     */
    private String hailiao_chanel = "0";
    private String auto_invitation = "0";
    private int itemPosTemp = 1; //踢人 mute等操作的位置
    /**
     * When false, videoPlayerEnd skips the socket close notice. showPW's leave option sets it to
     * false, so leaving sends hostEnterOrLeave instead of onClose; the close option sets it back
     * to true.
     */
    private boolean destroyRoom = true;

    private int mRvAudienceScrollPosition;

    private TXPhoneStateListener phoneStateListener;

    /**
     * Swaps the private-message icon between its checked and unchecked images as the total unread
     * count changes. It is registered in initData after an initial count query and removed in
     * onDestroy.
     */
    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(final long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);

            if (totalUnreadCount > 0) {
                ivSixin.setImageResource(R.mipmap.icon_sixin_check);
            } else {
                ivSixin.setImageResource(R.mipmap.icon_sixin_uncheck);
            }
        }
    };
    /**
     * Time of the last speaking report sent for the anchor. speakid sends at most one report per
     * 2500 ms, and only when the state differs from lastSpeakStatus.
     */
    private long currentTiem = 0;

    private String lastSpeakStatus = "0";

    @BindView(R.id.ll_chat)
    LinearLayout llChat;

    /**
     * Set by a poor-network event and cleared by netLog, so the next status callback after such an
     * event sends one report and then stops.
     */
    private boolean isNetLog = false;
    private int logNum = 0;
    /**
     * Red packets received through message 56. A "share" packet whose red_id is already listed
     * only updates that entry's share amount; every other packet is appended.
     */
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();

    /**
     * Seat index to user id. It is created in voice mode and read by isInSeat, so isInSeat needs
     * voice mode to have started.
     */
    private Map<Integer, String> mSeatInfoMap;
    private int mSelfSeatIndex = -1;
    /**
     * Set to true when a song is ended from the lyrics view and to false when the sound-effect
     * dialog opens.
     */
    private boolean mIsMusicReset = true;

    @BindView(2131364243)
    LiveGoodsCouponWindowView lvGoodsCouponWindow;

    @BindView(2131364244)
    LiveGoodsWindowView lvGoodsWindow;

    /**
     * Latest pending-request snapshot from message 55, handed to the request dialog when it opens.
     */
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    /**
     * 邀请上麦数据
     */
    private Map<String, String> mTakeSeatInvitationMap;
    /**
     * Pick-seat invitations this anchor has sent, keyed by the invitation id that sendInvitation
     * returned.
     */
    private Map<String, SeatInvitation> mPickSeatInvitationMap;

    /** 详情弹框 */
    private MultiLiveRequestDialog mDetailConnectVoiceDialog;

    /**
     * One floating player view per link built by connectMic.
     */
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    //播放拉流的数组
    private List<V2TXLivePlayer> mTXLivePlayers = new ArrayList<>();

    private SettingSoundEffectDialog mSettingSoundEffectDialog;

    /**
     * Handles the lyrics view's buttons. Error reports go to musicLrcReport, the two song dialogs
     * confirm restarting or ending the track, and the sound-effect button takes a snapshot; when
     * the snapshot completes, LivePusherObserver opens the sound-effect dialog.
     */
    private RecordLrcView.LrcControllerListener mLrcControllerListener = new RecordLrcView.LrcControllerListener() {
        @Override
        public void onClickLrcError() {
            musicLrcReport();
        }

        @Override
        public void onClickSongAgain() {
            // A new dialog is built on each click, so isAdded is false below and the show branch
            // is the one that runs. The only difference from onClickSongEnd in what the dialog
            // receives is type 0 here versus 1 there.
            SongAgainDialog songAgainDialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            songAgainDialog.setArguments(bundle);
            songAgainDialog.setAgainListener(new SongAgainDialog.SongAgainListener() {
                @Override
                public void onConfirm() {
                    // Hands the pusher and the current music link to the lyrics view again.
                    mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                    songAgainDialog.dismiss();
                }
            });
            if (songAgainDialog.isAdded()) {
                songAgainDialog.dismiss();
            } else {
                songAgainDialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void onClickSongEnd() {
            SongAgainDialog songAgainDialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            songAgainDialog.setArguments(bundle);
            songAgainDialog.setAgainListener(new SongAgainDialog.SongAgainListener() {
                @Override
                public void onConfirm() {
                    // Ending a song releases the media player, hides the lyrics, and stops track
                    // 10 on the pusher, the same track id that every music call in this class
                    // uses. It also drops the lyrics download and marks music as reset.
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
                    songAgainDialog.dismiss();
                }
            });
            if (songAgainDialog.isAdded()) {
                songAgainDialog.dismiss();
            } else {
                songAgainDialog.show(getSupportFragmentManager(), SongAgainDialog.class.getSimpleName(), true);
            }
        }

        @Override
        public void playFinish() {
            if (mRecordLrcView != null)
                mRecordLrcView.setVisibility(View.GONE);
        }

        @Override
        public void onClickSoundEffect() {
            // Only requests a snapshot; the bitmap arrives in
            // LivePusherObserver.onSnapshotComplete, which opens the sound-effect dialog with it.
            mLivePusher.snapshot();
        }

        @Override
        public void isPlaying(boolean isPlaying) {
            mIsPlaying = isPlaying;
        }
    };

    /**
     * Starts the screenshot service, builds the view model and the member, message and invitation
     * maps that later callbacks fill, and sizes the chat list to the space left below the seat
     * area.
     */
    @Override
    protected void initView() {
        super.initView();
        initHandler();
        mVideoPublish = false;
        // The service starts only on API 21 and above, and only while shotScreenService is still
        // null, so it is never started twice.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { //android5+
            if (null == shotScreenService) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);
            }
        }
        // The shopping button shows only when the shop flag is 1, no PK is running and the
        // goods-window switch is on; the voice branch of initData hides it again.
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate && AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        hiChatViewModel = factory.create(HiChatViewModel.class);
        mMsgEntityList = new ArrayList<>();
        mMemberEntityList = new ArrayList<>();
        mMemberEntityMap = new HashMap<>();
        mTakeSeatInvitationMap = new HashMap<>();
        mPickSeatInvitationMap = new HashMap<>();
        iv_micphone.setImageResource(R.mipmap.icon_live_say);
        tvMarquee.setVisibility(View.GONE);
        FrameLayout.LayoutParams relayouLayoutParams = (FrameLayout.LayoutParams) lvLiveRoom.getLayoutParams();
        // The seat area is 70dp plus a 332:375 share of the screen width, and the list gets what
        // is left after another 75dp. On a 1080 x 2340 screen at density 3, that is 210 + 956 =
        // 1166, and 2340 - 1166 - 225 = 949 px.
        int peopleInfoHeight = DensityUtils.INSTANCE.dip2px(this, 70) + ScreenUtils.getScreenWidth(this) * 332 / 375;
        relayouLayoutParams.height = ScreenUtils.getScreenHeight(this) - peopleInfoHeight - DisplayUtils.dip2px(this, 75);
        lvLiveRoom.setLayoutParams(relayouLayoutParams);
    }

    /**
     * Pauses the pusher's audio and video while a call rings or is active, and resumes both when
     * the line goes idle. The pusher is held through a WeakReference, so this listener does not
     * keep it reachable, and a null pusher turns every state into a no-op.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        WeakReference<V2TXLivePusher> mPusher;

        TXPhoneStateListener(V2TXLivePusher pusher) {
            mPusher = new WeakReference<V2TXLivePusher>(pusher);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            V2TXLivePusher libPusher = mPusher.get();
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    //电话处于空闲状态
                    if (libPusher != null) {
                        libPusher.resumeAudio();
                        libPusher.resumeVideo();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //至少有个一个电话活动，该状态是拨打或通话状态，也就是说至少有一个通话是拨打或通话的。
                    if (libPusher != null) {
                        libPusher.pauseVideo();
                        libPusher.pauseAudio();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    if (libPusher != null) {
                        libPusher.pauseVideo();
                        libPusher.pauseAudio();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the launch bundle and sets up one of two modes. Video mode copies room, anchor and
     * guard data, beauty values and goods windows, then starts the camera push. Voice mode also
     * builds seatChangeList and the seat layout, then logs into the voice room. Both modes then
     * set up lyrics downloads, the header, the unread count, the game list and the tap handlers on
     * the link-user tiles. An absent bundle or createRoom object finishes the activity at once.
     */
    @Override
    protected void initData() {
        super.initData();
        //获取屏幕宽度
        float screenWidth = DensityUtils.INSTANCE.getWidthInPx(this);
        Log.e("android屏幕===", screenWidth + "/n" + DensityUtils.INSTANCE.px2dip(this, screenWidth));
        userType = "Anchor";
        Bundle bundle = getIntent().getExtras();
        Log.d("hailiao", "bundle" + bundle);
        // Nothing below can run without extras, so the activity ends with a start-error toast.
        if (bundle == null) {
            MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.startliveerror));
            localLog("557");
            finish();
            return;
        }
        String json = bundle.getString("json", "");
        L.INSTANCE.e("json----->¬:" + json);
        beautyStats = bundle.getString("beautyNewStats", "0");//美颜开关
        isHiChat = bundle.getBoolean("isHiChat", false);//是否语音
        roomExist = bundle.getBoolean("roomExist", false);
        Log.d(TAG, "isHiChat=> " + isHiChat);
        layoutHiChatLianMai.setVisibility(isHiChat ? View.VISIBLE : View.GONE);
        ivPkenter.setVisibility(View.GONE);
        // Video mode.
        if (!isHiChat) {//视频聊天
            // "1" adds the BeautyManage layout to this activity; "2" adds nothing here.
            if ("1".equals(beautyStats)) {

                //集成代码
                BeautyManage.getInstance().addContentView(this);
            } else if ("2".equals(beautyStats)) {
            }
            // The room, anchor and push fields below all come from createRoom, so without it the
            // activity ends.
            CreateRoomBean createRoom = bundle.getParcelable("createRoom");
            if (createRoom == null) {
                MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.startliveerror));
                localLog("592");
                finish();
                return;
            }
            // From here on the code assumes that the room, anchor and activity parts of
            // createRoom, and the activity's guard, are all present.
            noble = createRoom.getNoble();
            mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
            mPullUrl = createRoom.getRoom().getPull();
            pk_conf = createRoom.getPk_conf();
            roomType = bundle.getString("roomType", "0");// 房间类型
            sharpness = bundle.getString("sharpness", "1");// 清晰度
            // getBoolean returns false when the extra is absent, unlike the true default of the
            // isFrontCamera field.
            isFrontCamera = bundle.getBoolean("isFrontCamera");// 是否默认前置摄像
            roomBean = createRoom.getRoom();
            anchorBean = createRoom.getAnchor();
            coin = anchorBean.getAct_balance();
            guardBean = createRoom.getActivity().getGuard();
            liveSlider = createRoom.getActivity().getActivity_url();
            roomId = roomBean.getRoom_id();
            publishUrl = createRoom.getRoom().getPush();
            streamId = createRoom.getRoom().getStream();
            anchorUid = anchorBean.getUser_id();
            barrageFee = roomBean.getBarrage();
            title = roomBean.getTitle(); // 房间标题
            guardId = guardBean.getGuard_uid();
            mRoomName = roomBean.getTitle();
            // Falls back to a fixed cover address when the extra is absent.
            mRoomCover = bundle.getString("backgroundcover", "https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover2.png");
            seatApply = roomBean.getSeat_apply();
            L.INSTANCE.e("seatApply" + seatApply);
            // The seat-approval flag is also stored as the "auto_invitation" application property.
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));
            //美颜参数：
            BeautyParams beauty = bundle.getParcelable("beauty");
            // Each chained assignment sets both the activity field and the matching mBeautyParams
            // field to the bundle value. Without a bundle value, the int fields keep 5, 2, 3, 0
            // and 5.
            if (beauty != null) {
                mBeautyLevel = mBeautyParams.mBeautyProgress = beauty.mBeautyProgress;
                mRuddyLevel = mBeautyParams.mRuddyProgress = beauty.mRuddyProgress;
                mWhiteningLevel = mBeautyParams.mWhiteProgress = beauty.mWhiteProgress;
                mFilterIdx = mBeautyParams.mFilterIdx = beauty.mFilterIdx;
                mFilterMixLevel = mBeautyParams.mFilterMixLevel = beauty.mFilterMixLevel;
            }

            lvGoodsWindow.setVisibility(View.GONE);
            lvGoodsCouponWindow.setVisibility(View.GONE);

            // Both windows start hidden. showGrassWindow and showCoupon reveal them only for a
            // usable bean, and the try block keeps a failure in either from stopping the rest of
            // initData.
            String goodsJson = bundle.getString("goods_activity", "");
            String couponJson = bundle.getString("coupon_activity", "");
            Good goodBean = GsonUtils.fromJson(goodsJson, Good.class);//商品
            GoodsCouponModel.GoodsCouponDataModel couponBean = GsonUtils.fromJson(couponJson, GoodsCouponModel.GoodsCouponDataModel.class);//优惠券
            try {
                showGrassWindow(goodBean, createRoom.getAnchor().getUser_id());
                showCoupon(couponBean);//优惠券
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The chat server address and port are stored in AppConfig from the room data.
            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();

            // Builds the pusher, starts the preview and the push, then runs the countdown.
            initLiveTencentPlay();
        } else {
            //语音聊天
            mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
            // Voice mode; the same createRoom requirement applies.
            CreateRoomBean createRoom = bundle.getParcelable("createRoom");
            if (createRoom == null) {
                MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.startliveerror));
                localLog("650");
                finish();
                return;
            }
            noble = createRoom.getNoble();
            // need_request defaults to false and goes into the room parameters in createRoom.
            mNeedRequest = bundle.getBoolean("need_request", false); // 是否需要连麦申请
            mPullUrl = createRoom.getRoom().getPull();
            pk_conf = createRoom.getPk_conf();
            roomType = bundle.getString("roomType", "0");// 房间类型
            sharpness = bundle.getString("sharpness", "1");// 清晰度
            roomBean = createRoom.getRoom();
            voiceBean = createRoom.getVoice();
            anchorBean = createRoom.getAnchor();
            coin = anchorBean.getAct_balance();
            guardBean = createRoom.getActivity().getGuard();
            liveSlider = createRoom.getActivity().getActivity_url();
            roomId = roomBean.getRoom_id();
            publishUrl = createRoom.getRoom().getPush();
            mPullUrl = createRoom.getRoom().getPull();
            streamId = createRoom.getRoom().getStream();
            seatApply = createRoom.getRoom().getSeat_apply();
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));
            anchorUid = anchorBean.getUser_id();
            barrageFee = roomBean.getBarrage();
            title = roomBean.getTitle(); // 房间标题
            guardId = guardBean.getGuard_uid();
            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();

            // Audio quality 3 is the default that setAudioQuality receives after the room is
            // entered or created.
            mAudioQuality = bundle.getInt("audio_quality", 3);
            // The room name falls back to the room id followed by "room".
            mRoomName = bundle.getString("room_name", roomId + "room");
            mRoomCover = bundle.getString("room_cover", "https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover1.png");
            hailiao_chanel = bundle.getString("hailiao_chanel", "0");  // 聊天室 麦位

            // These maps and the seat list are created only here, so the seat and mute methods
            // below depend on voice mode having run.
            mSeatUserMuteMap = new HashMap<>();
            seatMuetMap = new HashMap<>();
            seatChangeList = new ArrayList<>();
            mSeatInfoMap = new HashMap<>();
            // Channel "0" is the two-seat layout; every other value gets nine seats.
            if (hailiao_chanel.equals("0")) {
                this.MAX_SEAT_SIZE = 2;
            } else {
                this.MAX_SEAT_SIZE = 9;
            }
            // Placeholders carry only their index. For channel "0" this makes two entries, indexes
            // 0 and 1, and the anchor is put on entry 0 just below.
            for (int i = 0; i < this.MAX_SEAT_SIZE; i++) {
                TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                userInfo.setIndex(i);
                seatChangeList.add(userInfo);
            }
            // An existing room restores every occupied seat from voiceBean; a new room fills the
            // anchor seat only.
            if (roomExist) {
                setAllSeatInfo();
            } else {
                //首次进入直播间
                setAnchorSeatInfo();
            }
            // True when the anchor in createRoom is the signed-in user.
            isHost = isHost(anchorBean.getUser_id());
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));
            mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(this, seatChangeList, this);
            // Four columns. In channel "0" each seat takes two columns, two per row. Otherwise the
            // first seat fills a row and the rest sit four to a row, so nine seats lay out as 1 +
            // 4 + 4.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (hailiao_chanel.equals("0")) {
                        return 2;
                    }
                    if (position == 0)
                        return 4;
                    else
                        return 1;
                }
            });
            mRvSeat.setLayoutManager(gridLayoutManager);
            mRvSeat.setAdapter(mVoiceRoomSeatAdapter);
            // Seeds "list_2" from the current seats and asks listeners to reload them.
            MyApplication.getInstance().setProperty("list_2", seatChangeList.toString());
            EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
            GlideUtil.getInstance().loadLiveUrlNoDefaultImg(this, mRoomCover, ivBgLoading, R.mipmap.image_placeholder_long_2);
            if ("2".equals(hailiao_chanel)) {
                hcSeatRadioLink.setVisibility(View.GONE);
                mRvSeat.setVisibility(View.VISIBLE);
            }
            // Channel "0" forces seat approval on, publishes that, and swaps the grid for the
            // radio-link view; taps there go through onItemClick just as grid taps do.
            if (hailiao_chanel.equals("0")) {
                seatApply = 1;
                MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(1));
                mRvSeat.setVisibility(View.GONE);
                hcSeatRadioLink.setVisibility(View.VISIBLE);
                hcSeatRadioLink.setClickListen(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        onItemClick(integer);
                        return null;
                    }
                });
            }
            // Voice mode hides the video-only controls and clears liveSlider, so the web view
            // below is not set up.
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
        // Lyrics downloads run one at a time into a "music_lrc" folder under the app's inner files
        // path. This activity listens for all tasks ending and unregisters in onDestroy.
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "music_lrc");
        mOkDownload.getThreadPool().setCorePoolSize(1);
        //添加所有下载任务结束的监听
        mOkDownload.addOnAllTaskEndListener(this);
        mScreenWidth = (int) DensityUtils.INSTANCE.getWidthInPx(this);
        // fillUI reads noble, anchorBean, guardBean and title, so it must run after one of the two
        // branches above has set them.
        fillUI();


        if (liveSlider != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveSlider.getUrl(), liveSlider.getPosition());
        }
        mBeautyControl.setOnUpdateTabUIListener(() -> {
            rl_beautycontrol.setVisibility(View.GONE);
            mBeautyControl.setVisibility(View.GONE);
        });
        //查询未读消息总数。
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                ivSixin.setImageResource(aLong > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // After the one-off count query above, this listener keeps the icon current.
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
//        提交获取游戏列表
        getGame();
//        连麦用户增加点击事件
        for (int i = 0; i < 9; i++) {
            ((MultiLiveLinkUser) customLayout.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tiles come from the first nine children of customLayout. A tile with a user
                    // id fetches that user's card, and an empty tile does nothing.
                    MultiLiveLinkUser t = (MultiLiveLinkUser) view;
                    if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(t.getUserId())) {
                        getLinkUserCard(t);
                    }
                }
            });
        }
    }

    /**
     * Opens the contribution ranking for this anchor and room when the gold area is tapped.
     */
    @Override
    public void setGoldClick() {
        layoutGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContributeRankDialogFragment contributeRankDialogFragment = new ContributeRankDialogFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("anchorUid", anchorUid);
                bundle1.putString("name", anchorBean.getNickname());
                bundle1.putString("roomId", roomId);
                contributeRankDialogFragment.setArguments(bundle1);
                contributeRankDialogFragment.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * 显示优惠券
     */
    private void showCoupon(GoodsCouponModel.GoodsCouponDataModel couponBean) {
        // A null bean or a site id of 0 counts as no coupon and hides the window.
        if (couponBean == null || couponBean.getSite_id() == 0) {
            lvGoodsCouponWindow.setVisibility(View.GONE);
        } else {
            lvGoodsCouponWindow.setVisibility(View.VISIBLE);
            lvGoodsCouponWindow.setData(couponBean);//优惠券
        }
    }

    /**
     * 显示种草
     *
     * @param id
     */
    private void showGrassWindow(Good goodBean, String id) {
        // Runs on the UI thread, so socket callbacks such as anchorGoodsResult can call it. Only
        // promotion type 1 shows the window; other types leave its visibility as it was.
        runOnUiThread(() -> {
            if (goodBean != null && goodBean.getGoods_activty() != null) {
                if (goodBean.getGoods_activty().getPromotion_type() == 1) {
                    lvGoodsWindow.setVisibility(View.VISIBLE);
                    lvGoodsWindow.setData(goodBean);//商品种草
                    lvGoodsWindow.setAnchorBean(id);
                }
            }
        });
    }


    /**
     * Wires the root touch, phone-state, PK rank and coupon listeners. The phone listener captures
     * mLivePusher as it is at this point. The touch lambda returns false, so the touch is not
     * consumed after the input box is closed.
     */
    @Override
    protected void initListener() {
        super.initListener();
        rlLiveRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
//        监听电话 状态（接电话和未接电话）
        phoneStateListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        //        排位赛单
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
        // The coupon window's click callback does nothing.
        lvGoodsCouponWindow.setClickCallBack(index -> null);
    }

    /**
     * Applies one beauty control change to the pusher. Keys 1, 2 and 4 store the new level and
     * reapply the style and all three levels. Key 3 swaps the filter bitmap. Key 6 sets filter
     * strength at one tenth of the slider, so a mix level of 5 gives 0.5. Other keys are ignored.
     * Each handled key updates its field even when the pusher is null.
     */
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
                    mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager()
                            .getFilterBitmap(getResources(), params.mFilterIdx));
                }
                break;
            case 6:
                mFilterMixLevel = params.mFilterMixLevel;
                if (mLivePusher != null) {
                    mLivePusher.getBeautyManager().setFilterStrength(((float) (params.mFilterMixLevel)) / 10);
                }
                break;
        }

    }

    /**
     * Turns ear monitoring off if it is on, destroys the room in both TRTCVoiceRoom and
     * VoiceRoomManager, and detaches this activity as delegate. Both results are only logged or
     * ignored, so teardown goes on whatever they return.
     */
    private void destroyRoom() {
        if (EarMonitorInstance.getInstance().ismEarMonitorOpen()) {
            EarMonitorInstance.getInstance().updateEarMonitorState(false);
            mTRTCVoiceRoom.setVoiceEarMonitorEnable(false);

        }

        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.destroyRoom((code, message) -> {
                Log.d("hailiao", "IM destroy room " + code + message);
                if (code == 0) {
                    Log.d(TAG, "IM destroy room success");
                } else {
                    Log.d(TAG, "IM destroy room failed:" + message);
                }
            });
        }
        VoiceRoomManager.getInstance().destroyRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
        // Clearing the delegate stops further room callbacks from reaching this activity.
        mTRTCVoiceRoom.setDelegate(null);
    }

    /**
     * Records the room owner id reported by the voice room.
     */
    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {
        L.INSTANCE.e("hailiao roomInfo->: " + roomInfo);
        mOwnerId = roomInfo.ownerId;
    }

    /**
     * Voice mode is exactly the case where the launch bundle set isHiChat.
     */
    @Override

    protected boolean isVoiceRoom() {

        return isHiChat;
    }

    /**
     * Finds the tile by user id, shows the converted income on both its hot label and its total
     * score, and asks customLayout to refresh hot values. income must parse as a float, and users
     * without a tile are skipped.
     */
    @Override
    protected void updateSeatIncome(String userId, String income) {

        MultiLiveLinkUser view = customLayout.getChildByUserId(userId);
        if (view != null) {
            view.tvHot.setText(NumberUtils.amountConversion(Float.parseFloat(income)));
            view.setTotalScore(NumberUtils.amountConversion(Float.parseFloat(income)));
            customLayout.refreshHotValue();
        }
    }

    @Override

    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList) {
        L.INSTANCE.e("onSeatListChange->: " + new Gson().toJson(seatInfoList));

    }

    /**
     * Shows the leaderboard unless one is already on screen. Each call builds a new fragment, so
     * isAdded is false and show runs. Tapping a listed user with a non-empty id opens that user's
     * info dialog.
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

        if (liveRoomLeaderboardDialogFragment.isAdded() || liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        } else {
            liveRoomLeaderboardDialogFragment.show(getSupportFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());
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
     * Only logs how many audience members the adapter holds.
     */
    protected void getAudienceList() {
        ArrayList onlineList = (ArrayList) audienceAdapter.getList();
        L.INSTANCE.e("onlineList:" + onlineList.size());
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


    /**
     * 更新麦位静音状态
     */
    private void updateMuteStatusView(String userId, boolean mute) {
        // A null id is ignored. Only channel "2" updates views: the main seat toggles the mute and
        // talk badges, and any other seated user gets its seat flag set while the list is
        // refreshed and republished as "list_2". Every non-null id is recorded in
        // mSeatUserMuteMap.
        if (userId == null) {
            return;
        }
        if (hailiao_chanel.equals("2")) {
            if (userId.equals(mMainSeatUserId)) {
                mIvManagerMute.setVisibility(mute ? View.VISIBLE : View.GONE);
                if (mute) mIvManagerTalk.setVisibility(View.GONE);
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
        boolean isSelfMute = userId.equals(mSelfUserId);
        mSeatUserMuteMap.put(userId, mute);
    }

    /**
     * Linear search of seatChangeList for the first seat whose user id equals userId; returns null
     * when nobody matches. userId must not be null.
     */
    private TRTCVoiceRoomDef.UserInfo findSeatEntityFromUserId(String userId) {
        if (seatChangeList != null) {
            for (TRTCVoiceRoomDef.UserInfo seatInfo : seatChangeList) {
                if (userId.equals(seatInfo.getUserId())) {
                    return seatInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void onSeatClose(int index, boolean isClose) {
        Log.d("hailiao", "closeseate:" + index);
    }

    /**
     * Asks the bottom link-mic panel to refresh, through a CHANGE_HAILIAO_LIANMAI event that
     * carries this user's id. The post is delayed 500 ms on a new Handler bound to the calling
     * thread's looper.
     */
    private void changeButtomDate() {
        MassageEvent event = new MassageEvent<>();
        Bundle bundle = new Bundle();
        bundle.putString("userId", getUserID());
        event.setData(bundle);
        event.setMsg(event.getCHANGE_HAILIAO_LIANMAI());
        new Handler().postDelayed(() -> EventBus.getDefault().post(event), 500);

    }

    /**
     * A type of "+" adds the user to the cached list for one channel; any other type removes them.
     * Channels "0", "1" and "2" touch only their own list, and any other channel value applies the
     * change to all three.
     */
    private void changeChangeList(TRTCVoiceRoomDef.UserInfo userInfo, String hailiao_chanel, String type) {

        switch (hailiao_chanel) {
            case "1":
                if ("+".equals(type)) {
                    addCacheList(userInfo, hailiao_chanel);
                } else {
                    reduceCacheList(userInfo, hailiao_chanel);
                }
                break;
            case "0":
                if ("+".equals(type)) {
                    addCacheList(userInfo, hailiao_chanel);
                } else {
                    reduceCacheList(userInfo, hailiao_chanel);
                }
                break;
            case "2":
                if ("+".equals(type)) {
                    addCacheList(userInfo, hailiao_chanel);
                } else {
                    reduceCacheList(userInfo, hailiao_chanel);
                }
                break;
            default:
                if ("+".equals(type)) {
                    addCacheList(userInfo, "0");
                    addCacheList(userInfo, "1");
                    addCacheList(userInfo, "2");

                } else {
                    reduceCacheList(userInfo, "0");
                    reduceCacheList(userInfo, "1");
                    reduceCacheList(userInfo, "2");
                }
        }

    }

    /**
     * Reads "list_<channel>" as JSON, drops every entry with the same user id, writes the list
     * back and asks the view model to reload that channel. Stepping i back after each removal
     * keeps the next entry from being skipped, so removing a from [a, b, a] leaves [b].
     */
    private void reduceCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String hailiao_chanel) {
        List<TRTCVoiceRoomDef.UserInfo> tempLists = com.valnovo.live.utils.GsonUtils.getInsatance().
                jsonToList(MyApplication.getInstance().getProperty("list_" + hailiao_chanel), TRTCVoiceRoomDef.UserInfo.class);

        for (int i = 0; i < tempLists.size(); i++) {
            if (userInfo.userId.equals(tempLists.get(i).userId)) {
                tempLists.remove(i);
                i--;
            }
        }
        Log.d("hailiao", "reduceCacheList: " + tempLists + "type" + hailiao_chanel);
        String volumelist = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(tempLists);

        MyApplication.getInstance().setProperty("list_" + hailiao_chanel, volumelist);
        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(hailiao_chanel));
    }

    /**
     * Appends the user to "list_<channel>" unless the id is already there or belongs to the
     * anchor. The list is then written back and the channel reloaded, even when nothing was added.
     */
    private void addCacheList(TRTCVoiceRoomDef.UserInfo userInfo, String hailiao_chanel) {
        List<TRTCVoiceRoomDef.UserInfo> tempLists = com.valnovo.live.utils.GsonUtils.getInsatance().
                jsonToList(MyApplication.getInstance().getProperty("list_" + hailiao_chanel), TRTCVoiceRoomDef.UserInfo.class);

        if (!checkAlreadyIn(tempLists, userInfo)) {
            if (!userInfo.userId.equals(anchorUid))
                tempLists.add(userInfo);
        }

        String volumelist = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(tempLists);
        MyApplication.getInstance().setProperty("list_" + hailiao_chanel, volumelist);
        hiChatViewModel.getHiChatRadioLink(Integer.valueOf(hailiao_chanel));
    }

    /**
     * True when any cached entry has the same user id; the cached entries' ids must be non-null.
     */
    private boolean checkAlreadyIn(List<TRTCVoiceRoomDef.UserInfo> tempLists, TRTCVoiceRoomDef.UserInfo userInfo) {
        for (TRTCVoiceRoomDef.UserInfo userInfo1 : tempLists) {
            if (userInfo1.userId.equals(userInfo.userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Passes each volume report to speakid when it belongs to the main seat or to any seated user;
     * reports for anyone else are dropped.
     */
    @Override
    public void onUserVolumeUpdate(List<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (TRTCCloudDef.TRTCVolumeInfo UserVolume : userVolumes) {
            if (UserVolume != null) {
                int volume = UserVolume.volume;

                if (UserVolume.userId.equals(mMainSeatUserId)) {
                    speakid(UserVolume.userId, volume);
                } else {
                    TRTCVoiceRoomDef.UserInfo seatEntity = findSeatEntityFromUserId(UserVolume.userId);
                    if (seatEntity != null) {
                        speakid(UserVolume.userId, volume);
                    }

                }
            }
        }
    }

    /**
     * Marks the matching seat as speaking when volume is above 30, so 45 gives "1" and 30 gives
     * "0". For the signed-in user it also reports over the socket, but only if 2500 ms have passed
     * since the last report and the state changed. The whole seat list then goes to the view
     * model.
     */
    private void speakid(String userid, int volume) {
        L.INSTANCE.e("volume:" + volume + "    userId:" + userid);
        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
            if (userid.equals(userInfo.userId)) {
                if (volume > 30) {
                    userInfo.isSpeak = "1";
                } else {
                    userInfo.isSpeak = "0";
                }

                if (userid.equals(getUserID())) {
                    if (!TextUtils.isEmpty(userInfo.isSpeak)) {
                        if (wsChatService != null) {
                            if ((System.currentTimeMillis() - currentTiem) > 2500 && !lastSpeakStatus.equals(userInfo.isSpeak)) {
                                lastSpeakStatus = userInfo.isSpeak;
                                currentTiem = System.currentTimeMillis();
                                wsChatService.isSpeak(roomId, userInfo.getPosition(), getUserID(), userInfo.isSpeak);
                            }
                        }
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
    public void onRecvRoomCustomMsg(String command, String message, TRTCVoiceRoomDef.UserInfo userInfo) {
        Log.d("hailiao", "4------>");
    }

    /**
     * Only "takeSeat" invitations are handled; anything else is logged and dropped.
     */
    @Override
    public void onReceiveNewInvitation(String id, String inviter, String cmd, String content) {
        Log.d("hailiao", "5------>");
        if (cmd.equals("takeSeat")) {
            recvTakeSeat(id, inviter, content);
        }
    }

    /**
     * Handles a seat request from inviter. The request is stored by user id, the applicant list is
     * fetched again so "list_1" holds everyone pending, and the counter text is updated. Channel
     * "0" then refreshes the bottom panel and auto-approves when the approval property is "0";
     * other channels accept the invitation at once. seatIndex must be a decimal number.
     */
    private void recvTakeSeat(String invitationID, String inviter, String seatIndex) {
        Log.d("hailiao", "6------>" + mMemberEntityMap);
        Log.d("hailiao", "7------>" + invitationID + "inviter" + inviter + "content" + seatIndex);
        MemberEntity memberEntity = mMemberEntityMap.get(inviter);
        MsgEntity msgEntity = new MsgEntity();
        msgEntity.userId = inviter;
        msgEntity.invitedId = invitationID;
        // An unknown member falls back to their id as display name.
        msgEntity.userName = memberEntity != null ? memberEntity.userName : inviter;
        msgEntity.type = 1;
        int index = Integer.parseInt(seatIndex);
        if (memberEntity != null) {
            // Type 2 marks a known member as waiting; seatInvite checks for it and accepts the
            // request instead of inviting the member again.
            memberEntity.type = 2;
        }

        // A second request from the same user replaces the stored invitation id.
        mTakeSeatInvitationMap.put(inviter, invitationID);
        if (!lmapplyids.contains(inviter)) {
            lmapplyids.add(inviter);
        }
        // The callback replaces "list_1" with the full fetched list of every applicant still
        // pending. It returns without touching state if the activity is already finishing.
        mTRTCVoiceRoom.getUserInfoList(lmapplyids, new TRTCVoiceRoomCallback.UserListCallback() {
            @Override
            public void onCallback(int code, String message, List<TRTCVoiceRoomDef.UserInfo> list) {
                // Nothing is written once the activity is finishing.
                if (MultiLiveActivity.this.isFinishing()) {
                    return;
                }
                Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap = new HashMap<>();
                for (TRTCVoiceRoomDef.UserInfo userInfo : list) {
                    userInfoMap.put(userInfo.userId, userInfo);
                }
                Log.d("hailiao", "usermessage->: " + userInfoMap);
                String volumelist = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(list);
                MyApplication.getInstance().setProperty("list_1", volumelist);
                hiChatViewModel.getHiChatRadioLink(1);


            }
        });
        Log.d("hailiao", "recvTakeSeat: " + mTakeSeatInvitationMap);
        for (String s : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "上麦申请: " + s + "value-->" + mTakeSeatInvitationMap.get(s));
        }
        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
        if (hailiao_chanel.equals("0")) {
            changeButtomDate();
            showImMsg(msgEntity);
            // An empty property counts as "1", which keeps approval manual.
            ConnectionIsApproved = TextUtils.isEmpty(MyApplication.getInstance().getProperty("ConnectionIsApproved")) ? "1" : MyApplication.getInstance().getProperty("ConnectionIsApproved");
            if ("0".equals(ConnectionIsApproved)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("userId", inviter);
                // Only userId goes into this map; agreeLimai also looks up "voice_link_mic_id" in
                // the same map.
                agreeLimai(params);
            }

        } else {
            onAgreeClick(index, msgEntity);
        }
    }

    /**
     * Accepts the stored invitation and marks the message entry as type 2 on success; a null
     * invitation id does nothing.
     */
    private void onAgreeClick(int index, MsgEntity msgEntity) {
        String invitationID = msgEntity.invitedId;
        if (invitationID == null) {
            return;
        }
        mTRTCVoiceRoom.acceptInvitation(invitationID, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    msgEntity.type = 2;
                }
            }
        });
    }

    /**
     * Only logs the entry, on the UI thread.
     */
    protected void showImMsg(final MsgEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d("hailiao", "run: " + entity);
            }
        });
    }

    /**
     * The signed-in user's own tile is child 0, as set up in initLiveTencentPlay, so its
     * microphone is driven through both the pusher and the tile. Any other user is switched by
     * user id in customLayout.
     */
    @Override
    protected void switchMicrophone(String itemUserId, boolean isMircOpen) {

        if (itemUserId.equals(MyApplication.getInstance().getUserId_2())) {
            MultiLiveLinkUser linkUser_mic = (MultiLiveLinkUser) customLayout.getChildAt(0);
            if (isMircOpen) {
                mLivePusher.startMicrophone();
                linkUser_mic.setMircophoneOn(true);
            } else {
                mLivePusher.stopMicrophone();
                linkUser_mic.setMircophoneOn(false);
            }
        } else {
            customLayout.startMicrophoneByUserId(itemUserId, isMircOpen);
        }


    }

    /**
     * Same split as switchMicrophone, applied to the camera.
     */
    @Override
    protected void switchCamera(String itemUserId, boolean isCameraOpen) {

        if (itemUserId.equals(MyApplication.getInstance().getUserId_2())) {

            MultiLiveLinkUser linkUser_mic2 = (MultiLiveLinkUser) customLayout.getChildAt(0);
            if (isCameraOpen) {
                mLivePusher.startCamera(true);
                linkUser_mic2.startCamera(true);
            } else {
                mLivePusher.stopCamera();
                linkUser_mic2.startCamera(false);
            }
        } else {
            customLayout.startCameraByUserId(itemUserId, isCameraOpen);
        }


    }

    /**
     * Once an invited user accepts, picks them onto the offered seat, unless that seat is already
     * used, in which case a toast asks them to step down first. On success they are added to
     * "list_2" and the bottom panel is refreshed.
     */
    @Override
    public void onInviteeAccepted(String id, String invitee) {
        Log.d("hailiao","6------>"+id+"invitee"+invitee);
        SeatInvitation seatInvitation = mPickSeatInvitationMap.get(id);
        if (seatInvitation != null) {
            if (seatChangeList.get(seatInvitation.seatIndex).isUsed()) {
                ToastUtils.showLong(StringUtils.getString(R.string.get_off_first));
                Log.e(TAG, "seat " + seatInvitation.seatIndex + " already used");
                return;
            }
            mTRTCVoiceRoom.pickSeat(changeSeatIndexToModelIndex(seatInvitation.seatIndex),
                    seatInvitation.inviteUserId,
                    new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            if (code == 0) {
                                TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                                userInfo = getTempUserInfo(seatInvitation.inviteUserId);

                                changeChangeList(userInfo, "2", "+");
                                changeButtomDate();
                            }
                        }
                    });
        } else {
            Log.e(TAG, "onInviteeAccepted: " + id + " user:" + invitee + " not this people");
        }
    }

    /**
     * Opens the settings dialog for a linked user, reusing one instance. Camera and microphone
     * choices send the opposite of the tapped button's selected state to the socket.
     */
    @Override
    public void clickUser(LiveLinkUser linkUser, LinkMicMsg msg) {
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
            public void onClick(View view, LiveLinkMicSettingDialog.LiveLinkMicSettingEnum settingEnum) {
                switch (settingEnum) {
                    case LINKOFF:
                        //断开连麦
                        if (wsChatService != null) {
                            wsChatService.sendCloseMultiMic(roomId, msg.getLink_mic_id(), getUserID());
                        }
                        break;
                    case CAMERA:
                        if (wsChatService != null) {
                            wsChatService.closeCameraByAnchor(roomId, getUserID(), msg.getUser_id(), !view.isSelected());
                        }
                        break;
                    case MICROPHONE:
                        if (wsChatService != null) {
                            wsChatService.closeMicrophoneByAnchor(roomId, getUserID(), msg.getUser_id(), !view.isSelected());
                        }
                        break;
                    case USER_INFO:
                        Log.e(TAG, "USER_INFO: " + msg.getUser_id() + "," + msg.getNickname());
                        showUserInfoDialog(msg.getUser_id());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Opens the same request dialog as the mic button.
     */
    @Override
    public void clickAdd() {
        showConnectDetail();
    }

    /**
     * Starts voice mode. A new room first runs the 3-2-1 countdown, while an existing room starts
     * the stream at once. It then logs in with a user signature from the view model, sets the
     * profile and asks for the microphone, and only then creates or enters the room. An empty
     * signature, a failed step or a denied permission stops the chain without notice.
     */
    private void initVideoTencentPlay() {
        if (!roomExist) {
            startAnimation(3);
        } else {
            startLiveStream();
        }
        MyApplication.getInstance().setProperty("hailiao_ischeact", "0");
        final UserModel userModel = UserModelManager.getInstance().getUserModel();
        userModel.userAvatar = anchorBean.getAvatar();
        mRoomId = Integer.valueOf(roomId);
        // Role value that checkButtonPermission compares against.
        mCurrentRole = 20;
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(this);
        mTRTCVoiceRoom.setDelegate(this);
        mAnchorAudioPanel = new AudioEffectPanel(this);
        mAnchorAudioPanel.setAudioEffectManager(mTRTCVoiceRoom.getAudioEffectManager());
        mAnchorAudioPanel.setTRTCVoiceRoom(mTRTCVoiceRoom);

        mconnectionSettPanel = new ConnectionSettPanel(this);
        mconnectionSettPanel.setListener(new ConnectionSettPanel.OnCheckedChangeListener() {
            @Override
            public void onConnentCheckedChange(int type) {
                //模式设置
                wsChatService.setControl(roomId, type, getUserID());
            }

            @Override
            public void onInvitationCheckedChange(int type) {
            }
        });

        // Parsed before the signature request, so a non-numeric app id throws here.
        int appId = Integer.parseInt(MyApplication.getInstance().getSdkAppid());
        hiChatViewModel.getUsersig("" + mRoomId, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                if (s != null && !s.equals("")) {
                    userModel.userId = getUserID();
                    userModel.userName = MyApplication.getInstance().getUserName();
                    userModel.userAvatar = MyApplication.getInstance().getAvatar();
                    L.INSTANCE.e("etUserID():" + getUserID());
                    L.INSTANCE.e("appId():" + appId);
                    userModel.userSig = s;
                    L.INSTANCE.e("getUsersig:" + userModel.userSig);
                    mTRTCVoiceRoom.login(appId, userModel.userId, userModel.userSig, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
                        @Override
                        public void onCallback(int code, String msg) {
                            L.INSTANCE.e("hailiao1loging--->" + code + msg);
                            if (code == 0) {
                                mTRTCVoiceRoom.setSelfProfile(userModel.userName, userModel.userAvatar, new TRTCVoiceRoomCallback.ActionCallback() {
                                    @Override
                                    public void onCallback(int code, String msg) {
                                        if (code == 0) {
                                            L.INSTANCE.e("hailiaocrearte--->success");
                                            PermissionUtils.permission("MICROPHONE")
                                                    .callback(new PermissionUtils.FullCallback() {
                                                        @Override
                                                        public void onGranted(List<String> permissionsGranted) {
                                                            internalCreateRoom();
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
     * Republishes the seat list, resets the seat flag, and then enters an existing room or creates
     * a new one; it runs only after the microphone is granted.
     */
    private void internalCreateRoom() {
        findNodel();
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());

        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        mIsSeatInitSuccess = false;
        if (roomExist) {
            enterRoom();
        } else {
            createRoom();
        }
    }

    /**
     * Only code 0 continues to onTRTCRoomEnterSuccess; other codes are dropped.
     */
    private void enterRoom() {
        mTRTCVoiceRoom.enterRoom(mRoomId, streamId, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                if (code == 0) {
                    onTRTCRoomEnterSuccess();
                }
            }
        });
    }

    /**
     * The room parameters come from initData: name, approval flag, seat count and cover.
     */
    private void createRoom() {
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

    /**
     * After entering, applies the audio quality, takes seat 0 and tells the socket the host is
     * back with "0". The cached seat lists are cleared only while alreadyInHailiaoRoom is "0".
     */
    private void onTRTCRoomEnterSuccess() {
        mIsEnterRoom = true;
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();//进入房间自动上主麦

        wsChatService.hostEnterOrLeave(roomId, getUserID(), "0");
        L.INSTANCE.e("hailiaoalreadyInHailiaoRoom:" + alreadyInHailiaoRoom);
        if ("0".equals(alreadyInHailiaoRoom)) {
            cleanProperty();
        }
    }

    /**
     * Same steps as after entering, without the host notice and with the room also registered in
     * VoiceRoomManager. A failure there other than ERROR_ROOM_ID_EXIT toasts the code and finishes
     * the activity.
     */
    private void onTRTCRoomCreateSuccess() {
        mIsEnterRoom = true;
        mTRTCVoiceRoom.setAudioQuality(mAudioQuality);
        takeMainSeat();//创建房间自动上主麦
        L.INSTANCE.e("hailiaoalreadyInHailiaoRoom:" + alreadyInHailiaoRoom);
        if ("0".equals(alreadyInHailiaoRoom)) {
            cleanProperty();
        }
        VoiceRoomManager.getInstance().createRoom(mRoomId, new VoiceRoomManager.ActionCallback() {
            @Override
            public void onSuccess() {
                L.INSTANCE.e("hailiaolist344:-->success");
            }

            @Override
            public void onError(int errorCode, String message) {
                // -1301 is handled as success
                if (errorCode == ERROR_ROOM_ID_EXIT)
                    onSuccess();
                else {
                    ToastUtils.showLong("create room failed[" + errorCode + "]:" + message);
                    localLog("1828");
                    finish();
                }
            }
        });
    }
    /**
     * Empties the three cached seat lists, reloads channels 0, 1 and 2, and marks the room as
     * having no password.
     */
    private void cleanProperty() {
        MyApplication.getInstance().setProperty("list_0", null);
        MyApplication.getInstance().setProperty("list_1", null);
        MyApplication.getInstance().setProperty("list_2", null);
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        hiChatViewModel.getHiChatRadioLink(0);
        hiChatViewModel.getHiChatRadioLink(1);
        hiChatViewModel.getHiChatRadioLink(2);
        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");
    }

    /**
     * Seat 0 is the anchor seat; if taking it fails, the anchor is marked as already in the room.
     */
    private void takeMainSeat() {
        mTRTCVoiceRoom.enterSeat(0, new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                L.INSTANCE.e("hailiaoonCallback: " + code + "msg->" + msg);
                if (code == 0) {
                    mIsSeatInitSuccess = true;
                } else {
                    alreadyInHailiaoRoom = "1";
                }
            }
        });
    }

    /**
     * Restores a room snapshot: the anchor on seat 0, then position i of voiceBean on seat i + 1.
     * A seat is muted when either speak flag is "1", and position type "2" closes it. The snapshot
     * may hold at most MAX_SEAT_SIZE - 1 positions, so in channel "0" only one fits.
     */
    private void setAllSeatInfo() {
        setAnchorSeatInfo();
        if (voiceBean != null) {
            for (int i = 0; i < voiceBean.getPostion().size(); i++) {
                EnterRoomBean.Postion postion = voiceBean.getPostion().get(i);
                if (postion.getHas_user() == 1) {
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(postion.getUser().getUser_id(), postion.getUser().getNickname(), postion.getUser().getAvatar(),
                            postion.getUser().getTotal_score(), postion.getUser().getGender(), true, false);
                    userInfo.setNoble(postion.getUser().getNoble());
                    userInfo.setUserMute("1".equals(postion.getUser().getIs_speak()) ||
                            "1".equals(postion.getUser().getIs_anchor_speak()) ? true : false);
                    userInfo.setSeatMute("1".equals(postion.getUser().getIs_speak()) ||
                            "1".equals(postion.getUser().getIs_anchor_speak()) ? true : false);
                    allSeatUser.put(postion.getUser().getUser_id(), userInfo);
                    seatChangeList.set(i + 1, userInfo);

                    seatMuetMap.put(userInfo.getUserId(), userInfo.isSeatMute());


                }

                if (postion.getPostion_type().equals("2")) {
                    seatChangeList.get(i + 1).setClose(true);
                }


            }
        }


    }

    /**
     * Puts the anchor on seat 0, unmuted, and records that in seatMuetMap. The anchor's gender
     * must parse as an integer. The radio-link view is refreshed only when it is showing.
     */
    private void setAnchorSeatInfo() {
        TRTCVoiceRoomDef.UserInfo userInfo =
                new TRTCVoiceRoomDef.UserInfo(anchorBean.getUser_id(), anchorBean.getNickname(), anchorBean.getAvatar(),
                        anchorBean.getTotal_score(), Integer.parseInt(anchorBean.getGender()), true, true);
        userInfo.setNoble(noble);
        userInfo.setSeatMute(false);
        seatChangeList.set(0, userInfo);
        seatMuetMap.put(userInfo.userId, userInfo.isSeatMute());
        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }

    }

    /**
     * ========================推流器====================================
     */

    private void initLiveTencentPlay() {
        // RTC-mode pusher. Quality is set before the camera starts, the anchor tile (child 0)
        // becomes the preview, and beauty is either handed to custom processing or taken from the
        // bundle values. A start code of 0 turns on the microphone and acks the server with 1; any
        // other code leaves the microphone off. The countdown runs in both cases.
        mLivePusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        onPush(false, "");
        mLivePusher.getDeviceManager().switchCamera(isFrontCamera);
        mLivePusher.getDeviceManager().enableCameraAutoFocus(true);
        //设置预览控件
        MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(0);
        multiLiveLinkUser.setData(anchorBean.getAvatar(), anchorBean.getNickname(), anchorBean.getUser_id(), "0");
        customLayout.refreshHotValue();
        multiLiveLinkUser.startCamera(true);
        mLivePusher.setRenderView(multiLiveLinkUser.getVideoView());

        mLivePusher.startCamera(isFrontCamera);//true前置摄像头 false 后置摄像头
        mLivePusher.setEncoderMirror(isMirroring);//是否开启镜像
        //设置美颜
        if (!"0".equals(beautyStats)) {
            //自定义视频处理
            mLivePusher.enableCustomVideoProcess(true, V2TXLiveDef.V2TXLivePixelFormat.V2TXLivePixelFormatTexture2D, V2TXLiveDef.V2TXLiveBufferType.V2TXLiveBufferTypeTexture);
            // Built-in beauty is set to zero while custom processing is on; only the "1" path in
            // onProcessVideoFrame changes the frames.
            mLivePusher.getBeautyManager().setBeautyStyle(1);
            mLivePusher.getBeautyManager().setBeautyLevel(0.0f);
            mLivePusher.getBeautyManager().setWhitenessLevel(0.0f);
            mLivePusher.getBeautyManager().setRuddyLevel(0.0f);
        } else {
            mLivePusher.getBeautyManager().setBeautyStyle(mBeautyStyle);
            mLivePusher.getBeautyManager().setBeautyLevel(mBeautyParams.mBeautyProgress);
            mLivePusher.getBeautyManager().setWhitenessLevel(mBeautyParams.mWhiteProgress);
            mLivePusher.getBeautyManager().setRuddyLevel(mBeautyParams.mRuddyProgress);
            mLivePusher.getBeautyManager().setFilter(FilterUtils.getFilterUtilsManager().getFilterBitmap(getResources(), mBeautyParams.mFilterIdx));
        }

        //推流设置观察者
        mLivePusher.setObserver(new LivePusherObserver());
        // Set before startPush, so the back key is already held from here on.
        mVideoPublish = true;
        //启动推流
        int code = mLivePusher.startPush(publishUrl);
        if (code == 0) {
            mLivePusher.startMicrophone();
            onAckLive(1);
        }

        startAnimation(3);

    }

    //设置推流质量
    private void onPush(boolean showToast, String showText) {
        // Sharpness "0", "1" and "2" select 640x360, 960x540 and 1280x720 encodes, each with
        // music-grade audio; any other value leaves the encoder unchanged. The toast shows only
        // when requested, as the resolution dialog does.
        switch (sharpness) {
            case "0":
                V2TXLiveDef.V2TXLiveVideoEncoderParam param = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution640x360);
                mLivePusher.setVideoQuality(param);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            case "1":
                V2TXLiveDef.V2TXLiveVideoEncoderParam param1 = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution960x540);
                mLivePusher.setVideoQuality(param1);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
            case "2":
                V2TXLiveDef.V2TXLiveVideoEncoderParam param2 = new V2TXLiveDef.V2TXLiveVideoEncoderParam(V2TXLiveDef.V2TXLiveVideoResolution.V2TXLiveVideoResolution1280x720);
                mLivePusher.setVideoQuality(param2);
                mLivePusher.setAudioQuality(V2TXLiveDef.V2TXLiveAudioQuality.V2TXLiveAudioQualityMusic);
                break;
        }

        if (showToast) {
            //显示文字
            MyToast.INSTANCE.show(this, showText);
        }

    }

    /**
     * Fills the header from anchorBean, guardBean and noble. A gold total above 10000 is shown in
     * units of ten thousand, rounded to two places: 123456 becomes 12.35 plus the unit text, while
     * exactly 10000 stays "10000". A non-numeric total is shown as it is. The method also sets the
     * mute preference to "1", schedules the title animation after 2 s when the title is not empty,
     * measures the progress bar once and starts the timer.
     */
    private void fillUI() {

        if (noble.is_noble()==1&&!TextUtils.isEmpty(noble.getHeadwear_icon())) {
            ivNoble.setVisibility(View.VISIBLE);
            L.INSTANCE.e("getHeadwear_icon::::" + noble.getHeadwear_icon());
            GlideUtil.getInstance().loadUrlNoDefaultImg(this, noble.getHeadwear_icon(), ivNoble);
        } else {
            ivNoble.setVisibility(View.GONE);
        }
        GlideUtil.getInstance().loadRound(this, anchorBean.getAvatar(), ivLiveHead);
        mIvApplyConnectNo.setVisibility(View.VISIBLE);
        mIvApplyConnect.setVisibility(View.GONE);
        mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
        tvUserId.setText(AppStatsUtil.INSTANCE.getGetLiveRoomName().invoke() + anchorBean.getUser_id());
        GlideUtil.getInstance().loadRound(this, guardBean.getGuard_avatar(), ivShou);
        tvUserNick.setText(anchorBean.getNickname());
        try {
            int goldnum = Integer.parseInt(anchorBean.getTotal_millet());
            if (goldnum > 10000) {
                // shown in units of ten thousand with two decimals
                double d = new BigDecimal(goldnum / 10000.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                tvTatolGoldNum.setText(d + StringUtils.getString(R.string.wan));
            } else {
                tvTatolGoldNum.setText(goldnum + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (null != anchorBean) {
                tvTatolGoldNum.setText(anchorBean.getTotal_millet());
            }
        }

        try {
            image_level.setImageResource(LiveUtils.getLevelRes(anchorBean.getLevel() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tvLiveNum.setText("0" + StringUtils.getString(R.string.people));
        tvAttention.setVisibility(View.GONE);

        AppConfig.getAppConfig().set(this, "set.liveMute", "1");
        if (!title.isEmpty()) {
            mHandler.postDelayed(() -> PropertyAnimationUtils.onLiveTitleAnimation(MultiLiveActivity.this, mHandler,
                    rlLiveRoot, title), 2000);

        }
        // measure the progress bar width once it has been laid out
        ViewTreeObserver vto = idProgressbar01.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progresswidth = idProgressbar01.getMeasuredWidth();
                idProgressbar01.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }

        });

        startTimer();

    }

    /**
     * Handles the legacy push events. -1301 shows the camera_failed_please_restart dialog and
     * stops the push, and -1302 shows the mai_failed_please_restart dialog only. -1307 acks 0 and
     * shows the network dialog unless the activity is finishing. 1002 acks 1, 1101 toasts and arms
     * one network report, 1102 toasts, and 3004 acks 0. Every other code is only logged.
     */
    @Override
    public void onPushEvent(int event, Bundle param) {
        Log.e("NotifyCode", "LivePublisherActivity :" + event);
        String msg = param.getString("EVT_MSG");
        L.INSTANCE.e("--------> " + msg + "   event--->" + event);

        switch (event) {
            case -1301:
                L.INSTANCE.e("livev\u6253\u5f00\u6444\u50cf\u5934\u5931\u8d25");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.camera_failed_please_restart), new View.OnClickListener() {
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
                stopPublishRtmp();
                break;
            case -1302:
                L.INSTANCE.e("livev\u6253\u5f00\u9ea6\u514b\u98ce\u5931\u8d25");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.mai_failed_please_restart), new View.OnClickListener() {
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
                L.INSTANCE.e("livev\u89c6\u9891\u7f16\u7801\u5931\u8d25");
                break;
            case -1304:
                L.INSTANCE.e("livev\u97f3\u9891\u7f16\u7801\u5931\u8d25");
                break;
            case -1305:
                L.INSTANCE.e("livev\u4e0d\u652f\u6301\u7684\u89c6\u9891\u5206\u8fa8\u7387");
                break;
            case -1306:
                L.INSTANCE.e("livev\u4e0d\u652f\u6301\u7684\u97f3\u9891\u91c7\u6837\u7387");
                break;
            case -1307:
                L.INSTANCE.e("livev\u7f51\u7edc\u65ad\u8fde,\u4e14\u7ecf\u4e09\u6b21\u62a2\u6551\u65e0\u6548,\u53ef\u4ee5\u653e\u5f03\u6cbb\u7597,\u66f4\u591a\u91cd\u8bd5\u8bf7\u81ea\u884c\u91cd\u542f\u63a8\u6d41");
                onAckLive(0);
                if (!isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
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
            case 1001:
                L.INSTANCE.e("livev\u5df2\u7ecf\u6210\u529f\u8fde\u63a5\u5230\u817e\u8baf\u4e91\u63a8\u6d41\u670d\u52a1\u5668");
                break;
            case 1002:
                L.INSTANCE.e("livev,\u4e00\u5207\u6b63\u5e38\uff0c\u51c6\u5907\u5f00\u59cb\u63a8\u6d41");
                onAckLive(1);
                break;
            case 1003:
                L.INSTANCE.e("livev\u63a8\u6d41\u5668\u5df2\u6210\u529f\u6253\u5f00\u6444\u50cf\u4e0e\u670d\u52a1\u5668\u63e1\u624b\u5b8c\u6bd5\u5934\uff08Android\u90e8\u5206\u624b\u673a\u8fd9\u4e2a\u8fc7\u7a0b\u9700\u89811-2\u79d2\uff09");
                break;
            case 1101:
                L.INSTANCE.e("livev\u7f51\u7edc\u72b6\u51b5\u4e0d\u4f73\uff1a\u4e0a\u884c\u5e26\u5bbd\u592a\u5c0f\uff0c\u4e0a\u4f20\u6570\u636e\u53d7\u963b");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_status_is_poor));
                isNetLog = true;
                break;
            case 1102:
                L.INSTANCE.e("livev\u7f51\u7edc\u65ad\u8fde, \u5df2\u542f\u52a8\u81ea\u52a8\u91cd\u8fde (\u81ea\u52a8\u91cd\u8fde\u8fde\u7eed\u5931\u8d25\u8d85\u8fc7\u4e09\u6b21\u4f1a\u653e\u5f03)");
                MyToast.INSTANCE.show(this, StringUtils.getString(R.string.network_disconnected));
                break;
            case 1103:
                L.INSTANCE.e("livev\u786c\u7f16\u7801\u542f\u52a8\u5931\u8d25\uff0c\u91c7\u7528\u8f6f\u7f16\u7801");
                break;
            case 3001:
                L.INSTANCE.e("livevRTMP -DNS\u89e3\u6790\u5931\u8d25\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
            case 3002:
                L.INSTANCE.e("livevRTMP\u670d\u52a1\u5668\u8fde\u63a5\u5931\u8d25\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
            case 3003:
                L.INSTANCE.e("livevRTMP\u670d\u52a1\u5668\u63e1\u624b\u5931\u8d25\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
            case 3004:
                onAckLive(0);
                L.INSTANCE.e("livevRTMP\u670d\u52a1\u5668\u4e3b\u52a8\u65ad\u5f00\u8fde\u63a5\uff08\u4f1a\u89e6\u53d1\u91cd\u8bd5\u6d41\u7a0b\uff09");
                break;
        }
    }

    /**
     * Logs CPU, resolution, speed, frame rate and bitrates, and sends one network report after
     * each poor-network warning.
     */
    @Override
    public void onNetStatus(Bundle status) {
        TLog.log(TAG, "Current status, CPU:" + status.getString("CPU_USAGE") +
                ", RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT") +
                ", SPD:" + status.getInt("NET_SPEED") + "Kbps" +
                ", FPS:" + status.getInt("VIDEO_FPS") +
                ", ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps" +
                ", VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps");
        if (isNetLog) {
            netLog(status);
        }
    }

    /**
     * Reports the current upload rate and network type to the server.
     */
    private void netLog(Bundle status) {
        // logNum counts reports in this activity and is sent as "num"; the download rate is always
        // sent as "0".
        logNum += 1;
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("scene", "live");
        stringObjectMap.put("upload_rate", status.getInt("NET_SPEED"));
        stringObjectMap.put("download_rate", "0");
        stringObjectMap.put("network_status", DeviceUtils.getAPNType(this));
        stringObjectMap.put("num", logNum);
        AppApiService.getInstance().networkStatusLog(stringObjectMap, new NetObserver<BaseResponse<Object>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                TLog.log(TAG, entity.getCode() + ",msg:" + entity.getMsg() + ",upload_rate:" + status.getInt("NET_SPEED"));
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
        isNetLog = false;
    }

    /**
     * Tells the server the push is up (1) or down (0). An ack of 1 is followed by a rejoin check,
     * and a status of 0 there shows the network failure dialog, whose button ends playback and
     * finishes. Errors at either step are ignored.
     */
    private void onAckLive(int ack) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("room_id", roomId);
        stringObjectMap.put("ack", ack);
        AppApiService.getInstance().getAckLive(stringObjectMap, new NetObserver<BaseResponse<AckLive>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AckLive> entity) {
                if (ack == 1) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("room_id", roomId);
                    AppApiService.getInstance().getJoinAgainAck(stringObjectMap, new NetObserver<BaseResponse<JoinAgainAck>>(mthis, false) {
                        @Override
                        public void disposable(Disposable disposable) {
                            addCompositeDisposable(disposable);
                        }

                        @Override
                        public void onSuccess(BaseResponse<JoinAgainAck> entity) {
                            if (entity.getData().getStatus() == 0) {
                                ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.network_failed_please_restart), new View.OnClickListener() {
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
                        public void onError(int code, String msg) {

                        }

                    });
                }
            }

            @Override
            public void onError(int code, String msg) {

            }

        });
    }

    /**
     * Fetches what the anchor may do with a tapped tile. If the allowed actions include
     * "show_user_detail", the user info dialog opens; otherwise the action list goes to
     * showMultiSetDialog. An error shows the server message.
     */
    private void getLinkUserCard(MultiLiveLinkUser liveLinkUser) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("user_id", liveLinkUser.getUserId());
        AppApiService.getInstance().getLinkUserCard(map, new NetObserver<BaseResponse<LinkUserCardBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<LinkUserCardBean> entity) {
                List<LinkUserCardBean.AllowDTO> allowDTOS = entity.getData().getAllow();
                boolean have = false;
                for (LinkUserCardBean.AllowDTO allowDTO : allowDTOS) {
                    if (allowDTO.getIdentify().equals("show_user_detail")) {
                        have = true;
                        break;
                    }
                }
                if (have) {
                    showUserInfoDialog(liveLinkUser.getUserId());
                } else {
                    showMultiSetDialog(allowDTOS, liveLinkUser);
                }
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }
        });
    }

    /**
     * Shows the settings dialog for a linked user and dispatches the chosen action.
     */
    private void showMultiSetDialog(List<LinkUserCardBean.AllowDTO> list, MultiLiveLinkUser liveLinkUser) {
        // Finds the tapped tile's position in customLayout; a tile that is not found leaves
        // position 0.
        int pos = 0;
        for (int i = 0; i < customLayout.getChildCount(); i++) {
            View view = customLayout.getChildAt(i);
            if (view.equals(liveLinkUser)) {
                pos = i;
                break;
            }
        }
        int finalPos = pos;
        MultiChatSetListDialog.INSTANCE
                .setGameType(list,liveLinkUser.getUserName())
                .setContext(mthis)
                .setCallBack((action) -> {
                    // Each action is sent over the socket when one exists. The link-mic message
                    // comes from the tile's tag, or from a new message carrying the signed-in
                    // user's id when the tile has none, and isSelf flags the anchor's own tile.
                    boolean isSelf = liveLinkUser.getUserId().equals(MyApplication.getInstance().getUserId_2());
                    LinkMicMsg linkMicMsg = (LinkMicMsg) liveLinkUser.getTag();
                    if (linkMicMsg == null) {
                        linkMicMsg = new LinkMicMsg();
                        linkMicMsg.setUser_id(MyApplication.getInstance().getUserId_2());
                    }
                    if (action.equals("open_mike")) {
                        if (wsChatService != null)
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true, isSelf);
                    } else if (action.equals("mute")) {
                        if (wsChatService != null)
                            wsChatService.closeMicrophoneByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false, isSelf);
                    } else if (action.equals("open_camera")) {
                        if (wsChatService != null)
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), true, isSelf);
                    } else if (action.equals("off_camera")) {
                        if (wsChatService != null)
                            wsChatService.closeCameraByLinkMicUserInMulti(roomId, linkMicMsg.getUser_id(), false, isSelf);
                    } else if (action.equals("open_large_screen")) {
                        if (wsChatService != null) {
                            // Large-screen positions are one-based: the tile at index 2 is sent as
                            // "3", and changeScreen subtracts 1 again on the way back.
                            lastPo = finalPos + 1;
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(), "1", lastPo + "");
                        }
                    } else if (action.equals("close_large_screen")) {
                        if (wsChatService != null)
                            wsChatService.switchScreenSize(roomId, MyApplication.getInstance().getUserId_2(), "0", lastPo + "");
                    } else if (action.equals("beauty_set")) {
                        BeautyManage.getInstance().setBeautyLayoutVisible();
                    } else if (action.equals("disconnect_connection")) {
                        if (wsChatService != null)
                            wsChatService.sendCloseMultiMic(roomId, linkMicMsg.getVideo_link_mic_id(), MyApplication.getInstance().getUserId_2());
                    } else if (action.equals("clearing_tickets")) {
                        clearVideoScore(liveLinkUser);
                    }
                    return null;
                })
                .show();
    }

    /**
     * Clears the tile's score on the server and, only after success, sends a clear-ticket message
     * to the room over the socket.
     */
    private void clearVideoScore(MultiLiveLinkUser liveLinkUser) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        map.put("to_user_id", liveLinkUser.getUserId());
        AppApiService.getInstance().clearVideoScore(map, new NetObserver<BaseResponse<ClearTicketBean>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<ClearTicketBean> entity) {
                wsChatService.sendClearTicket(roomId, liveLinkUser.getUserId(), MyApplication.getInstance().getUserId_2());
            }

            @Override
            public void onError(int code, String msg) {
                MyToast.INSTANCE.show(context,msg);
            }
        });
    }

    /**
     * Skipped once the activity is destroyed or before the view is bound; setSelected is what
     * makes a TextView marquee scroll.
     */
    @Override
    protected void systemMsgMarquee(String content) {
        if (isDestroyed()) return;
        if (null == tvMarquee) return;
        tvMarquee.setFocusable(true);
        tvMarquee.setFocusableInTouchMode(true);
        tvMarquee.setSelected(true);
        tvMarquee.setText(content);
    }

    //初始化消息处理
    private void initHandler() {
        // Socket messages are dispatched here by their what code, and unknown codes fall through
        // to onHandle. The handler is bound to the thread that calls initHandler. videoPlayerEnd
        // removes its pending messages and sets it to null, so any later post to mHandler needs a
        // null check.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                L.INSTANCE.e("hailiaomsg.what: "+msg.what);

                // Code 11 ends playback without a dialog.
                if (msg.what == 11) {
                    videoPlayerEnd();


                } else if (msg.what == 12) {
                    //高级管理 超管关闭直播间
                    videoPlayerEnd();


                    // Code 12 stops playback first, then a non-cancelable dialog shows the server
                    // message and leads to the live-end dialog.
                    DialogHelp.getMessageDialog(MultiLiveActivity.this, ((ChatBean) msg.obj).getSuperClose().getData().getMsg(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            showLiveEndDialog(roomId, "anchor");
                        }
                    }).setCancelable(false).show();

                } else if (msg.what == 20) {
                    //切换直播间模式返回
                    SwitchMode switchMode = ((ChatBean) msg.obj).getSwitchMode();

                    TLog.error("====SwitchMode==>" + switchMode.toString());
                    MyToast.INSTANCE.show(MultiLiveActivity.this, switchMode.getMsg());
                    // With code "0", mode "0" clears the password flag and a type_val longer than
                    // two characters sets it; other values such as "1" leave the flag as it was.
                    if (switchMode.getData().getType_val().equals("0") && switchMode.getCode().equals("0"))
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "0");

                    if (switchMode.getData().getType_val().length() > 2 && switchMode.getCode().equals("0"))
                        MyApplication.getInstance().setProperty("hailiao_havepassword", "1");

                } else if (msg.what == 22) {
                    //收到了pk邀请
                    if (pkInviteDialogFragment == null ) {
                        pkInviteDialogFragment = new PkInviteDialogFragment();
                    }

                    // An invitation is shown only when none is on screen, so an invite that
                    // arrives in the meantime is dropped.
                    if (!pkInviteDialogFragment.isShowing())
                        showinvitPKDialog(((ChatBean) msg.obj).getAskPk());

                } else if (msg.what == 23) {
                    //同意了pk邀请，pk开始
                    if(setPK_secDialogFragment != null)
                        setPK_secDialogFragment.dismiss();
                    if(setPKDialogFragment != null)
                        setPKDialogFragment.dismiss();
                    if(pkInviteDialogFragment != null)
                        pkInviteDialogFragment.dismiss();


                    // Starting a PK closes every PK dialog, stores the PK id and both sides,
                    // replaces the active guard list, and fills the target guard list in reverse
                    // order. An empty target list keeps the old target entries.
                    BeginPk beginPk = ((ChatBean) msg.obj).getBeginPk();
                    pk_id = beginPk.getData().getPk_id();
                    activeInfo = beginPk.getData().getActive_info();
                    targetInfo = beginPk.getData().getTarget_info();

                    if(guardListBeans_active != null)
                        guardListBeans_active.removeAll(guardListBeans_active);
                    guardListBeans_active.addAll(activeInfo.getGuard_list());

                    if(targetInfo.getGuard_list().size()>0) {
                        List temp = new ArrayList<>();
                        for (int i = targetInfo.getGuard_list().size() - 1; i >= 0; i--) {
                            temp.add(targetInfo.getGuard_list().get(i));
                        }
                        if(guardListBeans_target != null)
                            guardListBeans_target.removeAll(guardListBeans_target);
                        guardListBeans_target.addAll(temp);
                    }

                    // With isPkstate set, the countdown that startAnimationpk begins ends in
                    // startPK.
                    isPkstate = true;

                    startAnimationpk(StringUtils.getString(R.string.match_match_successfully_start_pk));



                } else if (msg.what == 24) {
                    // Ticks that arrive after the PK ended hide the time panel and return.
                    if (!isPkstate) {
                        llTimepanel.setVisibility(View.GONE);
                        return;
                    }
                    Pking pking = ((ChatBean) msg.obj).getPking();
                    // The time is whole seconds and must parse as an integer.
                    String time = com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(pking.getData().getTime()));
                    tvTimetext.setText("" + time);

                    ivTimeicon.setVisibility(View.VISIBLE);
                    if ((ivTimeicon.getVisibility() != View.VISIBLE))
                        ivTimeicon.setVisibility(View.VISIBLE);


                    //倒计时
                    if("10".equals(pking.getData().getTime())){
                        // At "10" the countdown view and a looping sound start. The completion
                        // listener restarts the sound, and an error releases it; the "0" tick
                        // below stops it.
                        mCountDownIv.setVisibility(View.VISIBLE);
                        createCountdownThread();
                        mMediaPlayer = MediaPlayer.create(MultiLiveActivity.this,R.raw.doudou);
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

                    if("0".equals(pking.getData().getTime())){
                        if (mMediaPlayer != null) {
                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                        }
                    }



                } else if (msg.what == 25) {
                    //pk结果
                    pkResult = ((ChatBean) msg.obj).getPkResult();
                    // A result that arrives before the PK sides are known is ignored.
                    if (activeInfo == null)
                        return;
                    ivVideo01Result.setVisibility(View.VISIBLE);
                    ivVideo02Result.setVisibility(View.VISIBLE);
                    // win_status "0" is a draw, "1" a win for the active side and "-1" a win for
                    // the target side. Checked case by case, view 01 always shows this anchor's
                    // outcome and view 02 the opponent's.
                    if (pkResult.getData().getWin_status().equals("0")) {
                        // 平局
                        ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_draw);
                        ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_draw);


                    } else if (pkResult.getData().getWin_status().equals("1")) {
                        //主持者胜利

                        if (getUserID().equals(activeInfo.getUser_id())) {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_victory);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_failure);

                        } else {
                            ivVideo01Result.setImageResource(R.mipmap.icon_live_pk_failure);
                            ivVideo02Result.setImageResource(R.mipmap.icon_live_pk_victory);
                        }
                    } else if (pkResult.getData().getWin_status().equals("-1")) {
                        //主持者的pk对手胜利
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

                    // Shows the phase text with the remaining time in the accent colour and stops
                    // the countdown sound.
                    tvTimetext.setText(acing.getData().getText() + com.valnovo.live.utils.StringUtils.getTime(Integer.parseInt(acing.getData().getTime())));
                    tvTimetext.setTextColor(getResources().getColor(R.color.main_blue));
                    ivTimeicon.setVisibility(View.GONE);
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }

                } else if (msg.what == 27) {
                    //pk结束
                    endPK();

                } else if (msg.what == 28) {
                    //根据百分比显示左右百分比的位置
                    UpdatePkEnergy updatePkEnergy = ((ChatBean) msg.obj).getUpdatePkEnergy();
                    // Energy is the active side's share, from 0 to 1. For the active anchor, 0.3
                    // on a 900 px bar with a 40 px marker gives progress 30 and a marker offset of
                    // 900 x 0.3 - 20 = 250. The other anchor sees it mirrored, with progress 70
                    // and offset 610. Labels and rank lists swap sides the same way.
                    pkenergy  = updatePkEnergy.getData();
                    if(getUserID().equals(activeInfo.getUser_id())){
                        idProgressbar01.setProgress((int) (pkenergy.getEnergy()*100));
                        currentPosition = progresswidth * pkenergy.getEnergy()-ivProgressicon.getWidth()/2;
                        ivProgressicon.setTranslationX(currentPosition);


                        tvPkProgressLeftside.setText( side01+ pkenergy.getActive_energy());
                        tvPkProgressRightside.setText( side02+ pkenergy.getTarget_energy());

                    }else {
                        idProgressbar01.setProgress(100-(int) (pkenergy.getEnergy()*100));
                        currentPosition = progresswidth * (1-pkenergy.getEnergy())-ivProgressicon.getWidth()/2;
                        ivProgressicon.setTranslationX(currentPosition);
                        tvPkProgressRightside.setText( side02+ pkenergy.getActive_energy());
                        tvPkProgressLeftside.setText( side01+ pkenergy.getTarget_energy());
                    }
                    if(updatePkEnergy.getData() != null){
                        if(getUserID().equals(activeInfo.getUser_id())){
                            if(updatePkEnergy.getData().getTarget_rank()!= null){
                                targetRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if(updatePkEnergy.getData().getActive_rank()!= null){
                                activeRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }else {
                            if(updatePkEnergy.getData().getTarget_rank()!= null){
                                activeRankList(updatePkEnergy.getData().getTarget_rank());
                            }
                            if(updatePkEnergy.getData().getActive_rank()!= null){
                                targetRankList(updatePkEnergy.getData().getActive_rank());
                            }
                        }
                    }


                } else if (msg.what == 50) {
                    // 不做处理
                }
                else if (msg.what == 51) {
                    DenyConnectMsg denyConnectMsg = ((ChatBean) msg.obj).getDenyConnectMsg();
                    MyToast.INSTANCE.show(MultiLiveActivity.this, denyConnectMsg.getData().getContent());
                } else if (msg.what == 52) {
                    EventBus.getDefault().post(new InviteEvent(mInvitePosition));
                    mInvitePosition = -1;
                } else if (msg.what == 53) {

                    // A running breathing animation is ended before the link view is added.
                    if (mBreathAnimatorSet != null) {
                        if (mBreathAnimatorSet.isStarted()){
                            mBreathAnimatorSet.end();
                            mBreathAnimatorSet.cancel();
                        }
                    }

                    BuildLinkMicMsg.BuildLinkMic.LinkMicData linkMicData = ((ChatBean) msg.obj).getBuildLinkMicMsg().getData().getLink_mic_data();

                    // Builds the floating player from the pull address, avatar and link-mic id
                    // carried in the message.
                    connectMic(linkMicData.getUser_pull(), linkMicData.getAvatar(), linkMicData.getLink_mic_id());
                } else if (msg.what == 54) {
                    FinishLinkMicMsg.FinishLinkMic finishLinkMicMsg = ((ChatBean) msg.obj).getFinishLinkMicMsg().getData();
                    LogUtils.wTag("结束连麦", finishLinkMicMsg.getContent());
                    // Removes the tile whose link-mic id matches.
                    customLayout.removeUser(finishLinkMicMsg.getLink_mic_data().getLink_mic_id());

                } else if (msg.what == 55) {
                    RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData linkMicData = ((ChatBean) msg.obj).getRefreshReplyLinkmicMsg().getData().getLink_mic_data();
                    // Stored for the request dialog. When requests exist, the counter shows the
                    // total, the first applicant's avatar and a dot with the number of listed
                    // applicants. An open dialog refreshes its title from the same data.
                    mLinkMicData = linkMicData;
                    List<RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData.UserAvatar> reply_data = mLinkMicData.getData();
                    if (reply_data != null && reply_data.size() > 0) {
                        mTvApplyConnectVoice.setText(mLinkMicData.getReply_total() + StringUtils.getString(R.string.person_apply));
                        Glide.with(MultiLiveActivity.this)
                                .load(reply_data.get(0).getAvatar())
                                .apply(RequestOptions
                                        .centerCropTransform()
                                        .placeholder(R.mipmap.ic_launcher))
                                .into(mIvApplyConnect);

                        tvMicDot.setVisibility(View.VISIBLE);
                        tvMicDot.setText(reply_data.size() + "");
                    }

                    if (mDetailConnectVoiceDialog != null) {
                        mDetailConnectVoiceDialog.refreshManagerTitle(linkMicData);
                    }
                } else if (msg.what == 56) {
                    RefreshRedPacketMsg refreshRedPacketMsg = ((ChatBean) msg.obj).getRedPacketMsg();
                    if (refreshRedPacketMsg != null) {

                        RedPacketInfo redPacketInfo = refreshRedPacketMsg.getData().getRedPacket_info();
                        if (TextUtils.equals(redPacketInfo.getType(), "share")) {
                            boolean isContains = false;
                            if (mRedPacketInfoList.size() > 0) {
                                LogUtils.wTag("share", mRedPacketInfoList.size() + "");
                                for (int i = 0; i < mRedPacketInfoList.size(); i++) {
                                    String red_id = mRedPacketInfoList.get(i).getData().getRedPacket_info().getRed_id();
                                    LogUtils.wTag("share", red_id + "");
                                    if (red_id.equals(redPacketInfo.getRed_id())) {
                                        mRedPacketInfoList.get(i).getData().getRedPacket_info().setShare_result_amount(redPacketInfo.getShare_result_amount());
                                        isContains = true;
                                    }
                                }
                            }
                            if (!isContains) {
                                mRedPacketInfoList.add(refreshRedPacketMsg);
                                LogUtils.wTag("share", "false");

                            }
                        } else {
                            mRedPacketInfoList.add(refreshRedPacketMsg);
                        }
                    }
                } else if (msg.what == 59) {
                    // 不做处理
                } else if (msg.what == 60) {
                    // Code 60 stores the new room content and updates the introduction dialog's
                    // text.
                    roomBean.setContent((String)msg.obj);
                    GameIntroductionDialog.INSTANCE.updateContents(roomBean.getContent());
                } else if (msg.what == 61) {
                    //用户上麦
                    EnterSeatBean enterSeatBean = (EnterSeatBean) msg.obj;
                    // Code 61 means a user took a seat. Their entry is built unmuted, with their
                    // noble, recorded in seatMuetMap and allSeatUser, and copied onto the
                    // position's existing entry by enterSeat.
                    TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo(enterSeatBean.getUser_id(),
                            enterSeatBean.getNickname(), enterSeatBean.getAvatar(),
                            enterSeatBean.getTotal_score(), enterSeatBean.getGender(), true, false);
                    if (enterSeatBean != null) {
                        if (enterSeatBean.getNoble() != null)
                            userInfo.setNoble(enterSeatBean.getNoble());
                    }
                    seatMuetMap.put(userInfo.getUserId(), false);
                    allSeatUser.put(enterSeatBean.getUser_id(), userInfo);
                    //更新本地界面
                    enterSeat(enterSeatBean.getPosition(), userInfo);
                } else if (msg.what == 62) {
                    // Code 62 caches the seat-approval flag and republishes it.
                    seatApply = (int) msg.obj;
                    L.INSTANCE.e("seatApply:" + seatApply);
                    MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));
                } else if (msg.what == 63) {
                    String levelUid = (String) msg.obj;
                    // Code 63 clears the departing user's seat.
                    removeUser(levelUid);
                } else if (msg.what == 64) {
                    //主持人开启麦克风
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    // Codes 64 and 65 are the anchor's open and close orders. For the signed-in
                    // user they go through muteMyMicphone with 1 or 0; for anyone else the seat is
                    // updated by user id.
                    if (voiceBean.getUser_id().equals(getUserID())) {//自己
                        muteMyMicphone(1);
                    } else {
                        muteSeatByAnchor(itemPosTemp, false, voiceBean.getUser_id());
                    }
                } else if (msg.what == 65) {
                    //主持人关闭麦克风
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    if (voiceBean.getUser_id().equals(getUserID())) {//自己
                        muteMyMicphone(0);
                    } else {
                        muteSeatByAnchor(itemPosTemp, true, voiceBean.getUser_id());
                    }
                } else if (msg.what == 66) {//邀请上麦
                    TRTCVoiceRoomDef.UserInfo userInfo = (TRTCVoiceRoomDef.UserInfo) msg.obj;
                    L.INSTANCE.e("invite" + userInfo);
                    L.INSTANCE.e("seatApply:" + seatApply);
                    // With approval off (0) the invited user is allowed at once; otherwise they
                    // wait in the request map and the counter goes up.
                    if (seatApply == 0) {
                        wsChatService.allowLic(roomId,
                                userInfo.getVoice_link_mic_id(),userInfo.userId,
                                getUserID());

                    } else {
                        mTakeSeatInvitationMap.put(userInfo.getUserId(), userInfo.getUserId());
                        TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                    }
                } else if (msg.what == 67) {
                    EnterSeatBean enterSeatBean = (EnterSeatBean) msg.obj;
                    // Code 67 moves a user by swapping their current entry with the target entry,
                    // so whoever sat at the target takes the old slot. A user who is not seated
                    // changes nothing apart from the refresh.
                    int currentPos = -1;
                    for (int i = 0; i < seatChangeList.size(); i++) {
                        TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
                        if (userInfo != null && (userInfo.getUserId() != null && !TextUtils.isEmpty(userInfo.userId)) && userInfo.getUserId().equals(enterSeatBean.getUser_id())) {
                            currentPos = i;
                            break;
                        }
                    }
                    if (currentPos != -1) {
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                        Collections.swap(seatChangeList, enterSeatBean.getPosition(), currentPos);
                        L.INSTANCE.e("--------" + new Gson().toJson(seatChangeList));
                    }
                    findNodel();

                } else if (msg.what == 71) {
                    //闭麦
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, true, voiceBean.getUser_id());
                } else if (msg.what == 72) {
                    //开麦
                    VoiceBean voiceBean = (VoiceBean) msg.obj;
                    muteSeatByAnchor(itemPosTemp, false, voiceBean.getUser_id());
                } else if (msg.what == 70) {
                    // Code 70 carries the seat index in arg1 and the status in arg2; status 2
                    // closes the seat and any other status opens it.
                    int pos = msg.arg1;
                    int status = msg.arg2;
                    seatChangeList.get(pos).setClose((status == 2 ? true : false));
                    findNodel();
                } else if (msg.what == 73) {
                    //禁言
                    Speak speak = (Speak) msg.obj;

                    L.INSTANCE.e("status:" + seatChangeList.get(speak.getPos()).isSpeak + "   speak.status:" + speak.getStatus());
                    // Code 73 sets the seat's speaking flag from the status.
                    seatChangeList.get(speak.getPos()).setIsSpeak(speak.getStatus());
                    findNodel();
                } else if (msg.what == 74) {
                    String uid = (String) msg.obj;
                    // Code 74 drops a pending request by user id.
                    mTakeSeatInvitationMap.remove(uid);
                    TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size() + StringUtils.getString(R.string.person_apply));
                } else if (msg.what == 75) {
                    // Code 75 blanks the score on every occupied seat.
                    if (mVoiceRoomSeatAdapter != null) {
                        for (TRTCVoiceRoomDef.UserInfo userInfo : seatChangeList) {
                            if (userInfo.isUsed())
                                userInfo.setTotal_score("");
                        }
                        mVoiceRoomSeatAdapter.notifyDataSetChanged();
                    }
                }
                //推流用户，只添加第一个未连麦的用户
                else if (msg.what == 79) {
                    List<LinkMicMsg> linkMicMsgList = (List<LinkMicMsg>) msg.obj;
                    for (LinkMicMsg msg1 : linkMicMsgList) {
                        // Ids that are already linked are skipped, and the handler returns after
                        // adding one, so a list of three new users adds only the first. Code 82
                        // behaves the same way.
                        if (customLayout.isLinkMic(msg1.getVideo_link_mic_id())) continue;
                        customLayout.addPlayerUser(msg1, null);
                        return;
                    }
                }
                else if (msg.what == 81) {
                    // 不做处理
                }
                else if (msg.what == 82) {
                    List<LinkMicMsg> linkMicMsgList = (List<LinkMicMsg>) msg.obj;
                    for (LinkMicMsg msg1 : linkMicMsgList) {
                        if (customLayout.isLinkMic(msg1.getVideo_link_mic_id())) continue;
                        customLayout.addPlayerUser(msg1, null);
                        return;
                    }
                } else if (msg.what == 83) {
                    // Code 83 removes a tile by its video link-mic id.
                    FinishVideoMicMsg finishVideoMicMsg = ((ChatBean) msg.obj).getFinishVideoMicMsg();
                    LogUtils.wTag("结束连麦", finishVideoMicMsg.getData().getContent());
                    customLayout.removeUser("" + finishVideoMicMsg.getData().getVideoLinkMicData().getVideoLinkMicId());
                }else {
                    onHandle(msg);
                }

            }
        };
    }

    /**
     * Restarts a breathing scale on the view. Any running set is ended, and a new set scales both
     * axes from 1.0 to 0.9 over 1 s with four repeats, five passes in all, using
     * BraetheInterpolator.
     */
    public void playAnim(LinearLayoutCompat giftview) {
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
        scaleX.setRepeatCount(4);
        scaleY.setRepeatCount(4);
        mBreathAnimatorSet.playTogether(scaleX, scaleY);
        mBreathAnimatorSet.setDuration(1000);
        mBreathAnimatorSet.setInterpolator(new BraetheInterpolator());
        mBreathAnimatorSet.start();
    }

    /**
     * Fills the active side's rank strip with four entries. startPK passes an empty list, which
     * yields four blanks; showPkRankDataFormation strips the String blanks again before it passes
     * the list on.
     */
    void activeRankList(List<ContributionBean> data) {
        if (data != null && data.size() > 4) {
            // More than four entries are cut to the first four. Four or fewer are padded up to
            // four, so one entry gets three blanks and exactly four stays as is. The padding is
            // added to the caller's own list, and the raw cast lets strings sit in a list typed
            // for ContributionBean.
            data = data.subList(0, 4);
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

    /**
     * Same four-entry sizing for the opponent's strip, shown in reverse; showPkRankDataFormation
     * reverses it back.
     */
    void targetRankList(List<ContributionBean> data) {
        if (data != null && data.size() > 4) {
            // Same sizing as activeRankList: more than four keeps four, fewer than four is padded
            // to four. The subList is a view, so the reverse below also reorders those first four
            // items in the caller's list.
            data = data.subList(0, 4);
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
        Collections.reverse(data);
        pk_guardAdapter_target.addList(data);
    }

    /**
     * Adds a 166 x 117 dp floating player with a 15 dp top margin for a link and starts playback.
     * The tag and the close message use the third argument, which message 53 fills with the
     * link-mic id. Cancel pauses and destroys the view and asks the socket to close that link;
     * refresh starts another player on the same view.
     */
    private void connectMic(String pullUrl, String headUrl, String userId) {

        final MoveTXCloudVideoView moveTXCloudVideoView = new MoveTXCloudVideoView(MultiLiveActivity.this);
        moveTXCloudVideoView.setTag(userId);
        moveTXCloudVideoView.setIvCollectSelfVisibility(View.GONE);
        GlideUtil.getInstance().loadRound(mthis, headUrl, moveTXCloudVideoView.getIvUserHeader());
        mLConnectVideo.addView(moveTXCloudVideoView);
        mMoveTXCloudVideoViews.add(moveTXCloudVideoView);
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) moveTXCloudVideoView.getLayoutParams();
        params.height = SizeUtils.dp2px(117);
        params.width = SizeUtils.dp2px(166);
        params.topMargin = SizeUtils.dp2px(15);
        moveTXCloudVideoView.setLayoutParams(params);

        if (activeInfo != null) moveTXCloudVideoView.setUserName(activeInfo.getNickname());

        initVideoPlayer(pullUrl, moveTXCloudVideoView.getVideoView(), "");

        moveTXCloudVideoView.setShowTXCloudVideoViewDialog(new MoveTXCloudVideoView.ShowTXCloudVideoViewListener() {
            @Override
            public void showTXCancelView() {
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
                initVideoPlayer(pullUrl, moveTXCloudVideoView.getVideoView(), "");
            }
        });

    }

    /**
     * Asks the server whether private messages are allowed and opens them only on success.
     */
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

    /**
     * Dispatches taps on the bound controls. Close and back actions are ignored during the
     * countdown. The microphone button sends nothing when the anchor is not seated. In voice mode
     * the link button goes to the channel page when every seat is full or approval is on.
     */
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
                if (!countdown) onClickGoBack();
                break;
            case R.id.ivSixin:
                sixinCheck();
                break;
            case R.id.iv_live_beautify:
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
                    // micStatus 0 asks the socket to shut speech and 1 asks to cancel the shut;
                    // for -1 the toast has already been shown.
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
                // During a PK, a result that has already arrived ends the PK at once, otherwise
                // the anchor confirms first; outside a PK this opens the PK setup.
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
                if (!isHiChat) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("room_id", roomId);
                    startActivity(HiChatRadioLinkActivity.class, bundle1);
                    return;
                }
                // The click position becomes "-2" here; InviteeRejected and onSelected later send
                // that number as the seat position.
                MyApplication.getInstance().setProperty("click_position", "-2");
                final boolean fullSeat = mVoiceRoomSeatAdapter.isFullSeat();
                if (!fullSeat && seatApply != 1) {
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
                // Tapping the dim backdrop hides it if either panel is showing.
                if (mBeautyControl.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                if (mEffectControlView.isShown()) {
                    rl_beautycontrol.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_hi_chat_play:
                // Lets the anchor edit the game introduction and sends the new text over the
                // socket.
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

    /**
     * The base class handles the packet first, then it goes to the room over the socket.
     */
    @Override
    protected void sendRedPacket(Map<String, String> data) {
        super.sendRedPacket(data);
        if (wsChatService != null) {
            wsChatService.sendRedPacket(roomId, data);
        }
    }

    /**
     * Refuses a seat request. The user leaves "list_1" and the applicant ids, the bottom panel
     * refreshes, and the stored invitation is rejected; the map entry and the counter change only
     * when the rejection succeeds.
     */
    @Override
    protected void refuseLimai(Map<String, String> data) {
        super.refuseLimai(data);
        for (String key : mTakeSeatInvitationMap.keySet()) {
            Log.d("hailiao", "\u62d2\u7edd\u7533\u8bf7: " + key + "value-->" + mTakeSeatInvitationMap.get(key));
        }
        Log.d("hailiao", "refuseLimai: " + data.get("userId"));
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        changeChangeList(getTempUserInfo(data.get("userId")), "1", "-");
        lmapplyids.remove(data.get("userId"));
        changeButtomDate();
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
     * Builds seat info from the member map; an unknown id yields an entry that holds only the id.
     */
    protected TRTCVoiceRoomDef.UserInfo getTempUserInfo(String id) {
        TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
        MemberEntity memberEntity = mMemberEntityMap.get(id);
        if (memberEntity == null) {
            userInfo.userId = id;
            return userInfo;
        }
        userInfo.userId = memberEntity.userId;
        userInfo.userAvatar = memberEntity.userAvatar;
        userInfo.userName = memberEntity.userName;
        return userInfo;
    }

    /**
     * Opens the effect panel only for "1".
     */
    @Override
    protected void hailiaoMusicSet(String isHiChat) {
        super.hailiaoMusicSet(isHiChat);
        Log.d("hailiao", "hailiaoMusicSet: " + isHiChat);
        if ("1".equals(isHiChat)) {
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }
    }

    /**
     * Opens the effect panel only for "2".
     */
    @Override
    protected void hailiaoMusicEffect(String music) {
        super.hailiaoMusicEffect(music);
        Log.d("hailiao", "hailiaoMusicEffect: " + music);
        if ("2".equals(music)) {
            if (mAnchorAudioPanel != null) {
                mAnchorAudioPanel.show();
            }
        }
    }

    /**
     * "1" asks for a new password. An empty entry is refused, and a valid one switches the room to
     * mode "1" with that password. Any other value asks for confirmation and then switches back to
     * mode "0" with an empty password.
     */
    @Override
    protected void hailiaoSetRoomPassword(String password) {
        super.hailiaoSetRoomPassword(password);
        Log.d("hailiao", "hailiaoSetRoomPassword: " + password);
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
                    if (TextUtils.isEmpty(password)) {
                        MyToast.INSTANCE.show(mContext, StringUtils.getString(R.string.password_not_empty));
                        return;
                    }
                    type1 = "1";
                    type_val = password;
                    endType = type1;
                    roomType = roomType;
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



    /**
     * hailiaoDialog blocks a second dialog until a button closes this one. Confirming sends
     * mRoomCover, the cover picked in changeBackground, rather than backgroundId.
     */
    @Override
    public void hailiaoChangeBackground(String backgroundId) {
        super.hailiaoChangeBackground(backgroundId);
        if(hailiaoDialog==1) return;

        hailiaoDialog=1;
        String backgroundid = backgroundId;
        CommonDialog commonDialog = new CommonDialog(mthis);
        commonDialog.
                setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hailiaoDialog=0;
                commonDialog.dismiss();
                Log.d("hailiao","onClick: 1");
            }
        })
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("hailiao","backgroundid: "+backgroundid);
                        if (wsChatService != null)
                            wsChatService.hailiaoChangeBackGround(String.valueOf(mRoomId),
                                    getUserID(), mRoomCover);
                        hailiaoDialog=0;
                        commonDialog.dismiss();

                    }
                });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.update_room_background));
        commonDialog.mTxtCancel.setText(getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(getResources().getString(R.string.paydialogOK));

    }

    /**
     * Allows the user onto a seat. map.remove returns the user id and drops it from the caller's
     * map, and that id is then the key removed from mTakeSeatInvitationMap.
     */
    @Override
    protected void agreeLimai(Map<String, String> map) {
        super.agreeLimai(map);

        wsChatService.allowLic(roomId, map.get("voice_link_mic_id"), map.get("userId"), getUserID());
        L.INSTANCE.e("hailiao mTakeSeatInvitationMap: "+mTakeSeatInvitationMap.get(map.get("userId")));
        mTakeSeatInvitationMap.remove(map.remove("userId"));
    }


    @Override
    protected void hailiaoEstoppel() {
        super.hailiaoEstoppel();

        L.INSTANCE.e("hailiaoEstoppelhailiaoEstoppel");

    }

    /**
     * 下麦
     */
    @Override
    protected void hailiaoDownSeat() {
        super.hailiaoDownSeat();
        if("0".equals(hailiao_chanel)){
            zbkickSeat(1);
            zbkickSeat(2);
        }

    }

    /**
     *麦克风状态 1是关麦，0是开麦，-1是不在麦上
     */
    private int micStatus() {
        // Scans every seat for the signed-in user. If the user is not seated, it toasts and
        // returns -1; otherwise the mute flag is read from seatMuetMap.
        boolean isInSeat = false;
        for (TRTCVoiceRoomDef.UserInfo item : seatChangeList) {
            if (item != null && item.userId != null && item.userId.equals(getUserID())) {
                isInSeat = true;
            }
        }
        if (!isInSeat) {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_no_in_seat));
            return -1;
        }

        boolean muteState = seatMuetMap.get(getUserID());
        L.INSTANCE.e("userid:"+getUserID());
        if (muteState) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * The anchor's open order (1) unmutes local audio, stores false in seatMuetMap and shows the
     * talking icon; the close order (0) mutes and stores true. The matching seat entries follow,
     * and the seat list is republished.
     */
    private void muteMyMicphone(int micStatus) {
        boolean muteState = false;
        if (micStatus == 1) {
            muteState = true;
        }

        if (muteState) {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_say);
        } else {
            ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
            iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
        }
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        seatMuetMap.put(getUserID(), !muteState);
        L.INSTANCE.e("userid:"+getUserID());
        Log.d("hailiao", "muteState--->!" + !muteState);
        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);

        for (TRTCVoiceRoomDef.UserInfo item : seatChangeList) {
            if (item != null && item.userId != null && item.userId.equals(getUserID())) {
                L.INSTANCE.e("userid:"+item.userId);
                item.setUserMute(!muteState);
                L.INSTANCE.e("setUserMute:"+muteState);
                item.anchorUid=anchorUid;
            }
        }

        Log.d("hailiao", "muteStateseatInfoList->2: " + seatChangeList);
        hiChatViewModel.gethiChatSeatList(seatChangeList);
        L.INSTANCE.e("updateUI");

        findNodel();

        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
    }

    /**
     * Toggles the main seat from its stored state: a stored false mutes local audio and seat 0,
     * and a stored true unmutes both. The icon and toast change only when muteSeat succeeds.
     */
    private void muteMyMicphone() {
        boolean muteState = seatMuetMap.get(mMainSeatUserId);
        Log.d("hailiao", "muteState--->" + muteState);
        mTRTCVoiceRoom.muteLocalAudio(!muteState);
        mTRTCVoiceRoom.muteSeat(0, !muteState, (code, message) -> {
            if (code == 0) {
                if (!muteState) {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_off_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_say);
                } else {
                    ToastUtils.showLong(getString(R.string.trtcvoiceroom_toast_you_have_turned_on_the_microphone));
                    iv_micphone.setImageResource(R.mipmap.icon_live_nosay);
                }
            } else {
                Log.d(TAG, "静音失败:" + message);
            }
        });
    }

    /**
     * 主播关闭或开启用户的麦克风
     */
    private void muteSeate(int postion) {
        // Targets the user saved in "hailiao_action_id" by onItemClick. An unmuted user is shut
        // through the socket and a muted one is reopened. This method changes no local state;
        // messages 71 and 72 update the seats through muteSeatByAnchor.
        itemPosTemp = postion;
        String uid = MyApplication.getInstance().getProperty("hailiao_action_id");
        boolean muteState = seatMuetMap.get(uid);
        L.INSTANCE.e("userid:"+uid+"muteState:"+muteState);
        if (!muteState) {
            L.INSTANCE.e("关闭用户麦克风");
            wsChatService.voiceShutSpeakByAnchor(roomId, uid, getUserID());
        } else {
            L.INSTANCE.e("主播取消用户的麦克风");
            wsChatService.cancelVoiceSpeakByAnchor(roomId, uid, getUserID());
        }
    }

    /**
     * Stores the mute flag and sets both the seat and user mute on every seat held by that user;
     * for the signed-in user, local audio follows. uid must not be null.
     */
    private void muteSeatByAnchor(int postion, boolean mute, String uid) {
        L.INSTANCE.e("muteSeatByAnchor:"+mute);
        seatMuetMap.put(uid, mute);
        L.INSTANCE.e("muteSeatByAnchor:"+String.valueOf(seatMuetMap.get(uid)));
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo item = seatChangeList.get(i);
            if (item != null && !TextUtils.isEmpty(item.userId) && !TextUtils.isEmpty(uid) && item.userId.equals(uid)) {

                seatChangeList.get(i).setSeatMute(mute);
                seatChangeList.get(i).setUserMute(mute);
            }
        }
        findNodel();

        if (uid.equals(getUserID())) {
            mTRTCVoiceRoom.muteLocalAudio(mute);
        }
    }

    @Override
    protected void showHailiaoConnectionSet() {
        super.showHailiaoConnectionSet();

        if(mconnectionSettPanel!=null){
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

        String uid = MyApplication.getInstance().getProperty("hailiao_action_id");
        L.INSTANCE.e("hailiao_action_id:"+uid);
        showUserInfoDialog(uid);

    }

    @Override
    protected void hailiaoSendGift(String uid) {
        super.hailiaoSendGift(uid);

        showGiftDialog(0, uid);

    }

    /**
     * 切换背景图片
     */
    @Override
    protected void changeBackground(String backgroundid) {
        // backgroundid is an index into the JSON list stored in "hailiaobackImgList", so a
        // non-number or an out-of-range index throws. The picked image becomes mRoomCover and the
        // backdrop.
        super.changeBackground(backgroundid);
        Log.d("hailiao", "changeBackground: " + backgroundid);

        String roomImgStr = com.valnovo.live.utils.GsonUtils.getInsatance().jsonToList(MyApplication.getInstance().getProperty("hailiaobackImgList"), String.class).get(Integer.valueOf(backgroundid));
        mRoomCover = roomImgStr;
        GlideUtil.getInstance().loadLiveUrlNoDefaultImg(this, roomImgStr, ivBgLoading, R.mipmap.image_placeholder_long_2);


    }




    /**
     * 邀请上麦
     */
    @Override
    protected void seatInvite(Map<String, String> info) {
        // Invites only to seat 1, and does nothing while that seat is taken. A member already
        // waiting (type 2) with a stored invitation is accepted instead and moved from "list_1" to
        // "list_2"; one with no stored invitation is reset to type 0. Anyone else gets a pickSeat
        // invitation, remembered by its id.
        super.seatInvite(info);

        MemberEntity memberEntity = mMemberEntityMap.get(info.get("userId"));

        L.INSTANCE.e("hailiao 邀请用户的数据: "+memberEntity);
        if(seatChangeList.get(1).isUsed()){
            //麦位已被占用，不能重复邀请
        }else {
            /**
             * 用户已申请上麦，直接接受申请
             */
            if (memberEntity != null && memberEntity.type == 2) {
                L.INSTANCE.e("MemberEntity.TYPE_WAIT_AGREE");
                String inviteeid = mTakeSeatInvitationMap.get(memberEntity.userId);
                if (inviteeid == null) {
                    memberEntity.type = 0;
                    return;
                }
                mTRTCVoiceRoom.acceptInvitation(inviteeid, new TRTCVoiceRoomCallback.ActionCallback() {
                    @Override
                    public void onCallback(int code, String msg) {
                        if (code == 0) {
                            for (MsgEntity item : mMsgEntityList) {
                                if (item.userId != null && item.userId.equals(memberEntity.userId)) {
                                    item.type = 2;
                                    break;
                                }
                            }
                            TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                            userInfo= getTempUserInfo(info.get("userId"));

                            changeChangeList(userInfo,"1","-");
                            changeChangeList(userInfo,"2","+");
                            changeButtomDate();


                            mTakeSeatInvitationMap.remove(info.get("userId"));
                            TakeSeatInvitationMap.setText(mTakeSeatInvitationMap.size()+StringUtils.getString(R.string.person_apply));

                        } else {
                            memberEntity.type = 0;
                        }
                    }
                });

                for (MsgEntity item : mMsgEntityList) {
                    if (item.userId != null && item.userId.equals(memberEntity.userId)) {
                        item.type = 2;
                        mTakeSeatInvitationMap.remove(item.invitedId);
                    }
                }
                return;
            }



            SeatInvitation invitation = new SeatInvitation();
            invitation.inviteUserId = info.get("userId");
            invitation.seatIndex = 1;
            Log.d(TAG, "seatInvite: " + invitation.inviteUserId + "seatindex" + invitation.seatIndex);
            String invitationId = mTRTCVoiceRoom.sendInvitation("pickSeat", invitation.inviteUserId, String.valueOf(1), new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {
                    if (code != 0) {
                        Log.d(TAG, "seatInvite: error" + code + "msg" + msg);
                    }
                }
            });
            mPickSeatInvitationMap.put(invitationId, invitation);
        }
    }

    @Override
    protected void seatDisconnect(Map<String, String> map) {
        super.seatDisconnect(map);
        MemberEntity memberEntity=mMemberEntityMap.get(map.get("userId"));

        Log.d("hailiao","踢人用户id: "+ mTakeSeatInvitationMap.get(map.get("userId")));

        zbkickSeat(1);
        zbkickSeat(2);




    }

    /**
     * Kicks the given seat; on success "list_2" is cleared completely and reloaded, not only the
     * kicked user's entry.
     */
    private void kickSeat(int p) {
        mTRTCVoiceRoom.kickSeat(p, (code, message) -> {
            Log.d("hailiao","剔除成功"+code+message);

            if (code == 0) {
                MyApplication.getInstance().setProperty("list_2", null);
                hiChatViewModel.getHiChatRadioLink(2);
                changeButtomDate();

            } else {
                Log.d(TAG, "剔除失败:" + p+ message);
            }
        });
    }

    private void zbkickSeat(int i) {
        L.INSTANCE.e("zbkickSeat");
    }

    /**
     * 显示多连麦对话框
     */
    private void showConnectDetail() {
        // One dialog is reused; its arguments are set again on each call, and a tap while it shows
        // closes it. Refusing a request lowers the dot count and hides the dot at zero, so "3"
        // becomes "2" and "1" hides it.
        if (mDetailConnectVoiceDialog == null) {
            mDetailConnectVoiceDialog = new MultiLiveRequestDialog();
        }

        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putInt("anchorLinkMicStatus", anchorLinkMicStatus);
        bundle.putSerializable("linkMicData", mLinkMicData);
        mDetailConnectVoiceDialog.setArguments(bundle);

        if (mDetailConnectVoiceDialog.isAdded() || mDetailConnectVoiceDialog.isVisible()) {
            mDetailConnectVoiceDialog.dismissDialog();
        } else {
            mDetailConnectVoiceDialog.show(getSupportFragmentManager(), DetailConnectVoiceDialog.class.getSimpleName());

        }

        if (mDetailConnectVoiceDialog != null) {
            mDetailConnectVoiceDialog.setResult(new OnLianMaiResult() {

                @Override
                public void result(String anchorId, String roomId, String micId) {
                    if (wsChatService != null) {
                        if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(tvMicDot.getText().toString())) {
                            int i = Integer.parseInt(tvMicDot.getText().toString()) - 1;

                            if (i == 0) {
                                tvMicDot.setVisibility(View.GONE);
                            } else
                                tvMicDot.setText(i + "");
                        }

                        wsChatService.denyMultiLic(roomId, micId, anchorId);
                    }

                }

                @Override
                public void changeLinkMicStatus(int state) {
                    anchorLinkMicStatus = state;
                    if (wsChatService != null) {
                        wsChatService.anchorChangeLinkMicStatus(getUserID(), roomId, String.valueOf(state));
                    }

                }
            });
        }
    }

    /**
     * Inflates the lyrics stub on first use, binds the lyrics listener and makes the view visible.
     */
    private void setLrcView() {
        if (mLrcView == null) {
            mLrcView = mViewStubLrc.inflate();
            mRecordLrcView = (RecordLrcView) mLrcView.findViewById(R.id.mRecordLrcView);
            mRecordLrcView.setListener(mLrcControllerListener);
        }
        if (mRecordLrcView != null) {
            if (mRecordLrcView.getVisibility() == View.GONE) {
                mRecordLrcView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Decides how a song starts. With no music link, it toasts and hides the view. With empty
     * lyrics, the song plays without lyrics. A lyrics address not starting with "http" sets the
     * empty-lyrics text first. Otherwise the lyrics file downloads under the MD5 of its address,
     * replacing any earlier task, and playback starts when the download finishes or fails.
     * mRecordLrcView exists here because onEvent calls setLrcView first.
     */
    private void initDownLrcTask(MusicRespone respone) {
        mMusicLink = respone.getLink();
        mMusicLrc = respone.getLrc();
        if (TextUtils.isEmpty(mMusicLrc) || !mMusicLrc.startsWith("http")) {
            if (mRecordLrcView != null)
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
        GetRequest<File> request = OkGo.<File>get(mMusicLrc);
        String encodeLrc = MD5Util.encode(mMusicLrc);
        if (mDownloadTask != null) {
            mDownloadTask.remove();
        }
        mDownloadTask = OkDownload.request("lrc", request)
                .save()
                .register(new DownloadListener("lrc") {
                    @Override
                    public void onStart(Progress progress) {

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
                    public void onFinish(final File file, Progress progress) {
                        String lrcFile = getFileContent(file);
                        List<LrcRow> lrcRows = new DefaultLrcBuilder().getLrcRows(lrcFile);
                        List<LrcRow> lrcRowList = new ArrayList<LrcRow>(lrcRows);
                        // Rows with empty content are removed from a copy, so the loop over the
                        // parsed rows is not disturbed.
                        for (LrcRow lrcRow:lrcRows){
                            if(TextUtils.isEmpty(lrcRow.content)){
                                lrcRowList.remove(lrcRow);
                            }
                        }
                        mRecordLrcView.setVisibility(View.VISIBLE);
                        mRecordLrcView.setLrcRows(lrcRowList);
                        mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                        LogUtils.wTag("event", "onFinish");
                    }

                    @Override
                    public void onProgress(Progress progress) {


                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                })
                .fileName(encodeLrc)
                .save();
        mDownloadTask.start();
    }

    /**
     * 读取文件内容，作为字符串返回
     */
    public static String getFileContent(File file) {
        // Returns each line followed by "\n", so "a\r\nb" on disk comes back as "a\nb\n". An
        // absent file or a read error is printed, and the text read so far is returned; a null
        // file gives an empty string.
        String result = "";
        try (InputStream is = new FileInputStream(file);
             InputStreamReader isr = new InputStreamReader(is);
             BufferedReader br = new BufferedReader(isr)) {
            String line = "";
            while ((line = br.readLine()) != null) {

                result = result + line + "\n";
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.toString();
        }
        return result;
    }



    /**
     * 上报歌词问题
     */
    private void musicLrcReport() {
        // Reports a lyrics problem for the current song; a new feedback dialog shows on success.
        Map<String, Object> map = new HashMap<>();
        map.put("music_id", musicId);
        AppApiService.getInstance().getMusicLrcReport(map, new NetObserver<BaseResponse>(mthis, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse entity) {
                SongLrcFeekBackDialog simpleDialog = new SongLrcFeekBackDialog();
                if (simpleDialog.isAdded()) {
                    simpleDialog.dismiss();
                } else {
                    simpleDialog.show(getSupportFragmentManager(), SongLrcFeekBackDialog.class.getSimpleName(), true);
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    /**
     * 获取游戏列表
     */
    private void getGame() {
        // is_voice is 1 in voice mode. gameBeanList stays null until the response arrives, and
        // showSetDialog passes whatever it holds at that moment.
        Map<String, Object> map = new HashMap<>();
        //是否语音
        map.put("is_voice", isHiChat ? 1 : 0);
        AppApiService.getInstance().getGameList(map, new NetObserver<BaseResponse<ArrayList<GameBean>>>(this, false) {

            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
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

    /**
     * Opens the game dialog for the posted URL on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGameEvent(GaoBaiEvent event) {
        showGaobaoDialog(event.getUrl());
    }

    private void showGaobaoDialog(String url) {
        DialogLiveGame mRecordGameDialog = new DialogLiveGame(this);
        mRecordGameDialog.show();
        mRecordGameDialog.setUrl(url);
    }



    //-----------更多---------------
    protected void showSetDialog() {
        // Voice mode opens the more-functions page. Video mode toggles one reused dialog, and
        // connectVoice is a random true or false on each open. A picked game opens its anchor URL
        // with the access token appended twice and the room id, so that URL must already carry a
        // query string.
        if (isHiChat) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("gameBean", (Serializable) gameBeanList);
            bundle.putString("room_id", roomId);
            startActivity(HiChatMoreFunActivity.class, bundle);
        } else {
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
                        if (obj instanceof GameBean) {
                            String url = String.format("%s&token=%s&access_token=%s&room_id=%s", ((GameBean) obj).getAnchor_url(), MyApplication.getInstance().getAccessToken(), MyApplication.getInstance().getAccessToken(), roomId);
                            showGaobaoDialog(url);
                        }
                    }

                    @Override
                    public void onComplete(String name) {
                        switch (name) {
                            // 设置管理
                            case "set.manage":
                                showManagePopwindow();
                                break;

                            // 翻转
                            case "set.cameraSwitch":
                                tabCameraSwitch();
                                break;

                            // 镜像
                            case "set.mirroring":
                                if (mLivePusher != null) {
                                    if (isFrontCamera) {
                                        isMirroring = !isMirroring;
                                        mLivePusher.setEncoderMirror(isMirroring);
                                        if (isMirroring) {
                                            MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.as_what_you_see));
                                        } else {
                                            MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.opposite_what_you_see));
                                        }
                                    } else {
                                        MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.camera_cannot_mirroring));
                                    }
                                }
                                break;

                            // 闪光灯
                            case "set.flashlight":
                                // Reads the flag the dialog just stored: "1" turns the torch on,
                                // "0" turns it off, and anything else leaves it as it is.
                                String s = AppConfig.getAppConfig().get(MultiLiveActivity.this, "set.flashlight");
                                if (!TextUtils.isEmpty(s) && s.equals("1")) {
                                    if (mLivePusher != null)
                                        // 开闪光灯
                                        mLivePusher.getDeviceManager().enableCameraTorch(true);
                                } else if (!TextUtils.isEmpty(s) && s.equals("0")) {
                                    // 关闪光灯
                                    if (mLivePusher != null)
                                        mLivePusher.getDeviceManager().enableCameraTorch(false);
                                }
                                break;

                            // 静音
                            case "set.liveMute":
                                // "1" resumes pusher audio and "0" pauses it; fillUI sets the
                                // preference to "1" at start.
                                String mute = AppConfig.getAppConfig().get(MultiLiveActivity.this, "set.liveMute");
                                if (!TextUtils.isEmpty(mute) && mute.equals("1")) {
                                    if (mLivePusher != null)
                                        mLivePusher.resumeAudio();
                                } else if (!TextUtils.isEmpty(mute) && mute.equals("0")) {
                                    if (mLivePusher != null)
                                        mLivePusher.pauseAudio();
                                }
                                break;

                            // 音乐
                            case "set.music":
                                setMusic();
                                break;

                            // 音效
                            case "set.sound_effect":
                                // Same snapshot path as the sound button on the lyrics view.
                                mLivePusher.snapshot();
                                break;

                            // 分享
                            case "set.share":
                                onShare();
                                break;

                            // 房间设置
                            case "set.roomSet":
                                showRoomSetDialog();
                                break;

                            // 清晰度
                            case "set.resolution":
                                showResolutionDialog();
                                break;

                            // 截屏
                            case "set.tv_shotscreen":
                                requestCapturePermission();
                                break;

                            // 连麦
                            case "set.connect":
                                showLianmaiDialog();
                                break;

                            // 发送私信
                            case "set.tv_send_msg":
                                showPmDialog();
                                break;

                            // 关闭直播
                            case "set.closeLive":
                                if (!countdown) {
                                    onClickGoBack();
                                }
                                break;
                        }
                    }
                });
                setDialogFragment.show(getSupportFragmentManager(), "GameSetDialogFragment", true);
            }
        }
    }

    /**
     * A song that is still playing is stopped only after confirmation; in either case the song
     * list opens.
     */
    private void setMusic() {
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
                            if (mRecordLrcView != null)
                                mRecordLrcView.setVisibility(View.GONE);
                            startActivity(new Intent(MultiLiveActivity.this, KSingActivity.class));
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            //跳转到音乐列表页面 KSingActivity
            startActivity(new Intent(MultiLiveActivity.this, KSingActivity.class));
        }
    }

    /**
     * 切换 翻转
     */
    private void tabCameraSwitch() {
        // Flips between the cameras. The back camera is never mirrored, and returning to the front
        // camera restores isMirroring; nothing happens while the pusher is null.
        if (mLivePusher != null) {
            isFrontCamera = !isFrontCamera;
            mLivePusher.getDeviceManager().switchCamera(isFrontCamera);
            if (isFrontCamera) {
                mLivePusher.setEncoderMirror(isMirroring);
            } else {
                mLivePusher.setEncoderMirror(false);
            }
        }
    }

    /**
     * 连麦
     */

    private void showLianmaiDialog() {
        // A new dialog on each call, so the show branch runs.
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

    /**
     * 显示清晰度对话框
     */
    protected void showResolutionDialog() {
        // Reused dialog. Picking "sd", "hd" or "fhd" stores sharpness "0", "1" or "2", re-encodes
        // with a toast, and saves the choice in AppConfig.
        if (resolutionDialogFragment == null) {
            resolutionDialogFragment = new ResolutionDialogFragment();
        }
        if (resolutionDialogFragment.isAdded()) {
            resolutionDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("sharpness", sharpness);
            resolutionDialogFragment.setArguments(bundle);
            resolutionDialogFragment.setListener((name) -> {
                switch (name) {
                    case "sd":
                        sharpness = "0";
                        onPush(true, StringUtils.getString(R.string.change_sd_su));
                        AppConfig.getAppConfig().set(this, "sharpness", "0");
                        break;
                    case "hd":
                        sharpness = "1";
                        onPush(true, StringUtils.getString(R.string.change_hd_su));
                        AppConfig.getAppConfig().set(this, "sharpness", "1");
                        break;
                    case "fhd":
                        sharpness = "2";
                        onPush(true, StringUtils.getString(R.string.change_sur_su));
                        AppConfig.getAppConfig().set(this, "sharpness", "2");
                        break;
                }
            });
            resolutionDialogFragment.show(getSupportFragmentManager(), "ResolutionDialogFragment", true);
        }
    }

    /**
     * Slider progress from 0 to 1 becomes 0 to 100 for microphone and music volume, so 0.8 gives
     * 80, and pitch receives the raw value, all on track 10. Opening the dialog marks music as no
     * longer reset.
     */
    private void showSoundEffectDialog(Bitmap snapshot) {
        if (mSettingSoundEffectDialog == null) {
            mSettingSoundEffectDialog = new SettingSoundEffectDialog();
        }

        if (mSettingSoundEffectDialog.isAdded()) {
            mSettingSoundEffectDialog.dismiss();
        } else {
            mSettingSoundEffectDialog.setCallback(new SettingSoundEffectDialog.LiveSoundCallback() {
                @Override
                public void onSeekBar(String key, float progress) {
                    if (mLivePusher != null) {
                        switch (key) {
                            case "mic":
                                mLivePusher.getAudioEffectManager().setVoiceCaptureVolume((int) (progress * 100));
                                break;

                            case "bmg":
                                mLivePusher.getAudioEffectManager().setMusicPlayoutVolume(10, (int) (progress * 100));
                                break;

                            case "pitch":
                                mLivePusher.getAudioEffectManager().setMusicPitch(10, progress);
                                break;
                        }
                    }
                }

                @Override
                public void onReverb(TXAudioEffectManager.TXVoiceReverbType type) {
                    if (mLivePusher != null) {
                        mLivePusher.getAudioEffectManager().setVoiceReverbType(type);
                    }
                }
            });

            mSettingSoundEffectDialog.show(getSupportFragmentManager(), SettingSoundEffectDialog.class.getSimpleName(), true, snapshot);
            mIsMusicReset = false;
        }
    }



    /**
     * Screen capture needs API 21 or above; the grant comes back through onActivityResult.
     */
    public void requestCapturePermission() {
        if (Build.VERSION.SDK_INT < 21) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.app_live_your_phone_no_support));
            return;
        }
        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Intent captureIntent = mediaProjectionManager.createScreenCaptureIntent();
        startActivityForResult(captureIntent, REQUEST_MEDIA_PROJECTION);
    }

    /**
     * 显示房间设置对话框
     */
    protected void showRoomSetDialog() {
        // Reused dialog; the picked type is kept as roomType and sent with its value over the
        // socket.
        if (setRoomDialogFragment == null) {
            setRoomDialogFragment = new RoomSetDialogFragment();
        }
        if (setRoomDialogFragment.isAdded()) {
            setRoomDialogFragment.dismiss();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("roomType", roomType);
            setRoomDialogFragment.setArguments(bundle);
            setRoomDialogFragment.setListener((type, val) -> {
                roomType = type;
                if (wsChatService != null) {
                    wsChatService.switchRoomMode(roomId, type, val, getUserID());
                }
            });
            setRoomDialogFragment.show(getSupportFragmentManager(), "RoomSetDialogFragment", true);
        }
    }






    /**
     * Shows num large in the centre, shrinking from 5x to 1x over 1 s, then removes it and
     * recurses 3, 2, 1. After 1 it starts the PK view if isPkstate is set, otherwise the live
     * stream, and clears countdown.
     */
    private void startAnimation(final int num) {

        countdown = true;

        TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(num + "");
        tvNum.setTextSize(30);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(params);

        //创建属性动画
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(tvNum, "scaleX", 5f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(tvNum, "scaleY", 5f, 1f);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                if (rlLiveRoot == null) {

                    return;
                }
                rlLiveRoot.removeView(tvNum);
                if (num == 1) {
                    if (isPkstate) {
                        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate ? View.VISIBLE : View.GONE);

                        startPK();
                    } else {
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
        set.setDuration(1000);
        set.start();


    }

    /**
     * Leaves the voice room; the result is ignored.
     */
    private void exitRoom() {
        if (mTRTCVoiceRoom != null) {
            mTRTCVoiceRoom.exitRoom(new TRTCVoiceRoomCallback.ActionCallback() {
                @Override
                public void onCallback(int code, String msg) {

                }
            });
        }
    }


    /**
     * Close menu for voice channels other than "0". Leave keeps the room: it sets destroyRoom to
     * false, announces the host leaving with "1", exits and finishes. Close goes through
     * onClickGoBack. The popup sits 102 dp left of and 110 dp above the button, and a second tap
     * hides it.
     */
    private void showPW(View view) {

        // 只有嗨聊且频道不为 "0" 时才显示弹窗，否则直接返回
        if (!isHiChat || "0".equals(hailiao_chanel)) {
            onClickGoBack();
            return;
        }

        if (pw == null) {
            pwView = View.inflate(this, R.layout.layout_view_host_close, null);
            pw = new PopupWindow(pwView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            pw.setFocusable(true);
            pw.setOutsideTouchable(true);
            pwView.findViewById(R.id.tv_1).setOnClickListener(v -> {

                pw.dismiss();
                destroyRoom = false;
                CommonDialog dialog = new CommonDialog(mthis);
                dialog.setNegativeButton(v1 -> dialog.dismiss()).setPositiveButton(v1 -> {

                    if (wsChatService == null) return;

                    dialog.dismiss();
                    wsChatService.hostEnterOrLeave(roomId, getUserID(), "1");

                    exitRoom();
                    finish();
                });
                dialog.show();
                dialog.mTvTips.setText(StringUtils.getString(R.string.sure_leave_room));
                dialog.mTxtCancel.setText(StringUtils.getString(R.string.cancel));
                dialog.mTxtSure.setText(StringUtils.getString(R.string.confirm));
            });
            pwView.findViewById(R.id.tv_3).setOnClickListener(v -> {

                pw.dismiss();
                destroyRoom = true;
                onClickGoBack();
            });
        }

        if (pw.isShowing()) {
            pw.dismiss();
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            pw.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - (int) ScreenUtils.dp2px(this, 102), location[1] - (int) ScreenUtils.dp2px(this, 110));
        }
    }

    //点击返回按钮
    private void onClickGoBack() {
        // After confirmation, voice mode leaves and destroys the room, and the timer stops. When
        // the network is up, the close-room API runs; when it is down, playback ends and the end
        // dialog shows at once.
        DialogHelp.getConfirmDialog(this, getString(R.string.iscloselive), (dialog, which) -> {
                    if (isHiChat) {

                        exitRoom();
                        destroyRoom();
                    }

                    final Map<String, Object> map = new HashMap<>();

                    map.put("room_id", roomId);

                    stopTimer();
                    //关闭房间接口调用
                    if (Util.checkNetwork(this)) {

                        AppApiService.getInstance().getCloseRoom(map, new MultiLiveEndObserver(this, mthis, false));
                    } else {
                        videoPlayerEnd();
                        showLiveEndDialog(roomId, "anchor");
                    }
                }

        ).setCancelable(false).show();
    }

    /**
     * Tells the room the anchor is in front with "1"; onPause sends "0".
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (wsChatService != null)
            wsChatService.change(roomId, getUserID(), "1");
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (wsChatService != null)
            wsChatService.change(roomId, getUserID(), "0");
    }

    /**
     * Stops both field players and destroys both render views. Players kept in mTXLivePlayers are
     * stopped and the list is cleared.
     */
    private void onLiveStop() {
        for (V2TXLivePlayer player : mTXLivePlayers) {
            player.stopPlay();
        }
        mTXLivePlayers.clear();

        if (mLivePlayer != null) {
            mLivePlayer.stopPlay();
        }
        if (mLivePlayer2 != null) {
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
     * Releases everything in one pass: media player, link tiles, players, pusher, chat list, gift
     * and voice queues, then the socket close notice unless destroyRoom is false, then the
     * handler's messages. It can run twice, from an error dialog and again from onDestroy; the
     * fields it sets to null are checked before use.
     */
    final void videoPlayerEnd() {

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (customLayout != null) {
            customLayout.release();
        }


        onLiveStop();
        stopPublishRtmp();

        mListChats.clear();
        if (null != mLottieView) {
            mLottieView.cancelAnimation();
        }

        if (null != llShowGiftAnimator) {
            llShowGiftAnimator.removeAllViews();
        }
        //清空动画队列
        GiftUtil.getInstance().onGiftClear();
        //清空音频播放队列
        VoicePlayer.getInstance().release();

        if (wsChatService != null && destroyRoom) {
            wsChatService.onClose(roomId, getUserID(), "1", pk_id);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (danMuControl != null) {
            danMuControl.hide();
        }
    }


    /**
     * 停止rtmp推流
     */
    private void stopPublishRtmp() {
        // After this, mVideoPublish is false, so the back key falls through to the system. The
        // observer is detached before stopPush.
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

    /**
     * Pauses pusher audio when recording becomes available.
     */
    @Subscribe
    public void redord(RecordAvailableEvent event) {

        if (mLivePusher != null) {
            mLivePusher.pauseAudio(); //暂停音频
        }
    }


    //重写onKeyDown 监听 返回键  3为home
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key codes 4 and 3 are the back and home keys. While publishing, both are consumed: they
        // open the close confirmation, or do nothing during the countdown.
        if (keyCode == 4 || keyCode == 3) {

            if (!mVideoPublish) {
                return super.onKeyDown(keyCode, event);
            }

            if (!countdown) {
                onClickGoBack();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Asks the anchor to confirm giving up the running PK, then ends it over the socket and
     * locally.
     */
    public void endpkDialogUp() {


        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commonDialog.dismiss();

            }
        }).setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wsChatService.endPk(getUserID(), pk_id);
                endPK();
                commonDialog.dismiss();
            }
        });
        commonDialog.show();
        commonDialog.mTvTips.setText(StringUtils.getString(R.string.this_competition_lost));
        commonDialog.mTxtCancel.setText(this.getResources().getString(R.string.paydialogcancle));
        commonDialog.mTxtSure.setText(this.getResources().getString(R.string.paydialogOK));

    }

    /**
     * Returns to the single-anchor layout. The sound stops, the result and PK id are cleared, the
     * shopping button is checked again, and the result badges and panels are hidden. The main
     * video returns to full size with the second view at 0 x 0, the opponent's player is released
     * and the mix config is removed.
     */
    private void endPK() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        customLayout.setVisibility(View.VISIBLE);
        mLConnectUserInfo.setVisibility(View.VISIBLE);
        pkResult = null;
        tvTimetext.setText("");
        pk_id = "";
        isPkstate = false;
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate ? View.VISIBLE : View.GONE);

        tvTimetext.setTextColor(getResources().getColor(R.color.white));

        hlRoomUserTargetList.setVisibility(View.GONE);
        hlRoomUserActiveList.setVisibility(View.GONE);

        ivVideo01Result.setVisibility(View.GONE);
        ivVideo02Result.setVisibility(View.GONE);


        ivPkenter.setImageResource(R.mipmap.icon_live_pk_send);
        RelativeLayout.LayoutParams video1Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams video2Params = new RelativeLayout.LayoutParams(0, 0);
        RelativeLayout.LayoutParams videoPlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        videoView.setLayoutParams(video1Params);
        videoView02.setLayoutParams(video2Params);
        llVideoplay.setLayoutParams(videoPlayParams);
        videoView02.setVisibility(View.GONE);
        llTimepanel.setVisibility(View.GONE);
        rlPkprogressPanel.setVisibility(View.GONE);

        if (TextUtils.equals(pk_type, "pk_rank")) {

            ivPkRank.setVisibility(View.GONE);

        }

        videoPlayerPKEnd();
        mLivePusher.setMixTranscodingConfig(null);

    }




    /**
     * 初始化pk的视频拉流端
     *
     * @param playUrl 拉流地址
     */
    protected void initVideoPlayer(final String playUrl, TXCloudVideoView txCloudVideoView, String baseUrl) {
        // Creates a new player on each call and keeps it in mTXLivePlayers so onLiveStop can stop
        // it; this local hides the field of the same name. Cache parameters are 1.0 and 5.0, with
        // fill mode and no rotation.
        V2TXLivePlayer mLivePlayer = new V2TXLivePlayerImpl(MultiLiveActivity.this);
        txCloudVideoView.showLog(false);
        mTXLivePlayers.add(mLivePlayer);
        //设置播放的view
        mLivePlayer.setRenderView(txCloudVideoView);

        //设置参数
        mLivePlayer.setCacheParams(1.0F, 5.0F);

        // 设置视频尺寸可v2带0个自定义配置: 自适应为16:9 还是强行缩放
        mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);

        // 设置角度状态
        mLivePlayer.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);

        int startPlayRes = mLivePlayer.startLivePlay(playUrl);
        Log.e("play====", startPlayRes + "");

    }


    /**
     * Plays the PK opponent on videoView02, reusing mLivePlayer2 until videoPlayerPKEnd sets it to
     * null.
     */
    private void initVideoPlayer(String pkurl) {  //播放副主播的视频

        if (mLivePlayer2 == null) {
            mLivePlayer2 = new V2TXLivePlayerImpl(this);
        }
        // 修改LOG的位置
        videoView02.setLogMargin(12, 12, 110, 60);
        videoView02.showLog(false);
        mLivePlayer2.setRenderView(videoView02);
        //设置参数
        mLivePlayer2.setCacheParams(5.0F, 1.0F);
        // 设置视频尺寸可v2带0个自定义配置: 自适应为16:9 还是强行缩放
        mLivePlayer2.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
        // 设置角度状态
        mLivePlayer2.setRenderRotation(V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0);
        int startPlayRes = mLivePlayer2.startLivePlay(pkurl);
        Log.e("=============pk", startPlayRes + "");
        isBeLive = true;
    }


    /**
     * 显示PK设置弹窗
     */
    protected void showPKSetDialog() {
        // Reused dialog. Rules and record open the second dialog as types 1 and 2 with no config.
        // All-people, friend and ranked PK store pk_type and open types 3, 4 and 5 with the chosen
        // config.
        if (setPKDialogFragment == null) setPKDialogFragment = new SetPKDialogFragment();
        if (setPKDialogFragment.isAdded()) {
            setPKDialogFragment.dismiss();
        } else {
            Bundle arguments = new Bundle();
            arguments.putString("userType", "Anchor");
            arguments.putParcelableArrayList("pkconf", (ArrayList<? extends Parcelable>) pk_conf);
            setPKDialogFragment.setArguments(arguments);
            //监听回调
            setPKDialogFragment.setListener(new PKDialogListener<CreateRoomBean.PkConf>() {
                @Override
                public void onCompleteTwo(String event0, CreateRoomBean.PkConf PkConfTemp) {

                    switch (event0) {
                        case "select.info_rule":
                            showPKSecSetDialog(1, null);
                            break;
                        case "select.pk_allpeople":
                            pk_type = PkConfTemp.getPk_type();
                            showPKSecSetDialog(3, PkConfTemp);
                            break;
                        case "select.pk_friend":
                            pk_type = PkConfTemp.getPk_type();
                            showPKSecSetDialog(4, PkConfTemp);
                            break;
                        case "select.pk_record":
                            showPKSecSetDialog(2, null);
                            break;
                        case "select.pk_rank":
                            pk_type = PkConfTemp.getPk_type();
                            showPKSecSetDialog(5, PkConfTemp);
                            break;
                    }
                }
            });
            setPKDialogFragment.show(getSupportFragmentManager(), "SetPKDialogFragment", true);
        }
    }

    /**
     * 显示PK悬浮窗
     */
    protected void showPKSecSetDialog(int action_type, CreateRoomBean.PkConf pkConf) {
        // "select.pk_startall" closes both dialogs, requests a match with the config's type (so
        // that event needs a config), shows the match dialog and schedules PkMatchDismissRunnable
        // after 2 s. An empty event starts the PK view right away.
        if (setPK_secDialogFragment == null) setPK_secDialogFragment = new SetPK_SecDialogFragment();
        if (setPK_secDialogFragment.isAdded()) {
            setPK_secDialogFragment.dismiss();
        } else {
            Bundle arguments = new Bundle();
            arguments.putInt("action_type", action_type);
            arguments.putString("anchorUid", anchorUid);
            arguments.putParcelable("pkConf", pkConf);
            setPK_secDialogFragment.setArguments(arguments);
            //监听回调
            setPK_secDialogFragment.setListener(event -> {
                switch (event) {
                    case "select.pk_startall":
                        setPK_secDialogFragment.dismiss();
                        setPKDialogFragment.dismiss();
                        wsChatService.systemMatch(getUserID(), pkConf.getPk_type());
                        showmatchDialog();
                        new Handler().postDelayed(new PkMatchDismissRunnable(this), 2000);


                        break;
                    case "": //立即开始pk
                        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));
                        isPkstate = true;
                        startAnimationpk(StringUtils.getString(R.string.match_match_successfully_start_pk));

                        startPK();
                        break;
                }
            });

            setPK_secDialogFragment.show(getSupportFragmentManager(), "SetPK_secDialogFragment", true);
        }
    }

    private PKMatchAlertDialog showmatchDialog() {
        if (pkMatchAlertDialog == null) {
            pkMatchAlertDialog = new PKMatchAlertDialog(mthis);
        }
        pkMatchAlertDialog.show();
        return pkMatchAlertDialog;

    }

    /**
     * 播放pk动画
     */
    private void startPK() {
        // Lays out a side-by-side PK. For the active anchor, the active side's avatar and name go
        // on the left; otherwise the target side's go on the left. The rank strips are reset, and
        // the energy bar starts at 50 with the marker centred.
        mLConnectUserInfo.setVisibility(View.GONE);
        llVideoplay.setBackgroundResource(R.mipmap.default_pk);
        if (anchorBean.getUser_id().equals(activeInfo.getUser_id())){  //是我主动发起
             side01=StringUtils.getString(R.string.our)+"\t";
            checkSide=  StringUtils.getString(R.string.our)+"\t";
             side02= StringUtils.getString(R.string.each_other)+"\t";
             avatarUrlleft =activeInfo.getAvatar();
             avatarUrlRight = targetInfo.getAvatar();
             nameLeft = activeInfo.getNickname();
             nameRight = targetInfo.getNickname();
        }else { //对方主动发起

             side01=StringUtils.getString(R.string.our)+"\t";
             side02= StringUtils.getString(R.string.each_other)+"\t";
            checkSide=  StringUtils.getString(R.string.each_other)+"\t";
            avatarUrlleft =targetInfo.getAvatar();
            avatarUrlRight = activeInfo.getAvatar();
            nameLeft = targetInfo.getNickname();
            nameRight = activeInfo.getNickname();
        }

         if (guardListBeans_target!=null){
             targetRankList(new ArrayList<>());
         }
         if (guardListBeans_active!=null){
             activeRankList(new ArrayList<>());
         }

        idProgressbar01.setProgress(50);
        // Falls back to the screen width less 24 dp while the layout pass has not measured the bar
        // yet.
        if (progresswidth==0){
          progresswidth= (int) DensityUtils.INSTANCE.getWidthInPx(this)- DensityUtil.dip2px(this,24);
        }

        ivProgressicon.setTranslationX(progresswidth/2- DensityUtils.INSTANCE.getViewSize(ivProgressicon)[0]/2);

        rlPkprogressPanel.setVisibility(View.VISIBLE);
        ivPkenter.setImageResource(R.mipmap.icon_live_pk_end);
        rlLiveRoot.setBackground(getResources().getDrawable(R.drawable.at7));

        //设置视频区域大小
        int width = mScreenWidth / 2;
        // Each video is half the screen width with a 4:3 height, so a 1080 px screen gives 540 x
        // 720. The panel sits mScreenHeight / 4.5 from the top, which is 520 px on a 2340 px
        // screen.
        int height = width * 4 / 3;
        RelativeLayout.LayoutParams layoutParamsMain = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams layoutParamsSub = new RelativeLayout.LayoutParams(width, height);
        RelativeLayout.LayoutParams layoutParamsPK = new RelativeLayout.LayoutParams(mScreenWidth, height);
        layoutParamsPK.setMargins(0, (int)(mScreenHeight/4.5), 0, 0);
        llVideoplay.setLayoutParams(layoutParamsPK);
        videoView02.setVisibility(View.VISIBLE);
        if (TextUtils.equals(pk_type,"pk_rank")){ ivPkRank.setVisibility(View.VISIBLE); }

        // This anchor always stays on the left view, and videoView02 plays the opponent's pull
        // address.
        String playUrl;
        if (getUserID().equals(activeInfo.getUser_id()) ) {
            layoutParamsMain.setMargins(0, 0, 0, 0);
            layoutParamsSub.setMargins(width, 0, 0, 0);
            videoView.setLayoutParams(layoutParamsMain);
            videoView02.setLayoutParams(layoutParamsSub);
            playUrl=targetInfo.getPull_url();
        } else {
            layoutParamsMain.setMargins(0, 0, 0, 0);
            layoutParamsSub.setMargins(width, 0, 0, 0);
            videoView.setLayoutParams(layoutParamsMain);
            videoView02.setLayoutParams(layoutParamsSub);
            playUrl=activeInfo.getPull_url();
        }

        tvPkProgressLeftside.setText(side01+0);
        tvPkProgressRightside.setText(side02+0);
       mLottieView.setVisibility(View.VISIBLE);
       rl_arrow.setVisibility(View.VISIBLE);
       llVideoplay.setId(R.id.ll_videoplay);
       //文件夹是assets中的路径
        mLottieView.setImageAssetsFolder("images/");
        //动画文件是assets中文件名
        mLottieView.setAnimation("VS.json");
        mLottieView.loop(false);
        mLottieView.playAnimation();

        GlideUtil.getInstance().loadRound(mthis,avatarUrlleft,pkAvatarOther);
        pkNameOther.setText(nameLeft);
        tv_info_left.setText(side01);

        tv_info_right.setText(side02);
        GlideUtil.getInstance().loadRound(mthis,avatarUrlRight,pkAvatarMy);
        pkNameMy.setText(nameRight);

        RelativeLayout.LayoutParams  param=(RelativeLayout.LayoutParams)cons_left.getLayoutParams();
        param.width=width-60;
        param.height= DimensUtil.dp2px(mthis,50);
        cons_left.setLayoutParams(param);

        RelativeLayout.LayoutParams  param_right=(RelativeLayout.LayoutParams)cons_right.getLayoutParams();
        param_right.width=width-60;
        param_right.height= DimensUtil.dp2px(mthis,50);
        cons_right.setLayoutParams(param_right);


        // The name cards slide in from both edges with a 60 px overshoot over 500 ms and slide out
        // after 4.6 s, provided mHandler still exists.
        ObjectAnimator animator_enter= ObjectAnimator.ofFloat(cons_left,"translationX",-param.width,60,0);
        ObjectAnimator animator_enter_right= ObjectAnimator.ofFloat(cons_right,"translationX",param_right.width,-60,0);
        AnimatorSet animatorSet0 = new AnimatorSet();
        animatorSet0.play(animator_enter).with(animator_enter_right);
        animatorSet0.setDuration(500);
        animatorSet0.start();
        if (mHandler!=null){
            mHandler.postDelayed(() -> {
                ObjectAnimator   animator_out= ObjectAnimator.ofFloat(cons_left,"translationX",0,-param.width);
                ObjectAnimator   animator_out_right= ObjectAnimator.ofFloat(cons_right,"translationX",0,param_right.width);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animator_out,animator_out_right);
                animatorSet.setDuration(300);
                animatorSet.start();
            },4600);
        }

        mLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                if (llTimepanel != null) {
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

        initVideoPlayer(playUrl);
        String pk1_id;
        String pk2_id;
        String pkId;
        // The mix config lists this anchor first, followed by the opponent's user id and stream
        // id.
        if (getUserID().equals(activeInfo.getUser_id())) {
            pk1_id=activeInfo.getUser_id();
            pkId=targetInfo.getStreamId();
            pk2_id=targetInfo.getUser_id();

        }else {

            pk1_id=targetInfo.getUser_id();
            pkId=activeInfo.getStreamId();
            pk2_id = activeInfo.getUser_id();

        }
        mLivePusher.setMixTranscodingConfig(MixStreamUtil.createPkMixStreamConfig(pk1_id,pk2_id, pkId));

    }

    /**
     * Opens the contribution page unless "pk_list_show" is "1". The String placeholders are
     * dropped from both rank lists, and the target list is reversed back to server order. The
     * active list goes as json1 and the target list as json2.
     */
    private void showPkRankDataFormation(boolean isUs ) {
        //不显示计数排名
        if (TextUtils.equals(MyApplication.getInstance().getProperty("pk_list_show"),"1")){
            return;
        }
        List<Object>datas1=new ArrayList<>();
        datas1.addAll(pk_guardAdapter_target.getList());
        Iterator<Object> it = datas1.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof String) {
                it.remove();
            }
        }
        Collections.reverse(datas1);
        String json1 = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(datas1);

        List<Object>datas2=new ArrayList<>();
        datas2.addAll(pk_guardAdapter_active.getList());
        Iterator<Object> it2 = datas2.iterator();
        while (it2.hasNext()) {
            if (it2.next() instanceof String) {
                it2.remove();
            }
        }
        String json = com.valnovo.live.utils.GsonUtils.getInsatance().beanToJson(datas2);
        L.INSTANCE.e("json1--->"+":"+json);
        showPkRankDialog(json,json1,isUs);
    }

    private void showPkRankDialog(String json1, String json2,boolean isUs) {
        Bundle bundle = new Bundle();
        bundle.putString("json1",json1);
        bundle.putString("json2",json2);
        bundle.putBoolean("isUs",isUs);
        startActivity(PkContributionActivity.class, bundle);
    }


    /**
     * Shows the PK banner shrinking over 3 s and then starts the countdown, which ends in startPK
     * while isPkstate is set.
     */
    private void startAnimationpk(String string) {
        TextView tvNum = new TextView(this);
        tvNum.setTextColor(getResources().getColor(R.color.white));
        tvNum.setText(string);
        tvNum.setTextSize(10);
        rlLiveRoot.addView(tvNum);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvNum.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tvNum.setLayoutParams(layoutParams);
        //缩小动画
        ObjectAnimator animator_small_x = ObjectAnimator.ofFloat(tvNum, "scaleX", 5, 1);
        ObjectAnimator animator_small_y = ObjectAnimator.ofFloat(tvNum, "scaleY", 5, 1);

        //组合动画
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator_small_x, animator_small_y);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (rlLiveRoot == null) {
                    return;
                }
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

    /**
     * 释放视频
     */
    private void videoPlayerPKEnd() {
        // Stops the opponent's player and sets it to null, so the next PK builds a fresh one, then
        // pauses, destroys and hides its view.
        if (mLivePlayer2!=null){
            mLivePlayer2.pauseAudio();
            mLivePlayer2.pauseVideo();
            mLivePlayer2.stopPlay();
            mLivePlayer2=null;

        }
        if (videoView02 != null) {
            videoView02.onPause();
            videoView02.onDestroy();
            videoView02.setVisibility(View.GONE);
        }
    }

    /**
     * 显示PK邀请
     */
    protected void showinvitPKDialog(AskPk askPk) {
        // Reused dialog, filled from the inviter's details. Agreeing starts the PK with both ids
        // and the type; refusing tells the inviter.
        if (pkInviteDialogFragment == null) {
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
                    case "select.pk_btn_agree":
                        //开始同意PK
                        wsChatService.startPk(getUserID(), askPk.getData().getActive_info().getUser_id(), askPk.getData().getTarget_info().getUser_id(), askPk.getData().getPk_type());
                        pkInviteDialogFragment.dismiss();
                        break;
                    case "select.pk_btn_refuse":         //拒绝pk
                        wsChatService.refusePk(getUserID(), askPk.getData().getActive_info().getUser_id());
                        pkInviteDialogFragment.dismiss();
                        break;
                }
            });
            pkInviteDialogFragment.show(this.getSupportFragmentManager(), "PkInviteDialogFragment", true);
        }

    }

    /**
     * 显示开播popwindow
     */
    private void showBeautyDialog() {
        // A popup of beauty choices, 105 x 250 dp, shown below the beauty button and 30 dp to its
        // left; onPopClick handles the choice.
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialogment_beauty_popwindow, null, false);
        ListView listView = inflate.findViewById(R.id.listview);
        livePopBeautyListAdapter = new LivePopBeautyListAdapter(mthis);
        listView.setAdapter(livePopBeautyListAdapter);
        livePopBeautyListAdapter.setOnPopClickListener(this);

        //第一个参数是要显示的内容 View， 第二个和第三个参数分别是内容的宽度和高度。必须为像素值，不能是wrap_content或者match_parent
        myPop = new PopupWindow(inflate, DimensUtil.dp2px(mthis, 105), DimensUtil.dp2px(mthis, 250));
        //设置PopWindow的背景
        myPop.setBackgroundDrawable(new ColorDrawable());
        //设置PopWindow是否能响应外部点击事件
        myPop.setOutsideTouchable(true);
        //设置PopWindow是否能响应点击事件
        myPop.setFocusable(true);
        //测量View的宽高
        myPop.getContentView().measure(0, 0);

        myPop.showAsDropDown(ivLiveMeiYan, -DimensUtil.dp2px(mthis, 30), 0);
    }

    /**
     * Choice 0 opens beauty (the BeautyManage layout for "1", otherwise the backdrop alone), and
     * choice 1 opens the effect panel; both close the popup first.
     */
    @Override
    public void onPopClick(int tag) {
        if (myPop != null && myPop.isShowing()) {
            myPop.dismiss();
        }
        switch (tag) {
            case 0:
                if ("1".equals(beautyStats)){
                    BeautyManage.getInstance().setBeautyLayoutVisible();
                }else {
                    rl_beautycontrol.setVisibility(View.VISIBLE);
                    mBeautyControl.setVisibility(View.GONE);
                }

                mEffectControlView.setVisibility(View.GONE);
                break;
            case 1:
                rl_beautycontrol.setVisibility(View.VISIBLE);
                mBeautyControl.setVisibility(View.GONE);
                mEffectControlView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 美颜弹框
     */
    private void showNewBeautyDialog() {
        // Reused dialog. Each choice shows the backdrop, then beauty or stickers as in onPopClick.
        if (beautyStickersDialogFragment == null) {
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
                    case "select.baeuty":
                        if ("1".equals(beautyStats)){
                            BeautyManage.getInstance().setBeautyLayoutVisible();
                        }else {
                            rl_beautycontrol.setVisibility(View.VISIBLE);
                            mBeautyControl.setVisibility(View.GONE);
                        }
                        mEffectControlView.setVisibility(View.GONE);
                        break;
                    case "select.stickers":
                        mBeautyControl.setVisibility(View.GONE);
                        mEffectControlView.setVisibility(View.VISIBLE);
                        break;
                }
            });
            beautyStickersDialogFragment.show(this.getSupportFragmentManager(), "BeautyStickersDialogFragment", true);
        }

    }

    /**
     * Ends playback first, then cancels the animation, removes the conversation and download
     * listeners, closes the socket, cancels the gift timer and stops listening to calls, all
     * before the base teardown.
     */
    @Override
    protected void onDestroy() {
        videoPlayerEnd();
        if (mLottieView!=null){
            mLottieView.cancelAnimation();
            mLottieView=null;
        }
        if (conversationListener!=null){
            V2TIMManager.getConversationManager().removeConversationListener(conversationListener);

        }
        if (wsChatService != null) {
            wsChatService.closeWebSocket();
        }

        if (this.sendAgainTimer != null) {
            this.sendAgainTimer.cancel();
            this.sendAgainTimer = null;
        }
        if (mOkDownload != null) {
            mOkDownload.removeOnAllTaskEndListener(this);
        }
        if (phoneStateListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            phoneStateListener = null;
        }
        super.onDestroy();



    }



    /**
     * A granted capture result goes to ShotScreenService, and the capture then starts through a
     * startShotScreen event.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_MEDIA_PROJECTION) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ShotScreenService.setResultData(data);
                    EventBus.getDefault().post(new startShotScreen());

                }
            }
        }
    }



    //截屏回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(startShotFinishScreen event) throws FileNotFoundException {
        // A successful capture takes the bitmap held by the application and shows it; a failed one
        // toasts.
        if (event.isState()) {

            //启动截屏
            GlobalScreenshot screenshot = new GlobalScreenshot(this);
            MyApplication application = (MyApplication) getApplication();
            Bitmap bitmap = application.getmScreenCaptureBitmap();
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
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.capture_failed_try_again));
        }
    }

    /**
     * A song choice stores its id for lyrics reports, readies the lyrics view and starts the
     * download. setLrcView must come first, because initDownLrcTask uses mRecordLrcView.
     */
    @Subscribe
    public  void onEvent(SingSongEvent    event){
        if (event==null){
            return;
        }
          MusicRespone musicRespone = event.getMusicRespone();
         musicId = musicRespone.getMusic_id();
         setLrcView();
        LogUtils.wTag("event",musicRespone.getLrc());
        initDownLrcTask(musicRespone);
    }

    /**
     * Invites a user to link only while the socket is connected. It remembers the layout position
     * for message 52 and closes the request dialog.
     */
    @Subscribe
    public void onConnectVoice(ConnectVoiceEvent event) {
        if (mConnectionState) {
            if (wsChatService != null) {
                wsChatService.inviteConnectMic(roomId, event.getUserId());
                mInvitePosition = event.getPosition();
                if (mDetailConnectVoiceDialog != null) {
                    mDetailConnectVoiceDialog.dismiss();
                }
            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    /** 接受连麦 */
    @Subscribe
    public void onAcceptVoice(AcceptEvent event) {
        // Accepting lowers the request dot by one and hides it at zero, then allows the link over
        // the socket.
        if (mConnectionState) {
            if (wsChatService != null) {
                ApplyConnectVoice.ApplyConnect applyConnect = event.getApplyConnect();
                if (applyConnect != null) {
                    if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(tvMicDot.getText().toString())) {
                        int count = Integer.parseInt(tvMicDot.getText().toString()) - 1;
                        if (count == 0) {
                            tvMicDot.setVisibility(View.GONE);
                        } else
                            tvMicDot.setText(count + "");
                    }
                    wsChatService.allowMultiLic(roomId, applyConnect.getVideo_link_mic_id(), event.getApplyConnect().getUser_id(), getUserID());
                }

            }
        } else {
            LogUtils.wTag("WebSocket", "onDataAvailable roomid: " + "未连接");
        }
    }

    /** 主播挂断连麦 */
    @Subscribe
    public void callDownEvent(CallDownEvent event) {
        // Ends a link for the given user over the socket while it is connected.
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


    /**
     * With beautyStats "1", a confirmed tap hides the beauty layout, and the event is not consumed
     * in that branch. For any other value, every touch is consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ("1".equals(beautyStats)) {
            if (!isSureClick()) {
                return false;
            }
            BeautyManage.getInstance().setBeautyLayoutGone();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Goods actions become socket messages carrying the live_status listed in the inline notes. A
     * guard gift id arrives as an int, and a String payload for an added good is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAnchorGoodsStatsEvent(MassageEvent event) {
        Map<String, String> map;
        switch (event.getMsg()) {
            case "GUARD_GIFT":

                int giftId = (int) event.getData();

                if (wsChatService != null) {
                    wsChatService.sendGift(roomId, getUserID(), "" + giftId, "1", pk_id, "gift");// 普通礼物
                }
                break;
            case "ANCHOR_ADD_GOODS":
                if (event.getData() instanceof String) {

                } else {
                    Bundle bundle = (Bundle) event.getData();
                    int id = bundle.getInt("id", 0);
                    String idNew = "" + id;
                    String goodsType = bundle.getString("goodsType", "0");
                    String siteId = bundle.getString("SITE_ID", "0");
                    map = new HashMap<>();
                    map.put("goods_id", "" + idNew);
                    map.put("user_id", MyApplication.getInstance().getUserId_2());
                    map.put("goods_type", goodsType);
                    map.put("room_id", roomId);
                    map.put("site_id", siteId);
                    map.put("live_status", "0");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                    wsChatService.sendAnchorAddGoodsMsg(map);
                }

                break;
            case "ANCHOR_EXPLAIN_GOODS":
                Bundle bundle = (Bundle) event.getData();
                String id = bundle.getString("id", "");
                String goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "1");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_CANCEL_EXPLAIN_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id", "");
                goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "2");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_DELETE_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id", "");
                goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "-1");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                // The goods window is hidden when one of the deleted ids, joined by commas, equals
                // the window's sku id as text.
                if (("," + id + ",").contains("," + lvGoodsWindow.getSkuId() + ",")) {
                    lvGoodsWindow.setVisibility(View.GONE);
                }
                break;
            case "ANCHOR_SELLING_POINT_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id");
                goodsType = bundle.getString("goodsType", "0");
                String content = bundle.getString("sell");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("content", content);
                map.put("live_status", "3");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
            case "ANCHOR_TOP_GOODS":
                bundle = (Bundle) event.getData();
                id = bundle.getString("id", "");
                goodsType = bundle.getString("goodsType", "0");
                map = new HashMap<>();
                map.put("goods_id", "" + id);
                map.put("user_id", MyApplication.getInstance().getUserId_2());
                map.put("goods_type", goodsType);
                map.put("room_id", roomId);
                map.put("live_status", "4");//0：添加商品 1:讲解商品 2:取消讲解 3:商品描述 -1:删除商品 4:置顶商品
                wsChatService.sendAnchorDoGoodsMsg(map);
                break;
        }

    }

    /**
     * A null parse ends with a failure toast, and code 1 shows the server message. Otherwise the
     * first good is announced, and for promotion type 1 it is also shown in the window. Any absent
     * part along the way is caught and printed.
     */
    @Override
    protected void anchorGoodsResult(String data) {//添加商品
        Log.d("主播添加商品===", data);
        SAnchorAddGoodsBean addGoodsBean = GsonUtils.fromJson(data, SAnchorAddGoodsBean.class);
        if (addGoodsBean == null) {
            MyToast.INSTANCE.show(this, StringUtils.getString(R.string.failed_to_add));
            return;
        }
        if (addGoodsBean.getCode() == 1) {
            MyToast.INSTANCE.show(this, addGoodsBean.getMsg());
            return;
        }
        try {
            String dataNew = GsonUtils.toJson(addGoodsBean.getData().getGoods().get(0));
            MassageEvent event = new MassageEvent();
            event.setData(dataNew);

            event.setMsg(event.getANCHOR_ADD_GOODS_SUCCESS());
            EventBus.getDefault().post(event);
            if (addGoodsBean.getData().getGoods().get(0).getGoods_activty().getPromotion_type() == 1) {

                showGrassWindow(addGoodsBean.getData().getGoods().get(0), anchorUid);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter holds JSON, and only its "content" value is shown.
     */
    @Override
    protected void systemPushLottery(String roomid) {
        if (!isDestroyed() && tvMarquee != null) {

            String title = GsonUtils.getJsonSpecifyKey(roomid, "content");

            tvMarquee.setText(title);
        }

    }

    /**
     * Opens the guard gift page for this anchor.
     */
    @Override
    public void guardJump() {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", anchorUid);
        startActivity(GuardGiftActivity.class, bundle);
    }

    @Override
    protected void pushLiveLottery(String roomid) {
        if (!isDestroyed() && tvMarquee != null) {
            String title = GsonUtils.getJsonSpecifyKey(roomid, "content");
            tvMarquee.setText(title);

        }
    }


    /**
     * msg_type 0 is a text notice for the marquee. Any other type updates the window price and
     * posts the new price together with the sku id.
     */
    @Override
    protected void LivePushGoodsDiscount(String message) {
        LiveGoodsDiscountBean liveGoodsDiscountBean = com.valnovo.live.utils.GsonUtils.getInsatance().jsonTobean(message, LiveGoodsDiscountBean.class);
        if (liveGoodsDiscountBean == null) {
            return;
        }
        if (liveGoodsDiscountBean.getContent() == null) {
            return;
        }
        if (liveGoodsDiscountBean.getContent().getMsg_type() == 0) {
            tvMarquee.setFocusable(true);
            tvMarquee.setFocusableInTouchMode(true);
            tvMarquee.setSelected(true);
            tvMarquee.setText(liveGoodsDiscountBean.getContent().getMsg());
            return;
        }
        try {
            lvGoodsWindow.setGoodsMoney(liveGoodsDiscountBean.getContent().getDiscount_price());
            MassageEvent event = new MassageEvent();
            event.setMsg(event.getUPDATED_LIVE_GOODS_DATA());
            Bundle bundle = new Bundle();

            bundle.putString("id", "" + liveGoodsDiscountBean.getContent().getSku_id());
            bundle.putString("money", liveGoodsDiscountBean.getContent().getDiscount_price());

            event.setData(bundle);
            EventBus.getDefault().post(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the occupied tiles among the first nine, numbered from 1, with scores normalised,
     * and stores them as "list_hailiao". The gift dialog is built once, so its constructor values
     * come from the first call and only the receiver id changes later. A sent gift shows the
     * send-again button for 5 s.
     */
    private void showGiftDialog(int position, String id2) {
        List<TRTCVoiceRoomDef.UserInfo> list = new ArrayList<>();
        //获取用户的数据。
        for (int i = 0; i < 9; i++) {
            MultiLiveLinkUser multiLiveLinkUser = (MultiLiveLinkUser) customLayout.getChildAt(i);
            if (multiLiveLinkUser.getUserId() != null) {
                TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
                info.setUserId(multiLiveLinkUser.getUserId());
                info.setUserAvatar(multiLiveLinkUser.getAvatar());
                info.setTotal_score(NumberUtils.amountConversion(Float.parseFloat(NumberUtils.convertChineseNumberToBigDecimal(multiLiveLinkUser.getTotalScore()))));
                info.setUserName(multiLiveLinkUser.getUserName());
                info.setPosition(i + 1);
                list.add(info);
            }
        }
        MyApplication.getInstance().setProperty("list_hailiao", list.toString());

        if (null == mGiftDialogFragment) {

            mGiftDialogFragment = new GiftDialogFragment(this, true, liveAvatar, liveUserName, liveUserId, roomNewId, liveFollow, 0, true, "Host", "", coin);
            mGiftDialogFragment.setGiftDialogListener(new GiftDialogListener() {
                @Override
                public void sendFollow(String liveId, String userId, boolean isFollowed) {//关注或者取消关注

                }

                @Override
                public void showSendAgainBtn(String iconUrl) {
                    Glide.with(MultiLiveActivity.this)
                            .load(iconUrl)
                            .into(ivSendAgain);
                    flSendAgain.setVisibility(View.VISIBLE);
                    mWevViewNiuDanji.setVisibility(View.GONE);

                    sbSendAgain.setCurProcess(0);
                    startSendAgainTimer();
                }
            });
        }
        mGiftDialogFragment.setReceiverId(id2);
        mGiftDialogFragment.show();
    }

    /**
     * Counts 5 s in 100 ms steps and shows elapsed milliseconds as progress, so 3200 ms left shows
     * 1800. Cancelling before starting makes each new gift restart it from zero.
     */
    private void startSendAgainTimer() {
        if (sendAgainTimer == null) {
            sendAgainTimer = new CountDownTimer(5000, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    sbSendAgain.setCurProcess((int) (5000 - millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    flSendAgain.setVisibility(View.GONE);
                    mWevViewNiuDanji.setVisibility(View.VISIBLE);

                    sbSendAgain.setCurProcess(0);
                }
            };
        }
        sendAgainTimer.cancel();
        sendAgainTimer.start();

    }

    /**
     * True when any seat in mSeatInfoMap holds the id; an empty id is never counted as seated.
     */
    protected boolean isInSeat(String userID) {
        if (TextUtils.isEmpty(userID)) {
            return false;
        }
        Iterator<Map.Entry<Integer, String>> iterator = mSeatInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            if (userID.equals(iterator.next().getValue())) {
                return true;
            }
        }
        return false;
    }

    /** 邀请选择 */
    @Override
    protected void multiplayerInvitationConnection() {
        // Builds the member picker once and refreshes its data on later calls.
        super.multiplayerInvitationConnection();
        if (mViewSelectMember == null) {
            mViewSelectMember = new SelectMemberView(this, roomId);
            mViewSelectMember.setOnSelectedCallback(this);
        } else {
            // 更新数据
            mViewSelectMember.refreshData();
        }
        mViewSelectMember.show();
    }


    /** 锁闭座位 */
    private void onCloseSeatClick(int pos) {
        // Asks the server to close an open seat (2) or reopen a closed one (0); the seat changes
        // when message 70 arrives.
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(pos);
        if (info == null) return;
        boolean isClose = info.isClose();
        wsChatService.setPositon(roomId, "" + changeSeatIndexToModelIndex(pos), !isClose ? 2 : 0, getUserID());


    }

    /** 切换放大的座位 */
    @Override
    protected void changeScreen(SwitchScreenBean data) {
        // Server positions are one-based, so position "3" enlarges the tile at index 2.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customLayout.inLargeChild(Integer.parseInt(data.getPosition()) - 1, data.getType_set());
            }
        });


    }

    /**
     * Handles a seat tap. On another user's seat, action 3 removes them over the socket and kicks
     * the seat. On the anchor's own seat, a host sees the user info and anyone else can leave with
     * action 2. An empty seat opens the lock menu, whose picks arrive through lockSeat and
     * unLockSeat with itemPosTemp.
     */
    @Override
    public void onItemClick(int pos) {
        TRTCVoiceRoomDef.UserInfo info = seatChangeList.get(pos);
        itemPosTemp = pos;
        MyApplication.getInstance().setProperty("click_position", "" + pos);
        if (info.isUsed()) {
            MyApplication.getInstance().setProperty("hailiao_action_id", info.getUserId());
            boolean isMute = info.isSeatMute();
            if (!info.getUserId().equals(getUserID())) {
                L.INSTANCE.e("hailiao_action_id:" + info.getUserId());
                HiChatSetListDialog.INSTANCE.isMute(!info.isSeatMute()).setGameType(SetType.MULTIPLAYER_CLICK_SET_SEATS).setContext(mthis).setCallBack((setType, integer) -> {
                    L.INSTANCE.e("post:" + integer);
                    if (integer == 3) {
                        wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(pos), info.userId, getUserID());
                        mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(pos), null);
                    }
                    return null;
                }).show();
            } else {
                if (isHost) {
                    showUserInfoDialog(info.getUserId());
                } else {
                    HiChatSetListDialog.INSTANCE.isMute(isMute).setGameType(SetType.MULTIPLAYER_HOST_CLICK_OWN).setContext(mthis).setCallBack((setType, integer) -> {
                        L.INSTANCE.e("post:" + integer);
                        if (integer == 2) {
                            wsChatService.removeUser(roomId, "" + changeSeatIndexToModelIndex(pos), info.userId, getUserID());
                            mTRTCVoiceRoom.kickSeat(changeSeatIndexToModelIndex(pos), null);
                        }
                        return null;
                    }).show();
                }
            }
        } else {
            HiChatSetListDialog.INSTANCE.isClose(info.isClose()).setGameType(SetType.MULTIPLAYER_CLICK_EMPTY_SEATS).setContext(mthis).setCallBack((setType, integer) -> {
                L.INSTANCE.e("integer--->:" + integer);
                return null;
            }).show();
        }
    }

    /**
     * Lock and unlock both toggle through onCloseSeatClick, so the seat's current closed flag
     * decides the direction.
     */
    @Override
    protected void lockSeat() {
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

    /**
     * True when the id is the signed-in user's.
     */
    private boolean isHost(String userId) {
        if (userId.equals(getUserID())) {
            return true;
        }
        return false;
    }


    private boolean isOwner(String s) {
        if (s.equals(getUserID())) return true;
        return false;
    }

    /**
     * Copies the seated user's fields onto the existing entry at seatIndex, so views holding that
     * entry see the change, and copies the seat's closed flag back. The list is republished, and
     * the user is removed from the request map and the applicant ids; the counter resets when none
     * are left.
     */
    private void enterSeat(int seatIndex, TRTCVoiceRoomDef.UserInfo userInfo) {
        userInfo.setUsed(true);

        TRTCVoiceRoomDef.UserInfo userInfo1 = seatChangeList.get(seatIndex);
        userInfo1.setNoble(userInfo.getNoble());
        userInfo1.setLock(userInfo.isLock());
        userInfo1.setOwn(userInfo.isOwn());
        userInfo1.setHost(userInfo.isHost());
        userInfo1.setGender(userInfo.getGender());
        userInfo1.setTalk(userInfo.isTalk());

        userInfo1.setUserMute(userInfo.isUserMute());
        userInfo1.setSeatMute(userInfo.isSeatMute());
        userInfo1.setUsed(userInfo.isUsed());
        userInfo1.setTotal_score(userInfo.getTotal_score());
        userInfo1.setIndex(userInfo.getIndex());
        userInfo1.anchorUid = userInfo.anchorUid;
        userInfo1.isSpeak = userInfo.isSpeak;
        userInfo1.userAvatar = userInfo.userAvatar;
        userInfo1.userName = userInfo.userName;
        userInfo1.userId = userInfo.userId;
        userInfo.setClose(userInfo1.isClose());

        findNodel();

        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));

        mTakeSeatInvitationMap.remove(userInfo1.userId);
        lmapplyids.remove(userInfo1.userId);
        if (mTakeSeatInvitationMap.size() == 0) {
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));

        }
    }


    @Override
    public void onInviteeRejected(String id, String invitee) {
        Log.d("hailiao", "7------>");
    }

    @Override
    public void onInvitationCancelled(String id, String inviter) {
        Log.d("hailiao", "8------>");
    }

    /**
     * Invites the given user again, to the position stored in "click_position"; that stored value
     * must be a number.
     */
    @Override
    protected void InviteeRejected(String kickUserId) {
        super.InviteeRejected(kickUserId);
        String click_position = MyApplication.getInstance().getProperty("click_position");
        final int index = Integer.parseInt(click_position);
        wsChatService.anchorInviteUser(roomId, kickUserId, index, getUserID());
    }

    /**
     * A member who is already linked is asked over the socket to leave every seat they hold;
     * anyone else is invited to the stored click position.
     */
    @Override
    public void onSelected(int index, final ActivityConnectVoice.ActivityConnect memberEntity) {

        L.INSTANCE.e("hailiao 9------>" + index + memberEntity);
      if(memberEntity.getIs_link_mic() != 0){
          for (int i = 0; i < seatChangeList.size(); i++) {
              TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
              if (seatInfo != null && seatInfo.userId != null && !seatInfo.userId.equals("")) {
                  if (seatInfo.getUserId().equals(memberEntity.getUser_id())) {
                      //下麦
                      wsChatService.removeUser(roomId, i + "", memberEntity.getUser_id(), getUserID());
                  }
              }
          }
      }else {
          String click_position = MyApplication.getInstance().getProperty("click_position");
          final int indexs = Integer.parseInt(click_position);
          wsChatService.anchorInviteUser(roomId, memberEntity.getUser_id(), indexs, getUserID());
      }

    }


    @Override
    public void onCancel() {
        Log.d("hailiao", "10------>");
    }

    @Override
    public void onCloseButtonClick(int index) {
        Log.d("hailiao", "11------>" + index);
        onCloseSeatClick(index);
    }

    //踢出用户消息
    @Override
    protected void kickUser() {
        // Removes the user stored in "hailiao_action_id" from the first seat they hold, over the
        // socket.
        super.kickUser();
        String hailiao_action_id = MyApplication.getInstance().getProperty("hailiao_action_id");
        ///下麦
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
            if (seatInfo != null && seatInfo.getUserId() != null && !TextUtils.isEmpty(seatInfo.getUserId()) && seatInfo.getUserId().equals(hailiao_action_id)) {
                wsChatService.removeUser(roomId, i + "", hailiao_action_id, getUserID());
                break;
            }
        }

    }


    //同步麦位用户的爵位并刷新麦位界面
    private void findNodel() {

        // Only seats with a user id are touched, and only when allSeatUser has a noble for that
        // user; each view refreshes only while it is showing.
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
            if (seatInfo == null || seatInfo.getUserId() == null || TextUtils.isEmpty(seatInfo.getUserId())) {

            } else {

                if (allSeatUser.get(seatInfo.getUserId()) != null && allSeatUser.get(seatInfo.getUserId()).getNoble() != null) {
                    seatChangeList.get(i).setNoble(allSeatUser.get(seatInfo.getUserId()).getNoble());
                }
            }

        }

        if (hcSeatRadioLink != null && hcSeatRadioLink.getVisibility() == View.VISIBLE) {
            hcSeatRadioLink.updateUI(seatChangeList);
        }


        if (mRvSeat != null && mRvSeat.getVisibility() == View.VISIBLE) {
            if (mVoiceRoomSeatAdapter != null) {
                mVoiceRoomSeatAdapter.notifyDataSetChanged();
            }
        }

    }



    /**
     * Frees a seat locally by clearing its id and its used and mute flags; the name and avatar
     * stay. Without an adapter, nothing is republished.
     */
    private void removeUser(String levelUid) {
        L.INSTANCE.e("levelUid" + levelUid);
        //下麦
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo seatInfo = seatChangeList.get(i);
            if (seatInfo == null || seatInfo.getUserId() == null || TextUtils.isEmpty(seatInfo.getUserId())) {

            } else {
                if (seatInfo.getUserId().equals(levelUid)) {
                    seatInfo.setUserId("");
                    seatInfo.setUsed(false);
                    seatInfo.setSeatMute(false);
                    seatInfo.setUserMute(false);
                }
            }
        }


        if (mVoiceRoomSeatAdapter == null) {
            return;
        }
        MyApplication.getInstance().setProperty("list_2", mVoiceRoomSeatAdapter.getNoEmptyList().toString());
        EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
        findNodel();


    }

    /**
     * Routes an apply-queue decision to allow or deny over the socket.
     */
    @Subscribe
    public void applyEvent(ApplyQueueEvent applyQueueEvent) {
        if (applyQueueEvent.isApply()) {
            allowLic(applyQueueEvent.getMicId(), applyQueueEvent.getApplyUserId());
        } else {
            denly(applyQueueEvent.getMicId());
        }


    }

    /**
     * Shows the pending count carried by the event.
     */
    @Subscribe
    public void applyNum(ApplyNum applyNum) {
        TakeSeatInvitationMap.setText(applyNum.getNum() + StringUtils.getString(R.string.person_apply));
    }

    private void denly(String micId) {
        wsChatService.denyMultiLic(roomId, micId, getUserID());
    }

    private void allowLic(String micId, String applyUserId) {
        wsChatService.allowMultiLic(roomId, micId, applyUserId, getUserID());
    }

    /**
     * Clears the named user's score tile on the UI thread.
     */
    @Override
    public void clearAnchorScore(final ClearTicketBean data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customLayout.clearTicket(data.getTo_user_id());
            }
        });
    }

    @Override
    protected int getInflaterLayout() {
        return R.layout.activity_multi_live;
    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onSeatMute(int index, boolean isMute) {

    }

    @Override
    public void onRoomDestroy(String roomId) {

    }

    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onWarning(int code, String msg) {
    }


    @Override
    public void onAllTaskEnd() {

    }

    /**
     * Left empty, so the system back action does nothing; back key handling lives in onKeyDown.
     */
    @Override
    public void onBackPressed() {

    }


    public void onTrackingStatusChanged(int currentStatus) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }



    /**
     * Receives the pusher callbacks. A snapshot opens the sound-effect dialog. Warnings -1302 and
     * -1301 show the same restart dialogs as in onPushEvent, with -1301 also stopping the push. -8
     * acks 0, -6 and 1101 toast, and 1101 also arms a network report.
     */
    class LivePusherObserver extends V2TXLivePusherObserver {

        @Override
        public void onSnapshotComplete(Bitmap bitmap) {
            super.onSnapshotComplete(bitmap);
            if (bitmap != null) {
                LogUtils.wTag("截图", "" + bitmap.getHeight());
                showSoundEffectDialog(bitmap);
            } else {
                LogUtils.wTag("截图", "0");
            }
        }

        @Override
        public void onError(int errCode, String msg, Bundle bundle) {
            super.onError(errCode, msg, bundle);
        }

        @Override
        public void onWarning(int code, String msg, Bundle bundle) {
            super.onWarning(code, msg, bundle);
            switch (code) {
                case -1302:
                    MultiLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.mai_failed_please_restart), new View.OnClickListener() {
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
                case -1301:
                    MultiLiveActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowCommonDialog(MultiLiveActivity.this, StringUtils.getString(R.string.camera_failed_please_restart), new View.OnClickListener() {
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
                    stopPublishRtmp();
                    break;
                case -8:
                    onAckLive(0);
                    break;
                case -6:
                    L.INSTANCE.e("livev网络断连, 已启动自动重连 (自动重连连续失败超过三次会放弃)");
                    MyToast.INSTANCE.show(MultiLiveActivity.this,StringUtils.getString(R.string.network_disconnected));
                    break;
                case 1101:
                    L.INSTANCE.e("livev网络状况不佳：上行带宽太小，上传数据受阻");
                    MyToast.INSTANCE.show(MultiLiveActivity.this,StringUtils.getString(R.string.network_status_is_poor));
                    isNetLog = true;

                    break;
                default:
                    break;
            }
        }



        @Override
        public void onPushStatusUpdate(V2TXLiveDef.V2TXLivePushStatus status, String msg, Bundle extraInfo) {
            super.onPushStatusUpdate(status, msg, extraInfo);
        }

        /**
         * With beautyStats "1", TiSDKManager renders each frame's texture with the mirror flag,
         * and its result id is written into the output frame before the base result is returned.
         */
        @Override
        public int onProcessVideoFrame(V2TXLiveDef.V2TXLiveVideoFrame srcFrame,
                                       V2TXLiveDef.V2TXLiveVideoFrame dstFrame) {
            if ("1".equals(beautyStats)) {
                int process_texture = TiSDKManager.getInstance().renderTexture2D(srcFrame.texture.textureId,
                        srcFrame.width, srcFrame.height, TiRotation.CLOCKWISE_ROTATION_0, isMirroring);
                dstFrame.texture.textureId = process_texture;
            }
            return super.onProcessVideoFrame(srcFrame, dstFrame);
        }

        /**
         * The beauty SDK is destroyed with the GL context only when beautyStats is "1".
         */
        @Override
        public void onGLContextDestroyed() {
            super.onGLContextDestroyed();
            if ("1".equals(beautyStats)) {
                TiSDKManager.getInstance().destroy();
            }
        }

    }


    /**
     * Seat list index and room seat index are the same here; subclasses can override the mapping.
     */
    protected int changeSeatIndexToModelIndex(int seatIndex) {
        return seatIndex;
    }

    private void parseSeatInfoList(List<TRTCVoiceRoomDef.SeatInfo> seatInfoList, Map<String, TRTCVoiceRoomDef.UserInfo> userInfoMap) {
    }


    @Override
    protected void removeUser(Map<String, String> userIds) {

    }


    private void localLog(String s) {
    }

    @Override
    public void onDebugLog(String log) {
    }
}
