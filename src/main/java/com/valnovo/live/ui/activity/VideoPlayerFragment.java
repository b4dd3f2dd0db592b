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
import com.valnovo.live.ui.hichat.widget.msg.MsgEntity;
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

/**
 * Live-room screen that plays either a video room or a voice ("hi chat") room, chosen by the
 * "isHiChat" argument. It also acts as the listener for link-mic views, the player, the event bus,
 * the voice room and the seat list.
 */
public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    private final String TAG = "Test-1-1-VideoPlayer";
    private static final int MSG_DISMISS_LOADING = 1001;
    /**
     * Bundle keys for the voice-room parameters. Each constant is the literal key string, so
     * senders must use the same spelling.
     */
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

    private V2TXLivePlayer mLivePlayer;
    private V2TXLivePlayer mLivePlayer02;
    private boolean isBeLive;
    private String roomType = "0";
    private String roomMsg = "";
    private boolean isPay;
    private boolean isRecording;
    private String roomJump = "";
    private float currentPosition;
    private int progresswidth;
    String side01 = "";
    String checkSide = "";
    String side02 = "";
    private long startRecordTime;
    private long endRecordTime;
    private String isShowTurntable = "Y";
    private String goodsListJson = "";
    private String roomTypeVideo = "0";
    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow;
    private String direct_BroadcastingRoom;
    private String roomNewId = "";
    private boolean isHiChat;
    protected Map<String, Boolean> mSeatUserMuteMap;
    //全部麦上用户(包括队长和普通用户)
    protected Set<String> mSeatUserSet;
    protected Map<String, Boolean> seatMuetMap;
    //房间id
    protected int mRoomId;
    protected String mRoomName;
    private String mSelfTag;
    protected String mUserName;
    protected String mUserAvatar;

    protected String mSelfUserId;
    //流id
    protected String mStreamId;

    protected String mMainSeatUserId;

    protected int mAudioQuality;
    protected boolean mNeedRequest;
    protected int mCurrentRole;
    protected List<MemberEntity> mMemberEntityList;
    protected List<MsgEntity> mMsgEntityList;
    protected Map<String, MemberEntity> mMemberEntityMap;

    protected TRTCVoiceRoom mTRTCVoiceRoom;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private HiChatViewModel hiChatViewModel;
    private Map<String, Integer> mInvitationSeatMap;
    private Map<Integer, String> mSeatInfoMap;
    private boolean mIsSeatInitSuccess;
    private boolean mIsTakingSeat;
    private long mConnectTime;
    private String mSelfConnectMicId;
    private PersonConnectVoiceDialog mPersonConnectVoiceDialog;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    V2TXLivePusher mLivePusher;
    private AlertDialog msgDialog;

    private FellowInfoDialogFragment infoDialogFragment;


    private OneLDialogFragment oneLDialogFragment;
    private TenLDialogFragment tenLDialogFragment;
    private PmDialogFragment pmDialogFragment;
    protected TurntableDialogFragment turntableDialogFragment;

    private ArrayList<GameBean> gameBeanList;

    private TurntablePayDialog turntablePayDialog;
    private MediaPlayer mMediaPlayer;

    private int mConnectVoiceStatus;
    private String mOwnerId;

    private PopupWindow pw;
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
    LiveLinkView liveLinkView;

    @BindView(R.id.view_all)
    View viewAll;

    private StarConfigBean starConfigBean;

    @BindView(R.id.videoSpace)
    View videoSpace;

    @BindView(R.id.videoSpace2)
    View videoSpace2;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;


    @BindView(R.id.view_tip_image)
    View viewTipImage;
    private OnCallBackResult onCallBackResult;
    //本次再送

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
    TextView tvLianMai;

    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;

    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;

    @BindView(R.id.iv_hi_chat_more)
    ImageView ivHiChatMore;

    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;

    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;


    private MoreLiveDialog moreLiveDialog;

    private CountDownTimer sendAgainTimer;
    private EnterRoomBean enterRoom;

    Unbinder unbinder;

    ValueAnimator widthAnimation;

    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;

    private EnterRoomBean.Smoke_Data smokeData;
    protected int MAX_SEAT_SIZE = 9;//麦位总数

    private int seatApply;//提交麦上申请

    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();

    private FirstChargeBean firstChargeBean;
    private FirstOpenWindowDialog firstOpenWindowDialog;
    private boolean isInitSeat;

    private MediaProjectionManager mediaProjectionManager;

    private int mSelfSeatIndex = -1;//自己麦位，-1表示没上麦

    private String hailiao_chanel = "0";//海聊频道

    private int itemPos = 1;//自己在麦下的底部位置
    private boolean isHost;//是否上麦用户（主播）

    private boolean isOwner;//是否房主

    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            // Any unread count above zero shows the "checked" private-message icon. Zero shows the
            // unchecked one.
            ivSixin.setImageResource(totalUnreadCount > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
        }
    };
    private TXVodPlayer mTxVodPlayer;


    private boolean isBeauty = false;

    private boolean isHasSeat;
    int times;
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
    private List<BuildLinkMicMsg> mLinkMicMsgs = new ArrayList<>();
    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    private List<V2TXLivePlayer> micPlayerList = new ArrayList<>();
    private boolean isVipCallback;
    //每分钟上报一次直播间付费心跳
    private Runnable heartbeatTask = new Runnable() {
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
    private long currentTiem;
    private boolean mVideoGenerate;
    private long firstTime;
    private long secondTime;
    private boolean isResume = true;
    private boolean isInvite;
    private int itemPosTemp = 1;

    public void setOnCallBackResult(OnCallBackResult onCallBackResult) {
        this.onCallBackResult = onCallBackResult;
    }

    @Override
    protected boolean isVoiceRoom() {

        return isHiChat;
    }

    @Override
    protected void managerArguments(Bundle arguments) {
        Log.d("hailiao", "managerArguments: " + arguments);
        // "isHiChat" defaults to false, so a bundle without the key opens a video room. The bundle
        // itself must be non-null, because getBoolean is called on it directly.
        isHiChat = arguments.getBoolean("isHiChat", false);
        Log.d("hailiao", "isHiChat: " + isHiChat);
        // Swiping between rooms is enabled only for video rooms. Voice rooms get isScroll(false).
        isScroll(!isHiChat);
    }

    /**
     * The bundle becomes the fragment's arguments and later reaches managerArguments, so
     * "isHiChat" must be set here to open a voice room.
     */
    public static VideoPlayerFragment getInstance(Bundle b) {
        VideoPlayerFragment f = new VideoPlayerFragment();
        f.setArguments(b);
        return f;
    }

    /**
     * Resuming an existing player restores audio first, then video. Pausing stops video first,
     * then audio. Pausing when no player exists does nothing.
     */
    public void setPlaying(boolean playing) {
        if (playing) {
            if (mLivePlayer != null) {
                mLivePlayer.resumeAudio();
                mLivePlayer.resumeVideo();
                return;
            }
            // Reached only when mLivePlayer is null, so the player is built fresh from publishUrl
            // into videoView, using the current PK state.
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
        // The Kotlin function's result is cast and unboxed, so it must return a non-null Boolean.
        // The server check runs only when it returns true.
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
                // The red-packet view is shown only for a non-empty list. A null response, null
                // data or an empty list hides it.
                if (entity != null && entity.getData() != null && entity.getData().getRedList() != null && entity.getData().getRedList().size() > 0) {
                    rvRedPackage.setVisibility(View.VISIBLE);
                    rvRedPackage.updateUI(entity.getData());
                } else {
                    rvRedPackage.setVisibility(View.GONE);
                }
            }

            // On failure the view keeps whatever visibility it already had.
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void disposable(Disposable disposable) {

            }
        });
    }

    private void isGetFirstChargeStats() {
        AppApiService.getInstance().isFirstCharge(new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                try {
                    // The data arrives as an untyped Object, so it is serialized back to JSON and
                    // read again as an Integer. For example, a numeric 0 becomes "0" and then 0.
                    String s = GsonUtils.getInsatance().beanToJson(entity.getData());
                    Log.e("是否能首充====", s);
                    int i = GsonUtils.getInsatance().jsonTobean(s, Integer.class);
                    // 0 means the first-charge offer is still available. Any other value hides the
                    // entry.
                    boolean canRecharge = (i == 0);
                    imgFirstCharge.setVisibility(canRecharge ? View.VISIBLE : View.GONE);
                    // Runs whether or not the offer is available. If parsing throws, the catch
                    // skips both the visibility change and this call.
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
        if (!isHiChat)
            return;
        if (seatChangeList == null || seatChangeList.size() == 0)
            return;
        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(i);
            // Null entries are skipped, but they still count toward i, so i stays equal to the
            // adapter position.
            if (userInfo == null)
                continue;
            if (TextUtils.equals(userInfo.getUserId(), user_id)) {
                seatChangeList.get(i).setTotal_score(total_score);
                // On channel "0" the radio-link view redraws from the whole list. On other
                // channels only item i of the seat adapter is refreshed, which relies on
                // seatChangeList order matching adapter positions.
                if ("0".equals(hailiao_chanel)) {
                    hcSeatRadioLink.updateUI(seatChangeList);
                } else {
                    mVoiceRoomSeatAdapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

}
