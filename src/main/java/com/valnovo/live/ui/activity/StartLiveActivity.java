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

/**
 * Anchor-side live room screen: video pushing, voice room seats, link mic and lyrics.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener,
        LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {
    private static final String TAG = StartLiveActivity.class.getSimpleName();

    /**
     * Seven colours for message user names. Any index used with this array must stay within 0 to
     * 6.
     */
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
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected int mRoomId;
    public static final int ERROR_ROOM_ID_EXIT = -1301;

    protected static final String VOICEROOM_ROOM_NAME = "room_name";
    protected static final String VOICEROOM_ROOM_COVER = "room_cover";
    protected static final String VOICEROOM_NEED_REQUEST = "need_request";
    protected static final String VOICEROOM_AUDIO_QUALITY = "audio_quality";

    protected String mRoomName;
    protected String mRoomCover;

    @BindView(R.id.rv_seat)
    RecyclerView mRvSeat;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;
    @BindView(R.id.iv_live_more)
    ImageView ivLiveSet;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.iv_micphone)
    ImageView iv_micphone;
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

    protected boolean mNeedRequest;
    protected int mCurrentRole;
    protected AudioEffectPanel mAnchorAudioPanel;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected List<MemberEntity> mMemberEntityList;

    protected List<MsgEntity> mMsgEntityList;

    protected ConnectionSettPanel mconnectionSettPanel;
    protected SelectMemberView mViewSelectMember;

    protected LinkedList<AudienceEntity> mAudienceEntityList;
    private Map<String, String> mTakeSeatInvitationMap;

    protected Map<String, Boolean> mSeatUserMuteMap;

    protected String mMainSeatUserId;

    protected Set<String> mSeatUserSet;
    protected RoomSetDialogFragment setRoomDialogFragment;
    protected Map<String, Boolean> seatMuetMap;
    /**
     * Not final, so the nine-seat limit can be changed at runtime by subclasses or later code.
     */
    protected int MAX_SEAT_SIZE = 9;
    private boolean mIsMainSeatMute;
    private boolean mIsSeatInitSuccess;
    private boolean isInitSeat;
    private boolean mIsEnterRoom;
    private String mOwnerId;

    private boolean isHost;
    private String avatarUrlleft;
    private String nameLeft;
    private String nameRight;
    private String avatarUrlRight;

    /**
     * Starts at -1, which lies outside any valid seat index.
     */
    private int mSelfSeatIndex = -1;
    private List<String> lmapplyids = new ArrayList<>();
    private List<TRTCVoiceRoomDef.UserInfo> listmember = new ArrayList<>();

    private int anchorLinkMicStatus;
    private DetailConnectVoiceDialog mDetailConnectVoiceDialog;
    private LianmaiDialog lianmaiDialog;
    private LiveLinkMicSettingDialog liveLinkMicSettingDialog;
    private RefreshReplyLinkmicMsg.RefreshReplyLinkmic.LinkMicData mLinkMicData;

    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;

    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;

    @BindView(R.id.effectview)
    EffectControlView mEffectControlView;

    private String sharpness = "1";

    /**
     * Default beauty settings applied until the user changes them in the beauty panel.
     */
    private int mBeautyStyle = 0;
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    /**
     * Preview starts mirrored and on the front camera.
     */
    private boolean isMirroring = true;
    private boolean isFrontCamera = true;

    /**
     * These flags are kept as strings compared with values such as "0" and "1", not as booleans.
     */
    private String roomType = "0";
    private String alreadyInHailiaoRoom = "0";
    protected String room_model;

    @BindView(R.id.ivSendAgain)
    ImageView ivSendAgain;
    @BindView(R.id.sbSendAgain)
    CircleSeekBar sbSendAgain;

    @BindView(R.id.flSendAgain)
    View flSendAgain;
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.ivSixin)
    ImageView ivSixin;
    @BindView(2131363278)
    CircleImageView mImgHead;

    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    private HashMap<String, TRTCVoiceRoomDef.UserInfo> allSeatUser = new HashMap<>();
    private int progresswidth = 0;

    private V2TXLivePusher mLivePusher;
    private V2TXLivePlayer mLivePlayer2 = null;
    private V2TXLivePlayer mLivePlayer = null;
    private boolean mVideoPublish;

    private boolean isBeLive = false;

    String side01 = "";
    String checkSide = "";
    String side02 = "";
    private boolean countdown = false;

    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();

    private boolean mOnFirstCreate = true;
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();

    PkResult pkResult;

    private View mLrcView;
    private RecordLrcView mRecordLrcView;
    private boolean mIsPlaying = false;
    private float currentPosition;

    @BindView(R.id.ll_chat)
    LinearLayout llchat;

    private int mScreenWidth;
    private String type_val, type1;
    private String musicId;
    private String mMusicLink;
    private String mMusicLrc;
    private OkDownload mOkDownload;
    private DownloadTask mDownloadTask;
    private SettingSoundEffectDialog mSettingSoundEffectDialog;
    private BeautyDialogFragment beautyDialogFragment;
    private BeautyStickersDialogFragment beautyStickersDialogFragment;
    private LivePopBeautyListAdapter livePopBeautyListAdapter;
    private PopupWindow myPop;
    private PopupWindow pw;
    View pwView;

    AnimatorSet mBreathAnimatorSet;
    private String beautyStats = "0";
    MediaPlayer mMediaPlayer;

    private String liveUserId = "";
    private String liveAvatar = "";
    private String liveUserName = "";
    private boolean liveFollow = false;
    private List<GameBean> gameBeanList;
    private String roomNewId = "";
    private String hailiao_chanel = "0";
    private String auto_invitation = "0";
    private String endType;
    private Noble noble;

    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;

    @BindView(R.id.img_hi_chat_icon)
    ImageView imgHiChatIcon;

    @BindView(R.id.tv_hi_chat_play)
    TextView tv_hi_chat_play;
    private HiChatViewModel hiChatViewModel;

    private String mPullUrl;
    private Context mContext;
    private int mMessageColorIndex;
    private String ConnectionIsApproved = "1";
    private CountDownTimer sendAgainTimer;
    private int itemPosTemp = 1;

    /**
     * True by default, so the room is torn down unless something clears this flag first.
     */
    private boolean destroyRoom = true;
    /**
     * The listener updates ivSixin directly, so it must only receive callbacks while that view is
     * bound.
     */
    private V2TIMConversationListener conversationListener = new V2TIMConversationListener() {
        @Override
        public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
            super.onTotalUnreadMessageCountChanged(totalUnreadCount);
            // The private-message icon shows the checked state whenever any conversation has
            // unread messages, and the unchecked state only when the total is zero.
            ivSixin.setImageResource(totalUnreadCount > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
        }
    };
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
    private ArrayList<RefreshRedPacketMsg> mRedPacketInfoList = new ArrayList<>();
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
            mLivePusher.snapshot();
        }

        @Override
        public void onClickSongAgain() {
            SongAgainDialog dialog = new SongAgainDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("type", 0);
            dialog.setArguments(bundle);
            // Singing again hands the same pusher and music link back to the lyrics view, so the
            // song restarts without a new download.
            dialog.setAgainListener(() -> {
                mRecordLrcView.setTXLivePusher(mLivePusher, mMusicLink);
                dialog.dismiss();
            });
            // The dialog is created fresh on each click, so this branch normally shows it; the
            // dismiss path only runs if it is already attached.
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
            // Ending the song releases the shared media player, hides the lyrics and marks the
            // music as reset before stopping pusher playback.
            dialog.setAgainListener(() -> {
                MediaPlayerUtils.getInstance().release();
                // mRecordLrcView is not bound by the view binder, so it can still be null when no
                // song view has been set up.
                if (mRecordLrcView != null) {
                    mRecordLrcView.setVisibility(View.GONE);
                    mRecordLrcView.isPlaying(false);
                }
                // The flag lets the next song start from a clean state rather than resume the
                // previous one.
                mIsMusicReset = true;
                mLivePusher.getAudioEffectManager().stopPlayMusic(10);
                // Removing the task drops any pending or finished download for the ended song;
                // there may be none if nothing was downloaded.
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
            // Playback finishing only hides the lyrics view; pusher music and the download task
            // are left as they are.
            if (mRecordLrcView != null) {
                mRecordLrcView.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected void initView() {
        super.initView();
        initHandler();
        // Each initView starts with video publishing marked as off.
        mVideoPublish = false;

        // The screenshot service starts only on API 21 and above, and only once per activity,
        // because the intent is kept and checked for null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService == null) {
                shotScreenService = new Intent(this, ShotScreenService.class);
                startService(shotScreenService);
            }
        }
        // The shopping button appears only when the shop status is 1, no PK is in progress and the
        // goods window switch is on. Otherwise it is removed from layout.
        iv_live_shopping.setVisibility(MyApplication.getInstance().getShopStats() == 1 && !isPkstate &&
                AppInitDataUtil.Companion.getInstant().getGoodsWindowSwitch() ? View.VISIBLE : View.GONE);
        // The factory creates a new instance on each call rather than taking one from the
        // activity's ViewModel store. The view model is therefore not kept across recreation.
        hiChatViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(HiChatViewModel.class);
        // These collections are created here rather than at declaration, so they stay null until
        // initView runs.
        mMsgEntityList = new ArrayList<>();
        mMemberEntityList = new ArrayList<>();
        mMemberEntityMap = new HashMap<>();

        mTakeSeatInvitationMap = new HashMap<>();

        // mSeatInfoMap is not created here and stays null until assigned elsewhere.
        mPickSeatInvitationMap = new HashMap<>();

        iv_micphone.setImageResource(R.mipmap.icon_live_say);
    }

    /**
     * -1 marks that no invite position has been chosen yet.
     */
    int mInvitePosition = -1;

    /**
     * One pending seat invitation: the invited user and the seat index they are asked to take.
     */
    private static class SeatInvitation {
        String inviteUserId;
        int seatIndex;
    }

    private Map<Integer, String> mSeatInfoMap;
    /**
     * Keyed by a string that maps each pending pick-seat invitation to its user and seat.
     */
    private Map<String, SeatInvitation> mPickSeatInvitationMap;
}
