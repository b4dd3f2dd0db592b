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

/**
 * 语音聊天室，开播页
 */
public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate,
        VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    /**
     * One pending pick-seat invitation: the invited user and the seat index offered. Entries live
     * in mPickSeatInvitationMap keyed by a string.
     */
    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }

    public static final int ERROR_ROOM_ID_EXIT = -1301;
    private static final String TAG = "MultiLiveActivity";
    /**
     * These are extra key names for room name, cover, request flag and audio quality. Renaming one
     * breaks any intent built with the old key.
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
     * This is nine seats by default. It is a mutable instance field, so subclasses may change it.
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
    ImageView iv_live_gift;
    @BindView(R.id.iv_live_shopping)
    ImageView iv_live_shopping;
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
    MediaPlayer mMediaPlayer;
    protected LinkedList<AudienceEntity> mAudienceEntityList;
    protected RoomSetDialogFragment setRoomDialogFragment;
    protected String mRoomName;
    protected String mUserName;
    protected String mUserAvatar;
    protected int mRoomId;
    protected Map<String, Boolean> seatMuetMap;
    protected String room_model;
    protected List<MsgEntity> mMsgEntityList;
    protected AudioEffectPanel mAnchorAudioPanel;
    protected int mAudioQuality;
    protected String mRoomCover;
    protected boolean mNeedRequest;
    protected List<MemberEntity> mMemberEntityList;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected int mCurrentRole;
    @BindView(R.id.tv_hi_chat_play)
    TextView tv_hi_chat_play;
    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;
    protected Set<String> mSeatUserSet;
    protected String mSelfUserId;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected ConnectionSettPanel mconnectionSettPanel;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected SelectMemberView mViewSelectMember;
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
    PkResult pkResult;

    @BindView(2131363664)
    ImageView mIvManagerMute;
    @BindView(2131363760)
    ImageView mIvManagerTalk;

    private HiChatViewModel hiChatViewModel;
    private Context mContext;
    private V2TXLivePusher mLivePusher;
    private String mPullUrl;
    private String musicId;
    private CountDownTimer sendAgainTimer;

    private String mOwnerId;
    private boolean isHost;
    private View mLrcView;
    private RecordLrcView mRecordLrcView;

    private int anchorLinkMicStatus;

    @BindView(R.id.imgHead)
    CircleImageView mImgHead;
    @BindView(R.id.tvName)
    TextView mTvName;
    private Noble noble;
    private OkDownload mOkDownload;

    private boolean mIsPlaying = false;

    private DownloadTask mDownloadTask;
    private String mMusicLrc;

    private int lastPo;
    private List<String> lmapplyids = new ArrayList<>();

    private int mMessageColorIndex;
    private List<TRTCVoiceRoomDef.UserInfo> listmember = new ArrayList<>();
    private int mScreenWidth;

    @BindView(R.id.iv_live_close)
    ImageView ivLiveClose;

    private String sharpness = "1";
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    private String type_val;
    private String type1;
    private String avatarUrlleft;
    private String avatarUrlRight;
    private String nameLeft;
    private String nameRight;
    private LianmaiDialog lianmaiDialog;
    private int mBeautyStyle = 0;
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    private boolean isMirroring = true;
    private boolean isFrontCamera = true;
    private String roomType = "0";
    private boolean isInitSeat;
    private String alreadyInHailiaoRoom = "0";
    private boolean mIsMainSeatMute;
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();

    private int progresswidth = 0;
    private String mMusicLink;
    private V2TXLivePlayer mLivePlayer2 = null;

    private boolean mVideoPublish;
    private V2TXLivePlayer mLivePlayer = null;
    private boolean isBeLive = false;

    private boolean mIsSeatInitSuccess;

    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    private BeautyStickersDialogFragment beautyStickersDialogFragment;

    private float currentPosition;

    private boolean mIsEnterRoom;

    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;

    String side01 = "";
    String checkSide = "";
    String side02 = "";
    private boolean countdown = false;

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
     * This starts at -1, which is below any adapter position.
     */
    int mInvitePosition = -1;

    private String beautyStats = "0";
    private String endType;
    private String ConnectionIsApproved = "1";
    private List<GameBean> gameBeanList;

    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow = false;

    private String roomNewId = "";
    private String hailiao_chanel = "0";
    private String auto_invitation = "0";
    private int itemPosTemp = 1;
    private boolean destroyRoom = true;

    private int mRvAudienceScrollPosition;

    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(final long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);

            // Any positive unread total shows the checked icon. A total of zero shows the
            // unchecked one.
            if (totalUnreadCount > 0) {
                ivSixin.setImageResource(R.mipmap.icon_sixin_check);
            } else {
                ivSixin.setImageResource(R.mipmap.icon_sixin_uncheck);
            }
        }
    };
    private long currentTiem = 0;

    private String lastSpeakStatus = "0";

    @BindView(R.id.ll_chat)
    LinearLayout llChat;

    private boolean isNetLog = false;
    private int logNum = 0;
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();

    private Map<Integer, String> mSeatInfoMap;
    /**
     * This starts at -1, below any seat index, until this user's seat is known.
     */
    private int mSelfSeatIndex = -1;
    /**
     * This starts true, and onClickSongEnd sets it back to true after stopping a song.
     */
    private boolean mIsMusicReset = true;

    @BindView(2131364243)
    LiveGoodsCouponWindowView lvGoodsCouponWindow;

    @BindView(2131364244)
    LiveGoodsWindowView lvGoodsWindow;

    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    /**
     * Both invitation maps stay null until initView creates them.
     */
    private Map<String, String> mTakeSeatInvitationMap;
    private Map<String, SeatInvitation> mPickSeatInvitationMap;

    private MultiLiveRequestDialog mDetailConnectVoiceDialog;

    private List<MoveTXCloudVideoView> mMoveTXCloudVideoViews = new ArrayList<>();
    private List<V2TXLivePlayer> mTXLivePlayers = new ArrayList<>();

    private SettingSoundEffectDialog mSettingSoundEffectDialog;

    private RecordLrcView.LrcControllerListener mLrcControllerListener = new RecordLrcView.LrcControllerListener() {
        @Override
        public void onClickLrcError() {
            musicLrcReport();
        }

        @Override
        public void onClickSongAgain() {
            SongAgainDialog songAgainDialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            // The same dialog class serves both prompts. Type 0 is passed here and type 1 in
            // onClickSongEnd.
            bundle.putInt("type", 0);
            songAgainDialog.setArguments(bundle);
            songAgainDialog.setAgainListener(new SongAgainDialog.AgainListener() {
                @Override
                public void onClickAgain() {
                    // Replaying hands the current pusher and music link back to the lyric view.
                    // Both must still be set when the dialog button is pressed.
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
            songAgainDialog.setAgainListener(new SongAgainDialog.AgainListener() {
                @Override
                public void onClickAgain() {
                    // Teardown order is release the player, hide the lyrics, mark music as reset,
                    // stop pusher music, then drop the download task. The dialog is dismissed
                    // last.
                    MediaPlayerUtils.getInstance().release();
                    if (mRecordLrcView != null) {
                        mRecordLrcView.setVisibility(View.GONE);
                        mRecordLrcView.isPlaying(false);
                    }
                    // With this set, the next song is treated as starting fresh instead of
                    // resuming.
                    mIsMusicReset = true;
                    // The id passed to stopPlayMusic must equal the id the track was started with.
                    // Otherwise the pusher keeps mixing that music into the stream.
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
            mLivePusher.snapshot();
        }

        @Override
        public void isPlaying(boolean isPlaying) {
            // This keeps mIsPlaying in step with the lyric view's own playing state.
            mIsPlaying = isPlaying;
        }
    };

    @Override
    protected void initView() {
        super.initView();
        initHandler();
        // Video publishing is reset to off every time the view is initialised.
        mVideoPublish = false;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) { //android5+
            // The intent is built and the service started only while the field is still null, so
            // repeated calls here start it once per instance.
            if (null == shotScreenService) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);
            }
        }
        // The shopping button shows only when all three hold: shop status equals 1, no PK is
        // running, and the goods window switch is on. Any one failing hides it with GONE.
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate && AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);
        // AndroidViewModelFactory.create builds a fresh instance and does not register it in a
        // ViewModelStore. The view model is not kept across activity recreation, and no store
        // clears it.
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication());
        hiChatViewModel = factory.create(HiChatViewModel.class);
        // These collections are created here rather than at declaration. Nothing that reads them
        // may run before initView reaches this point.
        mMsgEntityList = new ArrayList<>();
        mMemberEntityList = new ArrayList<>();
        mMemberEntityMap = new HashMap<>();
        mTakeSeatInvitationMap = new HashMap<>();
        mPickSeatInvitationMap = new HashMap<>();
        iv_micphone.setImageResource(R.mipmap.icon_live_say);
        tvMarquee.setVisibility(View.GONE);
        // This cast only holds while lvLiveRoom sits directly in a FrameLayout. Any other parent
        // makes it throw ClassCastException.
        FrameLayout.LayoutParams relayouLayoutParams = (FrameLayout.LayoutParams) lvLiveRoom.getLayoutParams();
        // Multiplying by 332 before dividing by 375 keeps integer precision; 332 / 375 alone would
        // be 0 in int arithmetic. For example, a 1080 px wide screen at density 3 gives 210 + 1080
        // * 332 / 375 = 210 + 956 = 1166 px.
        int peopleInfoHeight = DensityUtils.INSTANCE.dip2px(this, 70) + ScreenUtils.getScreenWidth(this) * 332 / 375;
        // The room list gets the screen height minus that block and another 75 dp. On a 2340 px
        // tall screen at density 3 this is 2340 - 1166 - 225 = 949 px. A negative result is
        // possible on very short, wide screens.
        relayouLayoutParams.height = ScreenUtils.getScreenHeight(this) - peopleInfoHeight - DisplayUtils.dip2px(this, 75);
        lvLiveRoom.setLayoutParams(relayouLayoutParams);
    }
}
