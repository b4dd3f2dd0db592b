package com.valnovo.live.ui.activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.valnovo.live.ui.fragment.dialog.BeautyDialogFragment;
import com.valnovo.live.ui.fragment.dialog.LiveRoomLeaderboardDialogFragment;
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
import com.valnovo.live.view.new_view.LiveGoodsCouponWindowView;
import com.valnovo.live.view.new_view.LiveGoodsWindowView;
import com.valnovo.live.view.new_view.MyToast;
import com.valnovo.live.widget.LiveLinkView;
import com.valnovo.live.widget.LoadUrlImageView;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.task.XExecutor;
import com.star.baselibrary.interf.MessageEvent;
import com.star.baselibrary.util.AppConfig;
import com.star.baselibrary.util.GsonUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.demo.videorecord.BeautyManage;
import com.tencent.rtmp.ITXLivePushListener;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Anchor-side live room with two modes chosen by the "isHiChat" extra: a pushed video stream
 * (false) or a voice room with seats (true). Each mode reads the same "createRoom" payload but
 * sets up different views and players.
 */
public class StartLiveActivity extends ShowLiveActivityBase implements LiveLinkView.LiveLinkViewListener,
        ITXLivePushListener, BeautyDialogFragment.OnBeautyParamsChangeListener, LivePopBeautyListAdapter.onPopClickListener,
        XExecutor.OnAllTaskEndListener,
        TRTCVoiceRoomDelegate, VoiceRoomSeatAdapter.OnItemClickListener, SelectMemberView.onSelectedCallback {

    private static final String TAG = StartLiveActivity.class.getSimpleName();


    @BindView(R.id.iv_share)
    ImageView mIvShare;

    @BindView(R.id.l_connect_user_info)
    LinearLayoutCompat mLConnectUserInfo;

    @BindView(R.id.iv_micphone)
    ImageView iv_micphone;
    @BindView(R.id.iv_live_gift)
    ImageView iv_live_gift;

    @BindView(R.id.ivSixin)
    ImageView ivSixin;
    @BindView(R.id.liveLinkView)
    LiveLinkView liveLinkView;
    @BindView(R.id.iv_live_beautify)
    ImageView ivLiveMeiYan;//美颜

    @BindView(R.id.faceunity_control)
    BeautyControlView mBeautyControl;

    @BindView(R.id.rl_beautycontrol)
    View rl_beautycontrol;

    @BindView(R.id.iv_pkenter)
    ImageView ivPkenter;

    @BindView(R.id.iv_live_shopping)
    ImageView iv_live_shopping;

    @BindView(R.id.iv_bgLoading)
    LoadUrlImageView ivBgLoading;

    @BindView(R.id.layout_hi_chat_lianmai)
    LinearLayout layoutHiChatLianMai;
    @BindView(R.id.mTakeSeatInvitationMap)
    TextView TakeSeatInvitationMap;
    @BindView(R.id.hc_seat_radio_link)
    HiChatRadioLinkView2 hcSeatRadioLink;

    @BindView(R.id.rv_seat)
    RecyclerView mRvSeat;
    @BindView(R.id.tv_apply_connect_voice)
    TextView mTvApplyConnectVoice;
    @BindView(R.id.tv_hi_chat_play)
    TextView tv_hi_chat_play;
    @BindView(R.id.lv_goods_window)
    LiveGoodsWindowView lvGoodsWindow;
    @BindView(R.id.lv_goods_coupon_window)
    LiveGoodsCouponWindowView lvGoodsCouponWindow;

    protected String mRoomName;
    protected String mRoomCover;
    protected boolean mNeedRequest;
    protected int mAudioQuality;
    protected VoiceRoomSeatAdapter mVoiceRoomSeatAdapter;
    protected Map<String, Boolean> mSeatUserMuteMap;
    protected Map<String, Boolean> seatMuetMap;
    private Map<Integer, String> mSeatInfoMap;

    protected int MAX_SEAT_SIZE = 9;

    private boolean isHost;
    private String sharpness = "1";
    private int mBeautyLevel = 5;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private int mFilterIdx = 0;
    private int mFilterMixLevel = 5;
    private boolean isFrontCamera = true;
    private OkDownload mOkDownload;
    private String mPullUrl;
    private String roomType = "0";
    private List<TRTCVoiceRoomDef.UserInfo> seatChangeList = new ArrayList<>();

    private int mScreenWidth;
    private Noble noble;

    private BeautyDialogFragment.BeautyParams mBeautyParams = new BeautyDialogFragment.BeautyParams();

    private List<CreateRoomBean.PkConf> pk_conf = new ArrayList<>();
    private String beautyStats = "0";

    private String hailiao_chanel = "0";
    private String auto_invitation = "0";
    @Override
    protected void initData() {
        super.initData();

        float width = DensityUtils.INSTANCE.getWidthInPx(this);
        Log.e("android屏幕===", width + "/n" + DensityUtils.INSTANCE.px2dip(this, width));
        userType = "Anchor";
        Bundle bundle = getIntent().getExtras();
        Log.d("hailiao", "bundle" + bundle);
        // Without extras nothing can be set up, so the screen shows the error toast, logs and
        // closes. The return stops any later use of the bundle.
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
            if ("1".equals(beautyStats)) {
                BeautyManage.getInstance().addContentView(this);
            }else if ("2".equals(beautyStats)) {
            }

            // The beauty button shows only for states "1" and "2"; only "1" also attaches the
            // BeautyManage content view.
            ivLiveMeiYan.setVisibility("2".equals(beautyStats) || "1".equals(beautyStats) ? View.VISIBLE : View.GONE);
            CreateRoomBean data = bundle.getParcelable("createRoom");
            // The rest of this branch dereferences data and its nested room, anchor and activity
            // objects, so a missing payload aborts here.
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

            roomType = bundle.getString("roomType", "0");
            sharpness = bundle.getString("sharpness", "1");
            // Without a default, a missing extra reads as false and replaces the field's initial
            // true.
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
            mRoomCover = bundle.getString("backgroundcover",
                    "https://liteav-test-1252463788.cos.ap-guangzhou.myqcloud.com/voice_room/voice_room_cover2.png");
            seatApply = roomBean.getSeat_apply();
            L.INSTANCE.e("seatApply" + seatApply);
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(seatApply));
            // Each value is copied into both mBeautyParams and the matching level field so the two
            // stay equal. If absent, the levels keep 5, 3, 2, 0 and 5.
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
            // Both shop windows start hidden; showGrassWindow and showCoupon reveal them only when
            // the parsed data qualifies.
            lvGoodsWindow.setVisibility(View.GONE);
            lvGoodsCouponWindow.setVisibility(View.GONE);
            String goosActivity = bundle.getString("goods_activity", "");
            String couponActivity = bundle.getString("coupon_activity", "");
            Good goodBean = GsonUtils.fromJson(goosActivity, Good.class);
            GoodsCouponModel.GoodsCouponDataModel couponDataModel = GsonUtils.fromJson(couponActivity, GoodsCouponModel.GoodsCouponDataModel.class);
            // A failure while showing the goods or coupon window is only printed, so room setup
            // still continues.
            try {
                showGrassWindow(goodBean, data.getAnchor().getUser_id());
                showCoupon(couponDataModel);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The chat server is stored globally in AppConfig before the player is started.
            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();
            iv_live_gift.setVisibility(View.GONE);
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
            MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(auto_invitation));

            anchorUid = anchorBean.getUser_id();
            barrageFee = roomBean.getBarrage();
            title = roomBean.getTitle();
            guardId = guardBean.getGuard_uid();

            AppConfig.chat_server = roomBean.getChat_server();
            AppConfig.chat_server_port = roomBean.getChat_server_port();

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
            // Channel "0" gets 2 seats; every other value gets 9.
            if (hailiao_chanel.equals("0")) {
                MAX_SEAT_SIZE = 2;
            } else {
                MAX_SEAT_SIZE = 9;
            }
            // The list is pre-filled with empty seats indexed 0 to MAX_SEAT_SIZE - 1, so the seat
            // info set next has a slot for each index.
            for (int i = 0; i < MAX_SEAT_SIZE; i++) {
                TRTCVoiceRoomDef.UserInfo info = new TRTCVoiceRoomDef.UserInfo();
                info.setIndex(i);
                seatChangeList.add(info);
            }

            // An existing room restores every seat; a new room fills only the anchor's seat.
            if (roomExist) {
                setAllSeatInfo();
            }else {
                setAnchorSeatInfo();
            }


            isHost = isHost((anchorBean.getUser_id()));
            //设置连接麦
            TakeSeatInvitationMap.setText(StringUtils.getString(R.string.waiting_lian_mai));
            mVoiceRoomSeatAdapter = new VoiceRoomSeatAdapter(this, seatChangeList, this);
            // The grid has 4 spans per row. In channel "0" each seat spans 2, giving two per row.
            // Otherwise seat 0 takes the whole row and the rest take 1 each, so 9 seats give 1 + 4
            // + 4.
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
            // Publishes the seat list after it is built so listeners of "refresh_seat_user" read
            // the new state.
            MyApplication.getInstance().setProperty("list_2", seatChangeList.toString());
            EventBus.getDefault().post(new MessageEvent("refresh_seat_user"));
            GlideUtil.getInstance().loadLiveUrlNoDefaultImg(this, mRoomCover, ivBgLoading, R.mipmap.image_placeholder_long_2);
            // Channel "2" uses the grid and channel "0" the radio link view. Other values leave
            // both views as the layout defines them.
            if ("2".equals(hailiao_chanel)) {
                hcSeatRadioLink.setVisibility(View.GONE);
                mRvSeat.setVisibility(View.VISIBLE);
            }
            if (hailiao_chanel.equals("0")) {
                // Channel "0" always forces seat applying on and stores "1" as auto_invitation,
                // replacing the value from the payload.
                seatApply = 1;
                MyApplication.getInstance().setProperty("auto_invitation", String.valueOf(1));
                mRvSeat.setVisibility(View.GONE);
                hcSeatRadioLink.setVisibility(View.VISIBLE);
                // Taps on the link view go to the same handler as grid taps. The listener must
                // return a value, so it returns null.
                hcSeatRadioLink.setClickListen(integer -> {
                    onItemClick(integer);
                    return null;
                });
            }
            mWevViewNiuDanji.setVisibility(View.GONE);
            mLConnectUserInfo.setVisibility(View.GONE);
            // Cleared so the web view set up after fillUI is skipped in voice mode.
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

        // Downloads go to the "music_lrc" folder under the app's inner path.
        mOkDownload = OkDownload.getInstance();
        mOkDownload.setFolder(Constants.getInstance().innerFilePath(getPackageName()) + File.separator + "music_lrc");
        // A core pool size of 1 runs the downloads one at a time. This activity is told when all
        // tasks have ended.
        mOkDownload.getThreadPool().setCorePoolSize(1);
        mOkDownload.addOnAllTaskEndListener(this);

        mScreenWidth = (int) DensityUtils.INSTANCE.getWidthInPx(this);
        fillUI();
        if (liveSlider != null) {
            initNiuDanjiWebView(mWevViewNiuDanji, liveSlider.getUrl(), liveSlider.getPosition());
        }
        mBeautyControl.setOnUpdateTabUIListener(() -> {
            rl_beautycontrol.setVisibility(View.GONE);
            mBeautyControl.setVisibility(View.GONE);
        });
        // Any unread count above 0 selects the checked message icon. On error the icon is left as
        // it is.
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
        // A coupon with site id 0 counts as no coupon and keeps the window hidden.
        if (couponBean == null || couponBean.getSite_id() == 0) {
            lvGoodsCouponWindow.setVisibility(View.GONE);
        } else {
            lvGoodsCouponWindow.setVisibility(View.VISIBLE);
            lvGoodsCouponWindow.setData(couponBean);
        }

    }

    private void showGrassWindow(Good goodBean, String anchorUid) {
        // Runs on the UI thread because it changes view visibility. The window shows only for
        // promotion type 1.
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
        // A second tap while the leaderboard is showing does nothing, so no duplicate dialog
        // opens.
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

        // Shows the dialog unless it is already added or visible; in that case it is dismissed
        // without requiring saved state.
        if (!liveRoomLeaderboardDialogFragment.isAdded() && !liveRoomLeaderboardDialogFragment.isVisible()) {
            liveRoomLeaderboardDialogFragment.show(getSupportFragmentManager(), LiveRoomLeaderboardDialogFragment.class.getSimpleName());

        } else {
            liveRoomLeaderboardDialogFragment.dismissAllowingStateLoss();
        }

        if (liveRoomLeaderboardDialogFragment != null) {
            // Taps on entries with an empty uid are ignored; others open the user info dialog.
            liveRoomLeaderboardDialogFragment.setOnFragmentClickListener(uid -> {
                if (!TextUtils.isEmpty(uid)) {
                    showUserInfoDialog(uid);
                }
            });
        }

    }
}
