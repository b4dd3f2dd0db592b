package com.valnovo.live.ui.activity;
import android.app.Service;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.blankj.utilcode.util.StringUtils;
import com.valnovo.live.R;
import com.valnovo.live.application.MyApplication;
import com.valnovo.live.config.Constants;
import com.valnovo.live.entity.GoodsCouponModel;
import com.valnovo.live.entity.response.bean.BeautyParams;
import com.valnovo.live.entity.response.bean.CreateRoomBean;
import com.valnovo.live.entity.response.bean.Noble;
import com.valnovo.live.ui.adapter.LivePopBeautyListAdapter;
import com.valnovo.live.ui.adapter.base.BaseAdapter;
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.ContributeRankDialogFragment;
import com.valnovo.live.ui.hichat.HiChatRadioLinkView2;
import com.valnovo.live.ui.hichat.adapter.VoiceRoomSeatAdapter;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDef;
import com.valnovo.live.ui.hichat.model.TRTCVoiceRoomDelegate;
import com.valnovo.live.ui.hichat.widget.SelectMemberView;
import com.valnovo.live.ui.live.entity.Good;
import com.valnovo.live.utils.DensityUtils;
import com.valnovo.live.utils.GlideUtil;
import com.valnovo.live.utils.L;
import com.valnovo.live.view.BeautyControlView;
import com.valnovo.live.view.CustomRelativeLayout;
import com.valnovo.live.view.new_view.LiveGoodsCouponWindowView;
import com.valnovo.live.view.new_view.LiveGoodsWindowView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.valnovo.live.widget.MultiLiveLinkUser;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.rtmp.ITXLivePushListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class MultiLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener, ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener, XExecutor.OnAllTaskEndListener, TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private static final String TAG = MultiLiveActivity.class.getSimpleName();

    /**
     * Call-state listener that pauses the pusher's video and audio while a call rings or is
     * active, and resumes both once the phone is idle again.
     */
    private class TXPhoneStateListener extends PhoneStateListener {
        /**
         * Held weakly so this listener never keeps the pusher alive; once the pusher is collected,
         * every call-state change is ignored.
         */
        WeakReference<V2TXLivePusher> mPusher;

        public TXPhoneStateListener(V2TXLivePusher pusher) {
            mPusher = new WeakReference<>(pusher);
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
                        // Video is paused before audio here, and on resume audio comes back before
                        // video.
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

    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianMai;

    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;
    @BindView(R.id.tv_hi_chat_play)
    TextView tv_hi_chat_play;
    @BindView(R.id.ivSixin)
    ImageView ivSixin;
    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;
    @BindView(R.id.customLayout)
    CustomRelativeLayout customLayout;
    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;
    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    protected String mRoomName;
    protected String mRoomCover;
    protected boolean mNeedRequest;
    protected Map<String, Boolean> seatMuetMap;
    protected int MAX_SEAT_SIZE = 9;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected int mAudioQuality;
    @BindView(R.id.rv_seat)
    RecyclerView                        mRvSeat;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;
    @BindView(R.id.iv_live_beautify)
    ImageView          ivLiveMeiYan;
    private int                        mScreenWidth;
    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView   ivBgLoading;
    private OkDownload mOkDownload;
    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;
    @BindView(R.id.iv_live_shopping)
    ImageView          iv_live_shopping;//商品按钮
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;//礼物
    @BindView(R.id.iv_micphone)
    ImageView iv_micphone;
    @BindView(R.id.lv_goods_coupon_window)
    LiveGoodsCouponWindowView lvGoodsCouponWindow;
    @BindView(R.id.lv_goods_window)
    LiveGoodsWindowView lvGoodsWindow;
    private boolean isHost;
    private V2TXLivePusher mLivePusher;
    private String mPullUrl;
    private Map<Integer, String> mSeatInfoMap;
    private Noble noble;
    /**
     * Defaults below apply when the bundle carries no value or no beauty parameters.
     */
    private String sharpness = "1";
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    private boolean isFrontCamera = true;
    private String roomType = "0";
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();
    /**
     * Kept in step with the level fields above through the chained assignments in initData.
     */
    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();
    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();
    private String beautyStats = "0";
    private String hailiao_chanel = "0";
    private String auto_invitation = "0";

    @Override
    protected void initData() {
        super.initData();
        //获取屏幕宽度
        float screenWidth = DensityUtils.INSTANCE.getWidthInPx(this);
        Log.e("android屏幕===", screenWidth + "/n" + DensityUtils.INSTANCE.px2dip(this, screenWidth));
        userType = "Anchor";
        Bundle bundle = getIntent().getExtras();
        Log.d("hailiao", "bundle" + bundle);
        // Without extras there is no room to show, so the activity shows an error, logs a code and
        // closes before touching any view state.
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
        if (!isHiChat) {//视频聊天
            // Only "1" attaches the beauty view; "2" and any other value add nothing.
            if ("1".equals(beautyStats)) {

                //集成代码
                BeautyManage.getInstance().addContentView(this);
            } else if ("2".equals(beautyStats)) {
            }
            CreateRoomBean createRoom = bundle.getParcelable("createRoom");
            if (createRoom == null) {
                MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.startliveerror));
                localLog("592");
                finish();
                return;
            }
            noble = createRoom.getNoble();
            mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
            mPullUrl = createRoom.getRoom().getPull();
            pk_conf = createRoom.getPk_conf();
            roomType = bundle.getString("roomType", "0");// 房间类型
            sharpness = bundle.getString("sharpness", "1");// 清晰度
            // Bundle.getBoolean returns false when the key is absent, so the field's default of
            // true is replaced by a rear camera in that case.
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
            mRoomCover = bundle.getString("backgroundcover", "https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover2.png");
            seatApply = roomBean.getSeat_apply();
            L.INSTANCE.e("seatApply" + seatApply);
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));
            //美颜参数：
            BeautyParams beauty = bundle.getParcelable("beauty");
            if (beauty != null) {
                // Each chained assignment keeps the local level and mBeautyParams equal.
                mBeautyLevel = mBeautyParams.mBeautyProgress = beauty.mBeautyProgress;
                mRuddyLevel = mBeautyParams.mRuddyProgress = beauty.mRuddyProgress;
                mWhiteningLevel = mBeautyParams.mWhiteProgress = beauty.mWhiteProgress;
                mFilterIdx = mBeautyParams.mFilterIdx = beauty.mFilterIdx;
                mFilterMixLevel = mBeautyParams.mFilterMixLevel = beauty.mFilterMixLevel;
            }

            // Both windows start hidden; showGrassWindow and showCoupon make them visible only
            // when the parsed data qualifies.
            lvGoodsWindow.setVisibility(View.GONE);
            lvGoodsCouponWindow.setVisibility(View.GONE);

            String goodsJson = bundle.getString("goods_activity", "");
            bundle.getString("coupon_activity", "");
            Good goodBean = GsonUtils.fromJson(goodsJson, Good.class);//商品
            GoodsCouponModel.GoodsCouponDataModel couponBean = GsonUtils.fromJson(goodsJson, GoodsCouponModel.GoodsCouponDataModel.class);//优惠券
            // A failure while filling either window is caught here, so room setup still reaches
            // the player start below.
            try {
                showGrassWindow(goodBean, createRoom.getAnchor().getUser_id());
                showCoupon(couponBean);//优惠券
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The chat server address is kept in static AppConfig fields and is shared beyond this
            // activity.
            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();

            initLiveTencentPlay();
        } else {
            //语音聊天
            mTvApplyConnectVoice.setText(StringUtils.getString(R.string.waiting_lian_mai));
            CreateRoomBean createRoom = bundle.getParcelable("createRoom");
            if (createRoom == null) {
                MyToast.INSTANCE.show(MultiLiveActivity.this, StringUtils.getString(R.string.startliveerror));
                localLog("650");
                finish();
                return;
            }
            noble = createRoom.getNoble();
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
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(auto_invitation));
            anchorUid = anchorBean.getUser_id();
            barrageFee = roomBean.getBarrage();
            title = roomBean.getTitle(); // 房间标题
            guardId = guardBean.getGuard_uid();
            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();

            // Audio quality defaults to 3 when the bundle has no value.
            mAudioQuality = bundle.getInt("audio_quality", 3);
            // Default name is the room id followed by "room", e.g. id "123" gives "123room".
            mRoomName = bundle.getString("room_name", roomId + "room");
            mRoomCover = bundle.getString("room_cover", "https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover1.png");
            hailiao_chanel = bundle.getString("hailiao_chanel", "0");  // 聊天室 麦位

            // The seat maps and list are rebuilt on every entry to the voice room.
            mSeatUserMuteMap = new HashMap<>();
            seatMuetMap = new HashMap<>();
            seatChangeList = new ArrayList<>();
            mSeatInfoMap = new HashMap<>();
            // Channel "0" has 2 seats; every other channel value has 9.
            if (hailiao_chanel.equals("0")) {
                this.MAX_SEAT_SIZE = 2;
            } else {
                this.MAX_SEAT_SIZE = 9;
            }
            // One empty seat per index, from 0 to MAX_SEAT_SIZE - 1, so the list already has a
            // slot for every seat before the seat info is applied and the adapter is built.
            for (int i = 0; i < this.MAX_SEAT_SIZE; i++) {
                TRTCVoiceRoomDef.UserInfo userInfo = new TRTCVoiceRoomDef.UserInfo();
                userInfo.setIndex(i);
                seatChangeList.add(userInfo);
            }
            if (roomExist) {
                setAllSeatInfo();
            } else {
                //首次进入直播间
                setAnchorSeatInfo();
            }
            isHost = isHost(anchorBean.getUser_id());
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));
            mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(this, seatChangeList, this);
            // The grid has 4 spans. On channel "0" each seat takes 2, giving two seats per row.
            // Otherwise seat 0 fills a whole row and the others take 1 each: with 9 seats, 1 + 4 +
            // 4.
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
            // The seat list is stored as text on the application before the refresh event is
            // posted.
            MyApplication.getInstance().setProperty("list_2", seatChangeList.toString());
            EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
            GlideUtil.getInstance().loadLiveUrlNoDefaultImg(this, mRoomCover, ivBgLoading, R.mipmap.image_placeholder_long_2);
            // Channel "2" shows the seat grid instead of the radio link view. Channel "0" does the
            // reverse, and other values keep the layout's default visibility.
            if ("2".equals(hailiao_chanel)) {
                hcSeatRadioLink.setVisibility(View.GONE);
                mRvSeat.setVisibility(View.VISIBLE);
            }
            // Channel "0" forces seat applications on, overriding the value from the room and the
            // "auto_invitation" property set above.
            if (hailiao_chanel.equals("0")) {
                seatApply = 1;
                MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(1));
                mRvSeat.setVisibility(View.GONE);
                hcSeatRadioLink.setVisibility(View.VISIBLE);
                hcSeatRadioLink.setClickListen(new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke(Integer integer) {
                        // Taps on the radio link view go through the same seat click handler as
                        // the grid.
                        onItemClick(integer);
                        return null;
                    }
                });
            }
            mWevViewNiuDanji.setVisibility(View.GONE);
            mLConnectUserInfo.setVisibility(View.GONE);
            // Clearing the slider here means the web view setup after fillUI is skipped for voice
            // rooms.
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
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "music_lrc");
        // With a core pool of one thread, lyric and music downloads are processed one at a time.
        mOkDownload.getThreadPool().setCorePoolSize(1);
        //添加所有下载任务结束的监听
        mOkDownload.addOnAllTaskEndListener(this);
        // The pixel width is truncated to an int.
        mScreenWidth = (int) DensityUtils.INSTANCE.getWidthInPx(this);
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
                // The private message icon shows the checked state whenever the unread count is
                // above zero.
                ivSixin.setImageResource(aLong > 0 ? R.mipmap.icon_sixin_check : R.mipmap.icon_sixin_uncheck);
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        V2TIMManager.getConversationManager().addConversationListener(conversationListener);
//        提交获取游戏列表
        getGame();
//        连麦用户增加点击事件
        for (int i = 0; i < 9; i++) {
            ((MultiLiveLinkUser) customLayout.getChildAt(i)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MultiLiveLinkUser t = (MultiLiveLinkUser) view;
                    // Empty link slots have no user id, so taps on them open no card.
                    if (!com.valnovo.live.utils.StringUtils.getInsatance().isEmpty(t.getUserId())) {
                        getLinkUserCard(t);
                    }
                }
            });
        }
    }

    /**
     * The gold area opens the contribution ranking for this anchor and room.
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
        // No coupon, or a coupon with site id 0, keeps the coupon window hidden.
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
        // Posted to the UI thread so it can also be called from a background thread.
        runOnUiThread(() -> {
            if (goodBean != null && goodBean.getGoods_activty() != null) {
                // Only promotion type 1 shows the goods window; other types leave its current
                // visibility unchanged.
                if (goodBean.getGoods_activty().getPromotion_type() == 1) {
                    lvGoodsWindow.setVisibility(View.VISIBLE);
                    lvGoodsWindow.setData(goodBean);//商品种草
                    lvGoodsWindow.setAnchorBean(id);
                }
            }
        });
    }


    @Override
    protected void initListener() {
        super.initListener();
        // Any touch down on the root leaves edit mode. Returning false leaves the event
        // unconsumed, so normal touch handling still runs.
        rlLiveRoot.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                changeEditStatus(false, null);
            }
            return false;
        });
//        监听电话 状态（接电话和未接电话）
        TXPhoneStateListener phoneStateListener = new TXPhoneStateListener(mLivePusher);
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(Service.TELEPHONY_SERVICE);
        // Registered on the application's TelephonyManager, so call-state callbacks are not tied
        // to this activity's context.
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
        // Coupon window clicks are accepted and do nothing.
        lvGoodsCouponWindow.setClickCallBack(index -> null);
    }

}
