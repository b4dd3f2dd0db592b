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
import com.valnovo.live.ui.hichat.widget.msg.MsgEntity;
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

/**
 * Live-room viewer fragment that can also run as a voice room, depending on the "isHiChat"
 * argument. Anchor and co-host camera and microphone state is routed to the views held in
 * customLayout.
 */
public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {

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
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;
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
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.l_connect_video)
    LinearLayoutCompat mLConnectVideo;
    @BindView(R.id.ll_chat)
    LinearLayout llChat;
    @BindView(R.id.iv_sixin)
    ImageView ivSixin;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.tvMoreLive)
    TextView tvMoreLive;
    @BindView(R.id.progress_group)
    View mProgressBar;
    TXPhoneStateListener mPhoneListener;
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
    protected Map<String, Boolean> seatMuetMap;
    private boolean isRecording;
    private boolean mIsTakingSeat; // 标识用户是否在座位上
    private long mConnectTime;
    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;
    private int mConnectVoiceStatus;
    private String mOwnerId;
    private Map<Integer, String> mSeatInfoMap;
    private Map<String, Integer> mInvitationSeatMap;
    private String mSelfConnectMicId;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected int mCurrentRole;
    private String mSelfTag;
    private boolean mIsSeatInitSuccess;
    protected int mAudioQuality;
    protected String mSelfUserId;
    protected String mMainSeatUserId;
    protected boolean mNeedRequest;
    protected int mRoomId;
    private int selectMicIndex;
    private String micLickId;
    private String videoLinkId;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected List<MemberEntity> mMemberEntityList;
    protected List<MsgEntity> mMsgEntityList;
    protected String mStreamId;
    private EnterRoomBean.Smoke_Data smokeData;
    private AlertDialog msgDialog;
    private String nameLeft;
    private String nameRight;
    private String avatarUrlleft;
    private String avatarUrlRight;
    private MoreLiveDialog moreLiveDialog;
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    private CountDownTimer sendAgainTimer;
    /**
     * Stays null until a player is created; setPlaying treats null as "not started yet" and
     * initializes playback instead of resuming.
     */
    private V2TXLivePlayer mLivePlayer = null;
    private V2TXLivePlayer mLivePlayer02 = null;
    private boolean isBeLive = false;
    private String roomType = "0";
    private EnterRoomBean enterRoom;
    private String roomMsg = "";
    private boolean isPay = false;
    private String direct_BroadcastingRoom;
    private String roomJump = "";
    private TXVodPlayer mTxVodPlayer;
    private MediaPlayer mMediaPlayer;
    private float currentPosition = 0;
    private int progresswidth = 0;
    String side01 = "", checkSide = "", side02 = "";
    private long startRecordTime = 0, endRecordTime = 0;
    private boolean isConnect = false;
    private String isShowTurntable = "Y";
    private String goodsListJson = "";
    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;
    private int lastPo;
    private PmDialogFragment pmDialogFragment;
    protected TurntableDialogFragment turntableDialogFragment;
    private VipRechargeDialogFragment vipRechargeDialogFragment;
    private FellowInfoDialogFragment infoDialogFragment;
    private String roomTypeVideo = "0";
    private OnCallBackResult onCallBackResult;
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow = false;
    private TurntablePayDialog turntablePayDialog;
    private MediaProjectionManager mediaProjectionManager;
    private String roomNewId = "";
    private boolean isHiChat = false;//是否是语音直播，是的话，直接进入语音房不是视频房
    protected int MAX_SEAT_SIZE = 9;
    private int seatApply = 0;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    private int mSelfSeatIndex = -1;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private String hailiao_chanel = "0";
    private int itemPos = 1;
    private boolean isHost = false, isOwner = false;
    private FirstOpenWindowDialog firstOpenWindowDialog;
    private int mBeautyStyle = 0;
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();
    /**
     * Switches the private-message icon to its checked image whenever any conversation has unread
     * messages, and back when the total drops to zero.
     */
    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {

        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            ivSixin.setImageResource(totalUnreadCount > 0 ? R.mipmap.icon_sixin_check :
                    R.mipmap.icon_sixin_uncheck);
        }
    };
    private boolean isBeauty = false;
    private boolean isHasSeat = false;
    int times = 0;
    private HiChatViewModel hiChatViewModel;
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    private List<V2TXLivePlayer> micPlayerList = new ArrayList<>();
    private PopupWindow pw;
    private ArrayList<GameBean> gameBeanList;
    private FirstChargeBean firstChargeBean;
    private boolean isVipCallback = false;
    private StarConfigBean starConfigBean;
    private boolean isInitSeat;
    /**
     * Reschedules itself every minute for as long as mHandler exists, even when wsChatService is
     * null and no report is sent. It keeps running until its callbacks are removed from mHandler.
     */
    private Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (wsChatService != null) {
                wsChatService.payByLive(roomId, roomType, getUserID());
            }
            if (mHandler != null) {
                // 1000 * 60L is 60000 ms; the L suffix makes the product a long.
                mHandler.postDelayed(this, 1000 * 60L);
            }
        }
    };
    private long currentTiem = 0;
    private boolean mVideoGenerate = false;
    private long firstTime = 0, secondTime = 0;
    private boolean isResume = true;
    private boolean isInvite = false;
    private int itemPosTemp = 1;

    public void setOnCallBackResult(OnCallBackResult onCallBackResult) {
        this.onCallBackResult = onCallBackResult;

    }

    /**
     * Arguments go through setArguments so the framework restores them if it recreates the
     * fragment; they are read back in managerArguments.
     */
    public static MultiVideoPlayerFragment getInstance(Bundle bundle) {
        MultiVideoPlayerFragment fragmentGift = new MultiVideoPlayerFragment();
        fragmentGift.setArguments(bundle);
        return fragmentGift;
    }

    /**
     * Reflects the "isHiChat" argument, which defaults to false, so a missing flag means a video
     * room.
     */
    @Override
    protected boolean isVoiceRoom() {
        return isHiChat;
    }

    /**
     * The bundle must be non-null, because getBoolean is called on it directly.
     */
    @Override
    protected void managerArguments(Bundle bundle) {
        Log.d("hailiao", "managerArguments: " + bundle);
        isHiChat = bundle.getBoolean("isHiChat", false);
        Log.d("hailiao", "isHiChat: " + isHiChat);
        // Scrolling is enabled only when the host is VideoPlayNewActivity; other hosts, or a
        // detached fragment, are left unchanged.
        if (getActivity() != null) {
            if (getActivity() instanceof VideoPlayNewActivity) {
                ((VideoPlayNewActivity) getActivity()).canScroll(true);
            }
        }
    }

    /**
     * Passing true resumes an existing player, or creates one from publishUrl if none exists yet.
     * Passing false only pauses, so the player and its stream stay allocated and a later true
     * resumes them without reconnecting.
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

    @Override
    protected void switchMicrophone(String userId, boolean isOpen) {
        if (userId.equals(anchorUid)) {
            MultiLiveLinkUser anchorView = (MultiLiveLinkUser) customLayout.getChildAt(0);
            anchorView.setMircophoneOn(isOpen);
        } else {
            customLayout.startMicrophoneByUserId(userId, isOpen);
        }
    }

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
        // The video keeps a 375:332 width-to-height ratio. Multiplying before dividing keeps
        // integer precision; for a 1080px-wide screen, 1080 * 332 / 375 = 956px.
        int videoHeight = screenWidth * 332 / 375;
        // Example: on a 1080 x 2340px screen at density 3, this is 2340 - 210 - 956 - 225 = 949px.
        // A small enough screen can make the result zero or negative.
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity()) - statusBarHeight - videoHeight- DisplayUtils.dip2px(getActivity(), 75);
        lvLiveRoom.setLayoutParams(layoutParams);
    }

    /**
     * Loads the current room's red packets and shows the red-packet view only when at least one
     * entry exists.
     */
    public void getRoomRedPackage() {
        Map<String, Object> map = new HashMap<>();
        map.put("room_id", roomId);
        AppApiService.getInstance().getRoomRedPackage(map, new NetObserver<BaseResponse<RoomPackageBean>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<RoomPackageBean> entity) {
                Log.d("获取房间红包=====", GsonUtils.getInsatance().beanToJson(entity));
                // A null response, null data, a null list or an empty list all hide the view.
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

}
