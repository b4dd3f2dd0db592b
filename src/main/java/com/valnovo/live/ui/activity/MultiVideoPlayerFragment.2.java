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
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.NumberUtils;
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

public class MultiVideoPlayerFragment extends ShowLiveFragmentBase implements ITXLivePlayListener, IEventBus, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener {
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;

    protected int mCurrentRole;
    protected TRTCVoiceRoom mTRTCVoiceRoom;
    protected int mRoomId;
    protected String mUserName;
    protected String mUserAvatar;
    protected int mAudioQuality;
    protected String mSelfUserId;
    protected String mStreamId;
    protected List<MemberEntity> mMemberEntityList;
    protected Map<String, MemberEntity> mMemberEntityMap;
    protected List<MsgEntity> mMsgEntityList;
    protected boolean mNeedRequest;
    protected Map<String, Boolean> seatMuetMap;
    private MediaProjectionManager mediaProjectionManager;

    private Map<String, Integer> mInvitationSeatMap;

    @BindView(R.id.iv_live_goods)
    ImageView iv_live_goods;
    @BindView(R.id.iv_sixin)
    ImageView ivSixin;
    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;
    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianmai;
    @BindView(R.id.iv_hi_chat_voice)
    ImageView ivHiChatVoice;
    @BindView(R.id.iv_hi_chat_more)
    ImageView ivHiChatMore;
    @BindView(R.id.iv_hi_chat_icon)
    ImageView ivHiChatLianmai;
    @BindView(R.id.tv_hi_chat_lianmai_number)
    TextView tvLianMai;
    @BindView(R.id.progress_group)
    View mProgressBar;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.iv_bgLoading1)
    LoadUrlImageView ivBgLoading;
    @BindView(R.id.rl_pk_list)
    RelativeLayout rlPkList;
    @BindView(R.id.tv_hi_chat_play)
    TextView tvHiChatPlay;
    private V2TXLivePlayer mLivePlayer, mLivePlayer02;
    private boolean isBeLive, isPay;
    private float currentPosition;
    private int progresswidth;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;

    private String isShowTurntable;
    private boolean mIsSeatInitSuccess;
    private boolean mIsTakingSeat;
    private VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;

    private boolean isHiChat;
    private int seatApply;

    private Map<Integer, String> mSeatInfoMap;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected List<TRTCVoiceRoomDef.UserInfo> seatChangeList;

    private String hailiao_chanel;
    private int itemPos;

    private HiChatViewModel hiChatViewModel;
    private boolean isHost;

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
                    // The data field is read as an Integer. Only 0 shows the first-charge icon,
                    // and any other value hides it. getFirstCharge runs either way, but its dialog
                    // needs the icon to be visible.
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
        // total_score must parse as a float. The converted amount goes to both the hot label and
        // the child's total score before the layout refreshes its hot values.
        childByUserId.tvHot.setText(NumberUtils.amountConversion(Float.parseFloat(total_score)));
        childByUserId.setTotalScore(NumberUtils.amountConversion(Float.parseFloat(total_score)));
        customLayout.refreshHotValue();

        if (!isHiChat) return;
        if (seatChangeList == null || seatChangeList.size() == 0) return;

        for (int i = 0; i < seatChangeList.size(); i++) {
            TRTCVoiceRoomDef.UserInfo item = seatChangeList.get(i);
            if (item != null && TextUtils.equals(item.getUserId(), user_id)) {
                seatChangeList.get(i).setTotal_score(total_score);
                // Channel "0" redraws the whole seat list through hcSeatRadioLink. Other channels
                // refresh only the changed adapter row. The loop stops at the first seat matching
                // user_id.
                if ("0".equals(hailiao_chanel)) {
                    hcSeatRadioLink.updateUI(seatChangeList);
                } else {
                    mVoiceRoomSeatAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    private FirstChargeBean firstChargeBean;
    //首冲弹框
    private void getFirstCharge(){
        AppApiService.getInstance().firstCharge(new NetObserver<BaseResponse<Object>>(getContext(),false) {
            @Override
            public void disposable(Disposable disposable) {

            }

            @Override
            public void onSuccess(BaseResponse<Object> entity) {
                String beanToJson = GsonUtils.getInsatance().beanToJson(entity.getData());

                if (!TextUtils.isEmpty(beanToJson)) {

                    firstChargeBean = GsonUtils.getInsatance().jsonTobean(beanToJson, FirstChargeBean.class);

                    // The stored "firstChargeJoinRoom" flag defaults to true and is set to false
                    // once the dialog shows, so the dialog appears at most once until the flag is
                    // reset.
                    boolean isJoinRoom = SPUtils.getInstance().getBoolean("firstChargeJoinRoom", true);

                    if (isVisible() && imgFirstCharge!=null && imgFirstCharge.getVisibility() == View.VISIBLE && isJoinRoom && isVisible()) {
                        // The dialog is posted 2000 ms later, so visibility and the activity's
                        // destroyed or finishing state are checked again inside run().
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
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



    @Override
    public void initCreateView() {
        // The view model is created and user data requested before super.initCreateView() runs.
        hiChatViewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()).create(HiChatViewModel.class);
        hiChatViewModel.getUserData(getUserID(), true);

        super.initCreateView();

        try {
            // Any exception from initHandler is caught and printed, so view setup continues
            // without it.
            initHandler();
        }catch (Exception e){
            e.printStackTrace();
        }
        Log.e("哈哈哈哈========","我又来了");

        // The seat, member and message collections are created only for hi-chat rooms. Other rooms
        // leave them null.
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

        // Players are created only when absent, so they are reused if this method runs again. The
        // second player starts with its audio paused.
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

        // The screenshot service is started at most once per fragment, tracked by
        // shotScreenService, and only on API 21 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (shotScreenService == null) {
                shotScreenService = new Intent(mthis, ShotScreenService.class);
                mthis.startService(shotScreenService);
            }
        }
        tvHiChatPlay.setVisibility(isHiChat ? View.VISIBLE : View.GONE);
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(new V2TIMValueCallback<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // Any unread count above zero selects the checked private-message icon.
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

    private V2TIMConversationListener conversationListener;

    @Override
    protected void hailiaoCheatDownSeat() {
        super.hailiaoCheatDownSeat();
        MyApplication.getInstance().getProperty("hailiao_action_id");
    }

    @Override
    protected void hailiaoShowMsg() {
        super.hailiaoShowMsg();
        showUserInfoDialog(MyApplication.getInstance().getProperty("hailiao_action_id"), false);
    }

    @Override
    protected void hailiaoRequestLimai(int pos) {
        super.hailiaoRequestLimai(pos);

        // When seat applications are on (seatApply == 1) or every seat is taken, the user goes to
        // the channel screen instead, and no seat is picked here.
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
        // itemPos is a field, so this and the permission callback below use whatever value it
        // holds when they run. Channel "0" always targets index 1. Other channels take the
        // caller's pos, or the first empty seat when pos is -1.
        TRTCVoiceRoomDef.UserInfo seat = seatChangeList.get(itemPos);

        // A seat held by someone other than the host, or a closed seat, cannot be taken, so the
        // request stops before asking for the microphone.
        if (seat != null && seat.isUsed() && !seat.isHost()) {
            return;
        }
        if (seat.isClose()) {
            return;
        }

        PermissionUtils.permission("MICROPHONE").callback(new PermissionUtils.FullCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

                // With role 20 the grant only logs. Every other role takes the seat at itemPos
                // once the microphone is allowed.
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

    private void showTakingSeatLoading(boolean loading) {
        mIsTakingSeat = loading;
        mProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Message 1001 is posted to fire 2000 ms later. Ending the loading state removes it, so it
        // is delivered only if loading is still on after 2 s.
        if (loading) mHandler.sendEmptyMessageDelayed(1001, 2000);
        else mHandler.removeMessages(1001);
    }

    private void enterHailiaoRoom() {
        tvLianMai.setText(StringUtils.getString(R.string.disconnect));
        tvLianMai.setTag(itemPos + "");
        ivHiChatLianmai.setImageResource(R.mipmap.icon_station_hang);
        // Role 21 and a cleared seat-init flag are set before entering, so callbacks during entry
        // see the new state.
        mIsSeatInitSuccess = false;
        mCurrentRole = 21;
        mTRTCVoiceRoom.setSelfProfile(mUserName, mUserAvatar, null);
        // roomId must be a numeric string, because Integer.valueOf throws on anything else.
        mRoomId = Integer.valueOf(roomId);
        L.INSTANCE.e("hailiao1----enterHailiaoRoom");
        mTRTCVoiceRoom.enterRoom(mRoomId, mStreamId, (code, msg) -> {
            L.INSTANCE.e("hailiao-----enterHailiaoRoomonCallback: " + code + msg);
            // Only code 0 counts as a successful entry. Audio quality is applied before taking the
            // seat at itemPos, and any other code is only logged.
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

    private void initGetTurntableType() {
        AppApiService.getInstance().getTurntableYype(null, new NetObserver<BaseResponse<List<TurntableType>>>(mthis, false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is added to the composite disposable so it can be disposed
                // along with the others.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<List<TurntableType>> entity) {

                // An empty turntable list sets isShowTurntable to "N". A non-empty list leaves it
                // unchanged.
                if (entity.getData().size() == 0)
                    isShowTurntable = "N";
            }

            @Override
            public void onError(int code, String errMsg) {

            }
        });
    }

    public void onLiveEnd() {
        isBeLive = false;
        isPay = false;
        currentPosition = 0;
        progresswidth = 0;
        // Playback state resets to its starting values and isFirstConnect is set back to true
        // before playback ends. The chat list is then emptied.
        isFirstConnect = true;
        videoPlayerEnd();
        mChatListAdapter.getData().clear();
        mChatListAdapter.notifyDataSetChanged();
    }
}
