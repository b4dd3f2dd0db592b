package com.valnovo.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.anim.TCSwipeAnimationController;
import com.valnovo.live.api.AppApiService;
import com.valnovo.live.api.NetObserver;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.entity.response.bean.MemberEntity;
import com.valnovo.live.service.ShotScreenService;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.activity.HiChatJumpChannelActivity;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoom;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.model.impl.base.TXUserInfo;
import com.valnovo.live.ui.hichat.viewmodel.HiChatViewModel;
import com.valnovo.live.ui.hichat.widget.msg.MsgEntity;
import com.valnovo.live.ui.live.entity.TurntableType;
import com.valnovo.live.ui.other.dialog.FirstChargeDialog;
import com.valnovo.live.ui.other.entity.FirstChargeBean;
import com.valnovo.live.utils.GsonUtils;
import com.valnovo.live.utils.L;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMConversationListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.IEventBus;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePlayListener;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live room screen that plays the stream through two players and, when isHiChat is set, also runs
 * a voice chat room with seats. It also shows the IM unread state on the private message icon.
 */
public class VideoPlayerFragment extends ShowLiveFragmentBase implements LiveLinkView.LiveLinkViewListener, ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    /**
     * 直播流
     */
    private V2TXLivePlayer mLivePlayer;
    /**
     * 直播流
     */
    private V2TXLivePlayer mLivePlayer02;
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;//连线的窗口
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.progress_group)
    View mProgressBar;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.iv_hi_chat_more)
    ImageView ivHiChatMore;
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;
    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;
    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianmai;
    @BindView(R.id.iv_sixin)
    ImageView ivSixin;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;
    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;
    @BindView(R.id.rl_pk_list)
    RelativeLayout rlPkList;
    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;
    protected Map<String, Boolean> seatMuetMap;

    protected List<MsgEntity> mMsgEntityList;
    protected List<MemberEntity> mMemberEntityList;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected String mSelfUserId;            //自己的userId
    protected String mUserName;              //自己的用户名
    protected String mUserAvatar;            //自己的头像
    protected String mStreamId;
    protected int mRoomId;                   //房间号
    protected int mCurrentRole;              //角色，主播或观众
    protected int mAudioQuality;             //音频质量
    protected boolean mNeedRequest;
    protected Map<String, MemberEntity> mMemberEntityMap;    //用户的id通过map储存
    protected Map<String, Boolean> mSeatUserMuteMap;         //用户的mute状态
    private Map<String, Integer> mInvitationSeatMap;             //邀请的用户
    private Map<Integer, String> mSeatInfoMap;               //seat所处的index和用户的
    private boolean mIsTakingSeat;
    private boolean mIsSeatInitSuccess;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    private MediaProjectionManager mediaProjectionManager;
    private FirstChargeBean firstChargeBean;
    private HiChatViewModel hiChatViewModel;
    private String hailiao_chanel;
    private int itemPos;
    private boolean isBeLive;
    private boolean isPay;
    private float currentPosition;
    private int progresswidth;
    private String isShowTurntable;
    private int seatApply;
    private boolean isHost;

    /**
     * Fetches first charge data and may show the first charge dialog; errors are ignored and the
     * disposable is not tracked.
     */
    private void getFirstCharge() {
        AppApiService.getInstance().firstCharge(new NetObserver<BaseResponse<Object>>(getContext(), false) {
            @Override
            public void disposable(Disposable disposable) {
            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                // The data arrives typed as Object, so it goes back to JSON and is parsed as
                // FirstChargeBean; an empty JSON string leaves the previous bean in place.
                String jsonBean = GsonUtils.getInsatance().beanToJson(entity.getData());
                if (!TextUtils.isEmpty(jsonBean)) {
                    firstChargeBean = GsonUtils.getInsatance().jsonTobean(jsonBean, FirstChargeBean.class);
                    boolean first = SPUtils.getInstance().getBoolean("firstChargeJoinRoom", true);
                    // The dialog is only queued when the fragment is visible, the first charge
                    // icon is shown and the "firstChargeJoinRoom" flag is still true, so it
                    // appears at most once per stored preference set.
                    if (VideoPlayerFragment.this.isVisible() && imgFirstCharge != null && imgFirstCharge.getVisibility() == View.VISIBLE && first) {
                        if (isVisible()) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // After the 2000 ms delay the fragment or activity may be
                                    // gone, so visibility and activity state are checked again
                                    // before showing.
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
            initHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("哈哈哈哈========", "我又来了");
        // Seat, member and message maps exist only in voice chat mode; they stay null otherwise.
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
                // Seat taps on the radio link view go through onItemClick, the same entry the seat
                // adapter uses.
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
        // Players are created once and reused if initCreateView runs again.
        if (mLivePlayer == null) {
            mLivePlayer = new V2TXLivePlayerImpl(mthis);
        }

        if (mLivePlayer02 == null) {
            mLivePlayer02 = new V2TXLivePlayerImpl(mthis);
            // The second player starts with audio paused, so only the first player is heard.
            mLivePlayer02.pauseAudio();
        }
        mediaProjectionManager = (MediaProjectionManager) mthis.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        ivBgLoading.setVisibility(View.VISIBLE);
        L.INSTANCE.e("ivBgLoading");
        mTCSwipeAnimationController = new TCSwipeAnimationController(mthis);
        mTCSwipeAnimationController.setAnimationView(viewLiveContent);
        // The screenshot service is started at most once per fragment while shotScreenService is
        // null; media projection requires API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && shotScreenService == null) {
            shotScreenService = new Intent(mthis, ShotScreenService.class);
            mthis.startService(shotScreenService);
        }
        tvHiChatPlay.setVisibility(isHiChat ? View.VISIBLE : View.GONE);

        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // The callback can arrive after the fragment is detached or the view is unbound,
                // so nothing is touched then.
                if (getActivity() == null || !isAdded() || ivSixin == null) {
                    return;
                }
                // Any count above zero shows the checked icon; zero shows the unchecked one.
                ivSixin.setImageResource(aLong > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
            }

            @Override
            public void onError(int i, String s) {

            }
        });
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
        getGame();

    }

    /**
     * Defaults to false, in which case initCreateView skips all voice chat setup.
     */
    private boolean isHiChat;

    @Override
    protected void hailiaoCheatDownSeat() {
        super.hailiaoCheatDownSeat();
        MyApplication.getInstance().getProperty("hailiao_action_id");

    }

    @Override
    protected void hailiaoShowMsg() {
        super.hailiaoShowMsg();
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
        // When seatApply is 1 or every seat is taken, the user is sent to the jump channel screen
        // instead of taking a seat.
        if (seatApply == 1 || mVoiceRoomSeatAdapter.isFullSeat()) {
            Intent intent = new Intent(getActivity(), HiChatJumpChannelActivity.class);
            intent.putExtra("roomId", roomId);
            intent.putExtra("from", "user");
            startActivity(intent);
        } else {
            // Channel "0" always uses seat 1, ignoring the requested item.
            if (hailiao_chanel.equals("0")) {
                itemPos = 1;
            } else {
                // An item of -1 picks the first empty seat from the adapter.
                if (item == -1) {
                    //随机上麦
                    itemPos = mVoiceRoomSeatAdapter.getEmptyPosition();
                } else {
                    itemPos = item;
                }
            }
            L.INSTANCE.e("itemPos:" + itemPos);
            L.INSTANCE.e("seatChangeList:" + seatChangeList);
            // itemPos indexes seatChangeList directly, so it has to be inside the list.
            TRTCVoiceRoomDef.UserInfo userInfo = seatChangeList.get(itemPos);
            // A seat already used by someone other than the host cannot be taken.
            if (userInfo != null && userInfo.isUsed() && !userInfo.isHost()) {
                return;
            }
            // A closed seat cannot be linked to.
            if (userInfo.isClose()) {
                //不可连麦
                return;
            }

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
        // mIsTakingSeat mirrors whether the loading view is shown.
        mIsTakingSeat = isShowloading;
        mProgressBar.setVisibility(isShowloading ? View.VISIBLE : View.GONE);
        if (isShowloading) {
            // Message 1001 is posted with a 2000 ms delay while loading; removing it when loading
            // ends keeps a stale 1001 from firing.
            mHandler.sendEmptyMessageDelayed(1001, 2000);
        } else {
            mHandler.removeMessages(1001);
        }
    }

    private void enterHailiaoRoom() {
        tvLianMai.setText(StringUtils.getString(R.string.disconnect));
        // The tag keeps the seat index as a string for later use by the link button.
        tvLianMai.setTag("" + itemPos);
        ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
        mIsSeatInitSuccess = false;
        // Role becomes 21 before entering, so the label and role are set even if entering fails.
        mCurrentRole = 21;
        mTRTCVoiceRoom.setSelfProfile(mUserName, mUserAvatar, null);
        //进入房间
        mRoomId = Integer.valueOf(roomId);
        L.INSTANCE.e("hailiao1----enterHailiaoRoom");
        mTRTCVoiceRoom.enterRoom(mRoomId, mStreamId, (code, message) -> {
            L.INSTANCE.e("hailiao-----enterHailiaoRoomonCallback: " + code + message);
            // Code 0 means the room was entered; only then is audio quality set and the seat at
            // itemPos taken.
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
                // Tracked in the composite so the request can be disposed together with the
                // fragment.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TurntableType>> entity) {
                // Only an empty list changes the flag, to "N"; a non-empty list leaves
                // isShowTurntable as it was.
                if (entity.getData().size() == 0) {
                    isShowTurntable = "N";
                }
            }

            @Override
            public void onError(int code, String msg) {

            }
        });

    }


    /**
     * Clears paid state and progress and sets isFirstConnect so the next connection is treated as
     * the first one.
     */
    public void onLiveEnd() {
        isBeLive = false;
        isPay = false; //付费直播结束标识
        currentPosition = 0;
        progresswidth = 0;
        isFirstConnect = true;
        videoPlayerEnd();
        // Chat history is cleared in place and the adapter refreshed so the ended stream's
        // messages are not shown.
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();

    }

    private V2TIMConversationListener conversationListener;

}
